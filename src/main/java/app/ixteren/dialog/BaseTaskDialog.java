/*
 * A base class for task dialog fragments. Subclasses supply a layout id and initViews.
 * onCreateView inflates the layout, binds views with ButterKnife, calls initViews and then sizes
 * the window. Each dialog registers with EventBus in onCreate and unregisters in onDestroy.
 * ThresholdDialog keeps the default style and gets a size derived from the screen width.
 */
package app.ixteren.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.IxteRen.UI.DialogFragment.ThresholdDialog;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播任务 对话框基类
 */

public abstract class BaseTaskDialog extends DialogFragment {
    public int dialogWidth;
    public int dialogHeight;
    private Unbinder unbinder;

    public View contentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe methods, and the empty onEvent below gives
        // every subclass at least one.
        EventBus.getDefault().register(this);
        // setStyle has to run before the dialog is created for the theme to apply to getTheme in
        // onCreateDialog.
        if (!(this instanceof ThresholdDialog)) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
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
        contentView = inflater.inflate(getLayoutResId(), container);
        unbinder = ButterKnife.bind(this, contentView);
        // initViews runs after binding, so the bound fields are already set when it runs.
        initViews();

        if (!(this instanceof ThresholdDialog)) {
            dialogWidth = ZhanqiApplication.dip2px(317);
            dialogHeight = ZhanqiApplication.dip2px(363);
        } else {
            // For example, with a ScreenWidth of 1080 this gives 900 by 540. Landscape then scales
            // it to 787 by 472, since integer division drops the fraction.
            dialogWidth = ZhanqiApplication.ScreenWidth * 5 / 6;
            dialogHeight = ZhanqiApplication.ScreenWidth * 1 / 2;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialogWidth = dialogWidth * 7 / 8;
            dialogHeight = dialogHeight * 7 / 8;
        }

        // The dialog already exists here because onCreateDialog runs before onCreateView.
        getDialog().getWindow().setLayout(dialogWidth,dialogHeight);
        setCancelable(true);


        return contentView;
    }

    @Subscribe
    public void onEvent(String label) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView, and unregistering stops further event
        // delivery to this fragment.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    public abstract void initViews();

    public abstract int getLayoutResId();
}
