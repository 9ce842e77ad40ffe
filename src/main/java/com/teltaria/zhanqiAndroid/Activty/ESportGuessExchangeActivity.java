/*
 * Hosts two web-view tabs in one container: the shop goods page and a third-party market page. It
 * switches between them by hiding and showing fragments rather than replacing them, so each page
 * keeps its state. On create it removes any fragments the manager already holds, then adds both
 * pages fresh. Back presses go first to the visible page. Receiving an ESportGuessJumpEvent closes
 * the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Fragment.WebViewFragment;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;
import app.live.model.ESportGuessJumpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESportGuessExchangeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tab_zhanqi)
    public TextView tabZhanqi;
    @BindView(R.id.tab_third)
    public TextView tabThird;

    /**
     * The visible tab's fragment; onBackPressed offers it the back press first.
     */
    private WebViewFragment currentFragment;
    /**
     * Index 0 is the default tab and index 1 the third-party tab.
     */
    private WebViewFragment[] fragments = new WebViewFragment[2];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_exchange);
        ButterKnife.bind(this);

        FragmentManager fm = getSupportFragmentManager();

        // 清理之前添加的Fragment
        for (Fragment fragment : fm.getFragments()) {
            fm
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }

        // 默认标签页
        fragments[0] = WebViewFragment.newInstance(ApiUrls.predictShopGoodsUrl);
        // 第三方标签页
        fragments[1] = WebViewFragment.newInstance(ApiUrls.eggamerMarketUrl);

        // Both pages are added at once, with the third-party page hidden. commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        fm
                .beginTransaction()
                .add(R.id.container_view, fragments[1], "ThirdWebViewFragment")
                .add(R.id.container_view, fragments[0], "ZhanqiWebViewFragment")
                .hide(fragments[1])
                .show(fragments[0])
                .commitAllowingStateLoss();
        currentFragment = fragments[0];
        tabZhanqi.setSelected(true);

        // Registered in onCreate and unregistered in onDestroy, so the close event is received
        // even while the screen is stopped.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventESportGuessJump(ESportGuessJumpEvent event){
        finish();
    }

    @Override
    public void onBackPressed() {
        // A true return means the fragment consumed the press; otherwise the activity finishes.
        if (currentFragment.handleBackPressed()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tab_zhanqi)
    public void onClickTabZhanqi( ) {
        // Clicking the tab that is already selected does nothing, which avoids a redundant
        // transaction.
        if (tabZhanqi.isSelected()) {
            return;
        }
        tabZhanqi.setSelected(true);
        tabThird.setSelected(false);
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[1])// hide
                .show(fragments[0])// show
                .commitAllowingStateLoss();

        currentFragment = fragments[0];
    }

    @OnClick(R.id.tab_third)
    public void onClickTabThird() {
        if (tabThird.isSelected()) {
            return;
        }
        tabZhanqi.setSelected(false);
        tabThird.setSelected(true);
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[0])// hide
                .show(fragments[1])// show
                .commitAllowingStateLoss();

        currentFragment = fragments[1];

    }
}
