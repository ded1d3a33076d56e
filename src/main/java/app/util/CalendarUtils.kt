/*
 * Returns the _id of the first row the calendar provider's calendars table yields, or -1 when the
 * query returns no cursor or no rows.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

object CalendarUtils {
    /**
     * The suppression covers getColumnIndex, which returns -1 when the _id column is absent.
     */
    @SuppressLint("Range")
    fun getCalendarId(context: Context): Int {
        val calendars = Uri.parse("content://com.android.calendar/calendars")
        val contentResolver = context.contentResolver
        // The null projection, selection and sort order fetch every column and leave the row order
        // to the provider.
        val managedCursor = contentResolver.query(calendars, null, null, null, null)
        // use closes the cursor on both the early return and the fall-through.
        managedCursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                return it.getInt(it.getColumnIndex("_id"))
            }
        }
        return -1
    }
}
