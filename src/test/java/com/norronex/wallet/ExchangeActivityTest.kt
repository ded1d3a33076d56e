/*
 * Opens the exchange sheet with one offer and a balance of 5. It checks that the count button is
 * disabled and labelled "Insufficient balance".
 */
package com.norronex.wallet

import android.content.Intent
import app.view.ListBinding
import com.norronex.toolkit.App
import com.norronex.wallet.exchange.ExchangeActivity
import com.norronex.wallet.exchange.ExchangeListRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The exchange sheet refuses an exchange the gold balance cannot pay for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExchangeActivityTest {

    @Test
    fun tooFewCoinsDisableTheExchange() {
        // The balance of 5 is below both 100 and 10, whichever of them is the price, so no
        // exchange can be paid.
        val items = arrayListOf(ExchangeListRepository.ExchangeItemModel(1, 100L, 10L))
        val intent = Intent(RuntimeEnvironment.getApplication(), ExchangeActivity::class.java)
            .putParcelableArrayListExtra("exchagnelist", items)
            .putExtra("balance", 5L)
        val page = Robolectric.buildActivity(ExchangeActivity::class.java, intent).setup().get()
        // The cast fails if this activity's binding is anything other than a ListBinding.
        val binding = page.viewBinding as ListBinding

        assertFalse(binding.countText.isEnabled)
        assertEquals("Insufficient balance", binding.countText.text.toString())
    }
}
