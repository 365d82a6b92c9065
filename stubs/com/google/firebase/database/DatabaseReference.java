// Stand-in for Firebase's DatabaseReference: a path into the JSON file that FirebaseDatabase names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    /** Reads the file and hands the node at this path to the listener on the main thread, later than the call,
     *  unless the listener has been removed by then. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                JsonElement node;
                try (Reader file = new FileReader(System.getProperty("firebase.database.file", "stubs/database.json"))) {
                    node = JsonParser.parseReader(file);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e));
                    return;
                }
                for (String name : path.split("/")) {
                    if (node == null || !node.isJsonObject()) {
                        node = null;
                        break;
                    }
                    node = node.getAsJsonObject().get(name);
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
