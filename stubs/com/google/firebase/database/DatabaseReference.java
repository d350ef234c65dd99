package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement for Firebase Realtime Database's reference: a path in the in-process tree of
 * {@link FirebaseDatabase}. An object is stored as its properties, through Gson.
 */
public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public String getKey() {
        return path.get(path.size() - 1);
    }

    /**
     * Returns nothing here, where Firebase returns a Task; the write and its listener calls finish
     * before this returns.
     */
    public void setValue(Object value) {
        database.write(path, value == null ? null : toTree(GSON.toJsonTree(value)));
    }

    public void removeValue() {
        database.write(path, null);
    }

    /** Tells the listener now, then after each change at, above or under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // Calls the listener at once on the calling thread, whereas Firebase delivers the value
        // later on the main thread.
        listener.onDataChange(database.snapshot(path));
    }

    private static Object toTree(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toTree(entry.getValue()));
            }
            return map;
        }
        return GSON.fromJson(element, Object.class);
    }
}
