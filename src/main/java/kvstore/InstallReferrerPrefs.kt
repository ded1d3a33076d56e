package kvstore

import app.kvstore.ReferrerPrefs

/**
 * The Play install referrer as stored in ReferrerPrefs' "growth" store: whether it is still to be
 * fetched (true until the first lookup has answered, whatever the answer) and the referrer itself.
 */
object InstallReferrerPrefs {
    var installReferrerFirstTakeStore: Boolean by ReferrerPrefs.installReferrerFirstTakeStore
    var installReferrerStore: String by ReferrerPrefs.installReferrerStore

    val needFetchReferrer: Boolean get() = installReferrerFirstTakeStore
    val installReferrer: String get() = installReferrerStore
}
