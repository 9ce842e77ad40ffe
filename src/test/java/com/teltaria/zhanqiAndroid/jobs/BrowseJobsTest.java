package com.teltaria.zhanqiAndroid.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import app.core.AppPrefs;
import app.core.GameChannelCache;
import app.fragment.SearchAnchorFragment;
import app.fragment.SearchVideoFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.tabs.TabLayout;
import com.teltaria.zhanqiAndroid.Activty.AlbumInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.BookingActivity;
import com.teltaria.zhanqiAndroid.Activty.ChannelAttentionActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessBetActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportGuessRecordActivity;
import com.teltaria.zhanqiAndroid.Activty.ESportRegisterActivity;
import com.teltaria.zhanqiAndroid.Activty.EsportGuessDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GamePageActivity;
import com.teltaria.zhanqiAndroid.Activty.GuideActivity;
import com.teltaria.zhanqiAndroid.Activty.GuardPurchaseActivity;
import com.teltaria.zhanqiAndroid.Activty.LaunchActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.MainRankActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchMainActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Fragment.GamePageFragment;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The browse and watch screens, each started as the screen that opens it starts it, against the
 * backend stand-in. The app reads its API base once per class loader, so these tests share one
 * server and run in a sandbox of their own (the instrumented package below names no code).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.sandbox")
