/*
 * runGame chooses between opening the unpacked game right away and fetching it again. A fetch
 * clears the game's folder, downloads the zip to the cache dir, unpacks it into the folder and
 * then opens it. These steps run off the main thread and are chained through Then callbacks. The
 * version file is written only after a successful unpack, so an interrupted install is fetched
 * again the next time. openGame reads game.json to choose the portrait or landscape screen and
 * passes the id in the "gameid" extra.
 */
package com.example.littleGame.game;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.MiniGameLandscape;
import com.example.littleGame.MiniGamePortrait;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.GameInfo;
import com.example.littleGame.utils.Downloader;
import com.example.littleGame.utils.FileInner;
import com.example.littleGame.utils.GoToOtherGameManager;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.Unzip;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

/**
 * Runs one box game: downloads and unpacks it when its folder does not hold the catalog's version,
 * then opens it in the screen its game.json asks for.
 */
public class GameManager {
    private static final String TAG = "GameManager";
    private final Context context;
    private final String gameid;
    private final GameUtil gameUtil;

    public GameManager(Context context, String gameid) {
        this.context = context;
        this.gameid = gameid;
        // h5Game is true so that paths resolve into this game's folder.
        this.gameUtil = new GameUtil(context, gameid, true, false);
    }

    /** Reports the played game. */
    public void setGameHistory(String id) {
        HttpUtils.sendCollectInfo(id);
    }

    public void runGame() {
        // Never null, because getGameInfo returns an id-only GameInfo for an unknown id; its null
        // downUrl then stops runGame below.
        GameInfo info = DataManager.getInstance().getGameInfo(gameid);
        final String version = info.getVersion();
        final String gamePath = gameUtil.getGamePath(gameid);
        // All three must hold: the catalog version is known, it equals the .version file (read as
        // "" when that file is absent), and test.html is present.
        if (version != null && version.equals(gameUtil.getGameVersion(gameid)) && FileInner.Exists(gamePath + "/test.html")) {
            openGame(gamePath);
            return;
        }
        if (info.getDownUrl() == null) {
            Log.e(TAG, "runGame: no such game " + gameid);
            return;
        }
        // Old files are removed before the download so a stale unpack cannot mix with the new one;
        // if the download fails, the folder stays empty.
        gameUtil.clearGamePath(gameid);
        // With isFile true, the zip is saved in the cache dir under the last segment of the URL.
        Downloader.addLoadTask(context.getCacheDir().getPath(), info.getDownUrl(), new Then() {
            @Override
            public void complete(final String zipPath) {
                // Downloader completes with "" on failure, and the launch is then dropped.
                if (zipPath.isEmpty()) {
                    return;
                }
                new Unzip(new Then() {
                    @Override
                    public void complete(String path) {
                        // The zip is deleted whether or not unpacking worked.
                        new File(zipPath).delete();
                        if (path.isEmpty()) {
                            return;
                        }
                        gameUtil.setGameVersion(gameid, version);
                        GoToOtherGameManager.getInstance().CopyMainJSToGamePath(context, gamePath);
                        openGame(gamePath);
                    }
                }).execute(zipPath, gamePath);
            }
        }, true);
    }

    private void openGame(String gamePath) {
        Class<?> screen = MiniGamePortrait.class;
        try {
            // Any failure here, whether a missing file, bad JSON or a null parse result, falls to
            // the catch and keeps the portrait screen.
            String orientation = JSON.parseObject(FileInner.ReadFile(gamePath + "/game.json", "utf-8")).getString("deviceOrientation");
            if ("landscape".equals(orientation)) {
                screen = MiniGameLandscape.class;
            }
        } catch (Exception e) {
            Log.w(TAG, "openGame: no game.json, portrait", e);
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("gameid", gameid);
        context.startActivity(intent);
    }

    /** A step that only needs the completed value. */
    private abstract static class Then implements CompletionHandler<String> {
        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    }
}
