/*
 * Abstract Room database that exposes the log DAO, with a volatile shared instance slot so that
 * writes are visible across threads.
 */
package com.norronex.analytics.ushow.db

import logdb.LogDao
import androidx.room.RoomDatabase

abstract class LogsRoomDatabase : RoomDatabase() {

    abstract fun logDao(): LogDao

    companion object {
        @Volatile
        var instance: LogsRoomDatabase? = null
    }
}
