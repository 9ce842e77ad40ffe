package com.teltaria.zhanqiAndroid.Fragment;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.Activty.BuyKeepCardActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.EmotView;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.GuardDredgeLikeGiftBoxView;
import com.teltaria.zhanqiAndroid.CustomView.RedEnvelopeDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.SalvoDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;

import app.fragment.BaseLifecycleFragment;
import app.net.ApiObserver;
import app.net.ApiResponse;
import app.core.main.api.ApiClient;
import app.core.main.captcha.GeetestHelper;
import app.live.bean2.RoomEvent;
import app.core.main.util.ApiUrls;
import app.util3.EmotManager;
import app.core.main.util.SettingsStore;
import app.util3.SoftKeyboardHelper;
import app.util3.ThrottledClickListener;

import h.a.e0;
import h.a.u0.o_2;
import java.util.Map;

import m.b.a.c_2;
import org.json.JSONObject;

public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    public QupaiLiveActivity liveActivty;

    public View mRoomChatFragment;
    public RedEnvelopeDisplayLayout mLayoutRedEnvelope;
    public SalvoDisplayLayout mLayoutSalvo;

    public int redEnvelopeType;
    public String redEnvelopeSenderName;
    public int goldenEggType;

    public GuardDredgeLikeGiftBoxView mGuardDredgeLikeGiftBoxView;
    public ViewStub mViewStubGuardDredgeLikeGiftBoxView;

    public RecyclerView mBarrageList;

    public View mGiftViewPan;
    public GoldenEggDisplayLayout mLayoutGoodenEgg;
    public EmotView mEmotView;

    public Context mContext;

    public ImageView mMoreImage;
    public int mMoreOpenResId;
    //红点
    public boolean hasTask;

    //聊天房间按钮
    public ImageButton mChatRoomSubscibe;

    //聊天房间头
    public RelativeLayout mChatListHeadLayout;
    public TextView mAnchorNameText;
    public TextView mChatRoomHint;

    public CountDownTimer mGiftComboCountDownTimer;

    public LinearLayout mGiftViewLLy;

    public LinearLayout mChatRoomBottomBar;

    //送礼连击
    public CircleProgressView mGiftSendCombo;
    public LinearLayout mGiftSendComboView;
    public ChatBarrageListAdapter chatRoomBarrageListAdapter;

    public SlotMachineStatusInfo mSlotMachineStatusInfo;


    public boolean isGiftPop;
    public EditText mEditText;

    //粉丝面板
    public FansGuideViewStub fansGuideViewStub;

    public int mFireLevel;

    /**
     * The room type is passed through the fragment arguments under "room_type" so it survives the
     * fragment being recreated.
     */
    public static RoomChatFragment newInstance(int modelType) {
        RoomChatFragment fragment = new RoomChatFragment();
        Bundle args = new Bundle();
        args.putInt("room_type", modelType);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isFansPanelShown() {
        // A stub that has not been created yet counts as not shown.
        return fansGuideViewStub != null && fansGuideViewStub.isGuideShown();
    }


    /**
     * mRoomChatFragment and liveActivty must be set before this runs, since the three click
     * handlers use both.
     */
    private void initGoldenEggAndRedEnvelope() {
        mLayoutGoodenEgg = (GoldenEggDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_gooden_egg);
        mLayoutRedEnvelope = (RedEnvelopeDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_red_envelope);
        mLayoutSalvo = (SalvoDisplayLayout) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.layout_salvo);

        // 点击金蛋
        mLayoutGoodenEgg.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The already-taken check comes before the login checks, so a logged-out user is
                // told the eggs are gone rather than sent to log in.
                if (goldenEggType == -1) {
                    showMessage("就差一点呢,金蛋都被抢走了");
                    return;
                }

                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.BindHint();
                    return;
                }

                // Type 2 shows the tip dialog instead of claiming, and is checked only after the
                // user is logged in with a bound phone.
                if (goldenEggType == 2) {
                    mLayoutGoodenEgg.showTipDialog();
                    return;
                }
                h.a.z<ApiResponse> observable = null;
                // lastEggCount is a static field shared by every instance; only the values 0 and 2
                // route the claim through the Geetest captcha, and any other value requests the
                // egg directly without captcha parameters.
                if (0 == GoldenEggDisplayLayout.lastEggCount || 2 == GoldenEggDisplayLayout.lastEggCount) {    //用了geetest去拿金蛋
                    observable = GeetestHelper.verify(getActivity()).a(h.a.b1.b_2.b())
                            .p(new o_2<Map<String, String>, e0<ApiResponse>>() {
                                @Override
                                public e0<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getSwordGold(LiveRoomInfo.getInstance().roomID);
                                    Map<String, Object> params = new b.d.a_2<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    params.put("geetest_ver", "3.0");
                                    return ApiClient.getService().requestWithParams(path, params);
                                }
                            });
                } else {
                    String path = ApiUrls.getSwordGold(LiveRoomInfo.getInstance().roomID);
                    observable = ApiClient.getService().request(path);
                }
                if (observable != null) {
                    observable.c(h.a.b1.b_2.b())
                            .a(h.a.q0.d.a_2.a())
                            .a(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    resolveEggResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A server-reported failure carries a response body, so it
                                    // goes to the same resolver as a success and one place handles
                                    // every result code; other failures only show a message.
                                    if (e instanceof ApiException) {
                                        resolveEggResult(((ApiException) e).getResponseBody());
                                    } else {
                                        showMessage(getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });

        // 点击红包
        mLayoutRedEnvelope.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (redEnvelopeType == -1) {
                    showMessage("就差一点呢,红包都被抢走了");
                    return;
                }
                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.BindHint();
                    return;
                }
                // Only type 1 sends a request; any other type other than -1 passes the login
                // checks and then does nothing.
                if (redEnvelopeType == 1) {
                    GeetestHelper.verify(getActivity())
                            .p(new o_2<Map<String, String>, e0<ApiResponse>>() {
                                @Override
                                public e0<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getBonusGold(LiveRoomInfo.getInstance().roomID);
                                    Map<String, Object> params = new b.d.a_2<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    params.put("geetest_ver", "3.0");
                                    return ApiClient.getService().requestWithParams(path, params);
                                }
                            })
                            .c(h.a.b1.b_2.b())
                            .a(h.a.q0.d.a_2.a())
                            .a(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    int amount = 0;
                                    JSONObject jsonObject = response.parseData(JSONObject.class);
                                    // amount stays 0 and no toast is shown when the data does not
                                    // parse, but the envelope is still hidden below.
                                    if (jsonObject != null) {
                                        amount = jsonObject.optInt("amount");
                                        Toast.makeText(mContext, "恭喜您领取了 " + redEnvelopeSenderName + " 派送的 " + amount + " 金币", Toast.LENGTH_SHORT).show();
                                    }
                                    // redEnvelopeType is read again when the response arrives
                                    // rather than captured at click time, so the envelope is
                                    // hidden only if the field is still 1 after the captcha and
                                    // request have finished.
                                    if (redEnvelopeType == 1) {
                                        mLayoutRedEnvelope.setState(-1);
                                        liveActivty.redEnvelopeHasRobbed = true;
                                        liveActivty.mLayoutRedEnvelope.hideView();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showMessage(getErrorMessage(e));
                                    if (e instanceof ApiException) {
                                        ApiException exception = (ApiException) e;
                                        int errorCode = exception.code;
                                        Toast.makeText(mContext, "" + exception.getResponseBody().message, Toast.LENGTH_SHORT).show();

                                        // Only an ApiException with one of these three codes
                                        // leaves the envelope claimable; any other server-reported
                                        // code hides it and marks it robbed, while a non-API error
                                        // only shows the message and changes nothing.
                                        if (errorCode == 1 || errorCode == 100 || errorCode == 1011) {
                                            // 这些错误码不改变红包状态
                                        } else {
                                            if (redEnvelopeType == 1) {
                                                mLayoutRedEnvelope.setState(-1);
                                                liveActivty.redEnvelopeHasRobbed = true;
                                                liveActivty.mLayoutRedEnvelope.hideView();
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });


        // 点击炮弹
        mLayoutSalvo.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {

                if (SettingsStore.getInstance().isTokenMissing()) {
                    entryLoginActivity();
                    return;
                } else if (SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    liveActivty.BindHint();
                    return;
                }

                // A fan badge of level 1 or higher is required before the salvo state is even
                // checked.
                if (LiveRoomInfo.getInstance().fansLevel < 1) {
                    showMessage("请先获得主播粉丝牌");
                    return;
                }

                if (mLayoutSalvo.getType() == 2) {
                    showMessage("还没开始抢哦");
                    return;
                }

                h.a.z<ApiResponse> observable = null;
                // getUseGee() values 0 and 2 require the captcha first; any other value posts only
                // the room id.
                if (mLayoutSalvo.getUseGee() == 0 || mLayoutSalvo.getUseGee() == 2) {
                    observable = GeetestHelper.verify(getActivity()).a(h.a.b1.b_2.b())
                            .p(new o_2<Map<String, String>, e0<ApiResponse>>() {
                                @Override
                                public e0<ApiResponse> apply(Map<String, String> captchaParams) throws Exception {
                                    String path = ApiUrls.getNewYearMoment();
                                    Map<String, Object> params = new b.d.a_2<>();
                                    params.put("geetest_challenge", captchaParams.get("geetest_challenge"));
                                    params.put("geetest_seccode", captchaParams.get("geetest_seccode"));
                                    params.put("geetest_validate", captchaParams.get("geetest_validate"));
                                    params.put("geetest_ver", "3.0");
                                    params.put("roomId", LiveRoomInfo.getInstance().roomID);
                                    return ApiClient.getService().requestWithParams(path, params);
                                }
                            });
                } else {
                    String path = ApiUrls.getNewYearMoment();
                    Map<String, Object> params = new b.d.a_2<>();
                    params.put("roomId", LiveRoomInfo.getInstance().roomID);
                    observable = ApiClient.getService().requestWithParams(path, params);
                }
                if (observable != null) {
                    observable.c(h.a.b1.b_2.b())
                            .a(h.a.q0.d.a_2.a())
                            .a(bindToLifecycle())// 生命周期
                            .subscribe(new ApiObserver<ApiResponse>() {
                                @Override
                                public void onNext(ApiResponse response) {
                                    resolveSalvoResult(response);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Same routing as the golden egg: server-reported failures
                                    // reach resolveSalvoResult, and other errors only show a
                                    // message.
                                    if (e instanceof ApiException) {
                                        resolveSalvoResult(((ApiException) e).getResponseBody());
                                    } else {
                                        showMessage(getErrorMessage(e));
                                    }
                                }
                            });
                }
            }
        });
    }

    private void initGuardDredgeLikeStub() {
        // ViewStub.inflate() throws once the stub has already been inflated, so a second call is
        // swallowed and the field keeps the view from the first call.
        try {
            mGuardDredgeLikeGiftBoxView = (GuardDredgeLikeGiftBoxView) mViewStubGuardDredgeLikeGiftBoxView.inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void installBarrageAdapter() {
        View headerView = LayoutInflater.from(getActivity()).inflate(com.teltaria.zhanqiAndroid.R.layout.chat_barrage_list_head_item, null, false);
        mChatListHeadLayout = (RelativeLayout) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_head_layout);
        mAnchorNameText = (TextView) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_anchor_name);
        mChatRoomHint = (TextView) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_hint);
        mChatRoomSubscibe = (ImageButton) headerView.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_chat_room_subscibe_btn);
        mChatRoomSubscibe.setOnClickListener(this);

        chatRoomBarrageListAdapter = new ChatBarrageListAdapter(getActivity());
        // The header must be added before the adapter is attached so the list lays it out from the
        // first bind.
        chatRoomBarrageListAdapter.addHeaderView(headerView);
        chatRoomBarrageListAdapter.addBarrage(null, liveActivty.isFullScreen);
        mBarrageList.setAdapter(chatRoomBarrageListAdapter);
        chatRoomBarrageListAdapter.setOnClickNameListener(new ChatBarrageListAdapter.OnClickNameListener() {
            @Override
            public void onNameClicked(ChatInfo chatInfo) {
                // Senders with permission 40 or a uid of 0 open no profile dialog.
                if (chatInfo.permission != 40 && chatInfo.fromuid != 0) {
                    // AnchorID is compared as a string against the numeric uid turned into text,
                    // so it must not be null here.
                    boolean isAnchor = LiveRoomInfo.getInstance().AnchorID.equals(chatInfo.fromuid + "");
                    UserDialog mUserDialog = UserDialog.newInstance(liveActivty.roomId, isAnchor);
                    mUserDialog.showProfile(getActivity(), chatInfo.fromuid);
                    mUserDialog.setFollowListener(new UserDialog.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean followed) {
                            // The shared follow state is updated before the follow_state_change
                            // RoomEvent is built, so anything reacting to that event reads the new
                            // value.
                            LiveRoomInfo.getInstance().isFollow = followed;
                            c_2.f().c(new RoomEvent("follow_state_change"));
                        }
                    });
                }
            }
        });
    }

    private void installEmotPan() {
        mEmotView = (EmotView) mRoomChatFragment.findViewById(com.teltaria.zhanqiAndroid.R.id.zqm_emot_view);
        mEmotView.bindInput(mEditText, false, liveActivty.roomId, liveActivty.gameId, false);
        mEmotView.setOnSendEmotListener(new EmotView.OnSendEmotListener() {

            @Override
            public void onSend() {
                String contentStr;
                liveActivty.BindHint();
                // A logged-in user without a bound phone gets the emoticon panel instead of
                // sending; everyone else sends when the input exists.
                if (!SettingsStore.getInstance().isTokenMissing() && SettingsStore.getInstance().getUserPhone().isEmpty()) {
                    VerticalEmotitemsPan();
                } else if (mEditText != null) {
                    contentStr = mEditText.getText().toString();
                    // Empty input is ignored and leaves the send button state untouched.
                    if (contentStr.length() >= 1) {
                        liveActivty.sendChatText(contentStr, false, true);
                        mEditText.setText("");
                        changeChatButton(false);
                        // In landscape the input is closed after each send; in portrait it stays
                        // open.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            ShowMainInput(false);
                        }
                    }
                }
            }
        });
        EmotManager.getInstance().setOnEmotClickListener(new EmotManager.OnEmotClickListener() {
            @Override
            public void onEmotClick(String emotText) {
                // A tapped emoticon is sent as its own chat message at once, not inserted into the
                // typed text, and the input is cleared afterwards.
                if (emotText.length() >= 1) {
                    liveActivty.sendChatText(emotText, false, true);
                    mEditText.setText("");
                }
            }
        });
    }

    private void keepCardDialog(final String name, final int need) {
        // The positive button opens the keep-card purchase screen, while the negative button
        // labelled "使用" is the one that spends the gold.
        new AlertDialog.Builder(mContext).setMessage("当前保级失败，您使用" + name + "需要消耗" + need + "金币。").setPositiveButton("保级卡?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every extra comes from the shared LiveRoomInfo, so the purchase screen reflects
                // the room state at the moment of the click.
                Intent keepcard = new Intent(mContext, BuyKeepCardActivity.class);
                keepcard.putExtra("pos", LiveRoomInfo.getInstance().slevelpos);
                keepcard.putExtra("name", LiveRoomInfo.getInstance().slevelname);
                keepcard.putExtra("etime", LiveRoomInfo.getInstance().etime);
                keepcard.putExtra("level", LiveRoomInfo.getInstance().level);
                keepcard.putExtra("roomid", liveActivty.roomId);
                mContext.startActivity(keepcard);
            }
        }).setNegativeButton("使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mFireLevel is read when the button is pressed, not when the dialog was built.
                sendFireMsg(need, mFireLevel);
                dialog.dismiss();
            }
        }).show();
    }

    private void refreshMoreImage() {
        // mSlotMachineStatusInfo must be set before this is called; the red-dot icon is chosen
        // when there is any remaining chance or a pending task.
        if (mSlotMachineStatusInfo.getLeftChange() > 0 || hasTask) {
            mMoreOpenResId = com.teltaria.zhanqiAndroid.R.drawable.ic_room_more_reddot;
        } else {
            mMoreOpenResId = com.teltaria.zhanqiAndroid.R.drawable.ic_room_more;
        }
        // The resource id is kept even when the image view is not yet created, so it can be
        // applied once the view exists.
        if (mMoreImage != null) {
            mMoreImage.setImageResource(mMoreOpenResId);
        }
    }

    private void removeGiftitemsPan() {
        // Clearing the flag first keeps it consistent with the hidden panel even if a later step
        // fails.
        isGiftPop = false;
        mGiftViewLLy.setVisibility(View.GONE);
        mGiftViewPan.setVisibility(View.GONE);
        mChatRoomBottomBar.setVisibility(View.VISIBLE);
        // The combo timer is cancelled before its progress is reset to zero, so no further ticks
        // arrive after the reset.
        if (mGiftComboCountDownTimer != null) {
            mGiftComboCountDownTimer.cancel();
        }
        mGiftSendComboView.setVisibility(View.GONE);
        mGiftSendCombo.setProgressNotInUiThread(0);
    }

}
