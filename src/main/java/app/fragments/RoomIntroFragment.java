/*
 * Shows a live room's anchor panel: name, avatar, level, union, game, viewer count, follow state,
 * announcement and an expandable business card. Room data is read from the LiveRoomInfo singleton
 * each time a sticky "init" or "change_room" RoomEvent arrives, and that event runs refreshAll,
 * which rebinds every view and reloads the card. The EventBus subscription exists only between
 * onStart and onStop, and onStart follows onCreateView, so handlers always find the views already
 * looked up. The card preview is fetched through AnchorCard with the host activity's room id. It
 * builds the dialog that showBusinessCard opens, whose share button leads to shareBusinessCard.
 */
package app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import app.share.ui.BaseLifecycleFragment;
import app.util3.AnchorCard;
import app.util3.ListViewUtils;
import app.util3.Logger;
import app.ui.dialog.ShareDialog;
import app.live.bean2.RoomEvent;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener for two views only, the follow button and the avatar, both wired at
 * the end of onCreateView.
 */
public class RoomIntroFragment extends BaseLifecycleFragment implements View.OnClickListener {
    /**
     * Set in onAttach when the host is the live activity, or through setLiveActivity.
     * loadBusinessCard reads its roomId, so one of these must run before onCreateView.
     */
    private QupaiLiveActivity liveActivity;
    private Context context;

    private ViewGroup userNameLayout;
    private TextView userNameText;
    private TextView unionNameText;
    private TextView subscribeText;
    private TextView memberCountText;
    private ImageView userLevelIcon;
    private ImageView followButton;
    private View stateFrame;

    /**
     * Null until the first room event, so the click handlers check it before use. The event
     * handlers that bind it replace it with the current singleton.
     */
    private LiveRoomInfo roomInfo;
    private TextView gameNameText;
    private FrescoImage userIcon;
    private RoomVideoFragment videoFragment;

    private View businessCardView;
    /**
     * Null while a preview load is pending or has failed. showBusinessCard relies on this to do
     * nothing in that state.
     */
    private AnchorBusinessCardDialog businessCardDialog;
    private ShareDialog shareCardDialog;

    private LinearLayout baseInfoLayout;
    private LinearLayout extraInfoLayout;
    private ExpandableLayout moreLayout;
    private ImageView expandButton;

    /**
     * Created once per view creation. It keeps the downloaded card image path that
     * shareBusinessCard reuses.
     */
    private AnchorCard businessCardLoader;

    private TextView announceText;
    private TextView announceMoreText;

    private void showGameInfo() {
        // showGameInfo fills the game name and the viewer count, which is formatted by
        // ListViewUtils.formatCount. It then reveals the state frame, so the frame is only shown
        // once room data has been bound.
        int isVideo = roomInfo.videoStatusInt;
        int member = roomInfo.onlineCount;
        String gameName = emptyIfNull(roomInfo.gameName);
        gameNameText.setText(gameName);
        String countStr = ListViewUtils.formatCount(member);
        memberCountText.setText(countStr);
        stateFrame.setVisibility(View.VISIBLE);
    }

