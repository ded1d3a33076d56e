/*
 * Holds the latest exchange outcome: true is posted on success and false on failure.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class ExchangeViewModel : BaseViewModel() {

    val exchangeResult = MutableLiveData<Boolean>()

}
