/*
 * Models a push message: Gson fills its fields from the listed JSON keys, and the object can be
 * passed through a Parcel. writeToParcel writes the twelve strings and then the two nullable
 * timestamps. CREATOR reads them back in exactly that order, so both must be changed together.
 */
package app.push2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class PushData(
    @JsonField("id") var id: String?,
    @JsonField("title") var title: String?,
    @JsonField("text") var text: String?,
    @JsonField("action_url") var actionUrl: String?,
    @JsonField("target_user_id") var targetUserId: String?,
    @JsonField("media_type") var mediaType: String?,
    @JsonField("media_url") var mediaUrl: String?,
    @JsonField("source") var source: String?,
    @JsonField("trigger_type") var triggerType: String?,
    @JsonField("trigger_sub_type") var triggerSubType: String?,
    @JsonField("unique_id") var uniqueId: String?,
    @JsonField("push_type") var pushType: String?,
    @JsonField("valid_begin") var validBegin: Long?,
    @JsonField("valid_end") var validEnd: Long?,
) : Parcelable {
    /**
     * Gson can use this no-argument constructor, so fields absent from the JSON keep these
     * non-null defaults instead of becoming null.
     */
    constructor() : this("", "", "", "", "",
        "", "", "","","",
        "","",0,0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(title)
            writeString(text)
            writeString(actionUrl)
            writeString(targetUserId)
            writeString(mediaType)
            writeString(mediaUrl)
            writeString(source)
            writeString(triggerType)
            writeString(triggerSubType)
            writeString(uniqueId)
            writeString(pushType)
            // A nullable Long is written as a flag: 0 alone for null, or 1 followed by the value.
            // For example, validBegin = 42 writes 1 and then 42.
            if (validBegin == null) {
                writeInt(0);
            } else {
                writeInt(1)
                writeLong(validBegin!!)
            }

            if (validEnd == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(validEnd!!)
            }

        }
    }

    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<PushData>{
            // The reads follow the write order. Each readInt is read first to decide whether a
            // readLong follows, so skipping one would shift every later value.
            override fun createFromParcel(parcel: Parcel): PushData {
                return parcel.run { PushData(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt()==0) null else readLong(),
                    if (readInt() == 0) null else readLong()
                )

                }
            }

            // Returns an array of nulls of the given size, for the Parcelable framework to fill.
            override fun newArray(size: Int): Array<PushData?> {
                return arrayOfNulls(size);
            }

        }
    }
}
