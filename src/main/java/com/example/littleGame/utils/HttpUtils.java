/*
 * Sends every HTTP request through post, which prefixes a path to the host from the game.api
 * system property and returns the reply body as text. On top of that it builds usage logs for
 * onshow and onhide, sends a collect log, runs an Android login, and loads the game catalog and
 * the recommended ids into DataManager and PersistenceData. onResume and onPause share one static
 * timer, so each call measures the seconds since the previous call of either one. A listener set
 * by registerLoginCallback fires once, after the next network login finishes, and is then cleared.
 */
package com.example.littleGame.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.model.PersistenceData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Holds one listener at a time and is cleared by dispatchedRegisterCallback after it fires
     * once.
     */
    static HttpResponseCall mAndroidLoginCallBack;
    /**
     * Millisecond time of the last getStayorleaveSecond call; 0 means it has not been called yet.
     */
    private static long sendTime = 0;
    /**
     * Last computed interval in seconds; it stays 0 until a second timer call is made.
     */
    private static int lastStayorleaveSecond = 0;

    /**
     * Posts a raw string body to the game.api host plus api, where api carries its own path and
     * query. parseNetworkResponse hands the body on as a String, so onResponse receives text. A
     * null callback makes this fire-and-forget.
     */
    public static void post(final String api, String data, final HttpResponseCall callback) {
        Log.d(TAG, "post: " + api + " data:" + data);
        try {
            // api is appended to the host directly, so it must start with "/".
            OkHttpUtils
                    .postString()
                    .url(System.getProperty("game.api", "https://game-api.example") + api)
                    .content(data)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response) throws Exception {
                            // Runs before onResponse, and the string returned here becomes
                            // onResponse's data.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e(TAG, "onError: ", e);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }

                        @Override
                        public void onResponse(Object data) {
                            Log.d(TAG, "api: " + api + " onResponse: " + data.toString());
                            if (callback != null) {
                                callback.onResponse(data);
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers failures while building the request; the callback is not told about them.
            Log.e(TAG, "post: api:" + api , e);
        }
    }

    public static void sendCollectInfo(String yygameName) {//帐号收藏接口
        HashMap<String, Object> params = new HashMap<>();
        // The map is serialized by fastjson and sent without a callback, so the reply is ignored.
        params.put("app_id", "144");
        params.put("version", "1.0.6");
        params.put("userid", UUtils._openid);
        params.put("type", 5);
        params.put("yy_game_name", yygameName);
        post("/erge_api.php?act=add_log", JSON.toJSONString(params), null);
    }
    /**
     * 获取时间差
     */
    private static int getStayorleaveSecond () {
        if (sendTime == 0) {//记录进入时打点
            sendTime = System.currentTimeMillis();
        } else {//记录退出时计算
            long currentTime = System.currentTimeMillis();
            // Truncates to whole seconds. For example, sendTime 10000 and now 75500 give 65500 /
            // 1000 = 65. sendTime is then moved to now so the next call measures from here.
            lastStayorleaveSecond = (int) ((currentTime - sendTime)/ 1000);
            sendTime = currentTime;
        }
        // The first call only starts the timer and returns the stored value, which is 0 at start.
        return lastStayorleaveSecond;
    }

    /**
     * 获取小游戏上传的格式
     */
    private static String getOnShowHideData (String appType, int stayorleaveSecond, GameUtil gameUtil) {
        HashMap<String, Object> params = new HashMap<>();
        // App-level format with app_type 1. content carries "onshow" or "onhide".
        params.put("app_type", 1);
        params.put("userid", UUtils._openid);
        params.put("content", appType);
        params.put("addtime", PersistenceData.getInstance().getMiniGameInstallTime(gameUtil.getAppId()));
        params.put("stayorleave_second", stayorleaveSecond);
        params.put("app_id", "144");
        params.put("device_token", DataManager.getInstance().getPushTokenOnce());
        return JSON.toJSONString(params);
    }

    /**
     * 获取游戏盒子中的小游戏上传的格式
     */
    private static String getOnShowHideGameData (String appType, GameUtil gameUtil, int stayorleaveSecond) {
        // getGameInfo must return an entry for this app id, because getAid is called on it without
        // a null check.
        GameInfo gameInfo = DataManager.getInstance().getGameInfo(gameUtil.getAppId());
        HashMap<String, Object> params = new HashMap<>();
        // Game-box format with app_type 3. It adds gameName, aaid and the game's version on top of
        // the shared fields.
        params.put("app_type", 3);
        params.put("gameName", gameUtil.getAppId());
        params.put("userid", UUtils._openid);
        params.put("content", appType);
        params.put("addtime", PersistenceData.getInstance().getMiniGameInstallTime(gameUtil.getAppId()));
        params.put("stayorleave_second", stayorleaveSecond);
        params.put("aaid", gameInfo.getAid());
        params.put("android_version", "1.0.6");
        params.put("version", gameUtil.getGameVersion(gameUtil.getAppId()));
        return JSON.toJSONString(params);
    }

    public static void onResume(GameUtil gameUtil) {
        if (gameUtil == null) {
            return;
        }
        // On resume this is usually the time since the preceding onPause.
        int stayorleaveSecond = getStayorleaveSecond();
        // H5 games and games get the game-box format and everything else gets the app format. The
        // main-page case below also posts the app format, so a single resume can send two records.
        if (gameUtil.isH5Game() || gameUtil.isGame()) {
            String postData = getOnShowHideGameData("onshow", gameUtil, stayorleaveSecond);
            post("/api.php?act=add_userkey_log", postData, null);
        } else {
            String postData = getOnShowHideData("onshow", stayorleaveSecond, gameUtil);
            post("/api.php?act=add_userkey_log", postData, null);
        }
        if (gameUtil.isGameAndAndroidMainPage()) {
            String postData1 = getOnShowHideData("onshow", stayorleaveSecond, gameUtil);
            post("/api.php?act=add_userkey_log", postData1, null);
        }
        // The same interval is added on both resume and pause, so each span between calls is
        // counted once.
        PersistenceData.getInstance().updateAppUseTime(stayorleaveSecond);
    }

    public static void onPause(GameUtil gameUtil) {
        if (gameUtil == null) {
            return;
        }
        int stayorleaveSecond = getStayorleaveSecond();
        // The app-format payload is built even for games, because its stayorleave_second is read
        // back below for the time total and reused by the posts.
        String onHideData = getOnShowHideData("onhide", stayorleaveSecond, gameUtil);
        try {
            JSONObject object = new JSONObject(onHideData);
            // Read back from the JSON just built, so it equals stayorleaveSecond.
            long seconds = object.optLong("stayorleave_second");
            String appId = gameUtil.getAppId();
            // Adds the seconds to a running total per app id in CountGameTime.
            CountGameTime.getInstance().AddGameTime(appId, seconds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (gameUtil.isH5Game() || gameUtil.isGame()) {
            String postData = getOnShowHideGameData("onhide", gameUtil, stayorleaveSecond);
            post("/api.php?act=add_userkey_log", postData, null);
        } else {
            post("/api.php?act=add_userkey_log", onHideData, null);
        }
        if (gameUtil.isGameAndAndroidMainPage()) {
            post("/api.php?act=add_userkey_log", onHideData, null);
        }
        PersistenceData.getInstance().updateAppUseTime(stayorleaveSecond);
    }

    /**
     * Once DataManager reports a login, the cached data is returned with no request, and the
     * registered listener is not dispatched.
     */
    public static void androidLogin(final HttpResponseCall call) {
        if (DataManager.getInstance().isAndroidLogin()) {
            if (call != null) {
                call.onResponse(DataManager.getInstance().getAndroidLoginData());
            }
            return;
        }
        String postData = UUtils.get_android_info(PersistenceData.getInstance().getContext());
        // Plain text replacement, not JSON editing: every "openid" becomes "userid" and every "}"
        // gets the version field. For example {"openid":"a"} becomes
        // {"userid":"a","version":"1.0.6"}. Nested objects would each receive the field.
        postData = postData.replace("openid", "userid");
        String insertData = String.format(",\"%s\":\"%s\"}", "version", "1.0.6");
        postData = postData.replace("}", insertData);
        Log.d(TAG, "androidLogin: " + postData);
        post("/api.php?act=yykj_login_android", postData, new HttpResponseCall() {
            @Override
            public void onResponse(Object data) {
                // The login data is stored first, then the caller is told, then the registered
                // listener.
                DataManager.getInstance().setLoginData(data);
                if (call != null) {
                    call.onResponse(data);
                }
                dispatchedRegisterCallback("android_login", data, null);
            }

            @Override
            public void onError(Exception e) {
                if (call != null) {
                    call.onError(e);
                }
                dispatchedRegisterCallback("android_login", null, e);
            }
        });
    }

    public static void checkOppoGameToken(final String token, final String msg) {

    }

    /**
     * Starts two independent requests that share the same params. Either one can finish first, and
     * each writes different state.
     */
    public static void allYYGamedata(final HttpResponseCall callback) {
        String api = "/erge_api.php?act=get_all_yy_games";
        Map<String, Object> mparams = new HashMap<>();
        mparams.put("type",  1);
        mparams.put("app_id",  485);
        mparams.put("version",  "1.2.10");
        String params = JSON.toJSONString(mparams);
        post(api, params, new HttpResponseCall() {
            @Override
            public void onResponse(Object data) {
                try {
                    List<Map<String, String>> datalist = new ArrayList<>();
                    JSONObject object = new JSONObject(data.toString());
                    int errcode = object.getInt("errcode");
                    if (errcode == 0) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONObject categorys = dataObject.getJSONObject("categorys");
                        Log.d("onResponse", "onResponse: " + categorys);
                        Iterator<String> keys = categorys.keys();
                        // Each category key becomes the type of every game in its list. For
                        // example {"2":{"list":[a,b]}} gives two entries of type "2".
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONArray array = categorys.getJSONObject(key).getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject localData = array.getJSONObject(i);
                                //解析数据
                                Map<String, String> gameMap = new HashMap<>();
                                gameMap.put("id", localData.getString("game_name"));
                                gameMap.put("name", localData.getString("real_name"));
                                gameMap.put("imgurl", localData.getString("pic_url"));
                                gameMap.put("downUrl", localData.getString("down_url"));
                                gameMap.put("version", localData.getString("version"));
                                gameMap.put("type", key);
                                DataManager.getInstance().addGameId(gameMap.get("id"));
                                datalist.add(gameMap);
                            }
                        }
                        // The lists are replaced as a whole only after every category parses. If a
                        // parse throws, the old lists stay and onError is called.
                        PersistenceData.getInstance().setNavigateList(JSON.toJSONString(datalist));
                        DataManager.getInstance().setNavigateList(datalist);
                        // When errcode is not 0, neither onResponse nor onError reaches the
                        // caller.
                        if (callback != null) {
                            callback.onResponse(data);
                        }
                    }
                } catch (Exception e) {
                    Log.e("HttpUtils.allYYGamedata", "ERROR : ", e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });

        String apiTuijian = "/erge_api.php?act=get_all_yy_game_data";
        // The recommended ids only feed saveTuijianGameIdList; network errors are ignored and the
        // caller's callback is not involved.
        post(apiTuijian, params, new HttpResponseCall() {
            @Override
            public void onResponse(Object data) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    int errcode = object.getInt("errcode");
                    if (errcode == 0) {
                        JSONObject localData = object.getJSONObject("data");
                        //解析数据
                        String tuijianId = localData.getString("tj_game_names");
                        if (!TextUtils.isEmpty(tuijianId)) {
                            // A comma list such as "a,b" becomes ["a","b"]. An empty value is
                            // skipped, so the saved list is kept.
                            String[] splits = tuijianId.split(",");
                            DataManager.getInstance().saveTuijianGameIdList(splits);
                        }
                    }
                } catch (Exception e) {
                    Log.e("HttpUtils.allYYGamedata", "ERROR : ", e);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public static void registerLoginCallback(HttpResponseCall call) {
        // Replaces any earlier listener; only the last one registered is notified.
        mAndroidLoginCallBack = call;
    }

    static void dispatchedRegisterCallback(String api, Object data, Exception e) {
        // Acts only for "android_login". A non-null data gives onResponse and a non-null e gives
        // onError. If both are null, the listener is cleared without being called.
        if (api.equals("android_login") && mAndroidLoginCallBack != null) {
            if (data != null) {
                mAndroidLoginCallBack.onResponse(data);
            }
            if (e != null) {
                mAndroidLoginCallBack.onError(e);
            }
            mAndroidLoginCallBack = null;
        }
    }
}
