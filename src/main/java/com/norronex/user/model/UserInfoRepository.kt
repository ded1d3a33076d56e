package com.norronex.user.model

import android.os.Parcel
import android.os.Parcelable
import app.data.model.UserInfo
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import com.google.gson.annotations.SerializedName as JsonField

/**
 * userId is a nullable String here, whereas the follow requests take a Long.
 */
class UserInfoRepository(userId: String?) : BaseRepository<UserInfoRepository.Rsp>() {
    private val req = Req(userId)

    override fun getReq(): Req {
        return req
    }

    override fun getRspClass(): Class<Rsp>? {
        return Rsp::class.java
    }

    /**
     * userId is a val, so the id cannot change once the request is built.
     */
    class Req(
        @JvmField @field:JsonField("user_id")
        val userId: String?
    ) :
        BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/user/info"
        }

        override fun useSignatureParams(): Boolean {
            return true
        }
    }

    class Rsp : BaseResponse() {
        private val data: UserData? = null

        override fun getData(): UserData? {
            return data
        }
    }

    /**
     * The response wraps the user under the key "user"; it may be null.
     */
    data class UserData(@JvmField @field:JsonField("user") val user: UserInfo?) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only user is written. createFromParcel must read exactly this one value, in the same
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(user, flags)
        }

        override fun toString(): String {
            return "User(user=$user)"
        }

        companion object  {
            private class ParcelCreator : Parcelable.Creator<UserData> {
                override fun createFromParcel(parcel: Parcel): UserData {
                    // UserData's class loader is passed so that readParcelable can find UserInfo's
                    // creator.
                    return UserData(parcel.readParcelable<UserInfo>(UserData::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<UserData?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<UserData> = ParcelCreator()
        }
    }
}
