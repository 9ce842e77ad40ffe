package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * This class allows auto-fitting a ListView's height to its contents
 */
public class ListViewSizer {
    /**
     * Set height to fit all the items
     * of a certain adapter.
     *
     * @param lv      the ListView
     * @param adapter
     */
    public static void fitHeightToItems(ListView lv, BaseAdapter adapter) {
        if (lv == null || adapter == null) return;

        int totalHeight = 0;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View listItem = adapter.getView(i, null, lv);
            // Specs of 0 mean UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Dividers sit only between rows, e.g. 3 rows of 40 px with a 2 px divider give 120 + 2*2
        // = 124 px.
        params.height = totalHeight + (lv.getDividerHeight() * Math.max(0, lv.getCount() - 1));

        lv.setLayoutParams(params);
    }

    /**
     * 指定一个元素的高度, 根据第一个元素的高度来自动计算高度
     *
     * @param lv      the ListView
     * @param adapter
     */
    public static void fitHeightToFirstItem(ListView lv, BaseAdapter adapter) {
        if (lv == null || adapter == null) return;

        int totalHeight = 0;
        int count = 0;

        // Assumes every row is as tall as the first one shown. Before any row is laid out, 45 dp
        // is used instead.
        View firstItem = lv.getChildAt(0);
        if (firstItem != null) {
            firstItem.measure(0, 0);
            totalHeight = firstItem.getMeasuredHeight();
            count = adapter.getCount();
        } else {
            totalHeight = ZhanqiApplication.dip2px(45.0F);
            count = adapter.getCount();
        }

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // E.g. a 60 px first row, 5 items and 1 px dividers give 300 + 4 = 304 px.
        params.height = (totalHeight * count) + (lv.getDividerHeight() * Math.max(0, lv.getCount() - 1));

        lv.setLayoutParams(params);
    }
}
