package com.norronex.wallet.exchange

import android.os.Parcel
import android.os.Parcelable
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import app.http.HttpMethod
import com.google.gson.annotations.SerializedName as JsonField

/**
 * GET of the exchange options; the response body maps to ExchangeListData.
 */
class ExchangeListRepository : BaseRepository<ExchangeListRepository.Rsp>() {
    override val req = Req()

    override val rspClass = Rsp::class.java

    class Req : BaseRequest() {
        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }

        override fun api(): String {
            return "/wallet/exchange/items"
        }
    }

    class Rsp : BaseResponse<ExchangeListData?>() {
        private var data: ExchangeListData? = null

        override fun getData(): ExchangeListData? {
            return data
        }
    }

    class ExchangeListData {
        /**
         * lateinit: reading items before the JSON sets it throws
         * UninitializedPropertyAccessException.
         */
        @JsonField("items")
        lateinit var items: ArrayList<ExchangeItemModel>

        @JsonField("callback")
        var callback: String? = null
    }

    class ExchangeItemModel(
        @JsonField("id") var id: Int?,
        @JsonField("silver_coins") var silverCoins: Long?,
        @JsonField("gold_coins") var goldCoins: Long?
    ) : Parcelable {

        /**
         * 0: the flattened form holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            // Each field is written as a flag (0 = null, 1 = present), followed by the value only
            // when present. Example: id=5, silverCoins=null, goldCoins=200 writes 1, 5, 0, 1, 200.
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id!!)
            }
            if (silverCoins == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(silverCoins!!)
            }
            if (goldCoins == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(goldCoins!!)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ExchangeItemModel?> =
                object : Parcelable.Creator<ExchangeItemModel?> {
                    // Reads must follow writeToParcel's order (flag, then value, for id,
                    // silverCoins, goldCoins). A change on either side shifts and corrupts every
                    // later field.
                    override fun createFromParcel(source: Parcel): ExchangeItemModel? {
                        return ExchangeItemModel(
                            if (source.readInt() == 0) null else source.readInt(),
                            if (source.readInt() == 0) null else source.readLong(),
                            if (source.readInt() == 0) null else source.readLong()
                        )
                    }

                    override fun newArray(size: Int): Array<ExchangeItemModel?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
