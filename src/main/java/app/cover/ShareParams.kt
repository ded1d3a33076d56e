/*
 * Holds the share payload that shareToTarget reads and makes it Parcelable by hand so it can
 * travel in Intents and Bundles. writeToParcel and CREATOR must write and read the fields in the
 * same order.
 */
package app.cover

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Link, imageUrl, hashTag, avatarUrl and coverUrl default to an empty string, while title and
 * content default to null. Callers' null and empty checks must allow for both.
 */
data class ShareParams(
    @JvmField
    var title: String? = null,
    @JvmField
    var link: String? = "",
    @JvmField
    var imageUrl: String? = "",
    @JvmField
    var content: String? = null,
    @JvmField
    var hashTag: String? = "",
    @JvmField
    var extra: Bundle? = null,
    @JvmField
    var withApk: Boolean = false,
    var avatarUrl: String? = "",
    var coverUrl: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(imageUrl)
        parcel.writeString(content)
        parcel.writeString(hashTag)
        parcel.writeBundle(extra)
        // The boolean is written as 1 or 0, and createFromParcel reads any nonzero value as true.
        parcel.writeInt(if (withApk) 1 else 0)
        parcel.writeString(avatarUrl)
        parcel.writeString(coverUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareParams> {
        override fun createFromParcel(parcel: Parcel): ShareParams {
            // The arguments follow the constructor order, which matches the write order in
            // writeToParcel.
            return ShareParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readBundle(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareParams?> {
            return arrayOfNulls(size)
        }
    }
}
