package app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.host.HostActivity

/**
 * Base of the screens: inflates the binding from [createBinding], sets it as the content view, then
 * runs the view setup, the observers and the first load, in that order.
 *
 * The screens name their hooks in several ways; each hook's default calls the next name of the
 * same hook, so overriding any one of them is enough.
 */
abstract class BaseActivity<VB : ViewBinding> : HostActivity() {

    companion object {
        /** Set while a dialog of a screen shows; ResetFlagOnDismiss clears it. */
        @JvmField
        var dialogShowing = false
    }

    private var _binding: VB? = null

    /** The binding made by [createBinding]; read it from onCreate on. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is read before onCreate")

    val vb: VB get() = binding

    val viewBinding: VB get() = binding

    fun binding(): VB = binding

    open fun createBinding(): VB = createViewBinding()

    open fun createViewBinding(): VB = inflateBinding()

    open fun inflateBinding(): VB =
        throw IllegalStateException("${javaClass.name} overrides none of createBinding/createViewBinding/inflateBinding")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = createBinding()
        _binding = created
        setContentView(created.root)
        setupToolbar(savedInstanceState)
        initView(savedInstanceState)
        observeData()
        loadData()
    }

    open fun setupToolbar(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) = setupViews(savedInstanceState)

    open fun setupViews(savedInstanceState: Bundle?) = initViews(savedInstanceState)

    open fun initViews(savedInstanceState: Bundle?) = onInit(savedInstanceState)

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun observeData() = bindObservers()

    open fun bindObservers() = observeEvents()

    open fun observeEvents() = initObserver()

    open fun initObserver() = observeViewModel()

    open fun observeViewModel() {}

    open fun loadData() = requestData()

    open fun requestData() = initData()

    open fun initData() {}

    /** The name the screen reports itself under; empty unless the screen gives one. */
    open fun getPageName(): String = ""

    open fun pageName(): String = getPageName()

    open fun pageTitle(): String = ""

    open fun getPageArgs(): Bundle = Bundle()

    // Flags the screens set for their window and chrome; the defaults describe a plain screen.

    open fun hideTitleBar(): Boolean = false

    open fun enableBackNavigation(): Boolean = false

    open fun isSwipeBackEnabled(): Boolean = canSwipeBack()

    open fun canSwipeBack(): Boolean = isDraggable()

    open fun isDraggable(): Boolean = false

    open fun isDialogStyle(): Boolean = false

    open fun hasToolbar(): Boolean = shouldShowToolbar()

    open fun shouldShowToolbar(): Boolean = isToolbarVisible()

    open fun isToolbarVisible(): Boolean = showToolbar()

    open fun showToolbar(): Boolean = false

    open fun showsGlobalPlayer(): Boolean = false

    open fun isFullScreen(): Boolean = false
}
