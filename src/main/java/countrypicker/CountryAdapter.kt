/*
 * Shows country entries as RecyclerView rows. createViewHolder inflates the row layout.
 * bindViewHolder writes the key's name and version as "name (+version)", attaches a ClickListener
 * built from the adapter and the item, and picks the row background from the item's selected flag.
 * Each holder looks up its text view once, when it is first read.
 */
package countrypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.auth2.CaseInsensitiveKey
import app.fm.adapter.ClickListener
import app.util.AppResources
import fm.kaka.android.R

class CountryAdapter(
    @JvmField val onItemClick: (CountryItem) -> Unit
) : ItemBinder<CountryAdapter.CountryViewHolder, CountryAdapter.CountryItem>(){
   

    class CountryItem(
        val country: CaseInsensitiveKey
    ) {
        /**
         * Changed outside the adapter; bindViewHolder reads it on every bind to choose a light
         * grey or white background.
         */
        var selected: Boolean = false

        init {
            hashCode().toString()
        }
    }

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup and the fake-bold reset run on the first read of textView only, so a recycled
         * holder does neither again.
         */
        val textViewLazy = lazy {
            val textView = view.findViewById<View>(R.id.tv_code) as TextView
            textView.getPaint().setFakeBoldText(false)
            textView
        }
        val textView: TextView
            get() = textViewLazy.value
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_country_item, parent, false)
        return CountryViewHolder(view)
    }

    override fun bindViewHolder(holder: CountryViewHolder, item: CountryItem) {
        holder as CountryViewHolder
        item as CountryItem
        // For example, a name of France and a version of 33 give "France (+33)".
        val countryName = "${item.country.name} (+${item.country.version})"
        holder.textView.text = countryName
        // Set again on every bind so a recycled row reports its current item, not the one it
        // showed before.
        holder.textView.setOnClickListener(ClickListener(this, item))

        // Both branches set a colour because a recycled row keeps whatever background it had
        // before.
        if (item.selected) {
            holder.textView.setBackgroundColor(AppResources.getColor2(R.color.c_F5F6F8))
        } else {
            holder.textView.setBackgroundColor(AppResources.getColor2(R.color.white))
        }
    }
}
