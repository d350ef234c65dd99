package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement for Firebase Realtime Database, whose server can't be had here: one in-process tree
 * of values (nested maps of strings, numbers and booleans), kept while the app's process lives,
 * with the listeners that watch its paths.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private long lastPushTime;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<>(Arrays.asList(path.split("/"))));
    }

    /** A key that sorts after every key pushed before it, as Firebase's time-based keys do. */
    String pushKey() {
        // The keys here are a dash and 19 digits; Firebase's push keys are 20 characters that mix
        // a timestamp with random characters.
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return String.format("-%019d", lastPushTime);
    }

    DataSnapshot snapshot(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(path.get(path.size() - 1), copy(node));
    }

    /** Puts value at path (null removes it, and parents left empty), then tells the watchers. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new TreeMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
        // Watchers are called synchronously inside write, whereas Firebase raises value events
        // later on the main thread.
        for (Watch watch : new ArrayList<>(watches)) {
            if (overlaps(watch.path, path)) {
                watch.listener.onDataChange(snapshot(watch.path));
            }
        }
    }

    void watch(List<String> path, ValueEventListener listener) {
        watches.add(new Watch(path, listener));
        listener.onDataChange(snapshot(path));
    }

    void unwatch(ValueEventListener listener) {
        watches.removeIf(watch -> watch.listener == listener);
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static class Watch {
        final List<String> path;
        final ValueEventListener listener;

        Watch(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
