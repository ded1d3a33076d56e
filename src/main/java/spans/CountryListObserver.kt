package spans

import androidx.lifecycle.Observer
import com.norronex.login.activity.PhoneAuthActivity
import countrypicker.CountryAdapter
import layoutbinding.DialogCountryListBinding

/**
 * Fills the country dialog's list once the codes are loaded, with the current country marked and
 * scrolled into view.
 */
class CountryListObserver(
    val activity: PhoneAuthActivity,
    val binding: DialogCountryListBinding
) : Observer<List<CountryAdapter.CountryItem>> {
    override fun onChanged(value: List<CountryAdapter.CountryItem>) {
        val current = activity.viewModel.defaultCountryCode.value
        for (item in value) {
            item.selected = item.country.version == current
        }
        activity.countryAdapter.setItems(value)
        binding.contentContainer.showContent()
        val selected = value.indexOfFirst { it.selected }
        if (selected >= 0) {
            binding.listCountry.scrollToPosition(selected)
        }
    }
}
