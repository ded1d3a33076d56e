/*
 * Observes several data streams of one collection screen, with kind choosing how onChanged casts
 * and handles each value. Kind 0 adjusts the comment count on "add" or "delete" and shows it in
 * titleView. Kind 1 reloads on a login event with a non-empty user id. Kinds 2 and 3 show the
 * loading, error or message states, and kind 4 fills the screen from a detail response. Any other
 * kind applies a subscription result. The activity's collectionInfo is the shared state: kind 4
 * stores it, and kind 0 and the default kind read and update it.
 */
package app.fm.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.norronex.data.event.LibraryEvent;
import com.norronex.data.event.LoginEvent;
import com.norronex.fm.FmCollectionActivity;
import com.norronex.fm.data.GetCollectionDetail;

import app.base.BaseActivity;
import app.cache.TypedCache;
import app.data.model.Collection2;
import app.data.model.CollectionAuthor;
import app.fm.databinding.CollectionActivityBinding;
import app.text.ExpandableWrapper;
import app.text.ViewUtils;
import app.transition.ExpandTransition;
import app.ui.util.AppUtils;
import app.ui.util.CloseUtil;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import fm.kaka.android.R;

public final class CollectionActivityObserver implements Observer {
    /**
     * Fixed per instance; each instance must be registered on the stream whose value type matches
     * its branch, or the cast in onChanged throws ClassCastException.
     */
    public final int kind;
    public final FmCollectionActivity activity;

