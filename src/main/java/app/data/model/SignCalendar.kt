/*
 * Holds five nullable values for one calendar entry: a date string, a today flag, a coin type, an
 * award amount and a finished flag. Gson fills them from JSON. The Parcelable writer and creator
 * share a fixed order in which every nullable Boolean or Long is preceded by a 0/1 presence flag,
 * while strings rely on writeString's own null handling. equals and hashCode cover all five
 * properties.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class SignCalendar(
    @JvmField @JsonField("date") var date: String?,
    @JvmField @JsonField("is_today") var isToday: Boolean?,
    @JvmField @JsonField("coins_type") var coinsType: String?,
    @JvmField @JsonField("award_coins") var awardCoins: Long?,
    @JvmField @JsonField("finished") var finished: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SignCalendar
        if (date != other.date) return false
        if (isToday != other.isToday) return false
        if (coinsType != other.coinsType) return false
        if (awardCoins != other.awardCoins) return false
        if (finished != other.finished) return false
        return true
    }

    /**
     * Every property is nullable and each null contributes 0, so an instance with all properties
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = (date?.hashCode() ?: 0)
        result = 31 * result + (isToday?.hashCode() ?: 0)
        result = 31 * result + (coinsType?.hashCode() ?: 0)
        result = 31 * result + (awardCoins?.hashCode() ?: 0)
        result = 31 * result + (finished?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SignCalendar(date=$date, isToday=$isToday, coinsType=$coinsType, awardCoins=$awardCoins, finished=$finished)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        // A nullable Boolean takes up to two ints. null writes 0, false writes 1 then 0, and true
        // writes 1 then 1, so all three states survive the round trip.
        if (isToday == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isToday!!) 1 else 0)
        }
        out.writeString(coinsType)
        // The award amount uses the same flag-then-value layout; 50 coins write 1 then the long
        // 50.
        if (awardCoins == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(awardCoins!!)
        }
        if (finished == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (finished!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignCalendar> = SignCalendarCreator()
    }

    private class SignCalendarCreator : Parcelable.Creator<SignCalendar> {
        override fun createFromParcel(parcel: Parcel): SignCalendar {
            val date = parcel.readString()
            // The flag is read first, and the value int is read only when the flag is present; any
            // nonzero value becomes true.
            val isToday = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val coinsType = parcel.readString()
            val awardCoins = if (parcel.readInt() == 0) null else parcel.readLong()
            val finished = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return SignCalendar(date, isToday, coinsType, awardCoins, finished)
        }

        /**
         * Parcel calls this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SignCalendar?> = arrayOfNulls(size)

    }
}
