/*
 * Models one selectable interest with an optional numeric id, a name, a cover and a checked flag.
 * Gson fills it from JSON, and it travels as a Parcelable whose writer and creator share the
 * order: id flag, id, name, cover, checked. equals and hashCode cover all four properties.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class Interest(
    @JvmField @JsonField("preference_id") var preferenceId: Int?,
    @JvmField @JsonField("name") var name: String?,
    @JvmField @JsonField("cover") var cover: String?,
    @JvmField @JsonField("checked") var checked: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Interest
        if (preferenceId != other.preferenceId) return false
        if (name != other.name) return false
        if (cover != other.cover) return false
        if (checked != other.checked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = (preferenceId ?: 0).hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        // A true checked flag adds 1 and a false one adds 0.
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SFMInterest(id=$preferenceId, name=$name, cover=$cover, checked=$checked)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For a non-null id, the else block first writes the flag 1 as a side effect and then
        // yields the id, which the outer writeInt writes. A null id writes only 0, and id 7
        // produces 1 then 7.
        out.writeInt(if (preferenceId == null) 0 else {
            out.writeInt(1)
            preferenceId!!
        })
        out.writeString(name)
        out.writeString(cover)
        out.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interest> = InterestCreator()
    }

    private class InterestCreator : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest {
            // The first int is the presence flag, and the id is read only when that flag is
            // nonzero.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val cover = parcel.readString()
            val checked = parcel.readInt() != 0
            return Interest(id, name, cover, checked)
        }

        override fun newArray(size: Int): Array<Interest?> = arrayOfNulls(size)
    }
}
