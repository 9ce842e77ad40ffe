/*
 * Shows a fixed grid of user privileges read from resource arrays and marks each one enabled or
 * disabled by whether the current user has unlocked it. The constructor loads the names, icon ids,
 * tier and level thresholds and the optional experience tables once, and the item count is the
 * number of names. Binding draws the icon and name, calls isUnlocked, and shows a toggle button
 * only for row 8 when it is unlocked. Tapping that button flips the switch kept in UserManager,
 * posts the new status and then redraws just the button through a partial-bind payload.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.UserManager;
import app.net.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterPrivilegeAdapter extends BaseRecyclerViewAdapter {

    private static final int TYPE_ITEM = Integer.MAX_VALUE - 3;

    private Context mContext;
    private String[] names;
    private TypedArray icons;
    private int[] iconIds;
    private UserInfo mUserInfo;

    private int[] poses;
    private int[] levels;
    private SparseArray<int[]> posExps;
    private SparseArray<int[]> levelExps;

    public UserCenterPrivilegeAdapter(Context context, UserInfo userInfo) {
        super(null);
        this.mContext = context;
        this.mUserInfo = userInfo;
        // The TypedArray is copied into plain resource ids and recycled at once, as TypedArray
        // requires. An entry without a resource falls back to the approach icon.
        icons = mContext.getResources().obtainTypedArray(R.array.privilege_res);
        iconIds = new int[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            iconIds[i] = icons.getResourceId(i, R.drawable.ic_privilege_approach);
        }
        icons.recycle();
        names = mContext.getResources().getStringArray(R.array.privilege_name);
        poses = mContext.getResources().getIntArray(R.array.privilege_unlock_pos);
        levels = mContext.getResources().getIntArray(R.array.privilege_unlock_level);
        // The experience tables are sparse. Only indexes with a non-empty string get an entry, so
        // get() returns null for privileges with no extra experience rule.
        posExps = getIntArray(R.array.privilege_unlock_pos_exp);
        levelExps = getIntArray(R.array.privilege_unlock_level_exp);
    }

    @Override
    protected int getItemViewTypeSupport(int position) {
        return TYPE_ITEM;
    }

    @Override
    protected int getItemCountSupport() {
        return names != null ? names.length : 0;
    }

    @Override
    protected BaseRecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_privilege_item, parent, false);
        final BaseRecycleViewHolder holder = new BaseRecycleViewHolder(view);
        holder.getView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, so a recycled holder reports the row it
                // currently shows.
                int position = holder.getLayoutPosition();

                // Only row 8 has a working toggle. The local switch is flipped first, and the
                // status sent is the new state: currently off sends 1, currently on sends 0. The
                // post's result is not checked here, so the button text follows the local value.
                if (position == 8) {
                    boolean enabled = UserManager.getInstance().isPrivilegeSwitchOn();
                    UserManager.getInstance().setPrivilegeSwitchOn(!enabled);
                    Map<String, Object> params = new HashMap<>();
                    params.put("status", enabled ? 0 : 1);
                    ApiClient.getInstance().apiPost(ApiUrls.getPrivilegeSwitchUrl(), params);
                    // Requests a partial rebind with the "updateButton" payload, so only the
                    // button text changes and the icon and name stay as they are.
                    updateButton(position);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind. The "updateButton" payload repeats only the
        // button rule from the full bind.
        if (payloads == null || payloads.size() == 0) {
            super.onBindItemViewHolder(holder, position, payloads);
        } else if (TextUtils.equals((String) payloads.get(0), "updateButton")) {
            boolean unlocked = isUnlocked(position);
            TextView tvButton = (TextView) holder.getView(R.id.tv_button);
            if (unlocked && position == 8) {
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setText(UserManager.getInstance().isPrivilegeSwitchOn() ? "关闭" : "开启");
            } else {
                tvButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_item);
        TextView tvButton = (TextView) holder.getView(R.id.tv_button);

        // iconIds, names and the threshold arrays are all indexed by position, so each must have
        // at least as many entries as names. Bounds are set to the drawable's minimum size because
        // setCompoundDrawables draws nothing without bounds.
        Drawable drawable = mContext.getResources().getDrawable(iconIds[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);

        textView.setText(names[position]);

        boolean unlocked = isUnlocked(position);

        textView.setEnabled(unlocked);

        if (unlocked && position == 8) {
            tvButton.setVisibility(View.VISIBLE);
            tvButton.setText(UserManager.getInstance().isPrivilegeSwitchOn() ? "关闭" : "开启");
        } else {
            tvButton.setVisibility(View.GONE);
        }
    }

    private boolean isUnlocked(int position) {
        // With no user, no level object, a tier (getPos()) of zero or no extra data, every
        // privilege is locked.
        if (mUserInfo == null || mUserInfo.getsLevel() == null || mUserInfo.getsLevel().getPos() == 0 || mUserInfo.getExtra() == null) {
            return false;
        }

        UserInfo.SLevel level = mUserInfo.getsLevel();
        UserInfo.Extra extra = mUserInfo.getExtra();

        boolean unlocked;
        // A higher tier than required always unlocks, and the same tier also needs the required
        // level. Example with poses 2 and levels 3: tier 2 level 5 passes, tier 2 level 2 fails,
        // tier 3 level 1 passes.
        if (level.getPos() > poses[position]) {
            unlocked = true;
        } else if (level.getPos() == poses[position]) {
            unlocked = level.getLevel() >= levels[position];
        } else {
            unlocked = false;
        }

        if (unlocked) {
            int[] posExp = posExps.get(position);

            if (posExp != null) {
                // The tier table is indexed by how many tiers the user is above the requirement.
                // For the -1 fallback with a required tier of 2, level 12 gives (11)/5+1 = 3 and
                // 3-2 = index 1. Level 5 gives 1-2 = -1, which is out of range, so exp stays -1.
                int exp = posExp[level.getPos() - poses[position]];
                // 未配置时按等级换算出的档位取经验要求
                if (exp == -1 && level.getLevel() > 0) {
                    int num = (level.getLevel() - 1) / 5 + 1;
                    num -= poses[position];
                    if (num >= 0 && num < posExp.length) {
                        exp = posExp[num];
                    }
                }
                // A requirement of -1 locks the privilege. Otherwise getPreExpIncr() must reach
                // the required experience.
                unlocked = exp != -1 && extra.getPreExpIncr() >= exp;
            }

            int[] levelExp = levelExps.get(position);
            if (levelExp != null) {
                // The level table is indexed by levels above the requirement, so level 5 with a
                // requirement of 3 reads entry 2. An index outside the table counts as -1 and
                // locks. When both tables exist, this result replaces the tier-table result.
                int scoreIndex = level.getLevel() - levels[position];
                int score = (scoreIndex >= 0 && scoreIndex < levelExp.length) ? levelExp[scoreIndex] : -1;
                unlocked = score != -1 && extra.getPreExpIncr() >= score;
            }
        }
        return unlocked;
    }

    private void updateButton(int position) {
        notifyItemChanged(position, "updateButton");
    }

    private SparseArray<int[]> getIntArray(int res) {
        SparseArray<int[]> list = new SparseArray<>();

        String[] strings = mContext.getResources().getStringArray(res);

        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];
            if (TextUtils.isEmpty(s)) {
                continue;
            }

            // Each entry is a "|"-separated list of integers, so "-1|100|200" becomes {-1, 100,
            // 200}. A non-numeric part makes Integer.parseInt throw NumberFormatException during
            // construction.
            String[] split = s.split("\\|");
            int[] arr = new int[split.length];
            for (int j = 0; j < split.length; j++) {
                arr[j] = Integer.parseInt(split[j]);
            }
            list.put(i, arr);
        }

        return list;
    }
}
