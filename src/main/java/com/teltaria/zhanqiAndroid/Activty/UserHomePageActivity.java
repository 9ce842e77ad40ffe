/*
 * Shows one user's home page. It takes the uid from the launch intent or from saved state, and on
 * every resume it fetches that user's profile to fill the header: avatar, nickname, location,
 * gender, live/room badge, up-master badge, and follow and fan counts. A single profile fragment
 * sits in a ViewPager and reports its vertical scroll back to the activity. The activity then uses
 * the header size, measured after layout, to slide or stretch the header and fade in the
 * navigation bar. Behaviour branches on isSelf: your own page gets an edit icon and no bottom bar,
 * while another user's page gets the follow and chat bar and a report sheet.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.im.IMChatActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Fragment.UserHomeProfileFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.dialog.UpMasterDialog;

import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;
import app.core.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class UserHomePageActivity extends BaseActivity {
    /**
     * Request code for the profile editor. onActivityResult never compares it, so any returning
     * result goes through the same token check.
     */
    public static final int REQUEST_CODE_EDIT_INFO = 1001;
    /**
     * Key for the uid as a String, both in the launch intent and in the saved-instance bundle.
     */
    public static final String EXTRA_UID = "uid";
    /**
     * Int extra; it defaults to 0 when absent and is forwarded unchanged to the follow and fans
     * lists.
     */
    public static final String EXTRA_FUID = "fuid";

    private ImageView backIcon;
    private ImageView rightIcon;
    private TextView titleView;
    private View navBackground;

    private RelativeLayout homePageHeader;
    private ImageView headerBackground;
    private FrescoImage avatarImage;
    private TextView nicknameView;
    private TextView locationView;
    private ImageView sexIcon;
    private ImageView liveSignIcon;
    private TextView upMasterMetalView;
    private ImageView upMasterSignIcon;
    private TextView followCountView;
    private TextView fansCountView;

    private CustomDrawableTextView switchFollowButton;

    // 滚动变化的参数
    private int headerHeight;
    /**
     * Header width and height are measured in the Runnable posted from onResume, and stay 0 until
     * that first measurement runs.
     */
    private int headerWidth;
    /**
     * Inverse of half the header height, so alpha reaches 1 after scrolling half the header.
     * Example: a 400 px header gives 1/200 = 0.005.
     */
    private float scrollRatio;

    private int uid;
    private int fromUid;
    /**
     * True when the page's uid string equals the logged-in user's stored uid.
     */
    public boolean isSelf;
    /**
     * Chosen once in onCreate: the edit icon for your own page, the more icon otherwise. It is
     * re-tinted on every scroll.
     */
    private int rightIconResId;
    private boolean isFollowing;

    /**
     * Stays 0 until a valid roomInfo arrives. openLiveRoomPage uses it with roomStyle, whose
     * default is 1.
     */
    public int roomId;
    public int roomStyle = 1;

    /**
     * Up-master figures from the last load, passed to UpMasterDialog. They are 0 before any
     * response.
     */
    private int upMasterLevel;
    private int upMasterExp;
    private int upMasterLevelTotalExp;

    private UserHomeProfileFragment profileFragment;
    /**
     * Backing list for the pager adapter, which holds only the profile fragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The raw uid string, kept for onSaveInstanceState and as the analytics parameter.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#241e23"));
        setContentView(R.layout.activity_user_home_page);

        // The profile fragment is reused from the fragment manager after recreation, or created on a fresh start.
        if (savedInstanceState != null) {
            // After recreation, FragmentPagerAdapter reattaches its existing fragment instead of
            // calling getItem. Reusing that instance makes sure the visible fragment is the one
            // that gets the uid and the scroll listener.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof UserHomeProfileFragment) profileFragment = (UserHomeProfileFragment) f;
            }
        }
        if (profileFragment == null) {
            profileFragment = new UserHomeProfileFragment();
        }
        fragments.add(profileFragment);

        userId = getIntent().getStringExtra(EXTRA_UID);
        // Falls back to the saved uid when the intent has none.
        if (TextUtils.isEmpty(userId) && savedInstanceState != null) {
            userId = savedInstanceState.getString(EXTRA_UID);
        }

        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this, "联系人数据异常，请刷新列表", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try{
            // A non-numeric uid such as "abc" throws NumberFormatException and finishes the
            // activity without a toast. The fragment gets its uid before initView attaches its
            // listener.
            uid = Integer.parseInt(userId);
            profileFragment.setUid(uid);
        }catch (Exception e){
            e.printStackTrace();
            finish();
            return;
        }
        fromUid = getIntent().getIntExtra(EXTRA_FUID, 0);
        isSelf = userId.equals(AppPrefs.getInstance().getUserUid());
        rightIconResId = isSelf ? R.drawable.bg_home_page_edit : R.drawable.ic_home_page_more;

        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_UID, userId);
    }

    private void initView() {
        backIcon = findViewById(R.id.iv_back);
        rightIcon = findViewById(R.id.iv_right);
        titleView = findViewById(R.id.tv_title);
        navBackground = findViewById(R.id.view_nav_background);
        homePageHeader = findViewById(R.id.home_page_header);
        headerBackground = findViewById(R.id.header_background);
        avatarImage = findViewById(R.id.sdv_avatar);
        nicknameView = findViewById(R.id.tv_user_nickname);
        locationView = findViewById(R.id.tv_location);
        sexIcon = findViewById(R.id.iv_sex);
        liveSignIcon = findViewById(R.id.tv_live_sign);
        upMasterMetalView = findViewById(R.id.tv_upmaster_metal);
        upMasterSignIcon = findViewById(R.id.tv_upmaster_sign);
        View followCountItem = findViewById(R.id.item_follow_count);
        followCountView = findViewById(R.id.tv_follow_count);
        View fansCountItem = findViewById(R.id.item_fans_count);
        fansCountView = findViewById(R.id.tv_fans_count);
        View bottomBar = findViewById(R.id.bottom_bar);
        switchFollowButton = findViewById(R.id.tv_switch_follow);

        // The follow/chat bar only applies to other users' pages.
        bottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);

        ViewPager viewPager = findViewById(R.id.vp_user_home_page);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // There is only one page, so position 0 is the profile fragment.
        viewPager.setCurrentItem(0);

        followCountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHomePageActivity.this, UserFollowActivity.class);
                // These screens receive the int uid under the literal key "uid", unlike the String
                // extra this activity reads.
                intent.putExtra("uid", uid);
                intent.putExtra("fuid", fromUid);
                startActivity(intent);
                trackEvent("android_video_click_count_author_host_follow");
            }
        });
        fansCountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHomePageActivity.this, UserFansActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("fuid", fromUid);
                startActivity(intent);
                trackEvent("android_video_click_count_author_host_fans");
            }
        });
        liveSignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLiveRoomPage();
                trackEvent("android_video_click_count_author_live");
            }
        });
        upMasterMetalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever the last profile load stored, which is zeros if it has not
                // finished yet.
                UpMasterDialog.newInstance(isSelf, upMasterLevel, upMasterExp, upMasterLevelTotalExp)
                        .show(getSupportFragmentManager(), "UpMasterDialog");
            }
        });
        upMasterSignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserHomePageActivity.this, UpMasterCertificationActivity.class);
                startActivity(intent);
            }
        });

        // The fragment reports its vertical offset t, which drives the header and navigation bar
        // transitions.
        profileFragment.setScrollListener(new UserHomeProfileFragment.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                updateHeaderLayout(t);
            }
        });

        rightIcon.setImageResource(rightIconResId);
    }

    /**
     * 打开直播页或房间页
     */
    private void openLiveRoomPage() {
        // Opens the room that the last valid roomInfo recorded. The live icon is only made visible
        // once such a roomInfo has set roomId.
        LiveRoomOpenHelper
                .operatorForRoomId(this, roomId)
                .setRoomStyle(roomStyle)
                .open();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so data changed in screens opened from here
        // shows up on return.
        loadUserInfo();
        // Posting defers the measurement until after layout, when getHeight returns the real size.
        // The fragment gets the same height as a placeholder, so its content starts below the
        // header.
        homePageHeader.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = homePageHeader.getHeight();
                headerWidth = homePageHeader.getWidth();
                // headerHeight / 2 is integer division before the float multiply. For example, 401
                // px gives 200 and a ratio of 0.005.
                scrollRatio = 1 / (headerHeight / 2 * 1F);
                profileFragment.setPlaceholderHeight(headerHeight);
            }
        });
        if (isSelf) {
            // For your own page the avatar comes from local prefs, which is why onSuccess skips
            // the avatar when isSelf is true.
            refreshSelfAvatar();
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Your own page opens the editor for a result; other users' pages get the report sheet.
     */
    public void onRightClick(View v) {
        if (isSelf) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            startActivityForResult(intent, REQUEST_CODE_EDIT_INFO);
        } else {
            showMoreDialog();
        }
    }

    private void refreshSelfAvatar() {
        // A logged-out user sees the bundled default icon, addressed as a res: URI whose path is
        // the resource id.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            Uri quri =new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.zq_my_usericon))
                    .build();
            avatarImage.setImageURI(quri);
            return;
        }

        // The "-big" suffix is appended in the same way as for avatars from the server response.
        String userAvatar = AppPrefs.getInstance().getString("user_avatar") + "-big";
        avatarImage.setImageURI(userAvatar);
        profileFragment.setAvatar(userAvatar);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);

        HttpClient.fetchWithParams(ApiUrls.profilePageUrl(), params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String desc) {
                Toast.makeText(UserHomePageActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int error) {
                Toast.makeText(UserHomePageActivity.this, "网络异常(" + error + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject ret, String desc) throws JSONException {
                // Your own avatar is set by refreshSelfAvatar instead.
                if (!isSelf) {
                    avatarImage.setImageURI(ret.optString("avatar") + "-big");
                    profileFragment.setAvatar(ret.optString("avatar") + "-big");
                }

                nicknameView.setText(ret.optString("nickname"));
                titleView.setText(ret.optString("nickname"));

                String location = ret.optString("loc");
                // INVISIBLE rather than GONE keeps the location's space in the header layout.
                if (TextUtils.isEmpty(location)) {
                    locationView.setVisibility(View.INVISIBLE);
                } else {
                    locationView.setVisibility(View.VISIBLE);
                    locationView.setText(location);
                }

                int gender = ret.optInt("gender");
                // Only gender 1 shows the female icon; any other value, including a missing field
                // read as 0, shows male.
                sexIcon.setImageResource(gender == 1 ? R.drawable.list_gender_female_icon : R.drawable.list_gender_male_icon);

                // Only an isFollow of exactly 1 counts as following.
                isFollowing = ret.optInt("isFollow") == 1;

                if (!isSelf) {
                    setFollowButton(isFollowing);
                }
                // 直播信息
                JSONObject roomInfo = ret.optJSONObject("roomInfo");
                if (roomInfo != null) {
                    String roomUrl = roomInfo.optString("url");
                    // The room is used only when its id is all digits and the url is neither empty
                    // nor the text "null". Otherwise the live icon is left as it was.
                    if (!TextUtils.isDigitsOnly(roomInfo.optString("id"))
                            || TextUtils.isEmpty(roomUrl)
                            || roomUrl.equals("null")) {
                    } else {
                        int live = roomInfo.optInt("live");
                        // live == 1 shows the live badge; any other value shows the room badge.
                        liveSignIcon.setImageResource(live == 1 ? R.drawable.bg_live : R.drawable.bg_room);
                        liveSignIcon.setVisibility(View.VISIBLE);
                        roomId = roomInfo.optInt("id");
                        roomStyle = roomInfo.optInt("style", 1);
                    }
                }
                // 头衔认证内容
                JSONObject upMasterObject = ret.optJSONObject("upmaster");
                if (upMasterObject != null) {
                    // An empty upmaster object means the user is not an up-master. The level and
                    // experience fields are still read, and default to 0.
                    boolean hasUpMaster = upMasterObject.length() > 0;
                    upMasterLevel = upMasterObject.optInt("level", 0);
                    upMasterExp = upMasterObject.optInt("exp", 0);
                    upMasterLevelTotalExp = upMasterObject.optInt("levelTotalExp", 0);
                    if (hasUpMaster) {
                        // 展示主播ICON
                        upMasterMetalView.setVisibility(View.VISIBLE);
                        if (isSelf) {
                            upMasterMetalView.setBackgroundResource(R.drawable.ic_upmaster_metal_mine);
                            // Only your own page prints the level, e.g. level 3 becomes "V3".
                            // Other users get just the badge background.
                            upMasterMetalView.setText(String.format(Locale.getDefault(), "V%d", upMasterLevel));
                        } else {
                            upMasterMetalView.setBackgroundResource(R.drawable.ic_upmaster_metal);
                        }
                    } else {
                        // 如果不是主播，展示去认证ICON
                        if (isSelf) {
                            upMasterSignIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 数据
                int followCount = ret.optInt("followCnt");
                // Negative counts are shown as 0.
                if (followCount < 0) followCount = 0;
                followCountView.setText(String.valueOf(followCount));
                int fansCount = ret.optInt("fansCnt");
                if (fansCount < 0) fansCount = 0;
                fansCountView.setText(String.valueOf(fansCount));

                // The fragment receives the whole response and picks out its own fields.
                profileFragment.bindProfileData(ret);
            }
        });
    }

    private void setFollowButton(boolean following) {
        // 关注按钮
        switchFollowButton.setText(following ? "已关注" : "关注");
        // The followed state drops the left drawable and switches to the auxiliary text colour.
        switchFollowButton.setDrawableLeft(following ? null : ContextCompat.getDrawable(this, R.drawable.bg_home_page_follow));
        switchFollowButton.setTextColor(ContextCompat.getColor(this, following ?
                R.color.lv_E_content_color_auxiliary : R.color.lv_A_main_color));
        // Forces a redraw after the compound drawable changes.
        switchFollowButton.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning result. If the stored token is no longer valid, the page closes.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            finish();
        }
    }

    /**
     * 根据滚动位置调整头部布局和导航栏透明度
     */
    private void updateHeaderLayout(int y) {
        // Positive offsets slide the header up by the same amount and restore the background to
        // its measured size.
        if (y > 0) {
            // 向上滑动，头部背景复原，头部上移
            RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) headerBackground.getLayoutParams();
            backgroundParams.width = headerWidth;
            backgroundParams.height = headerHeight;
            headerBackground.setLayoutParams(backgroundParams);

            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) homePageHeader.getLayoutParams();
            // Example: scrolling 120 px sets topMargin to -120, so the header moves up 120 px with
            // the content.
            headerParams.topMargin = -y;
            homePageHeader.setLayoutParams(headerParams);
        } else if (y < 0) {
            // 向下滑动，放大头部背景
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) homePageHeader.getLayoutParams();
            headerParams.topMargin = 0;
            homePageHeader.setLayoutParams(headerParams);

            // Negative offsets (overscroll pulling down) scale the background up. Example: height
            // 400 and y = -100 give (400 + 100) / 400 = 1.25, so width and height both grow by
            // 25%.
            float layoutRatio = (headerHeight - y) * 1F / headerHeight;

            RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) headerBackground.getLayoutParams();
            backgroundParams.width = (int) (headerWidth * layoutRatio);
            backgroundParams.height = (int) (headerHeight * layoutRatio);
            headerBackground.setLayoutParams(backgroundParams);

            // Re-lays out the header so the enlarged background is measured again inside it.
            homePageHeader.requestLayout();
        } else {
            // 置为原始状态
            RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) headerBackground.getLayoutParams();
            backgroundParams.width = headerWidth;
            backgroundParams.height = headerHeight;
            headerBackground.setLayoutParams(backgroundParams);

            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) homePageHeader.getLayoutParams();
            headerParams.topMargin = 0;
            homePageHeader.setLayoutParams(headerParams);
        }

        // 改变颜色渐变alpha
        if (scrollRatio == 0) return;
        // Example with ratio 0.005: y = 100 gives alpha 0.5, and y = 300 gives 1.5, clamped to 1.
        // The title appears once the ratio passes 0.8, i.e. past 160 px.
        float ratioLayoutFloat = y * scrollRatio;
        if (ratioLayoutFloat > 1) {
            ratioLayoutFloat = 1;
        }
        navBackground.setAlpha(ratioLayoutFloat);

        titleView.setVisibility(ratioLayoutFloat > 0.8 ? View.VISIBLE : View.GONE);

        // Past the 0.8 point the icons switch from white to the title colour, to stay visible on
        // the opaque bar.
        int iconColorResId = ratioLayoutFloat > 0.8 ? R.color.lv_B_title_color : R.color.white;
        int iconColorValue = ContextCompat.getColor(this, iconColorResId);
        Drawable editDrawable = tintDrawable(rightIconResId, iconColorValue);
        Drawable backDrawable = tintDrawable(R.drawable.ic_home_page_back, iconColorValue);
        rightIcon.setImageDrawable(editDrawable);
        backIcon.setImageDrawable(backDrawable);
    }

    private Drawable tintDrawable(@DrawableRes int res, @ColorInt int color) {
        // mutate() gives this drawable its own state, so tinting it leaves other uses of the same
        // resource untouched. A new drawable is built on each call.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, res).mutate());
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        return drawable;
    }

    /** 举报*/
    private void showMoreDialog(){
        // Bottom sheet with report and cancel. Report shows a confirmation toast, logs an event
        // and closes the sheet.
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(R.layout.dialog_home_page_more);
        TextView reportView = dialog.findViewById(R.id.tv_report);
        TextView cancelView = dialog.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UserHomePageActivity.this, "您已举报该用户", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                trackEvent("android_video_click_count_author_report");
            }
        });
        dialog.show();
    }

    /**
     * 点击取消/关注
     */
    public void onSwitchFollowClick(View v) {
        // Following requires a valid login; otherwise the login screen opens.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(this);
            return;
        }

        // Requests the opposite of the current state. isFollowing itself changes only when the
        // request succeeds.
        toggleFollow(!isFollowing);
        trackEvent("android_video_click_count_author_follow");
    }

    private void toggleFollow(final boolean follow) {
        String url = follow ? ApiUrls.followPageUrl() : ApiUrls.unfollowPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String desc) {
                Toast.makeText(UserHomePageActivity.this, desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int error) {
                Toast.makeText(UserHomePageActivity.this, "网络异常(" + error + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject ret, String desc) throws JSONException {
                // Local state and button change only after the server accepts, so a failure leaves
                // them as they were.
                isFollowing = follow;
                setFollowButton(follow);
            }
        });
    }

    /**
     * 点击发起会话
     */
    public void onChatClick(View v) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            LoginActivity.launch(this);
            return;
        }
        Intent intent = new Intent(this, IMChatActivity.class);
        // The chat screen receives the int uid under the key "ZhanqiUID".
        intent.putExtra("ZhanqiUID", uid);
        startActivity(intent);
        trackEvent("android_video_click_count_author_news");
    }

    private void trackEvent(String event) {
        // Every tracked event carries the page's uid string as its one parameter.
        ZhanqiApplication.getCountData(event, new HashMap<String, String>(1) {{
            put("uid", userId);
        }});
    }
}
