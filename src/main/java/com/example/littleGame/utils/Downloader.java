/*
 * Uses one shared OkHttpClient for every download. Each call is queued asynchronously, the body is
 * streamed into the target file, and the result is posted to the main looper, so the handler
 * always runs on the main thread. Both a network error and a non-2xx status end in
 * complete(handler, "").
 */
package com.example.littleGame.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import wendu.dsbridge.CompletionHandler;

/**
 * Downloads in the background and completes on the main thread with the saved path, or "" when the
 * download failed.
 */
public class Downloader {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** isFile true: path is a folder and the file keeps the URL's name; false: path is the file. */
    public static void addLoadTask(String path, String url, final CompletionHandler<String> handler, boolean isFile) {
        // With isFile true the name is the URL's last path segment, so a download of
        // .../pkg/game.zip into the cache dir becomes <cache>/game.zip.
        final File file = isFile ? new File(path, Uri.parse(url).getLastPathSegment()) : new File(path);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Downloader", "download " + call.request().url(), e);
                complete(handler, "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is turned into an IOException so it takes the same failure
                    // path as a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    FileInner.Save(response.body().byteStream(), file);
                    complete(handler, file.getPath());
                } catch (IOException e) {
                    // Reuses the failure path, so the handler gets "" and the error is logged.
                    onFailure(call, e);
                } finally {
                    // Closed in every case so the connection is released, including after a failed
                    // save.
                    response.close();
                }
            }
        });
    }

    private static void complete(final CompletionHandler<String> handler, final String path) {
        // Posted to the main looper because OkHttp runs these callbacks on its own threads.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(path);
            }
        });
    }
}
