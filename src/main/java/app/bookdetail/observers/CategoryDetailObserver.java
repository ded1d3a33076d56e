/*
 * Routes LiveData updates from a TagDetailFragment to its views, with the kind fixed at
 * construction choosing the handler. Kind 0 expects a Boolean loading flag, 1 a list of books, 2
 * an error message, and any other value a title string. Each branch casts the payload to that
 * type, so an instance must observe only a source of the matching type. The first three branches
 * switch the state of the fragment's leftContainer view, and the last sets the toolbar title on
 * the hosting activity.
 */
package app.bookdetail.observers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.base.BaseBindingFragment;
import app.base.BaseActivity;
import app.binding.CategoryDetailBinding;
import app.binding.ContentRecyclerBinding;
import app.util.NetworkUtils;

import com.norronex.main.book.detail.CategoryDetailActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One observer for several live data sources of {@link TagDetailFragment}; {@code kind} selects the handler.
 */
public final class CategoryDetailObserver  implements Observer {
    /**
     * Fragment whose binding and adapter every branch updates; fixed for the observer's lifetime.
     */
    public final TagDetailFragment fragment;
    /**
     * Selects the branch in onChanged: 0 loading, 1 book list, 2 error, anything else title.
     */
    public final int kind;
    public CategoryDetailObserver(TagDetailFragment fragment,int kind){
        this.kind=kind;
        this.fragment=fragment;

    }

    @Override
    public final void onChanged(Object obj) {

        switch (this.kind){
            case 0:{

                BaseBindingFragment fragment = this.fragment;
                Boolean loading = (Boolean)obj;
                int defaultId = TagDetailFragment.DEFAULT_ID;
                // Fails fast with an exception if the fragment reference is null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null payload is rejected here rather than failing later when the Boolean is
                // unboxed.
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // Only true acts; false changes nothing, so the loading view stays until a list or
                // error update replaces it.
                if (loading) {
                    ContentRecyclerBinding binding = (ContentRecyclerBinding)fragment.getBinding();
                    // Throws if the fragment has no binding, so updates must arrive only while its
                    // view binding exists.
                    Intrinsics.checkNotNull(binding);
                    binding.leftContainer.showLoading();
                }

                return;
            }
            case 1:{

                TagDetailFragment fragment = this.fragment;
                List bookList = (List)obj;
                int defaultId = TagDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bookList, "it");
                // With three books, the adapter gets them and the content is shown. With an empty
                // list, the adapter keeps its previous items and the empty view is shown instead.
                if (!bookList.isEmpty()) {
                    fragment.adapter.setItems(bookList);
                    ContentRecyclerBinding binding = (ContentRecyclerBinding)fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.leftContainer.showContent();
                } else {
                    ContentRecyclerBinding binding = (ContentRecyclerBinding)fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.leftContainer.showEmpty();
                }

                return;
            }
            case 2:
            {
                TagDetailFragment fragment = this.fragment;
                String error = (String)obj;
                int defaultId = TagDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // A blank message such as "" or "  " is ignored, leaving the current state view as
                // it is.
                if (!StringsKt.isBlank(error)) {
                    // On a high-speed network the error is shown as a warning; otherwise a
                    // reconnect view is offered with the same text.
                    if (NetworkUtils.isHighSpeedNetwork(fragment.requireContext())) {
                        ContentRecyclerBinding binding = (ContentRecyclerBinding)fragment.getBinding();
                        Intrinsics.checkNotNull(binding);
                        binding.leftContainer.showWarning(error);
                    } else {
                        ContentRecyclerBinding binding = (ContentRecyclerBinding)fragment.getBinding();
                        Intrinsics.checkNotNull(binding);
                        binding.leftContainer.showReconnect(error);
                    }
                }

                return;
            }
            default:{
                Fragment fragment = this.fragment;
                String title = (String)obj;
                int defaultId = TagDetailFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(title, "it");
                if (!StringsKt.isBlank(title)) {
                    FragmentActivity activity = fragment.getActivity();
                    BaseActivity detailActivity;
                    // The title is applied only when the host is a CategoryDetailActivity. A
                    // different host, or a detached fragment whose getActivity() is null, fails
                    // the instanceof test and is skipped.
                    if (activity instanceof CategoryDetailActivity) {
                        detailActivity = (CategoryDetailActivity)activity;
                    } else {
                        detailActivity = null;
                    }

                    if (detailActivity != null) {
                        ((CategoryDetailBinding)detailActivity.getBinding()).toolbar.setTitle(title);
                    }
                }

                return;
            }
        }
    }


}
