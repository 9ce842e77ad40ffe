/*
 * Shows the anchor panel of a live room: name, avatar, level, union, game, online count,
 * announcement, follow button and a business card built from JSON that AnchorBusinessCardHelper
 * fetches. onCreateView binds the views and starts a card fetch, while the room data arrives later
 * through EventBus. onLiveRoomEvent copies the LiveRoomInfo singleton into data and redraws every
 * section through updateInfo. The fragment is registered with EventBus only between onStart and
 * onStop, and because the subscription is sticky, a sticky EventMessage posted earlier is
 * delivered on registration. The card dialog exists only after a successful fetch, and sharing it
 * reuses a cached image path or downloads one first.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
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

import app.base.fragment.BaseFragment;
import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.FloatHeadView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.event.EventMessage;
import com.teltaria.zhanqiAndroid.common.AnchorBusinessCardHelper;
import com.teltaria.zhanqiAndroid.common.Analytics;
import com.teltaria.zhanqiAndroid.common.CountFormatter;
import com.teltaria.zhanqiAndroid.dialog.AnchorBusinessCardDialog;
import com.teltaria.zhanqiAndroid.dialog.ShareDialog;
import com.teltaria.zhanqiAndroid.dialog.UserDialog;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the follow button and the avatar; every other clickable view gets
 * its own anonymous listener in onCreateView.
 */
public class RoomIntroductionFragment extends BaseFragment implements View.OnClickListener {
    private RoomVideoFragment videoFragment;
    private ImageView subscribeView;
    private QupaiLiveActivity mActivity;
    private FrescoImage usericonView;
    private ImageView levelView;
    private TextView userNameView;
    private TextView memberView;
    private TextView gameNameView;
    private TextView tvUnionName;
    private ViewGroup llUserName;

    private LinearLayout llBaseInfo;
    private LinearLayout llExtraInfo;
    private ExpandableLayout elMore;
    private View anchorBusinessCardView;
    private ImageView ivExpand;
    private AnchorBusinessCardDialog anchorBusinessCardDialog;
    private TextView tvRoomAnnounce;
    private TextView tvRoomAnnounceMore;
    /**
     * Created in onCreateView, so it is null before that; showBusinessCardShareDialog is public
     * and checks for that case.
     */
    public AnchorBusinessCardHelper mCardHelper;
    private TextView mTvSubscribe;
    /**
     * Room snapshot taken from LiveRoomInfo.getInstance() on an init or change_room event, and
     * null until then. The click handlers check it, but the update methods dereference it
     * directly, so they may run only after it is set.
     */
    private LiveRoomInfo data;

    private Context mContext;
    private View stateFrameView;
    private ShareDialog shareDialog;

