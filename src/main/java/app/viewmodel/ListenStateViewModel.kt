package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ListenStateViewModel : ViewModel() {


    var progress = MutableLiveData<Int>()
    /**
     * Read-only view of progress, so observers cannot post through it.
     */
    val progressData: LiveData<Int> = progress
    val items=MutableLiveData<MutableList<Any>>()
}
