/*
 * Makes a span of announcement text clickable. A click passes the announcement's action URL to
 * SchemeRouter unless the URL is empty, and the text is drawn underlined.
 */
package app.fm.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.data.model.SfmAnnouncement
import app.router.SchemeRouter

class ChapterLinkSpan(private val item: SfmAnnouncement) : ClickableSpan() {

    override fun onClick(widget: View) {
        val actionUrl = item.actionUrl
        if (actionUrl.isNotEmpty()) {
            SchemeRouter.handleSchema(actionUrl)
        }
    }

    /**
     * super is not called, so the span keeps the text's own color instead of taking the link
     * color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            isAntiAlias = true
            isUnderlineText = true
        }
    }
}
