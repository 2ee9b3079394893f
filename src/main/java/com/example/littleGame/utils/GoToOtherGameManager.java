/*
 * Remembers a pending switch to another game (name, scene and extra text) in a process-wide
 * singleton, and builds the one-entry navigate list for a target game. That list comes either from
 * the caller's arguments or from a server lookup through HttpUtils.post. Both paths store it
 * twice, as a JSON string in PersistenceData and as a list in DataManager, before the caller's
 * callback runs. It can also copy the adapter.js asset into a game directory.
 */
package com.example.littleGame.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GoToOtherGameManager {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static GoToOtherGameManager instance;
    /**
     * These stay null until setNextGameInfo runs, but clearNextGameInfo sets them to empty
     * strings, so readers must handle both null and "".
     */
    private String nextGameName;
    private String nextGameScene;
    private String nextGameExtra;

    public synchronized static GoToOtherGameManager getInstance() {
        if (instance == null) {
            instance = new GoToOtherGameManager();
        }
        return instance;
    }

    public void setNextGameInfo(String nextGameName, String nextGameScene, String nextGameExtra) {
        this.nextGameName = nextGameName;
        this.nextGameScene = nextGameScene;
        this.nextGameExtra = nextGameExtra;
    }

    public void clearNextGameInfo() {
        this.nextGameName = "";
        this.nextGameScene = "";
        this.nextGameExtra = "";
    }

    public String getNextGameName() {
        return nextGameName;
    }

    public String getNextGameScene() {
        return nextGameScene;
    }

    public String getNextGameExtra() {
        return nextGameExtra;
    }

    /**
     * Overwrites fullPath/adapter.js with the asset of that name. The directory must already
     * exist. Any failure is only printed, so the caller cannot tell whether the copy happened.
     */
    public void CopyMainJSToGamePath(Context context, String fullPath) {
        try (InputStream inputStream = context.getAssets().open("adapter.js");
             FileOutputStream fileOutputStream = new FileOutputStream(new File(fullPath + "/adapter.js"))) {
            byte[] buffer = new byte[1024];
            int len = -1;
            // len is the count from each read, so the last partial chunk is written without
            // padding.
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing. It replaces the navigate list with a single entry of type "1" and then
     * calls callback.onResponse(null) synchronously. The callback must be non-null and must accept
     * null data.
     */
    public void getGameDataLocal(String gameName, String realName, String imgUrl, String downUrl, String version, final HttpResponseCall callback) {
        List<Map<String, String>> datalist = new ArrayList<>();
        Map<String, String> gameMap = new HashMap<>();
        gameMap.put("id", gameName);
        gameMap.put("name", realName);
        gameMap.put("imgurl", imgUrl);
        gameMap.put("downUrl", downUrl);
        gameMap.put("version", version);
        gameMap.put("type", "1");
        datalist.add(gameMap);
        PersistenceData.getInstance().setNavigateList(JSON.toJSONString(datalist));
        DataManager.getInstance().setNavigateList(datalist);
        callback.onResponse(null);
    }

    public void getGameData(String gameName, final HttpResponseCall callback) {
        String api = "/erge_api.php?act=get_yy_game";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("type",  1);
            jsonObject.putOpt("app_id", "485");
            jsonObject.putOpt("version", "1.1.14");
            jsonObject.putOpt("game_name", gameName);
            // HttpUtils.post hands the body over as a String, which is why data.toString() is
            // parsed as JSON below.
            HttpUtils.post(api, jsonObject.toString(), new HttpResponseCall() {
                @Override
                public void onResponse(Object data) {
                    try {
                        List<Map<String, String>> datalist = new ArrayList<>();
                        JSONObject object = new JSONObject(data.toString());
                        int errcode = object.getInt("errcode");
                        // Only errcode 0 updates the lists and reaches the callback. For any other
                        // code, or when a getString below throws, the callback gets no call.
                        if (errcode == 0) {
                            JSONObject localData = object.getJSONObject("data");
                            //解析数据
                            Map<String, String> gameMap = new HashMap<>();
                            // Server keys are renamed (game_name to id, real_name to name, pic_url
                            // to imgurl, down_url to downUrl) so the entry has the same shape as
                            // the one built in getGameDataLocal and in allYYGamedata.
                            gameMap.put("id", localData.getString("game_name"));
                            gameMap.put("name", localData.getString("real_name"));
                            gameMap.put("imgurl", localData.getString("pic_url"));
                            gameMap.put("downUrl", localData.getString("down_url"));
                            gameMap.put("version", localData.getString("version"));
                            gameMap.put("type", "1");
                            datalist.add(gameMap);
                            PersistenceData.getInstance().setNavigateList(JSON.toJSONString(datalist));
                            DataManager.getInstance().setNavigateList(datalist);
                            callback.onResponse(data);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Transport errors from HttpUtils.post are passed straight to the caller.
                    callback.onError(e);
                }
            });
        } catch (Exception e) {
            // putOpt can throw JSONException while the request body is built; in that case no
            // request is sent and the callback is never called.
            e.printStackTrace();
            Log.e("HttpUtils.getGameData", "ERROR : ", e);
        }
    }
}
