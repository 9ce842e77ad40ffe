/*
 * Base for task dialog fragments: it stays registered with the default EventBus while alive,
 * builds a cancelable dialog, inflates and binds the subclass layout, then sizes the window. The
 * style set in onCreate reaches the dialog through getTheme in onCreateDialog. The window is sized
 * in onCreateView, once the dialog exists. ThresholdDialog keeps its default style and takes a
 * size from the screen width instead of fixed dp values.
 */
package app.ixteren.ui.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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
 * Subclasses supply the layout and initViews. EventBus.getDefault().e in onCreate is paired with g in onDestroy,
 * so overrides of either must call super.
 */
public abstract class BaseTaskDialog extends DialogFragment {

    public int dialogWidth;
    public int dialogHeight;
    public View rootView;
    public Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Every subclass except ThresholdDialog gets the translucent, title-less theme.
        if (!((Object) this instanceof ThresholdDialog)){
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
        rootView = inflater.inflate(getLayoutId(), container);
        // Binding comes before initViews so the subclass can use its bound views there.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        if (!((Object) this instanceof ThresholdDialog)){
            dialogWidth = ZhanqiApplication.dip2px(317);
            dialogHeight = ZhanqiApplication.dip2px(363);
        }else {
            // Screen-relative size with integer math: a ScreenWidth of 1080 gives 900 by 540.
            dialogWidth = ZhanqiApplication.ScreenWidth * 5/6;
            dialogHeight = ZhanqiApplication.ScreenWidth * 1/2;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Landscape shrinks each side to seven eighths, truncating: 900 by 540 becomes 787 by
            // 472.
            dialogWidth = 7 * dialogWidth/8;
            dialogHeight = 7 * dialogHeight/8;
        }
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        setCancelable(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView before leaving the bus.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public abstract void initViews();

    public abstract
    @LayoutRes
    int getLayoutId();

    //监听推送Event
    @Subscribe
    public void onEvent(String eventS) {

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}
