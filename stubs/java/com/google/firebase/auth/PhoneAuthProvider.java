// Stands in for firebase-auth's PhoneAuthProvider (see FirebaseAuth.java). No SMS is sent here:
// verifyPhoneNumber issues the code the run gives (system property "firebase.auth.sms.code",
// default 123456) under a new verification id and reports it sent; an empty number fails as
// Firebase's own check does.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {
    private static final Map<String, String[]> ISSUED = new ConcurrentHashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        if (options.phoneNumber == null || options.phoneNumber.replace("+", "").trim().isEmpty()) {
            options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
            return;
        }
        String id = UUID.randomUUID().toString();
        ISSUED.put(id, new String[]{options.phoneNumber, System.getProperty("firebase.auth.sms.code", "123456")});
        options.callbacks.onCodeSent(id, new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number a verification id was issued for, when the code matches; else null. */
    static String check(String verificationId, String smsCode) {
        String[] issued = verificationId == null ? null : ISSUED.get(verificationId);
        return issued != null && issued[1].equals(smsCode) ? issued[0] : null;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
