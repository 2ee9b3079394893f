/*
 * Drives the box-game calls through the page bridge and checks the results. It looks at the
 * phone's screen events, the game files unpacked under the app's files folder, the acts the server
 * received and the navigate list held by DataManager. Each test starts from the state set up by
 * AppTest. Timing matters: waitOpenGameInterval precedes each runMiniGame that must not be
 * ignored, and phone.call is used where a step must be checked before the phone settles.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.littleGame.model.DataManager;

import java.io.File;

import org.junit.Test;

/** Running box games, leaving them, jumping between them, and the catalog. */
public class GamesTest extends AppTest {
    /**
     * The argument that names the runner game for runMiniGame, isGameExist and downloadGameFile.
     */
    private static final String RUNNER = "{\"gameid\":\"runner\"}";

    /**
     * The newest screen event; it throws if the phone has recorded none.
     */
    private String lastEvent() {
        return phone.events.get(phone.events.size() - 1);
    }

    private String game(String id) {
        // Builds an unclosed JSON object that callers finish with their own fields and a closing
        // brace. For example, game("runner") plus ,"version":"2"} gives an entry whose downUrl is
        // the server's /games/runner.zip.
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"imgurl\":\"\",\"downUrl\":\"" + server.host + "/games/" + id + ".zip\"";
    }

    @Test
    public void runsABoxGameDownloadingOnlyForANewVersion() throws Exception {
        // No runner folder has been unpacked yet at this point.
        assertEquals("false", call("isGameExist", RUNNER));
        waitOpenGameInterval();
        // phone.call does not settle, so the second runMiniGame arrives while the first is still
        // under way.
        phone.call("runMiniGame", RUNNER);
        call("runMiniGame", RUNNER);
        // The two events are the main screen's opening and a single game screen.
        assertEquals("a second runMiniGame within two seconds is ignored", 2, phone.events.size());
        assertEquals("opened MiniGamePortrait page file://" + files() + "/games/runner/test.html", lastEvent());
        assertTrue(new File(files() + "/games/runner/adapter.js").exists());
        assertTrue(received("add_log").contains("\"yy_game_name\":\"runner\""));
        assertEquals("true", call("isGameExist", RUNNER));
        call("backToMainGame", null);
        assertEquals("back to MainGameActivity", lastEvent());

        // A file that only a fresh unpack would remove: it survives a reopen of the same version
        // and disappears when the folder is replaced.
        File marker = new File(files() + "/games/runner/marker");
        assertTrue(marker.createNewFile());
        waitOpenGameInterval();
        call("runMiniGame", RUNNER);
        assertTrue("the same version opens without a new download", marker.exists());
        call("finishActivity", null);
        // Type 1 makes this entry replace the stored one, so runner's version becomes 2 and the
        // next run downloads again.
        call("setNavigateList", "{\"datas\":[" + game("runner") + ",\"version\":\"2\",\"type\":\"1\"}]}");
        waitOpenGameInterval();
        call("runMiniGame", RUNNER);
        // The marker is gone, so the folder was unpacked anew.
        assertFalse(marker.exists());
        assertEquals("opened MiniGamePortrait page file://" + files() + "/games/runner/test.html", lastEvent());
        assertEquals("true", call("isGameExist", RUNNER));
        call("quitApp", null);
        assertEquals("back to MainGameActivity", lastEvent());
    }

    @Test
    public void navigateToAsksFirstAndThePlatformShowsLoading() throws Exception {
        // Carries racer's download entry in list, with version 1 and no type.
        String navigate = "{\"gameid\":\"racer\",\"url\":\"\",\"extraData\":\"\",\"list\":[" + game("racer") + ",\"version\":\"1\"}]}";
        call("navigateTo", navigate);
        // Declining closes the flow and answers cb1 with false; no screen opens.
        phone.answerDialog(false);
        phone.settle();
        assertTrue(answers().endsWith("{\"code\":0,\"data\":false});delete window.cb1"));
        call("navigateTo", navigate);
        phone.answerDialog(true);
        phone.settle();
        // Racer opens in the landscape screen, while runner uses the portrait one.
        assertEquals("opened MiniGameLandscape page file://" + files() + "/games/racer/test.html", lastEvent());
        // The second call's callback, cb2, receives true after the game opened.
        assertTrue(answers().endsWith("{\"code\":0,\"data\":true});delete window.cb2"));

        call("openMiniGamePlatform", null);
        assertEquals("opened StartGameActivity page file:///android_asset/platform.html", lastEvent());
        // Taken from the platform screen before the download starts, so its visibility can be
        // watched across it.
        View loading = phone.front().findViewById(R.id.loading_view);
        // phone.call without settling leaves the download pending, so the loading view is still
        // showing when checked.
        phone.call("downloadGameFile", RUNNER);
        assertEquals(View.VISIBLE, loading.getVisibility());
        phone.settle();
        assertEquals("opened MiniGamePortrait page file://" + files() + "/games/runner/test.html", lastEvent());
        // Hidden again once the game screen has opened.
        assertEquals(View.GONE, loading.getVisibility());
        call("backToGameActivity", null);
        assertEquals("back to MainGameActivity", lastEvent());
    }

