package anr

import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReportUploader {
    val uploadInProgress = AtomicBoolean(false)

    @JvmStatic
    fun uploadAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) return

        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            // A missing directory or a failed listing is treated as no reports.
            val anrReports = InstrumentUtility.listAnrReportFiles()
            val reports = anrReports.map(InstrumentData.Builder::load)
                .filter { report -> report.isValid }
                .sortedWith(ReportComparator)
            val reportArray = JSONArray()
            // At most the first 5 reports in comparator order go into the request. For example, 8
            // valid reports send 5.
            for (i in 0 until minOf(reports.size, 5)) {
                reportArray.put(reports[i])
            }
            InstrumentUtility.sendReports("anr_reports", reportArray) { graphResponse ->
                try {
                    // Files are deleted only when error is null and the JSON has "success" set to
                    // true. A JSON error leaves them on disk for a later run.
                    if (graphResponse.error == null) {
                        val success = graphResponse.jsonObject?.getBoolean("success") ?: false
                        if (success) {
                            for (report in reports.take(5)) {
                                report.clear()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // ignore
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

    object ReportComparator : Comparator<InstrumentData> {
        /**
         * Order follows InstrumentData's own compareTo.
         */
        override fun compare(o1: InstrumentData?, o2: InstrumentData): Int {
            return o1!!.compareTo(o2)
        }
    }

}
