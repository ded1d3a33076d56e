/*
 * Drives the audio player screen from several LiveData streams, with the branch chosen by a type
 * code. Login events reload data, timer ticks update the stop countdown, player events update the
 * play controls and progress bar, like results refresh the like icon, collection details build the
 * playlist, and comment lists fill a flipping comment strip. The collection-detail branch does the
 * most work. It stores the collection, picks the chapter named in the launching intent or else the
 * first one, and gives chapters with finished downloads a local path. It then hands the list to
 * the shared ChapterCache, saves list and chapter to PlayerPrefs, and restores the saved position.
 * Several branches read the static PlayerHolder.chapterCache, and the checkNotNull calls throw if
 * it is null.
 */
package app.fm.callbacks;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import analytics.Tracker;
import analytics.TrackerHolder;
import app.auth3.UserInfoManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.norronex.data.event.LoginEvent;
import com.norronex.fm.FmPlayerActivity;
import com.norronex.fm.data.GetCollectionDetail;
import com.norronex.fm.data.ListComment;
import com.norronex.toolkit.json.JsonHelper;

import databinding.CommentBinding;
import databinding.FmPlayerBinding;
import app.player.PlayerEvent;
import fm.kaka.android.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.kvstore.PlayerPrefs;
import app.kvstore.ReadPrefs;
import app.kvstore.UserSession;
import app.data.model.Collection2;
import app.data.model.Comment;
import app.data.model.SfmChapter;
import app.data.model.UserInfo;
import app.player.service.ChapterCache;
import app.player.PlayerHolder;
import app.ui.util.AppUtils;
import unnamed.CommonUtils;
import app.text.ViewUtils;

import java.util.List;
import java.util.Objects;

public final class PlayerStateObserver2<T> implements Observer<T> {
    /**
     * Codes 0 to 4 have their own branches; any other code treats the value as a comment list.
     */
    public final int type;
    public final FmPlayerActivity owner;

    public PlayerStateObserver2(FmPlayerActivity fmPlayerActivity, int type) {
        this.type = type;
        this.owner = fmPlayerActivity;
    }

