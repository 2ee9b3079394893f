package com.example.littleGame.game;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.FileInner;
import com.example.littleGame.utils.UUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

/**
 * What one screen's page works with: its app id, its files and the kind of page it is (a
 * downloaded H5 game, the main game page, or another bundled page).
 */
public class GameUtil {
    private static final String VERSION_FILE = ".version";
    /**
     * Static, so the SDK init runs at most once in the process, whatever screen asks.
     */
    private static boolean umInited;
    private final Context context;
    private final String appId;
    private final boolean h5Game;
    private final boolean mainGame;
    private boolean subGame;
    private boolean webGlLost;

    public GameUtil(Context context, String appId, boolean h5Game, boolean mainGame) {
        this.context = context;
        this.appId = appId;
        this.h5Game = h5Game;
        this.mainGame = mainGame;
    }

    public String getAppId() {
        return appId;
    }

    /** The folder a downloaded game is unpacked in. */
    public String getGamePath(String gameId) {
        // With id "144": <files>/games/144.
        return context.getFilesDir().getPath() + "/games/" + gameId;
    }

    /** The version of the game unpacked in its folder, "" when there is none. */
    public String getGameVersion(String gameId) {
        try {
            // Compared with equals against the catalog version, so the text must stay exactly as
            // setGameVersion wrote it.
            return FileInner.ReadFile(getGamePath(gameId) + "/" + VERSION_FILE, "utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    public void setGameVersion(String gameId, String version) {
        FileInner.WriteFile(getGamePath(gameId) + "/" + VERSION_FILE, version, "utf-8");
    }

    public void clearGamePath(String gameId) {
        // Takes the .version file with the rest, so the game counts as not installed.
        FileInner.Delete(new File(getGamePath(gameId)));
    }

    /**
     * wx://user/… is the user's folder of this app, wx://NAME/… the folder NAME of this app; a path
     * already in the app's files stays; any other path is the page's own file.
     */
    public String parseRealPath(String path) {
        String files = context.getFilesDir().getPath();
        if (path.startsWith("wx://")) {
            String rest = path.substring("wx://".length());
            int slash = rest.indexOf('/');
            String name = slash < 0 ? rest : rest.substring(0, slash);
            String tail = slash < 0 ? "" : rest.substring(slash);
            return files + "/" + (name.equals("user") ? "users" : name) + "/" + appId + tail;
        }
        // Pages other than downloaded games, and paths already under the app's files, stay as
        // given.
        if (!h5Game || path.startsWith(files)) {
            return path;
        }
        // For game "200", "test.html" becomes <files>/games/200/test.html.
        return getGamePath(appId) + "/" + path;
    }

    /** A bundled page's file as an asset name. */
    public String createAssetsReadPath(String name) {
        // Strips every leading "./" and "/": "././/a.js" becomes "a.js".
        while (name.startsWith("./") || name.startsWith("/")) {
            name = name.substring(name.indexOf('/') + 1);
        }
        return name;
    }

    public boolean existAssets(String name) {
        // Opened only to test presence; the stream is closed on leaving.
        try (InputStream in = context.getAssets().open(createAssetsReadPath(name))) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public int getAppVersionCode() {
        // 0 when no version code was ever stored.
        return context.getSharedPreferences("GameUtil", Context.MODE_PRIVATE).getInt("app_version_code", 0);
    }

    public void setAppVersionCode(int versionCode) {
        context.getSharedPreferences("GameUtil", Context.MODE_PRIVATE).edit().putInt("app_version_code", versionCode).apply();
    }

    public String getUserId() {
        return UUtils._openid;
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public void quitApp() {
        ((Activity) context).finishAffinity();
    }

    private boolean isConnected(int type) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // False with no network, and also when connected by a different type.
        return info != null && info.isConnected() && info.getType() == type;
    }

    public boolean isMobileConnected() {
        return isConnected(ConnectivityManager.TYPE_MOBILE);
    }

    public boolean isWifi() {
        return isConnected(ConnectivityManager.TYPE_WIFI);
    }

    public void setWebGlLost(boolean webGlLost) {
        this.webGlLost = webGlLost;
    }

    public void setSubGame(boolean subGame) {
        this.subGame = subGame;
    }

    public boolean isSubGame() {
        return subGame;
    }

    /** A downloaded game's screen. */
    public boolean isH5Game() {
        return h5Game;
    }

    /** The main game screen. */
    public boolean isGame() {
        return mainGame;
    }

    public boolean isGameAndAndroidMainPage() {
        return mainGame;
    }

    /** Whether the login config marks this as a live version; false before login. */
    public static boolean isOnlineVersion() {
        // A missing key reads as 0, so this is false until a login config sets it to 1.
        return DataManager.getInstance().getServerAdConfig("online_version") == 1;
    }

    /** Starts the share and analytics SDK once, after the user agreement. */
    public static void checkIsNeedInitUM(Context context) {
        // Until the agreement is confirmed nothing happens, and a later call tries again.
        if (!umInited && PersistenceData.getInstance().isConfirmUserAgreement()) {
            umInited = true;
            ReflectionCallUtil.call(ReflectionCallUtil.SOCIAL_SDK, "init", new Class[]{Context.class}, new Object[]{context});
        }
    }
}
