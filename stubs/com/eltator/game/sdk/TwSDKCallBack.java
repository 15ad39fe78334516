/*
 * TwAPI calls these from its own methods.
 */
package com.eltator.game.sdk;

import com.eltator.game.sdk.verify.TwUser;

/**
 * Stand-in for the maker's SDK (not the real one): the results the SDK answers the game with.
 */
public interface TwSDKCallBack {

    void onLoginResult(TwUser user);

    void onLogoutResult(int isLogout);

    void onInitResult(int initStatus);

    void onPayResult(int status);

    void onExitResult(boolean isExit);
}
