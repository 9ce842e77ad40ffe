/*
 * Sets a ListView's layout height to the summed height of its rows plus the dividers between them.
 * One method measures every row; the other multiplies a single row height by the item count. Both
 * expect the ListView to already have layout params.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

public class ListViewUtils {
    //根据所有子项的高度设置ListView的高度
    public static void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter listAdapter) {
        if (listView == null || listAdapter == null) return;
        int totalHeight = 0;
        int itemCount = listAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            View childView = listAdapter.getView(i, null, listView);
            // Zero is an unspecified measure spec, so each row reports its natural height. getView
            // gets no convertView here, so a new view is built for each item.
            childView.measure(0,0);
            totalHeight += childView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40px with a 2px divider give 120 + 2 * 2 =
        // 124px.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listView.getCount() - 1);
        listView.setLayoutParams(params);
    }

    //按第一个子项的高度（没有时取45dp）估算ListView的高度
    public static void setListViewHeightBasedOnFirstChild(ListView listView, BaseAdapter listAdapter) {
        if (listView == null || listAdapter == null) return;

        int totalHeight = 0;
        int itemCount = 0;
        // Only the first attached row is measured, so all rows are assumed to share its height;
        // 45dp is used when no row is attached yet.
        View childView = listView.getChildAt(0);
        if(childView!=null){
            childView.measure(0,0);
            totalHeight= childView.getMeasuredHeight();
            itemCount = listAdapter.getCount();
        }else {
            totalHeight= ZhanqiApplication.dip2px(45);
            itemCount = listAdapter.getCount();
        }
        totalHeight = totalHeight * itemCount;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, listView.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
