/*
 * Counts, in the background, the bytes stored under the folder passed as the first argument and
 * hands the total to the page's handler.
 */
package com.example.littleGame.utils;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/** The bytes stored under a folder. */
public class GetFileSizes extends FileTask<Long> {
    public GetFileSizes(CompletionHandler<Long> handler) {
        super(handler);
    }

    @Override
    protected Long doInBackground(String... params) {
        return FileInner.Size(new File(params[0]));
    }
}
