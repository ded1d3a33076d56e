/*
 * Holds a ranking section that Gson fills from JSON keys such as sub_title, and flattens it into
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order:
 * three strings, then the list marker, then the count and each Collection2 written by its own
 * writeToParcel.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RankingRep(
        @SerializedName("title")
        var title: String?,
        @SerializedName("sub_title")
        var subTitle: String?,
        @SerializedName("type")
        var type: String?,
        @SerializedName("collections")
        var collections: List<Collection2>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeString(title)
            it.writeString(subTitle)
            it.writeString(type)
            // A leading 0/1 marks whether the list is present
            collections?.let { array ->
                it.writeInt(1)
                // The count lets the reader size its ArrayList. For two collections the Parcel
                // holds 1, 2, then the fields of both elements back to back, while a null list is
                // a lone 0.
                it.writeInt(array.size)
                for (element in array) {
                    element.writeToParcel(it, flags)
                }
            }?: it.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<RankingRep> {
        override fun createFromParcel(parcel: Parcel): RankingRep {
            return parcel.let {
                RankingRep(
                        it.readString(),
                        it.readString(),
                        it.readString(),
                        if (it.readInt() == 0) {
                            null
                        } else {
                            val size = it.readInt()
                            val array = ArrayList<Collection2>(size)
                            for (i in 0 until size) {
                                // Each element reads exactly what Collection2.writeToParcel wrote,
                                // so this loop depends on that class keeping its own read and
                                // write in step.
                                array.add(Collection2.CREATOR.createFromParcel(parcel))
                            }
                            array
                        }
                )
            }
        }

        override fun newArray(size: Int): Array<RankingRep?> {
            return arrayOfNulls(size)
        }
    }
}
