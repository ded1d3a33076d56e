/*
 * A Gson-mapped home feed entry that can also travel through an Android Parcel, holding an
 * optional FeedModule and two lists of parcelable items. Each writeToParcel writes fields in a
 * fixed order, and the matching CREATOR reads them back in exactly that order, so any field change
 * must be made on both sides together. A nullable value is preceded by an int flag, 0 for null and
 * 1 for present, and a list by its size.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import app.data.model.Assemble
import app.data.model.BannerRep
import app.data.model.Collection2
import app.data.model.RankingRep

class HomeFeed(
    @field:JsonField("item_type")
    val itemType: Int = 0,

    @field:JsonField("modules")
    val modules: FeedModule? = null,

    @field:JsonField("banners")
    val banners: List<BannerRep> = mutableListOf(),

    @field:JsonField("ranks")
    val ranks: List<RankingRep> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        // The flag lets the reader tell an absent module from a present one. FeedModule's own
        // writer then appends its fields inline, with no class name, which is why the reader calls
        // FeedModule.CREATOR directly.
        if (modules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modules.writeToParcel(dest, flags)
        }

        // Lists are written as a count followed by the items, for example 2, banner, banner.
        // writeParcelable also stores each item's class name, so the reader needs a class loader
        // that can find it.
        dest.writeInt(banners.size)
        banners.forEach {
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(ranks.size)
        ranks.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeFeed> = object : Parcelable.Creator<HomeFeed> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HomeFeed {
                val itemType = parcel.readInt()
                val modules = if (parcel.readInt() == 0) null else FeedModule.CREATOR.createFromParcel(parcel)
                val bannerCount = parcel.readInt()
                val banners = ArrayList<BannerRep?>(bannerCount)
                for (i in 0 until bannerCount) {
                    // readParcelable can return null, so the lists are built with nullable element
                    // types and cast on return; a null element would still end up in the list.
                    banners.add(parcel.readParcelable<BannerRep>(HomeFeed::class.java.classLoader))
                }
                val rankCount = parcel.readInt()
                val ranks = ArrayList<RankingRep?>(rankCount)
                for (i in 0 until rankCount) {
                    ranks.add(parcel.readParcelable<RankingRep>(HomeFeed::class.java.classLoader))
                }
                return HomeFeed(itemType, modules, banners as List<BannerRep>, ranks as List<RankingRep>)
            }

            override fun newArray(size: Int): Array<HomeFeed?> {
                return arrayOfNulls(size)
            }
        }
    }

    class FeedModule(
        @field:JsonField("module_id")
        val moduleId: Long? = null,

        @field:JsonField("title")
        val title: String? = null,

        @field:JsonField("subtitle")
        val subtitle: String? = null,

        @field:JsonField("collections")
        val collections: List<Collection2>? = null,

        @field:JsonField("assemble")
        private val assemble: Assemble? = null,

        @field:JsonField("redirect")
        val redirect: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            val midId = moduleId
            // The 0/1 flag comes before the long because writeLong cannot carry null.
            if (midId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(midId)
            }
            dest.writeString(title)
            dest.writeString(subtitle)

            // collections has both a presence flag and a count, so null and empty lists round-trip
            // differently: null writes 0, while an empty list writes 1 then 0.
            collections?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach {
                    dest.writeParcelable(it, flags)
                }
            } ?: run {
                dest.writeInt(0)
            }

            // assemble and redirect need no flag, because writeParcelable and writeString encode
            // null on their own.
            dest.writeParcelable(assemble, flags)
            dest.writeString(redirect)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FeedModule> = object : Parcelable.Creator<FeedModule> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): FeedModule {
                    val notNullToRead = parcel.readInt()
                    // The long is read only when the flag is nonzero, which keeps the read
                    // position aligned with what writeToParcel produced.
                    val moduleId = if (notNullToRead == 0) null else parcel.readLong()
                    val title = parcel.readString()
                    val subtitle = parcel.readString()
                    val listNotNullToRead = parcel.readInt()
                    val collections = if (listNotNullToRead == 0) null else {
                        val count = parcel.readInt()
                        ArrayList<Collection2?>(count).apply {
                            for (i in 0 until count) {
                                this.add(parcel.readParcelable<Collection2>(FeedModule::class.java.classLoader))
                            }
                        }
                    }

                    val assemble = parcel.readParcelable<Assemble>(FeedModule::class.java.classLoader)
                    val redirect = parcel.readString()
                    return FeedModule(moduleId, title, subtitle, collections as List<Collection2>?, assemble, redirect)
                }

                override fun newArray(size: Int): Array<FeedModule?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
