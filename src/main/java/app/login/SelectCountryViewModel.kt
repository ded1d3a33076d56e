/*
 * Supplies the country list and a default calling code for the country picker. During
 * construction, it reads the SIM's country ISO code and converts it to a calling code, which
 * becomes the initial value of defaultCountryCode. requestCountryCodes builds the list on the IO
 * dispatcher. It takes every region that libphonenumber supports and labels each one in the app's
 * chosen locale. It then posts the list to countryCodes.
 */
package app.login

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.CaseInsensitiveKey
import app.kvstore.AppPrefs
import com.norronex.toolkit.App
import com.google.i18n.phonenumbers.PhoneNumberUtil
import countrypicker.CountryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Arrays
import java.util.Locale

class SelectCountryViewModel : ViewModel() {
    val countryCodes =
        MutableLiveData<List<CountryAdapter.CountryItem>>()
    val defaultCountryCode: MutableLiveData<Int>

    init {
        val countryCode: String?
        countryCode = try {
            val manager = App.INSTANCE
                ?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            manager.simCountryIso
        } catch (e: Exception) {
            null
        }
        val countryCodeForRegion =
            if (!TextUtils.isEmpty(countryCode)) {
                // The ISO code is uppercased for the lookup; for example, "us" becomes "US", which
                // maps to 1.
                PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode!!.uppercase())
            } else {
                // fallback calling code when the SIM country is unknown
                62
            }
        defaultCountryCode = MutableLiveData(countryCodeForRegion)
    }

    fun requestCountryCodes() {
        viewModelScope.launch(Dispatchers.IO) {
            val set =
                PhoneNumberUtil.getInstance().supportedRegions
            val countryList = set.toTypedArray()
            // The list is ordered by region code, not by the localized display name.
            Arrays.sort(countryList)
            // Country names follow the app's stored language and country, not the system locale.
            val locale = Locale(AppPrefs.currentLanguage(), AppPrefs.currentCountry())
            // Each item pairs a localized name, a region code and its calling code; for example,
            // "DE" gives Germany with 49.
            val data = countryList.map { CountryAdapter.CountryItem(
                CaseInsensitiveKey(
                    Locale("", it).getDisplayCountry(locale),
                    it,
                    PhoneNumberUtil.getInstance().getCountryCodeForRegion(it)
                )
            ) }
            countryCodes.postValue(data)
        }
    }
}