    @Test
    public void screenButtonsShowHideAndOpen() throws Exception {
        // Starts hidden until the page asks to show it.
        View random = phone.front().findViewById(R.id.game_button);
        assertEquals(View.GONE, random.getVisibility());
        call("setRandomGameButtonVisible", "{\"visible\":true}");
        assertEquals(View.VISIBLE, random.getVisibility());
        random.performClick();
        phone.settle();
        assertTrue(lastEvent().startsWith("opened MiniGame"));
        // The same id looked up again in whichever screen is now in front after the game opened.
        View center = phone.front().findViewById(R.id.game_button);
        call("setGameCenterButtonVisible", "{\"visible\":true}");
        assertEquals(View.VISIBLE, center.getVisibility());
        center.performClick();
        phone.settle();
        assertEquals("opened StartGameActivity page file:///android_asset/platform.html", lastEvent());
        // Closes the platform screen so the button's screen is in front again for the hide call.
        call("finishActivity", null);
        call("setGameCenterButtonVisible", "{\"visible\":false}");
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void jumpsToAnotherGameWithSceneAndExtra() throws Exception {
        // The full game info comes with the call, so racer opens without asking the server.
        assertEquals("1", completed("runOtherMiniGameByScene", "{\"gameName\":\"racer\",\"scene\":\"s1\",\"extra\":\"e1\","
                + "\"game_name\":\"racer\",\"real_name\":\"Racer\",\"pic_url\":\"p\",\"down_url\":\"" + server.host
                + "/games/racer.zip\",\"version\":\"1\"}"));
        assertEquals("opened MiniGameLandscape page file://" + files() + "/games/racer/test.html", lastEvent());
        // An empty record means no get_yy_game act was sent.
        assertEquals("", received("get_yy_game"));
        assertEquals("{\"scene\":\"s1\",\"extra\":\"e1\"}", call("runExtraInfo", null));
        // The scene and extra are handed out once; a second read gives an empty string.
        assertEquals("", call("runExtraInfo", null));
        assertEquals("true", call("isSubGame", null));

        // Only a name is given, so the game info must come from the server's get_yy_game.
        assertEquals("1", completed("runOtherMiniGameByScene", "{\"gameName\":\"runner\",\"scene\":\"s2\",\"extra\":\"e2\"}"));
        assertEquals("opened MiniGamePortrait page file://" + files() + "/games/runner/test.html", lastEvent());
        assertTrue(received("get_yy_game").contains("\"game_name\":\"runner\""));
        assertEquals(1, DataManager.getInstance().getNavigateList().size());
        // The server answers errcode 1 for a name that is not in the catalog.
        assertEquals("a game the server does not know gets no answer",
                "none", completed("runOtherMiniGameByScene", "{\"gameName\":\"nope\",\"scene\":\"\",\"extra\":\"\"}"));
    }

    @Test
    public void navigateListIsReplacedOnlyByTypedEntries() throws Exception {
        call("setNavigateList", "{\"datas\":[" + game("runner") + ",\"version\":\"1\"}]}");
        // An entry without a type leaves the three catalog entries as they were.
        assertEquals(3, DataManager.getInstance().getNavigateList().size());
        call("setNavigateList", "{\"datas\":[" + game("runner") + ",\"version\":\"3\",\"type\":\"1\"}]}");
        // A typed entry replaces runner's stored info, version included.
        assertEquals("3", DataManager.getInstance().getGameInfo("runner").getVersion());
        // The new list is also written to the PersistenceData preferences under navigate_list.
        assertTrue(phone.front().getSharedPreferences("PersistenceData", 0).getString("navigate_list", "").contains("\"version\":\"3\""));
    }
}
