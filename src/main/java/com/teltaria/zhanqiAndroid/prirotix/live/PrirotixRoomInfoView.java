/*
 * Builds the header overlay of a live room: anchor avatar, name and id, follow or fans state,
 * online and total counts, income, the top three fans, a horizontal audience list, a lucky star
 * gift button and a vertical list of mic seats. bindRoomInfo stores roomId, fills the anchor views
 * and starts the audience and rank requests. The RoomInfoListener callback onTalkUserList then
 * refreshes audience, seats and income, and audience or seat payloads for another room id are
 * dropped. Most clicks are forwarded as action strings to OnViewClickListener. Ward, rank avatars,
 * audience avatars and the lucky star do their own navigation, event posting or gift sending.
 * Lucky star data and the coin balance are fetched once, when the view is built.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixRoomUserList;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.MikeBean;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.gift.LuckyStarDialog;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardActivity;

import app.util.DisplayUtil;
import app.util.NumberFormatter;
import app.core.AppPrefs;
import app.live.model.UidPkFlag;
import app.live.player.RoomInfoListener;
import app.prefs.PrefsFactory;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.chat.JsonBodyConverter;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.recycler.ItemViewHolder;
import app.prirotix.fans.adapter.MikeSeatAdapter;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrirotixRoomInfoView extends ConstraintLayout implements RoomInfoListener {

    private static final String TAG = PrirotixRoomInfoView.class.getSimpleName();
    /**
     * Preference key whose value is a comma-separated list of prirotix uids that ticked "don't show
     * again" in the lucky star dialog.
     */
    private static final String LUCKY_STAR_HINT_KEY = "show_lucky_star_hint_uid";

    /**
     * Context passed to the constructor. init uses it for the audience adapter, the APNG loader
     * and the seat layout manager, while other code calls getContext().
     */
    private Context context;

    private AudienceAdapter audienceAdapter;
    private APNGDrawable animDrawable;

    /**
     * Receives action strings such as "back", "follow", "fans" and "gift". Each forwarding handler
     * checks it for null, so with no listener the action is dropped.
     */
    public OnViewClickListener viewClickListener;

    /**
     * Set from is_fav in bindRoomInfo or by showFansState. onFollow sends "follow" while it is
     * false and "fans" once it is true.
     */
    private boolean isFav = false;
    /**
     * Anchor id from bindRoomInfo, and 0 until that runs. It also serves as the anchor uid for the
     * ward screen, the gift target and the avatar event, and as the filter in setUserList and
     * setMikeData.
     */
    private int roomId;
    private String anchorAvatar;
    private String anchorNickname;

    /**
     * The instance handed to the audience adapter. setUserList refills this same list, and
     * onAudienceItemClick indexes it by the clicked data position.
     */
    private List<PrirotixRoomUserList> audienceList = new ArrayList<>();

    /** ---- 连麦需要用到的变量 ---- */
    public List<MikeBean.DataBean.SeatListDataBean> seatList = new ArrayList<>();
    /**
     * Created with the first seatList instance. setMikeData later passes each new filtered list
     * through setList.
     */
    private MikeSeatAdapter mikeAdapter;
    // 连麦麦下信息显示状态标记(默认展开)
    private boolean mikeExpanded;

    /**
     * Written only by getLuckyStar. The two intro texts feed the dialog, luckyGiftId feeds
     * sendGift, and luckyPrice feeds the coin check.
     */
    private String luckyIntro;
    private String luckyIntroSmall;
    private String luckyGiftId;
    private int luckyPrice;
    /**
     * Coin balance read in getLuckyStar. Nothing in this class updates it after a gift is sent.
     */
    private long coins;
    /**
     * Last success toast from sendGift, kept so the next success cancels it before showing its
     * own.
     */
    private Toast toast;

    /**
     * All bound views are null until ButterKnife.bind runs in init.
     */
    @BindView(R.id.fl_luck_gift_view) public FrameLayout flLuckGiftView;
    @BindView(R.id.fi_luck_gift) public FrescoImage fiLuckGift;
    @BindView(R.id.iv_luck) public ImageView ivLuck;
    @BindView(R.id.fl_user_rank_first) public FrameLayout flUserRankFirst;
    @BindView(R.id.fi_user_rank_first_avatar) public FrescoImage fiUserRankFirstAvatar;
    @BindView(R.id.fl_user_rank_second) public FrameLayout flUserRankSecond;
    @BindView(R.id.fi_user_rank_second_avatar) public FrescoImage fiUserRankSecondAvatar;
    @BindView(R.id.fl_user_rank_third) public FrameLayout flUserRankThird;
    @BindView(R.id.fi_user_rank_third_avatar) public FrescoImage fiUserRankThirdAvatar;
    @BindView(R.id.iv_exit) public ImageView ivExit;
    @BindView(R.id.iv_room_follow) public ImageView ivRoomFollow;
    @BindView(R.id.iv_room_ward) public ImageView ivRoomWard;
    @BindView(R.id.iv_room_change) public ImageView ivRoomChange;
    @BindView(R.id.fi_anchor_avatar) public FrescoImage fiAnchorAvatar;
    @BindView(R.id.tv_anchor_name) public TextView tvAnchorName;
    @BindView(R.id.tv_anchor_id) public TextView tvAnchorId;
    @BindView(R.id.rcv_audience_list) public RecyclerView rcvAudienceList;
    @BindView(R.id.tv_fans_club) public TextView tvFansClub;
    @BindView(R.id.tv_anchor_follow) public TextView tvAnchorFollow;
    @BindView(R.id.tv_online_count) public TextView tvOnlineCount;
    @BindView(R.id.tv_total_count) public TextView tvTotalCount;
    @BindView(R.id.tv_room_integral) public TextView tvRoomIntegral;
    @BindView(R.id.iv_room_gift) public ImageView ivRoomGift;
    @BindView(R.id.anchor_info_view) public RelativeLayout anchorInfoView;
    @BindView(R.id.ll_room_count_info) public LinearLayout llRoomCountInfo;
    /** ---- 连麦需要用到的变量 ---- */
    @BindView(R.id.rv_mike) public RecyclerView rvMike;
    @BindView(R.id.tv_mike) public TextView tvMike;
    @BindView(R.id.iv_mike) public ImageView ivMike;
    @BindView(R.id.rl_mike) public RelativeLayout rlMike;

    /**
     * All three constructors end in init, so every inflation path builds the same views and starts
     * the same requests.
     */
    public PrirotixRoomInfoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PrirotixRoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrirotixRoomInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout as children of this view.
        // ButterKnife.bind must follow, because it looks the views up in that hierarchy.
        LayoutInflater.from(getContext()).inflate(R.layout.prirotix_room_info_view, this);
        ButterKnife.bind(this);

        // Full width and content height, with a top margin equal to the status bar height so the
        // anchor row sits below the status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
        anchorInfoView.setLayoutParams(params);

        // Audience avatars scroll horizontally. The adapter is given the shared audienceList, and
        // clicks reach onAudienceItemClick with the data position.
        rcvAudienceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        audienceAdapter = new AudienceAdapter(context);
        audienceAdapter.setDataSource(audienceList);
        rcvAudienceList.setAdapter(audienceAdapter);
        audienceAdapter.setOnItemClickListener((adapter, view, dataPosition) -> onAudienceItemClick(adapter, view, dataPosition));

        // 设置打赏用户等级图片动画
        ResourceStreamLoader frameLoader = new ResourceStreamLoader(context, R.drawable.ic_prirotix_room_ward);
        // The ward button shows an animated APNG from a drawable resource, and
        // onDetachedFromWindow stops it.
        animDrawable = new APNGDrawable(frameLoader);
        if (animDrawable != null) ivRoomWard.setImageDrawable(animDrawable);

        // The lucky star request starts before any room is bound, and the seat list is set up
        // last.
        getLuckyStar();

        setupMikeList();
    }

    /**
     *  主界面的连麦初始化
     */
    private void setupMikeList() {
        mikeAdapter = new MikeSeatAdapter(R.layout.item_lianmai, seatList);
        // Seats use a vertical list with reverse layout and stack-from-end both turned on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);

        layoutManager.setStackFromEnd(true);
        rvMike.setLayoutManager(layoutManager);
        rvMike.setAdapter(mikeAdapter);
    }

    /**
     * 主界面的连麦展开和隐藏
     */
    private void updateMikeView() {
        // Expanded shows both rvMike and rlMike. Collapsed hides only rvMike and leaves rlMike as
        // it is, so an rlMike hidden elsewhere stays hidden.
        if (mikeExpanded) {
            rvMike.setVisibility(VISIBLE);
            rlMike.setVisibility(VISIBLE);
            tvMike.setText("收起");
            ivMike.setImageResource(R.drawable.icon_arrow_down);
        } else {
            rvMike.setVisibility(INVISIBLE);
            tvMike.setText("连麦");
            ivMike.setImageResource(R.drawable.icon_arrow_up);
        }
    }

    /**
     * 是否已经显示幸运星礼物弹窗标记
     */
    private boolean hasShownLuckyStarHint() {
        // Returns false when nothing is stored. Otherwise it is true only if the current prirotix
        // uid equals one entry exactly; for example "12,345" matches 345 but not 34.
        String showLuckyStarHintUid = PrefsFactory.getSettingPrefs().getString(LUCKY_STAR_HINT_KEY);
        if (!TextUtils.isEmpty(showLuckyStarHintUid)) {
            String[] showLuckyStarHintUidArray = showLuckyStarHintUid.split(",");
            for (String uidItem : showLuckyStarHintUidArray) {
                if (uidItem.equals(AppPrefs.getInstance().getPrirotixUid()))
                    return true;
            }
        }
        return false;
    }

    /** ---------- adapter ------------ */
    public class AudienceAdapter extends BaseRecyclerViewAdapter<PrirotixRoomUserList, ItemHolder> {

        public AudienceAdapter (Context context) {
            super(context);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_prirotix_room_audience, and ItemHolder binds its five views
            // from it.
            return new ItemHolder(inflateItemView(R.layout.item_prirotix_room_audience, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, PrirotixRoomUserList user) {
            // Holders are reused across rows, so every branch of the switch below sets both ward
            // views and no badge is left over from an earlier user.
            holder.fiAudienceAvatar.setImageURI(PrirotixApi.resolveImageUrl(user.getAvatar()));
            // Levels other than 1, 2 and 3 clear the ward backgrounds on this holder.
            switch (user.getWard_data().getLevel())
            {
                case 1:
                    holder.ivAudienceWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_room_audience_ward_silver);
                    holder.flAudienceWardLevel.setBackgroundResource(R.drawable.bg_prirotix_room_audience_ward_silver);
                    break;
                case 2:
                    holder.ivAudienceWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_room_audience_ward_gold);
                    holder.flAudienceWardLevel.setBackgroundResource(R.drawable.bg_prirotix_room_audience_ward_gold);
                    break;
                case 3:
                    holder.ivAudienceWardLevelIcon.setBackgroundResource(R.drawable.ic_prirotix_room_audience_ward_king);
                    holder.flAudienceWardLevel.setBackgroundResource(R.drawable.bg_prirotix_room_audience_ward_king);
                    break;
                default:
                    holder.ivAudienceWardLevelIcon.setBackgroundResource(0);
                    holder.flAudienceWardLevel.setBackgroundResource(0);
                    break;
            }
            // Resource names are built from the wealth level, e.g. level 5 looks up
            // "ic_prirotix_wealth_level_5". An unknown name yields id 0, which clears the
            // background.
            int wealthLevelIconResId = PrirotixRoomInfoView.this.getResources().getIdentifier("ic_prirotix_wealth_level_" + user.getWealth_level(), "drawable", "com.teltaria.zhanqiAndroid");
            holder.ivAudienceWealthLevel.setBackgroundResource(wealthLevelIconResId);
        }
    }

    /**
     * Row holder for one audience member. The constructor binds the annotated fields through the
     * matching view binding.
     */
    public class ItemHolder extends ItemViewHolder {

        @BindView(R.id.fi_audience_avatar) public FrescoImage fiAudienceAvatar;
        @BindView(R.id.iv_audience_ward_level_icon) public ImageView ivAudienceWardLevelIcon;
        @BindView(R.id.fl_audience_ward_level) public FrameLayout flAudienceWardLevel;
        @BindView(R.id.iv_audience_wealth_level) public ImageView ivAudienceWealthLevel;
        @BindView(R.id.audience_view) public FrameLayout audienceView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /** ---------- click 监听 ------------ */
    @OnClick(R.id.iv_exit) public void onBack(View view) {
        // Back, room change, fans club and gift buttons only forward a fixed action string to
        // viewClickListener.
        if (viewClickListener!= null) viewClickListener.onAction("back");
    }

    @OnClick(R.id.iv_room_change) public void onChange(View view) {
        if (viewClickListener!= null) viewClickListener.onAction("changeRoom");
    }

    @OnClick({R.id.tv_anchor_follow, R.id.iv_room_follow}) public void onFollow(View view) {
        // The follow icon and the follow text share this handler. Before following it asks the
        // listener to follow; once isFav is true, the same tap sends the fans action.
        if (!isFav) {
            if (viewClickListener!= null) viewClickListener.onAction("follow");
        } else {
            if (viewClickListener!= null) viewClickListener.onAction("fans");
        }
    }

    @OnClick(R.id.tv_fans_club) public void onFansClub(View view) {
        if (viewClickListener!= null) viewClickListener.onAction("fans");
    }

    @OnClick(R.id.iv_room_ward) public void onWard(View view) {
        // The ward screen gets the anchor's nickname and avatar stored by bindRoomInfo, and roomId
        // as the uid string. Before bindRoomInfo these are null, null and 0.
        Intent wardIntent = new Intent(getContext(), PrirotixWardActivity.class);
        wardIntent.putExtra("nickname", anchorNickname);
        wardIntent.putExtra("avatar", anchorAvatar);
        wardIntent.putExtra("uid", String.valueOf(roomId));
        getContext().startActivity(wardIntent);
        ZhanqiApplication.getCountData("prirotix_room_guard_click", null);
    }

    @OnClick(R.id.iv_room_gift) public void onGift(View view) {
        if (viewClickListener!= null) viewClickListener.onAction("gift");
    }

    @OnClick(R.id.tv_room_integral) public void onIntegral(View view) {
        // The integral click is forwarded and is also recorded as a count event, even when no
        // listener is set.
        if (viewClickListener!= null) viewClickListener.onAction("integral");
        ZhanqiApplication.getCountData("prirotix_room_integral_click", null);
    }

    /**
     * 观众用户列表 item 点击
     */
    private void onAudienceItemClick(BaseRecyclerViewAdapter adapter, View view, int dataPosition) {
        // dataPosition indexes audienceList directly. The anchor's entry was removed in
        // setUserList, so it is never among the clickable rows.
        int uid = audienceList.get(dataPosition).getUid();
        // The clicked uid is posted on the default EventBus as a UidPkFlag, and the same uid is
        // sent with the count event. The view itself opens nothing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UidPkFlag(uid));
        // 点击直播间头像 count
        ZhanqiApplication.getCountData("prirotix_room_userAvatar_click", new HashMap<String,String>(){{
            put("uid", String.valueOf(uid));
        }});
    }

    @OnClick(R.id.fl_luck_gift_view) public void onLuckyStar(View view) {

        if (hasShownLuckyStarHint()) { /** 所有聊刻用户只需弹窗一次 */
            checkCoinsAndSendGift();
        } else {
            // First time for this uid. The dialog shows the lucky star intro texts; confirming
            // goes to onLuckyStarConfirm with the checkbox state, and the negative button only
            // dismisses.
            new LuckyStarDialog.Builder(getContext())
                    .setTitle(luckyIntro)
                    .setMessage(luckyIntroSmall)
                    .setCheckListener((dialog, which, isChecked) -> {
                        onLuckyStarConfirm(dialog, which, isChecked);
                    })
                    .setNegativeListener((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create()
                    .show();
        }
    }

    private void onLuckyStarConfirm(DialogInterface dialog, int which, boolean isChecked) {
        // The gift path runs on every confirm. The uid is stored only when the box is checked, so
        // an unchecked confirm brings the dialog back next time.
        dialog.dismiss();
        checkCoinsAndSendGift();
        if (isChecked) {
            String showLuckyStarHintUid = PrefsFactory.getSettingPrefs().getString(LUCKY_STAR_HINT_KEY);
            // Appends the current uid to the stored list. For uid 345, a stored "12" becomes
            // "12,345", and an empty value becomes just "345".
            if (TextUtils.isEmpty(showLuckyStarHintUid))
                showLuckyStarHintUid = AppPrefs.getInstance().getPrirotixUid();
            else
                showLuckyStarHintUid = showLuckyStarHintUid + "," + AppPrefs.getInstance().getPrirotixUid();
            PrefsFactory.getSettingPrefs().putString(LUCKY_STAR_HINT_KEY, showLuckyStarHintUid);
        }
    }

    @OnClick(R.id.rl_mike) public void onMikeClicked() {
        // Flips mikeExpanded and applies the same view changes as updateMikeView. rlMike
        // visibility is not changed here.
        if (mikeExpanded) {
            mikeExpanded = false;
            rvMike.setVisibility(INVISIBLE);
            tvMike.setText("连麦");
            ivMike.setImageResource(R.drawable.icon_arrow_up);
        } else {
            mikeExpanded = true;
            rvMike.setVisibility(VISIBLE);
            tvMike.setText("收起");
            ivMike.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    @OnClick(R.id.fi_anchor_avatar) public void onViewClicked() {
        // The anchor avatar posts roomId the same way an audience avatar posts its uid.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UidPkFlag(roomId));
        // 点击直播间头像 count
        ZhanqiApplication.getCountData("prirotix_room_userAvatar_click", new HashMap<String,String>(){{
            put("uid", String.valueOf(roomId));
        }});
    }

    /** ---------- interface ------------ */
    public interface OnViewClickListener {
        void onAction(String event);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.viewClickListener = onViewClickListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ward animation when the view leaves the window and drops the reference, so a
        // second detach skips this block.
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
        }
    }

    @Override
    public void onTalkUserList(JSONObject body) {
        // Dispatches on the payload's type. An unknown or missing type matches no case and has no
        // effect.
        switch (body.optString("type", "")) {
            case "room_user_list":
                setUserList(body);
                break;
            // 连麦麦下信息变更
            case "room_talk_user_list":
                setMikeData(body);
                break;
            // 收到新礼物
            case "gift_log":
                // Reads data[0].coin_log.to_uid_income from the gift payload. An empty income
                // leaves the integral text unchanged.
                String myIncome = body.optJSONArray("data").optJSONObject(0).optJSONObject("coin_log").optString("to_uid_income");
                if (!TextUtils.isEmpty(myIncome)) {
                    tvRoomIntegral.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_integral), NumberFormatter.formatThousands(myIncome)));
                }
                break;
        }
    }

    /**
     * 设置房间主播信息
     */
    @Override
    public void bindRoomInfo(JSONObject anchor) {

        Log.d(TAG, "onLoadLiveRoom: " + anchor);

        // Each bind resets the seat panel: expanded is set to true before clearMike empties the
        // previous room's seats, and the next seat payload decides what is shown.
        mikeExpanded = true;
        clearMike();
        anchorAvatar = PrirotixApi.resolveImageUrl(anchor.optString("avatar"));
        fiAnchorAvatar.setImageURI(anchorAvatar);
        anchorNickname = anchor.optString("nickname");
        tvAnchorName.setText(anchorNickname);
        // roomId must be set before loadUserList and before any later payload, because setUserList
        // and setMikeData drop data whose id differs from it.
        roomId = anchor.optInt("id");
        tvAnchorId.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_anchor_id), roomId));
        tvOnlineCount.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_onlion_count), anchor.optInt("online_count")));
        tvTotalCount.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_total_count), anchor.optInt("view_count")));
        tvRoomIntegral.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_integral), NumberFormatter.formatThousands(anchor.optString("income"))));

        // Only an is_fav of 1 counts as followed. The fans club text and the follow text swap
        // visibility and the follow icon changes to match, the same state that showFansState sets.
        isFav = anchor.optInt("is_fav") == 1;
        if (isFav) {
            tvFansClub.setVisibility(VISIBLE);
            tvAnchorFollow.setVisibility(GONE);
            ivRoomFollow.setBackgroundResource(R.drawable.ic_prirotix_room_fans);
        } else {
            tvFansClub.setVisibility(GONE);
            tvAnchorFollow.setVisibility(VISIBLE);
            ivRoomFollow.setBackgroundResource(R.drawable.ic_prirotix_room_subscribe);
        }

        // Audience and top fans are requested again for every bound room.
        loadUserList(anchor.optInt("id"));

        getTopRankFans();
    }

    private void loadUserList(int roomId) {
        // The request runs on the io scheduler. The response is converted to a JSONObject on the
        // main thread before setUserList touches the views, and errors go only to the base
        // subscriber.
        EsportApiProvider.getApi().get(PrirotixApi.getRoomUserList(roomId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                setUserList(object);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void setUserList(JSONObject userList) {
        // Payloads whose id is not the bound roomId are ignored, so a late response for a previous
        // room cannot overwrite the current one.
        if (userList.optInt("id") != roomId)
            return;
        tvOnlineCount.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_onlion_count), userList.optInt("count")));
        tvTotalCount.setText(String.format(getContext().getResources().getString(R.string.prirotix_room_total_count), userList.optInt("view_count")));
        // Cleared and refilled in place, so it stays the instance passed to setDataSource.
        audienceList.clear();
        audienceList.addAll(GsonHelper.parseList(userList.optJSONArray("data"), PrirotixRoomUserList.class));

        // Entries whose uid equals roomId are dropped. The loop scans a copy and removes only the
        // first match.
        List<PrirotixRoomUserList> userLists = new ArrayList<>();
        userLists.addAll(audienceList);
        for (PrirotixRoomUserList item : userLists) {
            if (item.getUid() == roomId) {
                audienceList.remove(item);
                break;
            }
        }
        audienceAdapter.notifyDataSetChanged();
    }

    private void checkCoinsAndSendGift() {
        // Compares the balance and price stored by getLuckyStar. With coins 50 and price 100 the
        // recharge dialog opens; with 100 and 100 the gift is sent.
        if (coins < luckyPrice) {
            new ZhanqiAlertDialog.Builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_title))
                    .setMessage(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_message))
                    .setPositiveButton(getContext().getResources().getString(R.string.prirotix_room_gift_coins_not_enough_recharge), (dialog, which) -> {
                        // Recharge opens the charge screen and dismisses the dialog; the gift is
                        // not sent on this path.
                        onRechargeClick(dialog, which);
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        } else {
            sendGift();
        }
    }

    private void onRechargeClick(DialogInterface dialog, int which) {
        getContext().startActivity(new Intent(getContext(), PrirotixChargeActivity.class));
        dialog.dismiss();
    }

    private void sendGift() {
        // Calls createGiftLog with luckyGiftId, 1, roomId twice and "room". On success any earlier
        // success toast is cancelled before a new one shows; on failure the error message is
        // shown.
        EsportApiProvider.getApi().get(PrirotixApi.createGiftLog(luckyGiftId, 1, String.valueOf(roomId), "room", String.valueOf(roomId), ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                toast = Toast.makeText(getContext(),
                        getContext().getResources().getString(R.string.prirotix_room_gift_send_success),
                        Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getLuckyStar() {
        // Asks for the lucky_star and coins fields of the user info in one request. The response
        // drives the gift button and fills the lucky star fields.
        EsportApiProvider.getApi().get(PrirotixApi.getUserInfoFor("lucky_star|coins"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                JSONObject obj = object.optJSONObject("lucky_star");
                // An empty lucky_star object hides the gift button and leaves the stored fields
                // unchanged. Otherwise the icon, the texts and the luck badge are set, and the
                // badge is shown only when luck is 1.
                if (obj.length() <= 0) {
                    flLuckGiftView.setVisibility(GONE);
                } else {
                    flLuckGiftView.setVisibility(VISIBLE);
                    fiLuckGift.setImageURI("https://asset.example/" + obj.optString("icon"));
                    if (obj.optInt("luck") == 1)
                        ivLuck.setVisibility(VISIBLE);
                    else
                        ivLuck.setVisibility(GONE);
                    luckyIntro = obj.optString("intro");
                    // 金币替换聊币
                    luckyIntroSmall = obj.optString("intro_small").replace("金币", "聊币");
                    luckyGiftId = obj.optString("gift_id");
                    luckyPrice = obj.optInt("price");
                    // coins comes from the top level of the response, not from lucky_star, and is
                    // stored only when lucky_star has content.
                    coins = object.optLong("coins");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void getTopRankFans() {
        // Requests the room rank list of type exp, and setTopFans fills the three slots from it.
        EsportApiProvider.getApi().get(PrirotixApi.getUrl("/rank/list?type=exp&name=room"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        setTopFans(object);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    public void setTopFans(JSONObject object) {
        JSONArray array = object.optJSONArray("list");
        // The last entry of list is removed before the slots are filled. A list of four fills
        // three slots, and a list of one leaves all three slots empty.
        array.remove(array.length() - 1);
        // Slots are filled in order up to three. Slots past the list length are cleared of their
        // previous avatar and click listener.
        fiUserRankFirstAvatar.setImageURI("");
        flUserRankFirst.setOnClickListener(null);
        fiUserRankSecondAvatar.setImageURI("");
        flUserRankSecond.setOnClickListener(null);
        fiUserRankThirdAvatar.setImageURI("");
        flUserRankThird.setOnClickListener(null);
        // The nested checks fill slots in order. With two entries left, the first and second slots
        // are set and the third stays cleared.
        if (array.length() > 0) {
            fiUserRankFirstAvatar.setImageURI(PrirotixApi.resolveImageUrl(array.optJSONObject(0).optString("avatar")));
            // The click lambdas capture this array, so each slot opens the user from the list that
            // was current when the slot was set.
            flUserRankFirst.setOnClickListener(view -> {
                onFirstRankClick(array, view);
            });
            if (array.length() > 1) {
                fiUserRankSecondAvatar.setImageURI(PrirotixApi.resolveImageUrl(array.optJSONObject(1).optString("avatar")));
                flUserRankSecond.setOnClickListener(view -> {
                    onSecondRankClick(array, view);
                });
                if (array.length() > 2) {
                    fiUserRankThirdAvatar.setImageURI(PrirotixApi.resolveImageUrl(array.optJSONObject(2).optString("avatar")));
                    flUserRankThird.setOnClickListener(view -> {
                        onThirdRankClick(array, view);
                    });
                }
            }
        }
    }

    /**
     * Each rank click opens the home page for that slot's uid, read as a string, and records the
     * same avatar count event used for audience clicks.
     */
    private void onFirstRankClick(JSONArray array, View view) {
        String uid = array.optJSONObject(0).optString("uid");
        Intent pageIntent = new Intent(getContext(), HomePageActivity.class);
        pageIntent.putExtra("uid", uid);
        getContext().startActivity(pageIntent);
        // 点击直播间头像 count
        ZhanqiApplication.getCountData("prirotix_room_userAvatar_click", new HashMap<String,String>(){{
            put("uid", String.valueOf(uid));
        }});
    }

    /**
     * Same flow as onFirstRankClick, for index 1.
     */
    private void onSecondRankClick(JSONArray array, View view) {
        String uid = array.optJSONObject(1).optString("uid");
        Intent pageIntent = new Intent(getContext(), HomePageActivity.class);
        pageIntent.putExtra("uid", uid);
        getContext().startActivity(pageIntent);
        // 点击直播间头像 count
        ZhanqiApplication.getCountData("prirotix_room_userAvatar_click", new HashMap<String,String>(){{
            put("uid", String.valueOf(uid));
        }});
    }

    /**
     * Same flow as onFirstRankClick, for index 2.
     */
    private void onThirdRankClick(JSONArray array, View view) {
        String uid = array.optJSONObject(2).optString("uid");
        Intent pageIntent = new Intent(getContext(), HomePageActivity.class);
        pageIntent.putExtra("uid", uid);
        getContext().startActivity(pageIntent);
        // 点击直播间头像 count
        ZhanqiApplication.getCountData("prirotix_room_userAvatar_click", new HashMap<String,String>(){{
            put("uid", String.valueOf(uid));
        }});
    }

    /**
     * 获取主界面连麦数据并显示
     */
    private void setMikeData(JSONObject object) {
        // Parses the seat payload and acts only when its room_id, parsed with Integer.parseInt,
        // equals roomId. A non-numeric room_id throws NumberFormatException.
        MikeBean mBean = GsonHelper.parseObject(object.toString(), MikeBean.class);
        if (roomId == Integer.parseInt(mBean.getRoom_id())) {
            // seatList is replaced by a new list on each payload, so mikeAdapter receives it
            // through setList. updateTalkState then works on this filtered list.
            seatList = new ArrayList<>();
            List<MikeBean.DataBean.SeatListDataBean> list = mBean.getData().getSeat_list_data();
            for (int i = 0; i < list.size(); i++) {
                // Seats whose uid is the string "0" are left out. For example, uids "0", "7" and
                // "0" leave one seat.
                if (!"0".equals(list.get(i).getUid())) {
                    seatList.add(list.get(i));
                }
            }
            // With no seats left, the adapter is only notified, both seat views are hidden and
            // mikeExpanded becomes false. updateMikeView then takes its collapsed branch, so
            // rlMike stays hidden until a payload with seats arrives.
            if (seatList.size() > 0) {
                mikeAdapter.setList(seatList);
            } else {
                mikeAdapter.notifyDataSetChanged();
                // 麦位没有数据时，隐藏连麦信息显示区
                rvMike.setVisibility(INVISIBLE);
                rlMike.setVisibility(INVISIBLE);
                mikeExpanded = false;
            }
            updateMikeView();
        }
    }

    /**
     * Marks every seat whose uid equals the given one as talking or not, then refreshes the whole
     * seat list. uid must not be null.
     */
    public void updateTalkState(String uid, boolean talk) {
        for (int i=0; i<seatList.size(); i++) {
            if (uid.equals(seatList.get(i).getUid())) {
                seatList.get(i).setIfTalk(talk);
            }
        }
        mikeAdapter.notifyDataSetChanged();
    }

    /**
     * Switches to the followed state without a server response, matching the is_fav branch of
     * bindRoomInfo, so the next follow tap sends "fans".
     */
    public void showFansState() {
        tvFansClub.setVisibility(VISIBLE);
        tvAnchorFollow.setVisibility(GONE);
        ivRoomFollow.setBackgroundResource(R.drawable.ic_prirotix_room_fans);
        isFav = true;
    }
    /** 清楚麦位 */
    public void clearMike() {
        // Does nothing when there are no seats. Otherwise it empties seatList in place, refreshes
        // the adapter and hides both seat views, rvMike with GONE and rlMike with INVISIBLE.
        if (seatList.size() > 0) {
            seatList.clear();
            mikeAdapter.notifyDataSetChanged();
            rlMike.setVisibility(INVISIBLE);
            rvMike.setVisibility(GONE);
        }
    }
}
