package com.google.firebase.auth;

/** Stand-in for the Firebase Authentication failure, carrying its ERROR_* code. */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
