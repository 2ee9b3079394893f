/*
 * Checks the user agreement call, the device login and the stay-time reports. It does so through
 * the bridge, the server's record of acts and the logs. A listener kept in heard shows which login
 * answers reached a registered callback and how many came back. reports() turns the server's
 * add_userkey_log bodies into sorted short strings and clears the record, so each check sees only
 * reports made after the previous one.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The user agreement, the device login and the usage reports. */
public class LoginTest extends AppTest {
    /**
     * Each answer or error, in the order the listener got them.
     */
    private final List<Object> heard = new ArrayList<>();
    private final HttpResponseCall listener = new HttpResponseCall() {
        @Override
        public void onResponse(Object data) {
            heard.add(data);
        }

        @Override
        public void onError(Exception e) {
            heard.add(e);
        }
    };

    @Test
    public void agreementIsKeptStartsAdsAndLogsInOnce() throws Exception {
        assertEquals("false", call("isConfirmUserAgreement", null));
        // Registered before agreeing so the login that agreeing triggers reaches this listener.
        HttpUtils.registerLoginCallback(listener);
        assertEquals("true", completed("requestPermissions", "{\"agree\":\"1\"}"));
        assertEquals("true", call("isConfirmUserAgreement", null));
        assertTrue(logged("LoggerSelf").contains("agree_xieyi"));
        assertTrue(logged("VivoAdHelper").contains("initSdk"));
        String login = received("yykj_login_android");
        // The userid is the android_id that Phone.start puts in the settings.
        assertTrue(login, login.contains("\"userid\":\"5f2c8e1d9a7b3c40\"") && login.endsWith(",\"version\":\"1.0.6\"}"));
        assertEquals(1, heard.size());

        // The second login answers at once: heard grows to two before any settle.
        HttpUtils.androidLogin(listener);
        assertEquals("a second login answers from memory", 2, heard.size());
        phone.settle();
        // Settling sends no second login act; the server's record is unchanged.
        assertEquals(login, received("yykj_login_android"));
        assertEquals("the registered listener heard the first login only", heard.get(0), heard.get(1));

        // A new Phone drops the in-memory state, so the true below must come from stored
        // preferences.
        phone.front().finish();
        phone.settle();
        phone = new Phone();
        phone.start();
        assertEquals("true", call("isConfirmUserAgreement", null));
    }

    @Test
    public void disagreeingSavesNothingButStillLogsIn() throws Exception {
        // requestPermissions answers true even when the user declines.
        assertEquals("true", completed("requestPermissions", "{\"agree\":\"0\"}"));
        assertEquals("false", call("isConfirmUserAgreement", null));
        assertTrue(logged("LoggerSelf").contains("disagree_xieyi"));
        // Nothing is logged under VivoAdHelper, so the ad SDK is not started.
        assertEquals("", logged("VivoAdHelper"));
        assertTrue(received("yykj_login_android").contains("\"userid\""));
    }

    /**
     * Parses each line of the add_userkey_log record as one report and keeps content, app_type and
     * whether any seconds were stayed. For example,
     * {"content":"onhide","app_type":1,"stayorleave_second":3} becomes "onhide 1 stayed". The list
     * is sorted because reports can arrive in any order.
     */
    private List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (String body : received("add_userkey_log").split("\n")) {
            JSONObject report = JSON.parseObject(body);
            reports.add(report.getString("content") + " " + report.getIntValue("app_type")
                    + (report.getIntValue("stayorleave_second") > 0 ? " stayed" : ""));
        }
        Collections.sort(reports);
        // Cleared so the next call sees only newer reports.
        server.received.clear();
        return reports;
    }

    @Test
    public void leavingAndComingBackReportsTheSecondsStayed() throws Exception {
        // Drops the acts sent at startup.
        server.received.clear();
        // A one-second pause so the reported stay is above zero.
        Thread.sleep(1000);
        call("openMiniGamePlatform", null);
        // the main screen reports in the box-game format and also in the mini-game one
        assertEquals(Arrays.asList("onhide 1 stayed", "onhide 3 stayed", "onshow 1"), reports());
        Thread.sleep(1000);
        call("finishActivity", null);
        assertEquals(Arrays.asList("onhide 1 stayed", "onshow 1", "onshow 3"), reports());
        // Key 144 matches the appId that getAppInfo returns; the two one-second pauses give at
        // least 2.
        assertTrue(phone.front().getSharedPreferences("CountGameTime", 0).getLong("144", 0) >= 2);
        assertTrue(phone.front().getSharedPreferences("PersistenceData", 0).getLong("app_use_time", 0) >= 2);
    }
}
