/*
 * Builds a dialog for creating a task. The user picks a suggested name tag or types a name, picks
 * a gift from a grid, enters a count, and sends the task to the server. Lifecycle callbacks store
 * the host activity and read the mode flag and an optional existing task from the arguments.
 * initViews then runs init, which wires the listeners and fetches the tags. The form and the gift
 * grid share one layout and are swapped by toggling visibility, and the chosen gift lives only in
 * giftId, which both the grid adapter and addTask read. In anchor mode the form is prefilled from
 * the task and posted to a different endpoint, with the task id when one is present.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.IxteRen.Bean.TaskBean;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.ixteren.dialog.BaseTaskDialog;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every fixed control and as the line-count listener of the tag
 * group, whose callback does nothing here.
 */
public class IxteRenAddDialog extends BaseTaskDialog implements View.OnClickListener, HotSearchItemViewGroup.OnLineCountListener {

    @BindView(R.id.task_add_title)
    public TextView mTaskTitle;

    @BindView(R.id.task_add_gift_name)
    public TextView mGiftName;

    @BindView(R.id.task_add_gift_price)
    public TextView mGiftPrice;

    @BindView(R.id.task_add_edit_min_price)
    public TextView mMinGiftPrice;

    @BindView(R.id.task_add_close)
    public ImageView mClose;

    @BindView(R.id.task_add_refresh_name)
    public ImageView mRefresh;

    @BindView(R.id.task_add_send)
    public ImageView mSend;

    @BindView(R.id.task_add_back)
    public ImageView mBack;

    @BindView(R.id.task_add_edit_gift_num)
    public EditText mEditGiftNum;

    @BindView(R.id.task_add_chose_name)
    public HotSearchItemViewGroup mTaskNameGroup;

    @BindView(R.id.task_add_gift_recylerview)
    public RecyclerView mGiftRecyclerView;

    @BindView(R.id.task_add_main_view)
    public LinearLayout mMainView;

    @BindView(R.id.task_add_gift_chose_view)
    public LinearLayout mGiftView;

    @BindView(R.id.task_add_edit_gift)
    public RelativeLayout mSelectGift;

    @BindView(R.id.task_add_edit_name)
    public SuperEditText mEditTaskName;

    @BindView(R.id.task_add_rule)
    public TextView mRule;

    /**
     * Existing task read from the arguments; it is only used in anchor mode, to prefill the form
     * and to add its id to the request.
     */
    private TaskBean task;

    /**
     * Gifts offered in the grid, indexed directly by adapter position; the list stays empty until
     * setRoomGifts is called.
     */
    private List<RoomGiftsInfo.RoomGiftInfos> gifts = new ArrayList<>();

    public List<String> tags = new ArrayList<>();

    private TextView selectedTagView;  // 当前选择的标签

    private Activity activity;

    private GiftAdapter giftAdapter;

    private int roomId;

    /**
     * Sent unchanged as the random parameter on every tag request; nothing in this class modifies
     * it.
     */
    private int randomSeed = 4;

    /**
     * Id of the chosen gift. It stays empty until a grid cell is tapped, because the anchor-mode
     * prefill only sets the gift name label. addTask refuses to send while it is empty.
     */
    private String giftId = "";
    private boolean anchorAddMode = false;       // 是否是 主播 添加任务 的模式

