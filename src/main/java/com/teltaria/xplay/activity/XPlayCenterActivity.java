/*
 * Hosts a user center with two fragments, one for ordinary users and one for players, which share
 * one PlayerViewModel. initView creates both fragments and removes any copies the fragment manager
 * restored under the same tags. Each onResume loads the profile. The result picks the page: if
 * that page is already visible it refreshes in place, otherwise the screen switches to it. On
 * failure, the loading view shows a network, login or data error.
 */
package com.teltaria.xplay.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.net.ApiObserver;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;
import app.bean.UserInfo2;
import app.viewmodel.PlayerViewModel;
import com.teltaria.xplay.fragment.XPlayCenterPlayerFragment;
import com.teltaria.xplay.fragment.XPlayCenterUserFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XPlayCenterActivity extends XPlayBaseActivity {

    public static final int USER_PAGE_ID = 0; //普通用户主页
    public static final int PLAYER_PAGE_ID = 1; //陪玩用户主页
    private static final int SUB_PAGES_COUNT = 2;

    /**
     * Tags are the fragments' simple class names, used both to find restored copies and to add the
     * fragments. The array is static, so every instance of this screen shares it.
     */
    private static String[] fragmentTags = new String[SUB_PAGES_COUNT];
    private FragmentManager mFragmentManager;
    private Fragment[] mFragments = new Fragment[SUB_PAGES_COUNT];
    /**
     * Last page chosen; applyUserData and switchSubPage update it.
     */
    private int currentId = USER_PAGE_ID;
    @BindView(R.id.loading_view)
    LoadingView loadingView; // loading view

    /**
     * Handed to both fragments so they read the same profile data.
     */
    PlayerViewModel mUserDataManager = new PlayerViewModel(); // 数据请求管理类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xplay_center);
        ButterKnife.bind(this);

        mFragmentManager = getSupportFragmentManager();
        // The loading view stays until the first profile load in onResume succeeds or fails.
        loadingView.showLoading();

        initView();
    }

    private void initView() {
        for (int i = 0; i < mFragments.length; i++) {
            switch (i) {
                case USER_PAGE_ID: {
                    XPlayCenterUserFragment userCenter = new XPlayCenterUserFragment();
                    userCenter.setDataManager(mUserDataManager);
                    mFragments[i] = userCenter;
                }
                break;
                case PLAYER_PAGE_ID: {
                    XPlayCenterPlayerFragment playerCenter = new XPlayCenterPlayerFragment();
                    playerCenter.setDataManager(mUserDataManager);
                    mFragments[i] = playerCenter;
                }
                break;
            }
            fragmentTags[i] = mFragments[i].getClass().getSimpleName();
            // After a recreate, the manager may still hold fragments under these tags. They are
            // removed so that only the new instances in mFragments are added.
            // commitAllowingStateLoss lets this run even after state has been saved.
            Fragment restored = mFragmentManager.findFragmentByTag(fragmentTags[i]);
            if (restored != null) {
                mFragmentManager.beginTransaction().remove(restored).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen refreshes the profile and may
        // switch the page.
        loadUserData();
    }

    private void loadUserData() {
        mUserDataManager.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onNext(Object o) {
                        applyUserData((UserInfo2) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are checked in order: network first, then not logged in; anything
                        // else counts as a data error.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else if (isNotLogin(e)) {
                            loadingView.showLoginHint();
                        } else {
                            loadingView.showDataError();
                        }
                    }

                    public void applyUserData(UserInfo2 profile) {
                        loadingView.hide();
                        // Drivers get the player page and everyone else the user page. Example:
                        // for a driver, if the player page is added and visible, only setData
                        // runs. Otherwise switchSubPage adds or shows that page and hides the
                        // other one.
                        if (profile.isDriver()) {
                            currentId = PLAYER_PAGE_ID;
                            if (mFragments[currentId].isAdded() && !mFragments[currentId].isHidden()) {
                                ((XPlayCenterPlayerFragment) mFragments[currentId]).setData();
                                return;
                            }
                        } else {
                            currentId = USER_PAGE_ID;
                            if (mFragments[currentId].isAdded() && !mFragments[currentId].isHidden()) {
                                ((XPlayCenterUserFragment) mFragments[currentId]).setData();
                                return;
                            }
                        }
                        switchSubPage(currentId);
                    }
                });
    }

    public void switchSubPage(int currentId) {
        // Out-of-range ids are ignored, and the current page stays.
        if (currentId < 0 || currentId >= mFragments.length)
            return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < SUB_PAGES_COUNT; i++) {
            // Every other page is hidden; the target is added under its tag only the first time,
            // then shown.
            if (i == currentId) continue;
            transaction.hide(mFragments[i]);
        }
        if (!mFragments[currentId].isAdded()) {
            transaction.add(R.id.user_center_fragment_container, mFragments[currentId], fragmentTags[currentId]);
        }
        transaction.show(mFragments[currentId]);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commitAllowingStateLoss();
        // The parameter shadows the field, so this assignment is what records the new page.
        this.currentId = currentId;
    }
}
