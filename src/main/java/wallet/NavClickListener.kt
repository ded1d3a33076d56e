package wallet

import android.view.View
import com.norronex.wallet.MyWalletActivity

/** Clicks of the wallet page: kind 0 is the toolbar's back, kind 1 the retry of a failed load. */
class NavClickListener(private val activity: MyWalletActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) activity.finish() else activity.loadData()
    }
}
