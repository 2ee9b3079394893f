/*
 * Unpacks a zip file into a folder in the background and answers the page's handler with that
 * folder's path, or an empty string on an I/O error.
 */
package com.example.littleGame.utils;

import android.util.Log;

import java.io.IOException;

import wendu.dsbridge.CompletionHandler;

/** Unpacks (zip, folder); answers the folder, or "" when it could not. */
public class Unzip extends FileTask<String> {
    public Unzip(CompletionHandler<String> handler) {
        super(handler);
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            FileInner.Unzip(params[0], params[1]);
            return params[1];
        } catch (IOException e) {
            Log.e("Unzip", "unzip " + params[0], e);
            return "";
        }
    }
}
