/*
 * A BaseViewModel subclass whose init builds three MutableLiveData objects without keeping them.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

class CollectionViewModel : BaseViewModel() {
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }
}
