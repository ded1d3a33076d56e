/*
 * Shows the interest list in a three-column grid and saves the user's picks. The layout is
 * inflated by hand into a ListBinding around its RecyclerView. initData loads interests through
 * the view model into items, and an observer tied to the view lifecycle passes them to
 * ScreenObserver. Each tap in the adapter sends the full set of checked ids again.
 */
package interest.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingFragment
import app.base.ScreenObserver
import app.binding.ListBinding
import com.norronex.main.interest.InterestRepository
import com.norronex.main.interest.InterestSetRepository
import fm.kaka.android.R

class InterestFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    val adapter = InterestAdapter()
    /**
     * Lazy, so the view model is fetched on first use; ViewModelProvider scopes it to this
     * fragment, so it survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[InterestViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.interest_fragment, container, false)
        val layout = view as ConstraintLayout
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        return ListBinding(layout, layout, recyclerView)
    }

    override fun initData() {
        viewModel.apply {
            // On completion loading is cleared; an error posts its message to title, and its code
            // is ignored.
            launch(InterestRepository(),
                onComplete = { loading.postValue(false) },
                onError = { code, message -> title.postValue(message) }) {
                // A response with null data leaves items unchanged.
                it.data?.run {
                    items.postValue(this)
                }
            }
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding!!.run {
            // The cast gives access to recyclerView and throws if the binding is some other type.
            this as ListBinding
            recyclerView.run {
                layoutManager = GridLayoutManager(requireContext(), 3)
            }
        }
        // Each tap saves the checked interests, sent as one comma-separated preference_ids value.
        adapter.onToggle = { interests ->
            val ids = interests.filter { it.checked }.mapNotNull { it.preferenceId }.joinToString(",")
            viewModel.launch(InterestSetRepository(ids), onError = { _, message -> viewModel.title.postValue(message) }) {}
        }
    }

    override fun onActivityCreated() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.items.observe(viewLifecycleOwner, ScreenObserver(this))
    }
}
