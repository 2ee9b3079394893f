/*
 * The launcher screen builds a main-game GameUtil for app id "144" and loads the bundled
 * index.html. Its game button starts a random entry of the navigate list through runGame.
 */
package com.example.littleGame;

import android.os.Bundle;

import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.HttpUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The launcher: the app's own game page, with a button that runs a random game of the catalog.
 */
public class MainGameActivity extends BaseActivity {

    @Override
    protected GameUtil createGameUtil() {
        return new GameUtil(this, "144", false, true);
    }

    @Override
    protected String getPageUrl() {
        return "file:///android_asset/index.html";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so PersistenceData already has its context.
        HttpUtils.allYYGamedata(null);
    }

    public void homeBtnVisible(boolean visible) {
        setGameButtonVisible(visible);
    }

    @Override
    protected void onGameButtonClick() {
        List<Map<String, String>> list = DataManager.getInstance().getNavigateList();
        if (!list.isEmpty()) {
            // nextInt(size) picks an index from 0 to size-1, so with three entries it is 0, 1 or
            // 2; when the list is empty the click does nothing.
            runGame(list.get(new Random().nextInt(list.size())).get("id"));
        }
    }
}
