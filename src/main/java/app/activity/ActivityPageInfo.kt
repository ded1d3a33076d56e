/*
 * Lets an activity supply its own page name and stack name to the activity tracker.
 */
package app.activity

interface ActivityPageInfo {
    val pageName: String
    val stackName: String
}
