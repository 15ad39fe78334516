package com.eltator.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.gamesdk.net.status.TwBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The home screen's jobs, each started from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class EltatorMainActivityTest {

    private Activity activity;

    @Before
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
    }

    @Test
    public void launcherShowsHomeInPortraitWithSdkInitialised() {
        assertTrue(activity instanceof EltatorMainActivity);
        assertEquals("未登录", label().getText().toString());
        assertTrue(view("btn_login") instanceof Button);
        assertTrue(view("tv_pay") instanceof ImageView);
        assertTrue(view("btn_createRole") instanceof Button);
        assertTrue(view("btn_logout") instanceof Button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(logs("eltator").contains("init success"));
        assertSame(activity, TwBaseInfo.gContext);
    }

    private View view(String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private TextView label() {
        return (TextView) view("tv_username");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
