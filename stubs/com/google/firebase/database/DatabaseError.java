package com.google.firebase.database;

/**
 * Replacement for Firebase Realtime Database's error. The in-process tree never cancels a read,
 * so nothing makes one.
 */
public class DatabaseError {
    private String message;

    public String getMessage() {
        return message;
    }
}
