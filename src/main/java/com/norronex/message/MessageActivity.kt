/*
 * Shows the system message list and pages through it as items become visible. createBinding builds
 * the binding by hand from the inflated layout. initView wires the toolbar, the adapter and a
 * visibility-tracking layout manager, and initObserver feeds the view model's items into
 * ScreenObserver. Requests go through MessageViewModel.launch with a MessageDetailRepository plus
 * done, step and result callbacks. isLoading is the shared flag that stops a second request from
 * starting, and nextCursor decides whether another page is fetched. The first page is requested
 * only on a high-speed network.
 */
package com.norronex.message

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.base.ScreenObserver
import app.binding.ToolbarListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.norronex.ui.view.ContentContainer
import com.norronex.ui.view.recycler.VisibilityCallbackLinearLayoutManager
import fm.kaka.android.R
import app.itemvisibility.VisibilityCallbackFactory
import app.itemvisibility.attachVisibilityTracking
import app.edit.personal.ClickHandler
import app.messagelist.MineMultiTypeAdapter
import app.util.AppResources
import app.util.NetworkUtils
import message.MessageBinding as MineActivityMessageBinding
import app.message.viewmodel.GetMessageDone
import app.message.viewmodel.GetMessageResult
import app.message.viewmodel.GetMessageTitleStep
import app.message.viewmodel.LoadNextDone
import app.message.viewmodel.LoadNextResult
import app.message.viewmodel.LoadNextTitleStep
import app.message.viewmodel.MessageViewModel

/**
 * Registered as an ARouter route so the screen can be opened by path.
 */
@Route(path = "/mine/MessageActivity")
class MessageActivity : BaseActivity<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // Inflated without a parent. Every required child is looked up by id, and a missing one
        // throws a NullPointerException naming the resource.
        val view = layoutInflater.inflate(R.layout.mine_activity_message, null, false)
        val contentContainer = view.requireChildView<ContentContainer>(R.id.content_container)
        val messageRv = view.requireChildView<RecyclerView>(R.id.mine_message_rv)
        val spaceNavigationBar = view.requireChildView<View>(R.id.space_navigation_bar)
        val titleLayout = view.requireChildView<View>(R.id.title_layout)
        // The root must be a ConstraintLayout, and the title layout is bound separately as a
        // ToolbarListBinding.
        return MineActivityMessageBinding(
            view as ConstraintLayout,
            contentContainer,
            messageRv,
            spaceNavigationBar,
            ToolbarListBinding.bind(titleLayout)
        )
    }

    override fun getPageName(): String {
        return "message"
    }

    override fun isToolbarVisible(): Boolean = true

    private lateinit var messageViewModel: MessageViewModel
    /**
     * Created on first use and shared by the RecyclerView and the visibility callback.
     */
    val adapter by lazy { MineMultiTypeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // Hides the support action bar; the title is shown by the toolbar inside the title layout.
        supportActionBar?.hide()
        messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]

        with((binding as MineActivityMessageBinding).titleLayout) {
            // The binding's second view must be a Toolbar, or this cast throws.
            val toolbar = second as Toolbar
            toolbar.title = AppResources.getString(R.string.notification)
            toolbar.setNavigationOnClickListener(ClickHandler(this@MessageActivity))
        }

        (binding as MineActivityMessageBinding).messageRv.adapter = adapter

        VisibilityCallbackLinearLayoutManager(this).apply {
            // The lambda passed to createCallback runs whenever the visibility tracking fires, and
            // it is what requests further pages.
            attachVisibilityTracking(
                lifecycle = lifecycle,
                recyclerView = this,
                adapter = adapter,
                callback = VisibilityCallbackFactory(adapter).createCallback {
                    // Ignores the trigger while a request is marked as running.
                    if (messageViewModel.isLoading) return@createCallback
                    // With a null or blank cursor no page request is made; the view model only
                    // rebuilds its items.
                    if (messageViewModel.nextCursor.isNullOrBlank()) {
                        messageViewModel.buildItems()
                    } else {
                        // Sets the flag before launching, so a trigger that arrives during the
                        // request returns early. The cursor is handed to the repository, which
                        // then uses it as the request URL.
                        messageViewModel.isLoading = true
                        messageViewModel.launch(
                            MessageDetailRepository(messageViewModel.nextCursor),
                            { LoadNextDone(messageViewModel) },
                            ::LoadNextTitleStep,
                            { LoadNextResult(
                                messageViewModel, it
                            ) }
                        )
                    }
                }
            )
            (binding as MineActivityMessageBinding).messageRv.layoutManager = this
        }
        // 如果是高速网络
        if (NetworkUtils.isHighSpeedNetwork(this)) {
            // Skips the initial load if a request is already marked as running; this return ends
            // initView.
            if (messageViewModel.isLoading) return
            messageViewModel.isLoading = true
            // postValue hands the value to the main thread later rather than setting it
            // immediately.
            messageViewModel.canLoadMore.postValue(true)
            messageViewModel.launch(
                MessageDetailRepository(),
                { GetMessageDone(messageViewModel) },
                { code, result -> GetMessageTitleStep(messageViewModel, code, result) },
                { GetMessageResult(messageViewModel, it) }
            )
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Reads messageViewModel, which initView assigns, so this must run after initView or the
        // lateinit access throws.
        messageViewModel.items.observe(this, ScreenObserver(this))
    }

    companion object {
        const val defaultFlag = 0
    }
}

// 查找必需的子视图，缺失时抛出异常
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
