/*
 * Builds and holds one shared static list of "more" menu entries, each with a numeric id, a name
 * and an icon. createDefaultItems replaces the list with a new four-entry one, createLiveItems
 * refills the existing list in place, and findItemByName searches whichever was built last.
 */
package app.live.popup;

import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.QupaiMoreItem;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class QupaiMoreItems {

    public static List<QupaiMoreItem> items = new ArrayList<>();

    public static int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static List<QupaiMoreItem> createDefaultItems() {
        // A new list object, so lists returned by earlier calls keep their old contents.
        items = new ArrayList<>();
        items.add(new QupaiMoreItem(1, "去摇金", R.drawable.icon_slot_entry_default));
        items.add(new QupaiMoreItem(2, "音频模式", R.drawable.zq_more_media_model_bg));
        items.add(new QupaiMoreItem(3, "禁言管理", R.drawable.zq_more_block_manage_bg));
        items.add(new QupaiMoreItem(4, "充值", R.drawable.zq_more_recharge_bg));
        return items;
    }

    public static List<QupaiMoreItem> createLiveItems() {
        // Cleared in place, so any list returned earlier is refilled too; the result has six
        // entries, or seven when block management is allowed.
        items.clear();
        items.add(new QupaiMoreItem(1, "去摇金", R.drawable.icon_slot_entry_default));
        items.add(new QupaiMoreItem(2, "任务", R.drawable.zq_more_task));
        items.add(new QupaiMoreItem(3, "音频模式", R.drawable.zq_more_media_model_bg));
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            // Allowed only when level data exists and either permission is at least 10 or
            // slevelpower is at least 1.
            if (LiveRoomInfo.getInstance().userLevelData.permission >= 10 || LiveRoomInfo.getInstance().userLevelData.slevelpower >= 1) {
                items.add(new QupaiMoreItem(4, "禁言管理", R.drawable.zq_more_block_manage_bg));
            }
        }
        items.add(new QupaiMoreItem(5, "充值", R.drawable.zq_more_recharge_bg));
        items.add(new QupaiMoreItem(6, "消息",R.drawable.zq_more_im_message));
        items.add(new QupaiMoreItem(6, "签到", R.drawable.zq_more_signin_bg));
        return items;
    }

    public static QupaiMoreItem findItemByName(String name) {
        if (items == null || items.size() == 0) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Returns the first entry whose name matches exactly.
        for(QupaiMoreItem item : items) {
            if (TextUtils.equals(name, item.getName())) {
                return item;
            }
        }
        return null;
    }
}
