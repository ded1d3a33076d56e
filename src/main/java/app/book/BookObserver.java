package app.book;

import androidx.lifecycle.Observer;

import app.binding.ContentBinding;

import kotlin.text.StringsKt;

import java.util.List;

/**
 * Observer of BookFragment whose handling depends on kind: 0 takes the category list, 1 an error
 * message, and any other value the inbox badge text, which this page has no view for.
 */
public final class BookObserver implements Observer {
    public final int kind;
    public final BookFragment owner;

    public BookObserver(BookFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        ContentBinding binding = owner.getBinding();
        switch (kind) {
            case 0: {
                List<BookCategoryAdapter.Model> categories = (List<BookCategoryAdapter.Model>) obj;
                if (categories.isEmpty()) {
                    binding.contentContainer.showEmpty();
                    return;
                }
                owner.getCategoryAdapter().setCategoryList(categories);
                if (binding.recyclerView.getAdapter() != owner.getCategoryAdapter()) {
                    binding.recyclerView.setAdapter(owner.getCategoryAdapter());
                } else {
                    owner.getCategoryAdapter().notifyDataSetChanged();
                }
                binding.contentContainer.showContent();
                // The selected category's books are shown beside the list.
                for (BookCategoryAdapter.Model model : categories) {
                    if (model.isSelected()) {
                        owner.showBookDetail(model.getCategory());
                    }
                }
                return;
            }
            case 1: {
                String message = (String) obj;
                // Blank messages leave the current state view as it is.
                if (!StringsKt.isBlank(message)) {
                    binding.contentContainer.showWarning(message);
                }
                return;
            }
            default:
                return;
        }
    }
}
