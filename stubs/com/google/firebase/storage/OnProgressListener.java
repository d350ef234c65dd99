package com.google.firebase.storage;

import androidx.annotation.NonNull;

/**
 * Replacement for Firebase Storage's progress listener.
 */
public interface OnProgressListener<T> {
    void onProgress(@NonNull T snapshot);
}