    /**
     * Handles one player state string by comparing its hash first and then equals, so an unknown
     * state reaches default and does nothing.
     */
    private void onPlayerEvent(PlayerEvent playerEvent) {
        int duration;
        FmPlayerActivity fmPlayerActivity = this.owner;
        Intrinsics.checkNotNullParameter(fmPlayerActivity, "this$0");
        SfmChapter sfmChapter = playerEvent.chapter;
        String state = playerEvent.state;
        switch (state.hashCode()) {
            case -1836143820:
                if (state.equals("SWITCH")) {
                    fmPlayerActivity.dismissDialogs();
                    fmPlayerActivity.updateChapterInfo(sfmChapter);
                    long playProgress = PlayerPrefs.INSTANCE.getPlayProgress(sfmChapter);
                    // A saved position is resumed only if it is positive and more than 2000 before
                    // the end. Example: a duration of 300000 with 299000 saved leaves 1000, so the
                    // bar resets to 0 instead of seeking. A null chapter counts as duration 0, so
                    // no positive position passes.
                    if (playProgress > 0 && (sfmChapter == null ? 0L : sfmChapter.getDuration()) - playProgress > 2000) {
                        ChapterCache chapterCache = PlayerHolder.chapterCache;
                        Intrinsics.checkNotNull(chapterCache);
                        chapterCache.seekTo(playProgress, false);
                    } else if (sfmChapter != null) {
                        duration = (int) sfmChapter.getDuration();
                        FmPlayerBinding fmPlayerBinding = (FmPlayerBinding) fmPlayerActivity.getBinding();
                        // The bar's maximum is the duration divided by 1000; for example, 300000
                        // gives 300.
                        fmPlayerBinding.progressView.setMaxProgress(duration / 1000);
                        ((FmPlayerBinding) fmPlayerActivity.getBinding()).progressView.updateProgress(0);
                    }
                    // When the timer name equals "", the timer icon is reset and its label hidden
                    // (8 is View.GONE).
                    if (Intrinsics.areEqual(PlayerPrefs.playingChapterName, "")) {
                        ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivTimer.setImageResource(R.drawable.fm_ic_time_to_stop);
                        ((FmPlayerBinding) fmPlayerActivity.getBinding()).tvTimer.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case -1446859902:
                if (state.equals("BUFFERING")) {
                    fmPlayerActivity.updateChapterInfo(sfmChapter);
                    // A chapter with a local path skips the delayed block and updates the controls
                    // at once.
                    if (!(sfmChapter != null && !sfmChapter.getLocalPath().isEmpty())) {
                        Objects.requireNonNull(PlayerPrefs.INSTANCE);
                        // For a streamed chapter whose audio URL differs from
                        // PlayerPrefs.playingBookName, the same control update is posted to run
                        // 500 ms later on the play button.
                        if (!Intrinsics.areEqual(PlayerPrefs.playingBookName, sfmChapter != null ? sfmChapter.getAudioUrl() : null)) {
                            ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.postDelayed(() -> {
                                ((FmPlayerBinding) fmPlayerActivity.getBinding()).loadingView.setVisibility(4);
                                ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setVisibility(0);
                                ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setImageResource(2131231172);
                            }, 500L);
                            return;
                        }
                    }
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).loadingView.setVisibility(4);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setVisibility(0);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setImageResource(2131231172);
                    return;
                }
                return;
            case 2242516:
                // IDLE without a chapter does nothing; with a chapter, the bar maximum is reset
                // from its duration and the position set to 0.
                if (state.equals("IDLE") && sfmChapter != null) {
                    duration = (int) sfmChapter.getDuration();
                    FmPlayerBinding fmPlayerBinding2 = (FmPlayerBinding) fmPlayerActivity.getBinding();
                    fmPlayerBinding2.progressView.setMaxProgress(duration / 1000);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).progressView.updateProgress(0);
                    return;
                }
                return;
            case 75902422:
                if (state.equals("PAUSE")) {
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).loadingView.setVisibility(4);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setVisibility(0);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setImageResource(2131231172);
                    return;
                }
                return;
            case 224418830:
                if (state.equals("PLAYING")) {
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setImageResource(2131231170);
                    fmPlayerActivity.updateChapterInfo(sfmChapter);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).loadingView.setVisibility(4);
                    ((FmPlayerBinding) fmPlayerActivity.getBinding()).ivPlay.setVisibility(0);
                    Bundle bundle = new Bundle();
                    Collection2 collection2;
                    Long collectionId;
                    // A missing chapter, collection or collection id is logged as 0 rather than
                    // skipped.
                    bundle.putLong("collection_id", (sfmChapter == null || (collection2 = sfmChapter.getCollection()) == null || (collectionId = collection2.collectionId) == null) ? 0L : collectionId.longValue());
                    bundle.putLong("chapter_id", sfmChapter == null ? 0L : sfmChapter.chapterId);
                    // The same play_start event goes to each tracker that is non-null; an absent
                    // tracker is skipped.
                    Tracker tracker = TrackerHolder.primary;
                    if (tracker != null) {
                        tracker.logDetailedEvent("play_start", "player_detail", null, bundle);
                    }
                    Tracker tracker2 = TrackerHolder.secondary;
                    if (tracker2 != null) {
                        tracker2.logDetailedEvent("play_start", "player_detail", null, bundle);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        FmPlayerActivity fmPlayerActivity;
        boolean matches = false;
        boolean hasMessage = true;
        switch (this.type) {
            case 0:
                fmPlayerActivity = this.owner;
                LoginEvent loginEvent = (LoginEvent) obj;
                Intrinsics.checkNotNullParameter(fmPlayerActivity, "this$0");
                // Only an event with a non-empty user id reloads the screen; an empty id leaves
                // the data as is.
                if (loginEvent.getUserId().length() > 0) {
                    matches = true;
                }
                if (matches) {
                    fmPlayerActivity.loadData();
                    return;
                }
                return;
            case 1:
                fmPlayerActivity = this.owner;
                Long countdown = (Long) obj;
                Intrinsics.checkNotNullParameter(fmPlayerActivity, "this$0");
                Objects.requireNonNull(PlayerPrefs.INSTANCE);
                // The countdown is shown only when the timer name is non-empty and is neither
                // "this" nor "off"; the "this" mode is instead computed from the progress bar at
                // the end of case 4.
                if (!Intrinsics.areEqual(PlayerPrefs.playingChapterName, "this") && !Intrinsics.areEqual(PlayerPrefs.playingChapterName, "off") && PlayerPrefs.playingChapterName.length() != 0) {
                    matches = true;
                }
                if (matches) {
                    Intrinsics.checkNotNullExpressionValue(countdown, "it");
                    fmPlayerActivity.updateTimeStopCountdown(countdown.longValue());
                    return;
                }
                return;
            case 2:
                onPlayerEvent((PlayerEvent) obj);
                return;
            case 3:
                FmPlayerActivity fmPlayerActivity2 = this.owner;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(fmPlayerActivity2, "this$0");
                ChapterCache chapterCache = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(chapterCache);
                // The result applies only while the cache has a current chapter. The icon changes
                // only when the pair's first value matches that chapter's id, and it takes the
                // liked flag from the cached chapter, not from the pair.
                SfmChapter currentChapter = chapterCache.getCurrentChapter();
                if (currentChapter != null) {
                    if (currentChapter.chapterId == ((Number) pair.getFirst()).longValue()) {
                        if (currentChapter.getLiked()) {
                            ((FmPlayerBinding) fmPlayerActivity2.getBinding()).ivLike.setImageResource(R.drawable.ic_vector_fm_like);
                        } else {
                            ((FmPlayerBinding) fmPlayerActivity2.getBinding()).ivLike.setImageResource(R.drawable.ic_vector_fm_unlike);
                        }
                    }
                    // A non-empty message is toasted whether or not the ids matched.
                    if (((CharSequence) pair.getSecond()).length() <= 0) {
                        hasMessage = false;
                    }
                    if (hasMessage) {
                        AppUtils.showToast((String) pair.getSecond());
                        return;
                    }
                    return;
                }
                return;
            case 4:
                FmPlayerActivity fmPlayerActivity3 = this.owner;
                GetCollectionDetail.Rsp rsp = (GetCollectionDetail.Rsp) obj;
                Intrinsics.checkNotNullParameter(fmPlayerActivity3, "this$0");
                GetCollectionDetail.CollectionDetailData data = rsp.getData();
                // A response with no data sets the collection to null, and the null check below
                // then leaves the comment count text as it was.
                fmPlayerActivity3.setCollection(data == null ? null : data.getCollection());
                Collection2 collection2 = fmPlayerActivity3.getCollection();
                if (collection2 != null) {
                    long commentCount = collection2.commentNum;
                    if (commentCount > 0) {
                        String countText;
                        // Counts above 99 are capped. For example, 150 shows "99+", 42 shows "42",
                        // and 0 clears the text.
                        if (commentCount > 99) {
                            countText = "99+";
                        } else {
                            countText = String.valueOf(commentCount);
                        }
                        ((FmPlayerBinding) fmPlayerActivity3.getBinding()).tvCommentCount.setText(countText);
                    } else {
                        ((FmPlayerBinding) fmPlayerActivity3.getBinding()).tvCommentCount.setText("");
                    }
                }
                PlayerPrefs playerPrefs = PlayerPrefs.INSTANCE;
                JsonHelper jsonHelper = JsonHelper.INSTANCE;
                // The collection is saved as JSON, even when null, before the chapter checks below
                // can return early.
                playerPrefs.setLastPlayBook(jsonHelper.toJson(fmPlayerActivity3.getCollection()));
                GetCollectionDetail.CollectionDetailData data2 = rsp.getData();
                if (data2 == null) {
                    return;
                }
                List<SfmChapter> chapters = data2.getChapters();
                if (chapters == null) {
                    return;
                }
                int selectedIndex = 0;
                // Defaults to the first chapter at index 0; an empty list gives a null chapter,
                // which is still passed to updateChapterInfo and the cache.
                SfmChapter sfmChapter = chapters.isEmpty() ? null : (SfmChapter) chapters.get(0);
                // The list is scanned only when the intent carries a non-zero chapter id, so local
                // download paths are filled in only on that path.
                if (CommonUtils.getChapterId(fmPlayerActivity3.getIntent()) != 0) {
                    int index = 0;
                    for (Object chapterObj : chapters) {
                        int nextIndex = index + 1;
                        // Guards the running index against overflow; a negative index throws
                        // instead of wrapping.
                        if (index >= 0) {
                            SfmChapter sfmChapter2 = (SfmChapter) chapterObj;
                            Intrinsics.checkNotNullParameter(sfmChapter2, "sfmChapter");
                            String url = sfmChapter2.getAudioUrl();
                            // A chapter whose audio URL has a completed download gets that file as
                            // its local path, which lets the BUFFERING branch skip its delay.
                            DownloadEntity firstDownloadEntity = Aria.download(fmPlayerActivity3).getFirstDownloadEntity(url);
                            if (firstDownloadEntity != null && firstDownloadEntity.isComplete()) {
                                String filePath = firstDownloadEntity.getFilePath();
                                Intrinsics.checkNotNullExpressionValue(filePath, "downloadEntity.filePath");
                                sfmChapter2.setLocalPath(filePath);
                            }
                            // The loop does not stop at a match, so if several chapters share the
                            // id the last one is kept. With no match, the first chapter and index
                            // 0 remain.
                            if (sfmChapter2.chapterId == CommonUtils.getChapterId(fmPlayerActivity3.getIntent())) {
                                sfmChapter = sfmChapter2;
                                selectedIndex = index;
                            }
                            index = nextIndex;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
                fmPlayerActivity3.updateChapterInfo(sfmChapter);
                if (sfmChapter != null) {
                    int chapterDuration = (int) sfmChapter.getDuration();
                    FmPlayerBinding fmPlayerBinding = (FmPlayerBinding) fmPlayerActivity3.getBinding();
                    // Example: a duration of 300000 gives a maximum of 300, and a saved 120000
                    // puts the bar at 120. A position within 2000 of the end leaves the bar
                    // unchanged.
                    fmPlayerBinding.progressView.setMaxProgress(chapterDuration / 1000);
                    long playProgress = PlayerPrefs.INSTANCE.getPlayProgress(sfmChapter);
                    if (playProgress > 0) {
                        if (sfmChapter.getDuration() - playProgress > 2000) {
                            ((FmPlayerBinding) fmPlayerActivity3.getBinding()).progressView.updateProgress((int) (playProgress / 1000));
                        }
                    }
                }
                ChapterCache chapterCache2 = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(chapterCache2);
                // The cache gets the full list and selected index, and the same list and chapter
                // are then stored as JSON in PlayerPrefs.
                chapterCache2.setPlaylist(chapters, selectedIndex);
                PlayerPrefs playerPrefs2 = PlayerPrefs.INSTANCE;
                playerPrefs2.setLastPlayChapters(jsonHelper.toJson(chapters));
                playerPrefs2.setLastPlayChapterInfo(jsonHelper.toJson(sfmChapter));
                ReadPrefs readPrefs = ReadPrefs.INSTANCE;
                // Storing a listening session clears the saved last-read book and chapter.
                readPrefs.setLastReadBook("");
                readPrefs.setLastReadChapter("");
                ChapterCache chapterCache3 = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(chapterCache3);
                boolean samePlaying = false;
                // samePlaying becomes true only when the cache has a current chapter whose id
                // equals the selected one; a null selection never matches.
                if (chapterCache3.getCurrentChapter() != null) {
                    Long selectedId = sfmChapter == null ? null : Long.valueOf(sfmChapter.chapterId);
                    ChapterCache chapterCache4 = PlayerHolder.chapterCache;
                    Intrinsics.checkNotNull(chapterCache4);
                    SfmChapter playingChapter = chapterCache4.getCurrentChapter();
                    Long playingId = null;
                    if (playingChapter != null) {
                        playingId = Long.valueOf(playingChapter.chapterId);
                    }
                    samePlaying = Intrinsics.areEqual(selectedId, playingId);
                }
                // Restore the saved position only when another chapter is playing
                if (!samePlaying) {
                    long playProgress2 = playerPrefs2.getPlayProgress(sfmChapter);
                    if (playProgress2 > 0) {
                        // Uses the same 2000 end margin as the SWITCH branch, with a null chapter
                        // counted as duration 0.
                        if ((sfmChapter == null ? 0L : sfmChapter.getDuration()) - playProgress2 > 2000) {
                            ChapterCache chapterCache5 = PlayerHolder.chapterCache;
                            Intrinsics.checkNotNull(chapterCache5);
                            chapterCache5.seekTo(playProgress2, false);
                        }
                    }
                }
                // In "this" mode the countdown is the bar's remaining span times 1000; for
                // example, a maximum of 300 and progress of 120 give 180000.
                if (Intrinsics.areEqual(PlayerPrefs.playingChapterName, "this")) {
                    int progress = ((FmPlayerBinding) fmPlayerActivity3.getBinding()).progressView.getProgress();
                    fmPlayerActivity3.updateTimeStopCountdown((((FmPlayerBinding) fmPlayerActivity3.getBinding()).progressView.getMaxProgress() - progress) * 1000L);
                    return;
                }
                return;
            default:
                FmPlayerActivity fmPlayerActivity4 = this.owner;
                ListComment.CommentList commentList = (ListComment.CommentList) obj;
                Intrinsics.checkNotNullParameter(fmPlayerActivity4, "this$0");
                // A null list, or one with no comments, falls through to the placeholder below.
                if (commentList != null) {
                    List<Comment> comments = commentList.getCommentList();
                    if (comments != null && comments.size() > 0) {
                        matches = true;
                    }
                    if (matches) {
                        ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.removeAllViews();
                        for (Comment comment : comments) {
                            CommentBinding commentBinding = CommentBinding.inflate(fmPlayerActivity4.getLayoutInflater());
                            ImageView imageView = commentBinding.ivAvatar;
                            Intrinsics.checkNotNullExpressionValue(imageView, "commentBinding.ivAvatar");
                            UserInfo userInfo = comment.commentUser;
                            ViewUtils.loadImage(imageView, userInfo == null ? null : userInfo.getPhotoUrl());
                            commentBinding.tvContent.setText(comment.comment);
                            ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.addView(commentBinding.getRoot());
                        }
                        ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.startFlipping();
                        return;
                    }
                }
                ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.removeAllViews();
                CommentBinding emptyBinding = CommentBinding.inflate(fmPlayerActivity4.getLayoutInflater());
                UserInfo userInfo2 = UserInfoManager.INSTANCE.getCurrentUser();
                // The cached current user is reloaded from UserSession when it is missing or when
                // its id differs from the session's user id.
                if (userInfo2 == null || !Intrinsics.areEqual(userInfo2.getUserId(), UserSession.INSTANCE.getCurrentUserId())) {
                    UserInfoManager.INSTANCE.setCurrentUser(UserSession.INSTANCE.getUser());
                }
                UserInfo userInfo3 = UserInfoManager.INSTANCE.getCurrentUser();
                String avatar;
                // With no user or no photo URL, the placeholder keeps its default avatar.
                if (userInfo3 != null && (avatar = userInfo3.getPhotoUrl()) != null) {
                    ImageView imageView2 = emptyBinding.ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "commentBinding.ivAvatar");
                    ViewUtils.loadImage(imageView2, avatar);
                }
                ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.addView(emptyBinding.getRoot());
                ((FmPlayerBinding) fmPlayerActivity4.getBinding()).commentFlipper.stopFlipping();
                return;
        }
    }
}
