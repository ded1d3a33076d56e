/*
 * One View.OnClickListener class shared by many screens, view holders and adapters. Each
 * constructor takes one target type, stores it as an untyped Object and fixes a kind number from 0
 * to 29, each number used by exactly one constructor. onClick switches on that number, casts the
 * target back to the type its constructor took and runs that target's action. The actions include
 * closing a screen, reloading or retrying data, toggling playback, routing through ARouter, and
 * starting a wallet exchange request behind a loading dialog. The pairing made in the constructors
 * is what keeps the casts in onClick valid, so a new target type needs both a new constructor and
 * a matching case.
 */
package app.edit.personal;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.book.BookFragment;
import app.bookdetail.observers.TagDetailFragment;
import app.booklist.BookListFragment;
import app.data.model.SfmChapter;
import wallet.LoadingDialog;
import app.exchange.ExchangeViewModel;
import app.exchange.ToExchangeCoroutine;
import app.exchange.ToExchangeErrorCoroutine;
import app.exchange.ToExchangeSuccessCoroutine;
import app.find.collection.BookListDelegate;
import app.fm.callbacks.FmCommentFragment;
import app.listen.action.ListenFragment;
import app.listen.action.OpenSearchLambda;
import app.list.footer.LoadMoreDelegate;
import app.loadmore.LoadMoreController;
import app.player.PlayerHolder;
import app.player.service.ChapterCache;
import app.rank2.BookRankFragment;
import app.search.SearchFragment;
import app.staruser.StarUserListFragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.norronex.edit.EditPersonActivity;
import com.norronex.fm.FmCollectionDetailActivity;
import com.norronex.fm.FmPlayerActivity;
import com.norronex.language.LanguageActivity;
import com.norronex.listen.ui.DownloadActivity;
import com.norronex.listen.ui.DownloadingActivity;
import com.norronex.main.book.detail.CategoryDetailActivity;
import com.norronex.main.booklist.BookListActivity;
import com.norronex.main.ranking.BookRankActivity;
import com.norronex.main.signin.SignInActivity;
import com.norronex.message.MessageActivity;
import com.norronex.starfm.develop.DevelopActivity;
import com.norronex.starfm.develop.test.PagingTestActivity;
import com.norronex.staruser.StarUserFragment;
import com.norronex.wallet.exchange.ExchangeActivity;
import com.norronex.wallet.exchange.ExchangeRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import examples.Example2ViewHolder;
import examples.ExampleViewHolder;

import kotlin.coroutines.EmptyCoroutineContext;

import com.alibaba.android.arouter.launcher.ARouter;

import fenmevik.FooterViewHolder;

import kotlin.jvm.internal.Intrinsics;

import reader.ChapterReadFragment;

import kotlinx.coroutines.BuildersKt;

