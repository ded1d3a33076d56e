/*
 * Handles a country picked from the list by posting its code to the view model, storing the
 * matching region code on the activity, and dismissing the country dialog if one is open.
 */
package com.norronex.login.activity

import kotlin.jvm.internal.Lambda
import countrypicker.CountryAdapter

class PhoneAuthResultHandler(val activity: PhoneAuthActivity) :
    Lambda<Unit>(1),
    Function1<CountryAdapter.CountryItem, Unit> {
    override fun invoke(item: CountryAdapter.CountryItem) {
        activity.run {
            viewModel.defaultCountryCode.postValue(item.country.version)
            regionCode = phoneNumberUtil.getRegionCodeForCountryCode(item.country.version)
            countryDialog?.dismiss()
        }
    }
}
