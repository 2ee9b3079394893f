/*
 * Each screen subclass supplies its GameUtil and page URL, and onCreate builds the GameUtil,
 * inflates the shared layout, attaches JsApi to the web view and then loads the page, in that
 * order. The public methods are what the page reaches through JsApi. Sign-in, payment and share
 * calls pass this activity and the page's CompletionHandler to an SDK method found by name through
 * ReflectionCallUtil, so the page gets its answer through that handler. Button changes and game
 * launches are posted with runOnUiThread, so they can be called from any thread. runGame hands a
 * game id to GameManager, which opens that game's own screen.
 */
package com.example.littleGame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.littleGame.game.GameManager;
import com.example.littleGame.game.GameUtil;
import com.example.littleGame.model.PayInfo;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.JsApi;

import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * The start of every screen: a web view whose page calls JsApi, the usage reports on show and hide,
 * and the sign-in, payment and share calls of the page, each reaching its SDK by class name.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Parameter types of SDK methods that take (Activity, CompletionHandler); the argument arrays
     * passed with them must follow the same order.
     */
    private static final Class[] WITH_HANDLER = new Class[]{Activity.class, CompletionHandler.class};
    /**
     * Parameter types for (Activity, String, CompletionHandler), the shape shared by the payment
     * calls.
     */
    private static final Class[] WITH_STRING_HANDLER = new Class[]{Activity.class, String.class, CompletionHandler.class};
    /**
     * Set in onCreate before the page URL is asked for, so getPageUrl in a subclass may read it.
     */
    protected GameUtil gameUtil;
    protected DWebView webView;
    protected Button gameButton;

    /** The app id and kind of page of this screen. */
    protected abstract GameUtil createGameUtil();

    /**
     * Called at the end of onCreate, after gameUtil and the views exist.
     */
    protected abstract String getPageUrl();

    /** What the screen's game button opens. */
    protected void onGameButtonClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that PersistenceData reads made by this screen and by its page have a
        // context to use.
        PersistenceData.getInstance().setContext(this);
        // Made before the layout and the page, because getPageUrl and the page's bridge calls may
        // use it.
        gameUtil = createGameUtil();
        setContentView(R.layout.activity_game);
        webView = findViewById(R.id.webview);
        gameButton = findViewById(R.id.game_button);
        gameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGameButtonClick();
            }
        });
        // Registered before loadUrl so the page's first calls already find the bridge object; no
        // namespace is given.
        webView.addJavascriptObject(new JsApi(this), null);
        webView.loadUrl(getPageUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        HttpUtils.onResume(gameUtil);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HttpUtils.onPause(gameUtil);
    }

    public GameUtil getGameUtil() {
        return gameUtil;
    }

    protected void setGameButtonVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
                gameButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Runs a box game from this screen, reporting it as played. */
    protected void runGame(final String gameid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameManager game = new GameManager(BaseActivity.this, gameid);
                // The id is reported before the launch, so it is reported even when the game then
                // fails to download.
                game.setGameHistory(gameid);
                game.runGame();
            }
        });
    }

    public void openCommonMall() {
        runGame("100000");
    }

    public void backToGameActivity() {
        Intent intent = new Intent(this, MainGameActivity.class);
        // REORDER_TO_FRONT brings a running MainGameActivity forward instead of stacking a second
        // copy of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void openShareBoard(String title, String text, String imgUrl, CompletionHandler<Boolean> handler) {
        // The argument types are written out here because this is the only call with this
        // signature; the SDK answers the page through handler.
        ReflectionCallUtil.call(ReflectionCallUtil.SOCIAL_SDK, "openShareBoard",
                new Class[]{Activity.class, String.class, String.class, String.class, CompletionHandler.class},
                new Object[]{this, title, text, imgUrl, handler});
    }

    public void getThirdAuth(int platformId, CompletionHandler<String> handler) {
        ReflectionCallUtil.call(ReflectionCallUtil.SIGN_IN_SDK, "getThirdAuth",
                new Class[]{Activity.class, int.class, CompletionHandler.class}, new Object[]{this, platformId, handler});
    }

    private void signIn(String method, CompletionHandler<String> handler) {
        // The sign-in entry points below differ only in the SDK method name and all use the
        // (Activity, handler) signature.
        ReflectionCallUtil.call(ReflectionCallUtil.SIGN_IN_SDK, method, WITH_HANDLER, new Object[]{this, handler});
    }

    public void miLogin(CompletionHandler<String> handler) {
        signIn("miLogin", handler);
    }

    public void miAutoLogin(CompletionHandler<String> handler) {
        signIn("miAutoLogin", handler);
    }

    public void huaweiLogin(CompletionHandler<String> handler) {
        signIn("huaweiLogin", handler);
    }

    public void oneClickLogin(CompletionHandler<String> handler) {
        signIn("oneClickLogin", handler);
    }

    public void logout(CompletionHandler<String> handler) {
        signIn("logout", handler);
    }

    private void pay(String method, String orderInfo, CompletionHandler<String> handler) {
        // Every payment call uses the (Activity, String, handler) signature; notifyOrderOver puts
        // an order id in the String slot.
        ReflectionCallUtil.call(ReflectionCallUtil.PAY_SDK, method, WITH_STRING_HANDLER, new Object[]{this, orderInfo, handler});
    }

    public void xiaomiPay(String orderInfo, CompletionHandler<String> handler) {
        pay("xiaomiPay", orderInfo, handler);
    }

    public void wechatPay(PayInfo payInfo, CompletionHandler<String> handler) {
        // Only the order string is passed on, and the PayInfo type is not read here.
        pay("wechatPay", payInfo.getOrder_info(), handler);
    }

    public void wechatAppPay(String orderInfo, CompletionHandler<String> handler) {
        pay("wechatAppPay", orderInfo, handler);
    }

    public void notifyOrderOver(String orderId, CompletionHandler<String> handler) {
        pay("notifyOrderOver", orderId, handler);
    }

    public void checkMissOrders(CompletionHandler<String> handler) {
        // This call takes no order string, so it uses the two-argument signature.
        ReflectionCallUtil.call(ReflectionCallUtil.PAY_SDK, "checkMissOrders", WITH_HANDLER, new Object[]{this, handler});
    }
}
