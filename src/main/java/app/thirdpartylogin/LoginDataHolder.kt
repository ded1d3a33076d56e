package app.thirdpartylogin

class LoginDataHolder {
    /**
     * Null until assigned, so readers must handle the unset case.
     */
    var loginData: zb.a_2? = null
}
