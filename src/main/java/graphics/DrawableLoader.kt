package graphics

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object DrawableLoader {
    /** A new drawable for [id] in [theme] on every call, so tinting it leaves others alone. */
    @JvmStatic
    fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)?.mutate()
}
