/*
 * Stands in for Firebase Realtime Database (com.google.firebase:firebase-database), which the
 * registries this build uses do not serve. Only the members the app calls: getInstance and
 * getReference; a reference holds its path and talks to no server.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
