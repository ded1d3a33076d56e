// Stands in for firebase-auth's PhoneAuthCredential (see FirebaseAuth.java): it proves its phone
// number only when its code is the one issued for its verification id.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public String getProvider() {
        return "phone";
    }

    @Override
    String identity() {
        return PhoneAuthProvider.check(verificationId, smsCode);
    }
}
