/*
 * Writes text to a file in the background with the given encoding and hands FileInner's success
 * flag to the page's handler.
 */
package com.example.littleGame.utils;

import wendu.dsbridge.CompletionHandler;

/** Writes (path, data, encoding). */
public class WriteFile extends FileTask<Boolean> {
    public WriteFile(CompletionHandler<Boolean> handler) {
        super(handler);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return FileInner.WriteFile(params[0], params[1], params[2]);
    }
}
