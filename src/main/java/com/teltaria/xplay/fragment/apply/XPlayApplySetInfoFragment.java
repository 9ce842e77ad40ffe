/*
 * Runs a certification application form for one game: a voice sample, a qualification image, a
 * skill remark and, when the game defines levels, a level. The host injects the view model, the
 * recorder and uploader, and the game info, then shows and hides this fragment. Each time it
 * becomes visible with `dataLoaded` false, it clears the form and reloads the game's apply
 * settings and any earlier application. `validateForm` is re-run after every input change and is
 * the only place the submit button is enabled or disabled. Back, record and non-cover submit are
 * passed to the host as EventBus `MessageItem` posts, and the host carries out those steps.
 */
package com.teltaria.xplay.fragment.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.system.AppContext;
import com.teltaria.zhanqiAndroid.common.ImageUploader;
import com.teltaria.framework.common.SettingsNavigator;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import app.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.ApplyLevelListAdapter;
import app.core.ApiUrls;
import com.teltaria.xplay.net.XPlayApi;
import app.base.fragment.BaseFragment;
import com.teltaria.xplay.fragment.apply.ImageViewerFragment;
import com.teltaria.xplay.bean.XPlayApplyData;
import com.teltaria.xplay.bean.XPlayApplyHistoryData;
import app.message.model.MessageItem;
import app.viewmodel.ApplyViewModel;
import com.teltaria.xplay.util.AudioUploadUtil;
import com.teltaria.xplay.util.AudioRecorderUtil;
import com.teltaria.xplay.widget.VoicePlayingView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class XPlayApplySetInfoFragment extends BaseFragment {

    /**
     * Request code passed to `startActivityForResult` by `openImagePicker`; `onActivityResult`
     * handles only results carrying this code.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;

    @BindView(R.id.xplay_apply_back) public ImageView xplayApplyBack;
    @BindView(R.id.xplay_apply_title) public TextView xplayApplyTitle;
    @BindView(R.id.xplay_apply_explain) public TextView xplayApplyExplain;
    @BindView(R.id.xplay_apply_voice_rerecord) public TextView xplayApplyVoiceRerecord;
    @BindView(R.id.rl_voice_play) public VoicePlayingView rlVoicePlay;
    @BindView(R.id.xplay_apply_voice_record) public ImageView xplayApplyVoiceRecord;
    @BindView(R.id.xplay_apply_qualification_hint) public TextView xplayApplyQualificationHint;
    @BindView(R.id.xplay_apply_qualification_example) public TextView xplayApplyQualificationExample;
    @BindView(R.id.xplay_apply_qualification_upload) public ImageView xplayApplyQualificationUpload;
    @BindView(R.id.xplay_apply_qualification_reupload) public TextView xplayApplyQualificationReupload;
    @BindView(R.id.xplay_apply_qualification_img) public FrescoImage xplayApplyQualificationImg;
    @BindView(R.id.xplay_apply_skill_edit) public EditText xplayApplySkillEdit;
    @BindView(R.id.xplay_apply_level_name) public TextView xplayApplyLevelName;
    @BindView(R.id.xplay_apply_level) public FrameLayout xplayApplyLevel;
    @BindView(R.id.xplay_apply_submit) public TextView xplayApplySubmit;

    private View rootView;
    /**
     * Written to the title view by `resetForm`. `setGameInfo` replaces it with the game name plus
     * a suffix, but only when the game id changes.
     */
    private String title = "绝地求生认证";
    /**
     * `status` decides whether `loadHistoryData` runs: 3 loads the revised history, 2 loads the
     * unrevised one, and any other value loads nothing.
     */
    private int gameId, status;
    /**
     * `certUrl` holds the qualification image URL, from an upload or from history; an empty value
     * means no image yet. `lastVoiceUrl` remembers which voice URL the player already shows, so
     * `validateForm` rebuilds the voice views only when the uploader's value changes.
     */
    private String certUrl, lastVoiceUrl;
    private ApplyViewModel applyDataManager;
    private ApplyLevelListAdapter levelAdapter;
    /**
     * Copied from the apply data in `bindApplyData`; it chooses which submit path `submitApply`
     * takes.
     */
    private boolean isCover = false;
    private boolean hasLevels = false;
    /**
     * Set only when apply data arrives, and cleared by `setGameInfo` on a game change. While it is
     * false, each show resets and reloads the form.
     */
    private boolean dataLoaded = false;
    /**
     * Decides in `onBackClick` whether back finishes the activity or is passed to the host.
     */
    private boolean fromUserCenter = false;
    private ProgressDialog progressDialog;

    /**
     * Both are shared with the host through `bindDependencies`. `setGameInfo`, `validateForm` and
     * `submitApply` use them, so they must be bound before any of those run.
     */
    private AudioRecorderUtil audioRecorder;
    private AudioUploadUtil voiceUploader;

    /**
     * Checks the fields in a fixed order: voice, remark, certificate image, then level. The first
     * missing one disables submit and returns false. The voice step also refreshes the player
     * views. Example: voice uploaded, remark "abc", `certUrl` set and level row GONE gives true
     * and an enabled button.
     */
    private boolean validateForm() {
        // No voice URL means nothing is recorded yet, so the player and the re-record button are
        // hidden.
        if (TextUtils.isEmpty(voiceUploader.getExtra())) {
            rlVoicePlay.setVisibility(View.GONE);
            xplayApplyVoiceRerecord.setVisibility(View.GONE);
            setSubmitEnabled(false);
            return false;

        } else if (lastVoiceUrl == null || !voiceUploader.getExtra().equals(lastVoiceUrl)) {
            // 录音完成，填充录音
            lastVoiceUrl = voiceUploader.getExtra();
            rlVoicePlay.setVisibility(View.VISIBLE);
            xplayApplyVoiceRecord.setVisibility(View.GONE);
            // A zero duration skips `setVoiceData`, so the player keeps whatever data it already
            // had.
            if (audioRecorder.getRecordDuration() != 0) {
                rlVoicePlay.setVoiceData(voiceUploader.getExtra(), audioRecorder.getRecordDuration(),audioRecorder);
            }
            xplayApplyVoiceRerecord.setVisibility(View.VISIBLE);// 重新录音按钮出现
        }

        // `TextUtils.isEmpty` checks only for an empty string, so a remark of spaces counts as
        // filled.
        if (TextUtils.isEmpty(getRemark())) {
            setSubmitEnabled(false);
            return false;
        }

        if (TextUtils.isEmpty(certUrl)) {
            setSubmitEnabled(false);
            return false;
        }

        // A level is required only while the level row is visible; `bindApplyData` shows that row
        // only when the game has levels.
        if (xplayApplyLevel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(getLevelName())) {
            setSubmitEnabled(false);
            return false;
        }

        setSubmitEnabled(true);
        return true;
    }

    /**
     * Returns at once when notifications are enabled. Otherwise it shows a dialog that can open
     * the system notification settings or just close.
     */
    private void openNotificationPrompt() {
        if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()) {
            return;
        }

        new ZhanqiAlertDialog.Builder(getActivity())
                .setMessage("提交成功！为方便您接收陪玩业务提醒，请在手机设置中打开【示例应用】的通知权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsNavigator.openNotificationSettings(getActivity());
                        dialog.dismiss();
                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private String getLevelName() {
        return xplayApplyLevelName.getText().toString();
    }

    private String getRemark() {
        return xplayApplySkillEdit.getText().toString();
    }

    /**
     * Sends only the path part of the URL; the scheme and host are dropped. `getVoicePath` below
     * does the same for the voice URL.
     */
    private String getCertPath() {
        return Uri.parse(certUrl).getPath().toString();
    }

    private String getVoicePath() {
        return Uri.parse(voiceUploader.getExtra()).getPath().toString();
    }

    /**
     * Puts every view back into its empty state and clears `certUrl`. It leaves the voice uploader
     * and `lastVoiceUrl` alone, so a recording made for the current game survives.
     */
    private void resetForm() {
        xplayApplyTitle.setText(title);
        xplayApplyVoiceRerecord.setVisibility(View.GONE);
        rlVoicePlay.setVisibility(View.GONE);
        xplayApplyVoiceRecord.setVisibility(View.VISIBLE);
        xplayApplyQualificationReupload.setVisibility(View.GONE);
        xplayApplyQualificationImg.setVisibility(View.GONE);
        xplayApplyQualificationUpload.setVisibility(View.VISIBLE);
        xplayApplyLevelName.setText("");
        xplayApplySkillEdit.setText("");
        certUrl = "";
        xplayApplyExplain.setText("");
        xplayApplyExplain.setVisibility(View.GONE);

        // Re-runs `validateForm` after each edit of the remark, so the submit button follows the
        // text as it is typed.
        xplayApplySkillEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateForm();
            }
        });
    }

    /**
     * Fetches on an IO thread and delivers on the main thread, bound to the fragment lifecycle.
     * `onNext` ignores its argument; `bindApplyData` reads the result back from the view model.
     * `dataLoaded` turns true only on success, so a failed load is retried on the next show.
     */
    private void loadApplyData() {
        applyDataManager.loadApplyData(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<XPlayApplyData>() {
                    @Override
                    public void onNext(XPlayApplyData data) {
                        dataLoaded = true;
                        bindApplyData();
                    }
                });
    }

    /**
     * Loads the earlier application only for statuses 2 and 3. A new application (any other
     * status) keeps the blank form from `resetForm`.
     */
    private void loadHistoryData() {
        boolean forRevised;
        // Only statuses 3 and 2 load previous application data
        switch (status) {
            case 3: {
                forRevised = true;
                break;
            }
            case 2: {
                forRevised = false;
                break;
            }

            default:
                return;
        }

        // `forRevised` is true for status 3 and false for status 2; the view model decides which
        // record that selects.
        applyDataManager.loadApplyHistory(gameId, forRevised)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<XPlayApplyHistoryData>() {
                    @Override
                    public void onNext(XPlayApplyHistoryData data) {
                        bindHistoryData();
                    }
                });
    }

    /**
     * Applies the per-game settings: the tips text is shown only when non-empty, the certificate
     * hint is filled in, `isCover` is copied, and the level row is shown only when levels exist.
     */
    private void bindApplyData() {
        XPlayApplyData data = applyDataManager.getApplyData();

        if (TextUtils.isEmpty(data.getTips())) {
            xplayApplyExplain.setVisibility(View.GONE);
        } else {
            xplayApplyExplain.setVisibility(View.VISIBLE);
            xplayApplyExplain.setText(data.getTips());
        }

        xplayApplyQualificationHint.setText(data.getCertTips());

        isCover = data.isCover();

        // Example: an empty level list gives `hasLevels` false, so the row is GONE and
        // `validateForm` skips the level check.
        if (data.getLevel().size() < 1) {
            hasLevels = false;
        } else {
            hasLevels = true;
        }


        if (!hasLevels) {
            xplayApplyLevel.setVisibility(View.GONE);
        } else {
            xplayApplyLevel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the form from the earlier application. The image views switch over only when a
     * certificate URL exists. The voice URL goes into the uploader, so the next `validateForm`
     * sees it as new, and the recorder gets the stored length so `submitApply` sends it as
     * `voiceLen`.
     */
    private void bindHistoryData() {
        XPlayApplyHistoryData data = applyDataManager.getApplyHistory();
        certUrl = data.getCertUrl();
        if (!TextUtils.isEmpty(certUrl)) {
            xplayApplyQualificationImg.setVisibility(View.VISIBLE);
            xplayApplyQualificationImg.setImageURI(certUrl);
            xplayApplyQualificationUpload.setVisibility(View.GONE);
            xplayApplyQualificationReupload.setVisibility(View.VISIBLE);
        }

        voiceUploader.setExtra(data.getVoiceUrl());
        xplayApplySkillEdit.setText(data.getRemark());
        // Puts the cursor after the restored remark.
        xplayApplySkillEdit.setSelection(data.getRemark().length());
        xplayApplyLevelName.setText(data.getLevel());
        audioRecorder.setRecordDuration(data.getVoiceLen());
        rlVoicePlay.setVoiceData(data.getVoiceUrl(), data.getVoiceLen(),audioRecorder);

        validateForm();
    }

    private void setSubmitEnabled(boolean isComplete) {
        if (isComplete) {
            xplayApplySubmit.setEnabled(true);
        } else {
            xplayApplySubmit.setEnabled(false);
        }
    }

    /**
     * Lists the game's levels in a bottom dialog. Picking one writes it to the level label,
     * re-validates and closes the dialog. An empty list shows an error toast and opens nothing.
     */
    private void showLevelPicker() {
        final List<String> levels = applyDataManager.getApplyData().getLevel();
        if (levels.size() == 0) {
            showToast("等级数据错误");
            return;
        }

        final BottomDialog dialog = new BottomDialog(getActivity());
        dialog.setContentView(R.layout.dialog_level_select);
        RecyclerView levelList = (RecyclerView) dialog.findViewById(R.id.xplay_apply_level_list);
        levelList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is built each time the picker opens, filled with the current level list.
        levelAdapter = new ApplyLevelListAdapter(getActivity());
        levelAdapter.setDataSource(levels);
        levelList.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                xplayApplyLevelName.setText(levels.get(position));
                validateForm();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the request from what the form holds now. Image and voice are sent as URL paths, and
     * the voice length comes from the recorder, whether it was recorded or restored from history.
     */
    private void submitApply() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gameId", gameId);
        params.put("voiceUrl", getVoicePath());
        params.put("certUrl", getCertPath());
        params.put("voiceLen", audioRecorder.getRecordDuration());
        params.put("remark", getRemark());
        params.put("level", getLevelName());

        // When isCover is false, the submit is handed to the manager and MessageItem(3) is posted
        // right away, without waiting for a result. The cover path calls the API itself and posts
        // MessageItem(1, ...) and shows the notification prompt only on success.
        if (!isCover) {
            applyDataManager.setExtraParams(params);
            EventBus.getDefault().post(new MessageItem(3));
        } else {
            XPlayApi.getService().getJoinUrl(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<JSONObject>() {

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            EventBus.getDefault().post(new MessageItem(1, "", 0, "", ""));
                            openNotificationPrompt();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A throwable with no message falls back to its `toString`, so the
                            // toast is never blank.
                            e.printStackTrace();
                            showToast(e.getMessage() == null ? e.toString() : e.getMessage());
                        }
                    });
        }

    }

    /**
     * Opens the system picker for external images; the chosen item arrives in `onActivityResult`.
     */
    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Must be called before `setGameInfo` and before the fragment is shown, since both use these
     * objects.
     */
    public void bindDependencies(AudioRecorderUtil audioRecorder,AudioUploadUtil uploader){
        this.audioRecorder=audioRecorder;
        this.voiceUploader=uploader;
    }

    /**
     * Title, game id and status change only when the game id differs from the stored one, and only
     * then are the voice data and `dataLoaded` cleared. Example: calling twice with game 5 and
     * statuses 2 then 3 keeps status 2. `fromUserCenter` is updated on every call.
     */
    public void setGameInfo(int status, String gameName, int gameId, boolean fromUserCenter) {
        if (this.gameId != gameId) {
            title = gameName + "认证";
            this.gameId = gameId;
            this.status = status;
            //游戏改变，清空语音
            voiceUploader.reset();
            audioRecorder.cancelRecording();
            dataLoaded = false;
        }
        this.fromUserCenter = fromUserCenter;
    }

    public void setApplyViewModel(ApplyViewModel adManager) {
        applyDataManager = adManager;
    }

    /**
     * Uploads with a size limit of 2 * 1024 * 1024 = 2097152 bytes. `onStart` shows
     * `progressDialog`, which is created in `onCreateView`, so the view must exist before this
     * runs. On success the returned `data.file` becomes `certUrl`, the image replaces the upload
     * button, and the form is re-validated.
     */
    public void uploadCertImage(final String imagePath) {
        ImageUploader.create(imagePath, ApiUrls.widgetUploadIdentityUrl("xplay"))
                .setMaxSize(2 * 1024 * 1024)
                .upload(new ImageUploader.ImageUploadCallback() {

                    @Override
                    public void onFail(String errorMsg) {
                        progressDialog.dismiss();
                        showToast("上传失败");
                    }

                    @Override
                    public void onSuccess(JSONObject resp) {
                        // A response with a non-zero code is routed to onFail, so the progress
                        // dialog is dismissed on that path too.
                        if (resp.optInt("code") != 0) {
                            onFail("上传失败(" + resp.optInt("code") + ")");
                            return;
                        }
                        progressDialog.dismiss();
                        JSONObject data = resp.optJSONObject("data");
                        certUrl = data.optString("file");
                        xplayApplyQualificationImg.setVisibility(View.VISIBLE);
                        xplayApplyQualificationImg.setImageURI(certUrl);
                        xplayApplyQualificationUpload.setVisibility(View.GONE);
                        xplayApplyQualificationReupload.setVisibility(View.VISIBLE);

                        validateForm();
                    }

                    @Override
                    public void onStart() {
                        progressDialog.setMessage("正在上传图片");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                return;
            }

            String path = null;
            if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (null == cursor) {
                    // 请求的照片不存在
                    return;
                }
                // The `finally` block closes the cursor even when reading the column throws.
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex >= 0) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    cursor.close();
                }

            } else {

                path = selectedImage.getPath();
            }
            if (TextUtils.isEmpty(path)) {
                //路径为空
                return;
            }
            // The extension check is case-sensitive and has no dot, so `photo.JPG` gets the format
            // toast while any path ending in `jpg` passes.
            if (!(path.endsWith("jpg") || path.endsWith("png") || path.endsWith("gif") || path.endsWith("jpeg") || path.endsWith("bmp"))) {

                showToast("图片格式不支持");
                return;
            }
            uploadCertImage(path);
        }
    }

    @OnClick(R.id.xplay_apply_back)
    public void onBackClick(View view) {
        // When opened from the user center, back closes the whole activity. Otherwise the host
        // receives MessageItem(0) and decides what to show.
        if(fromUserCenter){
            getActivity().finish();
        }else {
            EventBus.getDefault().post(new MessageItem(0));
        }

    }

    /**
     * Shows the sample certificate full screen, and only when the apply data supplies a URL for
     * it.
     */
    @OnClick(R.id.xplay_apply_qualification_example)
    public void onExampleClick(View view) {
        String url = applyDataManager.getApplyData().getCertExampleUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageViewerFragment.newInstance(url).show(getFragmentManager(), "XPlayImageViewer");
    }

    @OnClick(R.id.xplay_apply_qualification_reupload)
    public void onImageReUploadClick(View view) {
        openImagePicker();
    }

    @OnClick(R.id.xplay_apply_qualification_upload)
    public void onImageUploadClick(View view) {
        openImagePicker();
    }

    /**
     * Opens the uploaded certificate full screen; it does nothing until `certUrl` is set.
     */
    @OnClick(R.id.xplay_apply_qualification_img)
    public void onClickQualificationImg(View view) {
        if (TextUtils.isEmpty(certUrl))
            return;

        ImageViewerFragment.newInstance(certUrl).show(getFragmentManager(), "XPlayImageViewer");
    }

    @OnClick(R.id.xplay_apply_level)
    public void onLevelClick(View view) {
        showLevelPicker();
    }

    /**
     * Record and re-record both post MessageItem(2). The host does the recording, and the result
     * comes back through voiceUploader when this fragment is shown again.
     */
    @OnClick(R.id.xplay_apply_voice_rerecord)
    public void onReRecordClick(View view) {
        EventBus.getDefault().post(new MessageItem(2));
    }

    @OnClick(R.id.xplay_apply_voice_record)
    public void onRecordClick(View view) {
        EventBus.getDefault().post(new MessageItem(2));
    }

    @OnClick(R.id.xplay_apply_submit)
    public void onSubmitClick(View view) {
        submitApply();
    }

    /**
     * The inflated view is kept in `rootView`, so inflation, view binding and `progressDialog`
     * creation happen once. Later view creations reuse the same bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_xplay_apply_set_info, container, false);
            ButterKnife.bind(this, rootView);
            progressDialog = new ProgressDialog(getContext());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The host shows and hides this fragment rather than recreating it. On each show, if
     * `dataLoaded` is false, the form is reset before both loads start, so late results fill a
     * clean form. Validation then runs every time so a voice recorded by the host shows up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (!dataLoaded) {
                resetForm();
                loadApplyData();
                loadHistoryData();
            }

            validateForm();
        }
    }
}
