/*
 * Runs the app under Robolectric the way a phone would. The constructor clears the app's static
 * state, start() opens MainGameActivity, and call() sends bridge calls to the front screen's web
 * view. settle() runs the main looper and delayed tasks and follows started and finished
 * activities until things stay quiet. The activity stack and events are shared by open and
 * followActivities: open stops the top screen before adding one, and a finished top screen is
 * stopped and destroyed, with the one below resumed.
 */
package com.example.littleGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.DWebView;

/**
 * Runs the app under Robolectric as a phone would: opens the activities it starts, returns to the
 * one below when one finishes, and lets the main thread, timers and background work run.
 */
public class Phone {
    /**
     * Controllers in opening order; the last one is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** What the phone did: activities opened, finished and returned to. */
    public final List<String> events = new ArrayList<>();
    /**
     * Numbers each call's callback: cb1 for the first call on this Phone, cb2 for the next, and so
     * on.
     */
    private int callbacks;

    /** A fresh app: the app's in-memory state of an earlier run is dropped. */
    public Phone() throws Exception {
        // Clearing each singleton's instance field makes the app build it again.
        for (String name : new String[]{"com.example.littleGame.model.DataManager", "com.example.littleGame.model.PersistenceData",
                "com.example.littleGame.utils.GoToOtherGameManager", "com.example.littleGame.utils.CountGameTime",
                "org.cocos2dx.javascript.ad.AdSdkInterfaceManager", "org.cocos2dx.javascript.service.SdkManager"}) {
            set(Class.forName(name), "instance", null);
        }
        // Login timing and the stored login callback are reset, so a new phone logs in afresh.
        Class<?> http = Class.forName("com.example.littleGame.utils.HttpUtils");
        set(http, "sendTime", 0L);
        set(http, "mAndroidLoginCallBack", null);
        set(Class.forName("com.example.littleGame.game.GameUtil"), "umInited", false);
        set(Class.forName("com.example.littleGame.utils.UUtils"), "_openid", "");
        // The script list is static and outlives a Phone, so it is emptied here.
        RecordingWebView.scripts.clear();
    }

    /**
     * Sets a static field, private ones included; getDeclaredField throws if the class does not
     * declare it.
     */
    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the app on a phone that has its own android_id, as every phone does. */
    public Activity start() {
        // Written before the activity opens, so the app reads this android_id from its first
        // start.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8e1d9a7b3c40");
        open(new Intent(RuntimeEnvironment.getApplication(), MainGameActivity.class));
        return front();
    }

    public Activity front() {
        // Null when every screen has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public DWebView webView() {
        return front().findViewById(R.id.webview);
    }

    /** A page's call through the bridge: its sync answer; async answers reach RecordingWebView.scripts. */
    public String call(String method, String json) {
        // The third call of isGameExist with the runner JSON sends
        // {"data":{"gameid":"runner"},"_dscbstub":"cb3"}; a null or empty json sends "data":null.
        String arg = "{\"data\":" + (json == null || json.isEmpty() ? "null" : json) + ",\"_dscbstub\":\"cb" + (++callbacks) + "\"}";
        // Calls the bridge object registered as _dsbridge directly and returns its sync answer.
        return ((DWebView.PageBridge) shadowOf(webView()).getJavascriptInterface("_dsbridge")).call(method, arg);
    }

    /** Answers the dialog in front. */
    public void answerDialog(boolean yes) {
        // The latest dialog must be an AlertDialog, or the cast throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Lets the app run until it is quiet: main thread tasks, timers, background work, new screens. */
    public void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops after 15 quiet rounds in a row (about 300 ms at 20 ms a round), or after 1000
        // rounds if the app never goes quiet.
        for (int quiet = 0, i = 0; quiet < 15 && i < 1000; i++) {
            boolean busy = !looper.isIdle();
            Duration nextTask = looper.getNextScheduledTaskTime();
            if (busy) {
                // Runs every main-thread task that is already due.
                looper.idle();
            } else if (!nextTask.isZero() && nextTask.toMillis() - SystemClock.uptimeMillis() < 15000) {
                looper.runToNextTask();
                busy = true;
            }
            // Screens opening or finishing also count as activity.
            busy |= followActivities();
            quiet = busy ? 0 : quiet + 1;
            // Real time passes so background threads, such as HTTP calls to the server, can
            // finish.
            Thread.sleep(20);
        }
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        // Drains every started intent, so screens started one after another all open.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
            changed = true;
        }
        // Walks from the top down, so removing an index does not shift entries not yet visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                // Only the top screen is resumed; those below were already paused and stopped by
                // open.
                if (i == stack.size() - 1) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(i);
                events.add("finished " + name(c.get()));
                // After removal, an index equal to the new size means the top screen was removed,
                // so the one below is brought back.
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                    events.add("back to " + name(front()));
                }
                changed = true;
            }
        }
        return changed;
    }

    private void open(Intent intent) {
        // The current top screen is paused and stopped before the new one comes in front.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause().stop();
        }
        for (ActivityController<? extends Activity> c : stack) {
            // A REORDER_TO_FRONT intent moves an existing instance of the class to the top instead
            // of building a new one.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                    && c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                stack.remove(c);
                stack.add(c);
                c.restart().resume();
                events.add("back to " + name(c.get()));
                return;
            }
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, so the screen has loaded its page before the
            // event is recorded.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Records the screen's class and the URL its web view last loaded.
        events.add("opened " + name(front()) + " page " + shadowOf(page(front())).getLastLoadedUrl());
    }

    /** The activity's web view: the bridge's, or the first view of a plain page screen. */
    public static WebView page(Activity activity) {
        View view = activity.findViewById(R.id.webview);
        // Screens without the bridge's view are expected to hold their web view as the first child
        // of the content view.
        return (WebView) (view != null ? view : ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