import wallet.WalletGalleryAdapter;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chosen only by the constructor; it selects both the cast and the action in onClick.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry any of the target types; onClick casts it back
     * according to kind.
     */
    public final Object target;

    // The kind chosen by the constructor decides which screen's action runs.
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Becomes 1 only in the player branch, when the current chapter is locked.
        int lockedFlag = 0;
        switch (kind) {
            // Closes the edit-profile activity.
            case 0:
                EditPersonActivity editPersonActivity = (EditPersonActivity) this.target;
                EditPersonActivity editPersonActivity2 = (EditPersonActivity) editPersonActivity;
                int editPersonConstant = EditPersonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editPersonActivity2, "this$0");
                editPersonActivity2.finish();
                return;
            case 1:
                // Reloads the collection detail, e.g. from a retry button.
                FmCollectionDetailActivity fmCollectionDetailActivity = (FmCollectionDetailActivity) this.target;
                FmCollectionDetailActivity fmCollectionDetailActivity2 = (FmCollectionDetailActivity) fmCollectionDetailActivity;
                Intrinsics.checkNotNullParameter(fmCollectionDetailActivity2, "this$0");
                fmCollectionDetailActivity2.loadData();
                return;
            case 2:
                // Reloads the comment list.
                FmCommentFragment commentFragment = (FmCommentFragment) this.target;
                FmCommentFragment commentFragment2 = (FmCommentFragment) commentFragment;
                int commentConstant = FmCommentFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(commentFragment2, "this$0");
                commentFragment2.loadData();
                return;
            case 3:
                // Toggles playback through the shared PlayerHolder.chapterCache, which must be
                // non-null; each checkNotNull throws a NullPointerException otherwise.
                FmPlayerActivity fmPlayerActivity = (FmPlayerActivity) this.target;
                FmPlayerActivity fmPlayerActivity2 = (FmPlayerActivity) fmPlayerActivity;
                Intrinsics.checkNotNullParameter(fmPlayerActivity2, "this$0");
                ChapterCache cache = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(cache);
                // A playing chapter is paused and nothing else is checked.
                if (cache.isPlaying()) {
                    ChapterCache cache2 = PlayerHolder.chapterCache;
                    Intrinsics.checkNotNull(cache2);
                    cache2.getController().pause();
                    return;
                }
                ChapterCache cache3 = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(cache3);
                SfmChapter chapter = cache3.getCurrentChapter();
                // A null current chapter leaves the flag at 0, so playback simply resumes.
                if (chapter != null && chapter.isLocked) {
                    lockedFlag = 1;
                }
                if (lockedFlag != 0) {
                    // A locked chapter opens the unlock flow for that chapter instead of starting
                    // playback.
                    fmPlayerActivity2.openUnlock(chapter);
                    return;
                }
                ChapterCache cache4 = PlayerHolder.chapterCache;
                Intrinsics.checkNotNull(cache4);
                // Reached when nothing is playing and the chapter is missing or not locked.
                cache4.getController().play();
                return;
            case 4:
                LanguageActivity languageActivity = (LanguageActivity) this.target;
                LanguageActivity languageActivity2 = (LanguageActivity) languageActivity;
                Intrinsics.checkNotNullParameter(languageActivity2, "this$0");
                // Goes through the back-press dispatcher rather than calling finish, so any
                // registered back callbacks still run.
                languageActivity2.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 5:
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                DownloadActivity downloadActivity2 = (DownloadActivity) downloadActivity;
                Intrinsics.checkNotNullParameter(downloadActivity2, "this$0");
                downloadActivity2.finish();
                return;
            case 6:
                DownloadingActivity downloadingActivity = (DownloadingActivity) this.target;
                DownloadingActivity downloadingActivity2 = (DownloadingActivity) downloadingActivity;
                Intrinsics.checkNotNullParameter(downloadingActivity2, "this$0");
                downloadingActivity2.finish();
                return;
            case 7:
                // Runs the search-opening lambda in a coroutine tied to the fragment's view
                // lifecycle, so it is cancelled when that view is destroyed.
                ListenFragment listenFragment = (ListenFragment) this.target;
                ListenFragment listenFragment2 = (ListenFragment) listenFragment;
                Intrinsics.checkNotNullParameter(listenFragment2, "this$0");
                LifecycleOwner owner = listenFragment2.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
                CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
                // EmptyCoroutineContext adds nothing to the scope, so the scope's own dispatcher
                // and job run the block, and CoroutineStart.DEFAULT schedules it at once.
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new OpenSearchLambda().invoke(continuation));
                return;
            case 8:
                BookFragment bookFragment = (BookFragment) this.target;
                BookFragment bookFragment2 = (BookFragment) bookFragment;
                int bookConstant = BookFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(bookFragment2, "this$0");
                // Asks the fragment's view model to fetch the book data again.
                bookFragment2.getViewModel().loadData();
                return;
            case 9:
                CategoryDetailActivity categoryDetailActivity = (CategoryDetailActivity) this.target;
                CategoryDetailActivity categoryDetailActivity2 = (CategoryDetailActivity) categoryDetailActivity;
                Intrinsics.checkNotNullParameter(categoryDetailActivity2, "this$0");
                categoryDetailActivity2.finish();
                return;
            case 10:
                TagDetailFragment tagDetailFragment = (TagDetailFragment) this.target;
                TagDetailFragment tagDetailFragment2 = (TagDetailFragment) tagDetailFragment;
                Intrinsics.checkNotNullParameter(tagDetailFragment2, "this$0");
                // Restarts loading from the first data for the tag detail.
                tagDetailFragment2.loadInitialData();
                return;
            case 11:
                BookListActivity bookListActivity = (BookListActivity) this.target;
                BookListActivity bookListActivity2 = (BookListActivity) bookListActivity;
                Intrinsics.checkNotNullParameter(bookListActivity2, "this$0");
                bookListActivity2.finish();
                return;
            case 12:
                BookListFragment bookListFragment = (BookListFragment) this.target;
                BookListFragment bookListFragment2 = (BookListFragment) bookListFragment;
                int bookListFragmentConstant = BookListFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(bookListFragment2, "this$0");
                // Reloads the book list from its first page.
                bookListFragment2.loadFirst();
                return;
            case 13:
                // The target here is a list model, not a screen, so it is used as data without a
                // this$0 check.
                BookListDelegate.BookListModel bookListModel = (BookListDelegate.BookListModel) this.target;
                String str = bookListModel.getLabel();
                // A label with at least one character wins over the id: a label opens the main
                // activity's "find" tab with the label passed as "deeplink".
                if ((str == null || str.length() <= 0) ? false : true) {
                    ARouter.getInstance().build("/main/MainActivity").withString("tabid", "find").withString("deeplink", bookListModel.getLabel()).navigation();
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/book/ListActivity");
                Long id = bookListModel.getId();
                // Without a label the list screen opens by id; a null id is sent as 0, e.g. id
                // null gives listid 0.
                postcard.withLong("listid", id == null ? 0L : id.longValue()).navigation();
                return;
            case 14:
                BookRankActivity bookRankActivity = (BookRankActivity) this.target;
                BookRankActivity bookRankActivity2 = (BookRankActivity) bookRankActivity;
                int bookRankConstant = BookRankActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookRankActivity2, "this$0");
                bookRankActivity2.finish();
                return;
            case 15:
                BookRankFragment bookRankFragment = (BookRankFragment) this.target;
                BookRankFragment bookRankFragment2 = (BookRankFragment) bookRankFragment;
                int bookRankFragmentConstant = BookRankFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(bookRankFragment2, "this$0");
                // Sends the ranking request again.
                bookRankFragment2.requestRanking();
                return;
            case 16:
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchFragment searchFragment2 = (SearchFragment) searchFragment;
                int searchConstant = SearchFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchFragment2, "this$0");
                // Runs a search with both arguments null, leaving the view model to choose what to
                // search for.
                searchFragment2.getSearchViewModel().search(null, null);
                return;
            case 17:
                SignInActivity signInActivity = (SignInActivity) this.target;
                SignInActivity signInActivity2 = (SignInActivity) signInActivity;
                int signInConstant = SignInActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(signInActivity2, "this$0");
                signInActivity2.finish();
                return;
            case 18:
                MessageActivity messageActivity = (MessageActivity) this.target;
                MessageActivity messageActivity2 = (MessageActivity) messageActivity;
                int messageConstant = MessageActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(messageActivity2, "this$0");
                messageActivity2.finish();
                return;
            case 19:
                DevelopActivity developActivity = (DevelopActivity) this.target;
                DevelopActivity developActivity2 = (DevelopActivity) developActivity;
                Intrinsics.checkNotNullParameter(developActivity2, "this$0");
                developActivity2.finish();
                return;
            case 20:
                Example2ViewHolder example2ViewHolder = (Example2ViewHolder) this.target;
                Example2ViewHolder example2ViewHolder2 = (Example2ViewHolder) example2ViewHolder;
                int example2Constant = Example2ViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(example2ViewHolder2, "this$0");
                // Only checks that the binding exists; requireNonNull throws a
                // NullPointerException if it is null, and no other action follows.
                Objects.requireNonNull(example2ViewHolder2.getBinding());
                return;
            case 21:
                ExampleViewHolder exampleViewHolder = (ExampleViewHolder) this.target;
                ExampleViewHolder exampleViewHolder2 = (ExampleViewHolder) exampleViewHolder;
                int exampleConstant = ExampleViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(exampleViewHolder2, "this$0");
                // Same binding check as the other example holder, with no further action.
                Objects.requireNonNull(exampleViewHolder2.getBinding());
                return;
            case 22:
                PagingTestActivity pagingTestActivity = (PagingTestActivity) this.target;
                PagingTestActivity pagingTestActivity2 = (PagingTestActivity) pagingTestActivity;
                Intrinsics.checkNotNullParameter(pagingTestActivity2, "this$0");
                pagingTestActivity2.finish();
                return;
            case 23:
                StarUserFragment starUserFragment = (StarUserFragment) this.target;
                StarUserFragment starUserFragment2 = (StarUserFragment) starUserFragment;
                int starUserConstant = StarUserFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(starUserFragment2, "this$0");
                // Closes the host activity, if there is one; getActivity is null while the
                // fragment is not attached, and then the click does nothing.
                Activity activity = starUserFragment2.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 24:
                StarUserListFragment starUserListFragment = (StarUserListFragment) this.target;
                StarUserListFragment starUserListFragment2 = (StarUserListFragment) starUserListFragment;
                int starUserListConstant = StarUserListFragment.START_POSITION;
                Intrinsics.checkNotNullParameter(starUserListFragment2, "this$0");
                // Reloads the star user list.
                starUserListFragment2.loadData();
                return;
            case 25:
                ChapterReadFragment chapterReadFragment = (ChapterReadFragment) this.target;
                ChapterReadFragment chapterReadFragment2 = (ChapterReadFragment) chapterReadFragment;
                int chapterReadConstant = ChapterReadFragment.defaultPage;
                Intrinsics.checkNotNullParameter(chapterReadFragment2, "this$0");
                // Reloads the chapter content.
                chapterReadFragment2.loadData();
                return;
            case 26:
                LoadMoreDelegate loadMoreDelegate = (LoadMoreDelegate) this.target;
                LoadMoreDelegate loadMoreDelegate2 = (LoadMoreDelegate) loadMoreDelegate;
                Intrinsics.checkNotNullParameter(loadMoreDelegate2, "this$0");
                // The click listener is optional; without one the footer click does nothing.
                LoadMoreDelegate.LoadMoreClickListener loadMoreClickListener = loadMoreDelegate2.getClickListener();
                if (loadMoreClickListener != null) {
                    ((LoadMoreController) loadMoreClickListener).loadMore();
                    return;
                }
                return;
            case 27:
                FooterViewHolder footerViewHolder = (FooterViewHolder) this.target;
                FooterViewHolder footerViewHolder2 = (FooterViewHolder) footerViewHolder;
                int footerConstant = FooterViewHolder.FOOTER_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(footerViewHolder2, "this$0");
                // Invokes the holder's retry callback, which must be non-null.
                footerViewHolder2.getRetryCallback().invoke();
                return;
            case 28:
                WalletGalleryAdapter walletGalleryAdapter = (WalletGalleryAdapter) this.target;
                Intrinsics.checkNotNullParameter((WalletGalleryAdapter) walletGalleryAdapter, "this$0");
                // Passes the click on to the adapter's exchange callback.
                walletGalleryAdapter.getOnExchangeClick().invoke();
                return;
            default:
                // Kind 29, the exchange screen; the default branch is reached only through its
                // constructor.
                ExchangeActivity exchangeActivity = (ExchangeActivity) this.target;
                ExchangeActivity exchangeActivity2 = (ExchangeActivity) exchangeActivity;
                int exchangeConstant = ExchangeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(exchangeActivity2, "this$0");
                // The field named binding holds the loading dialog, created on the first click and
                // reused on later ones.
                if (exchangeActivity2.binding == null) {
                    exchangeActivity2.binding = new LoadingDialog(exchangeActivity2);
                }
                LoadingDialog loadingDialog2 = exchangeActivity2.binding;
                if (loadingDialog2 != null) {
                    // A non-cancelable dialog cannot be dismissed with back or an outside tap
                    // while the request runs.
                    loadingDialog2.setCancelable(false);
                }
                LoadingDialog loadingDialog3 = exchangeActivity2.binding;
                if (loadingDialog3 != null) {
                    loadingDialog3.show();
                }
                ExchangeViewModel viewModel = (ExchangeViewModel) exchangeActivity2.viewModelLazy.getValue();
                // The currently selected id is read at click time, so the request uses whatever
                // option is selected when the button is pressed.
                int selectedId = exchangeActivity2.selectedId;
                Objects.requireNonNull(viewModel);
                // The repository call is built from the selected id, with separate coroutine
                // objects handed over for the start, the error and the success paths; the last two
                // get the view model so they can report back to it.
                viewModel.launch(new ExchangeRepository(selectedId, null), new ToExchangeCoroutine(), new ToExchangeErrorCoroutine(viewModel), new ToExchangeSuccessCoroutine(viewModel));
                return;
        }
    }

    /**
     * Each constructor below pairs one target type with a fixed kind, and onClick relies on that
     * pairing for its casts.
     */
    public ClickHandler(BookFragment bookFragment) {
        this.kind = 8;
        this.target = bookFragment;
    }

    public ClickHandler(FmCommentFragment commentFragment) {
        this.kind = 2;
        this.target = commentFragment;
    }

    public ClickHandler(TagDetailFragment tagDetailFragment) {
        this.kind = 10;
        this.target = tagDetailFragment;
    }

    public ClickHandler(BookListFragment bookListFragment) {
        this.kind = 12;
        this.target = bookListFragment;
    }

    public ClickHandler(WalletGalleryAdapter walletGalleryAdapter) {
        this.kind = 28;
        this.target = walletGalleryAdapter;
    }

    public ClickHandler(EditPersonActivity editPersonActivity) {
        this.kind = 0;
        this.target = editPersonActivity;
    }

    public ClickHandler(FmCollectionDetailActivity fmCollectionDetailActivity) {
        this.kind = 1;
        this.target = fmCollectionDetailActivity;
    }

    public ClickHandler(FmPlayerActivity fmPlayerActivity) {
        this.kind = 3;
        this.target = fmPlayerActivity;
    }

    public ClickHandler(LanguageActivity languageActivity) {
        this.kind = 4;
        this.target = languageActivity;
    }

    public ClickHandler(DownloadActivity downloadActivity) {
        this.kind = 5;
        this.target = downloadActivity;
    }

    public ClickHandler(DownloadingActivity downloadingActivity) {
        this.kind = 6;
        this.target = downloadingActivity;
    }

    public ClickHandler(CategoryDetailActivity categoryDetailActivity) {
        this.kind = 9;
        this.target = categoryDetailActivity;
    }

    public ClickHandler(BookListActivity bookListActivity) {
        this.kind = 11;
        this.target = bookListActivity;
    }

    public ClickHandler(BookRankActivity bookRankActivity) {
        this.kind = 14;
        this.target = bookRankActivity;
    }

    public ClickHandler(SignInActivity signInActivity) {
        this.kind = 17;
        this.target = signInActivity;
    }

    public ClickHandler(MessageActivity messageActivity) {
        this.kind = 18;
        this.target = messageActivity;
    }

    public ClickHandler(DevelopActivity developActivity) {
        this.kind = 19;
        this.target = developActivity;
    }

    public ClickHandler(PagingTestActivity pagingTestActivity) {
        this.kind = 22;
        this.target = pagingTestActivity;
    }

    public ClickHandler(StarUserFragment starUserFragment) {
        this.kind = 23;
        this.target = starUserFragment;
    }

    /**
     * 29 has no case label of its own, so it lands in the default branch.
     */
    public ClickHandler(ExchangeActivity exchangeActivity) {
        this.kind = 29;
        this.target = exchangeActivity;
    }

    /**
     * Kind 13 carries a data model rather than a screen; its click routes by the model's label or
     * id.
     */
    public ClickHandler(BookListDelegate.BookListModel bookListModel) {
        this.kind = 13;
        this.target = bookListModel;
    }

    public ClickHandler(ChapterReadFragment chapterReadFragment) {
        this.kind = 25;
        this.target = chapterReadFragment;
    }

    public ClickHandler(BookRankFragment bookRankFragment) {
        this.kind = 15;
        this.target = bookRankFragment;
    }

    public ClickHandler(SearchFragment searchFragment) {
        this.kind = 16;
        this.target = searchFragment;
    }

    public ClickHandler(Example2ViewHolder example2ViewHolder) {
        this.kind = 20;
        this.target = example2ViewHolder;
    }

    public ClickHandler(ExampleViewHolder exampleViewHolder) {
        this.kind = 21;
        this.target = exampleViewHolder;
    }

    public ClickHandler(ListenFragment listenFragment) {
        this.kind = 7;
        this.target = listenFragment;
    }

    public ClickHandler(StarUserListFragment starUserListFragment) {
        this.kind = 24;
        this.target = starUserListFragment;
    }

    public ClickHandler(LoadMoreDelegate loadMoreDelegate) {
        this.kind = 26;
        this.target = loadMoreDelegate;
    }

    /**
     * Kind 27 wires a footer's retry button to the holder's retry callback.
     */
    public ClickHandler(FooterViewHolder footerViewHolder) {
        this.kind = 27;
        this.target = footerViewHolder;
    }
}
