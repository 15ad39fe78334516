/*
 * A static singleton whose callback is set by initSDK, and every login, logout, pay and exit
 * answer goes through it. Sign-in IDs are 1 plus the name's index in first-sign-in order: alice
 * first gets 1, bob 2, alice again 1, and cancel leaves the current user as it was. Pay and exit
 * call back at once; logout clears the user before reporting 1.
 */
package com.eltator.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.net.status.TwBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's sign-in and billing SDK (not the real one). Sign-in is a plain dialog
 * over an in-memory list of accounts; billing always answers unpaid (11) unless a test sets
 * another answer; role data and lifecycle calls are logged or accepted with nothing to do.
 */
public class TwAPI {

    private static final String TAG = "TwSDK";
    private static final TwAPI instance = new TwAPI();

    private final List<String> accounts = new ArrayList<String>();
    private int screenOrientation;
    private TwSDKCallBack callBack;
    private TwUser user;
    private int payAnswer = 11;

    public static TwAPI getInstance() {
        return instance;
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, TwSDKCallBack callBack) {
        activity.setRequestedOrientation(screenOrientation);
        this.callBack = callBack;
        TwBaseInfo.gContext = activity;
        TWSDK.getInstance().setContext(activity);
        callBack.onInitResult(1);
    }

    /** Shows a sign-in dialog with one account field; OK signs that account in, cancel answers nothing. */
    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString();
                        if (!accounts.contains(name)) {
                            accounts.add(name);
                        }
                        user = new TwUser(accounts.indexOf(name) + 1, name);
                        callBack.onLoginResult(user);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public TwUser getUser() {
        return user;
    }

    public void logout(Context context) {
        user = null;
        callBack.onLogoutResult(1);
    }

    public void pay(Activity activity, TWPayParams params) {
        Log.i(TAG, "pay order: product " + params.getProductId() + " " + params.getProductName()
                + ", price " + params.getPrice() + ", count " + params.getBuyNum()
                + ", extension " + params.getExtension());
        callBack.onPayResult(payAnswer);
    }

    /** Billing answers unpaid (11); only a test sets 10 (paid) or 33 (cancelled) here. */
    public void setPayAnswerForTest(int status) {
        payAnswer = status;
    }

    public void submitExtendData(Activity activity, TWUserExtraData data) {
        Log.i(TAG, "role data: type " + data.getDataType() + ", server " + data.getServerID()
                + ", role " + data.getRoleID() + " " + data.getRoleName() + ", level " + data.getRoleLevel()
                + ", created " + data.getRoleCreateTime());
    }

    public void exit(Activity activity) {
        callBack.onExitResult(true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
