/*
 * Lists user privileges from parallel resource arrays read by position: icons, names, unlock
 * position and level, and two optional per-item experience tables. Binding decides whether each
 * row is unlocked from the user's SLevel position and level and the Extra pre-experience increase,
 * then enables or disables the row's text. Only item 8 has a toggle button. Its click flips the
 * hide preference in AppPrefs, sends the new status to the server and refreshes just that button
 * through an update payload.
 */
package app.ui.adapter;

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
import app.core.AppPrefs;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivilegeAdapter extends BaseRecyclerAdapter {

    /**
     * Every data row uses this one view type.
     */
    private static final int PRIVILEGE_VIEW_TYPE = Integer.MAX_VALUE - 3;

    private String[] names;

    private Context context;

    /**
     * These arrays are read by position, so each resource array needs at least as many entries as
     * names, which sets the item count.
     */
    private int[] unlockLevels;

    private int[] unlockPositions;

    /**
     * Per-item experience thresholds, read by how far the user's position is past the unlock
     * position. Items without an entry have no such rule.
     */
    private SparseArray<int []> expPositions;

    /**
     * Per-item thresholds, read by how far the user's level is past the unlock level.
     */
    private SparseArray<int []> expLevels;

    private TypedArray iconArray;

    private int[] iconIds;

    private UserInfo userInfo;


    public PrivilegeAdapter(Context context, UserInfo userInfo) {
        super(null);
        this.context = context;
        this.userInfo = userInfo;
        // Icon ids are copied out before recycle(). Entries that are not resources fall back to
        // the default drawable.
        iconArray = context.getResources().obtainTypedArray(R.array.privilege_res);
        iconIds = new int[iconArray.length()];
        for (int i = 0; i < iconIds.length; i++) {
            iconIds[i] = iconArray.getResourceId(i, R.drawable.ic_privilege_approach);
        }
        iconArray.recycle();
        names = this.context.getResources().getStringArray(R.array.privilege_name);
        unlockPositions = this.context.getResources().getIntArray(R.array.privilege_unlock_pos);
        unlockLevels = this.context.getResources().getIntArray(R.array.privilege_unlock_level);
        expPositions = loadPositionMap(R.array.privilege_unlock_pos_exp);
        expLevels = loadPositionMap(R.array.privilege_unlock_level_exp);
    }

    /**
     * Parses each string entry of the form "10|-1|20" into {10, -1, 20} and stores it under the
     * entry's index. Empty entries are skipped, so get() returns null for them. A non-numeric part
     * throws NumberFormatException.
     */
    private SparseArray<int[]> loadPositionMap(int id) {
        SparseArray<int[]> positionMap = new SparseArray<>();
        String [] posArray = context.getResources().getStringArray(id);

        for (int index = 0; index < posArray.length; index++) {
            String poses = posArray[index];
            if (TextUtils.isEmpty(poses)) {
                continue;
            }
            String [] intPoses = poses.split("\\|");

            int [] intPoseList = new int [intPoses.length];

            for (int inx = 0; inx < intPoses.length; inx++) {
                intPoseList[inx] = Integer.parseInt(intPoses[inx]);
            }

            positionMap.put(index, intPoseList);
        }

        return positionMap;
    }

    private boolean isUnlocked(int position) {
        // Missing user data, or a position of 0, counts as locked.
        if (userInfo == null || userInfo.getsLevel() == null || userInfo.getsLevel().getPos() == 0 || userInfo.getExtra() == null) {
            return false;
        }
        boolean unlock = false;
        UserInfo.SLevel sLevel = userInfo.getsLevel();

        UserInfo.Extra extra = userInfo.getExtra();

        // Base rule: a higher position unlocks at once, and the same position needs at least the
        // unlock level. With unlock at position 2, level 3, a user at position 2 level 5 passes
        // and one at position 1 fails.
        if (sLevel.getPos() > unlockPositions[position]
                || (sLevel.getPos() == unlockPositions[position]
                    && sLevel.getLevel() >= unlockLevels[position])) {
            unlock = true;
        }

        if (unlock) {
            int [] expLevelList = expPositions.get(position);
            if (expLevelList != null) {
                // The threshold is read by how many positions the user is past the unlock
                // position. A -1 with a positive level falls back to a position derived from the
                // level in steps of five: level 12 gives 11 / 5 + 1 = 3, so with unlock position 2
                // the index is 1.
                int expLevel = expLevelList[sLevel.getPos() - unlockPositions[position]];
                if (expLevel == -1 && sLevel.getLevel() > 0) {
                    int index  = ((sLevel.getLevel() - 1)/5 + 1) - unlockPositions[position];
                    if (index >= 0 && index < expLevelList.length) {
                        expLevel = expLevelList[index];
                    }

                }
                // Stays unlocked only if a threshold was found and the user's pre-experience
                // increase reaches it.
                unlock = expLevel != -1 && extra.getPreExpIncr() >= expLevel;
            }

            int[] expList = expLevels.get(position);
            if (expList != null) {
                int endLevel;
                // Level 5 with unlock level 3 reads index 2. An index outside the table locks the
                // row.
                int index = sLevel.getLevel() - unlockLevels[position];
                if (index >= 0 && index < expList.length) {
                    endLevel = expList[index];
                } else {
                    endLevel = -1;
                }

                // This result replaces the one above, so when both tables have an entry for an
                // item, only this check decides.
                unlock = endLevel != -1 && extra.getPreExpIncr() >= endLevel;
            }

        }

        return unlock;
    }

    private void notifyButtonChanged(int position) {
        // bindItemWithPayloads matches this payload string and redraws only the button.
        notifyItemChanged(position , "updateButton");
    }



    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {

        TextView itemView = (TextView) holder.getView(R.id.tv_item);
        TextView btn = (TextView) holder.getView(R.id.tv_button);

        Drawable drawable = context.getResources().getDrawable(iconIds[position]);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set
        // first or the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemView.setCompoundDrawables(null, drawable, null, null);
        itemView.setText(names[position]);

        boolean unlock = isUnlocked(position);

        // The enabled state follows the unlock result.
        itemView.setEnabled(unlock);

        // Only an unlocked item 8 shows the toggle, labelled from the current hide preference.
        if (unlock && position == 8) {
            btn.setVisibility(View.VISIBLE);
            boolean isHideSlv = AppPrefs.getInstance().isHideSlv();
            btn.setText(isHideSlv ? "关闭" : "开启");
        } else {
            btn.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List<Object> payloads) {
        // With no payload, the base class runs a full bind.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemWithPayloads(holder, position, payloads);
            return;
        }

        if (TextUtils.equals((String) payloads.get(0), "updateButton")) {
            boolean unlock = isUnlocked(position);
            TextView btn = (TextView) holder.getView(R.id.tv_button);
            if (unlock && position == 8) {
                btn.setVisibility(View.VISIBLE);
                boolean isHideSlv = AppPrefs.getInstance().isHideSlv();
                btn.setText(isHideSlv ? "关闭" : "开启");
            } else {
                btn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.usercenter_privilege_item, parent ,false);
        final BaseViewHolder2 holder = new BaseViewHolder2(view);
        holder.getView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time because the holder may have been
                // rebound to another row.
                int position = holder.getLayoutPosition();
                if (position == 8) {
                    boolean isHideSlv = AppPrefs.getInstance().isHideSlv();
                    AppPrefs.getInstance().setHideSlv(!isHideSlv);

                    Map<String, Object> data = new HashMap<>();
                    // Status reports the new value: 1 when hiding is now on and 0 when it is now
                    // off. No callback is passed, so the response is not handled here.
                    data.put("status", isHideSlv ? 0 : 1);
                    HttpClient.fetchWithParams(ApiUrls.userOnlinePageUrl(), data, null);
                    notifyButtonChanged(position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getDataItemViewType(int position) {
        return PRIVILEGE_VIEW_TYPE;
    }

    @Override
    public int getDataItemCount() {
        // The names array sets the row count.
        return names != null ? names.length : 0;
    }
}
