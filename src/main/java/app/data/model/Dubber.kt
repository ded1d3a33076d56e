/*
 * Models a dubber with an optional Long id and a name, parsed from JSON and made Parcelable.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Dubber(
        @JsonField("dubber_id") var dubberId:Long?,
        @JsonField("name") var name:String?
):Parcelable{
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 0 for a null id, or otherwise 1 followed by the long, which the creator reads
        // back as a flag and then readLong.
        if(dubberId==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeLong(dubberId!!)
        }
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dubber> = DubberCreator()
    }

    /**
     * Prints dubberId under the label id.
     */
    override fun toString(): String {
        return "Dubber(id=$dubberId, name=$name)"
    }
    private class DubberCreator : Parcelable.Creator<Dubber> {
        /**
         * The flag read must come before readString, because the id block precedes name in the
         * Parcel.
         */
        override fun createFromParcel(parcel: Parcel): Dubber = Dubber(
                if(parcel.readInt() ==0) null else parcel.readLong(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<Dubber?> = arrayOfNulls(size)
    }
}
