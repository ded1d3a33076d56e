/*
 * Models one audio chapter: its id, owning Collection2, text and audio locations, a d_key int
 * array and a crc32 string, plus playback and download progress, all readable by Gson and movable
 * through an Android Parcel. equals and hashCode use only the id, collection, key array, checksum
 * and URLs, so two copies with different progress or lock state compare equal. clone returns a
 * shallow field-by-field copy. The Parcel methods write and read the nineteen constructor fields
 * in one fixed order and leave the bitmap out.
 */
package app.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The defaults let SfmChapter() build an empty instance, which clone() falls back to.
 */
data class SfmChapter(
        @JvmField @SerializedName("chapter_id")
        var chapterId: Long = 0,
        @SerializedName("collection")
        var collection: Collection2? = null,
        @SerializedName("title")
        var title: String = "",
        @SerializedName("introduction")
        var introduction: String = "",
        @SerializedName("d_key")
        var dKey: IntArray = IntArray(0),
        @SerializedName("crc32")
        var crc32: String? = "",
        @SerializedName("audio_url")
        var audioUrl: String = "",
        @SerializedName("txt_url")
        var txtUrl: String = "",
        @SerializedName("duration")
        var duration: Long = -1,
        @SerializedName("file_size")
        var fileSize: Long = 0,
        @SerializedName("play_num")
        var playNum: Int = 0,
        @SerializedName("liked")
        var liked: Boolean = false,
        @SerializedName("last_play_time")
        var lastPlayTime: Long = 0,
        @SerializedName("position")
        var position: Long = 0,
        @JvmField @SerializedName("is_locked")
        var isLocked: Boolean = false,
        @SerializedName("local_path")
        var localPath: String = "",
        @SerializedName("download_state")
        var downloadState: Int = -1,
        @SerializedName("download_percent")
        var downloadPercent: Int = 0,
        @SerializedName("download_size")
        var downloadSize: Long = 0
): Parcelable, Cloneable {

    /**
     * The bitmap is transient, so Gson neither reads nor writes it. writeToParcel never includes
     * it either, so it is lost after a parcel round trip.
     */
    @Transient
    var bitmap: Bitmap? = null

    /**
     * Object.clone makes a shallow copy, so the clone shares the same dKey array, Collection2 and
     * bitmap as the original. If cloning throws, the stack trace is printed and a default
     * SfmChapter is returned instead of the exception propagating.
     */
    public override fun clone(): Any {
        val copy = try {
            super.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            null
        }
        return copy ?: SfmChapter()
    }

    // Equality only considers identity and content fields, not playback or download state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SfmChapter

        if (chapterId != other.chapterId) return false
        if (collection != other.collection) return false
        // contentEquals compares the key arrays element by element, whereas plain != on an
        // IntArray would compare references.
        if (!dKey.contentEquals(other.dKey)) return false
        if (crc32 != other.crc32) return false
        if (audioUrl != other.audioUrl) return false
        if (txtUrl != other.txtUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same six fields that equals checks, using contentHashCode for the array, so
        // chapters that are equal always produce the same hash; a null collection or crc32
        // contributes 0.
        var result = chapterId.hashCode()
        result = 31 * result + (collection?.hashCode() ?: 0)
        result = 31 * result + dKey.contentHashCode()
        result = 31 * result + (crc32?.hashCode() ?: 0)
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + txtUrl.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            it.writeLong(chapterId)
            collection?.let { c ->
                it.writeInt(1)
                c.writeToParcel(it, flags)
            }?: it.writeInt(0)
            it.writeString(title)
            it.writeString(introduction)
            // writeIntArray stores the length followed by each int, and createIntArray on the read
            // side uses that length to rebuild the array.
            it.writeIntArray(dKey)
            it.writeString(crc32)
            it.writeString(audioUrl)
            it.writeString(txtUrl)
            it.writeLong(duration)
            it.writeLong(fileSize)
            it.writeInt(playNum)
            // Booleans travel as 1 or 0 and are read back as true for any nonzero value.
            it.writeInt(if (liked) 1 else 0)
            it.writeLong(lastPlayTime)
            it.writeLong(position)
            it.writeInt(if (isLocked) 1 else 0)
            it.writeString(localPath)
            it.writeInt(downloadState)
            it.writeInt(downloadPercent)
            it.writeLong(downloadSize)
        }
    }

    companion object CREATOR: Parcelable.Creator<SfmChapter> {
        override fun createFromParcel(parcel: Parcel): SfmChapter {
            return parcel.let {
                // Arguments are read by position in the exact order writeToParcel wrote them.
                // crc32 is the only string read without !!, so a null there survives, while a null
                // in any other string field throws.
                SfmChapter(
                        it.readLong(),
                        if (it.readInt() == 0) {
                            null
                        } else {
                            Collection2.CREATOR.createFromParcel(it)
                        },
                        it.readString()!!,
                        it.readString()!!,
                        it.createIntArray()!!,
                        it.readString(),
                        it.readString()!!,
                        it.readString()!!,
                        it.readLong(),
                        it.readLong(),
                        it.readInt(),
                        it.readInt() != 0,
                        it.readLong(),
                        it.readLong(),
                        it.readInt() != 0,
                        it.readString()!!,
                        it.readInt(),
                        it.readInt(),
                        it.readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<SfmChapter?> {
            return arrayOfNulls(size)
        }
    }
}
