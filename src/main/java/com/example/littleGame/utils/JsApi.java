/*
 * Exposes native Android services to JavaScript running in a web view through a script bridge.
 * Each @JavascriptInterface method takes a JSON object (cast to org.json JSONObject) and either
 * returns a value at once or replies later through a dsbridge CompletionHandler. File paths sent
 * from script are resolved by GameUtil.parseRealPath first: resolved paths starting with "/data"
 * go to the file system through FileInner, and other paths go to app assets. Slow file work runs
 * in task classes that complete the handler. Login, payment, sharing and screen changes are passed
 * to the hosting activity, so most methods cast the shared context to an activity type. mGameUtil
 * must have been set by update() before any path method runs.
 */
package com.example.littleGame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.littleGame.BaseActivity;
import com.example.littleGame.MainGameActivity;
import com.example.littleGame.MiniGameLandscape;
import com.example.littleGame.MiniGamePortrait;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameManager;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.model.PayInfo;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.ui.ShowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AllAppTask;
import org.cocos2dx.javascript.LoggerSelf;
import org.cocos2dx.javascript.ProtocolWebViewActivity;
import org.cocos2dx.javascript.service.SdkManager;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * One instance serves a single host context, and every bridge call shares its three fields. Any
 * method that casts mContext throws ClassCastException when the host is not of the expected
 * activity type.
 */
public class JsApi {

    /**
     * Time in milliseconds of the last launch runMiniGame accepted, or of construction.
     * runMiniGame uses it to ignore repeated calls that come within 2 seconds.
     */
    private long preOpenTime;
    Context mContext;
    /**
     * Taken from the host BaseActivity. It stays null for any other context, so every method that
     * uses it would throw NullPointerException there.
     */
    GameUtil mGameUtil;

    public JsApi(Context mContext) {
        // Starting the clock at construction means runMiniGame also ignores calls made during the
        // first 2 seconds of this bridge's life.
        this.preOpenTime = System.currentTimeMillis();
        this.mContext = mContext;
        update();
    }


