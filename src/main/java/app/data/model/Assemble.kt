/*
 * Holds a titled group of Collection2 entries parsed from JSON with Gson field names, and copies
 * it across Android Parcels. writeToParcel and AssembleCreator.createFromParcel must handle the
 * same fields in the same order: a 0/1 flag and the nullable id, then two strings, then a 0/1 flag
 * and the nullable list.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class Assemble(
        @JsonField("assemble_id") var assembleId:Int?,
        @JsonField("title") var title:String?,
        @JsonField("subtitle") var subtitle:String?,
        @JsonField("collections") var collections: List<Collection2>?
): Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marker means null, while 1 is followed by the value, so the creator reads the flag
        // first to know whether an int follows.
        if (assembleId==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeInt(assembleId!!)
        }
        out.writeString(title)
        out.writeString(subtitle)
        if(collections==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The count goes before the items so the reader knows how many Collection2 entries to
            // rebuild; for example: flag 1, size 2, then two item blocks.
            out.writeInt(collections!!.size)
            collections!!.forEach{it.writeToParcel(out, flags)}
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Assemble> = AssembleCreator()
    }

    private class AssembleCreator : Parcelable.Creator<Assemble> {
        override fun createFromParcel(parcel: Parcel): Assemble = Assemble(
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else mutableListOf<Collection2>().apply {
                    val listSize=parcel.readInt()
                    for(i in 0 until listSize){
                        add(Collection2.CREATOR.createFromParcel(parcel))
                    }
                }
        )
        override fun newArray(size: Int): Array<Assemble?> = arrayOfNulls(size)
    }
}
