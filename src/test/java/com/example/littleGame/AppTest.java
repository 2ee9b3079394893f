package com.example.littleGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app started on a phone against the game-server stand-in, as the README's start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameServer server;
    protected Phone phone;

    @Before
    public void startApp() throws Exception {
        server = new GameServer();
        phone = new Phone();
        // settle waits until the app is quiet, so every test starts after startup has finished.
        phone.start();
        phone.settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A page's call through the bridge, once the app is quiet again: the sync return's data. */
    protected String call(String method, String json) throws Exception {
        String ret = phone.call(method, json);
        phone.settle();
        // Sync replies are {code, data}. Only data is returned, as a string, "null" when absent.
        return String.valueOf(new JSONObject(ret).opt("data"));
    }

    /** A page's async call, once the app is quiet again: what it completed with, "none" if it did not. */
    protected String completed(String method, String json) throws Exception {
        // Only scripts sent after this call are searched.
        int before = RecordingWebView.scripts.size();
        call(method, json);
        for (String script : RecordingWebView.scripts.subList(before, RecordingWebView.scripts.size())) {
            // An async answer is the script that also deletes its window callback. Its JSON sits
            // between the first "(" and the last ");".
            if (script.contains(";delete window.")) {
                return String.valueOf(new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(");"))).opt("data"));
            }
        }
        return "none";
    }

    /** Every async answer the pages got, JSON's escaped slashes read back. */
    protected String answers() {
        // JSON may write "/" as "\/", and undoing it lets tests compare plain URLs.
        return String.join("\n", RecordingWebView.scripts).replace("\\/", "/");
    }

    /** What was logged under the tag, one call a line. */
    protected String logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return String.join("\n", lines);
    }

    /** The acts the game server received, each "act body". */
    protected String received(String act) {
        List<String> lines = new ArrayList<>();
        for (String line : server.received) {
            // The trailing space keeps act "get" from matching a line starting "getAll".
            if (line.startsWith(act + " ")) {
                lines.add(line.substring(act.length() + 1));
            }
        }
        return String.join("\n", lines);
    }

    protected static String files() {
        return RuntimeEnvironment.getApplication().getFilesDir().getPath();
    }

    /** runMiniGame opens a game only two seconds after the screen's bridge started or last opened one. */
    protected static void waitOpenGameInterval() throws InterruptedException {
        // 2.1 s is just past the two-second gap, with a margin.
        Thread.sleep(2100);
    }
}
