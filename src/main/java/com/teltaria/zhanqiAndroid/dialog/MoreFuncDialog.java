/*
 * A dialog fragment showing a horizontal row of start entries (outdoor live, optional short video,
 * game live) above today's date. onStart checks the stored apply level and may refresh the anchor
 * apply status from the server into setting prefs. A tap first checks the login token. It then
 * either starts live according to the stored apply status, through the anchor tool or
 * AnchorEntryRouter, or starts short-video recording after phone-binding and permission checks.
 * includeShortVideo is read while the view is built, so it must be set beforehand.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.KSYShortVideoActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.share.ui.BaseLifecycleFragment;
import app.net.mapper.ApiSubscriber;
import app.permission.PermissionUtils;
import app.permission.PermissionDeniedListener;
import app.permission.PermissionCallback;
import app.prefs.PrefsFactory;
import app.recycler.ItemViewHolder;
import com.teltaria.framework.account.LoginStateUtil;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.core.AnchorEntryRouter;
import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 更多功能弹窗，包括户外直播、短视频、游戏直播等功能入口
 */
public class MoreFuncDialog extends BaseLifecycleFragment {

    /**
     * Cached inflated view: onCreateView reuses it while non-null, and onDestroyView clears it so
     * the next creation inflates and binds again.
     */
    private View rootView;
    public Unbinder unbinder;
    @BindView(R.id.rcv_func) public RecyclerView rcvFunc;
    @BindView(R.id.tv_day) public TextView tvDay;
    @BindView(R.id.tv_date) public TextView tvDate;
    @BindView(R.id.tv_day_of_week) public TextView tvDayOfWeek;

    /**
     * Read in initViews, so withShortVideo must be called before the view is created.
     */
    public boolean includeShortVideo = true;



