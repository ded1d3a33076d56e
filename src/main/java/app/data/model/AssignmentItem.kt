/*
 * Models an item record parsed from JSON with Gson field names and made Parcelable. The creator is
 * declared above writeToParcel, but the order in which it reads must mirror the writes: four
 * strings, then four ints.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class AssignmentItem(
    @JsonField("id") var itemId:String?,
    @JsonField("assignment_id") var assignmentId:String?,
    @JsonField("desc") var desc:String?,
    @JsonField("coins_type") var coinsType:String?,
    @JsonField("award_coins") var awardCoins:Int,
    @JsonField("sort_num") var sortNum:Int,
    @JsonField("period") var period:Int,
    @JsonField("finished") var finished:Int
): Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignmentItem> = AssignmentItemCreator()
    }

    private class AssignmentItemCreator : Parcelable.Creator<AssignmentItem> {
        /**
         * Reads four strings and then four ints in the order writeToParcel wrote them. No null
         * flags are needed, because the ints are non-null and the strings carry their own null.
         */
        override fun createFromParcel(parcel: Parcel): AssignmentItem = AssignmentItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<AssignmentItem?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemId)
        out.writeString(assignmentId)
        out.writeString(desc)
        out.writeString(coinsType)
        out.writeInt(awardCoins)
        out.writeInt(sortNum)
        out.writeInt(period)
        out.writeInt(finished)
    }

    /**
     * Prints itemId under the label id, unlike the generated data-class form.
     */
    override fun toString(): String {
        return "AssignmentItem(id=$itemId, assignmentId=$assignmentId, desc=$desc, coinsType=$coinsType, awardCoins=$awardCoins, sortNum=$sortNum, period=$period, finished=$finished)"
    }
}