    /**
     * Re-reads GameUtil from the host. Call it again whenever the activity replaces its GameUtil.
     * For a context that is not a BaseActivity, the previous value is kept unchanged.
     */
    public void update() {
        if (mContext instanceof BaseActivity) {
            mGameUtil = ((BaseActivity) mContext).getGameUtil();
        }
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        // String concatenation turns a null msg into the text "null" followed by the suffix.
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> handler) {
        handler.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public void testNoArgAsyn(Object msg, final CompletionHandler<String> handler) {
        // Ignores msg and completes the call with a fixed string.
        handler.complete("testNoArgAsyn   called [ asyn call]");
    }


    public String testNever(Object msg) throws JSONException {
        return ((JSONObject) msg).getString("msg") + "[ never call]";
    }

    @JavascriptInterface
    public String testNoArgSyn(Object msg) throws JSONException {
        // Ignores msg and returns a fixed string.
        return "testNoArgSyn called [ syn call]";
    }

    @JavascriptInterface
    public void callProgress(Object msg, final CompletionHandler<Integer> handler) {
        // Runs for 11000 ms with a tick every 1000 ms. Each tick sends the current counter as
        // progress and then lowers it, so progress goes 10, 9, 8 and so on. The call ends when
        // complete(0) fires.
        CountDownTimer mTimer = new CountDownTimer(11000, 1000) {
            // The counter belongs to this timer instance, so each callProgress call counts down on
            // its own.
            int i = 10;

            @Override
            public void onTick(long millisUntilFinished) {
                handler.setProgressData(i--);
            }

            @Override
            public void onFinish() {
                handler.complete(0);
            }
        };
        mTimer.start();
    }

    @JavascriptInterface
    public String readFileSync(Object msg) throws JSONException, IOException {
        String name = ((JSONObject) msg).getString("name");

        name = mGameUtil.parseRealPath(name);
        Log.w("READFILE", "readFileSync  name: " + name);

        String ret = "";
        // Resolved paths under "/data" are read from disk as UTF-8. Any other path is first turned
        // into an asset path by createAssetsReadPath and then read from the APK assets.
        if (name.startsWith("/data")) {
            ret = FileInner.ReadFile(name, "utf-8");
        } else {
            name = mGameUtil.createAssetsReadPath(name);
            ret = FileInner.readAssetFile(mContext, name);
        }
        return ret;
    }

    @JavascriptInterface
    public void readFile(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String name = ((JSONObject) msg).getString("name");
        String encoding = ((JSONObject) msg).getString("encoding");

        name = mGameUtil.parseRealPath(name);
        Log.w("READFILE", "readFile  name: " + name);

        // Uses the same rule as readFileSync. Non-"/data" paths are rewritten for assets, while
        // disk paths are passed unchanged to the background ReadFile task.
        if (name.startsWith("/data") == false) {
            name = mGameUtil.createAssetsReadPath(name);
        }
        new ReadFile(handler, mContext).execute(name);
    }

    @JavascriptInterface
    public void downloadFile(Object msg, final CompletionHandler<String> handler) throws JSONException {

        String url = ((JSONObject) msg).getString("url");
        String path = ((JSONObject) msg).getString("path");
        boolean isFile = true;

        // An empty target path falls back to the virtual cache location before it is resolved.
        if (path.equals("")) {
            path = "wx://cache";
        }
        path = mGameUtil.parseRealPath(path);
        // For URLs that contain no ".zip", the code checks whether the last path segment has a dot
        // that is not its final character. For example, ".../img/a.png" matches: isFile becomes
        // false and the URL gets "?v=" plus the app version code. ".../dir" has no dot, and
        // ".../name." ends in its dot, so both keep isFile true and the URL unchanged.
        if (url.indexOf(".zip") == -1) {
            int i = path.lastIndexOf("/") + 1;
            i = path.indexOf(".", i);
            if (i != -1 && i != (path.length() - 1)) {
                isFile = false;
                url = url + "?v=" + mGameUtil.getAppVersionCode();
            }
        }
        // Downloader queues the download and completes the handler itself.
        Downloader.addLoadTask(path, url, handler, isFile);
    }

    @JavascriptInterface
    public void downloadGameFile(Object msg) throws JSONException {
        ((StartGameActivity) mContext).showLoadingView(msg);
    }


    @JavascriptInterface
    public void saveFile(Object msg, final CompletionHandler<String> handler) throws JSONException, IOException {
        String srcPath = ((JSONObject) msg).getString("srcPath");
        String destPath = ((JSONObject) msg).getString("destPath");

        srcPath = mGameUtil.parseRealPath(srcPath);
        destPath = mGameUtil.parseRealPath(destPath);
        new RenameFile(handler).execute(srcPath, destPath);
    }

    @JavascriptInterface
    public void copyFile(Object msg, final CompletionHandler<String> handler) throws JSONException, IOException {
        String srcPath = ((JSONObject) msg).getString("srcPath");
        String destPath = ((JSONObject) msg).getString("destPath");

        srcPath = mGameUtil.parseRealPath(srcPath);
        destPath = mGameUtil.parseRealPath(destPath);
        new RenameFile(handler, true).execute(srcPath, destPath);
    }

    @JavascriptInterface
    public boolean fileExists(Object msg) throws JSONException {
        String fileName = ((JSONObject) msg).getString("fileName");
        String path = mContext.getFilesDir().getPath() + "/users/" + mGameUtil.getAppId();
        return FileInner.Exists(path + "/" + fileName);
    }


    @JavascriptInterface
    public void writeFile(Object msg, final CompletionHandler<Boolean> handler) throws JSONException, IOException {
        String path = ((JSONObject) msg).getString("path");
        String data = ((JSONObject) msg).getString("data");
        String encoding = ((JSONObject) msg).getString("encoding");

        path = mGameUtil.parseRealPath(path);
        new WriteFile(handler).execute(path, data, encoding);
    }

    @JavascriptInterface
    public Boolean writeFileSync(Object msg) throws JSONException {
        String path = ((JSONObject) msg).getString("path");
        String data = ((JSONObject) msg).getString("data");
        String encoding = ((JSONObject) msg).getString("encoding");

        path = mGameUtil.parseRealPath(path);
        return FileInner.WriteFile(path, data, encoding);
    }

    @JavascriptInterface
    public void deleteFile(Object msg, final CompletionHandler<Boolean> handler) throws JSONException {
        String name = ((JSONObject) msg).getString("name");
        name = mGameUtil.parseRealPath(name);
        new DeleteFile(handler).execute(name);
    }

    @JavascriptInterface
    public void getFileSizes(Object msg, final CompletionHandler<Long> handler) throws JSONException {
        String path = mContext.getFilesDir().getPath() + "/games";
        new GetFileSizes(handler).execute(path);
    }

    @JavascriptInterface
    public void delMemorys(Object msg, final CompletionHandler<Boolean> handler) throws JSONException {
        String path = mContext.getFilesDir().getPath() + "/games";
        new DeleteFile(handler).execute(path);
    }

    @JavascriptInterface
    public boolean makeDir(Object msg) throws JSONException {
        String path = ((JSONObject) msg).getString("path");
        path = mGameUtil.parseRealPath(path);
        return FileInner.MakeDir(path);
    }

    @JavascriptInterface
    public boolean exists(Object msg) throws JSONException {
        String name = ((JSONObject) msg).getString("name");
        name = mGameUtil.parseRealPath(name);
        boolean ret = false;
        // Disk paths are checked with FileInner. Other paths are passed to existAssets as
        // resolved, without the createAssetsReadPath rewrite that the read methods apply.
        if (name.startsWith("/data")) {
            ret = FileInner.Exists(name);
        } else {
            ret = mGameUtil.existAssets(name);
        }
        return ret;
    }

    @JavascriptInterface
    public void unzip(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String srcPath = ((JSONObject) msg).getString("srcPath");
        String destPath = ((JSONObject) msg).getString("destPath");

        srcPath = mGameUtil.parseRealPath(srcPath);
        destPath = mGameUtil.parseRealPath(destPath);
        new Unzip(handler).execute(srcPath, destPath);
    }


    @JavascriptInterface
    public String getRealPath(Object msg) throws JSONException {
        String path = ((JSONObject) msg).getString("path");
        return mGameUtil.parseRealPath(path);
    }


    @JavascriptInterface
    public void runMiniGame(Object msg) throws JSONException {
        long curTime = System.currentTimeMillis();
        long diff_time = curTime - this.preOpenTime;
        if (diff_time > 2000) {
            String gameid = ((JSONObject) msg).getString("gameid");
            if (this.mContext instanceof Activity) {

                final Activity activity = (Activity) this.mContext;
                if (!activity.isFinishing()) {
                    // GameManager is built and run on the UI thread because this method is called
                    // on a bridge thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameManager mGame = new GameManager(activity, gameid);
                            mGame.setGameHistory(gameid);
                            mGame.runGame();
                        }
                    });
                }
            }

