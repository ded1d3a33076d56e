package com.norronex.analytics.ushow.db

import logdb.LogDao
import persistence.BaseDatabase

abstract class LogsRoomDatabase : BaseDatabase() {

    abstract fun logDao(): LogDao

    companion object {
        @Volatile
        private var INSTANCE: LogsRoomDatabase? = null
    }
}
