/*
 * Base fragment that fixes the setup order for subclasses: onCreate reads arguments and then
 * builds the presenter, and onCreateView inflates the subclass layout once and keeps it in
 * rootView for reuse.
 */
package com.teltaria.zhanqiAndroid.live.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.annotations.Nullable;

public abstract class SuperFragment extends Fragment  {

    public View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are bound only on the first inflate. A later call hands back the
        // cached view after detaching it from its old parent, because a view that still has a
        // parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindViews();
            setListeners();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public abstract int getLayoutId();

    //读取arguments
    public abstract void readArguments(Bundle savedInstanceState);

    //初始化Presenter
    public abstract void initPresenter();

    //绑定View
    public abstract void bindViews();

    //设置监听器
    public abstract void setListeners();
}