            // The clock is reset even when no launch was posted because the context is not an
            // Activity or is finishing.
            this.preOpenTime = System.currentTimeMillis();
        }


    }

    @JavascriptInterface
    public boolean isGameExist(Object msg) throws JSONException {
        String gameid = ((JSONObject) msg).getString("gameid");
        String localVersion = mGameUtil.getGameVersion(gameid);
        String nVersion = DataManager.getInstance().getGameInfo(gameid).getVersion();
        boolean exist = true;

        // A missing local version, or one that differs from the catalog version, counts as not
        // installed. It also clears that game's folder as a side effect. A matching version still
        // needs games/<gameid>/test.html to be present.
        if ((localVersion == null || localVersion.length() == 0) || !localVersion.equals(nVersion)) {
            exist = false;
            mGameUtil.clearGamePath(gameid);
        } else {
            String path = mContext.getFilesDir().getPath() + "/games/" + gameid + "/" + "test.html";
            exist = FileInner.Exists(path);
        }

        return exist;
    }

    //skip to a new game
    @JavascriptInterface
    public void navigateTo(Object msg, final CompletionHandler<Boolean> handler) throws JSONException {
        JSONObject params = (JSONObject) msg;

        final String appId_ = (String) params.get("gameid");

        final String url = (String) params.get("url");

        if (!params.isNull("path")) {
            String path = (String) params.get("path");
        }
        // getString throws JSONException when "extraData" is missing, even though the value is not
        // used afterwards.
        String extraData = ((JSONObject) msg).getString("extraData");


        String gameListJson = params.getString("list");
        // fastjson maps each array element onto a GameInfo bean.
        List<GameInfo> list = JSONArray.parseArray(gameListJson, GameInfo.class);
        DataManager.getInstance().setGameList(list);

        // Shows a confirm dialog whose Chinese text asks whether to jump to the new game. The
        // callbacks below run when a button is pressed.
        new ShowDialog().show(mContext, "是否跳转到新的游戏", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                GameManager mGame = new GameManager(JsApi.this.mContext, appId_);
                mGame.setGameHistory(appId_);
                mGame.runGame();
                handler.complete(true);
            }

            @Override
            public void negative() {
                handler.complete(false);
            }
        });

    }

    @JavascriptInterface
    public void quitApp(Object msg) {
        mGameUtil.quitApp();
    }

    @JavascriptInterface
    public void share(Object msg, final CompletionHandler<Boolean> handler) throws JSONException {
        Context applicationContext = mContext.getApplicationContext();
        GameUtil.checkIsNeedInitUM(applicationContext);

        final String title = (String) ((JSONObject) msg).get("title");
        final String text = (String) ((JSONObject) msg).get("text");
        final String imgUrl = (String) ((JSONObject) msg).get("imgUrl");

        ((BaseActivity) mContext).openShareBoard(title, text, imgUrl, handler);
    }

    @JavascriptInterface
    public void getAuth(Object msg, final CompletionHandler<String> handler) throws JSONException {
        // The cast needs an integer JSON value.
        int platformId = (int) ((JSONObject) msg).get("platformId");

        BaseActivity ba = (BaseActivity) this.mContext;
        // Routing by id: any value below 3 goes to getThirdAuth, 4 goes to miLogin and 5 goes to
        // huaweiLogin. Id 3, and every id above 5, gets a failure reply.
        if (platformId < 3) {
            ba.getThirdAuth(platformId, handler);
        } else if (platformId == 4) {
            ba.miLogin(handler);
        } else if (platformId == 5) {
            ba.huaweiLogin(handler);
        } else {
            // The failure reply is a JSON string with "status" set to "fail" and an explanatory
            // "msg", sent through the same handler.
            Map<String, Object> params = new HashMap<>();
            params.put("status", "fail");
            params.put("msg", "undefined login platfrom!!!");
            String jsonString = JSON.toJSONString(params);
            handler.complete(jsonString);
        }
    }


    @JavascriptInterface
    public void logout(Object msg, final CompletionHandler<String> handler) {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.logout(handler);
    }

    @JavascriptInterface
    public void oneClickLogin(Object msg, final CompletionHandler<String> handler) throws JSONException {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.oneClickLogin(handler);
    }


    @JavascriptInterface
    public void miLogin(Object msg, final CompletionHandler<String> handler) throws JSONException {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.miLogin(handler);
    }

    @JavascriptInterface
    public void miAutoLogin(Object msg, final CompletionHandler<String> handler) throws JSONException {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.miAutoLogin(handler);
    }


    @JavascriptInterface
    public void xiaomiPay(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String paramString = ((JSONObject) msg).getString("order_info");
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.xiaomiPay(paramString, handler);
    }


    @JavascriptInterface
    public void pay(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String paramString = ((JSONObject) msg).getString("order_info");

        PayInfo payInfo = JSON.parseObject(paramString, PayInfo.class);
        // Type "1" sends only the nested order_info string to ReflectionCallUtil.alipay. Every
        // other type hands the whole PayInfo to the host's wechatPay.
        if (payInfo.getType().equals("1")) {//alipay

            String order_info = payInfo.getOrder_info();
            ReflectionCallUtil.alipay((BaseActivity) this.mContext, order_info, handler);


        } else {//wechatPay
            BaseActivity ba = (BaseActivity) this.mContext;
            ba.wechatPay(payInfo, handler);

        }

    }


    @JavascriptInterface
    public void checkMissOrders(Object msg, final CompletionHandler<String> handler) throws JSONException {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.checkMissOrders(handler);
    }


    @JavascriptInterface
    public void notifyOrderOver(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String orderid = ((JSONObject) msg).getString("order_info");
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.notifyOrderOver(orderid, handler);
    }


    @JavascriptInterface
    public String getPushToken(Object msg) {
        String token = DataManager.getInstance().getPushToken();
        Log.e("PUSH", "getPushToken: " + token);
        return token;
    }

    @JavascriptInterface
    public void payWechatApp(Object msg, final CompletionHandler<String> handler) throws JSONException {
        String paramString = ((JSONObject) msg).getString("order_info");
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.wechatAppPay(paramString, handler);
    }

    @JavascriptInterface
    public void openMall(Object msg) throws JSONException {
        LocalStorageHelp ls = LocalStorageHelp.getInstance(mContext, "100000", mGameUtil.getUserId());
        ls.setItem("updateTime", String.valueOf(new Date().getTime() / 1000));
        ls.setItem("noticeTime", String.valueOf(new Date().getTime() / 1000));
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.openCommonMall();
    }

    @JavascriptInterface
    public void openMiniGamePlatform(Object msg) throws JSONException {
        final BaseActivity activity = (BaseActivity) this.mContext;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent intent = new Intent(activity, StartGameActivity.class);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void backToGameActivity(Object msg) throws JSONException {
        BaseActivity activity = (BaseActivity) this.mContext;
        activity.backToGameActivity();
    }

    @JavascriptInterface
    public void setNavigateList(Object msg) throws JSONException {
        List<Map<String, String>> parseGameList = new ArrayList<Map<String, String>>();
        org.json.JSONArray list = ((JSONObject) msg).getJSONArray("datas");
        int size = list.length();
        for (int i = 0; i < size; ++i) {
            Map<String, String> parseGameMap = (Map) JSON.parse(list.get(i).toString());
            if (!parseGameMap.containsKey("type")) return;
            parseGameList.add(parseGameMap);
        }

        if (parseGameList.size() > 0) {
            PersistenceData.getInstance().setNavigateList(JSON.toJSONString(parseGameList));
            DataManager.getInstance().setNavigateList(parseGameList);
        }
    }


    @JavascriptInterface
    public void payResultNotification(Object msg) throws JSONException {
        String type = ((JSONObject) msg).getString("type");
        String name = ((JSONObject) msg).getString("name");
        String id = ((JSONObject) msg).getString("id");
        int count = ((JSONObject) msg).getInt("count");
        String channel = ((JSONObject) msg).getString("channel");
        Boolean status = ((JSONObject) msg).getBoolean("status");
        int price = ((JSONObject) msg).getInt("price");
        ReflectionCallUtil.onEventPurchase(type, name, id, count, channel, status, price);
    }

    @JavascriptInterface
    public void updateAppVersionCode(Object msg) throws JSONException {
        int versionCode = ((JSONObject) msg).getInt("version_code");
        mGameUtil.setAppVersionCode(versionCode);
    }

    @JavascriptInterface
    public String getAppInfo(Object msg) throws JSONException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appId", "144");
        params.put("appVersion", "1.0.6");
        params.put("isTest", false);
        return JSON.toJSONString(params);
    }

    @JavascriptInterface
    public void finishActivity(Object msg) throws JSONException {
        BaseActivity ba = (BaseActivity) this.mContext;
        ba.finish();
    }

    @JavascriptInterface
    public boolean isMobileConnected(Object msg) throws JSONException {
        return this.mGameUtil.isMobileConnected();
    }

    @JavascriptInterface
    public boolean isWifi(Object msg) throws JSONException {
        return this.mGameUtil.isWifi();
    }


    @JavascriptInterface
    public void setWebGlLost(Object msg) throws JSONException {
        this.mGameUtil.setWebGlLost(true);
    }

    @JavascriptInterface
    public void showProtocol(Object msg) throws JSONException {
        int protocolType = ((JSONObject) msg).getInt("index");

        final BaseActivity ba = (BaseActivity) this.mContext;
        if (ba != null && !ba.isFinishing()) {
            ba.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(ba, ProtocolWebViewActivity.class);
                        intent.putExtra("protocolType", protocolType);
                        ba.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public boolean isMainGameLaunch(Object msg) throws JSONException {
        Activity ba = (Activity) this.mContext;
        String className = ba.getLocalClassName();
        if (className.indexOf("MainGameActivity") >= 0) {
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public boolean isOnlineVersion(Object msg) throws JSONException {
        return GameUtil.isOnlineVersion();
    }


    @JavascriptInterface
    public void requestPermissions(Object msg, final CompletionHandler<String> handler) throws JSONException {

        if (mContext == null || !(mContext instanceof Activity)) {
            return;
        }

        String hasAgree = ((JSONObject) msg).getString("agree");

        // Logs an agree step only for exactly "1"; every other value logs the disagree step.
        if (hasAgree.compareTo("1") == 0) {
            LoggerSelf.LogStep("agree_xieyi");
        } else {
            LoggerSelf.LogStep("disagree_xieyi");
        }

        // Only agreement saves the agreement status and starts the SDK set-up that depends on it.
        // The login call and the "true" reply below run whatever the answer was.
        if (!TextUtils.isEmpty(hasAgree) && hasAgree.equals("1")) {
            PersistenceData.getInstance().saveUserAgreementStaus();
            AllAppTask.InitAdSkdAfterXieyi((Activity) mContext);
        }

        HttpUtils.androidLogin(null);
        handler.complete("true");
    }

    @JavascriptInterface
    public String getProtocolConfig(Object msg) throws JSONException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user", "http://www.protocol-host.example/service.html");
        params.put("yinsi", "http://www.protocol-host.example/privatet.html");
        params.put("contact", "http://www.protocol-host.example/contact.html");
        return JSON.toJSONString(params);
    }


    /**
     * Always false; getParentCenterMode relies on it.
     */
    public boolean isOPPOGameVersion() {
        return false;
    }

    public boolean isMomoyuVersion() {

        return false;
    }

    public boolean isBBGVersion() {
        return false;
    }

    /**
     * True only when the build is online and the server ad config "dc_a_gamecenter" equals exactly
     * 1.
     */
    public boolean isOnlineAndOPPOGameVersion() {
        if (GameUtil.isOnlineVersion() && DataManager.getInstance().getServerAdConfig("dc_a_gamecenter") == 1) {
            return true;
        }
        return false;
    }


    @JavascriptInterface
    public int getParentCenterMode(Object msg) throws JSONException {
        if (!GameUtil.isOnlineVersion() || SdkManager.getInstance().isXiaomiAd()) {
            return 1;
        }

        if (isMomoyuVersion() || isOPPOGameVersion()) {
            return 2;
        } else if (isBBGVersion()) {
            return 3;
        }

        return 0;
    }

    @JavascriptInterface
    public String runExtraInfo(Object msg) throws JSONException {

        if (mGameUtil.getAppId().compareTo(GoToOtherGameManager.getInstance().getNextGameName()) == 0) {
            mGameUtil.setSubGame(true);
            JSONObject json = new JSONObject();
            json.putOpt("scene", GoToOtherGameManager.getInstance().getNextGameScene());
            json.putOpt("extra", GoToOtherGameManager.getInstance().getNextGameExtra());
            String extraInfo = json.toString();
            GoToOtherGameManager.getInstance().clearNextGameInfo();
            return extraInfo;
        }
        return "";
    }

    @JavascriptInterface
    public void runOtherMiniGameByScene(Object msg, final CompletionHandler<String> callback) throws JSONException {
        JSONObject params = (JSONObject) msg;
        final String gameName = params.getString("gameName");
        String scene = params.getString("scene");
        String extra = params.getString("extra");
        GoToOtherGameManager.getInstance().setNextGameInfo(gameName, scene, extra);

        // use the passed game data when all of it is given, otherwise fetch it by name
        if (!params.optString("game_name").isEmpty() && !params.optString("real_name").isEmpty()
                && !params.optString("pic_url").isEmpty() && !params.optString("down_url").isEmpty()
                && !params.optString("version").isEmpty()) {
            // optString gives "" for a missing key, so leaving out any one of the five fields
            // sends the call to the fetch-by-name branch below.
            GoToOtherGameManager.getInstance().getGameDataLocal(params.optString("game_name"),
                    params.optString("real_name"), params.optString("pic_url"),
                    params.optString("down_url"), params.optString("version"), new HttpResponseCall() {
                @Override
                public void onResponse(Object result) {
                    if (JsApi.this.mContext instanceof Activity) {
                        final Activity activity = (Activity) JsApi.this.mContext;
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.complete("1");
                                    GameManager mGame = new GameManager(activity, gameName);
                                    mGame.setGameHistory(gameName);
                                    mGame.runGame();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    callback.complete("0");
                }
            });
        } else {
            // Fetch-by-name path; its success and error handling are the same as the branch above.
            GoToOtherGameManager.getInstance().getGameData(gameName, new HttpResponseCall() {
                @Override
                public void onResponse(Object result) {
                    if (JsApi.this.mContext instanceof Activity) {
                        final Activity activity = (Activity) JsApi.this.mContext;
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.complete("1");
                                    GameManager mGame = new GameManager(activity, gameName);
                                    mGame.setGameHistory(gameName);
                                    mGame.runGame();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    callback.complete("0");
                }
            });
        }
    }

    @JavascriptInterface
    public boolean isSubGame(Object msg) throws JSONException {
        return mGameUtil.isSubGame();
    }


    @JavascriptInterface
    public void backToMainGame(Object msg) throws JSONException {
        final Activity activity = (Activity) this.mContext;
        // On API 21 and above, finishAndRemoveTask also removes the task from the recent-apps
        // list. Older versions only finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAndRemoveTask();
        } else {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void setRandomGameButtonVisible(Object msg) throws JSONException {
        boolean visible = ((JSONObject) msg).getBoolean("visible");
        if (this.mContext instanceof MainGameActivity) {
            final MainGameActivity mActivity = (MainGameActivity) this.mContext;
            if (!mActivity.isFinishing()) {
                mActivity.homeBtnVisible(visible);
            }
        }
    }

    @JavascriptInterface
    public void setGameCenterButtonVisible(Object msg) throws JSONException {
        boolean visible = ((JSONObject) msg).getBoolean("visible");
        if (this.mContext instanceof MiniGamePortrait) {
            final MiniGamePortrait mActivity = (MiniGamePortrait) this.mContext;
            if (!mActivity.isFinishing()) {
                mActivity.setRandomBtnVisible(visible);
            }
        } else if (this.mContext instanceof MiniGameLandscape) {
            final MiniGameLandscape mActivity = (MiniGameLandscape) this.mContext;
            if (!mActivity.isFinishing()) {
                mActivity.setRandomBtnVisible(visible);
            }
        }
    }


    @JavascriptInterface
    public boolean isConfirmUserAgreement(Object msg) throws JSONException {
        return PersistenceData.getInstance().isConfirmUserAgreement();
    }

    @JavascriptInterface
    public void quietDownload(Object msg) throws JSONException {

    }

    @JavascriptInterface
    public void silentLogin(Object msg, final CompletionHandler<String> handler) throws JSONException {
    }

    @JavascriptInterface
    public boolean isErgeVersion(Object msg) throws JSONException {
        return false;
    }

    @JavascriptInterface
    public boolean isAndroidGame(Object msg) throws JSONException {
        return true;
    }

    @JavascriptInterface
    public String getCurPlatform(Object msg) throws JSONException {
        return "vivo";
    }

    @JavascriptInterface
    public String getUserDataPath(Object msg) {
        return "wx://user";
    }


}
