/*
 * Holds the type, icon and desc values that Gson maps from JSON and that UserInfo parcels inline,
 * so the Parcel constructor must read in the order writeToParcel writes.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VipInfo(@SerializedName("type") var type: Int? = null,
                   @SerializedName("icon") var icon: String? = null,
                   @SerializedName("desc") var desc: String? = null): Parcelable {
    /**
     * The first readInt is the presence flag, and the second runs only when the flag is non-zero,
     * so a null type consumes one int and a type of 3 consumes two.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()?: null,
        parcel.readString()?:null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
        parcel.writeString(icon)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VipInfo> {
        override fun createFromParcel(parcel: Parcel): VipInfo {
            return VipInfo(parcel)
        }

        override fun newArray(size: Int): Array<VipInfo?> {
            return arrayOfNulls(size)
        }
    }


}
