/*
 * Shows the report_successfully string as a toast for any response, null included, without reading
 * its contents.
 */
package app.fm.callbacks

import fm.kaka.android.R
import app.ui.util.AppUtils
import app.util.AppResources
import com.norronex.fm.data.CommentReportRepository

internal class PostReportSuccessHandler : suspend (CommentReportRepository.Rsp?) -> Unit {

    override suspend fun invoke(data: CommentReportRepository.Rsp?) {
        AppUtils.showToast(AppResources.getString(R.string.report_successfully))
    }
}