    /**
     * Lets the host be supplied before attachment. updateAnchorBusinessCardInfo reads
     * mActivity.roomId from onCreateView, so this method or onAttach with a QupaiLiveActivity host
     * must have set mActivity first.
     */
    public void setLiveActivity(QupaiLiveActivity mActivity) {
        this.mActivity = mActivity;
        this.mContext = mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Only a QupaiLiveActivity host replaces mActivity. Any other host leaves the value given to
        // setLiveActivity.
        if (mContext instanceof QupaiLiveActivity) {
            mActivity = (QupaiLiveActivity) mContext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.logEvent("主播简介初始化1");
        // The root of this layout must be a FloatHeadView or the cast throws; setListView and
        // setHeadView are called on it at the end of this method.
        FloatHeadView view = (FloatHeadView) inflater.inflate(R.layout.zqm_room_introduction_fragment, container, false);
        subscribeView = (ImageView) view.findViewById(R.id.room_info_subscribe); // 游戏直播页关注按钮
        llUserName = (ViewGroup) view.findViewById(R.id.ll_user_name);
        userNameView = (TextView) view.findViewById(R.id.room_info_username);
        mTvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        memberView = (TextView) view.findViewById(R.id.room_info_member);
        gameNameView = (TextView) view.findViewById(R.id.room_info_gamename);
        usericonView = (FrescoImage) view.findViewById(R.id.room_info_usericon);
        levelView = (ImageView) view.findViewById(R.id.room_info_userlevel);
        stateFrameView = view.findViewById(R.id.room_info_state_frame);
        // The video fragment's view is read at the end of this method to pass its grid's
        // refreshable view to the header, so the fragment must already have a view by then.
        videoFragment = (RoomVideoFragment) getChildFragmentManager().findFragmentById(R.id.room_info_livefragment);
        anchorBusinessCardView = view.findViewById(R.id.content_anchor_business_card);
        llBaseInfo = (LinearLayout) anchorBusinessCardView.findViewById(R.id.ll_base_info);
        llExtraInfo = (LinearLayout) anchorBusinessCardView.findViewById(R.id.ll_extra_info);
        elMore = (ExpandableLayout) anchorBusinessCardView.findViewById(R.id.el_more);
        ivExpand = (ImageView) anchorBusinessCardView.findViewById(R.id.iv_expand);
        ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected state stands for expanded: a selected arrow collapses the section and
                // clears selection, otherwise it expands and selects.
                if (v.isSelected()) {
                    elMore.collapse();
                    v.setSelected(false);
                } else {
                    elMore.expand();
                    v.setSelected(true);
                }
            }
        });
        // Starts unselected to match the collapsed section.
        ivExpand.setSelected(false);
        TextView mTvShareBusinessCard = (TextView) anchorBusinessCardView.findViewById(R.id.tv_share_business_card);
        mTvShareBusinessCard.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                showBusinessCardDialog();
            }
        });

        mCardHelper = new AnchorBusinessCardHelper();

        tvRoomAnnounce = (TextView) view.findViewById(R.id.tv_room_announce);
        tvRoomAnnounceMore = (TextView) view.findViewById(R.id.tv_room_announce_more);
        tvRoomAnnounceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifts the single-line limit so the full announcement wraps, then hides the
                // "more" link because nothing is cut off any more.
                tvRoomAnnounce.setSingleLine(false);
                tvRoomAnnounce.requestLayout();
                tvRoomAnnounceMore.setVisibility(View.GONE);
            }
        });
        tvRoomAnnounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayout is null before the first layout pass, so a click that early does
                // nothing.
                Layout layout = tvRoomAnnounce.getLayout();
                if (layout == null) {
                    return;
                }
                int lines = layout.getLineCount();
                Log.d("tvRoomAnnounce", "lines: " + lines);
                // Folds back to one line only when the text currently spans more than one line,
                // and brings the "more" link back.
                if (lines > 1) {
                    tvRoomAnnounce.setSingleLine();
                    tvRoomAnnounce.requestLayout();
                    tvRoomAnnounceMore.setVisibility(View.VISIBLE);
                }
            }
        });

        tvUnionName = (TextView) view.findViewById(R.id.tv_union_name);
        // Starts a card fetch as soon as the views exist, using mActivity.roomId rather than data,
        // which may still be null here.
        updateAnchorBusinessCardInfo();

        Analytics.logEvent("主播简介初始化2");
        view.setListView(((PullToRefreshGridView)videoFragment.getView().findViewById(R.id.zqm_video_list_gridview)).getRefreshableView());
        view.setHeadView(view.findViewById(R.id.room_info_head));
        subscribeView.setOnClickListener(this);
        usericonView.setOnClickListener(this);

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop so no events arrive while stopped; EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // region View.OnClickListener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the activity for the opposite of the current follow state. The button drawable
            // changes only in updateSubscribeState, which runs on a follow_state_change event or a
            // room update.
            case R.id.room_info_subscribe:
                if (data == null) {
                    showToast("获取房间信息失败，请重新打开直播间");
                    return;
                }

                ((QupaiLiveActivity) getActivity()).setFollow(!data.isFollow);
                String subscibeData = "gamelive_subscribe";
                ZhanqiApplication.getCountData(subscibeData, null);
                break;
            case R.id.room_info_usericon:
                if (data == null) {
                    showToast("获取房间信息失败，请重新打开直播间");
                    return;
                }

                // Integer.parseInt throws NumberFormatException when roomID or AnchorID is null or
                // not a decimal integer string.
                UserDialog dialog = UserDialog.newInstance(Integer.parseInt(data.roomID), true);
                dialog.getUserInfo(getActivity(), Integer.parseInt(data.AnchorID));
                // The dialog reports follow changes here; posting follow_state_change makes this
                // fragment's own subscriber redraw the button.
                dialog.setOnClickFollowBtnListener(new UserDialog.OnClickFollowBtnListener() {
                    @Override
                    public void onClickFollowBtn(boolean isFollow) {
                        data.isFollow = isFollow;
                        EventBus.getDefault().post(new EventMessage("follow_state_change"));
                    }
                });
                break;
        }
    }
    // endregion

    // region 初始化
    private void updateInfo() {
        updateSubscribeState();
        updateStateInfo();
        updateRoomInfo();
        updateAnchorBusinessCardInfo();
    }


    /**
     * Setting a background resource can replace the view's padding with the drawable's padding, so
     * the current padding is saved first and restored afterwards.
     */
    private void updateSubscribeState() {
        boolean isFollow = data.isFollow;
        int paddingTop = subscribeView.getPaddingTop();
        int paddingBottom = subscribeView.getPaddingBottom();
        int paddingLeft = subscribeView.getPaddingLeft();
        int paddingRight = subscribeView.getPaddingRight();
        if (isFollow) {
            subscribeView.setBackgroundResource(R.drawable.room_chat_followed_bg);
        } else {
            subscribeView.setBackgroundResource(R.drawable.room_chat_follow_bg);
        }
        subscribeView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Maps null to an empty string so setText and the isEmpty checks below never receive null.
     */
    private String getNonNILString(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    private void updateRoomInfo() {
        String channelTitle = getNonNILString(data.channelTitle);
        String nickName = getNonNILString(data.nickName);
        String unionName = getNonNILString(data.getUnionName());
        String avaterPic = data.avatarPic;
        int anchorLevel = data.anchorLevel;

        userNameView.setText(nickName);
        usericonView.setImageURI(avaterPic);
        setImageViewLevel(anchorLevel, levelView);

        if (!TextUtils.isEmpty(unionName)) {
            tvUnionName.setVisibility(View.VISIBLE);
            tvUnionName.setText(unionName);
        } else {
            tvUnionName.setVisibility(View.GONE);
        }

        // Widths are known only after layout, so the check runs in a posted runnable. Example:
        // parent 300, union 80 and name 260 give 340 ≥ 300, so the name is capped at 220 px. A
        // parent width of 0 means the row is not laid out yet, and then nothing changes.
        userNameView.post(new Runnable() {
            @Override
            public void run() {
                int parentWidth = llUserName.getWidth();
                int unionNameWidth = tvUnionName.getWidth();
                int userNameWidth = userNameView.getWidth();
                if (parentWidth > 0 && userNameWidth + unionNameWidth >= parentWidth) {
                    userNameView.setMaxWidth(parentWidth - unionNameWidth);
                    llUserName.requestLayout();
                }
            }
        });

        // An empty announcement keeps whatever text the view already holds.
        if (!TextUtils.isEmpty(data.roomAnnounce)) {
            tvRoomAnnounce.setText(data.roomAnnounce);
        }
        // Forces a single line first; the posted check then decides whether the "more" link is
        // needed.
        tvRoomAnnounce.setSingleLine(true);
        tvRoomAnnounce.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvRoomAnnounce.getLayout();
                if (layout == null) {
                    tvRoomAnnounceMore.setVisibility(View.GONE);
                    return;
                }
                int line = layout.getLineCount();
                if (line <= 0) {
                    tvRoomAnnounceMore.setVisibility(View.GONE);
                    return;
                }
                if (layout.getEllipsisCount(line - 1) > 0) {
                    tvRoomAnnounceMore.setVisibility(View.VISIBLE);
                } else {
                    tvRoomAnnounceMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the game name and the formatted online count, then reveals the state frame, which
     * stays as the layout sets it until room data arrives.
     */
    private void updateStateInfo() {
        int videoStatusInt = data.videoStatusInt;
        int onlineCount = data.onlineCount;
        String gameName = getNonNILString(data.gameName);
        gameNameView.setText(gameName);
        memberView.setText(CountFormatter.formatCount(onlineCount));
        stateFrameView.setVisibility(View.VISIBLE);
    }

    private void updateAnchorBusinessCardInfo() {
        // Clearing the dialog makes showBusinessCardDialog a no-op until this fetch succeeds, so a
        // card from a previous room is never shown.
        anchorBusinessCardDialog = null;
        mCardHelper.fetchCard(String.valueOf(mActivity.roomId), new AnchorBusinessCardHelper.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                showCard(obj);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed fetch hides the whole card section.
                anchorBusinessCardView.setVisibility(View.GONE);
            }

            private void showCard(JSONObject object) {
                // Callbacks can arrive after the fragment is detached; it then skips building
                // views and the dialog.
                if (getActivity() == null) {
                    return;
                }
                anchorBusinessCardView.setVisibility(View.VISIBLE);
                initCardColumn(object);
                anchorBusinessCardDialog = new AnchorBusinessCardDialog(getActivity());
                anchorBusinessCardDialog.setAnchorData(object);
                // The dialog's share button closes the card and opens the share flow.
                anchorBusinessCardDialog.setOnShareClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        anchorBusinessCardDialog.dismiss();
                        showBusinessCardShareDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both dialogs are dismissed on a configuration change; only the card dialog is rebuilt,
        // and only on the next successful fetch.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (anchorBusinessCardDialog != null) {
            anchorBusinessCardDialog.dismiss();
        }
    }

    // 展示分享名片功能
    public void showBusinessCardShareDialog() {
        if (mCardHelper == null) {
            Toast.makeText(mContext, "主播名片加载异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-empty local path means the card image is already on disk and can be shared
        // straight away.
        if (!TextUtils.isEmpty(mCardHelper.getLocalPath())) {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.showImageShare(mCardHelper.getLocalPath());
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在生成名片......");
            progressDialog.show();
            mCardHelper.downloadCardImage(new AnchorBusinessCardHelper.Callback<Void>() {
                @Override
                public void onSuccess(Void obj) {
                    // The progress dialog is dismissed before the activity check so it never stays
                    // on screen once the download ends.
                    progressDialog.dismiss();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    shareDialog = new ShareDialog(getActivity());
                    // Reads the path again after the download, because the helper now holds the
                    // local file path.
                    shareDialog.showImageShare(mCardHelper.getLocalPath());
                }

                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(mContext, "生成名片失败, 请重试", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Two passes over extraColumn. The first finds the widest title so every row gets the same
     * title minimum width and the contents line up; the second builds the rows.
     */
    private void initCardColumn(JSONObject brand) {
        llBaseInfo.removeAllViews();
        llExtraInfo.removeAllViews();

        JSONArray columns = brand.optJSONArray("extraColumn");
        if (columns == null) {
            llBaseInfo.setVisibility(View.GONE);
            llExtraInfo.setVisibility(View.GONE);
            return;
        }
        int titlePadding = 0;
        for (int i = 0; i < columns.length(); i++) {
            JSONObject column = columns.optJSONObject(i);
            if (column == null) {
                continue;
            }
            String title = column.optString("title");
            if (title == null) {
                continue;
            }
            // The width estimate is character count times dip2px(14). If dip2px(14) returns 42,
            // titles of 2 and 4 characters give 84 and 168, so titlePadding becomes 168.
            int contentLen = title.length() * ZhanqiApplication.dip2px(14);
            if (contentLen > titlePadding) {
                titlePadding = contentLen;
            }
        }
        for (int i = 0; i < columns.length(); i++) {
            JSONObject column = columns.optJSONObject(i);
            if (column == null) {
                continue;
            }
            String title = column.optString("title");
            JSONArray items = column.optJSONArray("item");
            if (items == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < items.length(); j++) {
                if (j > 0) {
                    sb.append("\n");
                }
                JSONObject item = items.optJSONObject(j);
                if (item == null) {
                    continue;
                }
                sb.append(item.optString("value"));
            }
            // A column whose joined values are blank or whitespace only adds no row.
            if (sb.toString().trim().length() == 0) {
                continue;
            }
            // The first three non-empty columns go to the always-visible base block, and the rest
            // go to the collapsible extra block.
            if (llBaseInfo.getChildCount() < 3) {
                addBusinessCardItem(llBaseInfo, title, sb.toString(), titlePadding);
            } else {
                addBusinessCardItem(llExtraInfo, title, sb.toString(), titlePadding);
            }
        }

        String longDesc = brand.optString("longDesc");
        if (!TextUtils.isEmpty(longDesc)) {
            // The long description always goes to the extra block, after any columns placed there.
            addBusinessCardItem(llExtraInfo, "简介", longDesc, titlePadding);
        }
        // The expand arrow and collapsible section appear only when the extra block has at least
        // one row.
        if (llExtraInfo.getChildCount() > 0) {
            ivExpand.setVisibility(View.VISIBLE);
            elMore.setVisibility(View.VISIBLE);
        } else {
            ivExpand.setVisibility(View.GONE);
            elMore.setVisibility(View.GONE);
        }
    }

    private void addBusinessCardItem(ViewGroup parent, String title, String content, int titlePadding) {
        // Returns when the fragment is detached, because inflating and resolving colors need the
        // activity.
        if (getActivity() == null) {
            return;
        }
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_business_card, parent, false);
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_title);
        if (titlePadding > 0) {
            tvTitle.setMinWidth(titlePadding);
        }
        TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
        // The cast requires tv_content's parent in item_business_card to be a LinearLayout; the
        // params are changed in place before the item is added.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
        params.leftMargin = ZhanqiApplication.dip2px(10);
        tvContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.lv_B_title_color));
        tvTitle.setText(title);
        tvContent.setText(content);
        parent.addView(item);
    }

    // 展示主播名片
    public void showBusinessCardDialog() {
        // Does nothing until a card fetch has succeeded and built the dialog.
        if (anchorBusinessCardDialog != null) {
            anchorBusinessCardDialog.show();
        }
    }

    private void enterLogin() {
        if (getActivity() == null) {
            return;
        }
        // Besides a non-null activity, the fragment must still be added before the activity is
        // asked to open login.
        if (isAdded()) {
            ((QupaiLiveActivity) getActivity()).toLoginActivity();
        }
    }

    void setImageViewLevel(int level, ImageView imageView) {
        // Resolves a drawable by name, e.g. level 5 becomes zq_video_square_user_level_5;
        // getIdentifier returns 0 when no such drawable exists, and a resource id of 0 clears the
        // background.
        int id = mContext.getResources().getIdentifier("zq_video_square_user_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        imageView.setBackgroundResource(id);
    }

    private void updateInfoForChangeRoom() {
        // Replaces data with the current singleton, redraws all sections, then clears the video
        // fragment's recommendation list.
        data = LiveRoomInfo.getInstance();
        updateInfo();
        videoFragment.clearRecommendList();
    }
    // endregion

    // region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveRoomEvent(EventMessage message){
        // init and change_room are handled the same way, and unknown message types are ignored.
        switch (message.type) {
            case "init":
            case "change_room":
                updateInfoForChangeRoom();
                break;
            case "follow_state_change":
                updateSubscribeState();
                break;
            case "show_business_card":
                showBusinessCardDialog();
                break;
        }
    }
    // endregion
}
