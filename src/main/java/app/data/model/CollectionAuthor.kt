/*
 * Models an author record with four optional string fields, parsed from JSON with Gson field names
 * and made Parcelable.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class CollectionAuthor(
        @JsonField("author_id") var authorId:String?,
        @JsonField("name") var name:String?,
        @JsonField("profile_image") var profileImage:String?,
        @JsonField("user_id") var userId:String?
):Parcelable {
    override fun describeContents(): Int  = 0

    /**
     * Writes the four strings in declaration order; writeString records null itself, so no
     * presence flags precede them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authorId)
        out.writeString(name)
        out.writeString(profileImage)
        out.writeString(userId)
    }

    /**
     * Prints authorId under the label id.
     */
    override fun toString(): String {
        return "CollectionAuthor(id=$authorId, name=$name, profileImage=$profileImage, userId=$userId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionAuthor> = CollectionAuthorCreator()
    }

    private class CollectionAuthorCreator : Parcelable.Creator<CollectionAuthor> {
        /**
         * Must read in the same order that writeToParcel writes, since the Parcel holds values by
         * position, not by name.
         */
        override fun createFromParcel(parcel: Parcel): CollectionAuthor = CollectionAuthor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<CollectionAuthor?> = arrayOfNulls(size)
    }
}
