/*
 * Models an invitation with code, coins and coinsType, all kept as strings, parsed from JSON and
 * made Parcelable.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field defaults to null, so InvitationInfo() builds an empty instance, while the creator
 * passes all three explicitly.
 */
data class InvitationInfo(
        @JsonField("code") var code:String? =null,
        @JsonField("coins") var coins:String? =null,
        @JsonField("coinsType") var coinsType:String? =null)
    :Parcelable {
    override fun describeContents(): Int =0

    /**
     * Writes three strings, with null carried by writeString itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(coins)
        out.writeString(coinsType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvitationInfo> = InvitationInfoCreator()
    }

    override fun toString(): String {
        return "InvitationInfo(code=$code, coins=$coins, coinsType=$coinsType)"
    }

    private class InvitationInfoCreator : Parcelable.Creator<InvitationInfo> {
        /**
         * Reads code, coins and coinsType in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): InvitationInfo = InvitationInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int): Array<InvitationInfo?> = arrayOfNulls(size)
    }
}
