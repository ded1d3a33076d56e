package app.ui.util

import android.net.Uri
import android.view.View
import android.view.ViewGroup

/** Small lookups shared by the hand-written view bindings and the screens. */
object ViewFinder {

    /**
     * Finds the first descendant of [rootView] with [id], the way a generated view binding does:
     * the root itself is not matched, and a root that is not a ViewGroup has no children to find.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    /** Like [findChildViewById], for views a layout may leave out. */
    @JvmStatic
    fun findOptionalView(rootView: View, id: Int): View? = findChildViewById<View>(rootView, id)

    @JvmStatic
    fun <T : View> find(rootView: View, id: Int): T? = findChildViewById(rootView, id)

    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

    @JvmStatic
    fun isEmpty(items: Collection<*>?): Boolean = items == null || items.isEmpty()

    /** Null when [path] cannot be parsed. */
    @JvmStatic
    fun parseUri(path: String?): Uri? =
        if (path.isNullOrEmpty()) null else try { Uri.parse(path) } catch (e: Exception) { null }

    /** Null for opaque uris (such as mailto:) and absent keys. */
    @JvmStatic
    fun getQueryParameter(uri: Uri, key: String): String? =
        if (uri.isHierarchical) uri.getQueryParameter(key) else null

    /** 0 when [value] is null or not a number. */
    @JvmStatic
    fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L

    @JvmStatic
    fun toUserId(userId: String?): Long = parseLong(userId)
}
