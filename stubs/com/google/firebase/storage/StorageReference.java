package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Replacement for Firebase Storage's reference: a file under the local storage folder.
 */
public class StorageReference {
    private final ContentResolver contentResolver;
    private final File file;

    StorageReference(ContentResolver contentResolver, File file) {
        this.contentResolver = contentResolver;
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(contentResolver, new File(file, path));
    }

    /** Copies the bytes behind uri (content:// or file://) to this reference's file. */
    public UploadTask putFile(Uri uri) {
        return new UploadTask(contentResolver, uri, file);
    }

    /** A file:// URI of the stored copy. */
    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException(file.getPath()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
