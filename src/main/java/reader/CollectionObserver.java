/*
 * A single LiveData observer class that drives the collection reading screen, with its behavior
 * fixed by kind at construction. Kind 0 shows the loading state for a "loading" string, and kind 1
 * shows error or content text from a (code, message) pair. Kind 2 fills the chapter pager from a
 * collection detail response. Any other kind applies library subscription events to the collection
 * on display. Kind 2 keeps its page-change callback in a field so that a new response replaces the
 * old callback, and it uses the activity's lastReadChapter once to jump to that chapter.
 */
package reader;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.base.BaseActivity;
import app.data.model.Collection2;
import app.data.model.SfmChapter;
import app.kvstore.ReadPrefs;
import app.text.ViewUtils;
import app.ui.util.AppUtils;

import com.norronex.data.event.LibraryEvent;
import com.norronex.fm.data.GetCollectionDetail;
import com.norronex.toolkit.json.JsonHelper;
import com.norronex.txt.CollectionReadActivity;

import databinding.CollectionReadBinding;

import kotlin.Pair;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CollectionObserver<T> implements Observer<T> {
    /**
     * Chooses the branch of onChanged, and the value type must match that branch: String for 0,
     * Pair for 1, GetCollectionDetail.Rsp for 2, and LibraryEvent for anything else.
     */
    public final int kind;
    public final CollectionReadActivity activity;
    /**
     * The callback that the last kind 2 update registered on the pager; it stays null until that
     * first update.
     */
    private ChapterPageChangeCallback pageChangeCallback;

    public CollectionObserver(CollectionReadActivity collectionReadActivity, int kind) {
        this.kind = kind;
        this.activity = collectionReadActivity;
    }

    @Override
    public final void onChanged(T it) {
        switch (this.kind) {
            case 0: {
                BaseActivity activity = this.activity;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any other string is ignored, and the loading state is not hidden.
                if (Intrinsics.areEqual((String) it, "loading")) {
                    ((CollectionReadBinding) activity.getBinding()).stateView.showLoading();
                    return;
                }
                return;
            }
            case 1: {
                BaseActivity activity = this.activity;
                Pair pair = (Pair) it;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A first value of -1 marks an error; any other code shows the second value as
                // content.
                if (((Number) pair.getFirst()).intValue() == -1) {
                    ((CollectionReadBinding) activity.getBinding()).stateView.showError((String) pair.getSecond());
                    return;
                }
                ((CollectionReadBinding) activity.getBinding()).stateView.showContent((String) pair.getSecond());
                return;
            }
            case 2: {
                CollectionReadActivity activity = this.activity;
                GetCollectionDetail.Rsp rsp = (GetCollectionDetail.Rsp) it;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GetCollectionDetail.CollectionDetailData data = rsp.getData();
                // Both the collection and its chapter list must be present, or the empty state is
                // shown.
                if ((data == null ? null : data.getCollection()) != null) {
                    GetCollectionDetail.CollectionDetailData data2 = rsp.getData();
                    if ((data2 == null ? null : data2.getChapters()) != null) {
                        ((CollectionReadBinding) activity.getBinding()).stateView.hideLoading();
                        ReadPrefs readPrefs = ReadPrefs.INSTANCE;
                        JsonHelper jsonHelper = JsonHelper.INSTANCE;
                        GetCollectionDetail.CollectionDetailData data3 = rsp.getData();
                        // The collection is saved as JSON as the last read book before the pager
                        // is set up.
                        readPrefs.setLastReadBook(jsonHelper.toJson(data3 == null ? null : data3.getCollection()));
                        GetCollectionDetail.CollectionDetailData data4 = rsp.getData();
                        // These checks pass because the collection and chapters were already found
                        // non-null above.
                        Intrinsics.checkNotNull(data4);
                        List<SfmChapter> chapters = data4.getChapters();
                        Intrinsics.checkNotNull(chapters);
                        List<? extends SfmChapter> chapters2 = chapters;
                        // The last read chapter id goes into a mutable reference that is handed to
                        // the adapter.
                        ObjectRef lastReadRef = new ObjectRef<>();
                        lastReadRef.element = activity.lastReadChapter;
                        ((CollectionReadBinding) activity.getBinding()).viewPager.setAdapter(new ChapterPagerAdapter(chapters, lastReadRef, activity));
                        IntRef pageChangeState = new IntRef();
                        // The previous callback is unregistered first; without this, every new
                        // response would add another listener to the same pager.
                        if (this.pageChangeCallback != null) {
                            ((CollectionReadBinding) activity.getBinding()).viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
                        }
                        this.pageChangeCallback = new ChapterPageChangeCallback(pageChangeState, chapters, activity, new IntRef());
                        ((CollectionReadBinding) activity.getBinding()).viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
                        // Zero means there is no chapter waiting to be restored.
                        if (activity.lastReadChapter != 0) {
                            Iterator<? extends SfmChapter> chapterIterator = chapters2.iterator();
                            int index = 0;
                            // Linear search for the chapter id, where index becomes -1 if nothing
                            // matches; for example, id 42 in chapters [7, 42] gives index 1.
                            while (true) {
                                if (!chapterIterator.hasNext()) {
                                    index = -1;
                                    break;
                                } else if (chapterIterator.next().chapterId == activity.lastReadChapter) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            if (index >= 0) {
                                ((CollectionReadBinding) activity.getBinding()).viewPager.setCurrentItem(index);
                            }
                            // Cleared so that later responses do not jump back to this chapter.
                            activity.lastReadChapter = 0L;
                        }
                        ImageView imageView = ((CollectionReadBinding) activity.getBinding()).subscribeView;
                        GetCollectionDetail.CollectionDetailData data5 = rsp.getData();
                        Intrinsics.checkNotNull(data5);
                        Collection2 collection = data5.getCollection();
                        Intrinsics.checkNotNull(collection);
                        // 8 and 0 are View.GONE and View.VISIBLE, so the subscribe button is
                        // hidden once the collection is subscribed.
                        imageView.setVisibility(collection.subscribed ? 8 : 0);
                        ImageView imageView2 = ((CollectionReadBinding) activity.getBinding()).subscribeView;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.readingSubscribe");
                        // Clicks are throttled and handled with this response.
                        ViewUtils.setThrottledClickListener(imageView2, new InitViewModelAction(activity, rsp));
                        return;
                    }
                }
                ((CollectionReadBinding) activity.getBinding()).stateView.showEmpty();
                return;
            }
            default: {
                CollectionReadActivity activity = this.activity;
                LibraryEvent libraryEvent = (LibraryEvent) it;
                int defaultIndex = CollectionReadActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                long collectionId = libraryEvent.getCollectionId();
                GetCollectionDetail.Rsp value = activity.getViewModelHolder().getDetail().getValue();
                Long currentId = null;
                if (value != null) {
                    GetCollectionDetail.CollectionDetailData data6 = value.getData();
                    if (data6 != null) {
                        Collection2 collection2 = data6.getCollection();
                        if (collection2 != null) {
                            currentId = collection2.collectionId;
                        }
                    }
                }
                // Events for another collection, or ones that arrive before any detail is loaded,
                // are ignored.
                if (currentId != null && collectionId == currentId.longValue()) {
                    // Without an error pair the change succeeded, and only the in-memory
                    // subscribed flag on the loaded collection is updated, with no view change.
                    if (libraryEvent.getErrorPair() == null) {
                        GetCollectionDetail.Rsp value2 = activity.getViewModelHolder().getDetail().getValue();
                        GetCollectionDetail.CollectionDetailData data7 = value2 == null ? null : value2.getData();
                        Collection2 collection3 = data7 == null ? null : data7.getCollection();
                        if (collection3 != null) {
                            collection3.subscribed = libraryEvent.isSubscribed();
                            return;
                        }
                        return;
                    } else {
                        Pair errorPair = libraryEvent.getErrorPair();
                        // On failure the error text is shown as a toast and the subscribe button
                        // is made visible again.
                        AppUtils.showToast(errorPair != null ? (String) errorPair.getSecond() : null);
                        ((CollectionReadBinding) activity.getBinding()).subscribeView.setVisibility(0);
                        return;
                    }
                }
                return;
            }
        }
    }
}
