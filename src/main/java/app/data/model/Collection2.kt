/*
 * Holds one collection record parsed from JSON by Gson, using the SerializedName key on each
 * constructor property, and carries it between Android components as a Parcelable. writeToParcel
 * flattens every property in declaration order, and the private creator reads them back in that
 * same order to rebuild an instance, so the two must always change together. Nullable numbers and
 * nested objects are preceded by an int flag: 0 for null, 1 for present. equals and hashCode cover
 * the same twenty-two properties, which keeps them consistent for sets and map keys.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Properties are mutable and exposed to Java as plain fields through JvmField, so changing any of
 * them after the instance is placed in a hash set or used as a map key changes its hash.
 */
class Collection2(
    @JvmField @JsonField("collection_id") var collectionId: Long?,
    @JvmField @JsonField("title") var title: String?,
    @JvmField @JsonField("cover") var cover: String?,
    @JvmField @JsonField("introduction") var introduction: String?,
    @JvmField @JsonField("play_num") var playNum: Long,
    @JvmField @JsonField("sub_num") var subNum: Int,
    @JvmField @JsonField("chapter_num") var chapterNum: Long,
    @JvmField @JsonField("tags") var tags: List<CollectionCategory>?,
    @JvmField @JsonField("author") var author: CollectionAuthor?,
    @JvmField @JsonField("dubber") var dubber: Dubber?,
    @JvmField @JsonField("share_content") var shareContent: String?,
    @JvmField @JsonField("subscribed") var subscribed: Boolean,
    @JvmField @JsonField("read_progress") var readProgress: Int?,
    @JvmField @JsonField("read_index") var readIndex: Int,
    @JvmField @JsonField("update_num") var updateNum: Int,
    @JvmField @JsonField("comment_num") var commentNum: Long,
    @JvmField @JsonField("last_play_time") var lastPlayTime: Long,
    @JvmField @JsonField("download_chapter_num") var downloadChapterNum: Int,
    @JvmField @JsonField("download_chapter_file_size") var downloadChapterFileSize: Long,
    @JvmField @JsonField("vote") var vote: Int,
    @JvmField @JsonField("copyright") var copyright: Int,
    @JvmField @JsonField("infra_feedback") var infraFeedback: Any?
) : Parcelable {
    /**
     * Returning 0 declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance never equals a Collection2,
        // which keeps equality symmetric.
        if (javaClass != other?.javaClass) return false
        other as Collection2
        if (collectionId != other.collectionId) return false
        if (title != other.title) return false
        if (cover != other.cover) return false
        if (introduction != other.introduction) return false
        if (playNum != other.playNum) return false
        if (subNum != other.subNum) return false
        if (chapterNum != other.chapterNum) return false
        // List equality compares elements in order, so the same tags in a different order make two
        // collections unequal.
        if (tags != other.tags) return false
        if (author != other.author) return false
        if (dubber != other.dubber) return false
        if (shareContent != other.shareContent) return false
        if (subscribed != other.subscribed) return false
        if (readProgress != other.readProgress) return false
        if (readIndex != other.readIndex) return false
        if (updateNum != other.updateNum) return false
        if (commentNum != other.commentNum) return false
        if (lastPlayTime != other.lastPlayTime) return false
        if (downloadChapterNum != other.downloadChapterNum) return false
        if (downloadChapterFileSize != other.downloadChapterFileSize) return false
        if (vote != other.vote) return false
        if (copyright != other.copyright) return false
        if (infraFeedback != other.infraFeedback) return false
        return true
    }

    override fun hashCode(): Int {
        // A null collectionId contributes 0. Each later property folds in as 31 * result + its
        // hash; for example, a result of 2 and a title hash of 5 give 67.
        var result = (collectionId ?: 0).hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + (introduction?.hashCode() ?: 0)
        result = 31 * result + playNum.hashCode()
        result = 31 * result + subNum
        result = 31 * result + chapterNum.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (dubber?.hashCode() ?: 0)
        result = 31 * result + (shareContent?.hashCode() ?: 0)
        // A true flag adds 1 and a false flag adds 0.
        result = 31 * result + (if (subscribed) 1 else 0)
        result = 31 * result + (readProgress?.hashCode() ?: 0)
        result = 31 * result + readIndex
        result = 31 * result + updateNum
        result = 31 * result + commentNum.hashCode()
        result = 31 * result + lastPlayTime.hashCode()
        result = 31 * result + downloadChapterNum
        result = 31 * result + downloadChapterFileSize.hashCode()
        result = 31 * result + vote
        result = 31 * result + copyright
        result = 31 * result + (infraFeedback?.hashCode() ?: 0)
        return result
    }

    /**
     * Log output is prefixed SFMCollection and prints tags under the label categorys, so search
     * logs by those labels.
     */
    override fun toString(): String {
        return "SFMCollection(collectionId=$collectionId, title=$title, cover=$cover, introduction=$introduction, playNum=$playNum, subNum=$subNum, chapterNum=$chapterNum, categorys=$tags, author=$author, dubber=$dubber, shareContent=$shareContent, subscribed=$subscribed, readProgress=$readProgress, readIndex=$readIndex, updateNum=$updateNum, commentNum=$commentNum, lastPlayTime=$lastPlayTime, downloadChapterNum=$downloadChapterNum, downloadChapterFileSize=$downloadChapterFileSize, vote=$vote, copyright=$copyright, infraFeedback=$infraFeedback)"
    }

    /**
     * The order of writes is the wire format. createFromParcel reads the same values in the same
     * order, so adding, removing or reordering a property here needs the matching change there, or
     * every later value is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Long becomes a flag followed by the value: null writes only 0, while an id of
        // 42 writes 1 and then 42.
        if (collectionId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(collectionId!!)
        }
        // writeString records null by itself, so strings need no separate flag.
        out.writeString(title)
        out.writeString(cover)
        out.writeString(introduction)
        out.writeLong(playNum)
        out.writeInt(subNum)
        out.writeLong(chapterNum)
        // Tags are written as the flag, then the count, then each element's own parcel form. Three
        // tags give 1, 3 and three element records.
        if (tags == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(tags!!.size)
            tags!!.forEach { it.writeToParcel(out, flags) }
        }
        if (author == null) out.writeInt(0)
        else {
            out.writeInt(1)
            author!!.writeToParcel(out, flags)
        }
        if (dubber == null) out.writeInt(0)
        else {
            out.writeInt(1)
            dubber!!.writeToParcel(out, flags)
        }
        out.writeString(shareContent)
        // Parcel has no boolean writer used here, so the flag is written as the int 1 or 0.
        out.writeInt(if (subscribed) 1 else 0)
        if (readProgress == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(readProgress!!)
        }
        out.writeInt(readIndex)
        out.writeInt(updateNum)
        out.writeLong(commentNum)
        out.writeLong(lastPlayTime)
        out.writeInt(downloadChapterNum)
        out.writeLong(downloadChapterFileSize)
        out.writeInt(vote)
        out.writeInt(copyright)
        // writeValue tags the value with its type so that readValue can rebuild it. It throws for
        // types Parcel cannot write.
        out.writeValue(infraFeedback)
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR when unparceling. JvmField makes this
         * companion property that static field instead of a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Collection2> = CollectionCreator()
    }

    private class CollectionCreator : Parcelable.Creator<Collection2> {
        override fun createFromParcel(parcel: Parcel): Collection2 {
            // The flag is read first. A 0 means no long was written, so no readLong is attempted.
            val collectionId = if (parcel.readInt() == 0) null else parcel.readLong()
            val title = parcel.readString()
            val cover = parcel.readString()
            val introduction = parcel.readString()
            val playNum = parcel.readLong()
            val subNum = parcel.readInt()
            val chapterNum = parcel.readLong()
            val tags: ArrayList<CollectionCategory>?
            if (parcel.readInt() == 0) tags = null
            else {
                val size = parcel.readInt()
                // The list is presized to the count that writeToParcel wrote, then exactly that
                // many elements are read through CollectionCategory's own creator.
                tags = ArrayList(size)
                repeat(size) { tags.add(CollectionCategory.CREATOR.createFromParcel(parcel)) }
            }
            val author =
                if (parcel.readInt() == 0) null else CollectionAuthor.CREATOR.createFromParcel(parcel)
            val dubber = if (parcel.readInt() == 0) null else Dubber.CREATOR.createFromParcel(parcel)
            val shareContent = parcel.readString()
            val subscribed = parcel.readInt() != 0
            val readProgress = if (parcel.readInt() == 0) null else parcel.readInt()
            val readIndex = parcel.readInt()
            val updateNum = parcel.readInt()
            val commentNum = parcel.readLong()
            val lastPlayTime = parcel.readLong()
            val downloadChapterNum = parcel.readInt()
            val downloadChapterFileSize = parcel.readLong()
            val vote = parcel.readInt()
            val copyright = parcel.readInt()
            // This class's loader lets readValue resolve Parcelable or Serializable classes found
            // inside the value.
            val infraFeedback = parcel.readValue(Collection2::class.java.classLoader)
            return Collection2(
                collectionId,
                title,
                cover,
                introduction,
                playNum,
                subNum,
                chapterNum,
                tags,
                author,
                dubber,
                shareContent,
                subscribed,
                readProgress,
                readIndex,
                updateNum,
                commentNum,
                lastPlayTime,
                downloadChapterNum,
                downloadChapterFileSize,
                vote,
                copyright,
                infraFeedback
            )
        }

        /**
         * Parcel calls this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Collection2?> = arrayOfNulls(size)
    }
}
