/*
 * Stands in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase here): a
 * path in the database, with no members the app calls.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
