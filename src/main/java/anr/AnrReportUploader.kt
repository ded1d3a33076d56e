package anr

import com.facebook.internal.Utility
import errorguard.ReflectionErrorReporter
import instrument.AnrReport
import instrument.AnrReportFilter
import instrument.AnrUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReportUploader {
    val uploadInProgress = AtomicBoolean(false)

    @JvmStatic
    fun uploadAnrReports() {
        if (ReflectionErrorReporter.shouldSkip(AnrReportUploader::class.java)) return

        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportDirectory = AnrUtil.reportDirectory()
            // A null directory or a failed listing is treated as no reports.
            val anrReports = reportDirectory?.listFiles(AnrReportFilter.filter) ?: arrayOf()
            val reports = anrReports.map(AnrReport.Loader::load)
                .filter { report -> report.isValid() }
                .sortedWith(ReportComparator)
            val reportArray = JSONArray()
            // At most the first 5 reports in comparator order go into the request. For example, 8
            // valid reports send 5.
            for (i in 0 until minOf(reports.size, 5)) {
                reportArray.put(reports[i])
            }
            AnrUtil.postReports("anr_reports", reportArray) { graphResponse ->
                try {
                    // Files are deleted only when error is null and the JSON has "success" set to
                    // true. A JSON error leaves them on disk for a later run.
                    if (graphResponse.error == null) {
                        val success = graphResponse.jsonObject?.getBoolean("success") ?: false
                        if (success) {
                            for (report in reports) {
                                AnrUtil.delete(report.file)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        } catch (t: Throwable) {
            ReflectionErrorReporter.handleError(t, AnrReportUploader::class.java)
        }
    }

    object ReportComparator : Comparator<AnrReport> {
        /**
         * Order follows AnrReport's own compareTo.
         */
        override fun compare(o1: AnrReport?, o2: AnrReport): Int {
            return o1!!.compareTo(o2)
        }
    }

}
