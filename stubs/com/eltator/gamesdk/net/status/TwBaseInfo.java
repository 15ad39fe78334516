/*
 * Null until initSDK runs.
 */
package com.eltator.gamesdk.net.status;

import android.content.Context;

/**
 * Stand-in for the maker's SDK (not the real one): holds the context that TwAPI.initSDK was given.
 */
public class TwBaseInfo {

    public static Context gContext;
}
