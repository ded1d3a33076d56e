/*
 * Models one comment with its author, an optional reply target, a like count and sticky and liked
 * flags, read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the private creator share a fixed field order in which nullable Longs and
 * nested UserInfo objects carry a 0/1 presence flag, while strings rely on writeString's own null
 * handling. equals and hashCode both cover all eleven properties, so equal comments always hash
 * alike.
 */
package app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField

class Comment(
    @JvmField @JsonField("comment_id") var commentId: String?,
    @JvmField @JsonField("collection_id") var collectionId: Long?,
    @JvmField @JsonField("user_id") var userId: String,
    @JvmField @JsonField("comment_user") var commentUser: UserInfo?,
    @JvmField @JsonField("reply_user_id") var replyUserId: String?,
    @JvmField @JsonField("reply_user") var replyUser: UserInfo?,
    @JvmField @JsonField("comment") var comment: String,
    @JvmField @JsonField("comment_time") var commentTime: Long,
    @JvmField @JsonField("like_num") var likeNum: Long?,
    @JvmField @JsonField("is_liked") var isLiked: Boolean,
    @JvmField @JsonField("sticky") var sticky: Boolean
) : Parcelable {

    /**
     * The no-argument constructor sets both UserInfo properties to null, but collectionId and
     * likeNum to 0 rather than null, and every string to empty. Gson uses it when present, so keys
     * missing from the JSON keep these defaults.
     */
    constructor() : this("", 0, "", null, "", null, "", 0, 0, false, false)

    override fun hashCode(): Int {
        var result = commentId?.hashCode() ?: 0
        result = 31 * result + (collectionId?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (commentUser?.hashCode() ?: 0)
        // Kotlin's hashCode on a nullable receiver returns 0 for null, which matches the elvis
        // fallback on the other lines.
        result = 31 * result + (replyUserId.hashCode())
        result = 31 * result + (replyUser?.hashCode() ?: 0)
        result = 31 * result + comment.hashCode()
        // This matches Long.hashCode by folding the high 32 bits into the low ones. For example,
        // 4294967301 (2^32 + 5) xor 1 is 4294967300, which truncates to 4.
        result = 31 * result + (commentTime xor (commentTime ushr 32)).toInt()
        result = 31 * result + (likeNum?.hashCode() ?: 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        result = 31 * result + if (isLiked) 1231 else 1237
        result = 31 * result + if (sticky) 1231 else 1237
        return result
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Comment

        if (commentId != other.commentId) return false
        if (collectionId != other.collectionId) return false
        if (userId != other.userId) return false
        if (commentUser != other.commentUser) return false
        if (replyUserId != other.replyUserId) return false
        if (replyUser != other.replyUser) return false
        if (comment != other.comment) return false
        if (commentTime != other.commentTime) return false
        if (likeNum != other.likeNum) return false
        if (isLiked != other.isLiked) return false
        if (sticky != other.sticky) return false

        return true
    }

    override fun toString(): String {
        return "SFMComment(commentId=$commentId, collectionId=$collectionId, userId=$userId, " +
                "commentUser=$commentUser, replyUserId=$replyUserId, replyUser=$replyUser, " +
                "comment=$comment, commentTime=$commentTime, likeNum=$likeNum, " +
                "isLiked=$isLiked, sticky=$sticky)"
    }

    /**
     * userId and comment are non-null by type, so they are always written as real strings. The
     * creator relies on this when it applies !! after reading them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        if (collectionId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(collectionId!!)
        }
        parcel.writeString(userId)
        if (commentUser == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            commentUser!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(replyUserId)
        if (replyUser == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            replyUser!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(comment)
        parcel.writeLong(commentTime)
        if (likeNum == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(likeNum!!)
        }
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (sticky) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = CommentCreator()
    }

    private class CommentCreator : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            val commentId = parcel.readString()
            val collectionId = if (parcel.readInt() == 0) null else parcel.readLong()
            // !! throws NullPointerException if the parcel holds null at this position.
            // writeToParcel never writes null for userId.
            val userId = parcel.readString()!!
            val commentUser = if (parcel.readInt() == 0) null
            else UserInfo.CREATOR.createFromParcel(parcel)
            val replyUserId = parcel.readString()
            val replyUser = if (parcel.readInt() == 0) null
            else UserInfo.CREATOR.createFromParcel(parcel)
            val comment = parcel.readString()!!
            val commentTime = parcel.readLong()
            // likeNum reads back as null only when its flag was 0, so a like count of 0 stays 0
            // rather than becoming null.
            val likeNum = if (parcel.readInt() == 0) null else parcel.readLong()
            val isLiked = parcel.readInt() != 0
            val sticky = parcel.readInt() != 0
            return Comment(
                commentId, collectionId, userId, commentUser, replyUserId,
                replyUser, comment, commentTime, likeNum, isLiked, sticky
            )
        }

        /**
         * Parcel calls this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
    }
}