    /**
     * Removes entries with coinType 3 from the very list passed in, so the caller's list shrinks
     * too. Stepping i back after each removal keeps the loop from skipping the element that slides
     * into the freed slot: for types [3, 3, 1], both 3s go and [1] remains.
     */
    public void setRoomGifts(int roomId, List<RoomGiftsInfo.RoomGiftInfos> gifts) {
        this.roomId = roomId;
        this.gifts = gifts;
        for (int i = 0; i < this.gifts.size(); i++) {
            if (this.gifts.get(i).coinType == 3) { // 过滤掉 coinType 为 3 的礼物
                this.gifts.remove(i);
                i--;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The Fragment lifecycle calls onAttach before the view exists, so init, the tag chips,
        // the toasts and the alert can rely on this field.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the dialog stays in user-invite mode with no task.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            anchorAddMode = bundle.getBoolean("isAnchorAdd", false);
            task = (TaskBean) bundle.getSerializable("task");
        }
    }

    @Override
    public void onLineCount(int lineCount) {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.anchor_task_add_dialog;
    }

    @Override
    public void initViews() {
        init();
    }

    /**
     * Requests suggested names for the room. On success it shows the minimum gift price, replaces
     * tags with the returned array and rebuilds the chips. It runs from init and again on each
     * refresh tap, discarding the previous list each time.
     */
    private void loadTags() {
        String url = ApiUrls.ixteRen2TagPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("random", randomSeed);
        HttpClient.getWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject entity, String url) throws JSONException {
                super.onSuccess(entity, url);
                JSONArray tagsJsonArray = entity.optJSONArray("tag");
                // optInt yields 0 when price is absent, and that 0 is shown as is.
                int price = entity.optInt("price");
                mMinGiftPrice.setText("礼物价值需大于" + price + "金币");
                tags.clear();
                for (int i = 0; i < tagsJsonArray.length(); i++) {
                    tags.add(tagsJsonArray.optString(i));
                }
                refreshTags();
            }
        });
    }

    private String getGiftCount() {
        return mEditGiftNum.getText().toString();
    }

    private String getTaskName() {
        return mEditTaskName.getText().toString();
    }

    /**
     * Shows a horizontally centred short toast through the host activity; only the server failure
     * message uses it, while the other messages go through showMessage.
     */
    private void showToast(String text) {
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Rebuilds the chip row from tags, capped at six: with 9 tags only the first 6 appear, and
     * with 4 all 4 appear. Every chip shares one margin object giving 8dp right and 10dp bottom
     * spacing.
     */
    private void refreshTags() {
        mTaskNameGroup.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ZhanqiApplication.dip2px(8);
        layoutParams.bottomMargin = ZhanqiApplication.dip2px(10);
        int size = tags.size() >= 6 ? 6 : tags.size(); // 最多显示 6 个标签
        for (int i = 0; i < size; i++) {
            final TextView actionView = new TextView(activity);
            final String tag = tags.get(i);
            actionView.setText(tag);
            actionView.setHeight(ZhanqiApplication.dip2px(24));
            actionView.setGravity(Gravity.CENTER);
            actionView.setTextSize(11);
            actionView.setSingleLine(true);
            actionView.setPadding(ZhanqiApplication.dip2px(8), ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(8), ZhanqiApplication.dip2px(5));
            actionView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
            actionView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_bg));
            // Tapping a chip copies its text into the name field, restores the previous chip's
            // normal style and marks this chip as selected. Tapping the chip that is already
            // selected instead clears the name and leaves nothing selected.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditTaskName.setText(tag);
                    if (selectedTagView != null) {
                        selectedTagView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
                        selectedTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_bg));
                        if (selectedTagView == actionView) {
                            mEditTaskName.setText("");
                            selectedTagView = null;
                            return;
                        }
                    }
                    actionView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_select_bg));
                    actionView.setTextColor(getResources().getColor(R.color.task_add_tags_select));
                    selectedTagView = actionView;

                }
            });
            mTaskNameGroup.addView(actionView, layoutParams);
        }
        // 最多显示 六个
    }

    /**
     * Creates the adapter on the first visit to the grid; later visits reuse the same adapter.
     */
    private void showGiftList() {
        if (giftAdapter == null) {
            giftAdapter = new GiftAdapter();
            mGiftRecyclerView.setAdapter(giftAdapter);
        }
    }

    /**
     * Shows the refund notice only while the preference flag is set. The flag is cleared before
     * the alert appears, so later successful invites skip it.
     */
    private void showExpireNotice() {
        if (!AppPrefs.getInstance().isTaskUserShowInviteHint()) {
            return;
        }
        AppPrefs.getInstance().setTaskUserShowInviteHint(false);
        SpannableStringBuilder message = new SpannableStringBuilder("当任务邀请过期或拒绝后\n\n所有消耗金币自动退回账户");
        // Offsets 11 to 25 cover the two line breaks and the second sentence, to the end of the
        // 25-character message, enlarging and recolouring that part.
        message.setSpan(new AbsoluteSizeSpan(ZhanqiApplication.dip2px(16)), 11, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.lv_E_content_color_auxiliary)), 11, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        new ZhanqiAlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Checks name, gift and count in that order and stops with a toast at the first one that is
     * empty; otherwise it posts the form. Only emptiness is checked, and the count string is sent
     * as typed.
     */
    private void addTask() {
        String name = getTaskName();
        if (name.isEmpty()) {
            showMessage("请输入任务名称");
            return;
        }
        if (giftId.isEmpty()) {
            showMessage("请选择礼物");
            return;
        }
        String giftCount = getGiftCount();
        if (giftCount.isEmpty()) {
            showMessage("请输入礼物数量");
            return;
        }
        String url = ApiUrls.ixteRen2UserAddPageUrl();
        Map<String, Object> params = new HashMap<>();
        // Anchor mode switches to the publish endpoint and, when an existing task was passed in,
        // adds its id to the params.
        if (anchorAddMode) {  // 主播添加任务
            url = ApiUrls.ixteRen2AddPageUrl();
            if (task != null) {
                params.put("id", task.getId());
            }
        }
        params.put("roomId", roomId);
        params.put("name", name);
        params.put("giftId", giftId);
        params.put("count", giftCount);
        // A success body may be a JSON array or an object. Both handlers show the same
        // mode-specific message and close the dialog; the array handler also logs the body.
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int statusCode, String msg) {
                super.onFail(statusCode, msg);
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONArray entity, String url) throws JSONException {
                super.onSuccess(entity, url);
                Log.d("IxteRen", "addTask :" + entity.toString());
                // Only user invites get the one-time refund notice, shown after the toast.
                if (!anchorAddMode) {
                    showMessage("任务邀请已发出，请等待主播接受");
                    showExpireNotice();
                } else {
                    showMessage("任务已发布");
                }
                dismiss();
            }

            @Override
            public void onSuccess(JSONObject entity, String url) throws JSONException {
                super.onSuccess(entity, url);
                if (!anchorAddMode) {
                    showMessage("任务邀请已发出，请等待主播接受");
                    showExpireNotice();
                } else {
                    showMessage("任务已发布");
                }
                dismiss();
            }
        });
    }

    /**
     * Sets the send button image by mode. In anchor mode with a task, it prefills the name, the
     * count and the gift label, but giftId is not set, so a gift must still be picked. It then
     * sets up a three-column grid, styles the rule link, attaches the listeners and starts the
     * first tag load.
     */
    private void init() {
        if (anchorAddMode) {
            mSend.setBackgroundResource(R.drawable.ic_task_publish_selector);
            if (task != null) {
                mEditTaskName.setText(task.getName());
                mEditGiftNum.setText("" + task.getFinish());
                mGiftName.setText(task.getGiftName());
            }
        } else {
            mSend.setBackgroundResource(R.drawable.anchor_task_send_invite);
        }

        // Change animations are turned off on the next lines so rebinding a cell does not
        // cross-fade it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mGiftRecyclerView.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mGiftRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        SpannableStringBuilder spannableWord = new SpannableStringBuilder("发布即表示同意《任务规范》");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.task_rule_color));
        // Offsets 7 to 13 colour the bracketed title at the end of the 13-character sentence.
        spannableWord.setSpan(foregroundColorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRule.setText(spannableWord);
        mRule.setOnClickListener(this);
        mRefresh.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mSend.setOnClickListener(this);
        mSelectGift.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTaskNameGroup.setOnGetLineCountListener(this);
        loadTags();
    }

    /**
     * Uses the application context, so the toasts that addTask shows just before dismiss() do not
     * depend on the dialog's activity.
     */
    private void showMessage(String msg){
        Toast.makeText(ZhanqiApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        // Close dismisses and the gift row swaps to the grid, while back swaps to the form and
        // refresh reloads the tags. Send runs addTask, and the rule text opens a web page whose
        // address depends on the mode.
        switch (v.getId()) {
            case R.id.task_add_close:
                this.dismiss();
                break;
            case R.id.task_add_edit_gift:
                mMainView.setVisibility(View.GONE);
                mGiftView.setVisibility(View.VISIBLE);
                showGiftList();
                break;
            case R.id.task_add_back:
                mMainView.setVisibility(View.VISIBLE);
                mGiftView.setVisibility(View.GONE);
                break;
            case R.id.task_add_refresh_name:
                loadTags();
                break;
            case R.id.task_add_send:
                addTask();
                break;
            case R.id.task_add_rule:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "任务规范");
                if (anchorAddMode) {
                    intent.putExtra("url", "https://m.streamhub.example/help/androidtools/kbzy/102.html");
                } else {
                    intent.putExtra("url", "https://m.streamhub.example/help/android/fydm/104.html");
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the gifts in a grid padded with blank cells and highlights the cell whose gift matches
     * giftId. selectedItem holds the layout currently highlighted, so a tap can clear it without
     * rebinding the grid.
     */
    public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

        public RelativeLayout selectedItem;

        /**
         * For example, 7 gifts give 7 + (3 - 1) = 9 cells, 6 gifts give 6 + 3 = 9, a whole blank
         * row, and no gifts give 3 blank cells.
         */
        @Override
        public int getItemCount() {
            // 补齐空位，使最后一行填满 3 列
            return gifts.size() + (3 - gifts.size() % 3);
        }

        @Override
        public void onBindViewHolder(final GiftViewHolder holder, final int position) {
            // Hides the divider on the last column, which is positions 2, 5, 8 and so on.
            holder.rightLine.setVisibility((position + 1) % 3 == 0 ? View.GONE : View.VISIBLE);
            // Padding cells past the end of the list are shown blank and do nothing when tapped.
            if (position >= gifts.size()) {
                holder.icon.setVisibility(View.INVISIBLE);
                holder.name.setText("");
                holder.price.setText("");
                holder.itemView.setOnClickListener(null);
                // Blank cells drop any highlight. If a recycled layout was the selected one, it is
                // forgotten, so a later tap does not clear a cell that now shows another gift.
                holder.itemLayout.setBackgroundResource(0);
                if (selectedItem == holder.itemLayout) {
                    selectedItem = null;
                }
                return;
            }
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageURI(gifts.get(position).mobileimg);
            holder.name.setText(gifts.get(position).giftName);
            holder.price.setText("" + gifts.get(position).price + "金币");
            // Selection is recomputed from giftId on every bind because holders are recycled, so a
            // layout reused for another gift loses the highlight.
            boolean selected = giftId.equals(gifts.get(position).id);
            holder.itemLayout.setBackgroundResource(selected ? R.color.base_dividing_space : 0);
            if (selected) {
                selectedItem = holder.itemLayout;
            } else if (selectedItem == holder.itemLayout) {
                selectedItem = null;
            }
            // The tap uses the bound position to set giftId and the form labels, then returns to
            // the form and moves the highlight from the previous layout to this one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftId = gifts.get(position).id;
                    mGiftName.setText(gifts.get(position).giftName);
                    mGiftPrice.setText(gifts.get(position).price + "金币");
                    mMainView.setVisibility(View.VISIBLE);
                    mGiftView.setVisibility(View.GONE);
                    if (selectedItem != null) {
                        selectedItem.setBackgroundResource(0);
                    }
                    holder.itemLayout.setBackgroundResource(R.color.base_dividing_space);
                    selectedItem = holder.itemLayout;
                }
            });
        }

        @Override
        public void onBindViewHolder(GiftViewHolder holder, int position, List payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                String tag = (String) payloads.get(0);
                switch (tag) {
                }
            }
        }

        @Override
        public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.anchor_task_dialog_gift_recyclerview_item, parent, false);
            return new GiftViewHolder(v);
        }

        /**
         * Finds the cell's views once per holder. Each id must exist in the item layout with the
         * cast type.
         */
        public class GiftViewHolder extends RecyclerView.ViewHolder {

            public FrescoImage icon;

            public TextView name;

            public TextView price;

            public RelativeLayout itemLayout;

            public View rightLine;

            public View itemView;

            public GiftViewHolder(View itemView) {
                super(itemView);
                icon = (FrescoImage) itemView.findViewById(R.id.anchor_task_dialog_gift_item_icon);
                name = (TextView) itemView.findViewById(R.id.anchor_task_dialog_gift_item_name);
                price = (TextView) itemView.findViewById(R.id.anchor_task_dialog_gift_item_price);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.anchor_task_dialog_gift_item);
                rightLine = itemView.findViewById(R.id.anchor_task_dialog_gift_item_line_right);
                this.itemView = itemView;
            }
        }


    }
}