    private void updateFollowButton() {
        boolean isFollow = roomInfo.isFollow;
        // setBackgroundResource resets the padding, so keep it and restore it afterwards
        int paddingTop = followButton.getPaddingTop();
        int paddingBottom = followButton.getPaddingBottom();
        int paddingLeft = followButton.getPaddingLeft();
        int paddingRight = followButton.getPaddingRight();

        // The followed and unfollowed drawables are chosen from roomInfo.isFollow, so roomInfo
        // must be set before this runs.
        if (isFollow) {
            followButton.setBackgroundResource(R.drawable.room_chat_followed_bg);
        } else {
            followButton.setBackgroundResource(R.drawable.room_chat_follow_bg);
        }
        followButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // liveActivity is set here only when the host is a QupaiLiveActivity.
        if (context instanceof QupaiLiveActivity) {
            liveActivity = (QupaiLiveActivity) this.context;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The follow button sends a follow request and does not change its own drawable here.
            // Its look changes only when a "follow_state_change" event reaches updateFollowButton.
            case R.id.room_info_subscribe:
                if (roomInfo == null) {
                    showToast("获取房间信息失败，请重新打开直播间");
                    return;
                } else {
                    // Assumes the host activity is a QupaiLiveActivity. The request asks for the
                    // opposite of the current follow state.
                    QupaiLiveActivity activty = (QupaiLiveActivity) getActivity();
                    QupaiLiveActivity.setFollowed(activty, !roomInfo.isFollow);
                    ZhanqiApplication.getCountData("gamelive_subscribe", null);
                }
                break;
            case R.id.room_info_usericon:
                if (roomInfo == null) {
                    showToast("获取房间信息失败，请重新打开直播间");
                } else {
                    // Both ids are stored as strings and parsed with Integer.parseInt, which
                    // throws NumberFormatException if either is not a plain decimal integer.
                    int anchorId = Integer.parseInt(roomInfo.roomID);
                    UserDialog dialog = UserDialog.newInstance(anchorId, true);
                    int id = Integer.parseInt(roomInfo.AnchorID);
                    dialog.showFor(getActivity(), id);
                    dialog.setFollowListener(new UserDialog.FollowListener() {
                        @Override
                        public void onFollowChanged(boolean isFollow) {
                            // Keeps the shared room info in step with the dialog. The posted event
                            // then reaches onLiveRoomEvent, which redraws the follow button, along
                            // with any other subscriber.
                            roomInfo.isFollow = isFollow;
                            EventBus.getDefault().post(new RoomEvent("follow_state_change"));
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes both dialogs when the configuration changes, for example on rotation. The card
        // dialog object itself is kept, so showBusinessCard can open it again afterwards.
        if (shareCardDialog != null) {
            shareCardDialog.dismiss();
        }
        if (businessCardDialog != null) {
            businessCardDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.verbose("主播简介初始化1");
        // The layout root is expected to be a FloatHeadView, which later receives the video
        // fragment's grid and the head view.
        FloatHeadView view = (FloatHeadView) inflater.inflate(R.layout.zqm_room_introduction_fragment, container, false);

        followButton = (ImageView) view.findViewById(R.id.room_info_subscribe);
        userNameLayout = (ViewGroup) view.findViewById(R.id.ll_user_name);
        userNameText = (TextView) view.findViewById(R.id.room_info_username);

        subscribeText = (TextView) view.findViewById(R.id.tv_subscribe);
        memberCountText = (TextView) view.findViewById(R.id.room_info_member);
        gameNameText = (TextView) view.findViewById(R.id.room_info_gamename);
        userIcon = (FrescoImage) view.findViewById(R.id.room_info_usericon);
        userLevelIcon = (ImageView) view.findViewById(R.id.room_info_userlevel);
        stateFrame = view.findViewById(R.id.room_info_state_frame);
        // The video fragment comes from the child fragment manager, and its view must already
        // exist here, because the grid inside it is looked up further down.
        videoFragment = (RoomVideoFragment) getChildFragmentManager().findFragmentById(R.id.room_info_livefragment);

        businessCardView = view.findViewById(R.id.content_anchor_business_card);
        baseInfoLayout = (LinearLayout) businessCardView.findViewById(R.id.ll_base_info);
        extraInfoLayout = (LinearLayout) businessCardView.findViewById(R.id.ll_extra_info);
        moreLayout = (ExpandableLayout) businessCardView.findViewById(R.id.el_more);
        expandButton = (ImageView) businessCardView.findViewById(R.id.iv_expand);
        // The selected state of the arrow doubles as the expanded flag. Tapping toggles between
        // collapse and expand, and the state is reset to collapsed right after.
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    moreLayout.collapse();
                    v.setSelected(false);
                } else {
                    moreLayout.expand();
                    v.setSelected(true);
                }
            }
        });
        expandButton.setSelected(false);

        TextView tvShare = (TextView) businessCardView.findViewById(R.id.tv_share_business_card);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusinessCard();
            }
        });

        businessCardLoader = new AnchorCard();

