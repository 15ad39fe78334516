/*
 * Reads TwAPI's user when it runs; logs nothing if none.
 */
package com.eltator.game.sdk.connect;

import android.os.AsyncTask;
import android.util.Log;

import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;

/**
 * Stand-in for the maker's SDK (not the real one): stands for the report of a login to the SDK's
 * server. There is no server; it logs the signed-in account it would report.
 */
public class EltatorLoginTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        TwUser user = TwAPI.getInstance().getUser();
        if (user != null) {
            Log.i("TwSDK", "login reported: " + user.getUsername() + " (" + user.getUserID() + ")");
        }
        return null;
    }
}
