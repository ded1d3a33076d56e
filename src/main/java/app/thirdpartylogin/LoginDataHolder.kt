/*
 * Holds a single mutable, nullable Google sign-in client reference, which stays null until
 * assigned.
 */
package app.thirdpartylogin

class LoginDataHolder {
    var loginData: com.google.android.gms.auth.api.signin.GoogleSignInClient? = null
}
