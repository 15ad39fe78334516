/*
 * Runs a sample game home screen that connects the TwAPI singleton to an Android activity.
 * onCreate loads the layout and views by resource name, registers a TwSDKCallBack through initSDK,
 * and only then attaches the button listeners. Login and logout results update the user-name
 * label, payment codes are logged, and an exit request shows a confirmation dialog. Each lifecycle
 * override calls the framework's version first and then forwards the event to TwAPI.
 */
package com.eltator.mobile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.connect.EltatorLoginTask;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;

/**
 * 游戏首页。登录按钮、支付按钮、切换账号按钮监听
 * @category SDK接入步骤
 */
@TargetApi(Build.VERSION_CODES.M)
public class EltatorMainActivity extends Activity {

    /**
     * These views are looked up once in onCreate and never reassigned; only mTvUserName changes
     * its content, from the login and logout callbacks.
     */
    private Button mBtnLogin;// 登录按钮
    private ImageView mIvPay;// 支付按钮
    private TextView mTvUserName;// 用户名显示
    private Button mBtnCreateRole;// 创建角色按钮
    private Button mBtnLogout;// 注销按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is added before super.onCreate and before any content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        // 布局设置
        setContentView(getResources().getIdentifier("tw_home", "layout", getPackageName()));
        //初始化view
        mBtnLogin = findViewById(getResources().getIdentifier("btn_login", "id", getPackageName()));
        // Ids are looked up by name at runtime. A missing name gives 0, findViewById returns null,
        // and the later setOnClickListener call fails. The "tv_pay" view must be an ImageView in
        // the layout, or this assignment throws.
        mIvPay = findViewById(getResources().getIdentifier("tv_pay", "id", getPackageName()));
        mTvUserName = findViewById(getResources().getIdentifier("tv_username", "id", getPackageName()));
        mBtnCreateRole = findViewById(getResources().getIdentifier("btn_createRole", "id", getPackageName()));
        mBtnLogout = findViewById(getResources().getIdentifier("btn_logout", "id", getPackageName()));

