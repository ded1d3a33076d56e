package com.norronex.fm.data

import android.os.Parcelable
import app.http.HttpMethod
import com.norronex.infrastructure.base.BaseRepository
import com.norronex.network.http.base.BaseRequest
import com.norronex.network.http.base.BaseResponse
import hg.b_2
import kotlinx.parcelize.Parcelize

/**
 * 章节预解锁
 */
class ChapterPreUnlock: BaseRepository<ChapterPreUnlock.Rsp>() {

    /**
     * Asks for unlock options for a single chapter. chapterId defaults to 0 until it is set.
     */
    class Req : BaseRequest() {
        @b_2("chapter_id")
        var chapterId: Long = 0

        override fun api(): String {
            return "/chapter/pre-unlock"
        }

        override fun requestMode(): HttpMethod {
            return HttpMethod.GET
        }
    }

    class Rsp : BaseResponse() {
        private var data: PreUnlockData? = null
        override fun getData(): PreUnlockData? {
            return data
        }
    }

    /**
     * Both silver and sku_list may be absent, so callers must handle nulls.
     */
    @Parcelize
    class PreUnlockData(
        @b_2("silver") val silver: Int?,
        @b_2("sku_list") val skuList: List<SkuData>?
    ): Parcelable{
        constructor(): this(null,null)
    }

    @Parcelize
    data class SkuData(
        @b_2("name") val name: String?,
        @b_2("price") val price: Int?,
        @b_2("chapter_ids") val chapterIds: List<Long>?,
    ): Parcelable{
        /**
         * The no-argument form gives name "" and price 0, but chapterIds stays null.
         */
        constructor(): this("",0,null)
    }

    /**
     * One Req per repository. Its chapterId stays set between calls.
     */
    private val req = Req()
    private val rspClass = Rsp::class.java
    override fun getRspClass(): Class<Rsp> {
        return rspClass
    }

    override fun getReq(): Req {
        return req
    }


}
