/*
 * Shows the outcome of a companion application for one game. setData stores a status code, a
 * failure reason and a game name, and updateView renders them as an icon, a title, a hint and a
 * visible help or reapply button. The inflated view is kept and reused, so updateView runs on
 * every onCreateView and whenever the fragment is shown again after being hidden. Back and reapply
 * post a MessageItem with code 0 or 1 on the default EventBus, unless finishOnBack makes back
 * close the hosting activity.
 */
package com.teltaria.xplay.fragment.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;

import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.componentize.IZhanqiComponent;
import app.core.AppConfig;
import app.base.fragment.BaseFragment;
import app.message.model.MessageItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 成为陪玩（结果）页面
 */
public class XPlayApplyResultFragment extends BaseFragment {

    //审核状态
    public static final int STATUS_REVIEWING = 1;
    /**
     * These values match the literal case labels 1, 2 and 3 in updateView; any other status leaves
     * every view as it was.
     */
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_PASSED = 3;

    @BindView(R.id.apply_status_img)
    public ImageView applyStatusImg;
    @BindView(R.id.apply_status_status)
    public TextView applyStatusStatus;
    @BindView(R.id.apply_status_hint)
    public TextView applyStatushint;
    @BindView(R.id.apply_status_help)
    public TextView applyStatusHelp;
    @BindView(R.id.apply_status_reapply)
    public TextView applyStatusReapply;
    @BindView(R.id.apply_status_back)
    public ImageView applyGamePageBack;

    /**
     * Kept after onDestroyView, so a later onCreateView returns this same tree without inflating
     * or binding again.
     */
    public View rootView;

    public int status;
    public String failReason;
    public String gameName;

    public boolean finishOnBack = false;

    /**
     * Only stores the values and does not redraw; they appear on the next onCreateView or when
     * onHiddenChanged reports the fragment visible. The error text is shown only for status 2 and
     * the name only for status 3.
     */
    public void setData(int status, String error, String name, boolean finishOnBack) {
        this.status = status;
        failReason = error;
        gameName = name;
        this.finishOnBack = finishOnBack;
    }

    @OnClick(R.id.apply_status_back)
    public void onBack(View view) {
        // When true the whole hosting activity closes; otherwise MessageItem(0) is posted and
        // EventBus subscribers decide what back means.
        if (finishOnBack) {
            getActivity().finish();
        } else {
            EventBus.getDefault().post(new MessageItem(0));
        }
    }

    @OnClick(R.id.apply_status_help)
    public void onClickHelp(View view) {
        // The help page address is the configured base URL followed by a fixed relative path.
        String url = AppConfig.getBaseUrl() + "help/android/pw/122.html";
        ComponentManager.getComponent(IZhanqiComponent.class).openWebPage(getActivity(), "帮助说明", url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen once; later calls reuse the tree, whose bound fields are
        // still set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xplay_apply_status, container, false);
            ButterKnife.bind(this, rootView);
        }
        // Runs on every creation so that a status set after the first creation still gets drawn.
        updateView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a transaction does not get onCreateView, so the views are
        // refreshed here.
        if (!hidden) {
            updateView();
        }
    }

    private void updateView() {
        // Each case sets all five views, so switching from one status to another leaves nothing
        // stale. For example, status 2 with failReason "x" shows the failed title, the hint "x",
        // the reapply button and the fail icon, and hides help.
        switch (status) {
            //审核中
            case 1:
                applyStatusStatus.setText(getActivity().getResources().getText(R.string.apply_status_review));
                applyStatushint.setText(getActivity().getResources().getText(R.string.apply_status_review_desc));
                applyStatusReapply.setVisibility(View.GONE);
                applyStatusHelp.setVisibility(View.VISIBLE);
                applyStatusImg.setImageResource(R.drawable.ic_applying);
                break;
            //申请失败
            case 2:
                applyStatusStatus.setText(getActivity().getResources().getText(R.string.apply_status_failed));
                applyStatushint.setText(failReason);
                applyStatusReapply.setVisibility(View.VISIBLE);
                applyStatusHelp.setVisibility(View.GONE);
                applyStatusImg.setImageResource(R.drawable.ic_apply_fail);
                break;
            //审核成功
            case 3:
                applyStatusStatus.setText(getActivity().getResources().getText(R.string.apply_status_success));
                // With gameName "A" the hint is the fixed prefix, then "A", then the success
                // description. A null name is concatenated as the text "null".
                applyStatushint.setText("恭喜您通过" + gameName + getActivity().getResources().getText(R.string.apply_status_success_desc));
                applyStatusReapply.setVisibility(View.GONE);
                applyStatusHelp.setVisibility(View.VISIBLE);
                applyStatusImg.setImageResource(R.drawable.ic_apply_success);
                break;
            default:
                break;
        }
    }

    //只有失败的情况现实重新申请
    @OnClick(R.id.apply_status_reapply)
    public void onReApply(View view) {
        // Reachable only in the failed state, because only case 2 makes this button visible.
        EventBus.getDefault().post(new MessageItem(1));
    }

}
