package com.example.littleGame.utils;

import android.os.AsyncTask;

import wendu.dsbridge.CompletionHandler;

/**
 * A file job of the bridge run in the background, its result handed to the page's handler.
 */
abstract class FileTask<Result> extends AsyncTask<String, Void, Result> {
    private final CompletionHandler<Result> handler;

    /**
     * Only the handler chosen here is ever answered, once per run, from onPostExecute.
     */
    FileTask(CompletionHandler<Result> handler) {
        this.handler = handler;
    }

    @Override
    protected void onPostExecute(Result result) {
        // onPostExecute runs on the main thread, so the page's handler is answered there, even
        // with a null result.
        handler.complete(result);
    }
}
