/*
 * Screen for a downloaded game. Its GameUtil takes the id from the "gameid" extra and marks the
 * page as an H5 game, so the page URL resolves into that game's folder, and its button opens
 * StartGameActivity.
 */
package com.example.littleGame;

import android.content.Intent;
import android.os.Bundle;

import com.example.littleGame.game.GameUtil;

/**
 * A downloaded game, id in the "gameid" extra, with a button that opens the game platform.
 */
public class MiniGamePortrait extends BaseActivity {

    @Override
    protected GameUtil createGameUtil() {
        return new GameUtil(this, getIntent().getStringExtra("gameid"), true, false);
    }

    @Override
    protected String getPageUrl() {
        return "file://" + gameUtil.parseRealPath("test.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which is where the button is found.
        gameButton.setText(R.string.game_center);
    }

    public void setRandomBtnVisible(boolean visible) {
        setGameButtonVisible(visible);
    }

    @Override
    protected void onGameButtonClick() {
        startActivity(new Intent(this, StartGameActivity.class));
    }
}