    public CollectionActivityObserver(FmCollectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                FmCollectionActivity fmCollectionActivity = this.activity;
                String eventId = (String) obj;
                TypedCache<String> typedCache = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(fmCollectionActivity, "this$0");
                Collection2 collection = fmCollectionActivity.collectionInfo;
                // With no collection loaded the count starts at 0: "add" makes it 1, titleView
                // shows it, yet nothing is stored because collectionInfo is null.
                long commentNum = collection == null ? 0L : collection.commentNum;
                // Any other event string leaves the count as it was but still rewrites titleView
                // below.
                if (Intrinsics.areEqual(eventId, "add")) {
                    commentNum++;
                } else if (Intrinsics.areEqual(eventId, "delete")) {
                    commentNum--;
                }
                // Counts at or below zero are clamped, e.g. 1 with "delete" becomes 0, and a stray
                // "delete" from 0 gives -1; both store 0 and clear the title, so the stored count
                // never goes negative.
                if (commentNum > 0) {
                    Collection2 collection2 = fmCollectionActivity.collectionInfo;
                    if (collection2 != null) {
                        collection2.commentNum = commentNum;
                    }
                    TextView textView = fmCollectionActivity.titleView;
                    if (textView != null) {
                        textView.setText(CloseUtil.formatCount(commentNum));
                    }
                } else {
                    Collection2 collection3 = fmCollectionActivity.collectionInfo;
                    if (collection3 != null) {
                        collection3.commentNum = 0L;
                    }
                    TextView textView2 = fmCollectionActivity.titleView;
                    if (textView2 != null) {
                        textView2.setText("");
                    }
                }
                return;
            }
            case 1: {
                FmCollectionActivity fmCollectionActivity2 = this.activity;
                LoginEvent loginEvent = (LoginEvent) obj;
                TypedCache<String> typedCache2 = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(fmCollectionActivity2, "this$0");
                // Only a non-empty user id triggers loadData; an event with an empty id is
                // ignored.
                if (loginEvent.getUserId().length() > 0) {
                    fmCollectionActivity2.loadData();
                    return;
                }
                return;
            }
            case 2: {
                BaseActivity baseActivity = this.activity;
                String state = (String) obj;
                TypedCache<String> typedCache3 = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // Only the "loading" state acts; any other string leaves the views as they are.
                if (Intrinsics.areEqual(state, "loading")) {
                    ((CollectionActivityBinding) baseActivity.getBinding()).stateView.showLoading();
                    ((CollectionActivityBinding) baseActivity.getBinding()).progressView.setVisibility(0);
                    return;
                }
                return;
            }
            case 3: {
                BaseActivity baseActivity2 = this.activity;
                Pair state2 = (Pair) obj;
                TypedCache<String> typedCache4 = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // The pair's first value is a code and its second the text shown: -1 selects the
                // error view, any other code the message view.
                if (((Number) state2.getFirst()).intValue() == -1) {
                    ((CollectionActivityBinding) baseActivity2.getBinding()).stateView.showError((String) state2.getSecond());
                    ((CollectionActivityBinding) baseActivity2.getBinding()).progressView.setVisibility(0);
                    return;
                } else {
                    ((CollectionActivityBinding) baseActivity2.getBinding()).stateView.showMessage((String) state2.getSecond());
                    ((CollectionActivityBinding) baseActivity2.getBinding()).progressView.setVisibility(0);
                    return;
                }
            }
            case 4: {
                FmCollectionActivity fmCollectionActivity3 = this.activity;
                GetCollectionDetail.Rsp state3 = (GetCollectionDetail.Rsp) obj;
                TypedCache<String> typedCache5 = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(fmCollectionActivity3, "this$0");
                // Null data and a null collection both show the empty state, and collectionInfo
                // keeps whatever it held before.
                if ((state3.getData() == null ? null : state3.getData().getCollection()) == null) {
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).stateView.showEmpty();
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).progressView.setVisibility(0);
                    return;
                } else {
                    Collection2 collection2 = state3.getData().getCollection();
                    // Stored before any view is bound, so later count and subscription events act
                    // on this object.
                    fmCollectionActivity3.collectionInfo = collection2;
                    long commentNum2 = collection2.commentNum;
                    // Same rule as the comment-count events: a positive count is formatted and
                    // shown, zero or less shows empty text.
                    if (commentNum2 > 0) {
                        TextView textView3 = fmCollectionActivity3.titleView;
                        if (textView3 != null) {
                            textView3.setText(CloseUtil.formatCount(commentNum2));
                        }
                    } else {
                        TextView textView4 = fmCollectionActivity3.titleView;
                        if (textView4 != null) {
                            textView4.setText("");
                        }
                    }
                    ImageView imageView = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).coverView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCollectionCover");
                    ViewUtils.loadRoundedImage(imageView, collection2.cover, 16.0f);
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).titleText.setText(collection2.title);
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).toolbarTitleText.setText(collection2.title);
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).subNumText.setText(CloseUtil.formatNumber(collection2.subNum));
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).playNumText.setText(CloseUtil.formatCount(collection2.playNum));
                    TextView textView5 = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).authorNameText;
                    CollectionAuthor collectionAuthor = collection2.author;
                    // With no author, a null name is set and a null profile image is passed to the
                    // avatar loader.
                    textView5.setText(collectionAuthor == null ? null : collectionAuthor.getName());
                    ImageView imageView2 = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).authorAvatar;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivAuthorAvatar");
                    CollectionAuthor collectionAuthor2 = collection2.author;
                    String str = collectionAuthor2 != null ? collectionAuthor2.getProfileImage() : null;
                    ViewUtils.loadCircleImage(imageView2, str);
                    // The label is "..." followed by the read-more string; the span call gets 3,
                    // the length of those dots, and the label's full length.
                    String stringPlus = Intrinsics.stringPlus("...", fmCollectionActivity3.getString(R.string.read_more));
                    TextView textView6 = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).introductionText;
                    Intrinsics.checkNotNullExpressionValue(textView6, "binding.tvIntroduction");
                    ExpandableWrapper textLinkBuilder = new ExpandableWrapper(textView6);
                    textLinkBuilder.text = collection2.introduction != null ? collection2.introduction : "";
                    textLinkBuilder.moreText = stringPlus;
                    if (stringPlus != null) {
                        textLinkBuilder.addSpan(3, stringPlus.length(), R.color.color_978989, new ReadMoreSpan(fmCollectionActivity3, 1));
                    }
                    ExpandTransition transition = textLinkBuilder.transition;
                    if (transition != null) {
                        transition.setDuration(5000L);
                    }
                    ConstraintLayout root = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Every field of the wrapper is set before apply(false), the call that renders
                    // the introduction with them.
                    textLinkBuilder.rootView = root;
                    textLinkBuilder.apply(false);
                    fmCollectionActivity3.updateSubscribeButton(collection2.subscribed);
                    // The fragment registered under "rank" gets the collection only when present
                    // and a FmRankFragment; the instanceof test alone already rejects null.
                    Fragment fragment = fmCollectionActivity3.getFragments().get("rank");
                    if (fragment != null && (fragment instanceof FmRankFragment)) {
                        ((FmRankFragment) fragment).setCollection(collection2);
                    }
                    View view = ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).readLayout;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.llRead");
                    view.setVisibility(collection2.copyright == 1 ? 0 : 8);
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).stateView.showContent();
                    ((CollectionActivityBinding) fmCollectionActivity3.getBinding()).progressView.setVisibility(8);
                    return;
                }
            }
            default: {
                FmCollectionActivity fmCollectionActivity4 = this.activity;
                LibraryEvent libraryEvent = (LibraryEvent) obj;
                TypedCache<String> typedCache6 = FmCollectionActivity.collectionEventKey;
                Intrinsics.checkNotNullParameter(fmCollectionActivity4, "this$0");
                long collectionId = libraryEvent.getCollectionId();
                Collection2 collection3 = fmCollectionActivity4.collectionInfo;
                Long l = collection3 == null ? null : collection3.collectionId;
                boolean z = false;
                // The event applies only to the loaded collection: with no collection or a null
                // id, or a different id, it is ignored.
                if (l != null && collectionId == l.longValue()) {
                    z = true;
                }
                if (z) {
                    // A null error pair means success, so the new flag is stored in
                    // collectionInfo. On error the message is toasted and the button and count
                    // still follow the event's flag, but collectionInfo.subscribed is left
                    // unchanged.
                    if (libraryEvent.getErrorPair() == null) {
                        Collection2 collection4 = fmCollectionActivity4.collectionInfo;
                        if (collection4 != null) {
                            collection4.subscribed = libraryEvent.isSubscribed();
                        }
                        fmCollectionActivity4.updateSubscribeButton(libraryEvent.isSubscribed());
                        fmCollectionActivity4.updateSubscribedCount(libraryEvent.isSubscribed());
                        return;
                    }
                    Pair<Integer, String> errorPair = libraryEvent.getErrorPair();
                    String str2 = null;
                    if (errorPair != null) {
                        str2 = errorPair.getSecond();
                    }
                    AppUtils.showToast(str2);
                    fmCollectionActivity4.updateSubscribeButton(libraryEvent.isSubscribed());
                    fmCollectionActivity4.updateSubscribedCount(libraryEvent.isSubscribed());
                    return;
                }
                return;
            }
        }
    }
}
