/*
 * Shared instance; context stays null before initSDK.
 */
package com.eltator.game.sdk;

import android.content.Context;

/**
 * Stand-in for the maker's SDK (not the real one): keeps the context that TwAPI.initSDK was given.
 */
public class TWSDK {

    private static final TWSDK instance = new TWSDK();

    private Context context;

    public static TWSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
