package dispatch

import app.adapter.ModelHandler
import app.data.model.SfmChapter

/**
 * Model handler for chapters in the app's lists: one chapter is the same item as another with its
 * id, and its content is what the data class compares.
 */
class EventDispatcher : ModelHandler {
    override fun supportedTypes(): Array<Class<*>> = arrayOf(SfmChapter::class.java)

    override fun isSameItem(original: Any, duplicate: Any): Boolean =
        (original as SfmChapter).chapterId == (duplicate as? SfmChapter)?.chapterId

    override fun convert(model: Any, expectedType: Class<*>?): Any? = (model as SfmChapter).chapterId

    override fun contentScore(item: Any): Double = item.hashCode().toDouble()
}
