/*
 * Receives the result of an activity launched from the comment fragment. On an OK result carrying
 * a "replaycomment" parcelable, it inserts that comment into the view model's comment list. It
 * then rebuilds the view model's items and schedules a coroutine on the fragment's lifecycle scope
 * that runs once the fragment is resumed. Results with any other code, or without the extra,
 * change nothing.
 */
package app.fm.callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Iterator;
import java.util.Objects;

import app.data.model.Comment;
import app.fm.adapter.CommentAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final FmCommentFragment host;

    public ActivityResultHandler(FmCommentFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FmCommentFragment host = this.host;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = FmCommentFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // -1 is Activity.RESULT_OK; cancelled or custom result codes are ignored.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            boolean z = false;
            if (intent != null) {
                Intrinsics.checkNotNull(intent);
                if (intent.hasExtra("replaycomment")) {
                    z = true;
                }
            }
            if (z) {
                Intent intent2 = activityResult.getData();
                // A missing or null extra leaves comment null, so nothing is inserted and no
                // rebuild happens.
                Comment comment = intent2 == null ? null : (Comment) intent2.getParcelableExtra("replaycomment");
                if (comment != null) {
                    CommentViewModel viewModel = host.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(comment, "comment");
                    // insert the reply right after the sticky comments
                    Iterator<CommentAdapter.CommentItem> it = viewModel.comments.iterator();
                    // i2 counts the leading sticky items scanned so far; i3 keeps the index of the
                    // first non-sticky item and stays -1 when the loop runs off the end.
                    int i2 = 0;
                    int i3 = -1;
                    while (true) {
                        if (it.hasNext()) {
                            if (!it.next().sfmComment.sticky) {
                                i3 = i2;
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                    // The new comment goes before the first non-sticky one; with two sticky
                    // comments on top it lands at index 2. When no non-sticky comment is found it
                    // goes to the end of the list, after any sticky comments.
                    if (i3 >= 0) {
                        viewModel.comments.add(i3, new CommentAdapter.CommentItem(comment));
                    } else {
                        viewModel.comments.add(i2, new CommentAdapter.CommentItem(comment));
                    }
                    // buildItems runs only after the insertion, so whatever it derives from
                    // comments includes the new entry.
                    viewModel.buildItems();
                    // launchWhenResumed starts the coroutine only once host's lifecycle is at
                    // least RESUMED and suspends it while below that.
                    LifecycleOwnerKt.getLifecycleScope(host).launchWhenResumed(new ScrollToTopCoroutine(host, null));
                }
            }
        }
    }
}
