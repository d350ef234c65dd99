package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Replacement for Firebase Realtime Database's listener of a path's value.
 */
public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
