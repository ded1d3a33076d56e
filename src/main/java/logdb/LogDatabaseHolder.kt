/*
 * Supplies one shared Room logs database. The database getter reads a lazy value whose
 * initializer, DatabaseFactory, reuses LogsRoomDatabase.instance when it is set. Otherwise it
 * builds a database named logs_database from the App context and stores it back into that field.
 */
package logdb

import android.content.Context
import com.norronex.analytics.ushow.db.LogsRoomDatabase
import com.norronex.toolkit.App
import androidx.room.Room

// Helper class to hold and access database
object LogDatabaseHolder {
    // Lazy initialization - only created when first accessed
    val databaseLazy = lazy(DatabaseFactory)

    @JvmStatic
    val database: LogsRoomDatabase
        get() = databaseLazy.value

    /**
     * Implements the function type so the object itself can be passed to lazy as the initializer.
     */
    object DatabaseFactory : () -> LogsRoomDatabase {
        override fun invoke(): LogsRoomDatabase {
            val companion = LogsRoomDatabase.Companion
            val context: Context = App.INSTANCE
            var database = LogsRoomDatabase.instance
            if (database == null) {
                database = synchronized(companion) {
                    // The application context is used so the database holds no reference to any
                    // Activity.
                    val applicationContext = context.applicationContext
                    val built = Room.databaseBuilder(applicationContext, LogsRoomDatabase::class.java, "logs_database").build()
                    LogsRoomDatabase.instance = built
                    built
                }
            }
            return database
        }
    }
}
