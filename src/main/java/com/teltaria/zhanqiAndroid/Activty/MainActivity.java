package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Fragment.AmazingGamerFragment;
import com.teltaria.zhanqiAndroid.Fragment.ESportFragment;
import com.teltaria.zhanqiAndroid.Fragment.GameLiveFragment;
import com.teltaria.zhanqiAndroid.Fragment.HomeMainFragment;
import com.teltaria.zhanqiAndroid.Fragment.LegendFragment;
import com.teltaria.zhanqiAndroid.Fragment.MainFragment;
import com.teltaria.zhanqiAndroid.Fragment.MineFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.dialog.ForbiddenDialogActivity;
import com.teltaria.zhanqiAndroid.prirotix.fragment.PrirotixLiveListFragment;

import app.chat.db.EmptyHolder;
import g.i.a.navigation.SchemeRouter;
import app.core.system.SystemInfo;
import app.util3.UpdateChecker;
import app.eventbus.index.model.ToLegendEvent;
import app.live.model.ESportGuessJumpEvent;
import app.live.model.PairHolder;
import app.live.model.StateHolder;
import app.live.model.UrlSchemeHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five pages in one container, switched by the bottom bar. Page indexes follow
 * the bar: 0 prirotix, 1 home, 2 live, 3 e-sport, 4 mine. The intent may name the page to open
 * ("selected"), a live room to enter from a push ("roomId", "verscr", "style"), a link from an IM
 * notification ("url"), or ask the app to close ("exit").
 */
public class MainActivity extends BaseActivity {

    public static final int PAGE_PRIROTIX = 0;
    public static final int PAGE_HOME = 1;
    public static final int PAGE_LIVE = 2;
    public static final int PAGE_ESPORT = 3;
    public static final int PAGE_MINE = 4;

    /**
     * Set when the custody time ran out while the app was in the background; the next screen
     * that resumes in the foreground shows the dialog.
     */
    public static boolean custodyPending = false;

    /** A page that lays itself out under the system bars. */
    public interface InsetsListener {
        void onWindowInsetsChanged(WindowInsetsCompat windowInsets);
    }

    public View flContainer;
    public RelativeLayout rlNewFeatureTip;
    public TextView tvNewFeature;
    public View prirotixButton;
    public View tabBar;
    /** The older pages' title bar, which the amazing-gamer page hides while it shows its own. */
    public View titleBar;
    /** Height of the bottom bar, which pages keep free at their bottom. */
    public int bottomMargin;
    /** Set by the older home and live pages once their list has loaded. */
    public boolean homeLoaded;
    public boolean liveLoaded;
    private com.teltaria.framework.widgets.LoadingView pageState;
    /** The older pages' game-live grid (their page 6), shown over the current page until its back. */
    private GameLiveFragment gameLiveFragment;

