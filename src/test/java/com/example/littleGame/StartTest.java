/*
 * Checks what the start leaves behind and the bridge's built-in test calls. It also checks the app
 * and device facts the page can ask for. Sync answers come straight from call(), while async
 * answers are read from the recorded scripts through answers(). The callback names follow Phone's
 * counter.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.littleGame.model.DataManager;

import org.junit.Test;

/** The start, the bridge's self-checks and the app and device facts. */
public class StartTest extends AppTest {

    @Test
    public void startOpensTheMainPageAndFetchesTheCatalog() {
        // The main screen's opening is the only event recorded during startup.
        assertEquals("[opened MainGameActivity page file:///android_asset/index.html]", phone.events.toString());
        assertTrue(received("get_all_yy_games").contains("\"app_id\":485"));
        // The three catalog entries fetched at start make up the navigate list.
        assertEquals(3, DataManager.getInstance().getNavigateList().size());
        assertEquals("hot", DataManager.getInstance().getGameInfo("runner").getType());
    }

    @Test
    public void bridgeSelfChecksAnswerSyncAndAsync() throws Exception {
        // The answer keeps its full-width brackets exactly as the bridge returns them.
        assertEquals("hi［syn call］", call("testSyn", "\"hi\""));
        assertEquals("testNoArgSyn called [ syn call]", call("testNoArgSyn", null));
        // This is the third call, so it answers through cb3; the next two use cb4 and cb5.
        call("testAsyn", "\"hi\"");
        call("testNoArgAsyn", null);
        call("callProgress", null);
        StringBuilder progress = new StringBuilder("cb3({\"code\":0,\"data\":\"hi [ asyn call]\"});delete window.cb3\n"
                + "cb4({\"code\":0,\"data\":\"testNoArgAsyn   called [ asyn call]\"});delete window.cb4");
        // callProgress answers cb5 eleven times, counting from 10 down to 0 and keeping the
        // callback. A last 0 then comes with the delete.
        for (int i = 10; i >= 0; i--) {
            progress.append("\ncb5({\"code\":0,\"data\":").append(i).append("})");
        }
        assertEquals(progress + "\ncb5({\"code\":0,\"data\":0});delete window.cb5", answers());
    }

    @Test
    public void appAndDeviceFacts() throws Exception {
        assertEquals("{\"appVersion\":\"1.0.6\",\"isTest\":false,\"appId\":\"144\"}", call("getAppInfo", null));
        assertEquals("", call("getPushToken", null));
        assertEquals("true", call("isMainGameLaunch", null));
        assertEquals("vivo", call("getCurPlatform", null));
        assertEquals("wx://user", call("getUserDataPath", null));
        assertEquals("false", call("isErgeVersion", null));
        assertEquals("true", call("isAndroidGame", null));
        assertEquals("true", call("isMobileConnected", null));
        assertEquals("false", call("isWifi", null));
        call("setWebGlLost", null);
        // before login the version is not known to be live, so the parent center is plain
        assertEquals("false", call("isOnlineVersion", null));
        assertEquals("1", call("getParentCenterMode", null));
        call("requestPermissions", "{\"agree\":\"1\"}");
        // Agreeing triggers the login, after which the version counts as live and the parent
        // center mode becomes 0.
        assertEquals("true", call("isOnlineVersion", null));
        assertEquals("0", call("getParentCenterMode", null));
        call("updateAppVersionCode", "{\"version_code\":7}");
        call("downloadFile", "{\"url\":\"" + server.host + "/games/runner/game.json\",\"path\":\"wx://user/game.json\"}");
        assertTrue(answers().contains(files() + "/users/144/game.json"));
        // The version code sent earlier is stored as an int in the GameUtil preferences.
        assertEquals("7", String.valueOf(phone.front().getSharedPreferences("GameUtil", 0).getInt("app_version_code", 0)));
    }
}
