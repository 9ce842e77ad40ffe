/*
 * Base for dialog fragments whose subclasses supply a layout id and initView. onCreateView
 * inflates the layout, binds ButterKnife views, calls initView and then sizes the dialog window.
 * ThresholdDialog is handled separately: it keeps its default style and takes its size from the
 * screen width instead of fixed dp values. Each instance stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract  class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;


    public int dialogWidth;
    public int dialogHeight;
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy; keep both in step.
        EventBus.getDefault().register(this);
        // Other subclasses get a translucent theme without a title bar, which onCreateDialog
        // applies by passing getTheme() to the Dialog.
        if (!(this instanceof ThresholdDialog)) {
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayout(), container);

        unbinder = ButterKnife.bind(this, rootView);
        // initView runs after binding, so subclasses can use their ButterKnife fields inside it.
        initView();

        if (!(this instanceof ThresholdDialog)) {
            dialogWidth = ZhanqiApplication.dip2px(317.0f);
            dialogHeight = ZhanqiApplication.dip2px(363.0f);
        } else {
            // Example: with ScreenWidth 1080 the threshold dialog is 900 wide and 540 high, since
            // both sides come from the screen width.
            dialogWidth = ZhanqiApplication.ScreenWidth * 5 / 6;

            dialogHeight = ZhanqiApplication.ScreenWidth * 1 / 2;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape shrinks both sides to seven eighths with integer division, so 900 by 540
            // becomes 787 by 472.
            dialogWidth = dialogWidth * 7 / 8;
            dialogHeight = dialogHeight * 7 / 8;
        }

        // The window size is set here during view creation and replaces the layout's own size.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        setCancelable(true);
        return rootView;
    }


    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    public abstract void initView();

    public abstract int getContentLayout();


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event){

    }

}
