/*
 * Creates seven calendar events, one per day from tomorrow, each running from 09:00 to 10:00 with
 * an alert at its start. They go into a calendar found through CalendarUtils, or into one this
 * code inserts when none is found. After each day the outcome is posted to the view model's
 * mutableHasCalendarData and put under isHasCalendarData, so the last day processed decides the
 * final value.
 */
package app.signin

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import date.DateUtils
import app.util.CalendarUtils
import app.util.IdentityUtil
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从明天起每天为用户添加一个日历事件，一共7个
 *
 * @param title 事件标题
 * @param description 事件描述
 */
class AddCalendarEventCoroutine(val context: Context, val title: String, val description: String, val viewModel: SignInViewModel) {

    suspend operator fun invoke() {
        // Content resolver calls block, so the whole loop runs on the IO dispatcher, and invoke
        // suspends until all seven days are handled.
        withContext(Dispatchers.IO) {
            fun callback(success:Boolean) {
                viewModel.mutableHasCalendarData.postValue(success)
                IdentityUtil.getEditor().putBoolean("isHasCalendarData", success)
            }

            // i counts days ahead of now, and Calendar.add rolls over month and year: from 30
            // June, i = 1 gives 1 July and i = 7 gives 7 July.
            for (i in 1..7) {
                //计算每天的事件的日期
                val day = Calendar.getInstance().apply {
                    time = Date()
                    add(Calendar.DAY_OF_MONTH, i)
                }.time
                var result: String? = try {
                    DateUtils.getFormat("yyyy-MM-dd").format(day)
                } catch (e: Exception) {
                    null
                }
                //计算开始时间
                result += " 09:00"
                // The date string plus " 09:00" is parsed back with the minute pattern, giving the
                // epoch millis of 09:00 that day as the format reads it. A parse failure leaves
                // start at 0.
                val days = DateUtils.getFormat("yyyy-MM-dd HH:mm")
                val start: Long = try {
                    days.parse(result).time
                } catch (e : ParseException) {
                    e.printStackTrace()
                    0
                }

                // The calendar id is looked up again for every day of the loop. A negative value
                // means no usable calendar, and then a new one is inserted.
                var calendarId = CalendarUtils.getCalendarId(context)
                if (calendarId < 0) {
                    val acount = "sampleapp"
                    val accountType = "com.example.sampleapp"

                    val timeZone: TimeZone = TimeZone.getDefault()

                    val value = ContentValues()
                    value.put(CalendarContract.Calendars.ACCOUNT_NAME, acount)
                    value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                    value.put(CalendarContract.Calendars.VISIBLE, 1)
                    value.put(CalendarContract.Calendars.CALENDAR_COLOR, -0xffff01)
                    value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
                    value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
                    value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
                    value.put(CalendarContract.Calendars.OWNER_ACCOUNT, acount)
                    value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

                    // Inserting a calendar requires acting as a sync adapter, so the URI carries
                    // CALLER_IS_SYNCADAPTER along with the same account name and type as the
                    // values.
                    var calendarUri: Uri =
                        CalendarContract.Calendars.CONTENT_URI.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, acount)
                            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build()

                    val result = context.contentResolver.insert(calendarUri, value)
                    // A null insert result counts as a failure. On success the id is fetched again
                    // through CalendarUtils rather than taken from the returned URI.
                    val id: Long = if (result == null) -1 else ContentUris.parseId(result)
                    if (id < 0) {
                        calendarId = -1
                    } else {
                        calendarId = CalendarUtils.getCalendarId(context)
                    }
                }

                if (calendarId < 0) {
                    callback(false)
                    continue
                }

                //事件开始时间和结束时间都为同一天 start-start+1小时

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = start
                val startMillis: Long = calendar.time.time
                // The end is exactly 3,600,000 ms after the start, so a 09:00 start ends at 10:00.
                calendar.timeInMillis = startMillis + 60 * 60 * 1000
                val endMillis: Long = calendar.time.time

                val eventTimeZone: TimeZone = TimeZone.getDefault()
                val event = ContentValues()

                event.put(CalendarContract.Events.TITLE, title)
                event.put(CalendarContract.Events.DESCRIPTION, description)
                event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                event.put(CalendarContract.Events.DTSTART, startMillis)
                event.put(CalendarContract.Events.DTEND, endMillis)
                event.put(CalendarContract.Events.HAS_ALARM, 1)//闹钟
                event.put(CalendarContract.Events.EVENT_TIMEZONE, eventTimeZone.id)

                var uri: Uri? = null
                try {
                    // Any exception from the insert is swallowed and leaves uri null, which the
                    // check below treats as a failure for this day.
                    uri = context.contentResolver.insert(Uri.parse("content://com.android.calendar/events"), event)
                } catch (e : Exception) {
                }
                if (uri == null) {
                    callback(false)
                    continue
                }
                // Success is reported before the reminder is added, so the reminder insert never
                // changes the reported result. An exception from that insert is not caught and
                // ends the loop.
                callback(true)

                val eventId: Long = ContentUris.parseId(uri)
                //事件提醒的设定
                val values = ContentValues()
                values.put(CalendarContract.Reminders.EVENT_ID, eventId)
                //设置超前时间
                values.put(CalendarContract.Reminders.MINUTES, 0)
                //通过Events.HAS_ALARM设置成1，让其有提醒
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                // The reminder is tied to the event by the id parsed from the inserted event's
                // URI, and the returned URI is not checked.
                context.contentResolver.insert(Uri.parse("content://com.android.calendar/reminders"), values)

            }
        }
    }
}
