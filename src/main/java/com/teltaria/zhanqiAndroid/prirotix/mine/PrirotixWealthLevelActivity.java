/*
 * Shows the signed-in user's wealth level: avatar, level label, a progress bar toward the next
 * level and two lists built from one string array of per-level exp thresholds. onCreate binds the
 * views and then runs init, which reads the cached profile, fills the shared threshold list,
 * attaches both adapters and calls updateExpProgress with the coins still needed and the next
 * level's threshold. The exp adapter shows each threshold string, while the medal adapter ignores
 * the strings and picks a drawable by row position.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.UserProfileCache;
import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrirotixWealthLevelActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.fi_avatar)
    public FrescoImage fiAvatar;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_exp)
    public TextView tvExp;
    @BindView(R.id.pb_exp)
    public ProgressBar pbExp;
    @BindView(R.id.tv_next_exp)
    public TextView tvNextExp;
    @BindView(R.id.rcv_level_medal)
    public RecyclerView rcvLevelMedal;
    @BindView(R.id.rcv_level_exp)
    public RecyclerView rcvLevelExp;

    private LevelExpAdapter expAdapter;
    private LevelMedalAdapter medalAdapter;

    /**
     * Filled once in init from the resources; both adapters receive this same list.
     */
    private List<String> expValues = new ArrayList<>();

    @OnClick({R.id.iv_back})
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_wealth_level);
        // Must run before init, which writes to the bound views.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Takes the coins still needed and the threshold of the next level and derives the current exp
     * as their difference. With nextLevelExp 1000 and nextNeedExp 250, curExp is 750 and the bar
     * shows 75 of 100.
     */
    private void updateExpProgress(long nextNeedExp, long nextLevelExp) {
        long curExp = nextLevelExp - nextNeedExp;
        pbExp.setMax(100);
        // Multiplying before dividing keeps the percentage right to the whole number; dividing
        // first would give 0 for any curExp below nextLevelExp.
        pbExp.setProgress((int) (curExp * 100 / nextLevelExp));
        tvExp.setText(String.valueOf(curExp));
        tvNextExp.setText(String.valueOf(nextNeedExp));
        // Moves the current exp label along with the progress bar's filled part
        int margin = (int) (((DisplayUtil.getScreenWidth() - DisplayUtil.dpToPx(24.0F))
                * curExp / nextLevelExp) - DisplayUtil.dpToPx(8.0F));
        // The label is a fixed 40dp wide with wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(40.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Clamped at zero so a small curExp never pulls the label left of its start: with a 1008px
        // track and a 24px offset, curExp 0 gives -24 and becomes 0, while 750 of 1000 gives 732.
        params.leftMargin = Math.max(margin, 0);
        tvExp.setLayoutParams(params);
    }

    private void init() {
        fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(UserProfileCache.getAvatar()));
        tvLevel.setText("LV" + UserProfileCache.getWealthLevel());
        Collections.addAll(expValues, getResources().getStringArray(R.array.prirotix_wealth_level_exp));
        expAdapter = new LevelExpAdapter(this);
        rcvLevelExp.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        expAdapter.setDataSource(expValues);
        rcvLevelExp.setAdapter(expAdapter);
        medalAdapter = new LevelMedalAdapter(this);
        rcvLevelMedal.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        medalAdapter.setDataSource(expValues);
        rcvLevelMedal.setAdapter(medalAdapter);

        // The next level is 1-based and the array 0-based, so next level 3 reads index 2; level 1
        // or lower reads index 0.
        int nextLevelPos = Math.max(UserProfileCache.getWealthNextLevel() - 1, 0);
        // Each array entry must be a plain integer string, or parseLong throws
        // NumberFormatException.
        long nextLevelExp = Long.parseLong(expValues.get(nextLevelPos));
        updateExpProgress(UserProfileCache.getWealthNextLevelNeedCoins(), nextLevelExp);
    }

    /**
     * Each row shows one threshold string exactly as it is stored in the array.
     */
    public class LevelExpAdapter extends BaseRecyclerViewAdapter<String, LevelExpAdapter.ItemHolder> {
        public LevelExpAdapter(Context context) {
            super(context);
        }

        @Override
        public LevelExpAdapter.ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_prirotix_wealth_exp, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, String data) {
            holder.tvExp.setText(data);
        }

        public class ItemHolder extends ItemViewHolder {
            @BindView(R.id.tv_exp)
            public TextView tvExp;

            public ItemHolder(View itemView) {
                super(itemView);
                // Fills tvExp through the generated ItemHolder binding, which throws if the row
                // layout lacks tv_exp.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class LevelMedalAdapter extends BaseRecyclerViewAdapter<String, LevelMedalAdapter.ItemHolder> {
        public LevelMedalAdapter(Context context) {
            super(context);
        }

        @Override
        public LevelMedalAdapter.ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_prirotix_wealth_medal, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, String data) {
            // Looks up the medal drawable by name with a 1-based level suffix, so position 0 uses
            // ic_prirotix_wealth_level_1. The row's string data is not used here.
            int id = PrirotixWealthLevelActivity.this.getResources().getIdentifier("ic_prirotix_wealth_level_" + (position + 1),
                    "drawable", "com.teltaria.zhanqiAndroid");
            // getIdentifier returns 0 when no drawable has that name, and a 0 resource leaves the
            // icon without a background.
            holder.fiIcon.setBackgroundResource(id);
        }

        public class ItemHolder extends ItemViewHolder {
            @BindView(R.id.fi_icon)
            public ImageView fiIcon;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
