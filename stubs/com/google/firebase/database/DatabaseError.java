// Stand-in for Firebase's DatabaseError: why the JSON file could not be read or parsed.
package com.google.firebase.database;

public class DatabaseError {
    private final Exception reason;

    DatabaseError(Exception reason) {
        this.reason = reason;
    }

    public Exception toException() {
        return reason;
    }
}
