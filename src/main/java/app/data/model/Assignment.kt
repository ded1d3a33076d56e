/*
 * Models a task entry parsed from JSON with Gson field names and passes it between Android
 * components as a Parcelable. writeToParcel writes the twelve fields in declaration order and
 * AssignmentCreator reads them back in that same order, so adding or moving a field means changing
 * both methods together. Nullable strings go through writeString and readString, which carry null
 * themselves, so no presence flags are needed here.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class Assignment(
    @JsonField("id") var assignmentId: String?,
    @JsonField("code") var code:String?,
    @JsonField("subject") var subject:String?,
    @JsonField("desc") var desc:String?,
    @JsonField("coins_type") var coinsType:String?,
    @JsonField("award_coins") var awardCoins:Long,
    @JsonField("finished") var finished:Int,
    @JsonField("count_down") var countDown:Long,
    @JsonField("count_down_des") var countDownDes:String,
    @JsonField("link_url") var linkUrl:String?,
    @JsonField("sub_item_num") var subItemNum:Int,
    @JsonField("sub_finish_num") var subFinishNum:Int): Parcelable {
    override fun describeContents(): Int= 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assignmentId)
        out.writeString(code)
        out.writeString(subject)
        out.writeString(desc)
        out.writeString(coinsType)
        out.writeLong(awardCoins)
        out.writeInt(finished)
        out.writeLong(countDown)
        out.writeString(countDownDes)
        out.writeString(linkUrl)
        out.writeInt(subItemNum)
        out.writeInt(subFinishNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Assignment> = AssignmentCreator()
    }
    private class AssignmentCreator : Parcelable.Creator<Assignment> {
        /**
         * readString can return null, so countDownDes, the one non-null String, falls back to an
         * empty string; each Long and Int read must match the writeLong or writeInt width used for
         * that position.
         */
        override fun createFromParcel(parcel: Parcel): Assignment = Assignment(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<Assignment?> = arrayOfNulls(size)
    }

    /**
     * Replaces the data-class toString so that the first field prints as id rather than
     * assignmentId.
     */
    override fun toString(): String {
        return "Assignment(id=$assignmentId, code=$code, subject=$subject, desc=$desc, coinsType=$coinsType, awardCoins=$awardCoins, finished=$finished, countDown=$countDown, countDownDes=$countDownDes, linkUrl=$linkUrl, subItemNum=$subItemNum, subFinishNum=$subFinishNum)"
    }
}