    /**
     * Returns this for chaining when building the dialog.
     */
    public MoreFuncDialog withShortVideo(boolean includeShortVideo) {
        this.includeShortVideo = includeShortVideo;
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 with the translucent no-title theme; setting it in onCreate puts it in place
        // before the dialog is built.
        setStyle(0, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, bind and init happen when no view is held; onDestroyView releases the held view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_more_func, null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; together with nulling rootView this makes the next
        // onCreateView rebind fresh views.
        unbinder.unbind();
        rootView = null;
    }

    /**
     * Tapping either the outer container or the close icon dismisses.
     */
    @OnClick({R.id.cl_container, R.id.iv_close})
    public void onDismiss(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Levels 0 and 2 store apply status 1 without a request; any other level queries the
        // server for the latest status.
        int applyStatus = AppPrefs.getInstance().getUserApplyLevel();
        if (applyStatus != 0 && applyStatus != 2){
            //查询最新审核状态
            checkApplyStatus();
        }else{
            AppPrefs.getInstance().setApplyStatus(1);
        }
    }

    /**
     * No request when logged out. The call runs on the IO scheduler, is bound to the fragment's
     * lifecycle and delivers on the main thread.
     */
    private void checkApplyStatus(){
        if (LoginStateUtil.isLoggedOut()){
            return;
        }
        EsportApiProvider.getApi().getAnchorApplyStatus()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        int status = jsonObject.optInt("status");
                        // Stores the raw server status under "user_applystatus" in the setting
                        // prefs.
                        PrefsFactory.getSettingPrefs().putInt("user_applystatus",status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error code -1005 is recorded as status 4; other errors are only passed
                        // to the base subscriber.
                        if (e instanceof ApiException && ((ApiException) e).code == -1005) {
                            //当返回码等于-1005的时候，状态记为4
                            PrefsFactory.getSettingPrefs().putInt("user_applystatus", 4);
                        }
                    }
                });
    }

    /**
     * Builds the list in fixed order: position 0 outdoor live, then short video when enabled, then
     * game live last.
     */
    private void initViews() {
        List<FuncItem> funcItems = new ArrayList<>();
        FuncAdapter adapter = new FuncAdapter(getContext());
        adapter.setDataSource(funcItems);

        funcItems.add(new FuncItem(getString(R.string.more_func_outdoor_live),
                R.drawable.ic_more_func_outdoor_live_selector));
        // Short video needs both this fragment's flag and the app-wide check; onFuncItemClick
        // repeats the same test, so the two must stay in sync.
        if (includeShortVideo && ZhanqiApplication.isShowShortVideo()) {
            funcItems.add(new FuncItem(getString(R.string.more_func_short_video),
                    R.drawable.ic_func_short_video_selector));
        }
        funcItems.add(new FuncItem(getString(R.string.more_func_game_live),
                R.drawable.ic_more_func_game_live_selector));

        adapter.setDataSource(funcItems);
        rcvFunc.setAdapter(adapter);
        rcvFunc.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        rcvFunc.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 50));
        startSlideInAnimation();

        // Clicks pass the adapter's position to onFuncItemClick, which remaps it when the
        // short-video item is absent.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onFuncItemClick(adapter1, view, position);
        });

        Calendar calendar = Calendar.getInstance();
        tvDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 indexes a 7-entry array starting with
        // Sunday.
        tvDayOfWeek.setText(getResources().getTextArray(R.array.day_of_week)[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        // MONTH is zero-based, hence +1; MONTH 2 prints as "03/" followed by the year.
        tvDate.setText(String.format(Locale.getDefault(), "%02d/%d",
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
    }

    /**
     * 功能项点击
     */
    private void onFuncItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
        // With an invalid token the user goes to login and no entry is opened.
        if(AppPrefs.getInstance().isUserTokenInvalid()){
            //账号登录信息失效

            LoginActivity.launch(getActivity());
            return;
        }

        // 未显示短视频项时，第二项即游戏直播
        if (position == 1 && !(includeShortVideo && ZhanqiApplication.isShowShortVideo())) {
            // Without short video only two items exist, so position 1 is game live; remapping to 2
            // keeps 2 meaning game live in every layout.
            position = 2;
        }

        // Outdoor and game live both call startOutdoorLive and differ only in the counted event
        // name.
        if (position == 0) {//发起直播
            startOutdoorLive();
            ZhanqiApplication.getCountData("home_startlive_show", null);
        }else if(position == 2){
            //游戏直播
            startOutdoorLive();
            ZhanqiApplication.getCountData("home_startlive_game", null);
        }else{
            //录小视频
            startShortVideo();
            ZhanqiApplication.getCountData("sv_shortshot", null);
        }
    }

    /**
     * 开播，包括普通开播申请和直播伴侣
     */
    private void startOutdoorLive() {
        // Apply statuses 1 and 3 open the anchor tool; any other status goes through the anchor
        // entry router, and the dialog stays open.
        int applyStatus = AppPrefs.getInstance().getUserApplyStatus();
        if (applyStatus == 1 || applyStatus == 3) {
            openAnchorTool();
            dismiss();
        } else {
            AnchorEntryRouter.openAnchorEntry(getContext());
        }
    }

    /**
     * 打开直播伴侣（直播工具）
     */
    private void openAnchorTool() {
        // Requires an attached activity to reach the package manager; the dismiss at the end runs
        // even without one.
        PackageManager packageManager;
        Intent intent;
        if (getActivity() != null) {
            packageManager = getActivity().getPackageManager();
            // Returns null when the tool package is not installed, which selects the download-page
            // branch.
            intent = packageManager.getLaunchIntentForPackage("com.example.anchortooldemo");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } else {
                //未安装
                Uri uri = Uri.parse(ApiUrls.webBaseUrl + "download/androidTool");
                // Opens the tool's download page under the web base URL in whatever app handles
                // the view intent.
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
        dismiss();
    }


    /**
     * 开始短视频拍摄
     */
    private void startShortVideo() {
        // An empty stored phone number sends the user to phone binding first and stops here.
        if (TextUtils.isEmpty(AppPrefs.getInstance().getUserPhone()) && getActivity() != null) {
            //未绑定手机
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            getActivity().startActivity(intent);
            return;
        }

        // Camera, audio and storage are requested together. Each denied permission shows the
        // denied dialog, a full grant launches recording and dismisses, and a denial shows a
        // toast.
        PermissionUtils.newRequest().addCameraPermission().addAudioPermission().addStoragePermissions()
                .setRationale(getString(R.string.permission_request_short_video)).setDeniedListener(new PermissionDeniedListener() {
            @Override
            public void onPermissionDenied(String permission) {
                PermissionUtils.showDeniedDialog(getActivity(), permission);
            }
        })
                .request(getActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        KSYShortVideoActivity.launch(getActivity());
                        dismiss();
                    }

                    @Override
                    public void onDenied() {
                        showToast(getString(R.string.permission_rejected_default));
                    }
                });
    }

    /**
     * 功能列表展开的滑动动画，从显示区域下方向上滑动至显示区域
     */
    private void startSlideInAnimation() {
        // X stays fixed; Y moves from one own height below the resting place to 20% of its height
        // above it within 200 ms.
        TranslateAnimation slideInAnim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, -0.2f);
        // Without fill-after the list snaps back to its laid-out position when the animation ends.
        slideInAnim.setFillAfter(false);
        slideInAnim.setDuration(200);
        rcvFunc.startAnimation(slideInAnim);
    }

    /**
     * 功能项实体
     */
    public static class FuncItem {
        /**
         * Label text and a drawable resource id drawn above it in the item.
         */
        public String name;
        public int drawableId;

        public FuncItem(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }
    }

    public static class FuncAdapter extends BaseRecyclerViewAdapter<FuncItem,
            FuncAdapter.FuncHolder> {

        public FuncAdapter(Context context) {
            super(context);
        }

        @Override
        public FuncHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new FuncHolder(inflateItemView(R.layout.more_func_item_layout, null));
        }

        @Override
        public void setData(FuncHolder holder, int position, FuncItem data) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to the minimum
            // size first or the icon would not be drawn.
            Drawable drawable = getContext().getResources()
                    .getDrawable(data.drawableId);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.tvFuncItem.setCompoundDrawables(null, drawable, null, null);
            holder.tvFuncItem.setText(data.name);
        }

        public class FuncHolder extends ItemViewHolder {

            @BindView(R.id.tv_func_item) public TextView tvFuncItem;

            public FuncHolder(View itemView) {
                super(itemView);
                // Fills tvFuncItem through the generated FuncHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
