/*
 * Shows one team's e-sport match registration. loadTeam fetches it by team id and optional invite
 * code, fills the match, team and member views, and picks the available actions from the status,
 * the leader flag and whether an invite code is still pending. The leader can change the logo
 * (pick an image, upload it, then submit the returned server path) and rename the team inline.
 * Members can leave, and the leader can kick members or cancel the whole registration.
 * teamRegistration keeps the last loaded result, and most click handlers read it, so they need a
 * successful load first. EventBus events trigger a reload or close the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import app.core.AppPrefs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.ESportMember;
import com.teltaria.zhanqiAndroid.Bean.ESportTeamRegistration;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.ui.adapter.TeamMemberAdapter;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.ShareHelper;
import app.core.ApiUrls;
import app.dialog.ShareDialog;
import app.dialog.ImagePickerDialog;
import app.eventbus.index.model.MatchRegistrationEvent;
import app.eventbus.index.model.RegistrationTeamEvent;
import app.eventbus.index.model.RegistrationTeamUpdateEvent;
import app.esport.api.EsportApiProvider;
import app.prefs.cleanup.VideoUtils;
import app.net.mapper.ApiSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ESportRegistrationTeamDetailActivity extends BaseActivity {
    @BindView(R.id.ctv_right_button)
    public TextView mInviteView;

    @BindView(R.id.fi_cover)
    public FrescoImage mMatchCoverView;

    @BindView(R.id.tv_name)
    public TextView mMatchNameView;

    @BindView(R.id.tv_award)
    public TextView mAwardView;

    @BindView(R.id.fi_logo)
    public FrescoImage mTeamLogoView;

    @BindView(R.id.ib_edit)
    public View mEditView;

    @BindView(R.id.et_team_name)
    public EditText mTeamNameView;

    @BindView(R.id.tv_num)
    public TextView mTeamNumView;

    @BindView(R.id.tv_register_status)
    public TextView mRegisterStatusView;

    @BindView(R.id.tv_reason)
    public TextView mReasonView;

    @BindView(R.id.rv_team_member)
    public RecyclerView mTeamMemberRecyclerView;

    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;

    @BindView(R.id.tv_exit)
    public TextView mExitView;

    /**
     * Shared by every logo upload; it is shown in the upload's onStart and dismissed on both
     * success and failure.
     */
    private ProgressDialog progressDialog;

    /**
     * Last result from loadTeam; null until the first successful load. The invite, copy, share,
     * exit, register and match-detail paths all read it.
     */
    private ESportTeamRegistration teamRegistration;
    /**
     * Created on the first successful load only; later loads just replace its items.
     */
    private TeamMemberAdapter memberAdapter;

    /**
     * Read from the "tid" extra, with 0 when it is missing; loadTeam may overwrite it with the
     * group id once the current user is found in the team.
     */
    private int teamId;
    /**
     * Read from the "mid" extra; it is replaced by the matching member's id when an invite-code
     * user turns out to be in the team already.
     */
    private int memberId;
    /**
     * onCreate turns a missing code into "", and loadTeam sets it to null once the user is found
     * in the team; both count as empty for TextUtils.isEmpty, which every check here uses.
     */
    private String inviteCode;

    /**
     * Opens the screen without an invite code; the null code becomes "" in onCreate.
     */
    public static void start(Context context, int teamId, int memberId) {
        startWithCode(context, teamId, memberId, null);
    }

    /**
     * The extra keys "tid", "mid" and "code" must match the ones onCreate reads.
     */
    public static void startWithCode(Context context, int teamId, int memberId, String code) {
        Intent intent = new Intent(context, ESportRegistrationTeamDetailActivity.class);
        intent.putExtra("tid", teamId);
        intent.putExtra("mid", memberId);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }


    @OnClick(R.id.main_left_button)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing until a team has loaded. It then builds a dialog that shows the team code with
     * copy and share buttons; each button dismisses the dialog after its action.
     */
    @OnClick(R.id.ctv_right_button)
    public void onInviteClick(View view) {
        if (teamRegistration == null) {
            return;
        }

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_esport_invite, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.UserInfoDialog)
                .setView(dialogView).create();

        ImageView closeView = dialogView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> dialog.dismiss());

        TextView teamCodeView = dialogView.findViewById(R.id.tv_team_code);
        teamCodeView.setText(String.valueOf(teamRegistration.getCode()));

        TextView copyView = dialogView.findViewById(R.id.tv_copy);
        copyView.setOnClickListener(v -> copyInviteCode(dialog, v));

        TextView inviteView = dialogView.findViewById(R.id.tv_invite);
        inviteView.setOnClickListener(v -> shareInvite(dialog, v));

        dialog.show();

        // Sets the dialog width to 270dp converted to pixels, with the height wrapping its
        // content; getWindow can return null, so it is checked first.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ZhanqiApplication.dip2px(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick(R.id.fi_logo)
    public void onLogoClick(View view) {
        showPictureChooser();
    }

    /**
     * Focusing the field runs onNameFocusChange(true), which enables the field, hides this button
     * and opens the keyboard.
     */
    @OnClick(R.id.ib_edit)
    public void onEditClick(View v) {
        mTeamNameView.requestFocus();
    }

    /**
     * One button serves three states. With a pending invite code it opens the registration flow.
     * For a leader it passes 0 as the member id, and the dialog asks to cancel the registration
     * and disband the team. For anyone else it passes the user's own member id.
     */
    @OnClick(R.id.tv_exit)
    public void onExitClick(View v) {
        if (!TextUtils.isEmpty(inviteCode)) {
            goToRegister();
            return;
        }

        if (teamRegistration.getIsLeader() == 1) {
            showExitDialog(teamId, 0);
        } else {
            showExitDialog(teamId, memberId);
        }
    }

    /**
     * Delivered on the main thread; a team update elsewhere refreshes this screen through a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegistrationTeamUpdateEvent event) {
        loadTeam();
    }

    /**
     * quitTeam posts this event too, and because this activity is registered, it reaches this
     * handler as well. The handler re-posts MatchRegistrationEvent and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegistrationTeamEvent event) {
        EventBus.getDefault().post(new MatchRegistrationEvent());
        finish();
    }

    /**
     * The picker is dismissed before the upload starts, so the progress dialog is not stacked
     * under it.
     */
    private void onPictureSelected(Dialog dialog, String filePath) {
        dialog.dismiss();
        uploadLogoFile(filePath);
    }

    private void showPictureChooser() {
        ImagePickerDialog dialog = ImagePickerDialog.newInstance();
        dialog
                .setListener((d, path) -> onPictureSelected(d, path))
                .show(getSupportFragmentManager(), "SelectPicture");
    }

    /**
     * Views are bound before any listener is attached, and the intent extras are read before
     * loadTeam, because loadTeam uses teamId and inviteCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_registration_team_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        findView(R.id.title_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.base_background_dark));
        TextView textView = findViewById(R.id.tv_navigation_title);
        textView.setText(R.string.esport_registration_detail_title);
        TextView rightTextView = findViewById(R.id.ctv_right_button);
        rightTextView.setText(R.string.esport_registration_detail_invite);


        mMatchCoverView.setOnClickListener(v -> openMatchDetail(v));

        mLoadingView.setOnReloadingListener(view -> onReload(view));
        mTeamMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTeamMemberRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, 20));

        mTeamNameView.setOnEditorActionListener((v, actionId, event) -> onNameEditorAction(v, actionId, event));
        mTeamNameView.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChange(v, hasFocus));

        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        teamId = intent.getIntExtra("tid", 0);
        memberId = intent.getIntExtra("mid", 0);
        inviteCode = intent.getStringExtra("code");
        // A null code becomes "", so getMatchGroup receives an empty string instead of null on the
        // first load.
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode = "";
        }

        // The loading state stays up until onNext hides it or onError swaps in an error or login
        // view.
        mLoadingView.showLoading();
        loadTeam();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the team name is being edited, back only leaves edit mode
        if (mTeamNameView.isEnabled()) {
            // Asking the parent for focus takes focus away from the name field.
            // onNameFocusChange(false) then disables the field, shows the edit button again and
            // hides the keyboard.
            View nameParent = (View) mTeamNameView.getParent();
            nameParent.requestFocus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An empty path from the picker shows a toast and uploads nothing.
     */
    private void uploadLogoFile(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            Toast.makeText(this, "选取图片失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        ImageUploader uploader = ImageUploader.create(localPath, ApiUrls.suggestUploadUrl());
        uploader.upload(new ImageUploader.ImageUploadCallback() {
            @Override
            public void onStart() {
                progressDialog.setMessage("图片上传中……");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }

            @Override
            public void onFail(String message) {
                progressDialog.dismiss();
                showToast("图片上传失败，请重试");
            }

            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();

                // Only code 0 counts as success. The "file" value inside "data" is the server path
                // that updateLogo submits.
                if (response.optInt("code") == 0) {
                    JSONObject data = response.optJSONObject("data");
                    String serverPath = data.optString("file");
                    updateLogo(serverPath);
                } else {
                    // Any other code goes through onFail, for example code 3 becomes onFail("3");
                    // onFail ignores its message and shows the fixed failure toast.
                    onFail(String.valueOf(response.optInt("code")));
                }
            }
        });
    }

    /**
     * An empty server path stops here with a toast. Otherwise the path is sent with
     * editMatchGroup, and the logo view changes only after the server accepts it.
     */
    private void updateLogo(String logo) {
        if (TextUtils.isEmpty(logo)) {
            showToast("修改战队logo失败");
            return;
        }

        EsportApiProvider.getApi()
                .editMatchGroup(teamId, logo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        mTeamLogoView.setImageURI(logo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * Runs from the keyboard's Done action. An empty name shows a toast and returns early, so the
     * field stays in edit mode.
     */
    private void updateTeamName() {
        String name = mTeamNameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写战队名称");
            return;
        }

        EsportApiProvider.getApi()
                .renameMatchGroup(teamId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                    }

                    // Edit mode ends only after a successful rename: focus moves to the parent,
                    // which disables the field. onError just shows a toast, so the field stays
                    // editable for another try.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        View nameParent = (View) mTeamNameView.getParent();
                        nameParent.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getLocalizedMessage());
                    }
                });

    }

    /**
     * The parameters shadow the fields of the same names. The message depends on the leader flag,
     * and confirming runs quitTeam with these values.
     */
    private void showExitDialog(final int teamId, final int memberId) {
        new ZhanqiAlertDialog.Builder(this)
                .setMessage(teamRegistration.getIsLeader() == 1 ? "是否取消报名，并解散战队？" : "是否退出战队，并取消报名？")
                .setPositiveButton("确定", (d, w) -> quitTeam(teamId, memberId, d, w))
                .setNegativeButton("取消", (d, w) -> d.dismiss())
                .create()
                .show();
    }

    /**
     * Requests the team with the current teamId and inviteCode. On success it stores the result,
     * fills every view and then re-derives which controls are shown.
     */
    private void loadTeam() {
        EsportApiProvider.getApi()
                .getMatchGroup(teamId, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<ESportTeamRegistration>() {
                    @Override
                    public void onNext(ESportTeamRegistration registration) {
                        super.onNext(registration);
                        teamRegistration = registration;

                        mTeamLogoView.setImageURI(registration.getLogo());
                        mTeamNameView.setText(registration.getGroupName());
                        mTeamNumView.setText(String.format(Locale.getDefault(), "%d / %d", registration.getGroupCnt(), registration.getGroupMax()));

                        // Status 1 means registering, 2 means failed and 3 means succeeded. Any
                        // other value leaves the status text as it was.
                        switch (registration.getStatus()) {
                            case 1:
                                mRegisterStatusView.setText("报名中");
                                break;

                            case 2:
                                mRegisterStatusView.setTextColor(getResources().getColor(R.color.lv_F_color_special_situation));
                                mRegisterStatusView.setText("报名失败");
                                // The reason line appears only for a failed registration that has
                                // a non-empty reason.
                                if (!TextUtils.isEmpty(registration.getReason())) {
                                    mReasonView.setText(String.format("报名失败：%s", registration.getReason()));
                                    mReasonView.setVisibility(View.VISIBLE);

                                }
                                break;

                            case 3:
                                mRegisterStatusView.setText("报名成功");
                                break;
                        }

                        mMatchCoverView.setImageURI(registration.getAppBanner());
                        mMatchNameView.setText(registration.getMatchName());
                        mAwardView.setText(registration.getAward());


                        // The leader flag and the "status is 1" flag go to the adapter only when
                        // it is created. Later loads only replace items, so those flags keep their
                        // values from the first load.
                        if (memberAdapter == null) {
                            memberAdapter = new TeamMemberAdapter(registration.getMemberList(), new TeamMemberAdapter.OnMemberActionListener() {
                                @Override
                                public void onKick(int position) {
                                    // Positions are resolved through the adapter, and a null item
                                    // is ignored rather than starting a removal.
                                    ESportMember member = memberAdapter.getItem(position);
                                    if (member != null) {
                                        showRemoveMemberDialog(teamId, member.getId());
                                    }
                                }

                                @Override
                                public void onDetail(int position) {
                                    ESportMember member = memberAdapter.getItem(position);
                                    if (member != null) {
                                        // The leader flag is read from the registration captured
                                        // when this listener was created on the first load, not
                                        // from later loads.
                                        ESportRegistrationPersonalDetailActivity.startWithLeader(ESportRegistrationTeamDetailActivity.this, teamId, member.getId(), registration.getIsLeader() == 1);
                                    }
                                }
                            }, registration.getIsLeader() == 1, registration.getStatus() == 1);
                            mTeamMemberRecyclerView.setAdapter(memberAdapter);
                        } else {
                            memberAdapter.replaceItems(registration.getMemberList());
                        }

                        // Opened with an invite code: if the current user is already in this team,
                        // switch to the regular member view
                        if (!TextUtils.isEmpty(inviteCode)) {
                            // AppPrefs.getInstance().getUserUid() must be a numeric string; Integer.parseInt
                            // throws otherwise and the rest of this onNext does not run.
                            int uid = Integer.parseInt(AppPrefs.getInstance().getUserUid());
                            // Example: the current uid is 1001 and a member has uid 1001. teamId
                            // becomes the registration's group id, memberId becomes that member's
                            // id, and inviteCode becomes null. The branch below then treats the
                            // user as a member instead of showing the join action.
                            for (ESportMember member : registration.getMemberList()) {
                                if (member.getUid() == uid) {
                                    teamId = registration.getGroupId();
                                    memberId = member.getId();

                                    inviteCode = null;
                                    break;
                                }
                            }
                        }

                        // Once a registration has failed or succeeded (status 2 or 3), the logo
                        // and name can no longer be edited, and the exit and invite controls are
                        // hidden.
                        if (registration.getStatus() == 2 || registration.getStatus() == 3) {
                            mTeamLogoView.setEnabled(false);
                            mEditView.setVisibility(View.GONE);
                            mExitView.setVisibility(View.GONE);
                            mInviteView.setVisibility(View.GONE);

                        } else {
                            // A pending invite code makes the exit button a join action, which
                            // onExitClick sends to goToRegister.
                            if (!TextUtils.isEmpty(inviteCode)) {
                                mTeamLogoView.setEnabled(false);
                                mEditView.setVisibility(View.GONE);
                                mExitView.setText("加入战队");
                            } else if (registration.getIsLeader() == 1) {
                                mTeamLogoView.setEnabled(true);
                                mEditView.setVisibility(View.VISIBLE);
                                mExitView.setText("取消报名");
                            } else {
                                mTeamLogoView.setEnabled(false);
                                mEditView.setVisibility(View.GONE);
                                mExitView.setText("退出战队");
                            }
                        }

                        mLoadingView.hide();
                    }

                    // A network error shows the net error view, whose reload calls onReload. A
                    // missing login shows the login hint. Anything else shows the data error view
                    // plus a toast with the message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (isNetError(e)) {
                            mLoadingView.showNetError();
                        } else if (isNotLogin(e)) {
                            mLoadingView.showLoginHint();
                        } else {
                            mLoadingView.showDataError();
                            showToast(e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Copies the team code to the clipboard, then closes the invite dialog.
     */
    private void copyInviteCode(final AlertDialog dialog, View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(teamRegistration.getCode());
        showToast("已复制到剪切板");
        dialog.dismiss();
    }

    /**
     * Hands the match id and team code to the registration screen and closes this one, so back
     * does not return here.
     */
    private void goToRegister() {
        Intent intent = new Intent(this, ESportRegisterActivity.class);
        intent.putExtra("match_id", teamRegistration.getMatchId());
        intent.putExtra("register_code", teamRegistration.getCode());
        startActivity(intent);
        finish();
    }

    /**
     * The share text combines the match name and team code, and the team logo is the share image.
     */
    private void shareInvite(final AlertDialog dialog, View view) {
        String title = "来吧，我们一起参战！" + teamRegistration.getMatchName();
        ShareHelper shareHelper = new ShareHelper(teamRegistration.getMatchName() + "报名码：" + teamRegistration.getCode());
        shareHelper.setImageUrl(teamRegistration.getLogo());
        String shareUrl = teamRegistration.getShareUrl();
        // When the registration has no share URL, one is built from the match id and team code.
        shareHelper.setShareUrl(TextUtils.isEmpty(shareUrl) ? ApiUrls.matchRegisterUrl(teamRegistration.getMatchId(), teamRegistration.getCode()) : shareUrl);
        shareHelper.setDefaultContent(title);
        shareHelper.setDefaultType(4);

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareHelper(shareHelper);
        shareDialog.showShare();
        dialog.dismiss();
    }

    /**
     * Confirming calls removeMemberConfirmed with the team id and the chosen member's id.
     */
    private void showRemoveMemberDialog(final int teamId, final int memberId) {
        new ZhanqiAlertDialog.Builder(this)
                .setMessage("是否将该用户请离战队？")
                .setPositiveButton("确定", (d, w) -> removeMemberConfirmed(teamId, memberId, d, w))
                .setNegativeButton("取消", (d, w) -> d.dismiss())
                .create()
                .show();
    }

    /**
     * The confirm dialog is dismissed as soon as the request is subscribed, without waiting for
     * the result. On success the match list and team listeners are notified and this screen
     * closes; on failure only a toast is shown.
     */
    private void quitTeam(final int teamId, final int memberId, DialogInterface d, int w) {
        EsportApiProvider.getApi()
                .cancelMatchApply(teamId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        EventBus.getDefault().post(new MatchRegistrationEvent());
                        EventBus.getDefault().post(new RegistrationTeamEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getLocalizedMessage());
                    }
                });
        d.dismiss();
    }

    /**
     * Uses the same cancelMatchApply call as quitTeam, but with the kicked member's id. On success
     * it reloads the team, so the member list and count come from the server.
     */
    private void removeMemberConfirmed(final int teamId, final int memberId, DialogInterface d, int w) {
        EsportApiProvider.getApi()
                .cancelMatchApply(teamId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        loadTeam();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getLocalizedMessage());
                    }
                });
        d.dismiss();
    }

    /**
     * Ignored until a team has loaded, because the match id and name come from teamRegistration.
     */
    private void openMatchDetail(View v) {
        if (teamRegistration != null) {
            Intent intent = new Intent(this, ESportDetailActivity.class);
            intent.putExtra("match_id", teamRegistration.getMatchId());
            intent.putExtra("match_name", teamRegistration.getMatchName());
            startActivity(intent);
        }
    }

    /**
     * Called from the loading view's error state; it retries the same request with the current ids
     * and code.
     */
    private void onReload(LoadingView loadingView) {
        loadTeam();
    }

    /**
     * Only the Done action submits the rename and consumes the event; any other action returns
     * false and keeps its default handling.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            updateTeamName();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The name field is enabled only while it has focus, and the edit button is hidden meanwhile.
     * Losing focus, from back, a completed rename or a parent focus request, restores the
     * read-only state and closes the keyboard.
     */
    private void onNameFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mEditView.setVisibility(View.GONE);
            mTeamNameView.setEnabled(true);

            VideoUtils.showKeyboardWithRetry(mTeamNameView, 50);
        } else {
            mEditView.setVisibility(View.VISIBLE);
            mTeamNameView.setEnabled(false);

            VideoUtils.hideKeyboard(mTeamNameView);
        }
    }
}
