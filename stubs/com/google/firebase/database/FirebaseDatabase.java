// Stand-in for the Firebase Realtime Database client (its server can't be had here): the database is a JSON
// file, named by the system property "firebase.database.file", else stubs/database.json.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
