/*
 * Shows a user profile card as a dialog fragment. getUserInfo requests the profile for a uid and,
 * on success, stores the JSON response and shows the fragment. onCreateView then binds the views,
 * picks a background from the level and anchor arguments, and fills the fields from that JSON. The
 * level and anchor flag come from the arguments set by newInstance, while uid, the full-screen
 * flag and the JSON are written to the saved state so a recreated card can rebuild itself. Clicks
 * open the home page or a chat, toggle following through a follow or unfollow request, or close
 * the card; follow and chat first require a session and otherwise open a login dialog.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.UserHomePageActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.net.ApiClient;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import app.util.NumberFormatter;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDialog extends DialogFragment implements View.OnClickListener, LoginDialog.OnOtherLoginListener {

    /**
     * Created lazily by showLogin and reused on later calls.
     */
    private LoginDialog loginDialog;
    /**
     * Set by the three-argument getUserInfo before show; when true, onCreateView resizes the main
     * view to 288 by 295 dp.
     */
    private boolean isFullScreen = false;
    private View mMainView;
    private View mInfoView;
    private TextView mReportView;
    private TextView mTitleView;

    private ImageButton mCloseView;

    private FrescoImage mAvatarView;
    private TextView mNameView;
    private TextView mLevelView;
    private ImageView mSlevelView;
    private TextView mLocationView;

    private TextView mFollowNumView;
    private TextView mFansNumView;
    private TextView mFirePowerView;

    private TextView mFollowView;
    private TextView mChatView;
    private TextView mHomepageView;
    private View mLine1;
    private View mLine2;

    //好友数
    private TextView mFriendsNumView;

    /**
     * Activity passed to getUserInfo; showLogin builds the login dialog with it, so getUserInfo
     * has to run before any login prompt.
     */
    private Context mContext;
    /**
     * Profile owner: sent with the info and follow requests, passed to the home page as a string
     * and to the chat as an int, and compared with the logged-in uid to hide the buttons on one's
     * own card.
     */
    private int uid;
    /**
     * Read from the response's isFollow field, where only 1 means followed, and flipped after each
     * successful request; it picks which of the two URLs switchSubscribe calls.
     */
    private boolean isFollow;
    private JSONObject userInfoData;

    /**
     * Read from the arguments; values 1 to 8 select a level background, and any other value
     * selects the plain header with dark text.
     */
    private int level;
    private boolean isAnchor;
    private OnClickFollowBtnListener onClickFollowBtnListener;

    public UserDialog() {
        super();
    }

    /**
     * Arguments survive recreation of the fragment, so onCreateView reads level and isAnchor back
     * from them rather than relying on fields.
     */
    public static UserDialog newInstance(int level, boolean isAnchor) {
        UserDialog userDialog = new UserDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putBoolean("isAnchor", isAnchor);
        userDialog.setArguments(bundle);
        return userDialog;
    }

    /**
     * Called only on an anchor's card, after a follow toggle succeeds, with the new state.
     */
    public interface OnClickFollowBtnListener {
        public void onClickFollowBtn(boolean isFollow);
    }

    public void setOnClickFollowBtnListener(OnClickFollowBtnListener onClickFollowBtnListener) {
        this.onClickFollowBtnListener = onClickFollowBtnListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title bar and a transparent window background, so only the backgrounds chosen in
        // setViewBackground show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        View rootView = inflater.inflate(R.layout.user_dialog_view, container);
        mMainView = rootView.findViewById(R.id.user_dialog_main_view);

        mInfoView = rootView.findViewById(R.id.user_dialog_info_view);
        mReportView = (TextView) rootView.findViewById(R.id.user_dialog_report);
        mTitleView = (TextView) rootView.findViewById(R.id.user_info_dialog_title);
        mCloseView = (ImageButton) rootView.findViewById(R.id.user_dialog_close_btn);
        mAvatarView = (FrescoImage) rootView.findViewById(R.id.user_dialog_avatar);
        mNameView = (TextView) rootView.findViewById(R.id.user_dialog_nickname);
        mLevelView = (TextView) rootView.findViewById(R.id.user_dialog_level);
        mSlevelView = (ImageView) rootView.findViewById(R.id.user_dialog_slevel);
        mLocationView = (TextView) rootView.findViewById(R.id.user_dialog_location);

        mFollowNumView = (TextView) rootView.findViewById(R.id.user_dialog_follow_num);
        mFansNumView = (TextView) rootView.findViewById(R.id.user_dialog_fans_num);
        mFollowView = (TextView) rootView.findViewById(R.id.user_dialog_follow);
        mChatView = (TextView) rootView.findViewById(R.id.user_dialog_chat);
        mHomepageView = (TextView) rootView.findViewById(R.id.user_dialog_homepage);
        mLine1 = rootView.findViewById(R.id.user_dialog_button_line1);
        mLine2 = rootView.findViewById(R.id.user_dialog_button_line2);

        mFriendsNumView = (TextView) rootView.findViewById(R.id.user_dialog_friends_num);
        mFirePowerView = (TextView) rootView.findViewById(R.id.user_dialog_fire_power);

        mReportView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        mFollowView.setOnClickListener(this);
        mChatView.setOnClickListener(this);
        mHomepageView.setOnClickListener(this);

        level = getArguments().getInt("level");
        isAnchor = getArguments().getBoolean("isAnchor");
        // Restores only when the field is empty and the saved key exists, which is the case when
        // the system recreates the fragment; a parse failure is printed and leaves userInfoData
        // null.
        if (userInfoData == null && savedInstanceState != null && savedInstanceState.containsKey("userInfoData")) {
            uid = savedInstanceState.getInt("uid");
            isFullScreen = savedInstanceState.getBoolean("isFullScreen");
            try {
                userInfoData = new JSONObject(savedInstanceState.getString("userInfoData"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs before setData and uses uid to decide own-profile visibility, so uid must already
        // be set by getUserInfo or by the restore above.
        setViewBackground();//设置不同主题颜色
        // getUserInfo fills userInfoData before it calls show, and a recreated card restores it from the saved state.
        setData(userInfoData);//设置界面数据

        // dip2px converts the dp sizes to pixels; LinearLayout params only apply if the main view
        // sits inside a LinearLayout.
        if (isFullScreen) {//全屏模式
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(288), ZhanqiApplication.dip2px(295));
            mMainView.setLayoutParams(linearParams);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (userInfoData != null) {
            outState.putString("userInfoData", userInfoData.toString());
        }
        outState.putInt("uid", uid);
        outState.putBoolean("isFullScreen", isFullScreen);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // Avatar and home-page clicks share one branch; each navigation branch logs a count event
        // with the uid and dismisses the card after starting its activity.
        switch (v.getId()) {
            case R.id.user_dialog_report://举报
                showMessage("举报成功");
                dismiss();
                break;
            case R.id.user_dialog_close_btn:
                dismiss();
                break;
            case R.id.user_dialog_avatar:
            case R.id.user_dialog_homepage://去个人主页

                intent.setClass(getActivity(), UserHomePageActivity.class);
                // Concatenation sends the id as a string extra, e.g. 1024 becomes "1024".
                intent.putExtra("uid", uid + "");
                startActivity(intent);

                // Double-brace initialisation creates an anonymous HashMap subclass holding the
                // single uid entry.
                ZhanqiApplication.getCountData("datawindows_homepage", new HashMap<String, String>(1) {{
                    put("uid", String.valueOf(uid));
                }});
                dismiss();
                break;

            case R.id.user_dialog_follow://关注、已关注
                // The focus event is counted on every click, before the request result is known
                // and even when the user is sent to log in.
                switchSubscribe();
                ZhanqiApplication.getCountData("datawindows_focus", new HashMap<String, String>(1) {{
                    put("uid", String.valueOf(uid));
                }});
                break;
            case R.id.user_dialog_chat:
                toIMChat();
                break;
        }
    }

    //根据等级设置布局
    private void setViewBackground() {
        //默认白色字体
        mNameView.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
        mLocationView.setTextColor(getResources().getColor(R.color.user_dialog_location));
        mFollowNumView.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
        mFansNumView.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
        mFriendsNumView.setTextColor(getResources().getColor(R.color.lv_G_pure_white));
        mFirePowerView.setTextColor(getResources().getColor(R.color.lv_G_pure_white));

        // Anchor status takes precedence: an anchor gets the anchor background whatever the level
        // is.
        if (isAnchor) {
            mInfoView.setBackgroundResource(android.R.color.transparent);
            mMainView.setBackgroundResource(R.drawable.user_dialog_bg_anchor);
        } else {
            // Example: level 3 gives the knight background with white text, while level 0 or 9
            // falls to the else branch with the header drawable and darker text.
            if (level > 0 && level <= 8) {
                //设置不同等级的背景
                mInfoView.setBackgroundResource(android.R.color.transparent);
                switch (level) {
                    case 1:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_human);
                        break;

                    case 2:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_sword);
                        break;

                    case 3:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_knight);
                        break;

                    case 4:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_earl);
                        break;

                    case 5:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_marquis);
                        break;

                    case 6:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_duke);
                        break;

                    case 7:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_king);
                        break;

                    case 8:
                        mMainView.setBackgroundResource(R.drawable.user_dialog_bg_gentle);
                        break;
                }
            } else {
                //设置深色字体
                mInfoView.setBackgroundResource(R.drawable.user_dialog_top_bg);
                mMainView.setBackgroundResource(android.R.color.transparent);

                mNameView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
                mLocationView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                mFollowNumView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                mFansNumView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                mFriendsNumView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                mFirePowerView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
            }
        }

        //自己隐藏关注等按钮
        if (SettingsManager.getInstance().getUid().equals("" + uid)) {

            mFollowView.setVisibility(View.GONE);
            mChatView.setVisibility(View.GONE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
            mReportView.setVisibility(View.INVISIBLE);

            mHomepageView.setText("进入个人主页");
            mFriendsNumView.setVisibility(View.VISIBLE);
        } else {
            mFollowView.setVisibility(View.VISIBLE);
            mChatView.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
            mReportView.setVisibility(View.VISIBLE);

            mHomepageView.setText("主页");
            mFriendsNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Records the full-screen choice before delegating, because onCreateView reads it once the
     * dialog is shown.
     */
    public void getUserInfo(Activity activity, int _uid, boolean _isFullScreen) {
        isFullScreen = _isFullScreen;
        getUserInfo(activity, _uid);
    }

    /**
     * The dialog is shown only after the request succeeds; failure and error fall through to the
     * handler's defaults and show nothing.
     */
    public void getUserInfo(final Activity activity, int _uid) {
        mContext = activity;
        uid = _uid;

        String apiUrl = ApiUrls.getUserInfoUrl();
        RequestParams params = new RequestParams();
        params.put("uid", _uid);
        ApiClient.request(apiUrl, params, new JsonResponseHandler() {
            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                Log.v("devlog", "主播数据" + response.toString());
                userInfoData = response;
                show(activity.getFragmentManager(), "userDialog");
            }

            @Override
            protected void onFailure(int resultCode, String msg) {
                super.onFailure(resultCode, msg);
            }

            @Override
            protected void onError(int resultCode) {
                super.onError(resultCode);
            }
        });
    }

    /**
     * Fills the card from the profile JSON. optString and optInt yield an empty string or 0 for
     * missing keys, so absent counts display as a formatted 0; slevel and plevel are nested
     * objects holding level, and slevel also holds pos.
     */
    private void setData(JSONObject data) {
        //设置头像
        mAvatarView.setImageURI(data.optString("avatar") + "-big");

        mNameView.setText(data.optString("nickname"));
        // The badge drawable is looked up by name at runtime, e.g. slevel level 12 gives
        // bill_board_consume_level_12; getIdentifier returns 0 when no drawable has that name.
        String imgStr = "bill_board_consume_level_" + data.optJSONObject("slevel").optInt("level");

        int imgId = getActivity().getResources().getIdentifier(imgStr, "drawable", "com.teltaria.zhanqiAndroid");
        // pos 9 and pos 8 are checked after the lookup, so they replace the level badge with
        // drawables 37 and 36 whatever the level is.
        if (data.optJSONObject("slevel").optInt("pos") == 9) {
            imgId = R.drawable.bill_board_consume_level_37;
        }
        if (data.optJSONObject("slevel").optInt("pos") == 8) {
            imgId = R.drawable.bill_board_consume_level_36;
        }
        mSlevelView.setBackgroundResource(imgId);
        if (data.optJSONObject("slevel").optInt("level") == 0) {
            mSlevelView.setVisibility(View.GONE);
        }
        mLevelView.setText("LV " + data.optJSONObject("plevel").optInt("level"));
        if (data.optJSONObject("plevel").optInt("level") == 0) {
            mLevelView.setVisibility(View.GONE);
        }
        mLocationView.setText(data.optString("loc"));//地理位置
        // INVISIBLE rather than GONE keeps the location line's space when no location is given.
        if (!TextUtils.isEmpty(data.optString("loc"))){
            mLocationView.setVisibility(View.VISIBLE);
        }else {
            mLocationView.setVisibility(View.INVISIBLE);
        }
        // Each count is a label, a line break, then the number formatted by NumberFormatter.
        mFollowNumView.setText("关注\n" + NumberFormatter.format(data.optInt("followCnt")));//关注
        mFansNumView.setText("粉丝数\n" + NumberFormatter.format(data.optInt("fansCnt")));//粉丝数
        mFriendsNumView.setText("好友数\n" + NumberFormatter.format(data.optInt("friendCnt")));
        mFirePowerView.setText("火力值\n" + NumberFormatter.format(data.optInt("firepower")));//火力值
        isFollow = data.optInt("isFollow") == 1 ? true : false;//关注了

        //隐藏火力值
        if (data.optInt("isAnchor") != 1) {
            mFirePowerView.setVisibility(View.GONE);
        }
        updateSubscribeState();
    }

    private void switchSubscribe() {

        //没有Session去登陆
        if (SettingsManager.getInstance().needLogin()) {
            showLogin();
            dismiss();
            return;
        }

        // The current state picks the endpoint: followed calls the unfollow URL, not followed
        // calls the follow URL.
        String apiUrl = isFollow ? ApiUrls.getUnfollowUrl() : ApiUrls.getFollowUrl();
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        ApiClient.request(apiUrl, params, new JsonResponseHandler() {
            @Override
            protected void onFailure(int resultCode, String msg) {
                // Shows the server's message; showMessage skips null or empty text and a detached
                // fragment.
                showMessage(msg);
            }

            @Override
            protected void onSuccess(JSONObject response, String msg) throws JSONException {
                // State flips only on success, so a failed request leaves the button as it was.
                isFollow = !isFollow;

                if (isFollow) {
                    showMessage("关注成功");
                } else {
                    showMessage("关注取消");
                }

                // Mirrored into the shared LiveRoomInfo instance only for the anchor.
                if (isAnchor) {
                    LiveRoomInfo.getInstance().isFollow = isFollow;
                }
                updateSubscribeState();

                // The listener is notified only on an anchor's card and only if one was
                // registered.
                if (isAnchor && onClickFollowBtnListener != null) {
                    onClickFollowBtnListener.onClickFollowBtn(isFollow);
                }
            }
        });
    }

    /**
     * Followed shows the followed label in the lighter content color; not followed shows the
     * follow label in the title color.
     */
    private void updateSubscribeState() {
        if (isFollow) {
            mFollowView.setText("已关注");
            mFollowView.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
        } else {
            mFollowView.setText("关注");
            mFollowView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
        }
    }

    private void showMessage(String msg) {
        // getActivity is null once the fragment is detached, e.g. when a request returns after
        // dismiss, and the toast is then skipped.
        if (getActivity() != null && msg != null && !msg.equals("")) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built once with this fragment as its login listener; it needs mContext from getUserInfo.
     */
    public void showLogin() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog.Builder(mContext)
                    .setTitle("登录后才能参与直播间互动")
                    .setLoginListener(this)
                    .create();
        }
        loginDialog.show();
    }

    /**
     * No handling is needed here; both callers dismiss the card right after showing the login
     * dialog.
     */
    @Override
    public void onOtherLoginSuccess() {

    }

    @Override
    public void onOtherLoginError() {

    }

    @Override
    public void onOtherLoginCancel() {

    }

    /**
     * Uses the same login gate as switchSubscribe; when logged in, it opens the chat with the uid
     * as an int extra, logs a chat count event and closes the card.
     */
    private void toIMChat() {

        if (SettingsManager.getInstance().needLogin()) {
            showLogin();
            dismiss();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), IMChatActivity.class);
        intent.putExtra("ZhanqiUID", uid);
        startActivity(intent);
        ZhanqiApplication.getCountData("datawindows_chat", new HashMap<String, String>(1) {{
            put("uid", String.valueOf(uid));
        }});
        dismiss();
    }
}
