package com.google.firebase.storage;

import android.app.ActivityThread;
import android.content.Context;

import java.io.File;

/**
 * Replacement for Firebase Storage, whose server can't be had here: files are kept in the app's
 * own files folder, under storage/.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String path) {
        Context context = ActivityThread.currentApplication();
        return new StorageReference(context.getContentResolver(), new File(new File(context.getFilesDir(), "storage"), path));
    }
}
