/*
 * Small list helpers: one sizes a ListView to the total height of all its rows, one formats counts
 * in units of 万 (ten thousand), and one picks a grid span count from an item count.
 */
package app.util3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;

public class ListViewUtils {

    /**
     * Each row is built and measured with zero specs (unspecified). Divider height is added only
     * between rows, so three rows of 100 px with a 2 px divider give 304. The method does nothing
     * when the view or its adapter is null.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        } else {
            ListAdapter adapter = listView.getAdapter();
            if (adapter == null) {
                return;
            }

            int totalHeight = 0;

            for(int i = 0; i < adapter.getCount(); ++i) {
                View item = adapter.getView(i, (View)null, listView);
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    public static String formatCount(int count) {
        String tv_count;
        if(count < 10000){
            tv_count = String.valueOf(count);
        }else{
            float aFloat=(float) (count/10000.0);

            // At 100万 or more, or at an exact multiple of 10000, the value is rounded: 20000 gives
            // 2万 and 1234567 gives 123万.
            if(aFloat>=100 || count%10000==0){
                tv_count=Math.round(aFloat)+"万";
            }else{
                // Otherwise the value is truncated to one decimal, so 12345 gives 1.2万. A
                // truncated value ending in .0 falls back to rounding: 10500 truncates to 1.0 and
                // shows 1万.
                BigDecimal bg=BigDecimal.valueOf(count, 4).setScale(1,BigDecimal.ROUND_DOWN);
                tv_count=bg+"";
                if(tv_count.endsWith(".0")){
                    tv_count=Math.round(aFloat)+"万";
                }else{
                    tv_count+="万";
                }
            }
        }
        return tv_count;
    }

    /**
     * Four or more items give 4 spans, two or three give 2, and fewer than two give 0.
     */
    public static int getSpanCount(int size) {
        int spanCount = 2;
        if (size >= 4) {
            spanCount = 4;
        } else if (size < 2) {
            spanCount = 0;
        }
        return spanCount;
    }

}
