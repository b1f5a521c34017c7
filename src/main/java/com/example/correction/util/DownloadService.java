/*
 * onStartCommand starts the download on OkHttp's threads and returns straight away. A reply is
 * streamed to a file named after the URL's last path segment, and then install() opens the
 * installer. A failed call, a non-2xx reply, a directory that cannot be made or a write error all
 * go to fail(), which shows a toast on the main thread. Both paths end with stopSelf(startId).
 * START_NOT_STICKY keeps the system from restarting the service if it is killed.
 */
package com.example.correction.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file named by the "url" extra into StaticString.SD_PATH + StaticString.DB_HOME,
 * then hands it to the system installer.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final File dir = new File(StaticString.SD_PATH + StaticString.DB_HOME);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For example, ".../upload/apk/correction-1.1.apk" is saved as
                // "correction-1.1.apk".
                File file = new File(dir, Uri.parse(url).getLastPathSegment());
                try (InputStream in = response.body().byteStream()) {
                    // The check sits inside the try-with-resources, so the body stream is closed
                    // on this failure path too.
                    if (!response.isSuccessful() || !(dir.isDirectory() || dir.mkdirs())) {
                        throw new IOException("下载失败");
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // The loop copies 8 KB at a time until read() returns -1 at the end of the
                        // body.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                } catch (IOException e) {
                    fail(startId);
                    return;
                }
                // The installer is only started once the whole file has been written and closed.
                install(file);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void install(File file) {
        // The authority must match a FileProvider declared for this package. The read-permission
        // flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void fail(final int startId) {
        // The callback runs on an OkHttp worker thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                // stopSelf(startId) stops the service only if no later start request has arrived.
                stopSelf(startId);
            }
        });
    }
}
