/*
 * Observes the data streams of a collection detail screen, with kind choosing how onChanged casts
 * and handles each value. Kind 0 shows loading and kind 1 shows an error or message. Kind 2 binds
 * a detail response and stores its collection on the activity. Any other kind applies a
 * subscription result to that stored collection. The state view alone carries the loading, error,
 * empty and content states here.
 */
package app.fm.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norronex.data.event.LibraryEvent;
import com.norronex.fm.FmCollectionDetailActivity;
import com.norronex.fm.data.GetCollectionDetail;

import app.base.BaseActivity;
import app.data.model.Collection2;
import app.data.model.CollectionAuthor;
import app.fm.databinding.CollectionDetailBinding;
import app.text.ViewUtils;
import app.ui.util.AppUtils;
import app.util.AppResources;
import app.ui.util.CloseUtil;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import fm.kaka.android.R;

public final class CollectionDetailObserver implements Observer {
    /**
     * Fixed per instance; the stream an instance observes must deliver the value type its branch
     * casts to.
     */
    public final int kind;
    public final FmCollectionDetailActivity activity;

    public CollectionDetailObserver(FmCollectionDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseActivity baseActivity = this.activity;
                String str = (String) obj;
                int i = FmCollectionDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // Only the "loading" string acts; other states are ignored.
                if (Intrinsics.areEqual(str, "loading")) {
                    ((CollectionDetailBinding) baseActivity.getBinding()).stateView.showLoading();
                    return;
                }
                return;
            }
            case 1: {
                BaseActivity baseActivity2 = this.activity;
                Pair pair = (Pair) obj;
                int i2 = FmCollectionDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // A first value of -1 selects the error view, any other code the message view,
                // both showing the pair's text.
                if (((Number) pair.getFirst()).intValue() == -1) {
                    ((CollectionDetailBinding) baseActivity2.getBinding()).stateView.showError((String) pair.getSecond());
                    return;
                } else {
                    ((CollectionDetailBinding) baseActivity2.getBinding()).stateView.showMessage((String) pair.getSecond());
                    return;
                }
            }
            case 2: {
                FmCollectionDetailActivity fmCollectionDetailActivity = this.activity;
                GetCollectionDetail.Rsp rsp = (GetCollectionDetail.Rsp) obj;
                int i3 = FmCollectionDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fmCollectionDetailActivity, "this$0");
                // A null data or null collection shows the empty state and leaves the activity's
                // collection unchanged.
                if ((rsp.getData() == null ? null : rsp.getData().getCollection()) == null) {
                    ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).stateView.showEmpty();
                    return;
                }
                Collection2 collection = rsp.getData().getCollection();
                // Stored first so subscription events can later match their collection id against
                // it.
                fmCollectionDetailActivity.collection = collection;
                ImageView imageView = ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).coverView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCollectionCover");
                ViewUtils.loadRoundedImage(imageView, collection.cover, 16.0f);
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).titleText.setText(collection.title);
                TextView textView = ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).authorNameText;
                CollectionAuthor collectionAuthor = collection.author;
                // With no author, the name text is set to null and the avatar loader gets a null
                // image address.
                textView.setText(collectionAuthor == null ? null : collectionAuthor.getName());
                ImageView imageView2 = ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).authorAvatar;
                Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivAuthorAvatar");
                CollectionAuthor collectionAuthor2 = collection.author;
                String str2 = collectionAuthor2 != null ? collectionAuthor2.getProfileImage() : null;
                ViewUtils.loadCircleImage(imageView2, str2);
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).subNumText.setText(CloseUtil.formatNumber(collection.subNum));
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).playNumText.setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable2(R.drawable.fm_ic_play_time), null, null, null);
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).playNumText.setText(CloseUtil.formatCount(collection.playNum));
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).introductionText.setText(collection.introduction);
                // The initial subscribed state comes from the response; later changes arrive
                // through the default branch.
                fmCollectionDetailActivity.setSubscribedState(collection.subscribed);
                ((CollectionDetailBinding) fmCollectionDetailActivity.getBinding()).stateView.showContent();
                return;
            }
            default: {
                FmCollectionDetailActivity fmCollectionDetailActivity2 = this.activity;
                LibraryEvent libraryEvent = (LibraryEvent) obj;
                int i4 = FmCollectionDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fmCollectionDetailActivity2, "this$0");
                long collectionId = libraryEvent.getCollectionId();
                Collection2 collection2 = fmCollectionDetailActivity2.collection;
                Long l = collection2 == null ? null : collection2.collectionId;
                boolean z = false;
                // Events for any other collection id, or arriving before a collection is stored,
                // are ignored.
                if (l != null && collectionId == l.longValue()) {
                    z = true;
                }
                if (z) {
                    // On success the stored collection takes the new flag. On error the message is
                    // toasted and the UI still follows the event's flag while the stored
                    // subscribed value stays as it was.
                    if (libraryEvent.getErrorPair() == null) {
                        Collection2 collection3 = fmCollectionDetailActivity2.collection;
                        if (collection3 != null) {
                            collection3.subscribed = libraryEvent.isSubscribed();
                        }
                        fmCollectionDetailActivity2.setSubscribedState(libraryEvent.isSubscribed());
                        fmCollectionDetailActivity2.updateSubscribeCount(libraryEvent.isSubscribed());
                        return;
                    }
                    Pair<Integer, String> errorPair = libraryEvent.getErrorPair();
                    String str3 = null;
                    if (errorPair != null) {
                        str3 = errorPair.getSecond();
                    }
                    AppUtils.showToast(str3);
                    fmCollectionDetailActivity2.setSubscribedState(libraryEvent.isSubscribed());
                    fmCollectionDetailActivity2.updateSubscribeCount(libraryEvent.isSubscribed());
                    return;
                }
                return;
            }
        }
    }
}
