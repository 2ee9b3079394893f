package com.example.littleGame.utils;

import wendu.dsbridge.CompletionHandler;

/** Moves (src, dest), or copies it when made with keepSource; answers dest, or "" when it could not. */
public class RenameFile extends FileTask<String> {
    private final boolean keepSource;

    public RenameFile(CompletionHandler<String> handler) {
        // Without the flag, the source is gone afterwards.
        this(handler, false);
    }

    public RenameFile(CompletionHandler<String> handler, boolean keepSource) {
        super(handler);
        this.keepSource = keepSource;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[1] is the destination. A false result answers "" rather than null, so the page
        // always gets a string.
        return FileInner.Rename(params[0], params[1], keepSource) ? params[1] : "";
    }
}
