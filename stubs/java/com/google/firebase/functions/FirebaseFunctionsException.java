package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/** Stand-in for a callable function's error (not served here). */
public class FirebaseFunctionsException extends FirebaseException {

    /**
     * Firebase defines many more codes than NOT_FOUND.
     */
    public enum Code { NOT_FOUND }

    private final Code code;

    FirebaseFunctionsException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
