/*
 * Process-wide store for the game lists, the login answer, the server config and the push token.
 * The setters replace whole lists and the getters return the stored objects themselves.
 * getGameInfo resolves an id through the game list, then the navigate list, then an id-only
 * placeholder. setLoginData parses the login reply, sets UUtils._openid and replaces the config
 * that getServerAdConfig reads.
 */
package com.example.littleGame.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.utils.UUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * What the app knows in memory: the game lists, the device login and the push token.
 */
public class DataManager {
    private static DataManager instance;
    private List<Map<String, String>> navigateList = new ArrayList<>();
    private List<GameInfo> gameList = new ArrayList<>();
    private final List<String> gameIds = new ArrayList<>();
    private List<String> tuijianGameIds = new ArrayList<>();
    private Object androidLoginData;
    private JSONObject serverConfig = new JSONObject();
    private String pushToken = "";
    private boolean pushTokenSent;

    /**
     * Lazily created under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public List<Map<String, String>> getNavigateList() {
        // Returns the stored list itself, so callers see the same object that setNavigateList put
        // in.
        return navigateList;
    }

    public void setNavigateList(List<Map<String, String>> navigateList) {
        this.navigateList = navigateList;
    }

    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    public void addGameId(String gameId) {
        // Keeps ids unique; contains is a linear scan.
        if (!gameIds.contains(gameId)) {
            gameIds.add(gameId);
        }
    }

    public void saveTuijianGameIdList(String[] ids) {
        // Arrays.asList gives a fixed-size view backed by ids, so later writes to the array show
        // up here and adding or removing throws.
        tuijianGameIds = Arrays.asList(ids);
    }

    /** The game of the game list, else of the navigate list; a game known to neither has only its id. */
    public GameInfo getGameInfo(String gameId) {
        for (GameInfo info : gameList) {
            if (gameId.equals(info.getId())) {
                return info;
            }
        }
        for (Map<String, String> game : navigateList) {
            if (gameId.equals(game.get("id"))) {
                // The map is turned into JSON and back so its keys fill the GameInfo fields of the
                // same name.
                return JSON.parseObject(JSON.toJSONString(game), GameInfo.class);
            }
        }
        GameInfo info = new GameInfo();
        info.setId(gameId);
        return info;
    }

    /** Keeps the login answer: {"errcode":0,"data":{"userid":…,"config":{…}}}. */
    public void setLoginData(Object data) {
        androidLoginData = data;
        // data must be non-null and its toString must be a JSON object, or this throws;
        // androidLoginData is already set by that point.
        JSONObject login = JSON.parseObject(data.toString()).getJSONObject("data");
        if (login != null) {
            UUtils._openid = login.getString("userid");
            // The config is replaced only when the answer has one, so an answer without a config
            // keeps the previous one.
            if (login.getJSONObject("config") != null) {
                serverConfig = login.getJSONObject("config");
            }
        }
    }

    public boolean isAndroidLogin() {
        return androidLoginData != null;
    }

    public Object getAndroidLoginData() {
        return androidLoginData;
    }

    public int getServerAdConfig(String key) {
        // getIntValue gives 0 for a missing key, so every flag reads 0 before login.
        return serverConfig.getIntValue(key);
    }

    public String getPushToken() {
        return pushToken;
    }

    /** The push token the first time it is asked for, then "". */
    public String getPushTokenOnce() {
        if (pushTokenSent) {
            return "";
        }
        // The flag is set even when the token is still "", so every later call returns "".
        pushTokenSent = true;
        return pushToken;
    }
}
