package com.norronex.mine2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.ui.text.IntroductionFormatter
import com.norronex.mine.WalletBalanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.TouristUser

class MineViewModel : BaseViewModel() {

	val errorMessage = MutableLiveData<String>()

	val balance = MutableLiveData<String>()
	val balanceData: LiveData<String> = balance

	val loading = MutableLiveData<Boolean>().apply {
		value = true
	}
	var weekDuration = MutableLiveData<Long>()
	var loginStatus = MutableLiveData<Boolean>()
	var nickname = MutableLiveData<String>()
	val introduction = MutableLiveData<String>()
    var introductionText: LiveData<String> = introduction.map(IntroductionFormatter.format)
	val bookLinkUrl = MutableLiveData<String>()
	var walletInfo = MutableLiveData<String>()
	var redPointInfo = MutableLiveData<String>()

	fun clickLogin(context: Context) {
		viewModelScope.launch(Dispatchers.IO) {
			TouristUser(context).request(false)
		}
	}

	fun getWalletBalance() {
		launch(
			useCase = WalletBalanceRepository(),
			onStart = {

			},
			onError = { code, msg ->
				errorMessage.postValue(msg)
			},
			onSuccess = { rsp ->
				rsp.data?.silver?.toLong()?.let {
					balance.postValue(it.toString())
				}
			}
		)
	}
}
