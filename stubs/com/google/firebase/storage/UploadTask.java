/*
 * The copy runs synchronously on the caller's thread inside the constructor, unlike Firebase
 * Storage's asynchronous network upload, so the task has already finished before any listener is
 * attached.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Replacement for Firebase Storage's upload: copies the bytes at once, then reports progress and
 * success, or a read error to the failure listeners.
 */
public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(ContentResolver contentResolver, Uri uri, File target) {
        try (InputStream in = contentResolver.openInputStream(uri)) {
            target.getParentFile().mkdirs();
            long bytes = Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            succeed(new TaskSnapshot(bytes, bytes));
        } catch (IOException e) {
            fail(e);
        }
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
