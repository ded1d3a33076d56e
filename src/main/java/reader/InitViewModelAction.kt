/*
 * Runs on the main thread: awaits the TouristUser request and, only when it returns true, hides
 * the subscribe view. It then asks the activity's view model to flip the collection's
 * subscription.
 */
package reader

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norronex.fm.data.GetCollectionDetail
import com.norronex.txt.CollectionReadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

class InitViewModelAction(
    private val activity: CollectionReadActivity,
    private val rsp: GetCollectionDetail.Rsp
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (TouristUser(activity).request(false)) {
                rsp.data?.collection?.let { collection ->
                    val subscribed = collection.subscribed
                    activity.binding.subscribeView.visibility = View.GONE
                    // Toggle the subscription state of the collection
                    activity.viewModelHolder.subscribeCollection(activity.collectionId, !subscribed)
                }
            }
        }
    }
}
