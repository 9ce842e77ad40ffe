/*
 * Shows a fixed-size dialog where the user picks two step values, each from 1 to 3, by ticking
 * rows of three checkboxes, and types a recommendation of at most 60 characters. The chosen values
 * and the text are then submitted with the room id to the esport API. onTimeChanged keeps four
 * things in step: the `leftTime`/`rightTime` fields, the progress bars, the checkbox ticks and the
 * floating labels. It moves the labels through positionForwardTime/positionBackTime. Views are
 * bound in onCreateView before setupViews runs and unbound in onDestroy. setRoomId should be
 * called before onSure, which reads `roomId` and the current times.
 */
package com.teltaria.zhanqiAndroid.ShortVideo.CallVideoGroup;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.share.ui.BaseLifecycleFragment;
import app.net.mapper.ApiSubscriber;

import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * The setStyle, getDialog and dismiss calls show that the base class behaves as a dialog fragment,
 * and bindToLifecycle comes from the same base.
 */
public class CallVideoGroupDialog extends BaseLifecycleFragment {

    private Unbinder unbinder;

    @BindView(R.id.pb_left)
    public ProgressBar pbLeft;
    @BindView(R.id.cb_left_three)
    public CheckBox cbLeftThree;
    @BindView(R.id.cb_left_two)
    public CheckBox cbLeftTwo;
    @BindView(R.id.cb_left_one)
    public CheckBox cbLeftOne;
    @BindView(R.id.pb_right)
    public ProgressBar pbRight;
    @BindView(R.id.cb_right_one)
    public CheckBox cbRightOne;
    @BindView(R.id.cb_right_two)
    public CheckBox cbRightTwo;
    @BindView(R.id.cb_right_three)
    public CheckBox cbRightThree;
    @BindView(R.id.tv_forward)
    public TextView tvForward;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.ll_time_settings)
    public LinearLayout llTimeSettings;
    @BindView(R.id.et_recommend)
    public EditText etRecommend;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Stays 0 until setRoomId is called, and is sent unchecked by onSure.
     */
    public int roomId;
    /**
     * Filled only at submit time, from the edit text's current contents.
     */
    public String recommendText;
    /**
     * Both start at 1 to match the labels setupViews writes, and only onTimeChanged changes them
     * afterwards.
     */
    public int leftTime = 1, rightTime = 1;

    private void setupViews() {
        tvForward.setText(String.format(getString(R.string.video_group_forward_time), 1));
        tvBack.setText(String.format(getString(R.string.video_group_back_time), 1));

        String hintText = getString(R.string.video_group_hint_text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(hintText);
        // Colours characters 2 to 10 of the hint, so the hint resource must have at least 11
        // characters or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_A_main_color)), 2, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etRecommend.setHint(ssb);
        etRecommend.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the sequence handed in before the edit; afterTextChanged tests its length
                // against the limit.
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read after the edit, so for typed or pasted text the selection end sits just
                // past the inserted characters.
                selectionStart = etRecommend.getSelectionStart();
                selectionEnd = etRecommend.getSelectionEnd();
                // Past 60 characters, the characters over the limit just before the cursor are
                // removed. Example: typing a 61st character with the cursor at 61 deletes range
                // 60..61, the character just typed.
                if (lastText.length() > 60) {
                    Toast.makeText(getContext(), com.teltaria.zhanqiAndroid.R.string.title_too_long, Toast.LENGTH_SHORT).show();
                    // Example: pasting 5 characters into a 58-character text gives length 63 and
                    // excess 3; with the cursor at 63, range 60..63 is deleted.
                    int excess = s.length() - 60;
                    s.delete(selectionStart - excess, selectionEnd);
                    // setText re-enters this watcher, so keep the cursor position first
                    int cursor = selectionStart - excess;
                    etRecommend.setText(s);
                    etRecommend.setSelection(cursor);
                }
            }
        });
    }

    /**
     * Returns this so the caller can chain it before showing the dialog.
     */
    public CallVideoGroupDialog setRoomId(int roomId) {
        this.roomId = roomId;
        return this;
    }

    /**
     * Centres the forward label over `v` using v's on-screen rectangle, and raises it by v's
     * height plus 5dp. Example: rect left 100 and width 40 give centerX 120; a label 60 wide then
     * gets a left margin of 90. The cast needs the label's parent to be a FrameLayout.
     */
    public void positionForwardTime(View v, int time) {
        Rect locationRect = new Rect();
        tvForward.setText(String.format(getString(R.string.video_group_forward_time), time));
        v.getGlobalVisibleRect(locationRect);
        int centerX = locationRect.left + v.getWidth() / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvForward.getLayoutParams();
        if (params != null) {
            params.setMargins(centerX - tvForward.getMeasuredWidth() / 2, locationRect.top - v.getHeight() - ZhanqiApplication.dip2px(5), 0, 0);
            tvForward.setLayoutParams(params);
        }
    }

    /**
     * Same placement as positionForwardTime, applied to the back label for the right-hand row.
     */
    public void positionBackTime(View v, int time) {
        Rect locationRect = new Rect();
        tvBack.setText(String.format(getString(R.string.video_group_back_time), time));
        v.getGlobalVisibleRect(locationRect);
        int centerX = locationRect.left + v.getWidth() / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvBack.getLayoutParams();
        if (params != null) {
            params.setMargins(centerX - tvBack.getMeasuredWidth() / 2, locationRect.top - v.getHeight() - ZhanqiApplication.dip2px(5), 0, 0);
            tvBack.setLayoutParams(params);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less theme, so only the inflated layout is visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_call_video_group, container, false);
        // Must run before setupViews, which dereferences the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls every bound field and detaches the checkbox and click listeners.
        unbinder.unbind();
    }

     @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window exists by onStart, so the fixed 333×327dp size is applied here.
            dialog.getWindow().setLayout(ZhanqiApplication.dip2px(333), ZhanqiApplication.dip2px(327));
        }
    }

    @OnClick(R.id.bt_sure)
    public void onSure() {
        recommendText = etRecommend.getText().toString();
        // An empty recommendation shows a toast and returns without sending any request.
        if (TextUtils.isEmpty(recommendText)) {
            Toast.makeText(getContext(), "推荐不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request runs on the io scheduler and results arrive on the main thread, because both
        // callbacks show toasts and may dismiss. bindToLifecycle stops delivery once the base's
        // lifecycle ends.
        EsportApiProvider.getApi().submitCallVideoGroup(roomId, leftTime, rightTime, recommendText)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        Toast.makeText(CallVideoGroupDialog.this.getContext(), "提交成功", Toast.LENGTH_LONG).show();
                        CallVideoGroupDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only ApiException messages reach the user; other errors are left to the
                        // base subscriber.
                        if (e instanceof ApiException) {
                            Toast.makeText(CallVideoGroupDialog.this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnCheckedChanged({R.id.cb_left_one, R.id.cb_left_two, R.id.cb_left_three,
            R.id.cb_right_one, R.id.cb_right_two, R.id.cb_right_three})
    public void onTimeChanged(CompoundButton v, boolean isChecked) {
        // Each row is cumulative: box one always stays ticked, box two means 2, and three ticked
        // means 3. Progress is 33 per step. setChecked calls below re-enter this method for the
        // other boxes, so one tap can run several cases in turn.
        switch (v.getId()) {
            case R.id.cb_left_one:
                // Box one cannot be unticked. Re-ticking it and unticking two and three re-enters
                // case cb_left_two with false, which sets leftTime 1 and moves the label.
                if (!isChecked) {
                    pbLeft.setProgress(33);
                    cbLeftOne.setChecked(true);
                    cbLeftThree.setChecked(false);
                    cbLeftTwo.setChecked(false);
                }
                break;
            case R.id.cb_left_two:
                // Unticking two while three is ticked steps back to 2. Unticking three first runs
                // cb_left_three's else branch. Re-ticking two then re-enters the else branch
                // below, which places the label on box two.
                if (!isChecked && cbLeftThree.isChecked()) {
                    pbLeft.setProgress(66);
                    leftTime = 2;
                    cbLeftThree.setChecked(false);
                    cbLeftTwo.setChecked(true);
                } else if (!isChecked && !cbLeftThree.isChecked()) {
                    pbLeft.setProgress(33);
                    positionForwardTime(cbLeftOne, 1);
                    leftTime = 1;
                } else {
                    pbLeft.setProgress(66);
                    positionForwardTime(v, 2);
                    leftTime = 2;
                }
                break;
            case R.id.cb_left_three:
                if (isChecked) {
                    // Ticking three alone also ticks two. The nested call sets leftTime 2 and
                    // places the label at two, then the lines after it overwrite these with 3.
                    if (!cbLeftTwo.isChecked()) {
                        cbLeftTwo.setChecked(true);
                    }
                    pbLeft.setProgress(99);
                    leftTime = 3;
                    positionForwardTime(v, 3);
                } else {
                    pbLeft.setProgress(66);
                    leftTime = 2;
                    positionForwardTime(cbLeftTwo, 2);
                }
                break;
            // Mirrors cb_left_one but leaves the right progress bar unchanged.
            case R.id.cb_right_one:
                if (!isChecked) {
                    cbRightOne.setChecked(true);
                    cbRightThree.setChecked(false);
                    cbRightTwo.setChecked(false);
                }
                break;
            case R.id.cb_right_two:
                // Same step-down as the left row's box two, but here the label is placed directly
                // as well as by the re-entered call.
                if (!isChecked && cbRightThree.isChecked()) {
                    pbRight.setProgress(66);
                    rightTime = 2;
                    cbRightThree.setChecked(false);
                    cbRightTwo.setChecked(true);
                    positionBackTime(v, 2);
                } else if (!isChecked && !cbRightThree.isChecked()) {
                    pbRight.setProgress(33);
                    rightTime = 1;
                    positionBackTime(cbRightOne, 1);
                } else {
                    rightTime = 2;
                    pbRight.setProgress(66);
                    positionBackTime(v, 2);
                }
                break;
            case R.id.cb_right_three:
                if (isChecked) {
                    // Keeps the right row cumulative. The nested call sets rightTime 2, which the
                    // next line replaces with 3.
                    if (!cbRightTwo.isChecked()) {
                        cbRightTwo.setChecked(true);
                    }
                    rightTime = 3;
                    pbRight.setProgress(99);
                    positionBackTime(v, 3);
                } else {
                    pbRight.setProgress(66);
                    rightTime = 2;
                    positionBackTime(cbRightTwo, 2);
                }
                break;
            default:
                break;
        }
    }

}
