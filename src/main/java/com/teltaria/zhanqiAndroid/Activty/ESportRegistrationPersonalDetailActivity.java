/*
 * Shows one player's registration for an esports match and lets them edit its form or withdraw
 * from it. start and startWithLeader put the team id, match id and leader flag into the Intent,
 * and onCreate reads them back and calls loadRegistration. loadRegistration fills the header,
 * status and form views and stores the result in the registration field, which the exit flow and
 * the cover click read later. The edit button's tag holds a boolean edit mode shared by
 * onEditClick and onBackPressed, and both saving the form and leaving edit mode with back end in a
 * fresh loadRegistration. Withdrawing goes through a confirmation dialog into performExit, which
 * on success posts EventBus events and closes the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.ESportPersonalRegistration;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.CustomView.input.BaseInputView;
import com.teltaria.zhanqiAndroid.R;

import app.eventbus.index.model.CancelRegisterEvent;
import app.eventbus.index.model.MatchRegistrationEvent;
import app.eventbus.index.model.RegistrationTeamEvent;
import app.eventbus.index.model.RegistrationTeamUpdateEvent;

import app.esport.api.EsportApiProvider;
import app.prefs.cleanup.VideoUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import app.net.mapper.ApiSubscriber;

import org.json.JSONObject;

public class ESportRegistrationPersonalDetailActivity extends BaseActivity {

    @BindView(R.id.lv_loading) public LoadingView mLoadingView;
    @BindView(R.id.tv_reason) public TextView mReasonView;
    @BindView(R.id.fi_avatar) public FrescoImage mAvatarView;
    @BindView(R.id.tv_nick_name) public TextView mNickNameView;
    @BindView(R.id.tv_register_status) public TextView mRegisterStatusView;
    @BindView(R.id.fi_cover) public FrescoImage mMatchCoverView;
    @BindView(R.id.tv_name) public TextView mMatchNameView;
    @BindView(R.id.tv_award) public TextView mAwardView;
    @BindView(R.id.tv_type) public TextView mTypeView;
    @BindView(R.id.fv_detail) public ESportRegisterFormView mFormView;
    @BindView(R.id.tv_exit) public TextView mExitView;
    @BindView(R.id.ctv_right_button) public TextView mEditView;

    /**
     * Team id from the "tid" extra. A value of 0 (the default when the extra is absent) selects
     * the individual-match branches in onExitClick, loadRegistration and performExit, and any
     * positive value selects the team branches.
     */
    private int teamId;
    private int matchId;
    /**
     * Whether the viewer opened this screen as team leader. Together with
     * registration.getIsLeader() it decides between disbanding the team, removing a member and
     * leaving the team.
     */
    private boolean isLeader;
    /**
     * Last registration returned by loadRegistration. It is null until the first load succeeds,
     * and openMatchDetail, onExitClick and performExit read it.
     */
    private ESportPersonalRegistration registration;

    /**
     * Opens the screen as a non-leader; for example start(ctx, 12, 7) is the same as
     * startWithLeader(ctx, 12, 7, false).
     */
    public static void start(Context context, int teamId, int matchId){
        startWithLeader(context, teamId, matchId, false);
    }

    /**
     * The extra keys "tid", "mid" and "isLeader" must match the keys onCreate reads back.
     */
    public static void startWithLeader(Context context, int teamId, int matchId, boolean isLeader){
        Intent intent = new Intent(context, ESportRegistrationPersonalDetailActivity.class);
        intent.putExtra("tid", teamId);
        intent.putExtra("mid", matchId);
        intent.putExtra("isLeader", isLeader);
        context.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_registration_personal_detail);
        ButterKnife.bind(this);

        findView(R.id.title_bar).setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.base_background_dark));
        TextView navigationTitle = findViewById(R.id.tv_navigation_title);
        navigationTitle.setText(R.string.esport_registration_detail_title);
        // This is the same ctv_right_button view that is bound to mEditView, so its first label is
        // the edit text used in view mode, while its tag is still null.
        TextView rightButton = findViewById(R.id.ctv_right_button);
        rightButton.setText(R.string.esport_registration_detail_edit);

        // A reload requested from the loading view just runs loadRegistration again.
        mLoadingView.setOnReloadingListener(this::onReload);
        mMatchCoverView.setOnClickListener(this::openMatchDetail);

        // Missing extras fall back to 0 and false, which gives the individual, non-leader
        // behaviour.
        teamId = getIntent().getIntExtra("tid", 0);
        matchId = getIntent().getIntExtra("mid", 0);
        isLeader = getIntent().getBooleanExtra("isLeader", false);

        // The loading view covers the content until loadRegistration's onNext hides it or onError
        // replaces it with an error state.
        mLoadingView.showLoading();
        loadRegistration();
    }

    @OnClick(R.id.iv_navigation_back) public void onBackClick(View view){
        finish();
    }

    /**
     * mEditView's tag is the edit-mode flag: null or false means view mode, and true means the
     * form is editable. In edit mode, back leaves edit mode instead of closing, and the reload
     * from the server replaces the unsaved input in the form.
     */
    @Override public void onBackPressed() {
        if (mEditView.getTag() != null && (boolean) mEditView.getTag()) {
            mFormView.setFormEditable(false);
            mEditView.setText(R.string.esport_registration_detail_edit);
            mEditView.setTag(false);
            mExitView.setVisibility(View.VISIBLE);
            loadRegistration();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses the cancel request and the confirmation text from teamId, isLeader and
     * registration.getIsLeader(). The request is only built here and is subscribed in performExit
     * after the user confirms. The team branches read registration, which is set once
     * loadRegistration has succeeded.
     */
    @OnClick(R.id.tv_exit) public void onExitClick(View view){
        Observable<JSONObject> request;
        String tip;
        if (teamId > 0) {  // 已经加入战队
            // When a leader views the entry the code marks with getIsLeader() == 2, the cancel is
            // sent with match id 0, which is the disband case. Every other team case passes the
            // real matchId.
            if (isLeader && registration.getIsLeader() == 2){  // 队长取消报名时解散战队
                request = EsportApiProvider.getApi().cancelMatchApply(teamId, 0);
                tip = "是否取消报名，并解散战队？";
            } else {
                request = EsportApiProvider.getApi().cancelMatchApply(teamId, matchId);
                // A leader viewing another member's entry gets the remove-member prompt, and a
                // non-leader gets the leave-team prompt.
                if (isLeader && registration.getIsLeader() != 2) {
                    tip = "是否将该用户请离战队？";
                } else {
                    tip = "是否退出战队，并取消报名？";
                }
            }
        } else {
            // Without a team, the individual cancel endpoint needs only the match id.
            request = EsportApiProvider.getApi().cancelMemberApply(matchId);
            tip = "是否取消报名？";
        }
        // The lambda needs an effectively final variable, and request is assigned in several
        // branches, so it is copied here.
        Observable<JSONObject> finalRequest = request;
        new ZhanqiAlertDialog.Builder(this)
                .setTitle(tip)
                .setPositiveButton("确定", (dialog, which) -> performExit(finalRequest, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Toggles edit mode using mEditView's tag. Entering edit mode unlocks the form and hides the
     * exit button. If the form's first child provides an EditText, it also moves the cursor to the
     * end of that field and opens the keyboard. The next click submits the form.
     */
    @OnClick(R.id.ctv_right_button) public void onEditClick(View view){
        if (mEditView.getTag() == null || !(boolean) mEditView.getTag()){
            mFormView.setFormEditable(true);
            mEditView.setText(R.string.esport_registration_detail_done);
            mEditView.setTag(true);
            mExitView.setVisibility(View.GONE);

            // Only the first child gets the cursor and keyboard; the other fields wait for the
            // user to tap them.
            View child = mFormView.getChildAt(0);
            if (child instanceof BaseInputView.EditTextProvider){
                EditText edit = ((BaseInputView.EditTextProvider) child).getEditText();
                if (edit != null){
                    edit.setSelection(edit.getText().length());
                    VideoUtils.showKeyboardWithRetry(edit, 50);
                }
            }
        } else {
            // If getSubmitFormJSONObject returns null, the screen stays in edit mode and nothing
            // is sent, so the user can correct the form and press done again.
            JSONObject submit = mFormView.getSubmitFormJSONObject();
            if (submit != null) {
                mFormView.setFormEditable(false);
                mEditView.setText(R.string.esport_registration_detail_edit);
                mEditView.setTag(false);
                mExitView.setVisibility(View.VISIBLE);

                Observable<JSONObject> request;
                // Leaders send their teamId; everyone else sends 0 in its place with the same
                // matchId and form body.
                if (isLeader) {
                    request = EsportApiProvider.getApi().editMatchMember(teamId, matchId, submit);
                } else {
                    request = EsportApiProvider.getApi().editMatchMember(0, matchId, submit);
                }
                // Subscribes on the io scheduler, delivers on the main thread and is bound to the
                // activity lifecycle. On success the registration is reloaded, so the form shows
                // what the server stored. On failure only a toast appears, and the locked form
                // keeps the local edits.
                request.subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new ApiSubscriber<JSONObject>(){
                            @Override public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                loadRegistration();
                            }

                            @Override public void onError(Throwable t) {
                                super.onError(t);
                                showToast(t.getLocalizedMessage());
                            }
                        });
            }
        }
    }

    private void onReload(LoadingView loadingView){
        loadRegistration();
    }

    /**
     * Fetches the viewer's registration for matchId and fills every view from it. It is called
     * from onCreate, from the reload listener, when back leaves edit mode and after a successful
     * edit.
     */
    private void loadRegistration(){
        EsportApiProvider.getApi()
                .getPersonalMatchApply(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ESportPersonalRegistration>(){
                    @Override public void onNext(ESportPersonalRegistration registration) {
                        super.onNext(registration);
                        ESportRegistrationPersonalDetailActivity.this.registration = registration;
                        // The avatar URL gets a "-big" suffix before loading; for example "x.jpg"
                        // becomes "x.jpg-big".
                        mAvatarView.setImageURI(registration.getAvatar() + "-big");
                        mNickNameView.setText(registration.getName());
                        // Per the case comments, status 1 is pending, 2 rejected and 3 approved,
                        // and any other value leaves the status text unchanged. Only the rejected
                        // case changes the text colour, and it shows the reason view only when the
                        // server sent a non-empty reason.
                        switch (registration.getStatus()){
                            case 1:  // 申请中
                                mRegisterStatusView.setText("报名中");
                                break;
                            case 2:  // 申请拒绝
                                mRegisterStatusView.setTextColor(getResources().getColor(R.color.lv_F_color_special_situation));
                                mRegisterStatusView.setText("报名失败");
                                if (!TextUtils.isEmpty(registration.getReason())) {
                                    mReasonView.setText(String.format("报名失败：%s", registration.getReason()));
                                    mReasonView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:  // 申请通过
                                mRegisterStatusView.setText("报名成功");
                                break;
                        }
                        mMatchCoverView.setImageURI(registration.getAppBanner());
                        mMatchNameView.setText(registration.getMatchName());
                        mAwardView.setText(registration.getAward());
                        // With no team, the type text keeps whatever the layout set.
                        if (teamId > 0) {
                            mTypeView.setText("战队赛");
                        }
                        // The form is rebuilt from the detail list and locked on every load, so a
                        // reload also ends edit state inside the form itself.
                        mFormView.setFormItemList(registration.getDetail());
                        mFormView.setFormEditable(false);

                        // 只有在审核中的报名才允许编辑和发起退出
                        if (registration.getStatus() == 2 || registration.getStatus() == 3){
                            mEditView.setVisibility(View.GONE);
                            mExitView.setVisibility(View.GONE);
                        } else if (teamId > 0) {
                            // This label matches the request onExitClick builds for the same
                            // teamId, isLeader and getIsLeader() values: cancel and disband,
                            // remove the member, or leave the team.
                            if (isLeader){
                                if (registration.getIsLeader() == 2) {
                                    mExitView.setText("取消报名");
                                } else {
                                    mExitView.setText("清退");
                                }
                            } else {
                                mExitView.setText("退出战队");
                            }
                        } else {  // 没有加入战队的选手可以退出报名
                            mExitView.setText("取消报名");
                        }

                        // The loading view is hidden last, so the content appears only after every
                        // field is filled.
                        mLoadingView.hide();
                    }

                    // Errors are sorted into network, not-logged-in and other, and only the last
                    // kind also shows its message as a toast. In each case the loading view stays
                    // in an error state instead of being hidden.
                    @Override public void onError(Throwable t) {
                        super.onError(t);
                        if (isNetError(t)) {
                            mLoadingView.showNetError();
                        } else if (isNotLogin(t)) {
                            mLoadingView.showLoginHint();
                        } else {
                            mLoadingView.showDataError();
                            showToast(t.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Does nothing until a registration has loaded, because the match id and name come from that
     * object rather than from the matchId field.
     */
    private void openMatchDetail(View view) {
        if (registration != null) {
            Intent intent = new Intent(this, ESportDetailActivity.class);
            intent.putExtra("match_id", registration.getMatchId());
            intent.putExtra("match_name", registration.getMatchName());
            startActivity(intent);
        }
    }

    /**
     * Subscribes the confirmed cancel request and dismisses the dialog at once, without waiting
     * for the response. On success it always posts MatchRegistrationEvent, then one more event
     * chosen by the same teamId, isLeader and getIsLeader() branches as onExitClick, and then
     * finishes the activity. On failure it shows a toast and the screen stays open.
     */
    private void performExit(Observable observable, DialogInterface dialog, int which){
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>(){

                    @Override public void onNext(JSONObject o) {
                        super.onNext(o);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchRegistrationEvent());
                        if (teamId > 0) {
                            if (isLeader) {
                                if (registration.getIsLeader() == 2){
                                    // 队长取消报名并解散战队时
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RegistrationTeamEvent());
                                } else {
                                    // 其他队员请离时
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new RegistrationTeamUpdateEvent());
                                }
                            } else {
                                // 其他队员退出时
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RegistrationTeamEvent());
                            }
                        } else {
                            // 个人赛退出报名时
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CancelRegisterEvent());
                        }
                        // The screen closes only after a successful cancel and after the events
                        // have been posted.
                        finish();
                    }

                    @Override public void onError(Throwable t) {
                        super.onError(t);
                        showToast(t.getLocalizedMessage());
                    }
                });
        dialog.dismiss();
    }
}
