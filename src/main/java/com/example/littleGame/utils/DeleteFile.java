/*
 * Background task that deletes params[0] recursively with FileInner.Delete; its result is true
 * when nothing is left at that path.
 */
package com.example.littleGame.utils;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/** Deletes a file or a whole folder. */
public class DeleteFile extends FileTask<Boolean> {
    public DeleteFile(CompletionHandler<Boolean> handler) {
        super(handler);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return FileInner.Delete(new File(params[0]));
    }
}
