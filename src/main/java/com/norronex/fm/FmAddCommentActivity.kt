/*
 * Hosts the comment editor for one book. It reads the book id from the intent, then restores a
 * saved draft or prefills a mention of the user being replied to, and stores the draft in
 * PlayerPrefs after every edit. Publishing sends the text and the optional replay ids to
 * FmAddCommentViewModel. The view model's loadingState drives a loading dialog, and a successful
 * addResult clears the draft and returns the new comment to the caller with RESULT_OK. The text
 * watcher is attached only after the initial text is set, so restoring or prefilling never
 * rewrites the draft.
 */
package com.norronex.fm

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.AddCommentBinding
import wallet.LoadingDialog
import dialog.LoadingDialogHelper
import fm.kaka.android.R
import app.kvstore.PlayerPrefs
import app.data.model.Comment
import app.text.onClick
import unnamed.CommonUtils
import app.util.AppResources
import app.toast.ToastUtils
import viewmodel.FmAddCommentViewModel

@Route(path = "/fm/FmAddCommentActivity")
class FmAddCommentActivity : BaseActivity<AddCommentBinding>() {

    val viewModel by lazy {
        ViewModelProvider(this).get(FmAddCommentViewModel::class.java)
    }
    /**
     * Holds the dialog returned by LoadingDialogHelper while a request runs. The non-loading
     * branch dismisses only when this screen opened a dialog, then resets this field to null.
     */
    var pendingState: LoadingDialog? = null

    override fun createBinding(): AddCommentBinding {
        return AddCommentBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        statusBarMode = 0
        window.statusBarColor = Color.TRANSPARENT
        val bookId = CommonUtils.getBookId(intent)
        // A book id of 0 gives no target to comment on, so the screen closes before any view is
        // wired.
        if (bookId == 0L) {
            finish()
            return
        }
        // Restore the unsent comment saved for this book, otherwise prefill the mention of the replied user
        var cache: String? = ""
        if (CommonUtils.getBookId(intent) != null && CommonUtils.getBookId(intent) != 0L)
            cache = PlayerPrefs.getBookComment(CommonUtils.getBookId(intent))
        // A saved draft takes priority over the mention. The mention is used only when there is no
        // draft and the intent carries a "replaycomment" Comment.
        if (cache.isNullOrEmpty()) {
            intent?.getParcelableExtra<Comment>("replaycomment")?.let { commentReplay ->
                binding.etComment.setText(
                    AppResources.getFormattedString(R.string.at_user, commentReplay.commentUser?.nickname),
                    TextView.BufferType.EDITABLE
                )
                // The button is enabled here directly because the watcher that normally toggles it
                // is not attached yet.
                binding.tvPublish.isEnabled = true

            }
        } else {
            binding.etComment.setText(cache)
            binding.tvPublish.isEnabled = true
        }

        binding.etComment.requestFocus()

        binding.tvPublish.onClick {
            val str = binding.etComment.text.toString()
            val bookId = CommonUtils.getBookId(intent)
            // Missing replay ids become empty strings, so top-level comments and replies use the
            // same addComment call.
            val replayCommentid = intent?.getStringExtra("replaycommentid") ?: ""
            val replayuserid = intent?.getStringExtra("replayuserid") ?: ""
            viewModel.addComment(
                comment = str,
                collectionId = bookId,
                replayCommentId = replayCommentid,
                replayUserId = replayuserid
            )
        }

        // Sets the counter for whatever text was restored or prefilled; from then on the watcher
        // keeps it current.
        binding.tvWordNum.text = AppResources.getFormattedString(R.string.word_num, binding.etComment.text.length)
        binding.root.onClick {
            CommonUtils.toggleKeyboard(this, false)
            finish()
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Runs on each edit. Clearing the field disables publish and also stores an empty
            // draft for this book.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val so = binding.etComment.text.length
                binding.tvWordNum.text = AppResources.getFormattedString(R.string.word_num, so)
                binding.tvPublish.isEnabled = so > 0
                PlayerPrefs.saveBookComment(
                    CommonUtils.getBookId(intent),
                    binding.etComment.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun bindObservers() {
        super.bindObservers()
        // Any state other than "loading" is treated as finished.
        viewModel.loadingState.observe(this, { state ->
            when (state) {
                "loading" -> {
                    pendingState = LoadingDialogHelper.showLoading(this)
                }
                else -> {
                    if (pendingState?.isShowing() == true) {
                        LoadingDialogHelper.dismissLoading()
                        pendingState = null
                    }
                }
            }
        })
        viewModel.addResult.observe(this, { model ->
            if (model.isSuccess()) {
                CommonUtils.toggleKeyboard(this@FmAddCommentActivity, false)
                // Clears the draft so that reopening this book's editor does not restore the text
                // that was just sent.
                PlayerPrefs.saveBookComment(
                    CommonUtils.getBookId(intent), ""
                )
                // The comment list (ActivityResultHandler) inserts the returned comment.
                setResult(RESULT_OK, android.content.Intent().putExtra("replaycomment", model.data?.comment))
                finish()
            }

        })
        viewModel.toastMessage.observe(this) { message ->
            ToastUtils.showLong(message)
        }
    }

    override fun getPageName(): String {
        return "FmAddCommentActivity"
    }


}
