package app.listen.action;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public final class ViewHelper {
    /**
     * The panel is shown before the corner radius is applied to dialog (radiusRes unless bit 2 of
     * state says to leave it out). The returned view comes from displayed.
     */
    public static View getCustomView(MaterialDialog panel, float height, MaterialDialog dialog, Integer peekHeight, int state, MaterialDialog displayed) {
        panel.show();
        dialog.cornerRadius(height, (state & 2) != 0 ? null : peekHeight);
        return DialogCustomViewExtKt.getCustomView(displayed);
    }
}
