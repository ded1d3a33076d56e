/*
 * Models a tag category with an optional numeric id, a name and a cover, parsed from JSON and made
 * Parcelable.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class CollectionCategory(
        @JsonField("tag_id") var tagId:Long?,
        @JsonField("tag_name") var tagName:String?,
        @JsonField("cover") var cover:String?
):Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // tagId is a nullable Long, so a 0/1 flag comes first and, when it is 1, the value is
        // written as a long; the creator reads it with readLong to match that width.
        if(tagId==null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeLong(tagId!!)
        }
        out.writeString(tagName)
        out.writeString(cover)
    }

    /**
     * Prints tagId and tagName under the labels id and name.
     */
    override fun toString(): String {
        return "CollectionCategory(id=$tagId, name=$tagName, cover=$cover)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionCategory> = CollectionCategoryCreator()
    }

    private class CollectionCategoryCreator : Parcelable.Creator<CollectionCategory> {
        override fun createFromParcel(parcel: Parcel): CollectionCategory = CollectionCategory(
                if(parcel.readInt()==0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<CollectionCategory?> = arrayOfNulls(size)
    }
}
