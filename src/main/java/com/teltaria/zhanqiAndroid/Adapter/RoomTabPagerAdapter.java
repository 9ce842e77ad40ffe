/*
 * Feeds four room tabs (简介, 聊天, 活动, 排行) to a ViewPager and gives PagerSlidingTabStrip each tab's
 * title and color. setFragments must supply the fragments in the order intro, chat, activity,
 * rank. setTabColors must run before the tab strip asks for colors.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.RoomIntroFragment;
import app.fragment.RoomRankFragment;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Fragment.RoomActivityFragment;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomTabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabColorProvider {
    String[] tabTitles = { "简介", "聊天", "活动", "排行" };
    int[] tabColors;
    /**
     * Starts empty, so getCount returns 0 until setFragments is called.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    RoomIntroFragment introductionFragment = null;
    RoomChatFragment chatFragment = null;
    RoomActivityFragment activityFragment = null;
    RoomRankFragment rankFragment = null;

    public RoomTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabColors(int[] colors) {
        // The field ends up referring to the caller's array itself, so later changes the caller
        // makes to that array show in the tab colors.
        tabColors = new int[colors.length];
        tabColors = colors;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position is cast to its expected type, so the list order must match, or a
        // ClassCastException is thrown. Positions past 3 return null. FragmentPagerAdapter calls
        // this only when it holds no fragment for that position yet.
        Fragment fg = null;
        switch (position) {
            case 0:
                introductionFragment = (RoomIntroFragment) fragments.get(position);
                fg = introductionFragment;
                break;
            case 1:
                chatFragment = (RoomChatFragment) fragments.get(position);
                fg = chatFragment;
                break;
            case 2:
                activityFragment = (RoomActivityFragment) fragments.get(position);
                fg = activityFragment;
                break;
            case 3:
                rankFragment = (RoomRankFragment) fragments.get(position);
                fg = rankFragment;
                break;

            default:
                break;
        }
        return fg;
    }

    @Override
    public int getCount() {
        // The count comes from the list, but titles stop at four, so the list must hold at most
        // four fragments.
        return fragments.size();
    }

    @Override
    public int getTabColor(int position) {
        // colors needs an entry for each tab position.
        return tabColors[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
