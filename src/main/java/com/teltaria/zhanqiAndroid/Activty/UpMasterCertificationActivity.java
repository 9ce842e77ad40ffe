/*
 * Shows the up-master certification screen: four eligibility conditions from the server, three
 * fixed privileges and an apply button. onCreate binds the views, sets both lists to two-column
 * grids, fills the privilege grid once and shows the loading state. Every onResume calls
 * loadStatus, which fetches an UpMasterStatus on the io scheduler and handles it on the main
 * thread. On success it stores the result in status, rebuilds the condition list and sets the
 * button. The fields status and conditionAdapter stay null until the first successful load.
 * onApplyClick checks status again before sending the application, and reloads the status when the
 * server answers.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.edit.SecurityActivity;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameVerifiedActivity;
import com.teltaria.zhanqiAndroid.Bean.UpMasterStatus;
import com.teltaria.zhanqiAndroid.R;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.SimpleBaseAdapter;
import app.esport.api.EsportApiProvider;
import app.linemenu.GridSpacingItemDecoration;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpMasterCertificationActivity extends BaseActivity {

    /**
     * One cell of the condition grid. A factory fills either the completed fields or the
     * uncompleted ones and leaves the other set null, and bindDataViewHolder reads only the set
     * that matches completed.
     */
    public static class ConditionItem {
        public int coverResId;
        public String title;
        public boolean completed;
        public String completedStatus;
        public String uncompletedStatus;
        public String completeButtonText;
        public View.OnClickListener completeButtonListener;

        /**
         * The constructor is private, so items come only from the two factories, and completed
         * always matches which fields are filled.
         */
        private ConditionItem() {}

        public static ConditionItem createCompleted(int coverResId, String title, String statusCompleted) {
            ConditionItem item = new ConditionItem();
            item.coverResId = coverResId;
            item.title = title;
            item.completed = true;
            item.completedStatus = statusCompleted;
            return item;
        }

        /**
         * The listener is attached to tv_complete when the cell is bound, and it is the only way a
         * cell leads to another screen.
         */
        public static ConditionItem createUncompleted(int coverResId, String title, String statusUnCompleted, String completeButtonText, View.OnClickListener completeButtonListener) {
            ConditionItem item = new ConditionItem();
            item.coverResId = coverResId;
            item.title = title;
            item.completed = false;
            item.uncompletedStatus = statusUnCompleted;
            item.completeButtonText = completeButtonText;
            item.completeButtonListener = completeButtonListener;
            return item;
        }
    }

    /**
     * Binds ConditionItem values into layout_upmaster_condition cells.
     */
    public static class ConditionAdapter extends SimpleBaseAdapter<ConditionItem> {

        public ConditionAdapter(List<ConditionItem> items) {
            super(items);
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 baseViewHolder, int i) {
            ConditionItem item = getItem(i);
            if (item != null) {
                ((ImageView) baseViewHolder.getView(R.id.iv_cover)).setImageResource(item.coverResId);
                ((TextView) baseViewHolder.getView(R.id.tv_title)).setText(item.title);
                // Both branches set the drawable, text and click listener of tv_complete because a
                // recycled holder may still carry them from an item of the other kind. For
                // example, a holder reused from an uncompleted cell would otherwise keep its
                // button text and listener after showing a completed item.
                if (item.completed) {
                    ((TextView) baseViewHolder.getView(R.id.tv_status)).setText(item.completedStatus);
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upmaster_complete, 0, 0, 0);
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setText("");
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setOnClickListener(null);
                } else {
                    ((TextView) baseViewHolder.getView(R.id.tv_status)).setText(item.uncompletedStatus);
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setText(item.completeButtonText);
                    ((TextView) baseViewHolder.getView(R.id.tv_complete)).setOnClickListener(item.completeButtonListener);
                }
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.layout_upmaster_condition;
        }
    }

    /**
     * Fixed data for one privilege cell, built only in onCreate.
     */
    public static class PrivilegeItem {
        public int backgroundResId;
        public int coverResId;
        public String title;

        public PrivilegeItem(int backgroundResId, int coverResId, String title) {
            this.backgroundResId = backgroundResId;
            this.coverResId = coverResId;
            this.title = title;
        }
    }

    /**
     * Binds PrivilegeItem values into layout_upmaster_privilege cells. Every view is set on each
     * bind, so recycled holders never show stale images or titles.
     */
    public static class PrivilegeAdapter extends SimpleBaseAdapter<PrivilegeItem> {

        public PrivilegeAdapter(List<PrivilegeItem> items) {
            super(items);
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 baseViewHolder, int i) {
            PrivilegeItem item = getItem(i);
            if (item != null) {
                ((ImageView) baseViewHolder.getView(R.id.iv_background)).setImageResource(item.backgroundResId);
                ((ImageView) baseViewHolder.getView(R.id.iv_cover)).setImageResource(item.coverResId);
                ((TextView) baseViewHolder.getView(R.id.tv_title)).setText(item.title);
            }
        }

        @Override
        public int getLayoutResId() {
            return R.layout.layout_upmaster_privilege;
        }
    }

    /**
     * Static helpers that take the activity as a parameter; the anonymous subscribers and
     * listeners below call them. setStatus and setConditionAdapter return the value they stored.
     */
    public static void reload(UpMasterCertificationActivity xHandler) {
        xHandler.loadStatus();
    }

    public static void showError(UpMasterCertificationActivity xHandler, String str) {
        xHandler.showToast(str);
    }

    public static UpMasterStatus getStatus(UpMasterCertificationActivity xHandler) {
        return xHandler.status;
    }

    public static UpMasterStatus setStatus(UpMasterCertificationActivity xHandler, UpMasterStatus status) {
        xHandler.status = status;
        return status;
    }

    public static ConditionAdapter getConditionAdapter(UpMasterCertificationActivity xHandler) {
        return xHandler.conditionAdapter;
    }

    public static ConditionAdapter setConditionAdapter(UpMasterCertificationActivity xHandler, ConditionAdapter conditionAdapter) {
        xHandler.conditionAdapter = conditionAdapter;
        return conditionAdapter;
    }
    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;
    /**
     * Latest status from the server. It is null until the first onNext, which is why onApplyClick
     * tests it for null.
     */
    private UpMasterStatus status;
    @BindView(R.id.rv_condition)
    public RecyclerView mConditionView;
    @BindView(R.id.bt_apply)
    public Button mApplyButton;
    @BindView(R.id.rv_privilege)
    public RecyclerView mPrivilegeView;
    @BindView(R.id.tv_title)
    public TextView mTitleView;
    /**
     * Created on the first successful load and reused afterwards through replaceItems.
     */
    private ConditionAdapter conditionAdapter;

    /**
     * Called from onResume, from the loading view's reload callback and after a successful apply.
     * Each call rebuilds the whole condition list from the fresh status rather than patching the
     * old one.
     */
    private void loadStatus() {
        EsportApiProvider.getApi().getUpMasterStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<UpMasterStatus>() {

            @Override 
            public void onNext(UpMasterStatus status) {
                super.onNext(status);
                // Stored before anything reads it, so the getStatus calls below and later apply
                // taps all see this response.
                UpMasterCertificationActivity.setStatus(UpMasterCertificationActivity.this, status);
                // Always holds four items in a fixed order (real name, mobile, submissions, fans).
                // Each is added as completed or uncompleted according to one flag of the status.
                List<ConditionItem> items = new ArrayList<>();
                if (UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isCerted()) {
                    items.add(ConditionItem.createCompleted(R.drawable.fg_upmaster_real_name, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_realname_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_realname_completed)));
                } else {
                    // Opens another screen to meet the condition. When the user comes back,
                    // onResume calls loadStatus, so a condition met there shows as completed.
                    items.add(ConditionItem.createUncompleted(R.drawable.fg_upmaster_real_name, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_realname_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_realname_uncompleted), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_realname_complete), new View.OnClickListener() {

                        @Override 
                        public void onClick(View view) {
                            UpMasterCertificationActivity.this.startActivity(new Intent(UpMasterCertificationActivity.this, RealNameVerifiedActivity.class));
                        }
                    }));
                }
                if (UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isMobileBinded()) {
                    items.add(ConditionItem.createCompleted(R.drawable.fg_upmaster_mobile, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_mobile_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_mobile_completed)));
                } else {
                    items.add(ConditionItem.createUncompleted(R.drawable.fg_upmaster_mobile, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_mobile_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_mobile_uncompleted), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_mobile_complete), new View.OnClickListener() {

                        @Override 
                        public void onClick(View view) {
                            UpMasterCertificationActivity.this.startActivity(new Intent(UpMasterCertificationActivity.this, SecurityActivity.class));
                        }
                    }));
                }
                if (UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isVideoCountAchieved()) {
                    items.add(ConditionItem.createCompleted(R.drawable.fg_upmaster_submission, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_submission_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_submission_completed)));
                } else {
                    // The submission and fan conditions both open MyWorksActivity with the same
                    // pagePosition extra of 1.
                    items.add(ConditionItem.createUncompleted(R.drawable.fg_upmaster_submission, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_submission_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_submission_uncompleted), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_submission_complete), new View.OnClickListener() {

                        @Override 
                        public void onClick(View view) {
                            Intent intent = new Intent(UpMasterCertificationActivity.this, MyWorksActivity.class);
                            intent.putExtra("pagePosition", 1);
                            UpMasterCertificationActivity.this.startActivity(intent);
                        }
                    }));
                }
                if (UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isFanCountAchieved()) {
                    items.add(ConditionItem.createCompleted(R.drawable.fg_upmaster_subscription, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_subscription_title), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_subscription_completed)));
                } else {
                    // The uncompleted fan text is a format string filled with the fan count, boxed
                    // as an Integer. Here status is the onNext parameter, the same object just
                    // stored. For example, with a count of 37 the format receives 37.
                    items.add(ConditionItem.createUncompleted(R.drawable.fg_upmaster_subscription, UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_subscription_title), String.format(UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_subscription_uncompleted), Integer.valueOf(status.getFansCount())), UpMasterCertificationActivity.this.getResources().getString(R.string.upmaster_certification_condition_subscription_complete), new View.OnClickListener() {

                        @Override 
                        public void onClick(View view) {
                            Intent intent = new Intent(UpMasterCertificationActivity.this, MyWorksActivity.class);
                            intent.putExtra("pagePosition", 1);
                            UpMasterCertificationActivity.this.startActivity(intent);
                        }
                    }));
                }
                // The first load creates and attaches the adapter. Later loads only swap its
                // items, so the RecyclerView keeps the same adapter.
                if (UpMasterCertificationActivity.getConditionAdapter(UpMasterCertificationActivity.this) == null) {
                    UpMasterCertificationActivity.setConditionAdapter(UpMasterCertificationActivity.this, new ConditionAdapter(items));
                    UpMasterCertificationActivity.this.mConditionView.setAdapter(UpMasterCertificationActivity.getConditionAdapter(UpMasterCertificationActivity.this));
                } else {
                    UpMasterCertificationActivity.getConditionAdapter(UpMasterCertificationActivity.this).replaceItems(items);
                }
                // Three button states: already an up master gives the succeed text, enabled; any
                // of the four flags false gives the apply text, disabled; all four true gives the
                // apply text, enabled. For example, certed, mobile bound and videos achieved but
                // fans not achieved gives the apply text on a disabled button.
                if (UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isUpMaster()) {
                    UpMasterCertificationActivity.this.mApplyButton.setText(R.string.upmaster_certification_apply_succeed);
                    // The button is enabled here, but onApplyClick rejects isUpMaster, so a tap in
                    // this state sends no request.
                    UpMasterCertificationActivity.this.mApplyButton.setEnabled(true);
                } else if (!UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isCerted() || !UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isMobileBinded() || !UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isVideoCountAchieved() || !UpMasterCertificationActivity.getStatus(UpMasterCertificationActivity.this).isFanCountAchieved()) {
                    UpMasterCertificationActivity.this.mApplyButton.setText(R.string.upmaster_certification_apply);
                    UpMasterCertificationActivity.this.mApplyButton.setEnabled(false);
                } else {
                    UpMasterCertificationActivity.this.mApplyButton.setText(R.string.upmaster_certification_apply);
                    UpMasterCertificationActivity.this.mApplyButton.setEnabled(true);
                }
                // The loading view is hidden only on success. On error it stays visible in one of
                // its error states.
                UpMasterCertificationActivity.this.mLoadingView.hide();
            }

            @Override 
            public void onError(Throwable e) {
                super.onError(e);
                // The kind of error picks what the loading view shows. Its reload listener, set in
                // onCreate, calls loadStatus again.
                if (isNotLogin(e)) {
                    UpMasterCertificationActivity.this.mLoadingView.showLoginHint();
                } else if (isNetError(e)) {
                    UpMasterCertificationActivity.this.mLoadingView.showNetError();
                } else {
                    UpMasterCertificationActivity.this.mLoadingView.showDataError();
                }
            }
        });
    }

    // Applies only when the user is not yet an up master and every condition is met
    @OnClick({R.id.bt_apply})
    public void onApplyClick() {
        // The null check covers taps made before the first load finishes. Those taps do nothing.
        if (this.status != null && !this.status.isUpMaster() && this.status.isCerted() && this.status.isMobileBinded() && this.status.isVideoCountAchieved() && this.status.isFanCountAchieved()) {
            EsportApiProvider.getApi().applyUpmaster().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<JSONObject>() {

                @Override 
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    // Reloads from the server so the button and conditions reflect the state the
                    // server now reports.
                    UpMasterCertificationActivity.reload(UpMasterCertificationActivity.this);
                }

                @Override 
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed apply shows only a toast and leaves the loading view and button as
                    // they were.
                    UpMasterCertificationActivity.showError(UpMasterCertificationActivity.this, getErrorMessage(e));
                }
            });
        }
    }

    @OnClick({R.id.ll_back})
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_upmaster_certification);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // mTitleView is used on the next line.
        ButterKnife.bind(this);
        this.mTitleView.setText(R.string.upmaster_certification_title);
        // Lets the loading view's retry action run loadStatus again after a failed load.
        this.mLoadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {

            @Override 
            public void onReload(LoadingView view) {
                UpMasterCertificationActivity.reload(UpMasterCertificationActivity.this);
            }
        });
        this.mConditionView.setNestedScrollingEnabled(false);
        // No span size lookup is set, so every item takes one of the two columns. Four conditions
        // fill two full rows; three privileges fill one row plus one cell of a second.
        this.mConditionView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.mConditionView.addItemDecoration(new GridSpacingItemDecoration(this, 28, 2));
        this.mPrivilegeView.setNestedScrollingEnabled(false);
        this.mPrivilegeView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.mPrivilegeView.addItemDecoration(new GridSpacingItemDecoration(this, 28, 2));
        List<PrivilegeItem> items = new ArrayList<>();
        items.add(new PrivilegeItem(R.drawable.bg_upmaster_identity, R.drawable.fg_upmaster_identity, getResources().getString(R.string.upmaster_certification_privilege_identity)));
        items.add(new PrivilegeItem(R.drawable.bg_upmaster_homepage, R.drawable.fg_upmaster_homepage, getResources().getString(R.string.upmaster_certification_privilege_homepage)));
        items.add(new PrivilegeItem(R.drawable.bg_upmaster_recommend, R.drawable.fg_upmaster_recommend, getResources().getString(R.string.upmaster_certification_privilege_recommend)));
        this.mPrivilegeView.setAdapter(new PrivilegeAdapter(items));
        // Loading is shown here; the request itself starts in onResume, which runs after onCreate.
        this.mLoadingView.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so conditions met in the screens opened from the
        // grid are picked up.
        loadStatus();
    }
}
