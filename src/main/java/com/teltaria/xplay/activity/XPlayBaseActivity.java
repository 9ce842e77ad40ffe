/*
 * Base activity that looks for an optional navigation bar whenever the content view is set, makes
 * the bar's back button finish the activity, and exposes its title and right button. Layouts
 * without the bar leave all these fields null; the title and back setters then do nothing and the
 * getters return null.
 */
package com.teltaria.xplay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teltaria.framework.activity.BaseZhanqiActivity;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.xplay.R;

/**
 * 统一处理导航栏、返回键的基类
 */
public abstract class XPlayBaseActivity extends BaseZhanqiActivity {
    /**
     * Static and overwritten in every onCreate, so it holds the simple class name of the subclass
     * instance created most recently.
     */
    public static String pageName;

    private View navigationBar;
    private ImageView backButton;
    private TextView titleView;
    private CustomDrawableTextView rightButton;

    public View getNavigationBar() {
        return navigationBar;
    }

    public CustomDrawableTextView getRightButton() {
        return rightButton;
    }

    public void setNavigationTitle(@StringRes int resId) {
        if (titleView == null) {
            return;
        }
        titleView.setText(this.getText(resId));
    }

    public void setNavigationTitle(CharSequence title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so the default finish handler stays in place; a non-null
        // listener replaces it.
        if (backButton == null || listener == null) {
            return;
        }
        backButton.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The lookups run on every setContentView call, after the layout is inflated, so
        // subclasses can use the navigation helpers right after calling it.
        super.setContentView(layoutResID);

        //① 页面无导航栏时，不再往下处理
        navigationBar = findView(R.id.navigation_bar);
        if (navigationBar == null) {
            return;
        }

        //② 导航栏返回按钮
        backButton = (ImageView) findView(navigationBar, R.id.iv_navigation_back);
        // By default the back button only finishes the activity; setBackClickListener can replace
        // this.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //③ 导航栏右按钮
        rightButton = (CustomDrawableTextView) findView(navigationBar, R.id.ctv_right_button);

        //④ 标题
        titleView = (TextView) findView(navigationBar, R.id.tv_navigation_title);
    }
}
