/*
 * Turns a first-page response into the ordered list of item models the find page shows. It first
 * clears two referrer ids when a keyword is given. Then, on the IO dispatcher, it maps each feed
 * by its itemType to a module, banner or ranking model, and skips empty or unknown feeds. A bottom
 * spacer ends any non-empty list, and the result is posted to items, replacing the earlier list.
 */
package app.find.viewmodel

import app.find.collection.BannerAdapter2
import app.find.collection.BannersDelegate
import app.find.collection.BookListDelegate
import app.find.collection.CategoryCollectionAdapter
import app.find.collection.FindCollectionSoloAdapter
import app.find.collection.RankingCollectionDelegate
import app.find.collection.RankingListDelegate
import app.find.collection.RankingPagerDelegate
import app.find.collection.RecommendCollectionAdapter
import app.find.collection.RecommendListDelegate
import com.norronex.main.find.model.FindRepository
import fm.kaka.android.R
import app.list.footer.EndSpaceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.kvstore.ReferrerPrefs
import app.util.AppResources
import kotlin.math.min

/**
 * 加载第一页
 */
internal suspend fun FindViewModel.loadFirstFetch(keyword: String, response: FindRepository.Rsp) {
    // A blank or empty keyword leaves both stored ids untouched.
    if (!keyword.isBlank()) {
        ReferrerPrefs.dfCollectionId = ""
        ReferrerPrefs.afCollectionId = ""
    }
    // postValue can be called from the IO thread, so no switch back to the main thread is needed.
    withContext(Dispatchers.IO) {
        val models = arrayListOf<Any>()

        // Null data yields an empty list; feeds with any other itemType add nothing, and output
        // order follows feed order.
        response.data?.forEach { feed ->
            when (feed.itemType) {
                11 -> {
                    val model = feed.modules?.run {
                        // Returning null from run skips modules whose collections are null or
                        // empty; a null modules value is skipped the same way.
                        if (collections.isNullOrEmpty()) return@run null
                        FindCollectionSoloAdapter.CollectionItem(
                            moduleId,
                            title,
                            subtitle,
                            collections
                        )
                    }
                    if (null != model) models.add(model)
                }

                12 -> {
                    val model = feed.modules?.run {
                        if (collections.isNullOrEmpty()) return@run null
                        RecommendListDelegate.RecommendListModel(moduleId, title, subtitle, collections.map {
                            RecommendCollectionAdapter.RecommendItem(it)
                        })
                    }
                    if (null != model) models.add(model)
                }

                13 -> {
                    val model = feed.modules?.run {
                        if (collections.isNullOrEmpty()) return@run null
                        // Caps the list: 9 collections keep the first 6, and 4 keep all 4.
                        val maxItem = 6
                        BookListDelegate.BookListModel(
                            moduleId,
                            title,
                            subtitle,
                            collections.subList(0, min(maxItem, collections.size))
                                .map { CategoryCollectionAdapter.CategoryItem(it) },
                            label = redirect
                        )
                    }
                    if (null != model) models.add(model)
                }

                21 -> {
                    // Banners are read without a null check, so an empty list is the only case
                    // that gets skipped.
                    if (feed.banners.isNotEmpty()) {
                        models.add(
                            BannersDelegate.BannerList(feed.banners.map { banner ->
                                BannerAdapter2.BannerItem(
                                    banner
                                )
                            })
                        )
                    }
                }

                31 -> {
                    if (feed.ranks.isNotEmpty()) {
                        models.add(
                            RankingListDelegate.RankingListModel(
                                feed.ranks.map { ranking ->
                                    RankingPagerDelegate.RankingPagerModel(
                                        ranking.title ?: "",
                                        ranking.subTitle ?: "",
                                        ranking.type ?: "",
                                        ranking.collections?.let { it.subList(0, min(it.size, 3))
                                                .map { RankingCollectionDelegate.RankingCollectionModel(it) } } ?: arrayListOf()
                                    )
                                })
                        )
                    }
                }

            }
        }
        if (models.size > 0) {
            // The dimension is truncated by toInt, so 56.7 becomes 56.
            models.add(EndSpaceDelegate.Model(null, AppResources.getDimension(R.dimen.find_page_bottom_space).toInt()))
        }
        // Posted even when empty, so an empty response clears the earlier items.
        items.postValue(models)
    }
}
