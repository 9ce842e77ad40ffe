/*
 * Fills the anchor introduction panel of a live room: name, avatar, level icon, union,
 * announcement, game, online count and follow button, all read from the shared LiveRoomInfo
 * instance. That data is applied when a sticky "init" or "change_room" RoomEvent arrives, which
 * the EventBus delivers while the fragment is registered between onStart and onStop. The anchor
 * business card is loaded through AnchorCardLoader. Its result fills inline info rows and builds a
 * card dialog, and sharing either reuses the card image already saved locally or downloads it
 * under a progress dialog before opening ShareDialog. loadBusinessCard reads liveActivity.roomId,
 * so the host must be a QupaiLiveActivity or setLiveActivity must run before onCreateView.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.FloatHeadView;
import com.teltaria.zhanqiAndroid.Fragment.RoomVideoFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import app.core.AnchorCardLoader;
import app.core.AppLog;
import app.util3.ListViewUtils;
import app.dialog.ShareDialog;
import app.base.fragment.BaseFragment;
import app.live.bean2.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RoomIntroFragment extends BaseFragment implements OnClickListener {

    private ImageView followButton, expandButton, levelIcon;
    private TextView userNameText, subscribeText, memberCountText, gameNameText, unionNameText;
    private TextView nameText;
    private TextView announceText, announceMoreText;
    private View stateFrame, businessCardView;
    private LinearLayout baseInfoLayout, extraInfoLayout;
    private ExpandableLayout moreLayout;
    private FrescoImage avatarImage;
    /**
     * Null until the first room event runs loadRoom; the click handlers check for this before
     * using it.
     */
    private LiveRoomInfo roomInfo;
    private QupaiLiveActivity liveActivity;
    private RoomVideoFragment videoFragment;
    private ViewGroup nameLayout;
    private Context context;
    /**
     * Null until the current card load succeeds, so showCardDialog does nothing during loading or
     * after a failed load.
     */
    private AnchorBusinessCardDialog cardDialog;
    private ShareDialog shareDialog;
    /**
     * Created in onCreateView; besides loading card data it holds the local card image path that
     * sharing uses.
     */
    public AnchorCardLoader cardLoader;

    /**
     * liveActivity is set only when the host is a QupaiLiveActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof QupaiLiveActivity) {
            liveActivity = (QupaiLiveActivity) context;
        }
    }

    /**
     * Inflates one title/content row and appends it to container; a positive minWidth gives every
     * title the same width so the contents line up.
     */
    private void addCardRow(ViewGroup container, String key, String value, int minWidth) {
        if (getActivity() == null)
            return;
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_card, container, false);
        TextView tvTitle = (TextView) row.findViewById(R.id.tv_title);
        if (minWidth > 0)
            tvTitle.setMinWidth(minWidth);
        TextView tvContent = (TextView) row.findViewById(R.id.tv_content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        // The content is shifted 10dp, converted to pixels, to the right of the title.
        lp.leftMargin = ZhanqiApplication.dip2px(10);
        tvContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.lv_B_title_color));
        tvTitle.setText(key);
        tvContent.setText(value);
        container.addView(row);
    }

    private void redirectToLogin() {
        if (getActivity() == null)
            return;
        // Needs a QupaiLiveActivity host, or the cast throws.
        if (isAdded())
            ((QupaiLiveActivity) getActivity()).toLoginActivity();
    }

    /**
     * Two passes over extraColumn: the first estimates the widest title as character count times
     * 14dp in pixels, the second builds the rows, so every row gets that common title width.
     * Example: titles of 2 and 4 characters give a minimum width of 4 * dip2px(14).
     */
    private void fillBusinessCard(JSONObject data) {
        baseInfoLayout.removeAllViews();
        extraInfoLayout.removeAllViews();
        // Null when the key is missing or not an array; both rows areas are hidden then.
        JSONArray extraInfoArray = data.optJSONArray("extraColumn");

        // 如果获取详细信息失败 隐藏详情部分
        if (extraInfoArray == null) {
            baseInfoLayout.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
            return;
        }
        baseInfoLayout.setVisibility(View.VISIBLE);
        extraInfoLayout.setVisibility(View.VISIBLE);

        int maxTitleLenth = 0;

        for (int i = 0; i < extraInfoArray.length(); ++i) {
            JSONObject infoGroup = extraInfoArray.optJSONObject(i);
            if (null == infoGroup)
                continue;
            String groupTitle = infoGroup.optString("title");
            if (groupTitle == null)
                continue;
            int titleLength = groupTitle.length() * ZhanqiApplication.dip2px(14);
            if (titleLength > maxTitleLenth) {
                maxTitleLenth = titleLength;
            }
        }

        for (int i = 0; i < extraInfoArray.length(); ++i) {
            JSONObject infoGroup = extraInfoArray.optJSONObject(i);
            if (null == infoGroup)
                continue;
            String groupTitle = infoGroup.optString("title");
            JSONArray infoGroupArray = infoGroup.optJSONArray("item");
            if (infoGroupArray == null)
                continue;
            // Item values of a group are joined with newlines, and groups whose joined text is
            // only whitespace are skipped.
            StringBuilder groupValue = new StringBuilder();
            for (int j = 0; j < infoGroupArray.length(); ++j) {
                if (j > 0)
                    groupValue.append("\n");
                JSONObject infoItem = infoGroupArray.optJSONObject(j);
                if (null == infoItem)
                    continue;
                String infoValue = infoItem.optString("value");
                groupValue.append(infoValue);
            }
            if (groupValue.toString().trim().length() == 0)
                continue;
            // The first three non-empty groups go to the always visible base area; later ones go
            // to the collapsible extra area.
            if (baseInfoLayout.getChildCount() < 3) {
                addCardRow(baseInfoLayout, groupTitle, groupValue.toString(), maxTitleLenth);
            } else {
                addCardRow(extraInfoLayout, groupTitle, groupValue.toString(), maxTitleLenth);
            }
        }

        // A non-empty longDesc becomes one more extra row under a fixed title.
        String desc = data.optString("longDesc");
        if (!TextUtils.isEmpty(desc))
            addCardRow(extraInfoLayout, "\u7b80\u4ecb", desc, maxTitleLenth);

        // 如果没有其他信息 隐藏档案区
        if (extraInfoLayout.getChildCount() > 0) {
            expandButton.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            expandButton.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    private void loadBusinessCard() {
        // Cleared first so the dialog built for an earlier room cannot be shown while the new card
        // loads.
        cardDialog = null;
        cardLoader.loadAnchorCard(String.valueOf(liveActivity.roomId), new AnchorCardLoader.Callback2<JSONObject>() {
            @Override
            public void onError(int errCode, String errMsg) {
                businessCardView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The callback can arrive after the fragment has left its activity; the views and
                // dialog are then left untouched.
                if (getActivity() == null)
                    return;
                businessCardView.setVisibility(View.VISIBLE);

                fillBusinessCard(data);

                cardDialog = new AnchorBusinessCardDialog(getActivity());
                cardDialog.setAnchorData(data);
                // The share button closes the card dialog before starting the share.
                cardDialog.setShareClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cardDialog.dismiss();
                        shareBusinessCard();
                    }
                });
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both dialogs are closed on a configuration change.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (cardDialog != null) {
            cardDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.verbose("主播简介初始化1");
        View parentView = inflater.inflate(R.layout.zqm_room_introduction_fragment,
                container, false);
        // The layout's root must be a FloatHeadView, or this cast throws.
        FloatHeadView floatHeadView = (FloatHeadView) parentView;
        followButton = (ImageView) parentView.findViewById(R.id.room_info_subscribe);
        nameLayout = (ViewGroup) parentView.findViewById(R.id.ll_user_name);
        userNameText = (TextView) parentView.findViewById(R.id.room_info_username);
        subscribeText = (TextView) parentView.findViewById(R.id.tv_subscribe);
        memberCountText = (TextView) parentView.findViewById(R.id.room_info_member);

        gameNameText = (TextView) parentView.findViewById(R.id.room_info_gamename);
        avatarImage = (FrescoImage) parentView.findViewById(R.id.room_info_usericon);
        levelIcon = (ImageView) parentView.findViewById(R.id.room_info_userlevel); //等级
        stateFrame = parentView.findViewById(R.id.room_info_state_frame);
        // The video list fragment is a child declared in the layout; its view must already exist
        // for the FloatHeadView setup below.
        videoFragment = (RoomVideoFragment) getChildFragmentManager().findFragmentById(R.id.room_info_livefragment);
        businessCardView = parentView.findViewById(R.id.content_anchor_business_card);
        baseInfoLayout = (LinearLayout) businessCardView.findViewById(R.id.ll_base_info);
        extraInfoLayout = (LinearLayout) businessCardView.findViewById(R.id.ll_extra_info);
        moreLayout = (ExpandableLayout) businessCardView.findViewById(R.id.el_more);
        expandButton = (ImageView) businessCardView.findViewById(R.id.iv_expand);
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's selected state records whether the extra area is expanded; each
                // click flips both.
                if (view.isSelected()) {
                    moreLayout.collapse();
                    view.setSelected(false);
                } else {
                    moreLayout.expand();
                    view.setSelected(true);
                }
            }
        });
        expandButton.setSelected(false);
        ((TextView) businessCardView.findViewById(R.id.tv_share_business_card)).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCardDialog();
                    }
                });
        cardLoader = new AnchorCardLoader();


        announceText = (TextView) parentView.findViewById(R.id.tv_room_announce);
        announceMoreText = (TextView) parentView.findViewById(R.id.tv_room_announce_more);
        // Lets the announcement wrap to several lines and hides this link.
        announceMoreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                announceText.setSingleLine(false);
                announceText.requestLayout();
                announceMoreText.setVisibility(View.GONE);
            }
        });
        announceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is null before the text has been laid out, in which case the tap is
                // ignored.
                Layout layout = announceText.getLayout();
                if (layout == null)
                    return;
                int lines = layout.getLineCount();
                Log.d("tvRoomAnnounce", "lines: " + lines);
                // Tapping a multi-line announcement folds it back to one line and shows the link
                // again.
                if (lines > 1) {
                    announceText.setSingleLine();
                    announceText.requestLayout();
                    announceMoreText.setVisibility(View.VISIBLE);
                }
            }
        });
        unionNameText = (TextView) parentView.findViewById(R.id.tv_union_name);

        // The card is loaded here and again on each room load through refreshAll.
        loadBusinessCard();
        AppLog.verbose("主播简介初始化2");
        // The video fragment's grid is given to FloatHeadView as its list, together with the
        // header view.
        floatHeadView.setListView(((PullToRefreshGridView) videoFragment.getView()
                .findViewById(R.id.zqm_video_list_gridview)).getRefreshableView());
        floatHeadView.setHeadView(parentView.findViewById(R.id.room_info_head));
        followButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        return parentView;
    }

    /**
     * Needs roomInfo to be set, so it is only reached through loadRoom.
     */
    private void refreshAll() {
        updateFollowState();
        updateRoomStats();
        updateRoomTitles();
        loadBusinessCard();
    }

    private void loadRoom() {
        // The shared room info is read again on each event, so a room change shows the new room's
        // data.
        roomInfo = LiveRoomInfo.getInstance();
        refreshAll();
        videoFragment.selectNewsTab();
    }

    private void updateRoomTitles() {
        String roomTitle = orEmpty(roomInfo.channelTitle);
        String userName = orEmpty(roomInfo.nickName);
        String unionName = orEmpty(roomInfo.getUnionName());
        String userAvatar = roomInfo.avatarPic;
        int userLevel = roomInfo.anchorLevel;
        userNameText.setText(userName);
        avatarImage.setImageURI(userAvatar);
        setUserLevelIcon(userLevel, levelIcon);
        if (!TextUtils.isEmpty(unionName)) {
            unionNameText.setVisibility(View.VISIBLE);
            unionNameText.setText(unionName);
        } else {
            unionNameText.setVisibility(View.GONE);
        }
        // Posted so it runs after layout, when the widths are measured. Example: parent 300, union
        // 100 and name 250 give 350 >= 300, so the name is capped at 200 pixels and the union name
        // stays visible.
        userNameText.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = nameLayout.getWidth();
                int unionNameWidth = unionNameText.getWidth();
                int nameWidth = userNameText.getWidth();
                if (parentWidth > 0 && nameWidth + unionNameWidth >= parentWidth) {
                    userNameText.setMaxWidth(parentWidth - unionNameWidth);
                    nameLayout.requestLayout();
                }
            }
        });
        if (!TextUtils.isEmpty(roomInfo.roomAnnounce))
            announceText.setText(roomInfo.roomAnnounce);
        else
            announceText.setText("");
        // The announcement is reset to one line on each room load; the posted check then shows the
        // link only if that line was cut off with an ellipsis.
        announceText.setSingleLine(true);
        announceText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout =  announceText.getLayout();
                // No layout yet means truncation cannot be measured, so the link stays hidden.
                if (layout == null) {
                    announceMoreText.setVisibility(View.GONE);
                    return;
                }
                int lines = layout.getLineCount();
                if (lines <= 0) {
                    announceMoreText.setVisibility(View.GONE);
                    return;
                }
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    announceMoreText.setVisibility(View.VISIBLE);
                } else {
                    announceMoreText.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateRoomStats() {
        int roomStatus = roomInfo.videoStatusInt;
        int memberCount = roomInfo.onlineCount;
        String gameName = orEmpty(roomInfo.gameName);

        gameNameText.setText(gameName);
        memberCountText.setText(ListViewUtils.formatCount(memberCount));
        stateFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Setting a background can replace the view's padding with the drawable's, so the padding is
     * saved before and put back after.
     */
    private void updateFollowState() {
        boolean isFollow = roomInfo.isFollow;
        int paddingTop = followButton.getPaddingTop();
        int paddingBottom = followButton.getPaddingBottom();
        int paddingLeft = followButton.getPaddingLeft();
        int paddingRight = followButton.getPaddingRight();
        if (isFollow)
            followButton.setBackgroundResource(R.drawable.room_chat_followed_bg);
        else
            followButton.setBackgroundResource(R.drawable.room_chat_follow_bg);
        followButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setUserLevelIcon(int number, ImageView levelIcon) {

        // The drawable is looked up by name with the level number appended; when no such drawable
        // exists getIdentifier returns 0, and setting resource 0 removes the background.
        levelIcon.setBackgroundResource(context.getResources().getIdentifier("zq_video_square_user_level_" + number, "drawable",
                "com.teltaria.zhanqiAndroid"));
    }

    /**
     * For hosts where onAttach did not see a QupaiLiveActivity. This also replaces the context.
     */
    public void setLiveActivity(QupaiLiveActivity liveActivty) {
        liveActivity = liveActivty;
        context = liveActivty;
    }

    /**
     * 监听Activity传进来的事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveRoomEvent(RoomEvent action) {
        switch (action.type) {
            case "change_room":
            case "init":
                loadRoom();
                break;
            case "follow_state_change":
                updateFollowState();
                break;
            case "show_business_card":
                // Shows the card only if it has loaded.
                showCardDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStart and onStop, so events posted while stopped reach
        // this fragment only as the last sticky one when it starts again.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //关注
            case R.id.room_info_subscribe: {
                if (roomInfo == null) {
                    showToast("获取房间信息失败，请重新打开直播间");
                    return;
                }
                // The activity follows or unfollows by the current state of the shared room info.
                ((QupaiLiveActivity) getActivity()).toggleFollow();
                // The follow click is counted under this event key.
                ZhanqiApplication.getCountData("gamelive_subscribe", null);
                break;
            }

            case R.id.room_info_usericon:
                if (null == roomInfo) {
                    showToast("获取房间信息失败，请重新打开直播间");
                    return;
                }
                // Room and anchor ids are stored as strings and parsed here; a non-numeric value
                // throws NumberFormatException.
                UserDialog userDialog = UserDialog.newInstance(Integer.parseInt(roomInfo.roomID), true);
                userDialog.showFor(getActivity(), Integer.parseInt(roomInfo.AnchorID));
                userDialog.setFollowListener(new UserDialog.FollowListener() {
                    @Override
                    public void onFollowChanged(boolean isFollow) {
                        // The shared room info is updated, and the posted event reaches
                        // onLiveRoomEvent here and any other subscriber, which redraws the follow
                        // button.
                        roomInfo.isFollow = isFollow;
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RoomEvent("follow_state_change"));
                    }
                });
                break;

        }
    }

    private String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public void showCardDialog() {
        if (cardDialog != null)
            cardDialog.show();
    }

    public void shareBusinessCard() {
        // cardLoader is created in onCreateView, so this is reached only when sharing is called
        // before the view exists.
        if (cardLoader == null) {
            Toast.makeText(context, "主播名片加载异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // An image already saved locally is shared at once, without downloading again.
        if (!TextUtils.isEmpty(cardLoader.getLocalImagePath())) {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.showImageShare(cardLoader.getLocalImagePath());
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在生成名片......");
        progressDialog.show();
        cardLoader.downloadCardImage(new AnchorCardLoader.Callback2<Void>() {
            @Override
            public void onError(int errCode, String errMsg) {
                Toast.makeText(context, "生成名片失败, 请重试", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(Void data) {
                progressDialog.dismiss();
                // The progress dialog is closed first, then the share is dropped if the activity
                // has gone or is finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                shareDialog = new ShareDialog(getActivity());
                shareDialog.showImageShare(cardLoader.getLocalImagePath());
            }
        });
    }
}