public class BrowseJobsTest {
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
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the words' real places
    public void launchLinksThePrivacyPageAndShowsTheSplashAdFetchedAtTheStartBefore() throws Exception {
        Activity first = start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
        Dialog consent = ShadowDialog.getLatestDialog();
        tapText(consent.findViewById(R.id.zq_alert_dialog_message), "《隐私政策》");
        Intent privacy = shadowOf(first).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(fetch(privacy.getStringExtra("url")).contains("Nothing of it is handed to anyone else"));
        RoomJobTest.tap(consent.findViewById(R.id.zq_alert_dialog_positive_btn));
        Intent shown = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), shown.getComponent().getClassName());
        Activity guide = start(GuideActivity.class, shown);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        for (int i = 0; i < 2; i++) { // a finger's swipe to the left for each page after the first
            long now = android.os.SystemClock.uptimeMillis();
            pages.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 320, 320, 0));
            for (int x = 1; x <= 10; x++) {
                pages.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 15 * x, android.view.MotionEvent.ACTION_MOVE, 320 - 28 * x, 320, 0));
            }
            pages.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 160, android.view.MotionEvent.ACTION_UP, 40, 320, 0));
            int page = i + 1;
            assertTrue("the guide turns its page", waitDrawn(guide, () -> pages.getCurrentItem() == page && pages.getScrollX() == page * pages.getWidth()));
        }
        RoomJobTest.tap(pages); // a tap on the last page enters the app
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
        Uri picture = Uri.parse("http://" + server.host() + "/splash/finals.bmp");
        assertTrue("the ad in force is fetched with its picture", waitFor(() -> Fresco.getImagePipeline().isInDiskCacheSync(picture)));
        Activity launch = start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
        View ad = launch.findViewById(R.id.launch_image);
        assertTrue("the next start shows it", waitFor(() -> ad.getVisibility() == View.VISIBLE));
        android.util.DisplayMetrics screen = launch.getResources().getDisplayMetrics();
        assertTrue("the ad takes the screen's width and its top 80%", waitFor(() -> ad.getWidth() == screen.widthPixels
                && Math.abs(ad.getHeight() - screen.heightPixels * 0.8f) < 2));
        RoomJobTest.tap(ad);
        Intent video = shadowOf(launch).getNextStartedActivity(); // over the main screen
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("the ad's video", 201, video.getIntExtra("videoId", 0));
    }

    /** The first start keeps an ad from before that is no longer in force: agreeing to the privacy terms still leads on once the countdown ends. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void agreedPrivacyLeadsOnPastAKeptAdNoLongerInForce() throws Exception {
        app.util3.SettingsStore store = app.util3.SettingsStore.getInstance();
        String guide = store.getShowGuideVersion(), kept = store.getLaunchData();
        try {
            store.setShowGuideVersion("");
            store.setLaunchData(new org.json.JSONArray().put(new JSONObject().put("id", 1).put("dataType", 0)
                    .put("imageUrl", "http://" + server.host() + "/splash/finals.bmp")
                    .put("startTime", "2015-12-28 00:00:00").put("endTime", "2015-12-29 23:59:59")).toString());
            Activity first = start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
            RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.zq_alert_dialog_positive_btn));
            assertTrue("the launch screen is left", waitFor(first::isFinishing));
            assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        } finally {
            store.setShowGuideVersion(guide);
            store.setLaunchData(kept);
        }
    }

    /** A kept splash ad naming an app's download (#app#address): a download the server does not have ends the update service, its notification saying so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void splashAdsAppDownloadThatFailsEndsTheUpdateServiceWithItsFailure() throws Exception {
        app.util3.SettingsStore store = app.util3.SettingsStore.getInstance();
        String guide = store.getShowGuideVersion(), kept = store.getLaunchData();
        try {
            store.setShowGuideVersion(app.config.AppConfig.GUIDE_VERSION); // the privacy terms agreed at an earlier start
            start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
            Uri picture = Uri.parse("http://" + server.host() + "/splash/finals.bmp");
            assertTrue("the start fetches the ads' picture", waitFor(() -> Fresco.getImagePipeline().isInDiskCacheSync(picture)));
            store.setLaunchData(new org.json.JSONArray().put(new JSONObject().put("id", 9).put("dataType", 0).put("imageUrl", picture.toString())
                    .put("startTime", "2020-01-01 00:00:00").put("endTime", "2099-12-31 23:59:59")
                    .put("appUrl", "#app#http://" + server.host() + "/apps/missing.apk")).toString());
            Activity launch = start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
            View ad = launch.findViewById(R.id.launch_image);
            assertTrue("the next start shows the kept ad", waitFor(() -> ad.getVisibility() == View.VISIBLE));
            RoomJobTest.tap(ad);
            Intent started;
            do { // past the services the start started
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            } while (started != null && !com.dorrobex.battlestandard.UpdateService.class.getName().equals(started.getComponent().getClassName()));
            assertTrue("the tap starts the update service", started != null);
            com.dorrobex.battlestandard.UpdateService update = Robolectric.buildService(com.dorrobex.battlestandard.UpdateService.class, started).create().startCommand(0, 1).get();
            assertTrue("the failed download ends the service", waitFor(() -> shadowOf(update).isStoppedBySelf()));
            android.app.Notification shown = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
            assertEquals("下载失败", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        } finally {
            store.setShowGuideVersion(guide);
            store.setLaunchData(kept);
        }
    }

    /** The requests of the start carry the app's version, 3.4.6, as ver. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theStartsRequestsCarryTheAppsVersion() throws Exception {
        int before = server.received.size();
        start(LaunchActivity.class, new Intent(context, LaunchActivity.class));
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.zq_alert_dialog_positive_btn)); // the privacy terms agreed
        assertTrue("the start asks the server", waitFor(() -> server.received.subList(before, server.received.size()).stream().anyMatch(sent -> Uri.parse(sent).getQueryParameterNames().contains("ver"))));
        java.util.List<String> versions = new java.util.ArrayList<>();
        for (String sent : server.received.subList(before, server.received.size())) {
            for (String name : new String[]{"ver", "version"}) { // switch.json names it twice
                if (Uri.parse(sent).getQueryParameterNames().contains(name)) {
                    versions.add(Uri.parse(sent).getQueryParameter(name));
                }
            }
        }
        assertTrue("requests name ver", !versions.isEmpty());
        assertTrue("each names 3.4.6: " + versions, versions.stream().allMatch("3.4.6"::equals));
    }

    /** A finger's tap on the text's link: at the middle character of the text, where the view's layout lays it. */
    private static void tapText(TextView view, String text) throws InterruptedException {
        int at = view.getText().toString().indexOf(text) + text.length() / 2, line = view.getLayout().getLineForOffset(at);
        android.graphics.Rect box = RoomJobTest.bounds(view);
        float x = box.left + view.getTotalPaddingLeft() + (view.getLayout().getPrimaryHorizontal(at) + view.getLayout().getPrimaryHorizontal(at + 1)) / 2 - view.getScrollX();
        RoomJobTest.tapAt(view, x, box.top + view.getTotalPaddingTop() + (view.getLayout().getLineTop(line) + view.getLayout().getLineBottom(line)) / 2f - view.getScrollY());
    }

    private static String fetch(String url) throws Exception {
        return new String(new URL(url).openConnection().getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** At 360x640 a live tab row's title opens its game's page: the back arrow and title in a row at the top, the room list under them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveTabRowTitleOpensTheGamePageWithItsRooms() throws Exception {
        Activity main = onTab(R.id.main_bottom_live_btn);
        View live = shownPage(main); // the live tab (the home tab's page, hidden, holds views of the same ids)
        // the game tabs come in once the game list is fetched, and the page's list is the one laid out after that
        assertTrue(waitFor(() -> findText(live.findViewById(R.id.main_fragment_tab_layout), "Arena Legends") != null));
        RecyclerView rows = live.findViewById(R.id.home_channel_list_view);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 2));
        for (int i = 0; i < rows.getAdapter().getItemCount() && findTagged(rows, "Arena Legends") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        RoomJobTest.tap(findTagged(rows, "Arena Legends"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GamePageActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = start(GamePageActivity.class, opened);
        assertTrue(waitForText(page, "Late night scrims"));
        assertTrue(hasText(page.getWindow().getDecorView(), "Ranked climb to the top"));
        assertTrue("another game's room is not listed", !hasText(page.getWindow().getDecorView(), "Tactics cup finals"));
        View back = page.findViewById(R.id.game_page_back), list = page.findViewById(R.id.frame_main);
        assertTrue("the title row on top, the list under it", RoomJobTest.bounds(back).top == 0 && back.getHeight() > 0 && ((TextView) page.findViewById(R.id.game_page_title)).getText().length() > 0
                && RoomJobTest.bounds(page.findViewById(R.id.game_page_title)).top < back.getHeight() && RoomJobTest.bounds(list).top >= back.getHeight() && RoomJobTest.bounds(list).bottom == 640);
        RoomJobTest.tap(back);
        assertTrue("back closes the page", page.isFinishing());

        for (int i = 0; i < rows.getAdapter().getItemCount() && findTagged(rows, "Hot") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        rows.scrollToPosition(rows.getChildAdapterPosition(rows.findContainingItemView(findTagged(rows, "Hot"))));
        waitFor(() -> !rows.isLayoutRequested());
        RoomJobTest.tap(findTagged(rows, "Hot").findViewById(R.id.home_channel_list_more_btn)); // the row's 更多
        Activity channel = start(com.teltaria.zhanqiAndroid.Activty.ChannelPageActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("the Hot row's channel holds every game's live rooms", waitForText(channel, "Tactics cup finals"));
        assertTrue(hasText(channel.getWindow().getDecorView(), "Ranked climb to the top"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveTabHasAGameTabPerKeptChannelAndATabShowsThatGamesRooms() throws Exception {
        Activity main = onTab(R.id.main_bottom_live_btn);
        View live = shownPage(main); // the live tab (the home tab's page, hidden, holds views of the same ids)
        View tabs = live.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "Arena Legends") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "Arena Legends"));
        ViewPager pages = live.findViewById(R.id.main_fragment_child_view_pager);
        assertEquals("Arena Legends", pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());
        View page = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<androidx.fragment.app.Fragment>of()) {
                if (child instanceof GamePageFragment && child.getUserVisibleHint()) {
                    page = child.getView();
                }
            }
        }
        View shown = page;
        RecyclerView grid = shown.findViewById(R.id.rcv_game_page_list);
        assertTrue("the game's top room, then its live rooms", waitFor(() -> grid.getAdapter().getItemCount() == 3));
        grid.scrollToPosition(2);
        assertTrue(waitFor(() -> hasText(shown, "Late night scrims")));
        assertTrue("another game's room is not on its tab", !hasText(shown, "Tactics cup finals"));
    }

    /** At 360x640 the channel editor's 编辑 marks the games kept; a kept game tapped then is no longer kept once done; back closes the editor (all by finger). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void channelEditorDropsAKeptGameTappedWhileEditing() throws Exception {
        Activity main = onTab(R.id.main_bottom_live_btn);
        assertTrue(waitForText(main, "Star Tactics"));
        tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.main_entry_game_sort_btn));
        ChannelAttentionActivity editor = start(ChannelAttentionActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitFor(() -> findText(editor.rcvGameList, "Star Tactics") != null));
        tapAwayGuides(editor);
        RoomJobTest.tap(editor.ctvRightButton);
        View mark = ((View) findText(editor.rcvGameList, "Star Tactics").getParent()).findViewById(R.id.iv_channel_attention_item_remove);
        assertTrue("the kept game is marked so", waitFor(() -> mark.isShown() && ((android.widget.ImageView) mark).getDrawable().getLevel() == 1));
        View row = findText(editor.rcvSubscribed, "Star Tactics");
        while (row.getParent() != editor.rcvSubscribed) {
            row = (View) row.getParent();
        }
        RoomJobTest.tap(row);
        shadowOf(Looper.getMainLooper()).idle(); // the button takes one tap per frame
        RoomJobTest.tap(editor.ctvRightButton);
        assertTrue("no longer kept", GameChannelCache.getLocalChannels().stream().noneMatch(game -> "Star Tactics".equals(game.gameName)));
        assertEquals(3, GameChannelCache.getLocalChannels().size());
        RoomJobTest.tap(editor.findViewById(R.id.iv_navigation_back));
        assertTrue("back closes the editor", editor.isFinishing());
    }

    /** At 360x640 a finger on the feed's album row opens the album: back, title and share in one row on top, the album under it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeVideoRowOpensTheAlbumWithItsVideos() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 1));
        assertTrue("the feed's news", waitFor(() -> newsRow(rows) != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(rows, "Patch notes explained"));
        assertEquals(301, shadowOf(main).getNextStartedActivity().getIntExtra("informationId", 0));
        for (int i = 0; i < rows.getAdapter().getItemCount() && findText(rows, "Spring cup") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        RoomJobTest.tap(findText(rows, "Spring cup"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumInfoActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = start(AlbumInfoActivity.class, opened);
        assertTrue(waitForText(page, "Every match of the spring cup"));
        assertTrue("updated with its newest video", waitForText(page, "2020-06-07"));
        assertTrue("the album's name and introduction take room on the page", page.findViewById(R.id.tv_album_name).getHeight() > 0
                && page.findViewById(R.id.tv_album_introduction).getHeight() > 0);
        RecyclerView videos = page.findViewById(R.id.rcv_album_video_list);
        assertTrue("the album's two videos", waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2));
        View card = videos.getChildAt(0);
        android.graphics.Rect cover = RoomJobTest.bounds(card.findViewById(R.id.fi_cover)), title = RoomJobTest.bounds(card.findViewById(R.id.tv_title));
        assertTrue("a video's (white) duration on its cover, its title under the cover, its plays and comments in a row under that",
                cover.contains(RoomJobTest.bounds(card.findViewById(R.id.tv_duration))) && title.top >= cover.bottom
                && RoomJobTest.bounds(card.findViewById(R.id.tv_plays)).top >= title.bottom
                && RoomJobTest.bounds(card.findViewById(R.id.tv_plays)).top == RoomJobTest.bounds(card.findViewById(R.id.tv_comments)).top);
        View back = page.findViewById(R.id.iv_back), share = page.findViewById(R.id.iv_share);
        RoomJobTest.assertApart(page.getWindow().getDecorView(), R.id.iv_back, R.id.iv_share, R.id.sv_container);
        View name = page.findViewById(R.id.tv_title), album = page.findViewById(R.id.sv_container);
        assertTrue("back, title and share in one row on top, the album under it", RoomJobTest.bounds(back).top == RoomJobTest.bounds(share).top
                && RoomJobTest.bounds(name).top == 0 && RoomJobTest.bounds(name).bottom == RoomJobTest.bounds(album).top
                && RoomJobTest.bounds(name).left >= RoomJobTest.bounds(back).right && RoomJobTest.bounds(share).left >= RoomJobTest.bounds(name).right
                && RoomJobTest.bounds(share).right == 360 && RoomJobTest.bounds(back).bottom <= RoomJobTest.bounds(album).top);
        RoomJobTest.tap(back);
        assertTrue("back closes the album", page.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveTabBookingsOpenTheProgrammeList() throws Exception {
        Activity main = onTab(R.id.main_bottom_live_btn);
        View live = shownPage(main); // the live tab (the home tab's page, hidden, holds views of the same ids)
        // the game list's arrival builds the pages anew, so the views are taken once its tabs are in
        assertTrue(waitFor(() -> findText(live.findViewById(R.id.main_fragment_tab_layout), "Arena Legends") != null));
        assertTrue("the programmes are on the live tab's card", waitFor(() -> live.findViewById(R.id.home_booking_view) != null
                && hasText(live.findViewById(R.id.home_booking_view), "Tactics cup final, live")));
        View news = live.findViewById(R.id.home_game_info_view);
        assertTrue("the news and the most played videos", waitFor(() -> hasText(news, "Patch notes explained") && hasText(news, "Cup finals recap")));
        assertEquals("热门直播", ((TextView) live.findViewById(R.id.hot_live_title).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView newsRows = news.findViewById(R.id.home_gameinfo_list);
        for (int i = 0; i < newsRows.getChildCount(); i++) {
            View row = newsRows.getChildAt(i);
            int shown = 0;
            for (int id : new int[]{R.id.game_info_big_cover_view, R.id.game_info_one_img_view, R.id.game_info_onlytext_view, R.id.game_info_three_img_view}) {
                if (row.findViewById(id).isShown()) {
                    shown++;
                    assertEquals("a news row is its variant's section alone", row.getHeight(), row.findViewById(id).getHeight());
                }
            }
            assertEquals(1, shown);
        }
        assertTrue("the hot section's title is above its rooms", waitFor(() -> top(live.findViewById(R.id.hot_live_title)) < top(live.findViewById(R.id.home_hot_live_list))));
        View change = live.findViewById(R.id.home_hot_live_update_btn);
        assertTrue("the change button can be tapped", change.getWidth() > 0 && change.getHeight() > 0);
        View hotRooms = live.findViewById(R.id.home_hot_live_list);
        swipeInto(change);
        RoomJobTest.tap(change);
        assertTrue("four hot rooms again", waitFor(() -> change.isClickable() && ((ViewGroup) hotRooms).getChildCount() == 4));
        java.util.List<String> before = lines(hotRooms);
        RoomJobTest.tap(change);
        assertTrue("the next change shows the other hot rooms", waitFor(() -> change.isClickable() && !lines(hotRooms).equals(before)));
        assertTrue(lines(hotRooms).stream().noneMatch(before::contains));
        RecyclerView channels = live.findViewById(R.id.home_channel_list_view);
        channels.scrollToPosition(1);
        assertTrue(waitFor(() -> channels.findViewHolderForAdapterPosition(1) != null));
        View channelRow = channels.findViewHolderForAdapterPosition(1).itemView;
        assertTrue("a channel's title is above its rooms", top(channelRow.findViewById(R.id.title_layout)) < top(channelRow.findViewById(R.id.home_channel_list_room_list)));
        channels.scrollToPosition(0); // a swipe back to the top
        RoomJobTest.idle();
        swipeInto(live.findViewById(R.id.home_booking_view));
        RoomJobTest.tap(live.findViewById(R.id.home_booking_view));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), opened.getComponent().getClassName());
        Activity programmes = start(BookingActivity.class, opened);
        assertTrue(waitForText(programmes, "Tactics cup final, live"));
        assertTrue(hasText(programmes.getWindow().getDecorView(), "Arena showmatch"));

        RoomJobTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
        RoomJobTest.tap(findText(programmes.getWindow().getDecorView(), "预约")); // the programme to come
        assertTrue("it is booked", waitFor(() -> findText(programmes.getWindow().getDecorView(), "已预约") != null));
        Activity again = start(BookingActivity.class, opened);
        assertTrue("the stand-in counts the user's booking", waitForText(again, "1人已预约"));
        assertTrue(findText(again.getWindow().getDecorView(), "已预约") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchForAWordListsTheRoomWithItAndItsAnchorUnderTheAnchorTab() throws Exception {
        Activity search = openSearch();
        searchFor(search, "fjord");
        assertTrue(waitForText(search, "Sunday talk show"));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "主播"));
        View anchors = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchAnchorFragment).findFirst().get().getView();
        assertTrue(waitFor(() -> hasText(anchors, "Fjord")));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "房间"));
        View rooms = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.fragment.SearchLiveFragment).findFirst().get().getView();
        assertTrue(waitFor(() -> hasText(rooms, "Sunday talk show")));
        searchFor(search, "patch");
        assertTrue("the union lists the article", waitFor(() -> hasText(search.findViewById(R.id.zq_search_union_information_list), "Patch notes explained")));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "资讯"));
        assertTrue("the news tab finds the article", waitForText(search, "Patch notes explained"));

        searchFor(search, "Tactics cup"); // sent without its space
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "全部"));
        assertTrue("a spaced query finds the room", waitFor(() -> hasText(search.findViewById(R.id.zq_search_union_live_gridview), "Tactics cup finals")));
        searchFor(search, "Spring cup");
        assertTrue("the album is found", waitFor(() -> findText(search.findViewById(R.id.zq_search_union_album_gridview), "Cup finals recap") != null));
        View album = findText(search.findViewById(R.id.zq_search_union_album_gridview), "Cup finals recap");
        searchFor(search, "fjord");
        assertTrue(waitFor(() -> hasText(search.findViewById(R.id.zq_search_union_live_gridview), "Sunday talk show")));
        assertTrue("a search with no album leaves no album on screen", !album.isShown());

        searchFor(search, "nothing like it");
        View none = search.findViewById(R.id.zq_search_union_noresult_layout);
        assertTrue("no hit shows the no-result page", waitFor(() -> none.getVisibility() == View.VISIBLE));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "主播"));
        View oldRow = findText(anchors, "Fjord");
        View loading = anchors.findViewById(R.id.search_anchor_loading_view);
        assertTrue("the anchor tab says it has none", waitFor(() -> hasText(loading, "暂无内容")));
        assertTrue("over the earlier search's anchor", oldRow != null && drawnOver(anchors, loading, oldRow));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "房间"));
        View noRoom = rooms.findViewById(R.id.search_live_loading_view);
        assertTrue("the room tab says it has none", waitFor(() -> hasText(noRoom, "暂无内容")));
        assertTrue("the earlier search's room is cleared", findText(rooms, "Sunday talk show") == null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSearchWithOnlyAnAlbumShowsNoVideoOfTheSearchBeforeUnderTheVideoTab() throws Exception {
        Activity search = openSearch();
        searchFor(search, "builds");
        assertTrue(waitForText(search, "Three new builds to try"));
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "视频"));
        View videos = ((FragmentActivity) search).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchVideoFragment).findFirst().get().getView();
        assertTrue(waitFor(() -> hasText(videos.findViewById(R.id.rcv_videos), "Three new builds to try")));
        // the tab asks for no new search while its album request is out: the page settles first, as a user sees it
        assertTrue(waitFor(() -> videos.findViewById(R.id.search_video_loading_view).getVisibility() == View.GONE));
        searchFor(search, "spring");
        RoomJobTest.tap(findText(search.findViewById(R.id.search_tab_layout), "视频"));
        assertTrue("the album is found", waitFor(() -> videos.findViewById(R.id.search_album_view).isShown()
                && hasText(videos.findViewById(R.id.search_album_view), "Spring cup")));
        assertTrue("and no video of the search before", !hasText(videos.findViewById(R.id.rcv_videos), "Three new builds to try"));
    }

    /** The search page, opened by a finger on the home title bar's search button. */
    private Activity openSearch() throws InterruptedException {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.main_search_btn));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), opened.getComponent().getClassName());
        return start(SearchMainActivity.class, opened);
    }

    /** A tap on the search box, the word typed (its suggestions let in as they come while one types) and a tap on 搜索. */
    private static void searchFor(Activity search, String word) throws InterruptedException {
        RoomJobTest.tap(search.findViewById(R.id.zq_search_main_edit));
        ((EditText) search.findViewById(R.id.zq_search_main_edit)).setText(word);
        waitFor(() -> server.received.stream().anyMatch(sent -> sent.contains("suggest") && word.equals(Uri.parse(sent).getQueryParameter("q"))));
        RoomJobTest.idle();
        RoomJobTest.tap(search.findViewById(R.id.zq_search_main_search_tv));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The non-empty texts shown under the view. */
    private static java.util.List<String> lines(View view) {
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(com.teltaria.zhanqiAndroid.TestServer.texts(view).split("\n")));
        lines.removeIf(String::isEmpty);
        return lines;
    }

    /** Whether the page shows {@code over} at the middle of {@code under}: the view it draws last there is it or in it. */
    private static boolean drawnOver(View page, View over, View under) {
        int[] at = new int[2];
        under.getLocationInWindow(at);
        for (View top = topAt(page, at[0] + under.getWidth() / 2, at[1] + under.getHeight() / 2); top != null;
                top = top.getParent() instanceof View ? (View) top.getParent() : null) {
            if (top == over) {
                return true;
            }
        }
        return false;
    }

    private static View topAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = topAt(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        return view;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoPagePlaysTheVideoAndShowsItsComments() throws Exception {
        RoomJobTest.signIn(); // by taps on the login page; a like is counted for a signed-in user
        Activity video = tapOpenFromTheVideoTab("Cup finals recap");
        assertTrue(waitForText(video, "Cup finals recap"));
        assertTrue("its comments", waitForText(video, "What a comeback in game three"));
        assertTrue("with their seeded dates", findText(video.findViewById(R.id.rv_comments), "2020-06-08") != null);
        assertTrue("the hot words wait for their tap", !video.findViewById(R.id.zq_hotwords_listview).isShown());
        assertTrue("the full comment list waits for its tap", !video.findViewById(R.id.rv_all_comments).isShown());
        assertTrue(ZQVideoPlayerView.getInstance().isCurrentVideo(202));
        assertTrue("the player plays the video's address with no error", ZQVideoPlayerView.getInstance().findViewById(R.id.error_view) == null);
        // The stand-in's video ends at once, which drops its bullet comments; played again, they are read anew (looked for after each task).
        DanmakuView bullets = video.findViewById(R.id.zq_video_danmaku);
        View stop = video.findViewById(R.id.zqm_stopView_half);
        long now = android.os.SystemClock.uptimeMillis(); // a finger on the replay, the app's tasks then run one by one (its end may come before or after the read)
        stop.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, RoomJobTest.bounds(stop).exactCenterX(), RoomJobTest.bounds(stop).exactCenterY(), 0));
        stop.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, RoomJobTest.bounds(stop).exactCenterX(), RoomJobTest.bounds(stop).exactCenterY(), 0));
        for (long end = System.currentTimeMillis() + 5000; !bullets.isPrepared() && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue("the player reads the video's bullet comments", bullets.isPrepared());

        TextView likes = video.findViewById(R.id.tv_video_zan);
        RoomJobTest.tap(likes);
        assertTrue("the like is counted", waitFor(() -> likes.getText().toString().equals("411")));
        RoomJobTest.tap(video.findViewById(R.id.zq_live_hotwords));
        assertTrue("the hot words to send", waitFor(() -> findText(video.findViewById(R.id.zq_hotwords_listview), "What a comeback") != null));
        assertTrue("the first tap shows them", video.findViewById(R.id.zq_hotwords_listview).isShown());
        ListView words = video.findViewById(R.id.zq_hotwords_listview);
        View nice = findText(words, "Nice play");
        RoomJobTest.tap(nice);
        assertTrue("a tapped hot word is sent as a comment", waitFor(() -> findText(video.findViewById(R.id.rv_comments), "Nice play") != null));
        Activity again = tapOpenFromTheVideoTab("Cup finals recap");
        assertTrue("and kept with the video's comments", waitFor(() -> findText(again.findViewById(R.id.rv_comments), "Nice play") != null));
        app.core.AppPrefs.getInstance().clearUserData();
        app.util3.SettingsStore.getInstance().clearUserData();

        Activity acoustic = tapOpenFromTheVideoTab("Acoustic set");
        assertTrue(waitForText(acoustic, "Acoustic set"));
        assertEquals("its count is of the comments it holds: none", "0", ((TextView) acoustic.findViewById(R.id.tv_video_comment)).getText().toString());

        Activity missing = start(VideoPlayActivity.class, new Intent(context, VideoPlayActivity.class).putExtra("videoId", 999));
        assertTrue("a missing video shows the data error", waitForText(missing, "数据错误"));
    }

    /** The video page lays its counts, share and description arrow apart; the plus-one, the comment mask and send wait for a like or a typed comment. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoPageCountsAndShareEachTakeTheirOwnTouch() throws Exception {
        Activity video = tapOpenFromTheVideoTab("Cup finals recap");
        assertTrue(waitForText(video, "What a comeback in game three"));
        for (int id : new int[] {R.id.tv_video_comment, R.id.tv_video_zan, R.id.iv_video_share, R.id.iv_video_pull}) {
            View view = video.findViewById(R.id.video_extra).findViewById(id);
            assertTrue(video.getResources().getResourceEntryName(id) + " takes its own touch",
                    view.getWidth() > 0 && drawnOver(video.getWindow().getDecorView(), view, view));
        }
        for (int id : new int[] {R.id.tv_plus_one, R.id.v_mask_comment, R.id.tv_comment_bottom}) {
            assertTrue(video.getResources().getResourceEntryName(id) + " waits", !video.findViewById(R.id.video_extra).findViewById(id).isShown());
        }
    }

    /** At 360x640 the player's play/seek bar lies at its foot, over 热词 and apart from the title bar: a finger on ▶ plays the ended video again, one on the seek bar moves it; a finger on the video bar's 热词 opens the hot words, the like button beside it taking no part of that touch; full screen, the bar lies at the foot too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoBarHotWordsTakeTheirOwnTouch() throws Exception {
        RoomJobTest.signIn();
        Activity video = tapOpenFromTheVideoTab("Three new builds to try");
        assertTrue(waitForText(video, "Three new builds to try"));
        android.widget.ImageView play = video.findViewById(R.id.zqm_stopView_half);
        android.widget.SeekBar seek = video.findViewById(R.id.zq_progress_seekbar_half);
        assertTrue("the stand-in's video ends at once", waitFor(() -> play.getDrawable() != null && shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.live_screen_resume));
        if (!play.isShown()) {
            RoomJobTest.tap(video.findViewById(R.id.video_view)); // the bar hides itself after 5 s; a tap on the video shows it
        }
        View window = video.getWindow().getDecorView();
        RoomJobTest.assertApart(window, R.id.toolbar, R.id.view_half_screen_bottom_bar, R.id.ll_bottom_toolbar_input);
        assertTrue("the bar lies in the player's lower part", RoomJobTest.bounds(play).top > RoomJobTest.bounds(video.findViewById(R.id.video_player)).centerY());
        long now = android.os.SystemClock.uptimeMillis(); // a finger on ▶, the app's tasks then run one by one (the stand-in's video ends again at once)
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, RoomJobTest.bounds(play).exactCenterX(), RoomJobTest.bounds(play).exactCenterY(), 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, RoomJobTest.bounds(play).exactCenterX(), RoomJobTest.bounds(play).exactCenterY(), 0));
        for (int i = 0; i < 1000 && shadowOf(play.getDrawable()).getCreatedFromResId() != R.drawable.live_screen_pause; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("it plays again: the button turns to pause", R.drawable.live_screen_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        float x = RoomJobTest.bounds(seek).left + seek.getWidth() * 3 / 4f, y = RoomJobTest.bounds(seek).exactCenterY();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 150, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("a tap on the seek bar moves it there", seek.getProgress() > 50);
        android.widget.ImageView barrage = video.findViewById(R.id.zqm_marqueeSetView_half);
        RoomJobTest.tap(barrage);
        assertEquals("a finger on the barrage switch turns it", app.core.AppPrefs.getInstance().isChatStateClosed() ? R.drawable.live_screen_barrage_off
                : R.drawable.live_screen_barrage_on, barrage.getDrawable() == null ? 0 : shadowOf(barrage.getDrawable()).getCreatedFromResId());
        TextView likes = video.findViewById(R.id.tv_video_zan);
        String before = likes.getText().toString();
        View hotWords = video.findViewById(R.id.zq_live_hotwords);
        RoomJobTest.tap(hotWords);
        assertTrue("the hot words open", waitFor(() -> video.findViewById(R.id.zq_hotwords_listview).isShown()));
        assertEquals("and the video is not liked", before, likes.getText().toString());
        RoomJobTest.tap(video.findViewById(R.id.zqm_full_screen_view));
        RoomJobTest.tap(hotWords); // closes the hot words, showing the bar
        RoomJobTest.assertApart(window, R.id.zqm_topToolbar_full, R.id.zqm_stopView_full, R.id.tv_time_past_full, R.id.zq_progress_seekbar_full, R.id.ll_bottom_toolbar_input);
    }

    /** The video page's follow icon shows, and a tap follows the author, a second unfollows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoPageFollowIconFollowsAndUnfollowsTheAuthor() throws Exception {
        RoomJobTest.signIn();
        Activity video = tapOpenFromTheVideoTab("Cup finals recap");
        assertTrue(waitForText(video, "What a comeback in game three"));
        android.widget.ImageView follow = video.findViewById(R.id.video_extra).findViewById(R.id.iv_follow);
        assertTrue("the follow icon shows, not followed", follow.getWidth() > 0 && follow.getDrawable().getLevel() == 1);
        RoomJobTest.tap(follow);
        assertTrue("followed", waitFor(() -> follow.getDrawable().getLevel() == 2));
        RoomJobTest.tap(follow);
        assertTrue("unfollowed", waitFor(() -> follow.getDrawable().getLevel() == 1));
    }

    /** Opens the video as a finger does from the app's start: the home page's 视频 tab, the list swiped up till its row shows whole, a tap on the row. */
    private Activity tapOpenFromTheVideoTab(String name) throws InterruptedException {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "视频"));
        RecyclerView videos = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rv_video)).getRefreshableView();
        assertTrue("the video tab", waitDrawn(main, () -> RoomJobTest.bounds(videos).left == 0 && findText(videos, "Cup finals recap") != null));
        View title = null, window = main.getWindow().getDecorView();
        for (int i = 0; i < 8 && (title == null || !RoomJobTest.bounds(videos).contains(RoomJobTest.bounds(title))); i++) {
            long now = android.os.SystemClock.uptimeMillis(); // a finger's slow swipe up the list, held still before it lifts
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 180, 450, 0));
            for (int y = 1; y <= 10; y++) {
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * y, android.view.MotionEvent.ACTION_MOVE, 180, 450 - 20 * y, 0));
            }
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 400, android.view.MotionEvent.ACTION_MOVE, 180, 250, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 450, android.view.MotionEvent.ACTION_UP, 180, 250, 0));
            RoomJobTest.idle();
            title = findShown(videos, name);
        }
        RoomJobTest.tap(title);
        return start(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeNewsTabListsTheNews() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        assertTrue(waitFor(() -> findText(main.getWindow().getDecorView(), "资讯") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "资讯"));
        assertTrue(waitForText(main, "Patch notes explained"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeLegendAndSportTabsShowTheirRoomsAndActivities() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        assertTrue(waitFor(() -> findText(main.getWindow().getDecorView(), "传奇") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "传奇"));
        assertTrue("a hot room after the banner's", waitFor(() -> findText(main.findViewById(R.id.hot_live_list), "Late night scrims") != null));
        String hot = com.teltaria.zhanqiAndroid.TestServer.texts(main.findViewById(R.id.hot_live_list));
        assertTrue("the hot rooms in the listed order, the first one in the banner", hot.indexOf("Ranked climb to the top") >= 0 && hot.indexOf("Ranked climb to the top") < hot.indexOf("Late night scrims") && !hot.contains("Tactics cup finals"));
        assertTrue("the legend game's live rooms", waitFor(() -> findText(main.findViewById(R.id.rcv_legend_live_list), "Castle siege tonight") != null));
        assertEquals("the ticker sits in its notice bar", main.findViewById(R.id.fl_notice_view), main.findViewById(R.id.ts_notice).getParent());
        RecyclerView pc = main.findViewById(R.id.pc_live_list);
        assertTrue("the two PC rooms", waitFor(() -> pc.getAdapter() != null && pc.getAdapter().getItemCount() == 2));
        assertTrue("one mobile room hides its row", waitFor(() -> main.findViewById(R.id.ll_mobile_live).getVisibility() == View.GONE));
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "体育"));
        RecyclerView rows = main.findViewById(R.id.rcv_sport_sections);
        assertTrue("the pager slides to the sport tab", waitDrawn(main, () -> RoomJobTest.bounds(rows).left == 0 && rows.getAdapter().getItemCount() > 3));
        assertTrue("a match", waitFor(() -> main.findViewById(R.id.rcv_schedule_list) != null && ((ViewGroup) main.findViewById(R.id.rcv_schedule_list)).getChildCount() > 0));
        RoomJobTest.assertApart(((ViewGroup) main.findViewById(R.id.rcv_schedule_list)).getChildAt(0), // each team's name beside its icon
                R.id.fi_icon_team_1, R.id.tv_name_team_1, R.id.tv_match_score, R.id.tv_name_team_2, R.id.fi_icon_team_2);
        for (int i = 0; i < rows.getAdapter().getItemCount() && findText(rows, "Winter league") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        assertTrue("the activity in force", findText(rows, "Winter league") != null);
        assertTrue("the ended one is not", findText(rows, "Summer cup") == null);
        tapRow(findText(rows, "Winter league"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue("a tap opens the activity's page", fetch(page.getStringExtra("url")).contains("<h1>Winter league</h1>"));
        for (int i = 0; i < rows.getAdapter().getItemCount() && (findText(rows, "Ski jump season preview") == null || !RoomJobTest.bounds(rows).contains(RoomJobTest.bounds(main.findViewById(R.id.tv_info_more)))); i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        assertTrue("the sports news", findText(rows, "Ski jump season preview") != null && findText(rows, "Patch notes explained") == null);
        RoomJobTest.tap(main.findViewById(R.id.tv_info_more)); // its 更多 by finger
        Activity news = start(com.teltaria.zhanqiAndroid.Activty.GameInformationListActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("更多 lists the sports news", waitForText(news, "Ski jump season preview"));
        for (int i = 0; i < rows.getAdapter().getItemCount() && findText(rows, "精彩看点") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        View picks = findText(rows, "精彩看点");
        while (picks.getParent() != rows) {
            picks = (View) picks.getParent();
        }
        View change = picks.findViewById(R.id.iv_action_right);
        assertTrue("精彩看点 and its change button in a row above its videos", RoomJobTest.bounds(change).right == RoomJobTest.bounds(picks).right
                && RoomJobTest.bounds(change).top < RoomJobTest.bounds(picks.findViewById(R.id.rcv_video_list)).top
                && RoomJobTest.bounds(findText(picks, "精彩看点")).bottom <= RoomJobTest.bounds(picks.findViewById(R.id.rcv_video_list)).top);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newsDetailShowsTheArticle() throws Exception {
        RoomJobTest.signIn();
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> newsRow(rows) != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(rows, "Patch notes explained"));
        Activity detail = start(GameInformationDetailActivity.class, shadowOf(main).getNextStartedActivity());
        WebView web = findView(detail.getWindow().getDecorView(), WebView.class);
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadDataWithBaseURL()).contains("Patch notes explained"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Patch notes explained"));
        assertTrue("its comments", waitForText(detail, "Finally a clear summary"));
        View comment = RoomJobTest.find(detail.getWindow().getDecorView(), "Finally a clear summary");
        while (!(comment.getParent() instanceof RecyclerView)) {
            comment = (View) comment.getParent();
        }
        WebView article = detail.findViewById(R.id.wv_content);
        shadowOf(article).getWebViewClient().onPageFinished(article, shadowOf(article).getLastLoadedUrl()); // as a browser finishes the article's page, which takes its loading view away
        assertTrue(shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "zhanqi://videoplay?video_id=201&from=news")); // tapped links whose id has more after it
        assertTrue(shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "zhanqi://informationDetail?information_id=7&from=news"));
        assertEquals("they open nothing, and the article stays", null, shadowOf(detail).getNextStartedActivity());
        android.graphics.Rect at = RoomJobTest.bounds(comment); // a finger held on the comment, then lifted
        long now = android.os.SystemClock.uptimeMillis();
        comment.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        comment.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        RoomJobTest.idle();
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        assertTrue("the report is sent in the login's session", waitFor(() -> "举报成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** The feed's news row counts its comment, its view and comment counts apart; the article and its comment carry their dates. */
    @Test
    public void newsRowCountsItsCommentAndTheArticleAndCommentAreDated() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> newsRow(rows) != null));
        View row = findText(rows, "Patch notes explained");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        boolean counted = false;
        for (int id : new int[]{R.id.game_info_big_cover_comment_count, R.id.game_info_one_img_comment_count, R.id.game_info_onlytext_comment_count, R.id.game_info_three_img_comment_count}) {
            counted |= row.findViewById(id).isShown() && ((TextView) row.findViewById(id)).getText().toString().equals("1");
        }
        assertTrue("the row shows its one comment", counted);
        for (int[] ids : new int[][]{{R.id.game_info_big_cover_view_count, R.id.game_info_big_cover_comment_count}, {R.id.game_info_one_img_view_count, R.id.game_info_one_img_comment_count},
                {R.id.game_info_onlytext_view_count, R.id.game_info_onlytext_comment_count}, {R.id.game_info_three_img_view_count, R.id.game_info_three_img_comment_count}}) {
            TextView views = row.findViewById(ids[0]), comments = row.findViewById(ids[1]);
            if (comments.isShown()) { // 820 views and 1 comment read apart, not as 8201: each count has its icon, with a gap between
                assertTrue("each count has its icon", views.getCompoundDrawablesRelative()[0] != null && comments.getCompoundDrawablesRelative()[0] != null);
                assertTrue("a gap between the counts", RoomJobTest.bounds(views).right < RoomJobTest.bounds(comments).left);
            }
        }
        RoomJobTest.tap(row);
        Activity detail = start(GameInformationDetailActivity.class, shadowOf(main).getNextStartedActivity());
        WebView web = findView(detail.getWindow().getDecorView(), WebView.class);
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadDataWithBaseURL()).contains("Patch notes explained"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the article's date", shadowOf(web).getLastLoadDataWithBaseURL().data.contains("2020-06-09 08:30"));
        assertTrue(waitForText(detail, "Finally a clear summary"));
        View comment = RoomJobTest.find(detail.getWindow().getDecorView(), "Finally a clear summary");
        while (!(comment.getParent() instanceof RecyclerView)) {
            comment = (View) comment.getParent();
        }
        assertTrue("the comment's date", hasText(comment, "2020-06-09"));
    }

    /** A comment typed on a news article and sent by tap is listed and counted; a reply names the comment answered, the bar still at the window's bottom (runs after the row's count of one above); while typing 评论 stays at the bar's end and the box fills the rest. */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = BrowseJobsTest.ServedIme.class)
    public void newsCommentSentByTapIsListedAndCountedAndAReplyNamesItsComment() throws Exception {
        RoomJobTest.signIn("forgetful", "forgotten1");
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> newsRow(rows) != null));
        tapRow(findText(rows, "Patch notes explained"));
        Activity detail = start(GameInformationDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(detail, "Finally a clear summary"));
        TextView count = detail.findViewById(R.id.tv_comment_count);
        assertTrue("the article's count", waitFor(() -> !count.getText().toString().isEmpty())); // set by the article's request, not the comments'
        int before = Integer.parseInt(count.getText().toString());
        WebView article = detail.findViewById(R.id.wv_content);
        shadowOf(article).getWebViewClient().onPageFinished(article, shadowOf(article).getLastLoadedUrl()); // as a browser finishes the article's page, which takes its loading view away
        View box = detail.findViewById(R.id.et_comment), send = detail.findViewById(R.id.rl_comment).findViewById(R.id.tv_comment);
        RoomJobTest.tap(box); // the keyboard opens for the box
        assertTrue("typing: the box fills the bar up to 评论 at its end", !detail.findViewById(R.id.iv_share).isShown() && RoomJobTest.bounds(box).left == 0
                && RoomJobTest.bounds(box).right == RoomJobTest.bounds(send).left && RoomJobTest.bounds(send).right == 360 && send.getWidth() > 0);
        ((EditText) box).setText("Clear enough for me");
        RoomJobTest.tap(detail.findViewById(R.id.rl_comment).findViewById(R.id.tv_comment));
        assertTrue("the comment is listed", waitFor(() -> findText(detail.findViewById(R.id.rv_comments), "Clear enough for me") != null));
        assertEquals("and counted", String.valueOf(before + 1), count.getText().toString());
        tapRow(RoomJobTest.find(detail.findViewById(R.id.rv_comments), "Finally a clear summary")); // a reply to Tester's comment
        ((EditText) detail.findViewById(R.id.et_comment)).append("Agreed");
        assertEquals("the bar stays at the window's bottom", detail.getWindow().getDecorView().getHeight(), RoomJobTest.bounds(detail.findViewById(R.id.rl_comment)).bottom);
        RoomJobTest.tap(detail.findViewById(R.id.rl_comment).findViewById(R.id.tv_comment));
        assertTrue(waitFor(() -> findText(detail.findViewById(R.id.rv_comments), "Agreed") != null));
        assertEquals(String.valueOf(before + 2), count.getText().toString());

        tapRow(findText(rows, "Patch notes explained")); // the article again, as the stand-in keeps it
        Activity again = start(GameInformationDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("both comments kept", waitFor(() -> findText(again.findViewById(R.id.rv_comments), "Agreed") != null
                && findText(again.findViewById(R.id.rv_comments), "Clear enough for me") != null));
        assertTrue("the reply names the comment answered", findText(again.findViewById(R.id.rv_comments), "Tester：Finally a clear summary") != null);
        assertTrue("the article counts them", waitFor(() -> String.valueOf(before + 2).equals(((TextView) again.findViewById(R.id.tv_comment_count)).getText().toString())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeTopicOpensItsPageAndAMomentThereItsComments() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() > 1));
        assertTrue("the feed's news", waitFor(() -> newsRow(rows) != null));
        tapAwayGuides(main);
        tapRow(findText(rows, "Patch notes explained"));
        assertEquals(301, shadowOf(main).getNextStartedActivity().getIntExtra("informationId", 0));
        for (int i = 0; i < rows.getAdapter().getItemCount() && findText(rows, "#Music#") == null; i++) {
            rows.scrollToPosition(i);
            waitFor(() -> !rows.isLayoutRequested());
        }
        tapRow(findText(rows, "#Music#"));
        Activity topic = start(com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("its header", waitForText(topic, "Songs, sets and requests"));
        assertTrue(waitFor(() -> findText(topic.getWindow().getDecorView(), "1参与") != null));
        assertTrue(waitForText(topic, "Come by at nine for the acoustic set"));
        tapRow(RoomJobTest.find(topic.getWindow().getDecorView(), "Come by at nine for the acoustic set"));
        Activity moment = start(com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity.class, shadowOf(topic).getNextStartedActivity());
        assertTrue("its comments", waitForText(moment, "Saving a seat for the set"));
        assertTrue("its likes", waitFor(() -> ((TextView) moment.findViewById(R.id.badge_upvote_count)).getText().toString().equals("12"))); // the moment's own request
        com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity page = (com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity) moment;
        Object loaded = org.robolectric.util.ReflectionHelpers.getField(page.fragment, "moment");
        RoomJobTest.signIn();
        assertTrue("the sign-in reloads the moment", waitFor(() -> org.robolectric.util.ReflectionHelpers.getField(page.fragment, "moment") != loaded));
        RoomJobTest.tap(moment.findViewById(R.id.iv_upvote));
        assertTrue("the like is counted", waitFor(() -> ((TextView) moment.findViewById(R.id.badge_upvote_count)).getText().toString().equals("13")));
        EditText box = moment.findViewById(R.id.et_comment);
        RoomJobTest.tap(box); // the moment's comment bar takes a finger
        assertTrue("its comment bar", box.isShown() && box.hasFocus());
        RoomJobTest.pressKeyboardAction(box);
        assertEquals("an empty one refused", moment.getString(R.string.information_comment_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        box.setText("Front row please");
        RoomJobTest.pressKeyboardAction(box);
        assertTrue("the comment is listed", waitFor(() -> findText(moment.findViewById(R.id.rv_comments), "Front row please") != null));
        assertEquals("and counted", "2", ((TextView) moment.findViewById(R.id.cmv_content).findViewById(R.id.tv_comment)).getText().toString());
        View back = moment.findViewById(R.id.iv_back);
        assertTrue("back and 分享 on top, the moment under them", RoomJobTest.bounds(back).top == 0 && back.getHeight() > 0
                && RoomJobTest.bounds(moment.findViewById(R.id.tv_share)).top == 0 && RoomJobTest.bounds(moment.findViewById(R.id.frame_main)).top >= back.getHeight());
        RoomJobTest.tap(back);
        assertTrue("back closes the page", moment.isFinishing());
        View add = topic.findViewById(R.id.fl_topic_add);
        assertTrue("the add button has its word", RoomJobTest.find(add, "参与话题") != null);
        RoomJobTest.tap(add); // a finger on it, as signed in now
        Intent edit = shadowOf(topic).getNextStartedActivity();
        assertEquals("the moment editor", com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity.class.getName(), edit.getComponent().getClassName());
        Activity left = start(com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity.class, edit);
        View bar = left.findViewById(R.id.navigation_bar);
        assertTrue("取消, 发新帖 and 发布 in the bar on top", RoomJobTest.bounds(bar).top == 0 && RoomJobTest.find(bar, "发新帖") != null
                && RoomJobTest.find(bar, "取消") == left.findViewById(R.id.tv_cancel) && RoomJobTest.find(bar, "发布") == left.findViewById(R.id.tv_publish));
        RoomJobTest.assertApart(left.getWindow().getDecorView(), R.id.tv_cancel, R.id.tv_navigation_title, R.id.tv_publish, R.id.tv_topic, R.id.et_content_text, R.id.iv_add_image, R.id.iv_add_video);
        RoomJobTest.tap(left.findViewById(R.id.tv_cancel));
        RoomJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.zq_alert_dialog_positive_btn)); // 确认
        assertTrue("取消 leaves the editor", left.isFinishing());
        RoomJobTest.tap(add);
        Activity editor = start(com.teltaria.zhanqiAndroid.Activty.MomentsEditActivity.class, shadowOf(topic).getNextStartedActivity());
        assertEquals("with the topic", "#Music#", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());
        RoomJobTest.tap(editor.findViewById(R.id.et_content_text));
        ((EditText) editor.findViewById(R.id.et_content_text)).setText("Tonight's set list");
        java.io.File picture = new java.io.File(context.getCacheDir(), "stage.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        RoomJobTest.tap(editor.findViewById(R.id.iv_add_image)); // a picture picked for it
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RoomJobTest.idle();
        RoomJobTest.tap(editor.findViewById(R.id.tv_publish));
        assertTrue("posted", waitFor(editor::isFinishing));
        RoomJobTest.tap(findText(rows, "#Music#")); // the topic again
        Activity again = start(com.teltaria.zhanqiAndroid.Activty.TopicDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("the topic lists it", waitForText(again, "Tonight's set list"));
        View row = RoomJobTest.find(again.getWindow().getDecorView(), "Tonight's set list");
        while (!(row instanceof com.teltaria.zhanqiAndroid.CustomView.CommonMomentView)) {
            row = (View) row.getParent();
        }
        View pictures = row.findViewById(R.id.rcv_pictures);
        assertTrue("with its picture", waitFor(() -> pictures.isShown() && ((ViewGroup) pictures).getChildCount() == 1));
        TextView like = row.findViewById(R.id.tv_upvote), comment = row.findViewById(R.id.tv_comment);
        assertTrue("like and comment each with an icon and room for a finger", like.getCompoundDrawablesRelative()[0] != null && comment.getCompoundDrawablesRelative()[0] != null
                && like.getHeight() >= 48 && like.getWidth() >= 48 && comment.getHeight() >= 48 && comment.getWidth() >= 48);
        android.graphics.drawable.Drawable notLiked = like.getCompoundDrawablesRelative()[0].getCurrent();
        RoomJobTest.tap(like);
        assertTrue("a finger's like is counted and shown liked", waitFor(() -> "1".equals(like.getText().toString()) && like.isSelected()
                && like.getCompoundDrawablesRelative()[0].getCurrent() != notLiked));
        RoomJobTest.tap(comment);
        Intent byComment = shadowOf(again).getNextStartedActivity();
        assertTrue("the comment control opens the moment", byComment != null && byComment.getBooleanExtra("scrollToComment", false));
        RoomJobTest.tap(RoomJobTest.find(again.getWindow().getDecorView(), "Tonight's set list"));
        Activity mine = start(com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity.class, shadowOf(again).getNextStartedActivity());
        assertEquals("the same moment", byComment.getIntExtra("informationId", 0), mine.getIntent().getIntExtra("informationId", -1));
        View shown = mine.findViewById(R.id.cmv_content).findViewById(R.id.rcv_pictures);
        assertTrue("opened, its picture shown", waitFor(() -> shown.isShown() && ((ViewGroup) shown).getChildCount() == 1));
        Uri asked = Uri.parse(((java.util.List<String>) org.robolectric.util.ReflectionHelpers.getField(mine.findViewById(R.id.cmv_content), "pictureUrls")).get(0));
        // Robolectric tells no window of the app it is shown (window visibility GONE), so no picture cell would fetch; the page's window shown as on a device:
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(mine.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        assertTrue("its picture cell asks for it", ((com.facebook.drawee.view.SimpleDraweeView) ((ViewGroup) shown).getChildAt(0)).getController().isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(asked).build()));
        assertTrue("and is answered", waitFor(() -> Fresco.getImagePipeline().isInDiskCacheSync(asked)));
        java.io.ByteArrayOutputStream sent = new java.io.ByteArrayOutputStream(); // the picture as the app's uploader sends it
        app.util.BitmapUtils.decodeScaledBitmap(picture.getPath(), 1920, 1080).compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, sent);
        org.junit.Assert.assertArrayEquals("with the bytes the app uploaded", sent.toByteArray(), Fresco.getImagePipelineFactory().getMainFileCache().getResource(
                com.facebook.imagepipeline.cache.DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(com.facebook.imagepipeline.request.ImageRequest.fromUri(asked), null)).read());
        EditText mineBox = mine.findViewById(R.id.et_comment);
        RoomJobTest.tap(mineBox);
        mineBox.setText("Saving the front row");
        RoomJobTest.pressKeyboardAction(mineBox);
        assertTrue("it opens and a comment on it is listed", waitFor(() -> findText(mine.findViewById(R.id.rv_comments), "Saving the front row") != null));
    }

    /** The home video tab's categories stand side by side in their bar, and the videos below it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeVideoTabShowsItsCategoriesAboveTheVideos() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "视频"));
        View bar = main.findViewById(R.id.cv_category);
        assertTrue("the pager slides to the video tab", waitDrawn(main, () -> RoomJobTest.bounds(bar).left == 0));
        assertTrue(waitFor(() -> findText(bar, "推荐") != null && findText(bar, "Arena Legends") != null));
        assertTrue("the category row has height", bar.findViewById(R.id.rv_category).getHeight() > 0);
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationOnScreen(barAt);
        main.findViewById(R.id.ll_list_layout).getLocationOnScreen(listAt);
        assertTrue("the list starts below the bar", listAt[1] >= barAt[1] + bar.getHeight());
    }

    /** The video tab's first category 赛事 shows its albums in place of the videos listed before. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeVideoTabMatchCategoryListsItsAlbums() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "视频"));
        View bar = main.findViewById(R.id.cv_category);
        assertTrue("the pager slides to the video tab", waitDrawn(main, () -> RoomJobTest.bounds(bar).left == 0));
        assertTrue("the recommended videos", waitFor(() -> findText(bar, "赛事") != null && hasText(main.findViewById(R.id.rv_video), "Cup finals recap")));
        tapRow(findText(bar, "赛事"));
        assertTrue("the albums", waitFor(() -> main.findViewById(R.id.rv_album).isShown() && findText(main.findViewById(R.id.rv_album), "Spring cup") != null));
        assertTrue("and no error over the videos before", !main.findViewById(R.id.rv_video).isShown() && !hasText(main.findViewById(R.id.lv_loading), "数据错误"));
    }

    /** The album header of a match category keeps each section's views in it: the recommend title over its row, the all-albums title beside the two sort tabs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeVideoTabAlbumHeaderHoldsEachSectionsViews() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "视频"));
        View bar = main.findViewById(R.id.cv_category);
        assertTrue("the pager slides to the video tab", waitDrawn(main, () -> RoomJobTest.bounds(bar).left == 0));
        assertTrue(waitFor(() -> findText(bar, "赛事") != null));
        tapRow(findText(bar, "赛事"));
        assertTrue(waitFor(() -> main.findViewById(R.id.rv_album).isShown() && hasText(main.findViewById(R.id.rv_recommend), "Spring cup")));
        View page = main.getWindow().getDecorView(), recommend = main.findViewById(R.id.ll_recommend), all = main.findViewById(R.id.rl_all);
        for (int id : new int[]{R.id.video_album_recommend, R.id.rv_recommend, R.id.video_album_all, R.id.tv_hot, R.id.tv_new}) {
            View section = id == R.id.video_album_recommend || id == R.id.rv_recommend ? recommend : all;
            assertTrue(main.getResources().getResourceEntryName(id) + " lies in its section", RoomJobTest.bounds(section).contains(RoomJobTest.bounds(main.findViewById(id))));
        }
        RoomJobTest.assertApart(page, R.id.video_album_recommend, R.id.rv_recommend, R.id.video_album_all, R.id.tv_hot, R.id.tv_new);
        assertTrue("最热 and 最新 side by side", top(main.findViewById(R.id.tv_hot)) == top(main.findViewById(R.id.tv_new)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void esportTabListsTheEvents() throws Exception {
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue(waitForText(main, "Spring Tactics Cup"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBetInQiBeansOnAnOpenMatchIsPlacedFromTheEsportTab() throws Exception {
        RoomJobTest.signIn();
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue("the started match is open", waitForText(main, "可预测"));
        RoomJobTest.assertApart(main.getWindow().getDecorView(), R.id.tv_qidou_num, R.id.tv_esport_guess_recharge, R.id.tv_esport_guess_record, R.id.tv_esport_guess_shop, R.id.tv_esport_guess_more);
        assertTrue("the beans and their links in a row", top(main.findViewById(R.id.tv_qidou_num)) > top(main.findViewById(R.id.tv_esport_guess_more)) - 24 && top(main.findViewById(R.id.tv_esport_guess_record)) == top(main.findViewById(R.id.tv_esport_guess_more)));
        RoomJobTest.tap(RoomJobTest.find(main.getWindow().getDecorView(), "Star Tactics"));
        assertTrue("the match to come is not", waitForText(main, "未开始"));
        RoomJobTest.tap(RoomJobTest.find(main.getWindow().getDecorView(), "Arena Legends"));
        assertTrue(waitForText(main, "可预测"));
        RoomJobTest.tap(RoomJobTest.find(main.getWindow().getDecorView(), "可预测"));
        Activity detail = start(EsportGuessDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(detail, "Winner"));
        java.lang.reflect.Field beans = EsportGuessDetailActivity.class.getDeclaredField("qiCount");
        beans.setAccessible(true); // the detail checks the beans it has read, which it does not show
        assertTrue(waitFor(() -> { try { return beans.getInt(detail) > 0; } catch (IllegalAccessException e) { throw new AssertionError(e); } }));
        View sides = detail.findViewById(R.id.rcv_esport_guess_item);
        assertTrue("a guess's two sides in a row, each with its team", RoomJobTest.bounds(sides.findViewById(R.id.ll_team1)).contains(RoomJobTest.bounds(sides.findViewById(R.id.tv_name_team_1)))
                && top(sides.findViewById(R.id.ll_team2)) == top(sides.findViewById(R.id.ll_team1)) && RoomJobTest.bounds(sides.findViewById(R.id.ll_team2)).contains(RoomJobTest.bounds(sides.findViewById(R.id.tv_name_team_2))));
        RoomJobTest.tap(RoomJobTest.find(detail.getWindow().getDecorView(), "Winner"));
        Activity bet = start(ESportGuessBetActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue("the bet screen shows the beans", waitForText(bet, "5,000"));
        RoomJobTest.assertApart(bet.getWindow().getDecorView(), R.id.iv_back, R.id.tv_all_record, R.id.ll_options_1, R.id.ll_options_2, R.id.et_bet_number, R.id.tv_all_in, R.id.tv_recharge, R.id.tv_submit);
        assertTrue("each side's box holds its team, the amount's box is wide", RoomJobTest.bounds(bet.findViewById(R.id.ll_options_1)).contains(RoomJobTest.bounds(bet.findViewById(R.id.tv_name_team_1)))
                && RoomJobTest.bounds(bet.findViewById(R.id.ll_options_2)).contains(RoomJobTest.bounds(bet.findViewById(R.id.tv_guess_percent2))) && bet.findViewById(R.id.et_bet_number).getWidth() > 120);
        RoomJobTest.tap(bet.findViewById(R.id.ll_options_1));
        RoomJobTest.idle(); // ButterKnife takes one tap per frame
        RoomJobTest.tap(bet.findViewById(R.id.et_bet_number));
        ((EditText) bet.findViewById(R.id.et_bet_number)).setText("1200");
        RoomJobTest.tap(bet.findViewById(R.id.tv_submit));
        for (int i = 0; i < 50 && !bet.isFinishing(); i++) {
            RoomJobTest.idle();
        }
        assertTrue("the bet is placed", bet.isFinishing());
        assertEquals(3800, get("/user/rich.get").getJSONObject("data").getJSONObject("qi_bean").getInt("count"));
        RoomJobTest.tap(detail.findViewById(R.id.tv_guess_record)); // the match's own record
        Activity mine = start(com.teltaria.zhanqiAndroid.Activty.ESportGuessMatchRecordActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue("it lists the bet", waitFor(() -> RoomJobTest.find(mine.findViewById(R.id.rcv_record_list), "预测：Red Foxes") != null));
        assertTrue("its title row on top", top(mine.findViewById(R.id.tv_all_record)) < mine.findViewById(R.id.iv_back).getHeight());
        RoomJobTest.tap(RoomJobTest.find(mine.findViewById(R.id.rcv_record_list), "修改选项")); // the bet changed
        Activity modify = start(com.teltaria.zhanqiAndroid.Activty.ESportGuessBetModifyActivity.class, shadowOf(mine).getNextStartedActivity());
        int picked = R.drawable.esport_guess_dialog_options_select_bg;
        assertTrue("both sides, the stake and its side", waitFor(() -> hasText(modify.findViewById(R.id.ll_options_2), "Blue Owls") && hasText(modify.findViewById(R.id.tv_bet_number), "1,200")
                && shadowOf(modify.findViewById(R.id.ll_options_1).getBackground()).getCreatedFromResId() == picked));
        RoomJobTest.assertApart(modify.getWindow().getDecorView(), R.id.iv_back, R.id.tv_all_record, R.id.ll_options_1, R.id.ll_options_2, R.id.tv_bet_number, R.id.tv_qidou_number, R.id.tv_modify_select, R.id.tv_modify_num);
        RoomJobTest.tap(modify.findViewById(R.id.tv_modify_select));
        assertTrue("the other side marked", waitFor(() -> "修改成功！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && shadowOf(modify.findViewById(R.id.ll_options_2).getBackground()).getCreatedFromResId() == picked));
        RoomJobTest.tap(detail.findViewById(R.id.tv_guess_record));
        Activity moved = start(com.teltaria.zhanqiAndroid.Activty.ESportGuessMatchRecordActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue("the record lists the other side", waitFor(() -> RoomJobTest.find(moved.findViewById(R.id.rcv_record_list), "预测：Blue Owls") != null));
        RoomJobTest.tap(modify.findViewById(R.id.tv_modify_num)); // 加注
        View raise = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RoomJobTest.assertApart(raise, R.id.iv_close, R.id.et_bet_number, R.id.tv_all_in, R.id.tv_qidou_number_bet, R.id.tv_qidou_number_all, R.id.tv_recharge, R.id.tv_submit);
        assertTrue("the amount's box is wide", raise.findViewById(R.id.et_bet_number).getWidth() > 120);
        RoomJobTest.tap(raise.findViewById(R.id.et_bet_number));
        ((EditText) raise.findViewById(R.id.et_bet_number)).setText("300");
        RoomJobTest.tap(raise.findViewById(R.id.tv_submit));
        assertTrue("the stake grows by 300", waitFor(() -> hasText(modify.findViewById(R.id.tv_bet_number), "1,500")));
        assertEquals(3500, get("/user/rich.get").getJSONObject("data").getJSONObject("qi_bean").getInt("count"));
        RoomJobTest.tap(main.findViewById(R.id.tv_esport_guess_more));
        Activity more = start(com.teltaria.zhanqiAndroid.Activty.EsportGuessMoreActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(more.findViewById(R.id.tv_detail));
        Activity bill = start(com.teltaria.zhanqiAndroid.Activty.ESportBeanRecordActivity.class, shadowOf(more).getNextStartedActivity());
        assertTrue("the beans' bill lists the bet", waitForText(bill, "-1,200"));
        assertTrue(hasText(bill.getWindow().getDecorView(), "Arena showmatch Winner"));
        RoomJobTest.tap(main.findViewById(R.id.tv_esport_guess_record));
        Activity record = start(ESportGuessRecordActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("the bean tab lists the bet", waitForText(record, "1,200"));
        RoomJobTest.assertApart(record.getWindow().getDecorView(), R.id.iv_back, R.id.retrieve_title, R.id.psts_tab_title, R.id.view_pager);
        assertTrue("the title beside the back arrow", top(record.findViewById(R.id.retrieve_title)) < record.findViewById(R.id.iv_back).getHeight());
        RoomJobTest.tap(findText(record.findViewById(R.id.psts_tab_title), "饰品预测"));
        View trinkets = ((FragmentActivity) record).getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue("the trinket tab has none", waitFor(() -> hasText(trinkets, record.getString(R.string.loading_view_none_hint))));
        assertTrue(!hasText(trinkets, "1,200"));
    }

    /** The guessing "more" page, at 360x640: back and 明细 make its top row, each row takes its own tap, back closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachRowOfTheGuessMorePageTakesItsOwnTap() throws Exception {
        RoomJobTest.signIn();
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_esport_guess_more) != null));
        tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.tv_esport_guess_more));
        Activity more = start(com.teltaria.zhanqiAndroid.Activty.EsportGuessMoreActivity.class, shadowOf(main).getNextStartedActivity());
        View page = more.getWindow().getDecorView();
        int[] rows = {R.id.tv_detail, R.id.tv_recharge, R.id.item_my_guess, R.id.item_shop, R.id.item_shop_record, R.id.item_steam, R.id.item_warehouse};
        for (int i = 1; i < rows.length; i++) {
            View above = more.findViewById(rows[i - 1]), row = more.findViewById(rows[i]);
            assertTrue(more.getResources().getResourceEntryName(rows[i]) + " has a place of its own", row.getHeight() > 0 && top(row) >= top(above) + above.getHeight());
        }
        assertTrue("明细 is on the screen, nothing over it", drawnOver(page, more.findViewById(R.id.tv_detail), more.findViewById(R.id.tv_detail)));
        View detail = more.findViewById(R.id.tv_detail);
        int[] at = new int[2];
        detail.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, at[0] + detail.getWidth() / 2f, at[1] + detail.getHeight() / 2f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, at[0] + detail.getWidth() / 2f, at[1] + detail.getHeight() / 2f, 0));
        RoomJobTest.idle();
        assertEquals("a tap on 明细 opens the beans' bill", com.teltaria.zhanqiAndroid.Activty.ESportBeanRecordActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        android.graphics.Rect back = RoomJobTest.bounds(more.findViewById(R.id.iv_back));
        RoomJobTest.assertApart(page, R.id.iv_back, R.id.tv_detail);
        assertTrue("明细 at the end of the back arrow's row, on top", back.top < back.height() && back.left == 0
                && back.contains(back.centerX(), RoomJobTest.bounds(detail).centerY()) && RoomJobTest.bounds(detail).right == page.getWidth());
        RoomJobTest.tap(more.findViewById(R.id.iv_back));
        assertTrue("back closes the page", more.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGuessRechargeGoesToPayWithNoGuardBoxAfterASignInWhoseSwitchShowsNoWord() throws Exception {
        Activity guest = onTab(R.id.main_bottom_mine_btn);
        tapAwayGuides(guest);
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        android.widget.ToggleButton show = login.findViewById(R.id.login_password_switch);
        assertTrue("the password starts masked", ((EditText) login.findViewById(R.id.login_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        RoomJobTest.tap(show);
        assertTrue("the switch shows it in clear", !(((EditText) login.findViewById(R.id.login_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod));
        assertEquals("the switch shows the password, with no word", "", show.getText().toString());
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) login.findViewById(R.id.login_password)).getInputType());
        RoomJobTest.tap(login.findViewById(R.id.login_account));
        ((EditText) login.findViewById(R.id.login_account)).setText("tester");
        RoomJobTest.tap(login.findViewById(R.id.login_password));
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        RoomJobTest.tap(login.findViewById(R.id.check_view));
        RoomJobTest.tap(login.findViewById(R.id.login_submit));
        assertTrue("signed in", waitFor(login::isFinishing));
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_esport_guess_more) != null));
        tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(R.id.tv_esport_guess_more));
        Activity more = start(com.teltaria.zhanqiAndroid.Activty.EsportGuessMoreActivity.class, shadowOf(main).getNextStartedActivity());
        RoomJobTest.tap(more.findViewById(R.id.tv_recharge));
        Activity recharge = start(com.teltaria.zhanqiAndroid.Activty.ESportGuessRechargeActivity.class, shadowOf(more).getNextStartedActivity());
        assertTrue("the medal's hours left", waitForText(recharge, "[预言帝]勋章36小时"));
        RoomJobTest.tap(recharge.findViewById(R.id.recharge_item_1));
        RoomJobTest.idle();
        RoomJobTest.tap(recharge.findViewById(R.id.recharge_rule));
        RoomJobTest.idle();
        RoomJobTest.tap(recharge.findViewById(R.id.recharge_enter_pay));
        RoomJobTest.idle();
        Activity pay = start(com.teltaria.zhanqiAndroid.Activty.RechargePayActivity.class, shadowOf(recharge).getNextStartedActivity());
        assertEquals("no guard box for a plain purchase", View.GONE, pay.findViewById(R.id.ll_recharge_pay_for_guard).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePhoneLoginAndPhoneRegistryPasswordsStartMaskedAndTheirSwitchShowsThem() throws Exception {
        Activity guest = onTab(R.id.main_bottom_mine_btn);
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        RoomJobTest.tap(login.findViewById(R.id.login_phone));
        Activity phone = start(com.teltaria.zhanqiAndroid.Activty.login.PhoneLoginActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue("the phone login's password starts masked", ((EditText) phone.findViewById(R.id.zq_phone_login_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        RoomJobTest.tap(phone.findViewById(R.id.login_password_switch));
        assertTrue("its switch shows it in clear", !(((EditText) phone.findViewById(R.id.zq_phone_login_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod));
        RoomJobTest.tap(phone.findViewById(R.id.zq_phone_login_register));
        Activity registry = start(com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity.class, shadowOf(phone).getNextStartedActivity());
        assertTrue("the phone registry's password starts masked", ((EditText) registry.findViewById(R.id.registry_phone_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        RoomJobTest.tap(registry.findViewById(R.id.registry_password_switch));
        assertTrue("its switch shows it in clear", !(((EditText) registry.findViewById(R.id.registry_phone_password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGameToComeIsReservedFromTheSchedule() throws Exception {
        RoomJobTest.signIn();
        Activity main = onTab(R.id.main_bottom_esport_btn);
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "赛程")); // the schedule tab
        RecyclerView timeline = main.findViewById(R.id.rcv_timeline);
        assertTrue(waitDrawn(main, () -> RoomJobTest.bounds(timeline).left == 0));
        assertTrue("the schedule lists both games", waitFor(() -> RoomJobTest.find(timeline, "North Wolves") != null
                && RoomJobTest.find(timeline, "Red Foxes") != null));
        View game = RoomJobTest.find(timeline, "North Wolves");
        while (game.findViewById(R.id.iv_booking) == null) {
            game = (View) game.getParent();
        }
        View started = RoomJobTest.find(timeline, "Red Foxes");
        while (started.findViewById(R.id.iv_booking) == null) {
            started = (View) started.getParent();
        }
        assertEquals("a started game can't be booked", View.GONE, started.findViewById(R.id.iv_booking).getVisibility());
        assertEquals("it is marked in progress", "进行中", ((TextView) started.findViewById(R.id.tv_in_progress)).getText().toString());
        RoomJobTest.tap(game.findViewById(R.id.iv_booking));
        assertTrue(waitFor(() -> "预约成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        RoomJobTest.tap(game.findViewById(R.id.tv_match_time)); // the game's row opens its page
        Activity page = start(com.teltaria.zhanqiAndroid.Activty.ESportScheduleDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(page, "Harbor Kings"));
        RoomJobTest.assertApart(page.getWindow().getDecorView(), R.id.iv_navigation_back, R.id.tv_match_name, R.id.panel_team1, R.id.panel_team2, R.id.btn_action);
        assertTrue("back on top, the teams side by side", top(page.findViewById(R.id.iv_navigation_back)) == 0 && top(page.findViewById(R.id.panel_team1)) == top(page.findViewById(R.id.panel_team2)));
        assertEquals("it shows the booking", "已预约", ((TextView) page.findViewById(R.id.btn_action)).getText().toString());
        RoomJobTest.tap(page.findViewById(R.id.iv_navigation_back));
        assertTrue(page.isFinishing());
        Activity mine = myMatches(main);
        assertTrue("its contest is among my matches", waitForText(mine, "Spring Tactics Cup"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aContestIsRegisteredFromItsPageAndListedUnderMyRegistrations() throws Exception {
        RoomJobTest.signIn();
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue(waitForText(main, "Spring Tactics Cup"));
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "赛事")); // the contests' tab
        assertTrue(waitDrawn(main, () -> RoomJobTest.bounds(main.findViewById(R.id.rv_esport)).left == 0));
        RoomJobTest.tap(RoomJobTest.find(main.getWindow().getDecorView(), "Spring Tactics Cup"));
        android.webkit.CookieSyncManager.createInstance(context); // a device's WebView allows its getInstance(), Robolectric's needs this
        Activity detail = start(ESportDetailActivity.class, shadowOf(main).getNextStartedActivity());
        View tabs = detail.findViewById(R.id.tab_esport_detail);
        assertTrue("the page's tabs under its bar, over its pages", RoomJobTest.bounds(tabs).height() > 0 && RoomJobTest.bounds(tabs).bottom <= top(detail.findViewById(R.id.pager_details))
                && top(tabs) >= detail.findViewById(R.id.navigation_bar).getHeight());
        WebView web = findView(detail.getWindow().getDecorView(), WebView.class); // the first tab's page
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        Matcher shown = Pattern.compile("id=\"" + url.substring(url.indexOf('#') + 1) + "\"><h1>([^<]*)</h1>.*?<p>(\\d+)/16 <a href=\"([^\"]+)")
                .matcher(fetch(url)); // the part the page's route shows
        assertTrue(shown.find());
        assertEquals("Spring Tactics Cup", shown.group(1));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, shown.group(3)); // a tap on its link to register
        Activity register = start(ESportRegisterActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(waitForText(register, "游戏昵称"));
        EditText box = findView(register.findViewById(R.id.register_item_list), EditText.class);
        RoomJobTest.assertApart(register.getWindow().getDecorView(), R.id.fi_match_cover, R.id.tv_title, R.id.et_input, R.id.btn_submit);
        assertTrue("the box wide beside its name, 提交 under it", box.getWidth() > 120 && top(box) == top(register.findViewById(R.id.tv_title)) && top(register.findViewById(R.id.btn_submit)) > top(box));
        RoomJobTest.tap(findView(register.findViewById(R.id.register_item_list), EditText.class));
        findView(register.findViewById(R.id.register_item_list), EditText.class).setText("Wolf");
        RoomJobTest.tap(register.findViewById(R.id.btn_submit));
        assertTrue(waitFor(register::isFinishing));

        Activity mine = myMatches(main);
        RoomJobTest.tap(findText(mine.getWindow().getDecorView(), "我的报名"));
        assertTrue(waitDrawn(mine, () -> RoomJobTest.bounds(mine.findViewById(R.id.rv_registration)).left == 0));
        assertTrue(waitForText(mine, "报名成功"));
        assertTrue("its places, with the user's", findText(mine.getWindow().getDecorView(), String.valueOf(Integer.parseInt(shown.group(2)) + 1)) != null);
        assertTrue("the title bar over the tabs", top(mine.findViewById(R.id.psts_tab)) >= mine.findViewById(R.id.title_bar).getHeight());
        assertEquals("the places' count in a line", top(mine.findViewById(R.id.tv_current_num)), top(mine.findViewById(R.id.tv_total_num)));
        RoomJobTest.tap(RoomJobTest.find(mine.getWindow().getDecorView(), "报名成功"));
        Activity registration = start(com.teltaria.zhanqiAndroid.Activty.ESportRegistrationPersonalDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        assertTrue("the form as filled", waitFor(() -> findView(registration.findViewById(R.id.fv_detail), EditText.class) != null
                && findView(registration.findViewById(R.id.fv_detail), EditText.class).getText().toString().equals("Wolf")));
        RoomJobTest.tap(registration.findViewById(R.id.iv_navigation_back));
        assertTrue("a finger on its back arrow closes it", registration.isFinishing());
    }

    /**
     * At 360x640: a team contest registered from its page makes the user's team; a mate joins by its code; from my
     * registrations a finger opens the team, its lines in the window, and its invite shows the team's code, which 复制 copies;
     * 清退 sends the mate away and the leader's 取消报名 ends the team, gone from my registrations.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTeamContestRegisteredMakesATeamWhoseInviteShowsItsCode() throws Exception {
        RoomJobTest.signIn();
        Activity main = onTab(R.id.main_bottom_esport_btn);
        assertTrue(waitForText(main, "Autumn Squad League"));
        RoomJobTest.tap(findText(main.getWindow().getDecorView(), "赛事")); // the contests' tab
        assertTrue(waitDrawn(main, () -> RoomJobTest.bounds(main.findViewById(R.id.rv_esport)).left == 0));
        long now = android.os.SystemClock.uptimeMillis(); // a finger's swipe up brings it in below the first
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 180, 500, 0));
        for (int i = 1; i <= 10; i++) {
            main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, 180, 500 - 30 * i, 0));
        }
        main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, 180, 200, 0));
        RoomJobTest.idle();
        RoomJobTest.tap(findShown(main.getWindow().getDecorView(), "Autumn Squad League"));
        android.webkit.CookieSyncManager.createInstance(context);
        Activity detail = start(ESportDetailActivity.class, shadowOf(main).getNextStartedActivity());
        WebView web = findView(detail.getWindow().getDecorView(), WebView.class);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        String url = shadowOf(web).getLastLoadedUrl();
        Matcher link = Pattern.compile("id=\"" + url.substring(url.indexOf('#') + 1) + "\"><h1>Autumn Squad League</h1>.*?<a href=\"([^\"]+)").matcher(fetch(url));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)); // a tap on its link to register
        Activity register = start(ESportRegisterActivity.class, shadowOf(detail).getNextStartedActivity());
        assertTrue(waitForText(register, "战队赛"));
        assertTrue("the form's box shows", waitFor(() -> findView(register.findViewById(R.id.register_item_list), EditText.class) != null));
        findView(register.findViewById(R.id.register_item_list), EditText.class).setText("Wolf");
        RoomJobTest.tap(register.findViewById(R.id.btn_submit));
        assertTrue(waitFor(register::isFinishing));
        Activity result = start(com.teltaria.zhanqiAndroid.Activty.ESportRegisterResultActivity.class, shadowOf(register).getNextStartedActivity());
        String code = ((TextView) result.findViewById(R.id.tv_register_code)).getText().toString();
        String sid = new JSONObject(fetch(server.apiBase() + "/auth/user.login?account=patron&password=patron9003")).getJSONObject("data").getString("token");
        fetch(server.apiBase() + "/user/match/apply?matchId=402&code=" + code + "&detail=%7B%22nickname%22%3A%22Owl%22%7D&sid=" + sid); // a mate's app joins by the code

        Activity mine = myMatches(main);
        RoomJobTest.tap(findText(mine.getWindow().getDecorView(), "我的报名"));
        assertTrue(waitDrawn(mine, () -> RoomJobTest.bounds(mine.findViewById(R.id.rv_registration)).left == 0));
        assertTrue("the team still registering", waitForText(mine, "报名中"));
        RoomJobTest.tap(RoomJobTest.find(mine.findViewById(R.id.rv_registration), "Autumn Squad League"));
        Activity team = start(com.teltaria.zhanqiAndroid.Activty.ESportRegistrationTeamDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        assertTrue("two of five at most", waitForText(team, "2 / 5"));
        assertTrue(hasText(team.findViewById(R.id.rv_team_member), "Tester") && hasText(team.findViewById(R.id.rv_team_member), "Patron"));
        for (int id : new int[]{R.id.ctv_right_button, R.id.et_team_name, R.id.tv_num, R.id.tv_register_status, R.id.tv_exit}) {
            assertTrue(team.getResources().getResourceEntryName(id) + " lies in the window",
                    RoomJobTest.bounds(team.getWindow().getDecorView()).contains(RoomJobTest.bounds(team.findViewById(id))));
        }
        RoomJobTest.tap(team.findViewById(R.id.ctv_right_button)); // 邀请队员
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("the team's code", code, ((TextView) invite.findViewById(R.id.tv_team_code)).getText().toString());
        RoomJobTest.tap(invite.findViewById(R.id.tv_copy));
        assertEquals("复制 copies it", code, ((android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertTrue(!invite.isShowing());
        View mate = RoomJobTest.find(team.findViewById(R.id.rv_team_member), "Patron");
        while (mate.findViewById(R.id.tv_kick) == null) {
            mate = (View) mate.getParent();
        }
        RoomJobTest.tap(mate.findViewById(R.id.tv_kick)); // 清退 the mate
        RoomJobTest.tap(RoomJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("the mate is sent away", waitForText(team, "1 / 5") && !hasText(team.findViewById(R.id.rv_team_member), "Patron"));
        RoomJobTest.tap(team.findViewById(R.id.tv_exit)); // 取消报名: the leader ends the team
        RoomJobTest.tap(RoomJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue("gone from my registrations", waitFor(team::isFinishing) && waitFor(() -> !hasText(mine.findViewById(R.id.rv_registration), "Autumn Squad League")));
    }

    /** My matches, opened by a finger on the main screen's 我的 tab and then on its 我的赛事 row. */
    private static Activity myMatches(Activity main) throws InterruptedException {
        RoomJobTest.tap(main.findViewById(R.id.main_bottom_mine_btn));
        tapAwayGuides(main);
        View row = main.findViewById(R.id.item_match);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, -row.getHeight(), row.getWidth(), row.getHeight()), true); // a swipe up to it
        RoomJobTest.idle();
        RoomJobTest.tap(row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(com.teltaria.zhanqiAndroid.Activty.MyMatchActivity.class.getName(), opened.getComponent().getClassName());
        return start(com.teltaria.zhanqiAndroid.Activty.MyMatchActivity.class, opened);
    }

    /** The view showing the text inside its window (the pager's pages aside lie beyond it). */
    private static View findShown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                && android.graphics.Rect.intersects(RoomJobTest.bounds(view), RoomJobTest.bounds(view.getRootView()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findShown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in's answer to the signed-in user. */
    private static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBase() + path + "?sid=" + AppPrefs.getInstance().getUserToken()).openConnection();
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The feed's news row once it lies wholly in the list, the list swiped up past the page's head (banners, notice, match cards) when it is below them. */
    private static View newsRow(RecyclerView rows) {
        View news = findText(rows, "Patch notes explained");
        if ((news == null || RoomJobTest.bounds(news).bottom > RoomJobTest.bounds(rows).bottom) && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1) {
            ((androidx.recyclerview.widget.LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            return null;
        }
        return news;
    }

    /** A finger's tap on the list row holding the view, at the row's centre, the list swiped first to show the row whole. */
    private static void tapRow(View view) throws InterruptedException {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        swipeInto(view);
        RoomJobTest.tap(view);
    }

    /** A swipe of the list holding the view by as much as brings the view wholly into the list (or its top to the list's top). */
    private static void swipeInto(View view) throws InterruptedException {
        View list = (View) view.getParent();
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        android.graphics.Rect at = RoomJobTest.bounds(view), in = RoomJobTest.bounds(list);
        if (at.bottom > in.bottom || at.top < in.top) {
            list.scrollBy(0, at.bottom > in.bottom ? Math.min(at.bottom - in.bottom, at.top - in.top) : at.top - in.top);
            RoomJobTest.idle();
        }
    }

    @After
    public void signOut() {
        AppPrefs.getInstance().clearUserData();
        app.net.mapper.ApiClient.getCookieJar().clear();
    }

    @Test
    public void guessDetailShowsTheTeamsOfItsMatch() throws Exception {
        Activity guess = start(EsportGuessDetailActivity.class, new Intent(context, EsportGuessDetailActivity.class).putExtra("matchId", 301));
        assertTrue(waitForText(guess, "Harbor Kings"));
        assertEquals("North Wolves", ((TextView) guess.findViewById(R.id.tv_name_team_1)).getText().toString());
    }

    /** At 360x640 the rank page, opened by a finger on the mine tab's rank row, has back and its three boards' tabs in one row on top; each tab tapped shows its board. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rankPageShowsTheGuardAndRichBoardsAndTheMostFollowedAnchor() throws Exception {
        Activity main = onTab(R.id.main_bottom_mine_btn);
        tapAwayGuides(main);
        View row = main.findViewById(R.id.item_rank);
        row.requestRectangleOnScreen(new android.graphics.Rect(0, -row.getHeight(), row.getWidth(), row.getHeight()), true);
        RoomJobTest.idle();
        RoomJobTest.tap(row);
        Activity rank = start(MainRankActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(rank, "Cedar"));
        RoomJobTest.assertApart(rank.getWindow().getDecorView(), R.id.iv_back, R.id.tv_rank_anchor_woman_btn, R.id.tv_rank_guard_man_btn, R.id.tv_rank_rich_man_btn);
        for (int id : new int[]{R.id.tv_rank_anchor_woman_btn, R.id.tv_rank_guard_man_btn, R.id.tv_rank_rich_man_btn}) {
            assertTrue("in back's row, over the boards", RoomJobTest.bounds(rank.findViewById(id)).top == RoomJobTest.bounds(rank.findViewById(R.id.iv_back)).top
                    && RoomJobTest.bounds(rank.findViewById(id)).bottom <= RoomJobTest.bounds(rank.findViewById(R.id.rv_guard)).top);
        }
        assertTrue("guard board: the anchors with guards", hasText(rank.findViewById(R.id.rv_guard), "Aster"));
        assertTrue(!hasText(rank.findViewById(R.id.rv_guard), "Brook"));
        View second = (View) RoomJobTest.find(rank.findViewById(R.id.rv_guard), "Cedar").getParent();
        assertTrue("a row's name beside its place", RoomJobTest.bounds(second.findViewById(R.id.tv_name)).left >= RoomJobTest.bounds(second.findViewById(R.id.iv_no)).right);
        RoomJobTest.tap(rank.findViewById(R.id.tv_rank_rich_man_btn));
        assertTrue("rich board: the users who spent", waitFor(() -> hasText(rank.findViewById(R.id.rv_rich_man), "Tester")));
        RoomJobTest.tap(rank.findViewById(R.id.tv_rank_anchor_woman_btn));
        assertTrue(waitFor(() -> hasText(rank.findViewById(R.id.rv_anchor_woman), "Cedar")));
        assertTrue("the second anchor's gap to the first (1500 - 920)", hasText(rank.findViewById(R.id.rv_anchor_woman), "距上一名差 580 金豆"));

        Activity room = start(BeautyRankActivity.class, new Intent(context, BeautyRankActivity.class).putExtra("roomId", 101).putExtra("fansTitle", "Fans"));
        assertTrue("a room's board lists its guard", waitForText(room, "Tester"));
        assertTrue(!hasText(room.getWindow().getDecorView(), "Forgetful"));
    }

    @Test
    public void webPageLoadsTheGivenAddress() {
        String url = "http://" + server.host() + "/notice.html";
        Activity web = start(WebViewActivity.class, new Intent(context, WebViewActivity.class).putExtra("title", "Notice").putExtra("url", url));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.zq_webview)).getLastLoadedUrl());
        assertEquals("Notice", ((TextView) web.findViewById(R.id.webview_activity_title)).getText().toString());

        // A tapped link: a phone number goes to the dialer, a video link to the video, a web link to a web page.
        WebView page = web.findViewById(R.id.zq_webview);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "zhanqi://videoplay?video_id=201"));
        assertEquals(201, shadowOf(web).getNextStartedActivity().getIntExtra("videoId", 0));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "zhanqi://openWebView?app_url=" + url));
        assertEquals(url, shadowOf(web).getNextStartedActivity().getStringExtra("url"));
    }

    /** A tapped video link whose id is empty opens no video, and the page stays. */
    @Test
    public void webPageVideoLinkWithNoIdOpensNothing() {
        String url = "http://" + server.host() + "/notice.html";
        Activity web = start(WebViewActivity.class, new Intent(context, WebViewActivity.class).putExtra("title", "Notice").putExtra("url", url));
        WebView page = web.findViewById(R.id.zq_webview);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "zhanqi://videoplay?video_id="));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    /** The short-video player, opened as a tapped row of the V8 list opens it, takes its network listener off the app's monitor when left. */
    @Test
    public void theShortVideoPlayerLeftKeepsNoNetworkListener() throws Exception {
        java.lang.reflect.Field field = app.util.NetworkMonitor.class.getDeclaredField("networkListeners");
        field.setAccessible(true); // the monitor keeps its listeners to itself
        java.util.List<?> listeners = (java.util.List<?>) field.get(app.util.NetworkMonitor.getInstance());
        int before = listeners.size();
        com.teltaria.zhanqiAndroid.Bean.V8VideoData video = new com.teltaria.zhanqiAndroid.Bean.V8VideoData();
        video.setId(301);
        Intent intent = new Intent(context, com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity.class)
                .putExtra("videoList", new java.util.ArrayList<>(java.util.Collections.singletonList(video))).putExtra("selectPosition", 0);
        org.robolectric.android.controller.ActivityController<com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity> player =
                Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.V8VideoPlayActivity.class, intent).setup();
        assertEquals(before + 1, listeners.size());
        RoomJobTest.tap(player.get().findViewById(R.id.iv_back));
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeBannerOpensTheGameCentreOfTheStandIn() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        assertTrue(waitFor(() -> findText(main.getWindow().getDecorView(), "Best plays of the week") != null));
        tapAwayGuides(main);
        View banners = findText(main.getWindow().getDecorView(), "Best plays of the week");
        while (!(banners instanceof ViewPager)) {
            banners = (View) banners.getParent();
        }
        android.graphics.Rect strip = RoomJobTest.bounds(banners);
        for (int i = 0; i < 2; i++) { // a finger's swipe to the left on the banners for each banner after the first
            long now = android.os.SystemClock.uptimeMillis();
            main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 320, strip.centerY(), 0));
            for (int x = 1; x <= 10; x++) {
                main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 15 * x, android.view.MotionEvent.ACTION_MOVE, 320 - 28 * x, strip.centerY(), 0));
            }
            main.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 160, android.view.MotionEvent.ACTION_UP, 40, strip.centerY(), 0));
            int page = i + 1;
            View pager = banners;
            assertTrue("the banners turn", waitDrawn(main, () -> ((ViewPager) pager).getCurrentItem() % 3 == page % 3 && pager.getScrollX() % pager.getWidth() == 0));
        }
        assertTrue("it slides in", waitDrawn(main, () -> findShown(main.getWindow().getDecorView(), "Mobile game centre") != null
                && RoomJobTest.bounds((View) findShown(main.getWindow().getDecorView(), "Mobile game centre").getParent()).left == 0));
        RoomJobTest.tap(((View) findShown(main.getWindow().getDecorView(), "Mobile game centre").getParent()).findViewById(R.id.banner_item_image));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebGameCenterActivity.class.getName(), opened.getComponent().getClassName());
        Activity centre = start(WebGameCenterActivity.class, opened);
        String url = shadowOf((WebView) centre.findViewById(R.id.zq_webview)).getLastLoadedUrl();
        assertTrue("the page of the stand-in lists its games", fetch(url).contains("<li>Farm Tales: Grow a farm</li>"));
    }

    /** The game centre sends the user's session with a link on its own host, and none with a link to another site. */
    @Test
    public void gameCentreSendsTheSessionToItsOwnHostOnly() throws Exception {
        RoomJobTest.signIn();
        Activity centre = start(WebGameCenterActivity.class, new Intent(context, WebGameCenterActivity.class)
                .putExtra("title", "手游中心").putExtra("url", app.core.ApiUrls.gameCenterUrl)); // as the mine tab opens it
        WebView web = centre.findViewById(R.id.zq_webview);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, Uri.parse(app.core.ApiUrls.gameCenterUrl).buildUpon().appendPath("detail").build().toString());
        assertEquals(AppPrefs.getInstance().getUserToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("sessionid"));
        client.shouldOverrideUrlLoading(web, "http://news.example/today"); // a link on the page to another site
        assertEquals("http://news.example/today", shadowOf(web).getLastLoadedUrl());
        java.util.Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertTrue("no session for another site", headers == null || !headers.containsKey("sessionid"));
    }

    @Test
    public void guardPurchaseOffersEveryTierAndOpensOnTheKnightTier() {
        Intent intent = new Intent(context, GuardPurchaseActivity.class).putExtra("isGuardOpened", false)
                .putExtra("guardForWho", "Aster").putExtra("guardType", 0).putExtra("roomId", "101");
        Activity guard = start(GuardPurchaseActivity.class, intent);
        TabLayout tabs = guard.findViewById(R.id.tab_layout);
        assertEquals(8, tabs.getTabCount());
        assertEquals(3, ((ViewPager) guard.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** A long password typed on the login, phone login and phone registry ends before the field's clear button; the registry's area picker takes a finger on its back, side bar and rows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLoginAndRegistryPasswordsEndBeforeTheirClearButton() throws Exception {
        Activity guest = onTab(R.id.main_bottom_mine_btn);
        RoomJobTest.tap(guest.findViewById(R.id.tv_header_nickname)); // a guest's name opens the login
        Activity login = start(com.teltaria.zhanqiAndroid.Activty.login.LoginActivity.class, shadowOf(guest).getNextStartedActivity());
        assertClearOfTheButton(login.findViewById(R.id.login_password));
        RoomJobTest.tap(login.findViewById(R.id.login_phone));
        Activity phone = start(com.teltaria.zhanqiAndroid.Activty.login.PhoneLoginActivity.class, shadowOf(login).getNextStartedActivity());
        assertClearOfTheButton(phone.findViewById(R.id.zq_phone_login_password));
        RoomJobTest.tap(phone.findViewById(R.id.zq_phone_login_register));
        Activity registry = start(com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity.class, shadowOf(phone).getNextStartedActivity());
        assertClearOfTheButton(registry.findViewById(R.id.registry_phone_password));
        // The area label opens the area picker: its back closes it; its side bar's X brings 新加坡 up, whose row is picked.
        View label = registry.findViewById(R.id.registry_phone_phone).findViewById(R.id.code_edit_area_label);
        RoomJobTest.tap(label);
        Activity areas = start(com.teltaria.zhanqiAndroid.Activty.SelectCountryCodeActivity.class, shadowOf(registry).getNextStartedActivityForResult().intent);
        RoomJobTest.tap(areas.findViewById(R.id.ll_back));
        assertTrue("the picker's back closes it", areas.isFinishing());
        RoomJobTest.tap(label);
        Intent pick = shadowOf(registry).getNextStartedActivityForResult().intent;
        Activity picker = start(com.teltaria.zhanqiAndroid.Activty.SelectCountryCodeActivity.class, pick);
        View bar = picker.findViewById(R.id.sidebar);
        android.graphics.Rect at = RoomJobTest.bounds(bar);
        RoomJobTest.tapAt(bar, at.exactCenterX(), at.top + at.height() * 23.5f / 27); // X of the side bar's A-Z and #
        assertTrue("新加坡 is brought up", waitFor(() -> findText(picker.findViewById(R.id.country_lvcountry), "新加坡 +65") != null));
        RoomJobTest.tap(findText(picker.findViewById(R.id.country_lvcountry), "新加坡 +65"));
        assertTrue("the row picks its area", waitFor(picker::isFinishing));
        shadowOf(registry).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+65", ((TextView) label).getText().toString());
    }

    /** The field's text area (its width less its paddings) ends where its clear button (base_space_m from the right edge) begins. */
    private static void assertClearOfTheButton(EditText field) throws InterruptedException {
        RoomJobTest.tap(field);
        field.setText("a-long-password-of-many-letters-typed-in-full");
        RoomJobTest.idle();
        int button = field.getWidth() - field.getResources().getDimensionPixelSize(R.dimen.base_space_m)
                - field.getResources().getDrawable(R.drawable.zq_clear_button).getIntrinsicWidth();
        assertTrue(field.getResources().getResourceEntryName(field.getId()) + "'s text ends before its clear button",
                field.isFocused() && field.getWidth() - field.getTotalPaddingRight() <= button);
    }

    /** At 360x640 a 赛事 album card shows its title, plays and video count below its cover, in the recommend row and the all-albums list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeVideoTabAlbumCardsShowTheirTextBelowTheCover() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(tabs, "视频"));
        View bar = main.findViewById(R.id.cv_category);
        assertTrue("the pager slides to the video tab", waitDrawn(main, () -> RoomJobTest.bounds(bar).left == 0));
        assertTrue(waitFor(() -> findText(bar, "赛事") != null));
        RoomJobTest.tap(findText(bar, "赛事"));
        assertTrue(waitFor(() -> hasText(main.findViewById(R.id.rv_recommend), "Spring cup") && hasText(main.findViewById(R.id.rv_album), "Spring cup")));
        for (int list : new int[]{R.id.rv_recommend, R.id.rv_album}) {
            View found = main.findViewById(list);
            ViewGroup cards = found instanceof RecyclerView ? (RecyclerView) found : ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) found).getRefreshableView();
            int checked = 0;
            for (int i = 0; i < cards.getChildCount(); i++) {
                View card = cards.getChildAt(i);
                if (card.getId() != R.id.ll_container) {
                    continue; // the list's header
                }
                android.graphics.Rect cover = RoomJobTest.bounds(card.findViewById(R.id.fi_cover));
                for (int id : new int[]{R.id.tv_title, R.id.tv_plays, R.id.tv_videos}) {
                    android.graphics.Rect text = RoomJobTest.bounds(card.findViewById(id));
                    assertTrue(main.getResources().getResourceEntryName(id) + " has a size below the cover in " + main.getResources().getResourceEntryName(list),
                            !text.isEmpty() && text.top >= cover.bottom);
                }
                checked++;
            }
            assertTrue(main.getResources().getResourceEntryName(list) + " shows a card", checked > 0);
        }
    }

    /** At 360x640 a finger on a comment row's upper half starts a reply to it, on a news article's comments and on a video's full comment list, and opens no commenter's page; 评论 in the bar below the open list sends the video's reply. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnACommentRowStartsAReplyOnANewsArticleAndOnAVideo() throws Exception {
        RoomJobTest.signIn("forgetful", "forgotten1");
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        assertTrue(waitFor(() -> newsRow(rows) != null));
        tapAwayGuides(main);
        RoomJobTest.tap(findText(rows, "Patch notes explained"));
        Activity detail = start(GameInformationDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(detail, "Finally a clear summary"));
        WebView article = detail.findViewById(R.id.wv_content);
        shadowOf(article).getWebViewClient().onPageFinished(article, shadowOf(article).getLastLoadedUrl()); // as a browser finishes the article's page, which takes its loading view away
        View comment = RoomJobTest.find(detail.findViewById(R.id.rv_comments), "Finally a clear summary");
        while (!(comment.getParent() instanceof RecyclerView)) {
            comment = (View) comment.getParent();
        }
        tapUpperHalf(comment);
        assertEquals("the article's comment row starts a reply", "回复 Tester：", ((TextView) detail.findViewById(R.id.et_comment)).getText().toString());
        assertEquals("and opens no page", null, shadowOf(detail).getNextStartedActivity());

        RoomJobTest.tap(findText(main.findViewById(R.id.main_fragment_tab_layout), "视频"));
        RecyclerView videos = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rv_video)).getRefreshableView();
        assertTrue("the video tab", waitDrawn(main, () -> RoomJobTest.bounds(videos).left == 0 && findText(videos, "Cup finals recap") != null));
        RoomJobTest.tap(findText(videos, "Cup finals recap"));
        Activity video = start(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(waitForText(video, "What a comeback in game three"));
        RoomJobTest.tap(video.findViewById(R.id.tv_video_comment));
        View all = video.findViewById(R.id.rv_all_comments);
        assertTrue("the full comment list", waitFor(() -> all.isShown() && findText(all, "What a comeback in game three") != null));
        View row = findText(all, "What a comeback in game three");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tapUpperHalf(row);
        assertEquals("the video's comment row starts a reply", "回复 Tester：", ((TextView) video.findViewById(R.id.et_comment_bottom)).getText().toString());
        assertEquals("and opens no page", null, shadowOf(video).getNextStartedActivity());
        ((EditText) video.findViewById(R.id.et_comment_bottom)).append("Same here");
        RoomJobTest.tap(video.findViewById(R.id.tv_comment_bottom));
        assertTrue("评论 over the open list sends the reply", waitFor(() -> findText(video.findViewById(R.id.rv_comments), "Same here") != null));
    }

    /** At 360x640 a comment typed in the video page's own box (the full list closed) and sent by the keyboard's send key is listed, and the box is left empty; one typed in the player's box (its 评论) and sent by 发送 is listed and counted. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCommentSentFromTheVideoPagesOwnBoxEmptiesTheBox() throws Exception {
        RoomJobTest.signIn();
        Activity video = tapOpenFromTheVideoTab("Three new builds to try"); // a video whose comments no other check counts
        assertTrue(waitForText(video, "Three new builds to try"));
        EditText box = video.findViewById(R.id.et_comment_bottom);
        RoomJobTest.tap(box);
        android.view.inputmethod.InputConnection keyboard = box.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keyboard.commitText("Clean sweep in the end", 1);
        RoomJobTest.pressKeyboardAction(box); // the keyboard's send key
        assertTrue("the comment is listed", waitFor(() -> findText(video.findViewById(R.id.rv_comments), "Clean sweep in the end") != null));
        assertEquals("and the box is empty", "", box.getText().toString());
        TextView count = video.findViewById(R.id.video_extra).findViewById(R.id.tv_video_comment);
        int before = Integer.parseInt(count.getText().toString());
        RoomJobTest.tap(video.findViewById(R.id.zq_live_editButton)); // the player's 评论 opens its own box
        EditText playerBox = video.findViewById(R.id.zq_live_editText);
        RoomJobTest.tap(playerBox);
        playerBox.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText("Worth a rewatch", 1);
        RoomJobTest.tap(video.findViewById(R.id.zq_live_send));
        assertTrue("the player's comment is listed", waitFor(() -> findText(video.findViewById(R.id.rv_comments), "Worth a rewatch") != null));
        assertEquals("and counted", String.valueOf(before + 1), count.getText().toString());
    }

    /** At 360x640 the recommend page's match notice bar holds its text and, at its end, its more icon, which a finger takes to the e-sport tab; the float button shows its art; the bar shows the data's notice; the match cards show the data's matches side by side, each team's icon over its name, the feed's news under them on the first screen; a card opens its game's page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeNoticeBarHoldsItsMoreIconAndTheFloatButtonShows() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View more = main.findViewById(R.id.iv_home_notice_more);
        assertTrue(waitFor(() -> more != null && more.isShown()));
        tapAwayGuides(main);
        android.graphics.Rect bar = RoomJobTest.bounds(main.findViewById(R.id.rl_home_notice));
        assertTrue("the notice and its more icon in the bar, the icon at its end", bar.contains(RoomJobTest.bounds(more))
                && bar.contains(RoomJobTest.bounds(main.findViewById(R.id.tv_home_notice))) && RoomJobTest.bounds(more).right == 360);
        android.widget.ImageButton floating = (android.widget.ImageButton) ((com.teltaria.zhanqiAndroid.Fragment.HomeMainFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container)).floatButtonView;
        assertTrue("the float button shows its art", floating.isShown() && floating.getDrawable() != null);
        View card = main.findViewById(R.id.home_match_1);
        assertTrue("the match cards show the data's matches", waitFor(() -> card.isShown() && RoomJobTest.find(card, "Tactics cup final") != null
                && RoomJobTest.find(card, "North Wolves") != null && RoomJobTest.find(main.findViewById(R.id.home_match_2), "Red Foxes") != null));
        assertEquals("the bar shows the data's notice", "Cup finals week: every match live on the e-sport tab", ((TextView) main.findViewById(R.id.tv_home_notice)).getText().toString());
        android.graphics.Rect one = RoomJobTest.bounds(card), two = RoomJobTest.bounds(main.findViewById(R.id.home_match_2));
        assertTrue("the two cards in one row", one.top == two.top && one.right <= two.left);
        RoomJobTest.assertApart(card, R.id.tv_match_title, R.id.tv_match_time, R.id.fi_icon_team_1, R.id.tv_name_team_1, R.id.fi_icon_team_2, R.id.tv_name_team_2);
        assertTrue("each team's name under its icon, the teams side by side", RoomJobTest.bounds(card.findViewById(R.id.tv_name_team_1)).top >= RoomJobTest.bounds(card.findViewById(R.id.fi_icon_team_1)).bottom
                && RoomJobTest.bounds(card.findViewById(R.id.ll_team1)).right <= RoomJobTest.bounds(card.findViewById(R.id.ll_team2)).left);
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) main.findViewById(R.id.rcv_home_information)).getRefreshableView();
        View news = findText(rows, "Patch notes explained");
        assertTrue("the news row below the cards on the first screen", news != null && RoomJobTest.bounds(news).top >= one.bottom && RoomJobTest.bounds(news).bottom <= RoomJobTest.bounds(rows).bottom);
        RoomJobTest.tap(card);
        Activity page = start(com.teltaria.zhanqiAndroid.Activty.ESportScheduleDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue("a card opens its game's page", waitForText(page, "Harbor Kings"));
        RoomJobTest.tap(more);
        assertTrue("more opens the e-sport tab", waitFor(() -> main.findViewById(R.id.main_bottom_esport_btn).isSelected()));
    }

    /** At 360x640 the home page's title bar holds the follow button, the tab strip, scan and search side by side in one row, and the page's content starts below it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void homeTitleBarStandsInOneRowAboveThePage() throws Exception {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        View tabs = main.findViewById(R.id.main_fragment_tab_layout);
        assertTrue(waitFor(() -> findText(tabs, "视频") != null));
        View bar = (View) tabs.getParent();
        RoomJobTest.assertApart(bar, R.id.main_attention_btn, R.id.main_fragment_tab_layout, R.id.main_scan_btn, R.id.main_search_btn);
        for (int id : new int[]{R.id.main_fragment_tab_layout, R.id.main_scan_btn, R.id.main_search_btn}) {
            assertEquals(main.getResources().getResourceEntryName(id) + " stands in the follow button's row",
                    RoomJobTest.bounds(bar.findViewById(R.id.main_attention_btn)).top, RoomJobTest.bounds(bar.findViewById(id)).top);
        }
        int content = RoomJobTest.bounds(((View) bar.getParent()).findViewById(R.id.vp_container)).top;
        for (int id : new int[]{R.id.main_attention_btn, R.id.main_fragment_tab_layout, R.id.main_scan_btn, R.id.main_search_btn}) {
            assertTrue("the page starts below " + main.getResources().getResourceEntryName(id), content >= RoomJobTest.bounds(bar.findViewById(id)).bottom);
        }
    }

    /** The device's input method: it serves the view that holds the focus (Robolectric's serves none). */
    @org.robolectric.annotation.Implements(android.view.inputmethod.InputMethodManager.class)
    public static class ServedIme extends org.robolectric.shadows.ShadowInputMethodManager {
        @org.robolectric.annotation.Implementation
        protected boolean isActive(View view) {
            return view.isFocused();
        }
    }

    /** The main screen as the app opens it, its one-time guides tapped away, then a finger on the bottom bar's tab. */
    private Activity onTab(int tab) throws InterruptedException {
        Activity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        tapAwayGuides(main);
        RoomJobTest.tap(main.findViewById(tab));
        return main;
    }

    /** The main screen's page now shown. */
    private static View shownPage(Activity main) {
        for (androidx.fragment.app.Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.main_fragment_container && page.isVisible()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap for each one-time guide laid over the window (the home page's on its follow button), as a new user's first taps take them away. */
    static void tapAwayGuides(Activity activity) throws InterruptedException {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        RoomJobTest.idle(); // they are laid once the page is
        for (int i = 0; i < 5 && window.getChildCount() > 1; i++) {
            RoomJobTest.tap(window);
        }
    }

    /** A finger's tap at the middle of the view's upper half, sent through its window as RoomJobTest.tap sends one at its centre. */
    private static void tapUpperHalf(View view) throws InterruptedException {
        android.graphics.Rect at = RoomJobTest.bounds(view);
        RoomJobTest.tapAt(view, at.exactCenterX(), at.top + at.height() / 4f);
    }

    /** As waitFor, with the window drawing a frame each time, as a screen does: a pager's smooth scroll moves on with each frame drawn. */
    private static boolean waitDrawn(Activity activity, java.util.function.BooleanSupplier condition) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        return waitFor(() -> {
            root.draw(screen);
            return condition.getAsBoolean();
        });
    }

    /** Lets the main looper run the server's answers in until the condition holds (5 s at most). */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    /** Lets the main looper run the server's answers in until the screen shows the text (5 s at most). */
    private static boolean waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (hasText(activity.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view whose tag is a JSON row titled {@code title}. */
    private static View findTagged(View view, String title) {
        if (view.getTag() instanceof org.json.JSONObject && title.equals(((org.json.JSONObject) view.getTag()).optString("title"))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findTagged(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
