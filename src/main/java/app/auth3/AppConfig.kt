package app.auth3

/**
 * App-wide values kept for the running process. inviteCode holds an invitation code that arrived
 * before the user logged in; the main screen offers it again after login, and a successful bind
 * clears it.
 */
object AppConfig {
    var inviteCode: String = ""
}
