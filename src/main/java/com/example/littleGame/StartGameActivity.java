/*
 * Platform page for app id "144", loaded from the bundled platform.html. When the page asks for a
 * game, the screen shows a loading view and starts that game through runGame, and it hides the
 * view again when the game's screen covers it.
 */
package com.example.littleGame;

import android.os.Bundle;
import android.view.View;

import com.example.littleGame.game.GameUtil;

import org.json.JSONObject;

/**
 * The game platform page; shows a loading view while the game it asks for is made ready.
 */
public class StartGameActivity extends BaseActivity {
    private View loadingView;

    @Override
    protected GameUtil createGameUtil() {
        return new GameUtil(this, "144", false, false);
    }

    @Override
    protected String getPageUrl() {
        return "file:///android_asset/platform.html";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = findViewById(R.id.loading_view);
    }

    /** msg: {"gameid": …}. */
    public void showLoadingView(Object msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
        // msg must be an org.json JSONObject, or the cast throws; when the key is missing,
        // optString passes "" to runGame.
        runGame(((JSONObject) msg).optString("gameid"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hidden here, when the game's screen covers this one, so the view is gone when the user
        // comes back.
        loadingView.setVisibility(View.GONE);
    }
}
