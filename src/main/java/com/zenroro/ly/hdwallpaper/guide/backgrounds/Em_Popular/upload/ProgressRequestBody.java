/*
 * Uploads a file as an OkHttp request body and reports progress as a percentage. writeTo copies
 * the file to the sink in 2048-byte chunks and, before each chunk, posts a ProgressUpdate to the
 * main looper. That update turns its byte counts into a percent for the ProgressListener.
 */
package com.zenroro.ly.hdwallpaper.guide.backgrounds.Em_Popular.upload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ProgressRequestBody extends RequestBody {
    public final String content_type;
    public final ProgressListener mListener;
    public final File mFile;
    /**
     * Each argument is null-checked, so a null one throws here rather than later inside writeTo.
     */
    public ProgressRequestBody(File file, String contentType, ProgressListener progressListener) {Intrinsics.checkParameterIsNotNull(file, "mFile");
        Intrinsics.checkParameterIsNotNull(contentType, "content_type");
        Intrinsics.checkParameterIsNotNull(progressListener, "mListener");
        this.mFile = file;
        this.content_type = contentType;
        this.mListener = progressListener;
    }
    @Override
    public long contentLength() {
        return this.mFile.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(this.content_type + "/*");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkParameterIsNotNull(sink, "sink");
        // The length is read again here rather than taken from contentLength, so it reflects the
        // file at the moment writing starts.
        long totalCount = this.mFile.length();
        byte[] buffer = new byte[2048];
        FileInputStream fileInputStream = new FileInputStream(this.mFile);
        try {
            long cursorCount = 0L;
            Handler handler = new Handler(Looper.getMainLooper());
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Posted before cursorCount grows, so each update carries the bytes written before
                // this chunk. For a 5000-byte file read as 2048, 2048 and 904 bytes, the updates
                // report 0, 40 and 81. An empty file breaks out before any post.
                handler.post(new ProgressUpdate(cursorCount, totalCount));
                cursorCount += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            // Runs on normal end and on exception; the sink is not closed here.
            fileInputStream.close();
        }
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    // Reports the upload progress in percent to the listener on the main thread.
    public final class ProgressUpdate implements Runnable {
        public final long bytesWritten;
        public final long totalBytes;
        public ProgressUpdate(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            // Multiplying by 100 before the long division keeps fractions from truncating to 0:
            // 4096 of 5000 gives 409600 / 5000 = 81.
            mListener.onProgress((int) ((this.bytesWritten * 100L) / this.totalBytes));
        }
    }
}