    private View[] tabButtons;
    private final Fragment[] pages = new Fragment[5];
    private int currentPage = -1;
    private WindowInsetsCompat windowInsets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ButterKnife.bind(this);
        rlNewFeatureTip.setVisibility(View.GONE);
        tabBar = findViewById(R.id.main_bottom_bar);
        titleBar = findViewById(R.id.main_title_bar);
        pageState = findViewById(R.id.main_page_state);
        tabButtons = new View[]{prirotixButton, findViewById(R.id.main_bottom_game_btn),
                findViewById(R.id.main_bottom_live_btn), findViewById(R.id.main_bottom_esport_btn),
                findViewById(R.id.main_bottom_mine_btn)};
        bottomMargin = getResources().getDimensionPixelSize(R.dimen.main_bottom_bar_height);
        ViewCompat.setOnApplyWindowInsetsListener(flContainer, (v, insets) -> {
            windowInsets = insets;
            Fragment page = currentPage >= 0 ? pages[currentPage] : null;
            if (page instanceof InsetsListener) {
                ((InsetsListener) page).onWindowInsetsChanged(insets);
            }
            return insets;
        });
        EventBus.getDefault().register(this);
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
            if (pages[i] != null) {
                restored.hide(pages[i]);
            }
        }
        restored.commitNowAllowingStateLoss();
        switchPage(getIntent().getIntExtra("selected", PAGE_HOME));
        handleIntent(getIntent());
        UpdateChecker.checkUpdate(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("selected")) {
            switchPage(intent.getIntExtra("selected", PAGE_HOME));
        }
        handleIntent(intent);
    }

    /** Follows the push, notification and custody extras of an intent that reached this screen. */
    private void handleIntent(Intent intent) {
        if (intent.getBooleanExtra("exit", false)) {
            exitApp();
            return;
        }
        int roomId = intent.getIntExtra("roomId", 0);
        if (roomId != 0) {
            LiveRoomOpenHelper.operatorForRoomId(this, roomId)
                    .setScreenVersion(intent.getIntExtra("verscr", 0))
                    .setRoomStyle(intent.getIntExtra("style", 1))
                    .setFrom("push")
                    .open();
        }
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.handleUrlSchemeFrom(this, url, "notification");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Fragment createPage(int page) {
        switch (page) {
            case PAGE_PRIROTIX:
                return PrirotixLiveListFragment.newInstance("");
            case PAGE_LIVE:
                return new MainFragment();
            case PAGE_ESPORT:
                return new ESportFragment();
            case PAGE_MINE:
                return new MineFragment();
            case PAGE_HOME:
            default:
                return new HomeMainFragment();
        }
    }

    /** Shows a page of the bottom bar, creating it the first time, and marks its button. */
    public void switchPage(int page) {
        if (page == 6 && gameLiveFragment != null) {
            getSupportFragmentManager().beginTransaction().show(gameLiveFragment).commitNowAllowingStateLoss();
            return;
        }
        if (page < PAGE_PRIROTIX || page > PAGE_MINE) {
            page = PAGE_HOME;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentPage >= 0 && pages[currentPage] != null && currentPage != page) {
            transaction.hide(pages[currentPage]);
        }
        if (pages[page] == null) {
            pages[page] = createPage(page);
            transaction.add(R.id.main_fragment_container, pages[page], "page" + page);
        } else {
            transaction.show(pages[page]);
        }
        transaction.commitNowAllowingStateLoss();
        currentPage = page;
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setSelected(i == page);
        }
        if (windowInsets != null && pages[page] instanceof InsetsListener) {
            ((InsetsListener) pages[page]).onWindowInsetsChanged(windowInsets);
        }
    }

    public GameLiveFragment getGameLiveFragment() {
        if (gameLiveFragment == null) {
            gameLiveFragment = new GameLiveFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_container, gameLiveFragment)
                    .hide(gameLiveFragment).commitNowAllowingStateLoss();
        }
        return gameLiveFragment;
    }

    /** The game-live grid's back: it closes over the page it was opened from. */
    public void goBack(int pageType) {
        getSupportFragmentManager().beginTransaction().hide(gameLiveFragment).commitNowAllowingStateLoss();
    }

    /** The amazing-gamer page shown on this screen, if any. */
    public AmazingGamerFragment getAmazingGamerFragment() {
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof AmazingGamerFragment) {
                return (AmazingGamerFragment) page;
            }
        }
        return null;
    }

    /** The amazing-gamer page's back: opened as a sub page (type not 0), it closes. */
    public void onSubPageBack(int type) {
        if (type != 0) {
            getSupportFragmentManager().beginTransaction().remove(getAmazingGamerFragment()).commitNowAllowingStateLoss();
        }
    }

    /** The older pages' load state over the page: hidden, or failed (2), else loading. */
    public void showPageState(int state, boolean shown) {
        if (!shown) {
            pageState.hide();
        } else if (state == 2) {
            pageState.showDataError();
        } else {
            pageState.showLoading();
        }
    }

    public void onPrirotixClick(View view) {
        switchPage(PAGE_PRIROTIX);
    }

    public void onHomeClick(View view) {
        switchPage(PAGE_HOME);
    }

    public void onLiveClick(View view) {
        switchPage(PAGE_LIVE);
    }

    public void onESportClick(View view) {
        switchPage(PAGE_ESPORT);
    }

    public void onMineClick(View view) {
        switchPage(PAGE_MINE);
    }

    public void onNewFeatureCloseClick(View view) {
        rlNewFeatureTip.setVisibility(View.GONE);
    }

    /** Closes every screen and ends the process, so the next start reads the settings anew. */
    public void exitApp() {
        finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** A guess link of the e-sport page: the e-sport page opens its guess list itself. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventESportGuessJump(ESportGuessJumpEvent event) {
        switchPage(PAGE_ESPORT);
    }

    /** Opens page {@code first} of the bottom bar at its sub page {@code second}. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubPageSwitchEvent(PairHolder holder) {
        switchPage(holder.first);
        Fragment page = pages[currentPage];
        if (page instanceof ESportFragment) {
            ((ESportFragment) page).openCurrentPage(holder.second);
        } else if (page instanceof HomeMainFragment) {
            ((HomeMainFragment) page).selectPage(holder.second);
        }
    }

    /** The custody time is up: the dialog shows now, or when the app is next in the foreground. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void custodyTimer(StateHolder holder) {
        if (SystemInfo.isAppInForeground()) {
            ForbiddenDialogActivity.start(this, holder.getState());
        } else {
            custodyPending = true;
        }
    }

    /**
     * The unread IM count changed. This layout's bottom bar has no unread badge; the mine page
     * reads the count when it is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUnreadChanged(EmptyHolder holder) {
    }

    /** Opens the legend page of the home page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToLegendEvent(ToLegendEvent event) {
        switchPage(PAGE_HOME);
        HomeMainFragment home = (HomeMainFragment) pages[PAGE_HOME];
        for (int i = 0; i < home.fragments.size(); i++) {
            if (home.fragments.get(i) instanceof LegendFragment) {
                home.selectPage(i);
                return;
            }
        }
    }

    /** The user logged in or changed account: the mine page reloads the balances it shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UrlSchemeHolder holder) {
        if (pages[PAGE_MINE] instanceof MineFragment) {
            ((MineFragment) pages[PAGE_MINE]).requestRichInfo();
        }
    }
}
