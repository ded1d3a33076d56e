package ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The count badge of a book list's header: its layout and the number it shows. */
public final class BookListHeaderBinding {
    public final ConstraintLayout countLayout;
    public final TextView countText;

    public BookListHeaderBinding(ConstraintLayout countLayout, TextView countText) {
        this.countLayout = countLayout;
        this.countText = countText;
    }
}
