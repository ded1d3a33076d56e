/*
 * A settings-style row view that inflates its own layout and shows an icon, a title, an optional
 * point text and an optional language text. In init it reads four styled attributes by position
 * and draws them directly. After that, setting point, language or showLanguage queues a refresh
 * through post, which re-applies text and visibility for the point and language labels. Setting
 * language also turns showLanguage on, so the label appears without a separate call.
 */
package com.norronex.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import tab.MineTabViewBinding
import fm.kaka.android.R
import com.norronex.mine2.AttrIds

class MineTabView(context: Context, attributeSet: AttributeSet) :
    RelativeLayout(context, attributeSet, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var binding: MineTabViewBinding? = null
    /**
     * This default is replaced during init by whatever index 1 of the styled attributes holds,
     * null included.
     */
    var leftIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.mine_ic_message)
    var title: String = ""
    var point: String? = ""
        set(value) {
            field = value
            postRefresh()
        }
    var language: String = ""
        set(value) {
            field = value
            // Any assignment to language makes the label visible, even an empty string.
            showLanguage = true
            postRefresh()
        }
    var showLanguage: Boolean = false
        set(value) {
            field = value
            postRefresh()
        }

    init {
        // The view is inflated with attachToRoot false and then added by hand, so the layout root
        // becomes this view's single child.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.mine_view_setting_tab, this, false)
        addView(view)
        binding = MineTabViewBinding.bind(view)
        // Zero for both default-style arguments means only the XML attributes and theme supply
        // values.
        val typeArray = context.obtainStyledAttributes(attributeSet, AttrIds.attrIds,
            DEFAULT_VALUE, DEFAULT_VALUE)
        setTypeArray(typeArray)
        // The array is pooled by the framework, so it is recycled only after setTypeArray has
        // finished reading it.
        typeArray.recycle()
    }

    private fun setTypeArray(typeArray: TypedArray) {
        // styleable indices: 0 language flag, 1 icon, 2 point, 3 title
        leftIcon = typeArray.getDrawable(1)
        title = typeArray.getString(3) ?: ""
        point = typeArray.getString(2)
        // Passing the current value as the default keeps showLanguage false when the attribute is
        // absent.
        showLanguage = typeArray.getBoolean(0, showLanguage)
        binding?.icon?.setImageDrawable(leftIcon)
        binding?.title?.text = title
        updatePoint()
        updateLanguage()
    }

    fun updatePoint() {
        binding?.point?.let {
            // isEmpty treats both null and "" as empty, so either hides the point label.
            it.visibility = if (TextUtils.isEmpty(point)) {
                GONE
            } else {
                VISIBLE
            }
            it.text = point
        }
    }

    fun updateLanguage() {
        binding?.language?.visibility = if (showLanguage) {
            VISIBLE
        } else {
            GONE
        }
        binding?.language?.text = language
    }

    fun postRefresh() {
        // Posting defers the update to the view's message queue, so each setter call queues its
        // own refresh, and both labels are redrawn each time.
        post {
            updatePoint()
            updateLanguage()
        }
    }

}
