/*
 * Carries an announcement record that Gson parses and that is parceled by hand for Android. The
 * no-argument constructor gives an empty instance with a null user, blank strings, zero time and
 * not sticky. writeToParcel writes an optional UserInfo behind a 1/0 marker, then four strings,
 * the timestamp and the sticky flag as an int. createFromParcel reads the same sequence back in
 * that order.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SfmAnnouncement(
        @SerializedName("user")
        var user: UserInfo?,
        @SerializedName("origin")
        var origin: String,
        @SerializedName("mask")
        var mask: String,
        @SerializedName("truth")
        var truth: String,
        @SerializedName("action_url")
        var actionUrl: String,
        @SerializedName("created_on")
        var createdOn: Long,
        @SerializedName("sticky")
        var sticky: Boolean
): Parcelable {

    constructor(): this(null, "", "", "", "", 0, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            user?.let { u ->
                it.writeInt(1)
                // A 1 comes before the nested user so the reader knows to call UserInfo.CREATOR; a
                // null user writes only a 0.
                u.writeToParcel(it, flags)
            } ?: it.writeInt(0)
            it.writeString(origin)
            it.writeString(mask)
            it.writeString(truth)
            it.writeString(actionUrl)
            it.writeLong(createdOn)
            it.writeInt(if (sticky) 1 else 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<SfmAnnouncement> {
        override fun createFromParcel(parcel: Parcel): SfmAnnouncement {
            return parcel.let {
               // The four strings are asserted non-null with !!, so a Parcel that holds a null for
               // any of them throws here; sticky comes back true for any nonzero int.
               SfmAnnouncement(
                       if (it.readInt() == 0) {
                           null
                       } else {
                           UserInfo.CREATOR.createFromParcel(it)
                       },
                       it.readString()!!,
                       it.readString()!!,
                       it.readString()!!,
                       it.readString()!!,
                       it.readLong(),
                       it.readInt() != 0
               )
            }
        }

        override fun newArray(size: Int): Array<SfmAnnouncement?> {
            return arrayOfNulls(size)
        }
    }
}
