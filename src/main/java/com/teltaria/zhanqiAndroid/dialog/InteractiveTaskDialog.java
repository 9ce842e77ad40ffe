/*
 * Shows a bottom sheet with a four-column grid of room functions (slot machine, task center,
 * sign-in, and optionally guess, anchor task and a room gift entry), plus an advertising tile
 * built from the first ad returned. onCreateView builds the fixed list through setupFuncList. If a
 * token is present, it loads the slot machine status and the completed-task count, and in every
 * case it loads ads. Each result is pushed into MoreItemAdapter as a payload on the position that
 * setData recorded for that row. Slot machine and room gift timers tick once a second on the main
 * thread and repaint only their cell, and all subscriptions are tied to the fragment lifecycle
 * through bindToLifecycle. The flag setters and setRoomGift must be called before the view is
 * created, because setupFuncList reads them only then.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.teltaria.zhanqiAndroid.Bean.FuncItemBean;
import com.teltaria.zhanqiAndroid.Bean.SlotMachineStatusInfo;
import com.teltaria.zhanqiAndroid.Fragment.RoomChatFragment;
import com.teltaria.zhanqiAndroid.R;
import com.evvino.sdk.ad.net.bean.NativeAdInfo;
import com.evvino.sdk.ad.util.Constants;

import app.sdk.ad.callback.NativeAdListener;
import ad.view2.NativeAdView2;
import app.esport.api.EsportApiProvider;
import app.util3.AdManager;
import app.core.TaskCounter;
import app.util3.SettingsStore;
import app.recycler.ItemViewHolder;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.share.ui.BaseLifecycleFragment;
import app.util.DateUtils2;
import app.util.DisplayUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InteractiveTaskDialog extends BaseLifecycleFragment {

    @BindView(R.id.rcv_func)
    public RecyclerView rcvFunc;
    /**
     * Window height in pixels used by updateWindowSize. It starts at 180dp, and setupFuncList and
     * addFuncItem switch it to 240dp once the list has more than four items. A value of 0 or less
     * makes updateWindowSize keep the window's current height.
     */
    private int listHeight = DisplayUtil.dpToPx(180.f);

    public MoreItemAdapter getAdapter() {
        return adapter;
    }

    private MoreItemAdapter adapter;
    private Unbinder unbinder;
    private RoomChatFragment.SGSGiftProvider roomGift;
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener;

    /**
     * When true, setupFuncList leaves out the guess entry.
     */
    private boolean yuLeLive = false;
    /**
     * Set only by setRoomGift with a non-null gift and never reset to false.
     */
    private boolean hasRoomGift = false;
    /**
     * When true, setupFuncList adds the anchor task entry.
     */
    private boolean ixteRen = false;
    /**
     * Stays null until a type 5 native ad has loaded; onItemClicked invokes it only for the type 2
     * tile.
     */
    private BaseRecyclerViewAdapter.OnItemClickListener adClickListener;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less theme, so only the content that updateWindowSize anchors to
        // the bottom is visible.
        setStyle(BaseLifecycleFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Kept across onDestroyView, so a recreated view reuses the same inflated layout; bindings,
     * the adapter and all requests are still set up again on every onCreateView.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView==null){
            rootView = inflater.inflate(R.layout.zqm_more_view_pan, container, false);
        }
        // Rebinds rcvFunc on every creation, because onDestroyView unbinds it; setupFuncList uses
        // rcvFunc, so it must run after this.
        unbinder = ButterKnife.bind(this, rootView);
        // Calling setOnClickListener, even with null, makes the root clickable, so taps on the
        // sheet are consumed by it instead of passing through.
        rootView.setOnClickListener(null);

        setupFuncList();

        // Both the slot machine status and the task count need a signed-in user, so they are
        // skipped when the token is missing, and those cells keep their plain look.
        if (!SettingsStore.getInstance().isTokenMissing()) {
            updateSlotMachineStatus();

            TaskCounter.countCompletedTasks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer integer) {
                            super.onNext(integer);
                            // The count goes to the task center cell as an Integer payload;
                            // onBindViewHolder hides the badge for 0 and shows the number
                            // otherwise.
                            adapter.updateTaskCenterBadge(integer);
                        }
                    });
        }


        //加载广告，作为功能项加入列表
        AdManager.fetchAdsMap("roomtuia.ad")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubscriber<Map<String, List<AdInfo>>>() {
                    @Override
                    public void onNext(Map<String, List<AdInfo>> adInfoMap) {

                        // Only the first ad of the roomtuia.ad key is used; a null or empty map or
                        // list adds nothing.
                        if (adInfoMap != null && adInfoMap.size() != 0) {
                            List<AdInfo> adsRec = adInfoMap.get("roomtuia.ad");

                            if (adsRec != null && adsRec.size() != 0) {
                                AdInfo adInfo = adsRec.get(0);
                                //类型为5的广告，通过adview显示
                                if (adInfo.getAdType() == 5) {
                                    // For type 5, the server entry only selects the source: a
                                    // big-image native ad is loaded through the SDK view, and only
                                    // its image URL goes onto the tile.
                                    NativeAdView2 nativeAdView = new NativeAdView2(getContext(), AdManager.firstAdSlot, String.valueOf(Constants.NativeAdType.BIG_IMAGE.getType()));
                                    nativeAdView.load(new NativeAdListener() {
                                        @Override
                                        public void onAdLoaded(List<? extends NativeAdInfo> list) {
                                            if (list != null && list.size() > 0) {
                                                FuncItemBean adItem = new FuncItemBean();
                                                // Type 2 makes getItemViewType pick the ad layout,
                                                // and makes onItemClicked route taps to
                                                // adClickListener.
                                                adItem.setType(2);
                                                adItem.setPic(list.get(0).getUrl());
                                                addFuncItem(adItem);

                                                //处理广告展示
                                                nativeAdView.reportImpression();
                                                // The impression is reported as soon as the tile is
                                                // added; a tap is forwarded to the native view's own
                                                // click handling.
                                                adClickListener = (adapter, view, position)->{
                                                    nativeAdView.performAdClick();
                                                };
                                            }
                                        }

                                        @Override
                                        public void onError(String errorCode, String errorMsg) {

                                        }
                                    });
                                } else {
                                    //其他广告作为普通功能项显示
                                    FuncItemBean adItem = new FuncItemBean();
                                    // Type 1 also gets the ad layout, because its view type is
                                    // above 0, but it has no special click route, so only
                                    // itemClickListener receives its taps.
                                    adItem.setType(1);
                                    adItem.setName(adInfo.getTitle());
                                    adItem.setPic(adInfo.getPic());
                                    // Prefers the ads URL and falls back to the plain URL when the
                                    // ads URL is null or empty.
                                    adItem.setUrl(!TextUtils.isEmpty(adInfo.getAdsUrl()) ? adInfo.getAdsUrl() : adInfo.getUrl());
                                    // The ad id is stored in the drawable id field; setData reads
                                    // drawable ids as resources only for type 0 items, so this
                                    // value is never passed to setImageResource.
                                    adItem.setDrawableId(adInfo.getId());
                                    addFuncItem(adItem);
                                }


                            }
                        }
                    }
                });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the rcvFunc binding; rootView itself is kept for the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window gets its gravity, cancel behaviour and size each time
        // the sheet is shown.
        updateWindowSize();
    }

    private void updateWindowSize() {

        Dialog dialog = getDialog();
        // addFuncItem also calls this from async callbacks; both null checks make a call with no
        // dialog or window a no-op.
        if (dialog == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Removing the decor padding lets the content span the full screen width with no inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

        WindowManager.LayoutParams params = window.getAttributes();
        // The window is always full screen width; its height is listHeight when that is positive,
        // otherwise the height already in the window attributes.
        if (listHeight > 0) {
            window.setLayout(metrics.widthPixels, listHeight);
        } else {
            window.setLayout(metrics.widthPixels, params.height);
        }
    }


    /**
     * Latest slot machine state. updateSlotMachineStatus replaces it, and slotCountdownTick
     * mutates it each second before it is sent as the cell payload.
     */
    private SlotMachineStatusInfo slotStatus = new SlotMachineStatusInfo();

    public SlotMachineStatusInfo getSlotStatus() {
        return slotStatus;
    }

    private void setupFuncList() {
        // With four columns, up to four items fit in one row, which is why the height changes once
        // there are more than four items.
        rcvFunc.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MoreItemAdapter(getContext());

        rcvFunc.setAdapter(adapter);
        // Routes every tap through onItemClicked, so ad tiles are handled before the external
        // listener.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });

        // The first three entries are always present, and the optional ones follow in the order
        // guess, anchor task, room gift. Example: yuLeLive false and ixteRen true give five items,
        // so listHeight becomes 240dp.
        List<FuncItemBean> funcItemBeans = new ArrayList<>(
                Arrays.asList(
                        new FuncItemBean(getContext().getString(R.string.interactive_task_slot_machine), R.drawable.ic_more_slot_machine),
                        new FuncItemBean(getContext().getString(R.string.interactive_task_task_center), R.drawable.ic_more_task_center),
                        new FuncItemBean(getContext().getString(R.string.interactive_task_sign_in), R.drawable.ic_more_sign_in)
                ));
        if (!yuLeLive) {
            funcItemBeans.add(new FuncItemBean(getContext().getString(R.string.interactive_task_guess), R.drawable.ic_more_guess));
        }
        if (ixteRen) {
            funcItemBeans.add(new FuncItemBean(getContext().getString(R.string.interactive_task_anchor_task), R.drawable.ic_more_anchor_task));
        }
        if(hasRoomGift && roomGift!=null){
            funcItemBeans.add(new FuncItemBean(roomGift.getName(), R.drawable.ic_more_sgs_gift));
        }

        if (funcItemBeans.size() > 4) {
            listHeight = DisplayUtil.dpToPx(240.f);
        }

        adapter.setDataSource(funcItemBeans);
        // The gift's state is pushed at once, and its selected index is used as the number of
        // one-second ticks to run.
        if(roomGift!=null){
            adapter.updateRoomGift(roomGift);
            startRoomGiftCountdown(roomGift.getSelectedIndex());
        }
    }

    private void onItemClicked(BaseRecyclerViewAdapter adapter, View view, int dataPosition) {

        // A type 2 tile first triggers the ad click; then, like every tile, it is passed to the
        // external itemClickListener.
        if (this.adapter.getFromDataSource(dataPosition).getType() == 2) {
            BaseRecyclerViewAdapter.OnItemClickListener listener = adClickListener;
            if(listener!=null){
                listener.onItemClick(adapter, view, dataPosition);
            }
        }
        BaseRecyclerViewAdapter.OnItemClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(adapter, view, dataPosition);
        }
    }

    /**
     * Returns the same gift object on every tick, so each payload bind reads whatever values the
     * gift reports at that second.
     */
    private RoomChatFragment.SGSGiftProvider roomGiftTick(Long increaseTime) throws Exception {
        return roomGift;
    }
    private void startRoomGiftCountdown(int leftTimeInit) {
        // Emits 0 at once and then once every second, and stops after leftTimeInit emissions; a
        // count of 0 emits nothing.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(leftTimeInit)
                .map(increaseTime -> roomGiftTick(increaseTime))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<RoomChatFragment.SGSGiftProvider>() {
                    @Override
                    public void onNext(RoomChatFragment.SGSGiftProvider status) {
                        super.onNext(status);
                        adapter.updateRoomGift(status);
                    }
                });
    }

    private SlotMachineStatusInfo slotCountdownTick(int leftTimeInit, Long increaseTime) throws Exception {
        // Tick n, counting from 0, sets leftTime to leftTimeInit - n - 1. Example: leftTimeInit 3
        // gives 2, 1 and 0 over three seconds, then take ends the stream; at 0, onBindViewHolder
        // hides the countdown text.
        slotStatus.setLeftTime(leftTimeInit - increaseTime.intValue() - 1);
        return slotStatus;
    }

    private void startSlotCountdown(int leftTimeInit) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(leftTimeInit)
                .map(increaseTime -> slotCountdownTick(leftTimeInit, increaseTime))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<SlotMachineStatusInfo>() {
                    @Override
                    public void onNext(SlotMachineStatusInfo status) {
                        super.onNext(status);
                        adapter.updateSlotMachine(status);
                    }
                });
    }

    private void addFuncItem(FuncItemBean adItem){
        // Appends to the adapter's list in place and redraws every cell. It then recomputes the
        // height (240dp for more than four items, 180dp otherwise) and resizes the window at once.
        adapter.getDataSource().add(adItem);
        adapter.notifyDataSetChanged();

        int size = adapter.getDataSize();

        if(size>4){
            listHeight = DisplayUtil.dpToPx(240.f);
        }else{
            listHeight = DisplayUtil.dpToPx(180.f);
        }
        updateWindowSize();
    }

    public void updateSlotMachineStatus() {
        EsportApiProvider.getApi().getTigerInfo()
                .map(jsonObject -> {
                    return GsonHelper.parseObject(jsonObject, SlotMachineStatusInfo.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<SlotMachineStatusInfo>() {
                    @Override
                    public void onNext(SlotMachineStatusInfo status) {
                        super.onNext(status);
                        // Replacing slotStatus before the countdown starts makes the ticks mutate
                        // this fresh object.
                        slotStatus = status;
                        // The timer runs only while time is left and 0 to 2 changes remain;
                        // onBindViewHolder uses the same rule to show the countdown.
                        if (slotStatus.getLeftTime() > 0 && status.getLeftChange() >= 0 && status.getLeftChange() < 3) {
                            //剩余时间大于0且剩余次数少于3时，开始倒计时
                            startSlotCountdown(slotStatus.getLeftTime());
                        }
                        // Updates the cell at once, whether or not a countdown starts.
                        adapter.updateSlotMachine(status);
                    }
                });
    }

    /**
     * Records the adapter positions of the slot machine, task center and room gift cells as
     * setData binds them; the update methods send payloads to those positions. Each position field
     * holds 0 until its cell has been bound once.
     */
    public static class MoreItemAdapter extends BaseRecyclerViewAdapter<FuncItemBean, ItemViewHolder> {

        private int slotMachinePosition;
        private int taskCenterPosition;
        private int roomGiftPosition;

        public MoreItemAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return getFromDataSource(position).getType();
        }
        @Override
        public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // Any type above 0 (server ad or SDK ad) uses the ad layout; every other type uses the
            // function layout.
            if(viewType>0){
                return new ADItemViewHolder(inflateItemView(R.layout.ic_more_ad_item_layout, parent));
            }else{
                return new MoreItemViewHolder(inflateItemView(R.layout.ic_more_item_layout, parent));
            }
        }

        public void updateTaskCenterBadge(Integer status) {
            notifyItemChanged(taskCenterPosition, status);
        }
        /**
         * A null gift is ignored, so no payload cast in onBindViewHolder sees null.
         */
        public void updateRoomGift(RoomChatFragment.SGSGiftProvider status) {
            if(status==null){
                return;
            }
            notifyItemChanged(roomGiftPosition, status);
        }
        public void updateSlotMachine(SlotMachineStatusInfo status) {
            if(status==null){
                return;
            }
            notifyItemChanged(slotMachinePosition, status);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
            // After the base binding, only the first payload is read, and it is cast according to
            // which recorded position is being bound.
            super.onBindViewHolder(holder, position, payloads);
            if (holder instanceof MoreItemViewHolder) {
                if (payloads.size() > 0) {
                    if (position == slotMachinePosition) {
                        SlotMachineStatusInfo status = (SlotMachineStatusInfo) payloads.get(0);
                        // The badge shows leftChange when it is positive. The countdown shows only
                        // while leftTime > 0 and leftChange is 0, 1 or 2. Example: leftTime 90 and
                        // leftChange 1 show badge 1 and the text DateUtils2.formatSeconds gives
                        // for 90.
                        if (status.getLeftChange() > 0) {
                            ((MoreItemViewHolder) holder).ivItemTips.setNumber(status.getLeftChange());
                            ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.VISIBLE);
                        } else {
                            ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.GONE);
                        }
                        if (status.getLeftTime() > 0 && status.getLeftChange() < 3 && status.getLeftChange() >= 0) {
                            ((MoreItemViewHolder) holder).tvCountdown.setVisibility(View.VISIBLE);
                            ((MoreItemViewHolder) holder).tvCountdown.setText(DateUtils2.formatSeconds(status.getLeftTime()));
                        } else {
                            ((MoreItemViewHolder) holder).tvCountdown.setVisibility(View.GONE);
                        }
                    } else if (position == roomGiftPosition) {
                        RoomChatFragment.SGSGiftProvider status = (RoomChatFragment.SGSGiftProvider) payloads.get(0);
                        // An enabled gift shows its selected index formatted as seconds, and a
                        // badge when count > 0; a disabled gift hides both. With count 0 the badge
                        // keeps its previous visibility.
                        if (status.isEnabled()) {
                            ((MoreItemViewHolder) holder).tvCountdown.setVisibility(View.VISIBLE);
                            ((MoreItemViewHolder) holder).tvCountdown.setText(DateUtils2.formatSeconds(status.getSelectedIndex()));
                            if(status.getCount()>0){
                                ((MoreItemViewHolder) holder).ivItemTips.setNumber(status.getCount());
                                ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((MoreItemViewHolder) holder).tvCountdown.setVisibility(View.GONE);
                            ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.GONE);
                        }
                    }else if (position == taskCenterPosition) {
                        Integer status = (Integer) payloads.get(0);
                        // 0 hides the badge; any other count is shown as its text.
                        if (status == 0) {
                            ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.GONE);
                        } else {
                            ((MoreItemViewHolder) holder).ivItemTips.setVisibility(View.VISIBLE);
                            ((MoreItemViewHolder) holder).ivItemTips.setText(String.valueOf(status));
                        }
                    }
                }
            }
        }

        @Override
        public void setData(ItemViewHolder holder, int position, FuncItemBean data) {

            // A view type above 0 means onCreateDataViewHolder built an ADItemViewHolder, so the
            // casts match.
            if (holder.getItemViewType() > 0) {
                ((ADItemViewHolder) holder).ivItemImage.setImageURI(data.getPic());
                ((ADItemViewHolder) holder).tvItemName.setText(data.getName());
            } else {
                ((MoreItemViewHolder) holder).ivItemImage.setImageResource(data.getDrawableId());
                ((MoreItemViewHolder) holder).tvItemName.setText(data.getName());
                // The slot machine cell is recognized by its localized name, and the gift and task
                // center cells by their drawables. Payload updates reach these cells only after a
                // normal bind has recorded their positions here.
                if (data.getName().equals(getContext().getString(R.string.interactive_task_slot_machine))) {
                    slotMachinePosition = position;
                }else if (data.getDrawableId() == R.drawable.ic_more_sgs_gift) {
                    roomGiftPosition = position;
                } else if (data.getDrawableId() == R.drawable.ic_more_task_center) {
                    taskCenterPosition = position;
                }
            }

        }

        /**
         * Regular function cell; ButterKnife.bind in the constructor fills its view fields.
         */
        public class MoreItemViewHolder extends ItemViewHolder {

            @BindView(R.id.iv_item_image)
            public ImageView ivItemImage;
            @BindView(R.id.tv_countdown)
            public TextView tvCountdown;
            @BindView(R.id.iv_item_tips)
            public BadgeView ivItemTips;
            @BindView(R.id.tv_item_name)
            public TextView tvItemName;

            public MoreItemViewHolder(View itemView) {
                super(itemView);
                butterknife.ButterKnife.bind(this, itemView);
            }

        }

        /**
         * Ad cell; it uses FrescoImage so that setData can load the picture from a URL.
         */
        public class ADItemViewHolder extends ItemViewHolder {

            @BindView(R.id.iv_item_image)
            public FrescoImage ivItemImage;

            @BindView(R.id.tv_item_name)
            public TextView tvItemName;

            public ADItemViewHolder(View itemView) {
                super(itemView);
                butterknife.ButterKnife.bind(this, itemView);
            }

        }


    }


    /**
     * Read only by setupFuncList, so it must be set before the view is created.
     */
    public void setIxteRen(boolean ixteRen) {
        this.ixteRen = ixteRen;
    }

    /**
     * Overrides the height, but setupFuncList and addFuncItem replace it once the item count
     * passes four, and addFuncItem replaces it on every call.
     */
    public void setListHeight(int listHeight) {
        this.listHeight = listHeight;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public InteractiveTaskDialog setItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * A null gift clears roomGift but leaves hasRoomGift as it was.
     */
    public void setRoomGift(RoomChatFragment.SGSGiftProvider roomGift) {
        this.roomGift = roomGift;
        if(this.roomGift!=null){
            hasRoomGift = true;
        }
    }

    /**
     * Read only by setupFuncList, so it must be set before the view is created.
     */
    public void setYuLeLive(boolean yuLeLive) {
        this.yuLeLive = yuLeLive;
    }
}
