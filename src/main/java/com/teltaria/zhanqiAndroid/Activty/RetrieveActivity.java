/*
 * Hosts a five-step account retrieval flow whose pages are fragments declared in the layout, with
 * one visible at a time. pageIndex tracks the visible page, and showNextPage and the back button
 * move forward or back by hiding the current fragment and showing its neighbour. The pages share
 * entered values through putParam and getParam. Going back from the first page opens the login
 * screen and closes this one.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class RetrieveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order of the pages in the flow; index 0 is shown first and the last entry is the final page.
     */
    private final int[] pageIds = new int[] {
            R.id.retrieve_page_main,
            R.id.retrieve_page_way,
            R.id.retrieve_page_verify,
            R.id.retrieve_page_setup,
            R.id.retrieve_page_success
    };

    /**
     * Created in init, so putParam and getParam can only be used after onCreate has run.
     */
    private Map<String, String> params;
    private TextView titleView;
    private View backButton;
    private int pageIndex;

    /**
     * At index 0 this leaves for LoginActivity. Otherwise it steps back one page; for example,
     * from index 2 it hides the verify page, moves to 1 and shows the way page.
     */
    private void showPreviousPage() {
        if (pageIndex == 0) {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
            return;
        }
        hidePage(pageIds[pageIndex]);
        pageIndex--;
        showPage(pageIds[pageIndex]);
    }

    private void init() {
        params = new HashMap<>();
        backButton.setOnClickListener(this);
    }

    /**
     * Hides every page fragment and then shows only the first, so the flow starts at index 0
     * whatever the layout shows.
     */
    private void initPages() {
        FragmentManager manager = getSupportFragmentManager();
        for (int pageId : pageIds) {
            Fragment fragment = manager.findFragmentById(pageId);
            manager.beginTransaction().hide(fragment).commit();
        }
        showPage(pageIds[0]);
        pageIndex = 0;
    }

    public void putParam(String name, String value) {
        params.put(name, value);
    }

    public String getParam(String name) {
        return params.get(name);
    }

    /**
     * Stops at the last index, so further calls on the final page have no effect.
     */
    public void showNextPage() {
        if (pageIndex == pageIds.length - 1) {
            return;
        }
        hidePage(pageIds[pageIndex]);
        pageIndex++;
        showPage(pageIds[pageIndex]);
    }

    /**
     * Does nothing when called before onCreate has found the title view.
     */
    public void setTitleRes(@StringRes int titleRes) {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleRes);
    }

    private void hidePage(int pageId) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(pageId);
        manager.beginTransaction().hide(fragment).commit();
    }

    private void showPage(int pageId) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(pageId);
        manager.beginTransaction().show(fragment).commit();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retrieve_back) {
            showPreviousPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.lv_G_pure_white));
        StatusBarUtil.setLightStatusBar(this, true);
        setContentView(R.layout.retrieve_activity);
        titleView = (TextView) findViewById(R.id.retrieve_title);
        backButton = findViewById(R.id.retrieve_back);
        // init runs after the back button is found, because it registers this activity as that
        // button's click listener, and before initPages.
        init();
        initPages();
    }
}
