/*
 * Shows a full-screen popup with a translucent dark backdrop and a count list along the bottom,
 * then reports the chosen count to a CountSelectListener. The list's width and left offset come
 * from the caller. Row picks go through the list's item-click listener, which stores the position
 * in the adapter, dismisses and reports that row's count. Other releases go through the content
 * view's touch listener. The listener is optional: with none set, every path only dismisses.
 */
package app.linemenu;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.Adapter.fsGiftCountAdapter;
import com.teltaria.zhanqiAndroid.R;

public class GiftCountPopup extends PopupWindow {

    private View contentView;
    private ListView giftListView;
    private Context context;
    /**
     * Created once in setupAdapter; both click paths read the selected count back from it, so it
     * must exist before any touch arrives.
     */
    private fsGiftCountAdapter adapter = null;

    private CountSelectListener countListener = null;
    public interface CountSelectListener{
        void onCountSelected(String count);
    }

    /**
     * width and offsetLeft are pixels and size and place the list only, while the popup window
     * itself matches its parent. The hit area tested on touch is the list layout's bounds, which
     * are relative to contentView, as the event coordinates are.
     */
    public GiftCountPopup(Context context, int width, int offsetLeft, CountSelectListener cb) {

        this.context = context;
        countListener = cb;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.zqm_fs_gift_count_list_pop, null);
        setContentView(contentView);
        giftListView = (ListView) contentView.findViewById(R.id.zqm_fs_gift_count_list);
        // Anchored to the bottom of the RelativeLayout parent, so with wrap_content height the
        // list grows upward from the bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = offsetLeft;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        giftListView.setLayoutParams(layoutParams);

        setupAdapter();

        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.teltaria.framework.R.color.base_black40)));
        setFocusable(true);

        // Every touch is consumed. A release inside zqm_fs_gift_count_list_layout dismisses and
        // reports the adapter's current count, or "1" when it is empty. A release elsewhere only
        // dismisses.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = getContentView().findViewById(R.id.zqm_fs_gift_count_list_layout).getTop();
                int left = getContentView().findViewById(R.id.zqm_fs_gift_count_list_layout).getLeft();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                int width = getContentView().findViewById(R.id.zqm_fs_gift_count_list_layout).getWidth();
                int height = getContentView().findViewById(R.id.zqm_fs_gift_count_list_layout).getHeight();
                Rect rect = new Rect(left, top, left + width, top + height);
                //判断点击位置是否在指定的PopupWindow的区域
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(containsPoint( eventX, eventY,rect)) {
                        // Dismissal comes before the callback, so the listener runs with the popup
                        // already closed.
                        GiftCountPopup.this.dismiss();
                        if(countListener!=null) {
                            String count = adapter.getSelectedCount();
                            if (count.equals("")) {
                                count = 1 + "";
                            }
                            countListener.onCountSelected(count);
                        }
                    } else {
                        GiftCountPopup.this.dismiss();
                    }
                }

                return true;
            }
        });

    }

    /**
     * The strict tests exclude the edges: for left 10 and width 100, an x of 10 or 110 is outside
     * and 11 through 109 is inside; y is tested the same way.
     */
    private boolean containsPoint( int x, int y, Rect filledRect) {
        if (x <= filledRect.left || x >= filledRect.left + filledRect.width()) {
            return false;
        }
        if (y <= filledRect.top || y >= filledRect.top + filledRect.height()) {
            return false;
        }
        return true;
    }

    /**
     * Reuses an existing adapter, so a repeat call only rebinds the list and replaces the
     * item-click listener.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new fsGiftCountAdapter(context);
        }
        giftListView.setAdapter(adapter);
        giftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                GiftCountPopup.this.dismiss();
                if(countListener!=null) {
                    String  count  = adapter.getSelectedCount();
                    // With no selected count a row pick reports "666" (6 * 111), unlike the touch
                    // path, which reports "1".
                    if(count.equals("")){
                        count = 6 * 111 + "";
                    }
                    countListener.onCountSelected(count);
                }
            }
        });
    }



}