        //设置屏幕方向
        TwAPI.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // savedInstanceState is passed on unchanged, so it is null on a first launch and non-null
        // when the activity is being recreated.
        TwAPI.getInstance().initSDK(EltatorMainActivity.this, savedInstanceState, new TwSDKCallBack() {

            //处理登录回调
            @Override
            public void onLoginResult(TwUser user) {
                // The value is raw epoch milliseconds, which lets the login result's arrival be
                // lined up against other log entries.
                Log.i("eltator", "time : " +System.currentTimeMillis() );
                //此处为了回显登录成功后的用户名，实际游戏可以直接使用TwUser类对象，来获取sdk返回的用户名
                mTvUserName.setText(user.getUsername());
                Log.i("eltator", "userid : " + user.getUserID());


               //游戏通知SDK
                // A new task object is built on every login result. It runs only after the user
                // name has been shown.
                new EltatorLoginTask().execute();

            }

            //处理注销回调
            @Override
            public void onLogoutResult(int isLogout) {
                // isLogout is not read; every logout result resets the label to the not-logged-in
                // text.
                mTvUserName.setText("未登录");
                Log.i("eltator", "logout success");
            }

            @Override
            public void onInitResult(int initStatus) {
                // initStatus is not read, so this same line is logged for every status value.
                Log.i("eltator", "init success");
            }

            //处理支付回调
            @Override
            public void onPayResult(int status) {
                // 支付成功，status参数值为10
                // 支付失败，status参数值为11
                // 支付取消，status参数值为33
                switch (status) {
                    case 10:
                        Log.i("eltator", "pay success");
                        break;
                    case 11:
                        Log.i("eltator", "pay fail");
                        break;
                    case 33:
                        Log.i("eltator", "pay cancel");
                        break;
                    // Any status other than 10, 11 or 33 is neither logged nor acted on.
                    default:
                        break;
                }
            }

            //游戏退出回调接口，在这个接口中实现退出游戏的二次确认对话框
            @Override
            public void onExitResult(boolean isExit) {
                //弹出二次确认框
                AlertDialog.Builder builder = new AlertDialog.Builder(EltatorMainActivity.this);
                builder.setTitle("模拟游戏退出确认框");
                builder.setMessage("仅是模拟，需改成游戏对话框");
                // Because the dialog is cancelable, the back key dismisses it without either
                // button, which leaves the game running like the continue button does.
                builder.setCancelable(true);
                builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {

                    // The handler is empty; an AlertDialog button closes its dialog by itself, so
                    // the game simply resumes.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // finish() starts closing the activity, then System.exit(0) ends the whole
                        // process at once, so later lifecycle calls such as onDestroy may never
                        // reach TwAPI.
                        finish();
                        System.exit(0);
                    }
                });

                builder.show();
            }
        });
        /***************************************按钮逻辑处理***************************************/
        //登录按钮
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            // Listeners are attached only after initSDK has been called, so no tap can reach TwAPI
            // before initialization was requested.
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().login(EltatorMainActivity.this);
            }
        });
        //支付按钮
        mIvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EltatorMainActivity.this.pay();
            }
        });
        //创建角色按钮
        mBtnCreateRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Each tap reports the role again with a fresh creation time.
                 EltatorMainActivity.this.submitExtendData();
            }
        });
        //注销按钮
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().logout(EltatorMainActivity.this);
            }
        });
    }

    /**
     * 调起支付
     */
    private void pay(){// 创建支付对象
        // Every value is fixed sample data except the extension, the current time in milliseconds
        // as a decimal string, so two taps within the same millisecond give equal extensions.
        TWPayParams twPayParams = new TWPayParams();
        twPayParams.setBuyNum(1);
        twPayParams.setCoinNum(100);
        twPayParams.setExtension(System.currentTimeMillis()+"");
        twPayParams.setPrice(1);
        twPayParams.setProductId("1");
        twPayParams.setProductName("元宝");
        twPayParams.setProductDesc("购买100元宝");
        twPayParams.setRoleId("1");
        twPayParams.setRoleLevel("1");
        twPayParams.setRoleName("测试角色名");
        twPayParams.setServerId("1");
        twPayParams.setServerName("测试服务器");
        twPayParams.setVip("vip1");
        // 参数通过TWPayParams对象传入
        TwAPI.getInstance().pay(EltatorMainActivity.this,twPayParams);

    }

    /**
     * 提交角色数据
     */
    private void submitExtendData() {
        TWUserExtraData data = new TWUserExtraData();
        data.setDataType(2);// 创建角色
        data.setServerID("1");
        data.setServerName("服务器名称");
        data.setRoleName("角色名名称");
        data.setRoleLevel("1");
        data.setRoleID("123456789");
        data.setMoneyNum("0");
        // Integer division turns milliseconds into whole seconds and drops the rest, e.g. 1999 ms
        // becomes 1.
        data.setRoleCreateTime(System.currentTimeMillis() / 1000);
        data.setGuildId("GH10001");
        data.setGuildName("公会名称");
        data.setGuildLevel("100");
        data.setGuildLeader("公会会长名");
        data.setPower(123123);
        data.setProfessionid(123);
        data.setProfession("职业名称");
        data.setGender("性别");
        data.setProfessionroleid(123);
        data.setProfessionrolename("职业称号");
        data.setVip(9);
        data.setGuildroleid(123);
        data.setGuildrolename("帮派称号名称");

       // 上报角色数据
        TwAPI.getInstance().submitExtendData(EltatorMainActivity.this, data);

    }

    /*****************************SDK生命周期接口*****************************/
    @Override
    public void onBackPressed() {

        // super.onBackPressed() runs first and by default finishes the activity, so TwAPI's exit
        // is called on an activity that is already finishing.
        super.onBackPressed();
        TwAPI.getInstance().exit(EltatorMainActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键交由SDK退出流程处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is sent to TwAPI's exit on key down; super.onKeyDown is never called, and
            // returning false reports every key as unhandled.
            TwAPI.getInstance().exit(EltatorMainActivity.this);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TwAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle methods from here on share one order, super first and TwAPI second, so the
        // SDK sees each event after the activity has processed it.
        TwAPI.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TwAPI.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TwAPI.getInstance().onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TwAPI.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TwAPI.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TwAPI.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TwAPI.getInstance().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TwAPI gets the same bundle after super has stored the view state; on recreation that
        // bundle returns as savedInstanceState and goes to initSDK.
        TwAPI.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for changes the activity is declared to handle itself; other changes
        // recreate the activity and pass through onCreate and initSDK again.
        TwAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TwAPI.getInstance().onWindowFocusChanged(hasFocus);
    }
}
