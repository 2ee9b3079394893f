/*
 * Shows a non-cancelable yes/no dialog on the UI thread of the given activity. The listener is
 * told which button closed it.
 */
package com.example.littleGame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no question; the listener hears the answer.
 */
public class ShowDialog {

    public interface OnBottomClickListener {
        void positive();

        void negative();
    }

    /**
     * context must be an Activity or the cast throws; because the dialog is built on its UI
     * thread, show can be called from any thread.
     */
    public void show(final Context context, final String message, final OnBottomClickListener listener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setCancelable(false) stops back presses and outside taps from closing it, so it
                // closes only through one of its two buttons.
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.positive();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.negative();
                            }
                        })
                        .show();
            }
        });
    }
}
