/*
 * Unlike Firebase Storage, which reports progress repeatedly while uploading, a progress listener
 * here is called at most once, and only if the task has already succeeded.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Replacement for Firebase Storage's task: listeners are told on the main thread, and each add
 * returns the task so that calls chain.
 */
public abstract class StorageTask<T> {
    private final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    private T progress;

    void succeed(T snapshot) {
        progress = snapshot;
        source.setResult(snapshot);
    }

    void fail(Exception e) {
        source.setException(e);
    }

    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public StorageTask<T> addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public StorageTask<T> addOnProgressListener(final OnProgressListener<? super T> listener) {
        if (progress != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(progress);
                }
            });
        }
        return this;
    }
}
