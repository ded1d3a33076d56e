/*
 * Shows the comment list for one book, whose id comes from the fragment's arguments. initView sets
 * up the adapter, a visibility-tracking layout manager that asks the view model for further pages,
 * and per-row listeners, then starts the first load. observeData routes the view model's LiveData
 * streams back to the fragment. Writing or replying goes through replay, which passes the tourist
 * login prompt and opens the add-comment screen through a result launcher. A user's own comments
 * get a reply/delete sheet, while other users' comments get a report sheet.
 */
package app.fm.callbacks

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.fm.FmAddCommentActivity
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import app.contract.PassThroughContract
import app.data.model.Comment
import app.fm.adapter.CommentAdapter
import app.fm.adapter.CommentSection
import app.fm.adapter.CommentAdapter.CommentItem
import app.fm.adapter.ItemActionListener
import app.fm.adapter.ItemClickListener
import app.fm.adapter.RowClickListener
import app.fm.adapter.SingleActionListener
import app.kvstore.UserSession
import app.base.BaseBindingFragment
import app.text.clickLimited
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import login.TouristUser
import wallet.LoadingDialog
import fm.kaka.android.R
import ui.layout.FmDialogOperationCommentBinding
import databinding.FmCommentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/fm/FmCommentFragment")
class FmCommentFragment : BaseBindingFragment<FmCommentBinding>() {

    /**
     * Built on first access; the same instance is given to the RecyclerView and to the visibility
     * callback.
     */
    val adapter: CommentSection by lazy(CommentAdapterInitializer)

    /**
     * Stays 0 when no book was passed; loadComments and showOperationDialog do nothing while it is
     * not positive.
     */
    private var bookId = 0L

    /**
     * Owned by the fragment rather than its view, so the same view model outlives view recreation.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[CommentViewModel::class.java]
    }

    @JvmField
    var statusHolder : LoadingDialog ?= null

    /**
     * Registered in a field initializer, so it exists during construction as the Activity Result
     * API requires; results go to ActivityResultHandler.
     */
    private val replayLauncher = registerForActivityResult(PassThroughContract(), ActivityResultHandler(this))



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): FmCommentBinding {
        return FmCommentBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Passing null opens the add-comment screen for a new top-level comment instead of a
        // reply.
        binding.tvComment.clickLimited {
            replay(null)
        }

        binding.recyclerView.adapter = adapter

        val recyclerView = binding.recyclerView

        val linearLayoutManager = VisibilityCallbackLinearLayoutManager(requireContext())

        // The callback asks the view model for the next page when the list end becomes visible
        linearLayoutManager.attachVisibilityTracking(
            lifecycle,
            linearLayoutManager,
            adapter,
            callback = VisibilityCallbackFactory(adapter).createCallback {
                viewModel.updateWithForce()
            }
        )
        recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.apply {
            isEnabled = true

        }

        // Retrying from the warning state reruns the same load as the first request.
        binding.contentContainer.setWarningClickListener {
            loadComments()
        }

        // The loading state is shown before the first request, and the request needs bookId
        // already set by setArguments.
        binding.contentContainer.showLoading()
        loadComments()

        adapter.apply {

            itemClickListener = object : RowClickListener {
                override fun onItemClicked(
                    view: android.view.View,
                    item: CommentItem
                ) {
                    val sfmComment = item.sfmComment
                    // Tapping your own comment offers reply/delete, and tapping anyone else's goes
                    // straight to replying.
                    if (sfmComment.userId == UserSession.currentUserId){
                        showOperationDialog(this@FmCommentFragment, sfmComment)
                    }else{
                        replay(sfmComment)
                    }

                }

            }

            likeListener = object : SingleActionListener {
                override fun onActionClicked(item: CommentItem) {
                    // Runs on the fragment's lifecycle scope, not the view's, and ends early if
                    // the login prompt is declined.
                    this@FmCommentFragment.lifecycleScope.launch(
                        Dispatchers.Main,
                        block = CommentLikeCoroutine(this@FmCommentFragment, item)
                    )
                }
            }

            moreListener = object : ItemClickListener {
                override fun onItemClick(sfmComment: CommentItem) {
                    val comment = sfmComment.sfmComment
                    // Own comments get the same sheet as a row tap, so the report sheet below is
                    // only for other users' comments.
                    if (comment.userId == UserSession.currentUserId){
                        showOperationDialog(this@FmCommentFragment, comment)
                        return
                    }
                    MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                        customView(R.layout.dialog_more, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
                        show()
                        // The corner radius is applied after show, in the same order as the other
                        // bottom sheets here.
                        cornerRadius(24f)
                        getCustomView().findViewById<TextView>(R.id.tv_more)
                            .clickLimited { reportCommentAction(this@FmCommentFragment, sfmComment, this) }

                    }
                }
            }

            expandListener = object : ItemActionListener {
                override fun onItemAction(item: CommentItem) {
                    // The flag lives on the item itself; updateItem then makes the adapter redraw
                    // that row in its expanded form.
                    item.expanded = true
                    this@FmCommentFragment.adapter.updateItem(item)
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed; commentResultLiveData and refreshResultLiveData get identical
        // FragmentObserver arguments.
        viewModel.listItemsLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.commentResultLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        viewModel.refreshResultLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        viewModel.toastLiveData.observe(viewLifecycleOwner, ToastObserver.messageObserver)
        viewModel.commentActionState.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        viewModel.submittingLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 0))

    }

    fun loadComments() {
        // The value is copied once, so the check and the request use the same id.
        val bookId = bookId
        if (bookId > 0) {
            viewModel.refreshData(bookId)
        }
    }

    fun replay(comment: Comment?){
        // Suspends on the tourist login prompt and launches the intent only when request(false)
        // returns true.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(requireContext()).request(false)) {
                val intent = Intent(context, FmAddCommentActivity::class.java)
                intent.putExtra("bookid", bookId)
                // The book id is always sent, while the three reply extras are added only when
                // replying to an existing comment.
                if (comment != null) {
                    intent.putExtra("replaycommentid", comment.commentId)
                    intent.putExtra("replayuserid", comment.userId)
                    intent.putExtra("replaycomment", comment)
                }
                replayLauncher.launch(intent)
            }
        }
    }

    // Picks up the book id from the arguments handed to this fragment
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.apply {
            // getLong returns 0 for a missing key, which leaves the fragment in its no-book state.
            bookId = getLong("bookid")
        }
    }

    companion object {

        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun showOperationDialog(sfmCommentFragment: FmCommentFragment, sfmComment: Comment?){
            sfmCommentFragment.bookId.let {
                if (it <= 0) return
                val bind = FmDialogOperationCommentBinding.inflate(sfmCommentFragment.layoutInflater)
                MaterialDialog(sfmCommentFragment.requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply dialog@{
                    customView(view = bind.root, scrollable = false, noVerticalPadding = true, horizontalPadding = false)
                    show()
                    cornerRadius(24f)
                    bind.apply {
                        // Both actions receive the comment, which may be null, together with this
                        // dialog.
                        tvReplay.clickLimited(ConfirmCommentAction(sfmCommentFragment, sfmComment, this@dialog))
                        tvDelete.clickLimited(DeleteCommentAction(sfmComment, this@dialog, sfmCommentFragment))
                    }
                }
            }
        }
    }
}
