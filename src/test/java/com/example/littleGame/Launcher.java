package com.example.littleGame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs MainGameActivity under Robolectric against the game-server stand-in, sends each
 * page call of a file (one a line: a JsApi method name and its JSON argument) through the bridge of
 * the activity in front, and prints what comes back: the sync return, each async answer the page
 * gets, the screens the phone opens and leaves, what the stand-in server received and what the SDK
 * stand-ins were asked. {host} in an argument is the stand-in server's address. "dialog yes" or
 * "dialog no" answers the dialog in front, "click" presses the screen's game button, "back" the
 * phone's back key, "wait MS" lets that much time pass; lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // JUnitCore builds its own Launcher instance, so the calls file path reaches run() through
        // a system property.
        System.setProperty("calls", args[0]);
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every line ran, so scripts can test it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer();
        Phone phone = new Phone();
        phone.start();
        // How much of each growing log has been printed, so each step prints only what is new.
        int events = 0, scripts = 0, received = 0, logs = 0;
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        // The extra pass at i = -1 has no line: it only settles and prints what starting the app
        // produced.
        for (int i = -1; i < lines.size(); i++) {
            String line = i < 0 ? "" : lines.get(i).trim();
            if (i >= 0 && (line.isEmpty() || line.startsWith("#"))) {
                continue;
            }
            String[] words = line.split(" ", 2);
            if (i >= 0) {
                System.out.println("> " + line);
            }
            if (words[0].equals("dialog")) {
                phone.answerDialog(words[1].equals("yes"));
            } else if (words[0].equals("click")) {
                phone.front().findViewById(R.id.game_button).performClick();
            } else if (words[0].equals("back")) {
                phone.front().onBackPressed();
            } else if (words[0].equals("wait")) {
                // Real time passes for background threads; settle below then runs what became due.
                Thread.sleep(Long.parseLong(words[1]));
            } else if (i >= 0) {
                // "\/" is turned back into "/" only to make the output easier to read.
                System.out.println("  returns " + phone.call(words[0], words.length > 1 ? words[1].replace("{host}", server.host) : null).replace("\\/", "/"));
            }
            phone.settle();
            for (; logs < ShadowLog.getLogs().size(); logs++) {
                ShadowLog.LogItem log = ShadowLog.getLogs().get(logs);
                // Only SDK, ad and LoggerSelf tags are printed; other app logs are dropped.
                if (log.tag.endsWith("Sdk") || log.tag.contains("Ad") || log.tag.equals("LoggerSelf")) {
                    System.out.println("  [sdk] " + log.tag + " " + log.msg);
                }
            }
            for (; received < server.received.size(); received++) {
                System.out.println("  [server got] " + server.received.get(received));
            }
            for (; events < phone.events.size(); events++) {
                System.out.println("  [phone] " + phone.events.get(events));
            }
            for (; scripts < RecordingWebView.scripts.size(); scripts++) {
                System.out.println("  answer " + RecordingWebView.scripts.get(scripts).replace("\\/", "/"));
            }
        }
        server.stop();
    }
}
