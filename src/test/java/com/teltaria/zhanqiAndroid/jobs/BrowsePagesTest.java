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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import app.fragment.InformationListFragment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.teltaria.zhanqiAndroid.Activty.AmazingGamerRankActivity;
import com.teltaria.zhanqiAndroid.Activty.GameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.GameDetailsActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.RecommendActivity;
import com.teltaria.zhanqiAndroid.Activty.SearchActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoActivity;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.Fragment.AmazingFragment;
import com.teltaria.zhanqiAndroid.Fragment.AmazingGamerFragment;
import com.teltaria.zhanqiAndroid.Fragment.BillboardFragment;
import com.teltaria.zhanqiAndroid.Fragment.GameLiveFragment;
import com.teltaria.zhanqiAndroid.Fragment.GamePageFragment;
import com.teltaria.zhanqiAndroid.Fragment.GameSortFragment;
import com.teltaria.zhanqiAndroid.Fragment.HomePageFragment;
import com.teltaria.zhanqiAndroid.Fragment.LivePageFragment;
import com.teltaria.zhanqiAndroid.Fragment.MyPageFragment;
import com.teltaria.zhanqiAndroid.Fragment.RecommendFragment;
import com.teltaria.zhanqiAndroid.Fragment.ShortVideoFragment;
import com.teltaria.zhanqiAndroid.Fragment.VideoSquareFragment;
import com.teltaria.zhanqiAndroid.Fragment.YuleFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.TestServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The older browse screens (game centre, billboard, ...) against the backend stand-in, in a
 * sandbox of their own (the app reads its API base once per class loader).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.teltaria.zhanqiAndroid.jobs.browsepages")
public class BrowsePagesTest {
    private static ApiServer server;
    private Context context;