        announceText = (TextView) view.findViewById(R.id.tv_room_announce);
        announceMoreText = (TextView) view.findViewById(R.id.tv_room_announce_more);
        // The "more" label switches the announcement to multiple lines and hides itself. Tapping
        // the announcement text reverses this, but only when the text really spans more than one
        // line.
        announceMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announceText.setSingleLine(false);
                announceText.requestLayout();
                announceMoreText.setVisibility(View.GONE);
            }
        });
        announceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Layout layout = announceText.getLayout();
                if (layout == null) return;
                int lines = layout.getLineCount();
                Log.d("tvRoomAnnounce", "lines: " + lines);
                if (lines > 1) {
                    announceText.setSingleLine();
                    announceText.requestLayout();
                    announceMoreText.setVisibility(View.VISIBLE);
                }
            }
        });
        unionNameText = (TextView) view.findViewById(R.id.tv_union_name);

        // The card is requested once at view creation, and again on every room change through
        // refreshAll.
        loadBusinessCard();

        Logger.verbose("主播简介初始化2");
        // Gives the header view the video fragment's refreshable grid, taken from the
        // pull-to-refresh wrapper, together with the head view set just below.
        view.setListView((((PullToRefreshGridView) videoFragment.getView().findViewById(R.id.zqm_video_list_gridview)))
                .getRefreshableView());
        view.setHeadView(view.findViewById(R.id.room_info_head));
        followButton.setOnClickListener(this);
        userIcon.setOnClickListener(this);

        return view;
    }

    /**
     * Sticky delivery means the latest room event is handed over as soon as register runs in
     * onStart, so a fragment created after the room loaded still binds it. Events with any other
     * type string are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLiveRoomEvent(RoomEvent roomEvent) {
        switch (roomEvent.type){
            case "change_room":
            case "init":
                onRoomChanged();
                break;
            case "follow_state_change":
                updateFollowButton();
                break;
            case "show_business_card":
                showBusinessCard();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps events away while the fragment is not
        // visible. The sticky event is delivered again on the next start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void promptLogin() {
        // No-op when detached, and the host must be a QupaiLiveActivity.
        if (getActivity() == null) {
            return;
        }
        if (isAdded()) {
            ((QupaiLiveActivity) getActivity()).toLoginActivity();
        }
    }

    private void loadBusinessCard() {
        // Clearing the dialog first stops the previous room's card from opening while the new
        // preview loads.
        businessCardDialog = null;
        businessCardLoader.loadPreview(String.valueOf(liveActivity.roomId), new AnchorCard.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject info) {
                // The callback may arrive after the fragment is detached. In that case nothing is
                // bound and the dialog stays null.
                if (getActivity() == null) {
                    return;
                }
                businessCardView.setVisibility(View.VISIBLE);
                bindExtraInfo(info);
                businessCardDialog = new AnchorBusinessCardDialog(getActivity());
                businessCardDialog.setAnchorData(info);
                businessCardDialog.setShareClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        businessCardDialog.dismiss();
                        shareBusinessCard();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // On a failed load the whole card section is hidden and the dialog remains null,
                // so "show_business_card" events do nothing.
                businessCardView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The order matters only in that each step reads roomInfo, which onRoomChanged sets just
     * before.
     */
    private void refreshAll() {
        updateFollowButton();
        showGameInfo();
        bindAnchorInfo();
        loadBusinessCard();
    }

    private void onRoomChanged() {
        roomInfo = LiveRoomInfo.getInstance();
        refreshAll();
        // After every room change or init, the video fragment is switched to its news tab.
        videoFragment.selectNewsTab();
    }

    private void bindAnchorInfo() {
        String title = emptyIfNull(roomInfo.channelTitle);
        String name = emptyIfNull(roomInfo.nickName);
        String unionName = emptyIfNull(roomInfo.getUnionName());
        String iconUrl = roomInfo.avatarPic;
        int level = roomInfo.anchorLevel;
        userNameText.setText(name);
        userIcon.setImageURI(iconUrl);
        setUserLevelIcon(level, userLevelIcon);
        if (!TextUtils.isEmpty(unionName)) {
            unionNameText.setVisibility(View.VISIBLE);
            unionNameText.setText(unionName);
        } else {
            unionNameText.setVisibility(View.GONE);
        }
        // The widths are read in a posted runnable because they are only known after layout.
        // Example: container 600, union 200 and name 450 give 650 >= 600, so the name is capped at
        // 400 and the union label stays visible. A zero container width means layout has not run,
        // and nothing changes.
        userNameText.post(new Runnable() {
            @Override
            public void run() {
                int layoutWidth = userNameLayout.getWidth();
                int unionWidth = unionNameText.getWidth();
                int nameWidth = userNameText.getWidth();
                if (layoutWidth > 0 && nameWidth + unionWidth >= layoutWidth) {
                    userNameText.setMaxWidth(layoutWidth - unionWidth);
                    userNameLayout.requestLayout();
                }
            }
        });

        // An empty announcement clears what the text view held before.
        if (!TextUtils.isEmpty(roomInfo.roomAnnounce)) {
            announceText.setText(roomInfo.roomAnnounce);
        } else {
            announceText.setText("");
        }
        // The announcement is first forced to one line. The posted check then shows "more" only
        // when the last line was ellipsized, meaning text was cut off, and hides it when there is
        // no layout yet or no lines.
        announceText.setSingleLine(true);
        announceText.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = announceText.getLayout();
                if (layout == null) {
                    announceMoreText.setVisibility(View.GONE);
                    return;
                }
                int lines = layout.getLineCount();
                if (lines <= 0) {
                    announceMoreText.setVisibility(View.GONE);
                    return;
                }
                int last = lines - 1;
                int count = layout.getEllipsisCount(last);
                if (count > 0) {
                    announceMoreText.setVisibility(View.VISIBLE);
                } else {
                    announceMoreText.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showBusinessCard() {
        if (businessCardDialog != null) {
            businessCardDialog.show();
        }
    }

    public void shareBusinessCard() {
        // With a cached image path the share dialog opens at once. Otherwise the image is
        // downloaded behind a progress dialog, and the share dialog opens after the download.
        if (businessCardLoader == null) {
            Toast.makeText(context, "主播名片加载异常", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(businessCardLoader.getLocalPath())) {
            shareCardDialog = new ShareDialog(getActivity());
            shareCardDialog.showShareDialogWithText(businessCardLoader.getLocalPath());
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在生成名片......");
            progressDialog.show();
            businessCardLoader.downloadImage(new AnchorCard.Callback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The progress dialog is dismissed before the activity check, so it is closed
                    // even when the activity has gone away.
                    progressDialog.dismiss();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    shareCardDialog = new ShareDialog(getActivity());
                    shareCardDialog.showShareDialogWithText(businessCardLoader.getLocalPath());
                }

                @Override
                public void onError(int code, String message) {
                    Toast.makeText(context, "生成名片失败, 请重试", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Alternative to onAttach for supplying the host, and it also sets the context that toasts and
     * the level icon lookup use.
     */
    public void setLiveActivity(QupaiLiveActivity activity) {
        liveActivity = activity;
        context = activity;
    }

    private void bindExtraInfo(JSONObject info) {
        // Both sections are cleared first, so rebinding for a new room never stacks rows. With no
        // "extraColumn" array both stay hidden, although "longDesc" is then skipped as well.
        baseInfoLayout.removeAllViews();
        extraInfoLayout.removeAllViews();

        JSONArray array = info.optJSONArray("extraColumn");
        if (array == null) {
            baseInfoLayout.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);
            return;
        }
        baseInfoLayout.setVisibility(View.VISIBLE);
        extraInfoLayout.setVisibility(View.VISIBLE);

        // widest title decides the common title column width
        int maxWidth = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject column = array.optJSONObject(i);
            if (column == null) continue;
            String name = column.optString("title");
            if (name == null) continue;
            // The width is estimated as character count times dip2px(14), not measured. If
            // dip2px(14) returns 28, a 4-character title gives 112, and the widest such value
            // becomes the minimum width of every title.
            int nameWidth = name.length() * ZhanqiApplication.dip2px(14);
            if (nameWidth > maxWidth) {
                maxWidth = nameWidth;
            }
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject column = array.optJSONObject(i);
            if (column == null) continue;
            String name = column.optString("title");
            JSONArray items = column.optJSONArray("item");
            if (items == null) continue;
            StringBuilder stringBuilder = new StringBuilder();
            // Item values are joined with newlines. A null entry still adds its separator, so
            // items [A, null, B] give "A\n\nB". Columns whose joined text is blank after trimming
            // are skipped and do not count toward the first three.
            for (int j = 0; j < items.length(); j++) {
                if (j > 0) stringBuilder.append("\n");
                JSONObject item = items.optJSONObject(j);
                if (item == null) continue;
                stringBuilder.append(item.optString("value"));
            }
            if (stringBuilder.toString().trim().length() == 0) continue;
            // first three entries are always shown, the rest go into the expandable part
            if (baseInfoLayout.getChildCount() < 3) {
                addInfoItem(baseInfoLayout, name, stringBuilder.toString(), maxWidth);
            } else {
                addInfoItem(extraInfoLayout, name, stringBuilder.toString(), maxWidth);
            }
        }

        // The long description always goes into the expandable part, under a fixed title, after
        // every column.
        String desc = info.optString("longDesc");
        if (!TextUtils.isEmpty(desc)) {
            addInfoItem(extraInfoLayout, "简介", desc, maxWidth);
        }

        // The arrow and the expandable area are shown only when something ended up in the extra
        // section.
        if (extraInfoLayout.getChildCount() > 0) {
            expandButton.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            expandButton.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when detached. The row is inflated without attaching and then added, so it gets
     * the parent's layout params. The minimum title width is applied only when positive, so titles
     * keep their natural width when no column had a title.
     */
    private void addInfoItem(ViewGroup layout, String title, String content, int minWidth) {
        if (getActivity() == null) {
            return;
        }
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_card, layout, false);
        final TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
        if (minWidth > 0) {
            tvTitle.setMinWidth(minWidth);
        }
        final TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
        ((LinearLayout.LayoutParams) tvContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(10);
        tvContent.setTextColor(ContextCompat.getColor(getActivity(), com.zhihu.matisse.R.color.lv_B_title_color));
        tvTitle.setText(title);
        tvContent.setText(content);
        layout.addView(item);
    }

    public void setUserLevelIcon(int l, ImageView img) {
        // The drawable name is the fixed prefix followed by the level, so level 5 looks up the
        // name ending in "_5" in the fixed package. If no such drawable exists, getIdentifier
        // returns 0, which clears the background.
        int resId = context.getResources().getIdentifier("zq_video_square_user_level_" + l, "drawable", "com.teltaria.zhanqiAndroid");
        img.setBackgroundResource(resId);
    }

    /**
     * Keeps null room fields from reaching setText and isEmpty checks as null, so they show as
     * empty text instead.
     */
    private String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

}
