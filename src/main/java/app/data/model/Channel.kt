/*
 * Models a channel with an id and an optional string-to-string title map, parsed from JSON and
 * made Parcelable. The map is flattened as a 0/1 presence flag, an entry count, then alternating
 * keys and values, and ChannelCreator rebuilds it from that layout.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import java.util.LinkedHashMap

data class Channel(
        @JsonField("id") var channelId:String,
        @JsonField("title") var title:Map<String,String>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelId)
        if(title==null){
           out.writeInt(0)
        }else{
            out.writeInt(1)
            // The count tells the reader how many key/value pairs follow.
            out.writeInt(title!!.size)
            title!!.forEach { (k,v)->
                out.writeString(k)
                out.writeString(v)
            }
        }

    }

    override fun toString(): String {
        return "Channel(id=$channelId, title=$title)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
    }
    private class ChannelCreator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            val id=parcel.readString()
            val title:LinkedHashMap<String,String>?
            if(parcel.readInt()==0){
                title=null
            }else{
                val mapSize=parcel.readInt()
                // LinkedHashMap keeps entries in the order they were read, so the rebuilt map
                // iterates in the order they were written; for example, size 2 reads k1, v1, k2,
                // v2.
                title=LinkedHashMap(mapSize)
                for(i in 0 until mapSize){
                    title.put(parcel.readString(),parcel.readString())
                }
            }
            return Channel(id,title)
        }
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
    }
}
