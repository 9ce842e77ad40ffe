/*
 * Switches between fragments that share one container by showing one at a time by index. The
 * constructor adds every fragment hidden and then selects index 0, after which setCurrentTab shows
 * the chosen index and hides all the others. getCurrentFragment indexes the list, so it fails on
 * an empty list.
 */
package tablayout.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Adds all fragments to one container and shows only the current one.
 */
public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;
    private int currentTab;

    public FragmentSwitcher(FragmentManager fm, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
        addFragments();
    }

    private void addFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment is added in its own transaction and starts hidden, so nothing shows
            // until a tab is selected.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setCurrentTab(0);
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        // Every fragment gets its own transaction. An index outside the list hides them all but is
        // still stored.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == currentTab) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        // Stored after the commits are queued; commit is asynchronous, so visibility changes a
        // little later.
        this.currentTab = currentTab;
    }
}
