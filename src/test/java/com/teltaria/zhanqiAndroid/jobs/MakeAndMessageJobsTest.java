package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import com.teltaria.zhanqiAndroid.Activty.FreeFlowTMActivity;
import com.teltaria.zhanqiAndroid.Activty.GuideActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoUploadActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMConversationActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMFollowListActivity;
import com.teltaria.zhanqiAndroid.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide, message centre, short-video upload and free-data screens, each started as its opener
 * starts it, against the backend stand-in (one server, a sandbox of its own, as in BrowseJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.sandboxd")
public class MakeAndMessageJobsTest {
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
    }

    @Test
    public void guideLastPageTapEntersTheMainScreenAndIsNotShownAgain() {
        Activity guide = start(GuideActivity.class, new Intent(context, GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        findText(pager, guide.getString(R.string.guide_page_3)).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(app.config.AppConfig.GUIDE_VERSION, app.util3.SettingsStore.getInstance().getShowGuideVersion());
    }

    @Test
    public void messageCentreOpensTheFollowListToStartAChat() {
        Activity im = start(IMConversationActivity.class, new Intent(context, IMConversationActivity.class));
        im.findViewById(R.id.iv_follow).performClick();
        assertEquals(IMFollowListActivity.class.getName(), shadowOf(im).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadListWithNoUploadsShowsTheEmptyView() {
        Activity uploads = start(VideoUploadActivity.class, new Intent(context, VideoUploadActivity.class));
        assertTrue(findText(uploads.findViewById(R.id.rcv_uploading_videos), "暂无数据") != null);
    }

    @Test
    public void freeDataPageShowsItsTitleAndItsBackButtonReportsOkToTheOpener() {
        Activity page = start(FreeFlowTMActivity.class, new Intent(context, FreeFlowTMActivity.class).putExtra("title", "Data plan"));
        assertEquals("Data plan", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
