/*
 * Models a banner record parsed from JSON with Gson field names and made Parcelable, with the
 * CREATOR companion declared last and wired to the private BannerRepCreator.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

data class BannerRep(
    @JsonField("banner_id") var bannerId:Int?,
    @JsonField("title") var title:String?,
    @JsonField("image") var image:String?,
    @JsonField("action_url") var actionUrl:String?
):Parcelable {
    override fun describeContents(): Int = 0

    private class BannerRepCreator : Parcelable.Creator<BannerRep> {
        /**
         * Reads the 0/1 flag first: 0 yields a null bannerId, and any other value means an int
         * follows, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): BannerRep {
            return BannerRep(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<BannerRep?> = kotlin.arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Inside with, this is bannerId, so the null check smart-casts it and writeInt(this) needs
        // no !!.
        with(bannerId){
            if(this==null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(this)
            }
        }
        out.writeString(title)
        out.writeString(image)
        out.writeString(actionUrl)
    }

    /**
     * Labels image as cover in the printed form.
     */
    override fun toString(): String = "BannerRep(bannerId=$bannerId, title=$title, cover=$image, actionUrl=$actionUrl)"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BannerRep> = BannerRepCreator()
    }
}
