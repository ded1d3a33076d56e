package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the fragments: its view is the root of the binding from [createBinding]; once the view
 * exists it runs the view setup, the observers and the first load, in that order. The binding is
 * dropped with the view.
 *
 * Each hook's default calls the next name of the same hook, so overriding any one is enough.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /** The binding of the current view; read it between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding is read outside the view's lifetime")

    val vb: VB get() = binding

    val viewBinding: VB get() = binding

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(savedInstanceState)
        observeData()
        loadData()
    }

    open fun onViewCreated(savedInstanceState: Bundle?) = initView(savedInstanceState)

    open fun initView(savedInstanceState: Bundle?) = setupViews(savedInstanceState)

    open fun setupViews(savedInstanceState: Bundle?) = setupView(savedInstanceState)

    open fun setupView(savedInstanceState: Bundle?) {}

    open fun observeData() = observeViewModel()

    open fun observeViewModel() = initObserver()

    open fun initObserver() {}

    open fun loadData() = initData()

    open fun initData() {}

    /** The name the page reports itself under; empty unless the page gives one. */
    open fun getPageName(): String = ""

    open fun pageName(): String = getPageName()

    open fun pageTitle(): String = ""

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
