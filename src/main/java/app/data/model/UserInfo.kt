/*
 * Holds a user profile that Gson fills from the JSON keys named in each SerializedName and that
 * can be passed between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must use the same order and encoding, and CREATOR
 * rebuilds the object through that constructor.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("id") var userId: String? = null,
    @SerializedName("birthday") var birthday: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("introduction") var introduction: String? = null,
    @SerializedName("stage_name") var nickname: String? = null,
    @SerializedName("profile_image") var photoUrl: String? = null,
    @SerializedName("anonymous") var anonymous: Boolean = false,
    @SerializedName("v_info") var vipInfo: VipInfo? = null,
    @SerializedName("is_follow") var isFollow: Boolean = false
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: six strings, then anonymous, then the VipInfo
     * presence flag (VipInfo's fields follow only when it is non-zero), then isFollow.
     */
    constructor(parcel: Parcel?) : this(
        parcel!!.readString(),
        parcel.readString()?:null,
        parcel.readString()?:null,
        parcel.readString()?:null,
        parcel.readString()?:null,
        parcel.readString()?:null,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else VipInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel!!.writeString(userId)
        parcel.writeString(birthday)
        parcel.writeString(gender)
        parcel.writeString(introduction)
        parcel.writeString(nickname)
        parcel.writeString(photoUrl)
        // Booleans travel as 1 or 0 and are read back as != 0.
        parcel.writeInt(if (anonymous) 1 else 0)
        if (vipInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vipInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFollow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }


}
