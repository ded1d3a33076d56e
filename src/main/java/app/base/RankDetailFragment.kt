package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom-sheet dialogs (gift, reward rank): its view is the root of the binding from
 * [createBinding]; once the view exists it runs the view setup, the observers and the first load,
 * in that order. The binding is dropped with the view.
 *
 * Each hook's default calls the next name of the same hook, so overriding any one is enough.
 */
abstract class RankDetailFragment : BottomSheetDialogFragment() {

    /** The binding of the current view; null outside the view's lifetime. */
    @JvmField
    var binding: ViewBinding? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return inflateBinding(inflater, container)
    }

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A dialog's content has no parent yet; a bare frame gives the inflater layout params.
        val viewBinding = createBinding(inflater, container ?: FrameLayout(inflater.context))
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(savedInstanceState)
        observeData()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    open fun setupViews(savedInstanceState: Bundle?) {
    }

    open fun observeData() {
        observeViewModel()
    }

    open fun observeViewModel() {
    }

    open fun loadData() {
        loadRank()
    }

    open fun loadRank() {
        loadPreGift()
    }

    open fun loadPreGift() {
    }
}
