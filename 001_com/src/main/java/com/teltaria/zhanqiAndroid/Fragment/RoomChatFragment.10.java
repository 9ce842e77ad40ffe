package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Activty.LiveActivty;
import com.teltaria.zhanqiAndroid.Adapter.ChatBarrageListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.CustomView.GuardEnterView;
import com.teltaria.zhanqiAndroid.CustomView.GuardProvisionView;
import com.teltaria.zhanqiAndroid.CustomView.viewstub.FansGuideViewStub;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.fragment.BaseLifecycleFragment;
import app.adapter.PropsBagPagerAdapter;
import com.teltaria.framework.widgets.AnimatedGifDrawable;
import app.live.popup.AnimatedImageSpan;
import app.live.popup.FireworkViews;
import app.util3.Logger;
import app.util3.SoftKeyboardHelper;
import app.util3.PropsManager;
import chat.badge.ChatBadgeSpans;
import app.live.bean2.Caption;
import app.api2.ApiClient;
import app.net.ApiObserver;
import app.net.GsonHelper;
import app.user.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener, SoftKeyboardHelper.SoftKeyboardListener {

    public int ListHeight;
    public String curfms;
    public FansGuideViewStub fansGuideViewStub;
    public int firebroDelay;
    public List<ImageView> firebroImageList;
    public int firebroPos;
    public FrameLayout flGuess, flLottery;
    public ImageView ivGuacai;
    @BindView(R.id.iv_medal)
    public ImageView ivMedal;
    public LiveActivty liveActivty;
    public TextView mAnchorNameText;
    public TextView mBagGiftButton;
    public TextView mBagInteractiveButton;
    public TextView mBagPropsButton;
    public NestedViewPager mBagViewPager;
    public View mBagViewPan;
    public RecyclerView mBarrageList;
    public RelativeLayout mChatListHeadLayout;
    public LinearLayout mChatRoomBottomBar;
    public TextView mChatRoomHint;
    public ImageButton mChatRoomSubscibe;
    public Context mContext;
    public DanmuColorItemAdapter mDanmuColorItemAdapter;
    public EditText mEditText;
    public View mFirebroAnimLayout;
    public TextView mFirebroClock;
    public View mFirebroLayout;
    public ImageView mGiftImage;
    public LinearLayout mGiftPointLly;
    public GuardEnterView mGuardEnterView;
    public GuardProvisionView mGuardProvisionView;
    public PropsBagPagerAdapter mPropsPageAdapter;
    public View mRoomChatFragment;
    public RelativeLayout mRoomChatRLayout;
    public RoomGiftsInfo.RoomGiftInfos mSendGiftInfo;
    public SlotMachineStatusInfo mSlotMachineStatusInfo;
    @BindView(R.id.tv_medal)
    public SimpleDraweeSpanTextView tvMedal;
    public long userGoldNum;
    public TextView userGoldNumber;
    @BindView(R.id.vb_fans_guide)
    public ViewStub vbFansGuide;
    public ChatBarrageListAdapter chatRoomBarrageListAdapter;
    public boolean isSendEnd;
    public int firebroCount;
    public Map<Integer, Long> hasFireMap;
    public boolean isClickEmotOrFanscard;

    public void setChatListHeight() {

        // Returns quietly until the list has been bound. The other views used below must already
        // exist at that point.
        if (mBarrageList == null) {

            return;
        }

        // The list takes the fragment height minus the bottom bar. For example, 1200 - 120 gives
        // 1080 px, with a 5 dp margin on each side.
        ListHeight = (mRoomChatFragment.getHeight() - mChatRoomBottomBar.getHeight());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mRoomChatFragment.getHeight() - mChatRoomBottomBar.getHeight());
        params.leftMargin = ZhanqiApplication.dip2px(5.0f);
        params.rightMargin = ZhanqiApplication.dip2px(5.0f);
        mBarrageList.setLayoutParams(params);
        initFirebroPan();

    }

    public void setDanmuColorItemPosition(int position, int color) {
        mDanmuColorItemAdapter.setSelectedPosition(position);
        // The chosen danmu color is applied to both the typed text and the hint.
        mEditText.setTextColor(color);
        mEditText.setHintTextColor(color);
    }

    public void setFansMedal(final int fanLevel, final String fanMedal) {
        if (getActivity() == null) return;
        // Posted to the UI thread so this can be called from any thread. It does nothing once the
        // fragment is detached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The "join fan club" icon shows only when both the level is 0 or less and the
                // medal name is empty. If either one is present, the medal is drawn.
                if(fanLevel <= 0 && TextUtils.isEmpty(fanMedal)){
                    // 未成为粉丝
                    tvMedal.setVisibility(View.GONE);
                    // 显示加入粉丝团
                    ivMedal.setVisibility(View.VISIBLE);
                }else{
                    curfms = fanMedal;
                    tvMedal.setVisibility(View.VISIBLE);
                    ivMedal.setVisibility(View.GONE);
                    DraweeSpanStringBuilder ssb = new DraweeSpanStringBuilder("");
                    ChatBadgeSpans.appendFanMedal(ssb, getActivity(), fanMedal, fanLevel);
                    // Drawee spans load their images asynchronously. Re-setting the builder when a
                    // span changes makes the text view redraw once the medal image arrives.
                    ssb.setDraweeSpanChangedListener(new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
                        @Override
                        public void onDraweeSpanChanged(DraweeSpanStringBuilder draweeSpanStringBuilder) {
                            tvMedal.setDraweeSpanStringBuilder(draweeSpanStringBuilder);
                        }
                    });
                    tvMedal.setDraweeSpanStringBuilder(ssb);
                }
            }
        });
    }

    public SpannableStringBuilder setNewChatMsgLoading(CharSequence text, final TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        AnimatedImageSpan builderSpan = new AnimatedImageSpan(new AnimatedGifDrawable(mContext.getResources().openRawResource(
                R.drawable.zqm_new_chat_message_hint_gif), new AnimatedGifDrawable.UpdateListener() {
            @Override
            public void update() {
                // postInvalidate is used because it may be called from any thread, unlike
                // invalidate.
                textView.postInvalidate();
            }
        }));
        // The animated span covers the whole text, from 0 to text.length().
        builder.setSpan(new WeakReference<AnimatedImageSpan>(builderSpan).get(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    public void setPagerPoint(LinearLayout pagerPointLayout, int size, final int currentPosition) {

        pagerPointLayout.removeAllViews();
        // With fewer than two pages no dots are drawn, and the gift indicator row is hidden. With
        // a size of 3 and currentPosition 1, the dots are light, dark, light.
        if (size < 2) {
            this.mGiftPointLly.setVisibility(View.GONE);
            return;
        }
        this.mGiftPointLly.setVisibility(View.VISIBLE);
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mContext);
            if (i == currentPosition) {
                imageView.setImageResource(R.drawable.point_darkgray);
            } else {
                imageView.setImageResource(R.drawable.point_lightgray);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(3, 3, 3, 3);
            imageView.setLayoutParams(params);
            pagerPointLayout.addView(imageView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The chat head is refreshed only when the fragment becomes visible, using the follow
        // state stored in LiveRoomInfo.
        if (!isVisibleToUser) {
            return;
        }
        showChatHead(LiveRoomInfo.getInstance().isFollow);
    }

    public void showChatHead(final boolean isFollow) {

        if (mChatListHeadLayout == null) return;

        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The head layout is always hidden here. Only the hint and the subscribe button
                // follow isFollow.
                mChatListHeadLayout.setVisibility(View.GONE);
                mAnchorNameText.setText(LiveRoomInfo.getInstance().nickName);
                if (isFollow) {
                    mChatRoomHint.setVisibility(View.GONE);
                    mChatRoomSubscibe.setVisibility(View.GONE);
                } else {
                    mChatRoomHint.setVisibility(View.VISIBLE);
                    mChatRoomSubscibe.setVisibility(View.VISIBLE);

                }

            }
        });

    }

    @OnClick(R.id.iv_medal)
    public void showFansGuide() {
        ZhanqiApplication.getCountData("gamelive_inputbar_fans_medal", null);

        // Until the room's fans title and room ID are loaded, the guide cannot be built, so a
        // "room initialising" message is shown instead.
        if (LiveRoomInfo.getInstance().fansTitle == null || LiveRoomInfo.getInstance().roomID == null) {
            showMessage("房间正在初始化...");
            return;
        }
        if (fansGuideViewStub == null) {
            fansGuideViewStub = new FansGuideViewStub(vbFansGuide);
        }
        // Repeated taps while the guide is already open do nothing.
        if (fansGuideViewStub.isGuideShown()) return;

        // 成为粉丝引导
        isClickEmotOrFanscard = true;
        // The flag is set before the other panels are closed, and it is cleared again once the
        // user taps to become a fan.
        removeAllViewPan();
        fansGuideViewStub.setListener(new FansGuideViewStub.OnTobeFansListener() {
            @Override
            public void onTobeFansClicked() {
                fansGuideViewStub.setGuideVisibility(View.GONE);
                // Becoming a fan opens the gift panel by simulating a tap on the gift button.
                mGiftImage.performClick();
                isClickEmotOrFanscard = false;
                changeChatButton(false);
            }
        }).setGuideVisibility(View.VISIBLE);
    }

    public void showGuacai(boolean isShow) {
        ivGuacai.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showGuardEnterAnim(JSONObject object) throws JSONException {
        // Null or empty events are ignored. A non-empty event is expected to carry a "data"
        // object.
        if (object == null || object.length() == 0)
            return;
        JSONObject json = object.optJSONObject("data");
        final int guardLevel = json.optInt("guard");
        liveActivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGuardEnterView.showGuardAnim(guardLevel);
            }
        });
    }

    public void showGuardProvisionAnim(JSONObject object) throws JSONException {
        if (object == null || object.length() == 0)
            return;
        JSONObject data = object.optJSONObject("data");
        // Missing fields fall back to 0 or an empty string through optInt and optString.
        final int level = data.optInt("level");
        final String avatar = data.optString("avatar");
        final String atpAvatar = data.optString("anchoravatar");
        final String nick = data.optString("nickname");
        final String atpNick = data.optString("anchornickname");
        liveActivty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGuardProvisionView.show(level, nick, atpNick, avatar, atpAvatar);
            }
        });
    }

    public void showGuessView(boolean isShow) {
        flGuess.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showLotteryView(boolean isShow) {
        flLottery.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showMessageByDateOrder(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        getData(jsonObject);
    }

    public void startFirebroAnim(final JSONObject object) {
        Logger.verbose(" showFirebroAnimLayout:");
        // optInt returns 0 when "bp" or "uid" is missing. A uid of 0 skips the hasFireMap cleanup.
        final int pos = object.optInt("bp");
        int uid = object.optInt("uid");
        if (uid != 0) {
            if ((this.hasFireMap != null) && (hasFireMap.containsKey(uid))) {
                hasFireMap.remove(uid);
            }
        }

        // The pending firework banner and its clock are hidden whether or not the animation below
        // goes on to start.
        if ((this.mFirebroLayout != null) && (this.mFirebroClock != null) && (getActivity() != null)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFirebroLayout.setVisibility(View.GONE);
                    mFirebroClock.setVisibility(View.GONE);
                }
            });
        }
        if (this.mFirebroAnimLayout != null) {
            // While a firework animation is visible, an incoming one replaces it only if its bp is
            // higher than the current firebroPos. An equal or lower bp is dropped.
            if ((this.mFirebroAnimLayout.getVisibility() == View.VISIBLE) && (pos <= this.firebroPos)) {
                return;
            }
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (firebroImageList == null) {
                            firebroImageList = new ArrayList<>();
                        }
                        if (firebroImageList.size() > 0) {
                            for (int i = 0; i < firebroImageList.size(); i++) {
                                (firebroImageList.get(i)).setTag(true);
                            }
                            firebroImageList.clear();
                        }

                        mFirebroAnimLayout.setVisibility(View.VISIBLE);
                        RoomChatFragment.this.firebroCount = 0;
                        RoomChatFragment.this.firebroPos = pos;
                        // Delay tiers by bp: 0 to 4 gives 800, 5 and 6 give 1000, and 7 and above
                        // give 2000.
                        if (pos < 5) {
                            firebroDelay = 800;
                        } else if (pos < 7) {
                            firebroDelay = 1000;
                        } else {
                            firebroDelay = 2000;
                        }

                        ImageView firebroImage = FireworkViews.createFireworkView(mContext, pos);
                        firebroImageList.add(firebroImage);
                        showFirebroAnimLayout();
                    }
                });
            }
        }
    }

    public void switchNotFullScreen() {
        Logger.verbose("RoomChatFragment switchNotFullScreen()");

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatRoomBarrageListAdapter != null) {
                    chatRoomBarrageListAdapter.notifyDataSetChanged();
                    mBarrageList.scrollToPosition(chatRoomBarrageListAdapter.getDataSource().size());
                }
            }
        });
        // Posting to mBarrageList lets the resize run after the pending layout pass. That way
        // setChatListHeight reads the fragment and bottom-bar heights for the new screen mode.
        mBarrageList.post(new Runnable() {
            @Override
            public void run() {

                setChatListHeight();

            }
        });

    }

    public void updatePropsCount() {
        int giftCount = PropsManager.getInstance().getPropsCount("gift");
        // The count is appended only when it is positive. For example, 3 gifts gives the label
        // followed by " (3)".
        mBagGiftButton.setText(getString(R.string.zqm_bag_pan_gift_props) + (giftCount > 0 ? " (" + giftCount + ")" : ""));


        int functionCount = PropsManager.getInstance().getPropsCount("prop");
        mBagPropsButton.setText(getString(R.string.zqm_bag_pan_function_props) + (functionCount > 0 ? " (" + functionCount + ")" : ""));

        int interactiveCount = PropsManager.getInstance().getPropsCount("interact");
        mBagInteractiveButton.setText(getString(R.string.zqm_bag_pan_interactive_props) + (interactiveCount > 0 ? " (" + interactiveCount + ")" : ""));

    }

    public void updatePropsPage() {
        int currentPage = this.mPropsPageAdapter.getCurrentPage();
        // -1 means the adapter has no current page. In that case neither the pager nor the dots
        // are touched.
        if (currentPage == -1) {
            return;
        }
        mBagViewPager.setCurrentItem(currentPage);

        // Dots are rebuilt only while the bag panel is visible.
        if (mBagViewPan.getVisibility() == View.VISIBLE) {
            setPagerPoint(mGiftPointLly, mPropsPageAdapter.getCount(), currentPage);
        }

    }

    /**
     * 更新老虎机状态
     */
    public void updateSlotMachineStatus() {
        // No request is made once the fragment has no context, or for a restricted user.
        if (getContext() == null) return;
        if (UserManager.isRestricted()) return;
        ApiClient.getService().getSlotMachineStatus()
                .c(h.a.b1.b_2.b())
                .a(h.a.q0.d.a_2.a())
                .a(this.bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        // The parsed status is stored before refreshMoreImage reads it.
                        mSlotMachineStatusInfo = GsonHelper.fromJsonObject(object, SlotMachineStatusInfo.class);
                        refreshMoreImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(getErrorMessage(e));
                    }
                });
    }

    /**
     * Because the subscription is sticky, a caption posted before registration is still delivered.
     * Delivery happens on the main thread, and empty text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(Caption caption) {
        if (!TextUtils.isEmpty(caption.text)) {
            liveActivty.mKeywordAnimInfo.showInteractDanmuAnim(caption.text, mContext, mRoomChatRLayout);
        }
    }

    private void sendGift(int count, long goldNum) {
        RoomGiftsInfo.RoomGiftInfos sendGiftInfo = this.mSendGiftInfo;
        // The total cost is price times count. With a price of 20, a count of 3 and 50 gold, 60 >
        // 50, so nothing is sent, isSendEnd is set and the not-enough-gold message is shown.
        if (sendGiftInfo.price * count > goldNum) {
            isSendEnd = true;
            showMessage(getString(R.string.zqm_goldcoin_notenough));
        } else {
            sendGiftToAnchor(count, sendGiftInfo);
            // The new balance is computed from the number shown in userGoldNumber, not from
            // goldNum, so that label must hold a plain decimal integer. With "500" shown, a price
            // of 20 and a count of 3, both labels and userGoldNum become 440.
            long remaining = Long.parseLong(userGoldNumber.getText().toString()) - count * this.mSendGiftInfo.price;
            userGoldNum = remaining;
            userGoldNumber.setText("" + remaining);
            liveActivty.userGoldNumber.setText("" + remaining);
        }
    }

    /**
     * Parses speech JSON shaped as "ws", an array of words, where each word has "cw", an array of
     * candidates with a text "w" and a score "sc".
     */
    public static class SpeechResultParser {

        public static String parseSpeechResult(String text) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(text);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        // Any candidate whose text contains "nomatch" stops parsing and returns
                        // the lines gathered so far plus the no-match message.
                        if (item.getString("w").contains("nomatch")) {
                            ret = ret.append("没有匹配结果.");
                            return ret.toString();
                        }
                        ret.append("【结果】" + item.getString("w"));
                        ret.append("【置信度】" + item.getInt("sc"));
                        ret.append("\n");
                    }
                }
            } catch (Exception e) {
                // On any parse error, the no-match message is appended after whatever lines were
                // already built.
                e.printStackTrace();
                ret.append("没有匹配结果.");
            }
            return ret.toString();
        }

        public static String parseSpeechText(String text) {
            StringBuffer ret = new StringBuffer();
            try {
                JSONTokener tokener = new JSONTokener(text);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int i = 0; i < words.length(); i++) {
                    JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                    // Only the first candidate of each word is used, and the words are joined with
                    // no separator. For example, words "ni" and "hao" give "nihao".
                    JSONObject obj = items.getJSONObject(0);
                    String word = obj.getString("w");
                    ret.append(word);
                }
            } catch (Exception e) {
                // On error the text gathered so far is returned, which may be empty.
                e.printStackTrace();
            }
            return ret.toString();

        }

    }

    public interface SGSGiftProvider {
        boolean isEnabled();

        List<SGSGiftInfo> getGiftInfos();

        int getSelectedIndex();

        String getName();

        int getCount();
    }

}
