/*
 * Lists the permission names that a login requests, as one static array.
 */
package app.auth2;

public class LoginPermissions {

    public static final String[] permissions = new String []{
            "public_profile",
            "email"
    };
}
