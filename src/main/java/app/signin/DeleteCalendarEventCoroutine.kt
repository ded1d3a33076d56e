/*
 * Deletes every non-deleted event, in any calendar, whose title equals the given non-empty title.
 * It then reports through the view model and the isHasCalendarData key.
 */
package app.signin

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import app.util.IdentityUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除相应的日历事件
 *
 * @param title 事件标题
 */
class DeleteCalendarEventCoroutine(val context: Context, val title: String, val viewModel: SignInViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            fun callback(success: Boolean) {
                viewModel.mutableHasCalendarData.postValue(success)
                IdentityUtil.getEditor().putBoolean("isHasCalendarData", success)
            }

            val uri = Uri.parse("content://com.android.calendar/events")

            // The query filters only on DELETED. Title matching is done row by row below, and a
            // null cursor is reported as true.
            val cursor = context.contentResolver.query(
                uri, null, " (" + CalendarContract.Events.DELETED + " != 1)", null, null
            )

            if (cursor == null) {
                callback(true)
                return@withContext
            }

            cursor.use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val name = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                        if (!TextUtils.isEmpty(title) && title == name) {
                            //如果有一个事件删除失败，则直接结束，不回调
                            val id: Int = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                            val deleteUri: Uri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), id.toLong())
                            val rows: Int = context.contentResolver.delete(deleteUri, null, null)
                            // A result of -1 leaves the use block at once, so no callback runs.
                            // Otherwise, once every row has been checked, false is posted.
                            if (rows == -1) {
                                return@use
                            }
                        }
                        cursor.moveToNext()
                    }
                    //如果结束循环都没有删除失败，则回调false
                    callback(false)
                }
            }

        }

    }
}
