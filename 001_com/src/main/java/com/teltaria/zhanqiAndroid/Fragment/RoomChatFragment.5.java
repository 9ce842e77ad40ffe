package com.teltaria.zhanqiAndroid.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.DanmuColorItemAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.GoldenEggDisplayLayout;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;

import app.adapter.GiftPagerAdapter;
import app.adapter.PropsBagPagerAdapter;
import app.fragment.BaseLifecycleFragment;
import app.net.ApiResponse;
import app.util3.SoftKeyboardHelper;
import org.json.JSONObject;

/**
 * Chat and gift panel of a live room. It holds the danmu color picker, the gift, fireworks and bag
 * tabs, the gift combo countdown and the egg and salvo results. Selections such as
 * DanmuColorNumber and the egg state live on liveActivty and are written through to it.
 */
public class RoomChatFragment extends BaseLifecycleFragment implements View.OnClickListener,SoftKeyboardHelper.SoftKeyboardListener{

    public QupaiLiveActivity liveActivty;

    public View mGiftPanBottomBar;
    public NestedViewPager mGiftViewPager;
    public View mBagViewPan;
    public GridView firebroGridView;
    public NotSlideGridView mChatColorGridview;
    public DanmuColorItemAdapter mDanmuColorItemAdapter;

    public TextView switchGiftBtn, switchFirebroBtn, switchBagBtn;
    public View mBagPropsShopButton;
    public Button mGiftSendButton;
    public LinearLayout mGiftSendComboView;
    public CircleProgressView mGiftSendCombo;
    public LinearLayout mGiftPointLly;
    public Context mContext;
    public CountDownTimer mGiftComboCountDownTimer;

    public String goldenEggSenderName;
    public int goldenEggType;
    public GoldenEggDisplayLayout mLayoutGoodenEgg;


    public boolean isSelectedGift;
    public int mFireLevel;
    public int mFirePrice;
    public String mFireName;
    public EditText mEditText;
    public GiftPagerAdapter mBeautyGiftPagerAdapter;
    public PropsBagPagerAdapter mPropsPageAdapter;


