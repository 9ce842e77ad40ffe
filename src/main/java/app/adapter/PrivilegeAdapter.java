/*
 * Shows a fixed grid of privileges loaded from resource arrays and marks each one locked or
 * unlocked for the current user. The item count comes from the name array. The icon, unlock
 * position, unlock level and two experience tables are parallel arrays read at the same index.
 * isUnlocked compares the user's level position, level and experience against them. Position 8 has
 * a toggle button that flips a stored hide setting, reports the new value to the server and then
 * refreshes only that row through the "updateButton" payload.
 */
package app.adapter;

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

import app.api2.ApiClient;
import app.util3.ApiUrls;
import app.util3.SettingsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegeAdapter extends HeaderFooterAdapter {

    /**
     * The single view type returned for every data row.
     */
    public static final int VIEW_TYPE = Integer.MAX_VALUE - 3;

    public Context context;
    public UserInfo userInfo;

    /**
     * Used only while the constructor reads resource ids. It is recycled there and must not be
     * read afterwards.
     */
    public TypedArray icons;
    public int[] iconIds;
    public String[] names;
    public int[] unlockPositions;
    public int[] unlockLevels;

    /**
     * Keyed by privilege index. An index whose resource entry is empty has no key, so get returns
     * null for it.
     */
    public SparseArray<int[]> unlockPosExp;
    public SparseArray<int[]> unlockLevelExp;

    public PrivilegeAdapter(Context context, UserInfo userInfo) {
        super(null);
        this.context = context;
        this.userInfo = userInfo;

        icons = this.context.getResources().obtainTypedArray(R.array.privilege_res);
        iconIds = new int[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            // An entry without a resource id falls back to ic_privilege_approach.
            iconIds[i] = icons.getResourceId(i, R.drawable.ic_privilege_approach);
        }
        icons.recycle();
        names = this.context.getResources().getStringArray(R.array.privilege_name);
        unlockPositions = this.context.getResources().getIntArray(R.array.privilege_unlock_pos);
        unlockLevels = this.context.getResources().getIntArray(R.array.privilege_unlock_level);

        unlockPosExp = parseExpTable(R.array.privilege_unlock_pos_exp);
        unlockLevelExp = parseExpTable(R.array.privilege_unlock_level_exp);
    }

    /**
     * Turns each non-empty "a|b|c" entry into an int array stored under its index. For example,
     * entry 4 holding "0|200|-1" is stored as key 4 → {0, 200, -1}. A non-numeric piece throws
     * NumberFormatException out of the constructor.
     */
    private SparseArray<int[]> parseExpTable(int resId) {
        SparseArray<int[]> table = new SparseArray<>();
        String[] tableArr = context.getResources().getStringArray(resId);
        for (int i = 0; i < tableArr.length; i++) {
            String unlockExp = tableArr[i];
            if (!TextUtils.isEmpty(unlockExp)) {
                // The bar is escaped because split takes a regular expression.
                String[] expArr = unlockExp.split("\\|");
                int[] expValues = new int[expArr.length];
                for (int j = 0; j < expArr.length; j++) {
                    expValues[j] = Integer.parseInt(expArr[j]);
                }
                table.put(i, expValues);
            }
        }
        return table;
    }

    /**
     * 特权是否解锁
     *
     * @param position 特权的位置
     * @return 是否解锁
     */
    private boolean isUnlocked(int position) {
        // A user with no data, no level, pos 0 or no extra info is always locked.
        if (userInfo == null
                || userInfo.getsLevel() == null
                || userInfo.getsLevel().getPos() == 0
                || userInfo.getExtra() == null) {
            return false;
        }

        UserInfo.SLevel level = userInfo.getsLevel();
        UserInfo.Extra extra = userInfo.getExtra();


        // 是否满足指定航海位或者航海级
        boolean unlocked = level.getPos() > unlockPositions[position]
                || (level.getPos() == unlockPositions[position] && level.getLevel() >= unlockLevels[position]);

        // Example with unlock pos 2 and unlock level 3: pos 3 passes at any level, pos 2 passes
        // from level 3 up, and pos 1 fails.
        if (unlocked) {
            // 是否满足指定航海位经验
            int[] posExp = unlockPosExp.get(position);
            if (posExp != null) {
                // Indexed by how far the user's pos is above the unlock pos, so the table needs an
                // entry for every pos a user can reach from there. For example, pos 3 with unlock
                // pos 2 reads entry 1.
                int expIncr = posExp[level.getPos() - unlockPositions[position]];

                // 经验为-1时改按航海等级换算出的航海位取值
                if (expIncr == -1 && level.getLevel() > 0) {

                    // 航海等级差值（从一航海位开始计算）
                    int lvDiff = ((level.getLevel() - 1) / 5 + 1 ) - unlockPositions[position];

                    // 解锁限制存在有效的航海等级
                    if (lvDiff >= 0 && lvDiff < posExp.length) {
                        // Example with unlock pos 2 and posExp {500, -1}: a pos-3 user reads -1.
                        // Level 7 then maps to pos (6 / 5 + 1) = 2, so lvDiff is 0 and 500 is
                        // required. Level 12 maps to pos 3, so lvDiff is 1, the value stays -1 and
                        // the privilege stays locked.
                        expIncr = posExp[lvDiff];
                    }
                }
                // An experience value of -1 locks the privilege whatever getPreExpIncr returns.
                unlocked = expIncr != -1 && extra.getPreExpIncr() >= expIncr;
            }


            // 是否满足指定航海级经验
            int[] levelExp = unlockLevelExp.get(position);
            if (levelExp != null) {
                // Level offsets outside the table give -1 and so lock the privilege. Example with
                // unlock level 3 and levelExp {100, 300}: level 4 needs 300, and level 5 is
                // locked.
                int expIncr = (level.getLevel() - unlockLevels[position]) >= 0
                        && (level.getLevel() - unlockLevels[position]) < levelExp.length ? levelExp[(level.getLevel() - unlockLevels[position])] : -1;
                // This is combined with the pos-experience result, so when both tables have an entry,
                // both checks must pass.
                unlocked = unlocked && expIncr != -1 && extra.getPreExpIncr() >= expIncr;
            }
        }

        return unlocked;
    }

    private void notifyButtonChanged(int position) {
        // The payload makes RecyclerView call bindItemWithPayloads, which refreshes only the
        // button.
        notifyItemChanged(position, "updateButton");
    }

    @Override
    public int getDataSize() {
        // Every other per-position array must be at least this long, because bindItem and
        // isUnlocked index them with the same position.
        return names != null ? names.length : 0;
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_privilege_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(v);
        holder.findView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                // Only layout position 8 has a toggle; clicks on other rows do nothing.
                if (position == 8) {
                    boolean userHidesLv = SettingsStore.getInstance().isUserHideslv();
                    // The local setting flips before the request is sent. Status 1 is sent when
                    // hiding is now on and 0 when it is off; for example, false becomes true and 1
                    // is sent.
                    SettingsStore.getInstance().setUserHideslv(!userHidesLv);

                    Map<String, Object> params = new HashMap<>();
                    params.put("status", !userHidesLv ? 1 : 0);
                    ApiClient.getService().request(ApiUrls.getOnline(), params);

                    notifyButtonChanged(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void bindItemWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
        // With no payloads this is a full rebind through the base class.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemWithPayloads(holder, position, payloads);
            return;
        }

        // Only the first payload is read, and it is cast to String.
        if (TextUtils.equals((String) payloads.get(0), "updateButton")) {
            boolean isUnlocked = isUnlocked(position);
            TextView button = (TextView) holder.findView(R.id.tv_button);
            // Follows the same button rule as bindItem, so a partial refresh and a full bind look
            // the same.
            if (isUnlocked && position == 8) {
                button.setVisibility(View.VISIBLE);
                button.setText(SettingsStore.getInstance().isUserHideslv() ? "关闭" : "开启");
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        TextView t = (TextView) holder.findView(R.id.tv_item);
        TextView button = (TextView) holder.findView(R.id.tv_button);

        Drawable drawable = context.getResources().getDrawable(iconIds[position]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // must set bounds
        // setCompoundDrawables draws with the drawable's current bounds, which is why they are set
        // to its minimum size just above.
        t.setCompoundDrawables(null, drawable, null, null);
        t.setText(names[position]);

        boolean isUnlocked = isUnlocked(position);
        // Locked privileges render with the view's disabled state.
        t.setEnabled(isUnlocked);

        if (isUnlocked && position == 8) {
            button.setVisibility(View.VISIBLE);
            button.setText(SettingsStore.getInstance().isUserHideslv() ? "关闭" : "开启");
        } else {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewTypeForPosition(int position) {
        return VIEW_TYPE;
    }
}