    /** One stand-in for the sandbox, kept running: the app reads its address once, so a rerun must find it. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
    }

    @Before
    public void pointAppAtServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("Setting", Context.MODE_PRIVATE).edit()
                .putInt("setting_debug_mode_switch", 1).putString("setting_ip", server.host()).commit();
        // The file provider keeps the folders of the first test's app, which the sandbox keeps; each test's app has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchListsTheMatchingAnchorAndLiveRoomAndKeepsTheWord() throws Exception {
        Activity search = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        RoomJobTest.tap(search.findViewById(R.id.zqm_search_editText));
        ((EditText) search.findViewById(R.id.zqm_search_editText)).setText("Cedar");
        RoomJobTest.tap(search.findViewById(R.id.zq_search_search));
        assertTrue(waitForText(search.findViewById(R.id.zq_searchlive_result), "Tactics cup finals"));
        assertTrue(waitForText(search.findViewById(R.id.zq_searchanchor_result), "Cedar"));
        assertTrue("no other room matches", !hasText(search.findViewById(R.id.zq_searchlive_result), "Sunday talk show"));
        assertEquals("Cedar ,", context.getSharedPreferences("newSearchHistory", Context.MODE_PRIVATE).getString("history", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSearchAfterAnEmptySearchTapStillListsItsResults() throws Exception {
        Activity search = start(SearchActivity.class, new Intent(context, SearchActivity.class));
        RoomJobTest.tap(search.findViewById(R.id.zq_search_search)); // tapped before a word is typed
        ((EditText) search.findViewById(R.id.zqm_search_editText)).setText("Cedar");
        RoomJobTest.tap(search.findViewById(R.id.zq_search_search));
        assertTrue(waitForText(search.findViewById(R.id.zq_searchanchor_result), "Cedar"));
        assertTrue(waitForText(search.findViewById(R.id.zq_searchlive_result), "Tactics cup finals"));
    }

    @Test
    public void gameCentreRowOpensThatGamesDetailsWhoseDownloadCompletes() throws Exception {
        Activity centre = start(GameCenterActivity.class, new Intent(context, GameCenterActivity.class));
        assertTrue(waitForText(centre, "Farm Tales"));
        assertTrue("a game of the other client is not listed", !hasText(centre.getWindow().getDecorView(), "Tower Quest"));
        ListView list = centre.findViewById(R.id.zq_gamecenter_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals("402", opened.getStringExtra("gameId"));
        Activity details = start(GameDetailsActivity.class, opened);
        assertTrue(waitForText(details, "Plant, harvest and trade"));
        assertEquals("95M", ((TextView) details.findViewById(R.id.game_size)).getText().toString());
        // The download button fetches the game's file through FileDownloader's service (in the app's process, created as Android would) and offers to install it.
        TextView button = details.findViewById(R.id.game_download);
        button.performClick();
        Intent[] started = new Intent[1];
        for (int i = 0; i < 50 && !button.getText().toString().equals("安装"); i++) {
            if ((started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                    && FileDownloadService.SharedMainProcessService.class.getName().equals(started[0].getComponent().getClassName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started[0]).create().startCommand(0, 1);
            }
            idle();
        }
        assertEquals("安装", button.getText().toString());
        java.io.File apk = new java.io.File(app.util.FileUtils2.getCacheDirectory("推荐APK"), "Farm Tales.apk"); // the app's own folder
        assertTrue("the file the stand-in serves for that game", new String(java.nio.file.Files.readAllBytes(apk.toPath())).startsWith("example.farmtales\n"));
    }

    /** A game's download button in the game centre's list fetches the game's file into the app's own folder, where the installer is offered it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void gameCentreListDownloadsTheGameIntoTheAppsOwnFolder() throws Exception {
        Activity centre = start(GameCenterActivity.class, new Intent(context, GameCenterActivity.class));
        assertTrue(waitForText(centre, "Farm Tales"));
        View row = findText(centre.findViewById(R.id.zq_gamecenter_list), "Farm Tales");
        while (row.findViewById(R.id.zq_game_download) == null) {
            row = (View) row.getParent();
        }
        TextView button = row.findViewById(R.id.zq_game_download);
        RoomJobTest.tap(button);
        for (int i = 0; i < 50 && !button.getText().toString().equals("安装"); i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && FileDownloadService.SharedMainProcessService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            idle();
        }
        assertEquals("安装", button.getText().toString());
        java.io.File apk = new java.io.File(app.util.FileUtils2.getCacheDirectory("推荐APK"), "Farm Tales.apk");
        assertTrue("the file the stand-in serves for that game, in the app's own folder", apk.exists()
                && new String(java.nio.file.Files.readAllBytes(apk.toPath())).startsWith("example.farmtales\n"));
    }

    @Test
    public void gameSortPageListsTheLiveRoomsOfItsGameOnly() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GameSortFragment.newInstance("Arena Legends", 6)).commitNow();
        View grid = main.findViewById(R.id.game_sort_fragment_refresh_grid_view);
        assertTrue(waitForText(grid, "Late night scrims"));
        assertTrue(hasText(grid, "Ranked climb to the top"));
        assertTrue("another game's room is not listed", !hasText(grid, "Tactics cup finals"));
    }

    @Test
    public void livePageListsTheLiveRoomsMostWatchedFirstAndOpensTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        LivePageFragment page = new LivePageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The main screen starts the page's first load with its retry message.
        page.handler.sendEmptyMessage(2);
        android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) main.findViewById(R.id.zq_live_gridview)).getRefreshableView();
        assertTrue(waitForText(grid, "Tactics cup finals"));
        assertTrue(hasText(grid.getChildAt(0), "Tactics cup finals"));
        assertTrue("a room that is not live is not listed", !hasText(grid, "Back tomorrow"));
        assertTrue(main.liveLoaded);
        assertEquals(View.GONE, main.findViewById(R.id.main_page_state).getVisibility());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(101, shadowOf(main).getNextStartedActivity().getIntExtra("roomId", 0));
    }

    @Test
    public void shortVideoPageShowsTheMostPlayedFirstAndOpensTheTappedVideo() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShortVideoFragment()).commitNow();
        RecyclerView videos = host.findViewById(R.id.rcv_short_videos);
        assertTrue(waitForText(videos, "Cup finals recap"));
        View first = videos.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(hasText(first, "Cup finals recap"));
        first.performClick();
        assertEquals("202", String.valueOf(shadowOf(host).getNextStartedActivity().getExtras().get("videoId")));
    }

    @Test
    public void newsPageShownAgainListsEachNewsItemOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationListFragment news = InformationListFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        RecyclerView rows = ((com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView) host.findViewById(R.id.gameinfo_list)).getRefreshableView();
        assertTrue(waitForText(rows, "Ski jump season preview"));
        int shown = rows.getAdapter().getItemCount();
        // As a pager does with a page that leaves the screen and comes back: its view goes, then is made again.
        host.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(shown, rows.getAdapter().getItemCount());
    }

    @Test
    public void aNewsListWhosePullToRefreshFailsStopsItsSpinner() throws Exception {
        // Topic 9's news, which the stand-in does not serve: each request for them fails.
        for (androidx.fragment.app.Fragment news : new androidx.fragment.app.Fragment[] {
                InformationListFragment.newTopicInstance(9), app.fragments.InformationListFragment.withType(9)}) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
            com.teltaria.zhanqiAndroid.common.PullToRefreshRecyclerView list = host.findViewById(R.id.gameinfo_list);
            list.setRefreshing(); // as a pull from the top does
            assertTrue(news.getClass().getName(), TestServer.waitFor(() -> !list.isRefreshing()));
        }
    }

    @Test
    public void videoSquareListsTheNewestVideoFirstPlaysItInItsRowAndOpensIt() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoSquareFragment()).commitNow();
        RecyclerView videos = main.findViewById(R.id.video_square_list);
        assertTrue(waitForText(videos, "Three new builds to try"));
        View first = videos.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("the newest first", hasText(first, "Three new builds to try"));
        first.findViewById(R.id.square_video_play_button).performClick();
        idle();
        assertEquals(first.findViewById(R.id.square_video_play), ZQVideoPlayerView.getInstance().getParent());
        first.performClick();
        assertEquals(203, shadowOf(main).getNextStartedActivity().getIntExtra("videoId", 0));
    }

    @Test
    public void billboardShowsTheMostFollowedAnchorFirstAndTheBiggestSpenderOnItsTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BillboardFragment()).commitNow();
        TextView first = host.findViewById(R.id.tv_bill_first_name);
        for (int i = 0; i < 100 && first.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("Cedar", first.getText().toString());
        host.findViewById(R.id.tv_consume_title).performClick();
        assertEquals("Whale", first.getText().toString());
    }

    @Test
    public void aRebuiltBillboardListsEachAnchorOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillboardFragment board = new BillboardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        assertTrue(TestServer.waitFor(() -> ((TextView) host.findViewById(R.id.tv_bill_first_name)).getText().length() > 0));
        int rows = ((ListView) host.findViewById(R.id.lv_bill_board)).getAdapter().getCount();
        // A pager drops the page's view and builds it again, which loads the ranks again.
        host.getSupportFragmentManager().beginTransaction().detach(board).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(board).commitNow();
        assertTrue(TestServer.waitFor(() -> ((TextView) host.findViewById(R.id.tv_bill_first_name)).getText().length() > 0));
        assertEquals(rows, ((ListView) host.findViewById(R.id.lv_bill_board)).getAdapter().getCount());
    }

    @Test
    public void aRebuiltFollowPageKeepsItsThreeTabs() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.teltaria.zhanqiAndroid.Fragment.SubscribeFragment page = new com.teltaria.zhanqiAndroid.Fragment.SubscribeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A pager drops the page's view and builds it again, with the same tabs.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        com.google.android.material.tabs.TabLayout tabs = host.findViewById(R.id.subscribe_fragment_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("榜单", String.valueOf(tabs.getTabAt(2).getText()));
    }

    @Test
    public void aRecreatedGuessRecordStillListsTheBetInQiBeans() throws Exception {
        RoomJobTest.signIn();
        java.net.HttpURLConnection bet = (java.net.HttpURLConnection) new java.net.URL(server.apiBase() + "/user/predict/bet/3021?sid="
                + app.core.AppPrefs.getInstance().getUserToken()).openConnection();
        bet.setDoOutput(true);
        bet.getOutputStream().write("optionIndex=0&count=1200".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(0, new org.json.JSONObject(new String(bet.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getInt("code"));
        org.robolectric.android.controller.ActivityController<com.teltaria.zhanqiAndroid.Activty.ESportGuessRecordActivity> record =
                Robolectric.buildActivity(com.teltaria.zhanqiAndroid.Activty.ESportGuessRecordActivity.class).setup();
        assertTrue(waitForText(record.get(), "1,200"));
        record.recreate(); // as a rotation does
        assertTrue("the bean tab still lists the bet", waitForText(record.get(), "1,200"));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void entertainmentPageListsEachChannelsLiveRoomsAndOpensTheTappedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AmazingFragment()).commitNow();
        ListView channels = ((com.handmark.pulltorefresh.library.PullToRefreshListView) host.findViewById(R.id.amazing_channel_list_view)).getRefreshableView();
        assertTrue(waitForText(channels, "Sunday talk show"));
        assertTrue(hasText(channels, "户外直播") && hasText(channels, "Learning new builds"));
        assertTrue("a room of another game is not listed", !hasText(channels, "Ranked climb to the top"));
        View card = findText(channels.getChildAt(2), "Songs on request");
        while (!(card instanceof com.teltaria.zhanqiAndroid.CustomView.RoomListItemView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        assertEquals(105, shadowOf(host).getNextStartedActivity().getIntExtra("roomId", 0));
    }

    @Test
    public void entertainmentTabsComeFromTheNavigationAndATabShowsItsGamesRooms() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YuleFragment yule = new YuleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, yule).commitNow();
        // The tabs load each time the page is shown again.
        host.getSupportFragmentManager().beginTransaction().hide(yule).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(yule).commitNow();
        View tabs = host.findViewById(R.id.yule_fragment_tab_layout);
        assertTrue(waitForText(tabs, "户外直播"));
        findText(tabs, "手机直播").performClick();
        idle();
        View page = null;
        for (androidx.fragment.app.Fragment child : yule.getChildFragmentManager().getFragments()) {
            if (child instanceof GamePageFragment && child.isVisible() && child.getUserVisibleHint()) {
                page = child.getView();
            }
        }
        RecyclerView grid = page.findViewById(R.id.rcv_game_page_list);
        assertTrue("the game's top room, then its four live rooms", TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 5));
        grid.scrollToPosition(2);
        assertTrue(waitForText(page, "Sunday talk show"));
        assertTrue("another game's room is not listed", !hasText(page, "Tactics cup finals"));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void recommendRowShowsTheAppsChannelRoomsAndOpensTheTappedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPageFragment()).commitNow();
        host.findViewById(R.id.home_item_recommend).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = start(RecommendActivity.class, opened);
        android.widget.GridView head = page.findViewById(R.id.recommend_head_gridview);
        assertTrue(waitForText(head, "Sunday talk show"));
        // The head lists an even count of the channel's rooms, most watched first.
        assertTrue(hasText(head, "Songs on request") && head.getAdapter().getCount() % 2 == 0);
        assertTrue(waitForText(page.findViewById(R.id.recommend_hot_gridview), "Learning new builds"));
        head.performItemClick(head.getChildAt(1), 1, 1);
        assertEquals(106, shadowOf(page).getNextStartedActivity().getIntExtra("roomId", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void aRebuiltRecommendPageListsItsRoomsAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        assertTrue(waitForText(host.findViewById(R.id.recommend_head_gridview), "Sunday talk show"));
        // A pager drops the page's view and builds it again, which loads the page again.
        host.getSupportFragmentManager().beginTransaction().detach(recommend).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(recommend).commitNow();
        android.widget.GridView head = host.findViewById(R.id.recommend_head_gridview);
        assertTrue(waitForText(head, "Sunday talk show"));
        assertTrue(waitForText(host.findViewById(R.id.recommend_hot_gridview), "Learning new builds"));
    }

    @Test
    public void authorsVideoPageListsTheirVideosAndOpensTheTappedOne() throws Exception {
        RoomJobTest.signIn();
        Activity page = start(VideoActivity.class, new Intent(context, VideoActivity.class).putExtra("uid", 5003));
        RecyclerView list = page.findViewById(R.id.rv_videos);
        assertTrue(waitForText(list, "Cup finals recap"));
        assertEquals("Cedar", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue("the own-videos summary is hidden with its counts", !page.findViewById(R.id.tv_works).isShown());
        assertTrue("another author's video is not listed", !hasText(list, "Three new builds to try"));
        View row = findText(list, "Cup finals recap");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_container).performClick();
        assertEquals(202, shadowOf(page).getNextStartedActivity().getIntExtra("videoId", 0));
    }

    /** A guest's follow on an author's videos opens the login dialog, its login and register buttons apart. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGuestsFollowOnAnAuthorsVideosOpensTheLoginDialogWithItsButtonsApart() throws Exception {
        app.core.AppPrefs.getInstance().clearUserData();
        Activity page = start(VideoActivity.class, new Intent(context, VideoActivity.class).putExtra("uid", 5003));
        idle();
        RoomJobTest.tap(page.findViewById(R.id.iv_follow));
        android.app.Dialog login = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        RoomJobTest.assertApart(login.findViewById(android.R.id.content), R.id.login_dialog_login_btn, R.id.login_dialog_registry_btn); // 登录 and 注册 each take their own touch
        RoomJobTest.tap(login.findViewById(R.id.login_dialog_login_btn));
        assertTrue("登录 closes the dialog and opens the login", !login.isShowing() && shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("login.LoginActivity"));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void amazingRankListsTheGamesAnchorsMostWatchedFirstAndEveryAnchorOnTheUserTab() throws Exception {
        Activity rank = start(AmazingGamerRankActivity.class, new Intent(context, AmazingGamerRankActivity.class).putExtra("gameId", 13));
        ListView anchors = rank.findViewById(R.id.amazing_anchor_rank_list);
        assertTrue(waitForText(anchors, "Dune"));
        assertTrue("the most watched first", hasText(anchors.getChildAt(0), "Cedar"));
        assertTrue("another game's anchor is not listed", !hasText(anchors, "Ember"));
        rank.findViewById(R.id.amazing_user_rank_title).performClick();
        assertTrue(waitForText(rank.findViewById(R.id.amazing_user_rank_list), "Ember"));
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void amazingGamerPageListsEachChannelsLiveRoomsAndOpensTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        AmazingGamerFragment page = new AmazingGamerFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, page).commitNow();
        // The older main screen shows it as a sub page under its own title, which loads it.
        page.updateTitleBar("百变娱乐", 3);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) main.findViewById(R.id.zq_amazing_gamer_list)).getRefreshableView();
        assertTrue(waitForText(list, "户外直播"));
        assertTrue(hasText(list, "手机直播") && hasText(list, "Tactics cup finals"));
        assertTrue("a room of another game is not listed", !hasText(list, "Ranked climb to the top"));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView right = list.getChildAt(i).findViewById(R.id.home_page_live_list_room_title_right);
            if (right != null && right.getText().toString().equals("Learning new builds")) {
                list.getChildAt(i).findViewById(R.id.home_page_live_list_right_img).performClick();
            }
        }
        assertEquals(104, shadowOf(main).getNextStartedActivity().getIntExtra("roomId", 0));
    }

    @Test
    public void gameLiveGridListsTheGamesLiveRoomsMostWatchedFirstAndOpensTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        // The older home page opens a game's grid this way.
        GameLiveFragment page = main.getGameLiveFragment();
        page.applyPageConfig("Arena Legends", true, 6, 0);
        main.switchPage(6);
        android.widget.GridView grid = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) page.getView().findViewById(R.id.zq_gamelive_gridview)).getRefreshableView();
        assertTrue(waitForText(grid, "Late night scrims"));
        assertTrue(hasText(grid.getChildAt(0), "Ranked climb to the top"));
        assertTrue("another game's room is not listed", !hasText(grid, "Tactics cup finals"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(102, shadowOf(main).getNextStartedActivity().getIntExtra("roomId", 0));
        page.getView().findViewById(R.id.zq_live_back).performClick();
        assertTrue(page.isHidden());
    }

    @Test
    public void olderHomePageShowsTheBannersAndTheChannelsLiveRoomsAndOpensTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(context, MainActivity.class));
        HomePageFragment page = new HomePageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The main screen starts the page's first load with its load message.
        page.handler.sendEmptyMessage(2);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.getView().findViewById(R.id.zq_home_page_pulltorefresh_listview)).getRefreshableView();
        assertTrue(waitForText(list, "Tactics cup finals live now"));
        androidx.viewpager.widget.ViewPager banners = page.getView().findViewById(R.id.home_page_vp_banner);
        // Three banners, with a copy of the last before the first and of the first after the last.
        assertEquals(5, banners.getAdapter().getCount());
        assertTrue(main.homeLoaded);
        // The first channel's first row: its two most watched live rooms.
        View row = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertEquals("Tactics cup finals", ((TextView) row.findViewById(R.id.home_page_live_list_room_title_left)).getText().toString());
        assertEquals("Ranked climb to the top", ((TextView) row.findViewById(R.id.home_page_live_list_room_title_right)).getText().toString());
        assertTrue("a room that is not live is not listed", !hasText(list, "Back tomorrow"));
        row.findViewById(R.id.home_page_live_list_right_img).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(101, opened.getIntExtra("roomId", 0));
        assertEquals(6, opened.getIntExtra("gameId", 0));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the main looper run the server's answers in until the screen shows the text (5 s at most). */
    private static boolean waitForText(Activity activity, String text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    private static boolean waitForText(View view, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            if (hasText(view, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View view, String text) {
        return findText(view, text) != null;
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