    private void setDanmuColorItem() {
        mDanmuColorItemAdapter = new DanmuColorItemAdapter(mContext);
        mDanmuColorItemAdapter.setConfig(liveActivty.ChatCount,liveActivty.inweeklist,liveActivty.isManager, LiveRoomInfo.getInstance().slevelpos);
        mChatColorGridview.setAdapter(mDanmuColorItemAdapter);
        mChatColorGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Applies the color already stored on the activity, so the input matches the saved choice
        // before any tap.
        setEditTextColor();
        mChatColorGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                // The positions must match the numbering in setEditTextColor. Blue to purple need
                // fan levels 3, 6, 9, 12 and 15. Red is for managers only. Position 0 is always
                // allowed. A rejected tap leaves DanmuColorNumber unchanged and only shows a
                // toast.
                switch (position) {
                    case 0:
                        liveActivty.DanmuColorNumber=position;
                        // The fragment shows the auxiliary text color for position 0, while the
                        // activity receives danmu_white.
                        setDanmuColorItemPosition(position,getResources().getColor(R.color.lv_E_content_color_auxiliary));
                        liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_white));
                        break;
                    case 1:
                        if(LiveRoomInfo.getInstance().fansLevel>=3){
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_blue));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_blue));
                        }
                        else{
                            setMessage("粉丝等级达到3级才可以使用蓝色");
                        }
                        break;
                    case 2:
                        if(LiveRoomInfo.getInstance().fansLevel>=6){
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_orange));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_orange));
                        }
                        else{
                            setMessage("粉丝等级达到6级才可以使用橙色");
                        }
                        break;
                    case 3:
                        if(LiveRoomInfo.getInstance().fansLevel>=9){
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_green));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_green));
                        }
                        else{
                            setMessage("粉丝等级达到9级才可以使用绿色");
                        }
                        break;
                    case 4:
                        if(LiveRoomInfo.getInstance().fansLevel>=12){
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_pink));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_pink));
                        }
                        else{
                            setMessage("粉丝等级达到12级才可以使用粉色");
                        }
                        break;
                    case 5:
                        if(LiveRoomInfo.getInstance().fansLevel>=15){
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_purple));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_purple));
                        }
                        else{
                            setMessage("粉丝等级达到15级才可以使用紫色");
                        }
                        break;
                    case 6:
                        if(liveActivty.isManager) {
                            liveActivty.DanmuColorNumber=position;
                            setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_red));
                            liveActivty.setDanmuColorItemPosition(position,getResources().getColor(R.color.danmu_red));
                        }
                        else{
                            setMessage("房管/超管可使用红色");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setEditTextColor() {
        switch (liveActivty.DanmuColorNumber) {
            case 0:
                mEditText.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                mEditText.setHintTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
                break;
            case 1:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_blue));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_blue));
                break;
            case 2:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_orange));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_orange));
                break;
            case 3:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_green));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_green));
                break;
            case 4:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_pink));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_pink));
                break;
            case 5:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_purple));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_purple));
                break;
            case 6:
                mEditText.setTextColor(getResources().getColor(R.color.danmu_red));
                mEditText.setHintTextColor(getResources().getColor(R.color.danmu_red));
                break;
            // Any other number leaves the input's current colors as they are.
            default:
                break;
        }


    }
    /**
     * The checks run in order and the first match wins. Level below 2 means nothing is picked. A
     * room with type above 0 always goes to keepCardDialog, whatever the level. Levels 2 to 7 cost
     * coins and need a confirm. Level 8 and up is gated by opp instead of a price dialog.
     */
    private void sendFireBro(){
        if(mFireLevel<2) {
            showMessage("请选择烟花种类");
        }else if(LiveRoomInfo.getInstance().type>0){
            keepCardDialog(mFireName,mFirePrice);
        }else if(mFireLevel < 8){
            new AlertDialog.Builder(mContext)
                    .setTitle("确认信息")
                    .setMessage("您确定要花费"+mFirePrice+"金币，在当前房间燃放"+mFireName+"吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendFireMsg(mFirePrice,mFireLevel);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else if(LiveRoomInfo.getInstance().opp == 1){
            // opp is set to 3 before sending. A second tap then lands in the "已燃放过了" branch
            // instead of sending again. Only opp 1 sends, with no confirm dialog; opp values other
            // than 1, 2 or 3 do nothing.
            LiveRoomInfo.getInstance().opp = 3;
            sendFireMsg(mFirePrice,mFireLevel);
        }else if(LiveRoomInfo.getInstance().opp == 2||LiveRoomInfo.getInstance().opp == 3){
            new AlertDialog.Builder(mContext)
                    .setMessage("今天已燃放过了,明天再来吧!")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }
    /**
     * 隐藏或显示礼物打赏
     */
    private void setSelectedView(View view) {
        // Exactly one tab ends up selected. isSelectedGift is true only for the gift tab.
        switch (view.getId()) {
            case R.id.zqm_gift_pan_gift_btn:
                mGiftViewPager.setVisibility(View.VISIBLE);
                mGiftPointLly.setVisibility(View.VISIBLE);
                mGiftSendButton.setVisibility(View.VISIBLE);
                firebroGridView.setVisibility(View.GONE);
                mBagViewPan.setVisibility(View.GONE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.VISIBLE);

                switchGiftBtn.setSelected(true);
                switchFirebroBtn.setSelected(false);
                switchBagBtn.setSelected(false);

                isSelectedGift = true;

                // Dots are redrawn only once the adapter exists. Before that, the previous dot
                // layout stays.
                if (mBeautyGiftPagerAdapter != null) {
                    setPagerPoint(mGiftPointLly, mBeautyGiftPagerAdapter.getCount(), mBeautyGiftPagerAdapter.getCurrentPage());
                }
                break;

            case R.id.zqm_gift_pan_firebro_btn:
                mGiftViewPager.setVisibility(View.GONE);
                mGiftPointLly.setVisibility(View.GONE);
                firebroGridView.setVisibility(View.VISIBLE);
                mBagViewPan.setVisibility(View.GONE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.VISIBLE);

                // The fireworks and bag tabs hide the combo ring. The gift tab leaves the combo
                // view as it is.
                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.VISIBLE);

                switchGiftBtn.setSelected(false);
                switchFirebroBtn.setSelected(true);
                switchBagBtn.setSelected(false);

                isSelectedGift = false;
                break;

            case R.id.zqm_gift_pan_bag_btn:
                mGiftViewPager.setVisibility(View.GONE);
                // The bag tab keeps the page dots visible for the props pager but hides the bottom
                // bar and the send button.
                mGiftPointLly.setVisibility(View.VISIBLE);
                firebroGridView.setVisibility(View.GONE);
                mBagViewPan.setVisibility(View.VISIBLE);
                mBagPropsShopButton.setVisibility(View.VISIBLE);
                mGiftPanBottomBar.setVisibility(View.GONE);

                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.GONE);

                switchGiftBtn.setSelected(false);
                switchFirebroBtn.setSelected(false);
                switchBagBtn.setSelected(true);

                isSelectedGift = false;

                if (mPropsPageAdapter != null) {
                    setPagerPoint(mGiftPointLly, mPropsPageAdapter.getCount(), mPropsPageAdapter.getCurrentPage());
                }
                break;
            default:
                break;
        }
    }
    /**
     * 显示连击按钮并倒计时其进度
     */
    private void setGiftComboButton(final int limitTime) {
        // The combo ring takes the send button's place until the timer finishes.
        mGiftSendButton.setVisibility(View.INVISIBLE);
        mGiftSendComboView.setVisibility(View.VISIBLE);
        // Any earlier timer is cancelled first. Otherwise its onFinish would restore the send
        // button in the middle of a new combo.
        if (mGiftComboCountDownTimer != null) {
            mGiftComboCountDownTimer.cancel();
        }
        // Ticks every 25 ms so the ring shrinks smoothly. limitTime * 1000 is int arithmetic, so
        // limitTime is in seconds.
        mGiftComboCountDownTimer = new CountDownTimer(limitTime * 1000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished * 100 is a long, and dividing by a float gives a float
                // percent that falls from 100 toward 0. With limitTime 5 the total is 5000 ms, so
                // 2500 ms left gives 50.
                float percent = (millisUntilFinished * 100) / (limitTime * 1000f);
                mGiftSendCombo.setProgressNotInUiThread(percent);
            }

            @Override
            public void onFinish() {
                mGiftSendComboView.setVisibility(View.GONE);
                mGiftSendButton.setVisibility(View.VISIBLE);
            }
        };
        mGiftComboCountDownTimer.start();
    }

    private void setMessage(String msg) {
        // Short toast on mContext. It is used for permission hints on the color picker.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    private void resolveSalvoResult(ApiResponse response) {
        // The payload is read only on success; on failure only response.message is used, so data
        // may be null there.
        JSONObject data = response.parseData(JSONObject.class);
        if (response.code == 0) {
            // Success reads the prize name from the payload; any other code shows the server
            // message.
            showMessage("恭喜你获得" + data.optString("name"));
        } else {
            showMessage(response.message);
        }
    }

    private void resolveEggResult(ApiResponse response) {

        JSONObject data = response.parseData(JSONObject.class);

        if(response.code == 0) {
            int amount = data.optInt("amount");
            int type = data.optInt("type");
            JSONObject jo_act  = data.optJSONObject("act");
            String ActCode = jo_act == null ? "" : jo_act.optString("code");
            // An empty or "0" act code means a plain reward. Only type 1 (coins) and type 3
            // (bullets) show a toast; other types show nothing.
            if(TextUtils.isEmpty(ActCode) || TextUtils.equals("0",ActCode)) {
                if (type == 1) {
                    Toast.makeText(mContext, "恭喜您领取了 " + goldenEggSenderName + " 派送的 " + amount + " 金币", Toast.LENGTH_SHORT).show();
                } else if (type == 3) {
                    Toast.makeText(mContext, "恭喜您领取了 " + goldenEggSenderName + " 派送的 " + amount + " 子弹", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                String name  = jo_act == null ? "" : jo_act.optString("title");
                Toast.makeText(mContext, "恭喜您获取 " + amount + " 金币,并幸运的获取到"+name+"，具体请查看[消息中心]", Toast.LENGTH_SHORT).show();
            }
        }else{
            JSONObject data_other = new JSONObject();
            JSONObject jo_act_other  = new JSONObject();
            String ActCode="";
            // On failure the payload may be missing, so act stays an empty object and ActCode
            // stays "". The toast then falls back to the server message.
            if (data != null && !TextUtils.isEmpty(data.toString())) {
                data_other =data;
                jo_act_other  = data_other.optJSONObject("act");
                if(jo_act_other != null && !TextUtils.isEmpty(jo_act_other.toString())){
                    ActCode = jo_act_other.optString("code");
                }
            }
            if(TextUtils.isEmpty(ActCode) || TextUtils.equals("0",ActCode)){
                Toast.makeText(mContext, "" + response.message, Toast.LENGTH_SHORT).show();
            }else{
                String name  = jo_act_other == null ? "" : jo_act_other.optString("title");
                Toast.makeText(mContext, "恭喜获得"+name+",具体请查看[消息中心] !", Toast.LENGTH_SHORT).show();
            }
        }

        // Runs after both branches, so a successful grab (code 0) also moves the egg to state -3.
        // Codes 1, 100 and 1011 leave it unchanged, and so does any egg whose goldenEggType is not
        // 1. The fragment, the activity's copy of the type, the robbed flag and the activity's egg
        // layout all switch together, so every view shows the same state.
        if (response.code != 1 && response.code !=100 && response.code !=1011 && goldenEggType == 1) {
            mLayoutGoodenEgg.handleState(-3);
            goldenEggType = -3;
            liveActivty.goldenEggType =-3;
            liveActivty. goldenEggHasRobbed = true;
            liveActivty.mLayoutGoodenEgg.handleState(-3);
        }
    }
}
