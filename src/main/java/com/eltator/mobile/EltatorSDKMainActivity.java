/*
 * Drives a sample game home screen built on the TwAPI singleton. onCreate inflates a layout and
 * finds its views by resource name, registers a TwSDKCallBack with initSDK, and afterwards wires
 * click listeners for login, payment, role reporting and logout. Results come back through that
 * callback, which sets the user-name label on login and logout, logs payment codes, and opens an
 * exit confirmation dialog. Every lifecycle override calls the framework first and then passes the
 * same event to TwAPI.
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
public class EltatorSDKMainActivity extends Activity {

    /**
     * All five views are assigned once in onCreate and never replaced; mTvUserName alone has its
     * text changed, by the login and logout callbacks.
     */
    private Button mBtnLogin;// 登录按钮
    private ImageView mIvPay;// 支付按钮
    private TextView mTvUserName;// 用户名显示
    private Button mBtnCreateRole;// 创建角色按钮
    private Button mBtnLogout;// 注销按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This flag goes onto the window ahead of super.onCreate and ahead of setting any content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);
        // 布局设置
        setContentView(getResources().getIdentifier("tw_home", "layout", getPackageName()));
        //初始化view
        mBtnLogin = findViewById(getResources().getIdentifier("btn_login", "id", getPackageName()));
        // Resolved by name at runtime. An unknown name yields id 0, findViewById returns null, and
        // the listener setup below fails. The view named "tv_pay" must really be an ImageView, or
        // this assignment throws.
        mIvPay = findViewById(getResources().getIdentifier("tv_pay", "id", getPackageName()));
        mTvUserName = findViewById(getResources().getIdentifier("tv_username", "id", getPackageName()));
        mBtnCreateRole = findViewById(getResources().getIdentifier("btn_createRole", "id", getPackageName()));
        mBtnLogout = findViewById(getResources().getIdentifier("btn_logout", "id", getPackageName()));

        //设置屏幕方向
        TwAPI.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The bundle is handed over as received: null on a fresh start, non-null when the activity
        // is rebuilt after being destroyed.
        TwAPI.getInstance().initSDK(EltatorSDKMainActivity.this, savedInstanceState, new TwSDKCallBack() {

            //处理登录回调
            @Override
            public void onLoginResult(TwUser user) {
                // Logging epoch milliseconds makes it possible to time when the login result
                // arrived relative to other log lines.
                Log.i("eltator", "time : " +System.currentTimeMillis() );
                //此处为了回显登录成功后的用户名，实际游戏可以直接使用TwUser类对象，来获取sdk返回的用户名
                mTvUserName.setText(user.getUsername());
                Log.i("eltator", "userid : " + user.getUserID());


               //游戏通知SDK
                // A fresh task object is created for each login result, after the name has been
                // displayed.
                new EltatorLoginTask().execute();

            }

            //处理注销回调
            @Override
            public void onLogoutResult(int isLogout) {
                // The isLogout value is ignored; the label returns to the not-logged-in text for
                // any logout result.
                mTvUserName.setText("未登录");
                Log.i("eltator", "logout success");
            }

            @Override
            public void onInitResult(int initStatus) {
                // initStatus is never read, so every status value produces this same log line.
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
                    // Statuses other than 10, 11 and 33 fall through here with no log and no
                    // action.
                    default:
                        break;
                }
            }

            //游戏退出回调接口，在这个接口中实现退出游戏的二次确认对话框
            @Override
            public void onExitResult(boolean isExit) {
                //弹出二次确认框
                AlertDialog.Builder builder = new AlertDialog.Builder(EltatorSDKMainActivity.this);
                builder.setTitle("模拟游戏退出确认框");
                builder.setMessage("仅是模拟，需改成游戏对话框");
                // With cancelable set, pressing back closes the dialog without either button,
                // leaving the game running as the continue button would.
                builder.setCancelable(true);
                builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {

                    // Nothing happens in this handler; AlertDialog closes itself on any button
                    // press, so play continues.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // finish() begins closing the activity and System.exit(0) then terminates
                        // the process immediately, so onDestroy and later calls may never be
                        // forwarded to TwAPI.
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
            // These listeners are set up only after the initSDK call, so a tap cannot reach TwAPI
            // before initialization has been requested.
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().login(EltatorSDKMainActivity.this);
            }
        });
        //支付按钮
        mIvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EltatorSDKMainActivity.this.pay();
            }
        });
        //创建角色按钮
        mBtnCreateRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping again reports the same role once more, with a new creation time.
                EltatorSDKMainActivity.this.submitExtendData();
            }
        });
        //注销按钮
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwAPI.getInstance().logout(EltatorSDKMainActivity.this);
            }
        });
    }

    /**
     * 调起支付
     */
    private void pay(){// 创建支付对象
        // Apart from the extension, all values are fixed samples; the extension is the current
        // millisecond time as a decimal string, so two taps in the same millisecond share it.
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
        TwAPI.getInstance().pay(EltatorSDKMainActivity.this,twPayParams);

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
        // Dividing by 1000 with integer arithmetic gives whole seconds and discards the remainder,
        // e.g. 2500 ms becomes 2.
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
        TwAPI.getInstance().submitExtendData(EltatorSDKMainActivity.this, data);

    }

    /*****************************SDK生命周期接口*****************************/
    @Override
    public void onBackPressed() {

        // The default super.onBackPressed() finishes the activity, so TwAPI's exit runs on an
        // activity that is already finishing.
        super.onBackPressed();
        TwAPI.getInstance().exit(EltatorSDKMainActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键交由SDK退出流程处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back triggers TwAPI's exit on key down; super.onKeyDown is not called for any key,
            // and the false return marks every key as unhandled.
            TwAPI.getInstance().exit(EltatorSDKMainActivity.this);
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
        // From here on each lifecycle method calls super first and TwAPI second, so the SDK
        // receives every event after the activity has handled it.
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
        // The same bundle reaches TwAPI after super has saved view state; when the activity is
        // recreated it comes back as savedInstanceState and is passed to initSDK.
        TwAPI.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only changes the activity declares it handles arrive here; any other change recreates
        // the activity, which runs onCreate and initSDK again.
        TwAPI.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        TwAPI.getInstance().onWindowFocusChanged(hasFocus);
    }
}
