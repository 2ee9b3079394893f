package com.example.littleGame.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import wendu.dsbridge.CompletionHandler;

/** Reads an app file (a path under /data) or a bundled asset; null when it cannot. */
public class ReadFile extends FileTask<String> {
    private final Context context;

    public ReadFile(CompletionHandler<String> handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only paths starting with "/data" are files, read as UTF-8. Anything else, e.g.
            // "platform.html", is looked up among the assets.
            return params[0].startsWith("/data") ? FileInner.ReadFile(params[0], "utf-8")
                    : FileInner.readAssetFile(context, params[0]);
        } catch (IOException e) {
            // Only IOException is caught, and the null then reaches the page's handler.
            Log.e("ReadFile", "read " + params[0], e);
            return null;
        }
    }
}
