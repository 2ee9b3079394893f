/*
 * Each test calls bridge methods as a page would, through AppTest's helpers, then checks the
 * page's answer and the calls the SDK classes logged. The expected logs assume one line per SDK
 * call, written as name[arguments] under the SDK's tag.
 */
package com.example.littleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;

/** Sign-in, payments, share, the mall and the protocol pages. */
public class AccountTest extends AppTest {
    /**
     * The answer each reachable sign-in call should complete with, as no account is signed in.
     */
    private static final String NOT_SIGNED_IN = "{\"status\":\"fail\",\"msg\":\"not signed in\"}";
    private static final String UNPAID = "{\"status\":\"fail\",\"msg\":\"unpaid\"}";
    private static final String SHARE = "{\"title\":\"t\",\"text\":\"x\",\"imgUrl\":\"u\"}";

    @Test
    public void signInReachesEachPlatformsCall() throws Exception {
        for (String platform : new String[]{"1", "4", "5"}) {
            assertEquals(NOT_SIGNED_IN, completed("getAuth", "{\"platformId\":" + platform + "}"));
        }
        // Platform 3 gets a different failure and, as the log below shows, reaches no SDK method.
        assertEquals("{\"msg\":\"undefined login platfrom!!!\",\"status\":\"fail\"}", completed("getAuth", "{\"platformId\":3}"));
        for (String method : new String[]{"miLogin", "miAutoLogin", "oneClickLogin", "logout"}) {
            assertEquals(NOT_SIGNED_IN, completed(method, null));
        }
        // Platforms 1, 4 and 5 log getThirdAuth[1], miLogin[] and huaweiLogin[]; platform 3 adds
        // nothing, then the four direct methods follow in order.
        assertEquals("getThirdAuth[1]\nmiLogin[]\nhuaweiLogin[]\nmiLogin[]\nmiAutoLogin[]\noneClickLogin[]\nlogout[]", logged("SignInSdk"));
    }

    @Test
    public void paymentsAnswerUnpaid() throws Exception {
        // pay carries order_info as JSON text inside the JSON; inner type 1 reaches alipay and
        // type 2 wechatPay, each with the inner order_info.
        assertEquals(UNPAID, completed("pay", "{\"order_info\":\"{\\\"type\\\":\\\"1\\\",\\\"order_info\\\":\\\"a1\\\"}\"}"));
        assertEquals(UNPAID, completed("pay", "{\"order_info\":\"{\\\"type\\\":\\\"2\\\",\\\"order_info\\\":\\\"w1\\\"}\"}"));
        assertEquals(UNPAID, completed("xiaomiPay", "{\"order_info\":\"x1\"}"));
        assertEquals(UNPAID, completed("payWechatApp", "{\"order_info\":\"p1\"}"));
        assertEquals(UNPAID, completed("checkMissOrders", null));
        assertEquals(UNPAID, completed("notifyOrderOver", "{\"order_info\":\"o1\"}"));
        assertEquals("alipay[a1]\nwechatPay[w1]\nxiaomiPay[x1]\nwechatAppPay[p1]\ncheckMissOrders[null]\nnotifyOrderOver[o1]", logged("PaySdk"));
        // The synchronous payResultNotification passes its fields to onEventPurchase in order,
        // count and price as ints.
        call("payResultNotification", "{\"type\":\"t\",\"name\":\"n\",\"id\":\"i\",\"count\":2,\"channel\":\"c\",\"status\":true,\"price\":600}");
        assertEquals("onEventPurchase[t, n, i, 2, c, true, 600]", logged("SocialSdk"));
    }

    @Test
    public void shareStartsTheShareSdkOnceAfterTheAgreement() throws Exception {
        // Before agreeing, share answers false yet still logs openShareBoard; agreeing logs init
        // once, and the later shares do not init again.
        assertEquals("false", completed("share", SHARE));
        completed("requestPermissions", "{\"agree\":\"1\"}");
        completed("share", SHARE);
        completed("share", SHARE);
        assertEquals("openShareBoard[t, x, u]\ninit[]\nopenShareBoard[t, x, u]\nopenShareBoard[t, x, u]", logged("SocialSdk"));
    }

    @Test
    public void mallKeepsItsTimesAndOpensTheMallGame() throws Exception {
        // In seconds, like the stored times; >= leaves room for the clock to move during the call.
        long now = System.currentTimeMillis() / 1000;
        call("openMall", null);
        // Mode 0 is MODE_PRIVATE; the file name comes from app id 100000 and an empty user id.
        SharedPreferences mall = phone.front().getSharedPreferences("LocalStorage_100000_", 0);
        assertTrue(Long.parseLong(mall.getString("updateTime", "0")) >= now);
        assertTrue(Long.parseLong(mall.getString("noticeTime", "0")) >= now);
        assertEquals("opened MiniGamePortrait page file://" + files() + "/games/100000/test.html", phone.events.get(1));
    }

    @Test
    public void protocolPages() throws Exception {
        assertEquals("{\"contact\":\"http://www.protocol-host.example/contact.html\",\"user\":\"http://www.protocol-host.example/service.html\","
                + "\"yinsi\":\"http://www.protocol-host.example/privatet.html\"}", call("getProtocolConfig", null));
        call("showProtocol", "{\"index\":1}");
        // Index 1 is privatet.html in ProtocolWebViewActivity's PAGES order.
        assertEquals("opened ProtocolWebViewActivity page file:///android_asset/protocol/privatet.html", phone.events.get(1));
    }
}
