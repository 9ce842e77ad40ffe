/*
 * Shows a drop-down menu in a PopupWindow anchored to a view, with a triangle arrow pointing at
 * the anchor. setMenuItems copies the items, sizes the list from them and builds the ListView and
 * adapter. showAt then picks above or below the anchor from the space left on screen and posts
 * adjustArrowPosition, which places the arrow and menu with left margins once layout has run. The
 * adapter's row 0 computes the menu width from the longest title unless setPopupWidth fixed it. A
 * row click goes to the listener and always closes the menu; dismissal restores the window alpha
 * and notifies the outside listener.
 */
package com.teltaria.zhanqiAndroid.CustomView.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import ui.menu.MenuItem2;

/**
 * @Description: 下拉菜单
 */
public class DropPopMenu {
    private Context context;
    private PopupWindow popupWindow;
    private DropPopLayout layout;
    private TriangleIndicatorView triangleUpView;
    private TriangleIndicatorView triangleDownView;
    private LinearLayout containerLayout;
    private MenuAdapter adapter;
    private ListView listView;
    private PopupWindow.OnDismissListener dismissListener;
    private List<MenuItem2> menuItems;
    /**
     * Height in px the menu needs, item count times itemHeight; showAt compares it with the space
     * below the anchor.
     */
    private int listHeight;
    /**
     * Last anchor passed to showAt; non-null afterwards, which setPopupWidth uses to decide
     * whether to reposition at once.
     */
    private View anchorView;
    /**
     * True when the menu opens above the anchor; recomputed on each showAt and passed to the
     * layout when the arrow is adjusted.
     */
    private boolean showAbove = false;
    private int screenHeight;
    private int screenWidth; // 屏幕宽度

    private int maxTextWidth; // 选项中文字最长的宽度
    /**
     * Stays 0 until either setPopupWidth is called or the adapter binds row 0.
     */
    private int popupWidth; // 菜单宽度，可在外部指定
    private boolean popupWidthSet = false; // 菜单宽度是否已在外部指定

    private int arrowMargin;
    private static final int DEFAULT_MARGIN_DP = 5; // 默认箭头与屏幕或菜单的间距，单位dp
    private int edgeMargin;
    private static final int DEFAULT_PADDING_DP = 5; // 默认菜单与屏幕边缘的间距，单位dp

    private OnMenuItemClickListener itemClickListener; // 菜单项的点击监听
    // 字体颜色，0表示不设置
    private int textColor = 0;

    /**
     * 选中条目位置索引
     */
    private int selectedPosition = -1;
    /**
     * 图标与文字的间距,默认为10,单位px
     */
    private int iconTextMargin = 10;
    /**
     * 每一项的左右margin值，默认为10
     */
    private int itemHorizontalMargin = 10;
    /**
     * 每一项的高度
     */
    private int itemHeight;
    /**
     * 字体大小
     */
    private int textSize;
    /**
     * 图标大小，默认大小为25px
     */
    private int iconWidth = 25;
    /**
     * 是否显示图标
     */
    private boolean showIcon = false;

    /**
     * @Description: 构造方法
     */
    public DropPopMenu(Context context) {
        // Dimensions are read before the layout and PopupWindow are built, so every size is ready
        // before any item is set.
        this.context = context;
        initDimensions();
        // create layout
        layout = new DropPopLayout(this.context);
        triangleUpView = layout.getTriangleUpIndicatorView();
        triangleDownView = layout.getTriangleDownIndicatorView();
        containerLayout = layout.getContainerLayout();

        // 为了方便箭头指示，获取屏幕宽度
        screenWidth = getScreenWidth(this.context);

        // create PopupWindow
        initPopupWindow();
    }

    /**
     * 初始化Dimensions数据
     */
    private void initDimensions() {
        // With 5dp at a density of 3, both margins come to 15px.
        arrowMargin = dpToPx(context, DEFAULT_MARGIN_DP);
        edgeMargin = dpToPx(context, DEFAULT_PADDING_DP);
        iconTextMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_text_margin);
        itemHorizontalMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_horizontal_margin);
        iconWidth = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_width);
        itemHeight = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_height);
        textSize = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_text_size);
        screenHeight = getScreenHeight(context);

    }

    /**
     * @Description:初始化listView的内容
     */
    private void initListView() {
        // Built only once; later setMenuItems calls reuse this ListView and only refresh the
        // adapter.
        if (listView == null) {
            listView = new ListView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
            listView.setDivider(null);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (itemClickListener != null) {
                        MenuItem2 item = null;
                        if (menuItems != null) {
                            // Indexes the same copied list the adapter shows, so position maps
                            // straight to the clicked item.
                            item = menuItems.get(position);
                        }
                        itemClickListener.onMenuItemClick(parent, view, position, id, item);
                    }
                    // Dismisses after every click, whether or not a listener is set.
                    popupWindow.dismiss();
                }
            });
            containerLayout.addView(listView);
        }
    }

    /**
     * 调整背板透明度，0完全透明，1完全不透明
     *
     * @param bgAlpha 透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        // Casts the context to Activity, so the menu must be built with an Activity context before
        // this runs.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * sp to px
     *
     * @return px value
     */
    @SuppressWarnings("unused")
    private int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncation to round to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 在布局处理完后再调整箭头位置
     */
    private void scheduleArrowAdjust() {
        // Posting defers the adjustment until the popup's layout pass has run, so measured sizes
        // are available; the TimerTask is used here only as a Runnable, and anchorView is read
        // when it runs, not when it is posted.
        layout.post(new TimerTask() {
            @Override
            public void run() {
                adjustArrowPosition(anchorView);
            }
        });
    }

    /**
     * @Description: 根据anchor的位置调整箭头和菜单的位置。
     * @Param: anchorView
     */
    private void adjustArrowPosition(View anchorView) {
        // anchor的宽度
        int anchorWidth = anchorView.getMeasuredWidth();
        // 获取Anchor的坐标
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int x = location[0];
        int anchorCenterX = anchorWidth / 2 + x;
        // Distance from the anchor's right edge to the screen's right edge, compared with x, the
        // space on the left.
        int anchorCenterYRight = screenWidth - x - anchorWidth;
        int menuHalfWidth = popupWidth / 2;
        int triangleHalfWidth = triangleUpView.getRealWidth() / 2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) triangleUpView
                .getLayoutParams();

        LinearLayout.LayoutParams listContainerLp = (LinearLayout.LayoutParams) containerLayout
                .getLayoutParams();
        // The menu container is given popupWidth plus one pixel; both it and the arrow are then
        // placed purely by left margin inside the full-width popup.
        listContainerLp.width = popupWidth + 1;
        // Example: screen 1080, anchor x 100 and width 80 give a center of 140 and 900px on the
        // right; with popupWidth 300 (half 150) and arrow half-width 10, x is below 150, so the
        // arrow gets margin 130 and the menu starts at edgeMargin.
        if (x < anchorCenterYRight) { // 右侧空间较多
            if (x >= menuHalfWidth) {
                lp.leftMargin = anchorCenterX - triangleHalfWidth;
                listContainerLp.leftMargin = anchorCenterX - menuHalfWidth;
            } else { // 边缘放置,但是箭头依然指在中心
                lp.leftMargin = anchorCenterX - triangleHalfWidth;
                listContainerLp.leftMargin = edgeMargin;
                if (lp.rightMargin > listContainerLp.rightMargin - arrowMargin && popupWidth <= this.screenWidth / 2) {
                    // 菜单较窄时向箭头方向移动
                    int fixRightMargin = lp.leftMargin - arrowMargin;
                    if (fixRightMargin >= listContainerLp.leftMargin) {
                        listContainerLp.leftMargin = fixRightMargin;
                    }
                }
            }
        } else if (x > anchorCenterYRight) { // 右侧空间不足，左侧较多
            // With enough room on the right of the anchor the menu is centered under it; otherwise
            // it is pinned edgeMargin from the right edge.
            if (anchorCenterYRight >= menuHalfWidth) {
                lp.leftMargin = anchorCenterX - triangleHalfWidth;
                listContainerLp.leftMargin = anchorCenterX
                        - menuHalfWidth;
            } else {
                lp.leftMargin = anchorCenterX - triangleHalfWidth;
                listContainerLp.leftMargin = screenWidth
                        - 2 * menuHalfWidth - edgeMargin;
                // If the arrow would fall left of the pinned menu's start plus arrowMargin, the
                // menu shifts left to arrowMargin before the arrow.
                if (lp.leftMargin < listContainerLp.leftMargin + arrowMargin) {
                    // 箭头超出菜单左边界时，菜单随箭头左移
                    int fixLeftMargin = lp.leftMargin;
                    listContainerLp.leftMargin = fixLeftMargin
                            - arrowMargin;
                }
            }
        } else { // x == anchorCenterYRight
            // Equal space on both sides centers both the arrow and the menu on the anchor.
            lp.leftMargin = anchorCenterX - triangleHalfWidth;
            listContainerLp.leftMargin = anchorCenterX
                    - menuHalfWidth;
        }

        int triangleWidth = triangleHalfWidth * 2;
        // Final clamp keeps the arrow on screen: at or past the left edge it goes to arrowMargin
        // plus edgeMargin, and when its right side reaches the screen width it is mirrored from
        // the right.
        if (lp.leftMargin <= 0) { // 三角放置到左侧最边上
            lp.leftMargin = arrowMargin + edgeMargin;
        } else if (lp.leftMargin + triangleWidth >= screenWidth) { // 三角放置到右侧最边上
            lp.leftMargin = screenWidth - triangleWidth - edgeMargin - arrowMargin;
        }

        layout.setOrientation(showAbove);
        // Both arrows share one set of params so whichever one the layout shows for the chosen
        // orientation sits at the same x.
        triangleUpView.setLayoutParams(lp);
        triangleDownView.setLayoutParams(lp);
        containerLayout.setLayoutParams(listContainerLp);
    }

    /**
     * @Description: 计算ListView的高度
     */
    private void computeListHeight() {
        // Example: 4 items at an itemHeight of 120px give 480px; a null list gives 0.
        listHeight = sizeOf(menuItems) * itemHeight;
    }

    /**
     * @Description: 计算文字最大的宽度
     */
    private void computeMaxTextWidth() {
        // The longest title is chosen by character count, not by measured width, and the first of
        // equal-length titles is kept because the comparison is strict.
        int textMaxLength = "".length();
        String maxLabelStr = "";
        int size = sizeOf(menuItems);
        for (int i = 0; i < size; i++) {
            String txt = menuItems.get(i).getTitle();
            int txtLen = txt.length();
            if (txtLen > textMaxLength) {
                textMaxLength = txtLen;
                maxLabelStr = txt;
            }
        }
        maxTextWidth = (int) measureTextWidth(maxLabelStr, textSize);
    }

    /**
     * @Description: 初始化PopupWindow的参数
     */
    private void initPopupWindow() {
        // Full screen width lets the child margins set in adjustArrowPosition act as screen x
        // positions.
        popupWindow = new PopupWindow(layout,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus plus a background drawable lets the PopupWindow receive outside touches and the
        // back key and close on them.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 弹窗消失的事件
        popupWindow.setOnDismissListener(new DismissListener());
        // Touches that reach the layout itself, such as the empty area beside the menu, close the
        // popup; returning true consumes them.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * @return px
     * @Description: dp转换为px
     */
    private int dpToPx(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 5dp at a density of 2.75 gives 13.75, plus 0.5 truncates to 14.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 计算str中数字和小写字母的个数
     */
    private int countLatinChars(String str) {
        int length = str.length();
        int count = 0;
        char temp;
        for (int i = 0; i < length; i++) {
            temp = str.charAt(i);
            // Counts the ASCII digits 0-9 and the lowercase letters a-z only; uppercase and every
            // other character are not counted.
            if ((temp >= 0x30 && temp <= 0x39)
                    || (temp >= 0x61 && temp <= 0x7A)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断List的长度，null时为0
     */
    private int sizeOf(@SuppressWarnings("rawtypes") List list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取手机的高度
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取手机的宽度
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 计算指定的文字在屏幕上占的宽度
     *
     * @param text 指定需要计算宽度文字
     * @param size 文字大小
     */
    public float measureTextWidth(String text, int size) {
        // 数字和小写字母按字号的2/3计算，其余字符按整个字号计算
        int latinCount = countLatinChars(text);
        int otherCount = text.length() - latinCount;
        // Integer arithmetic: latinCount*size*2 is divided by 3 before the others are added, e.g.
        // 2 Latin characters and 1 other at size 30 give 40 + 30 = 70.
        return latinCount * size * 2 / 3 + otherCount * size;
    }

    /**
     * @Description: 正在显示时关闭菜单
     */
    public void dismiss2() {
        // Guarded so calling it while the menu is hidden does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        public void onMenuItemClick(AdapterView<?> parent, @SuppressWarnings("unused") View view,
                                    int position, long id, @SuppressWarnings("unused") MenuItem2 item);

    }

    /**
     * 弹窗消失时恢复背景透明度并通知外部监听
     */
    public class DismissListener implements PopupWindow.OnDismissListener {

        private DismissListener() {
        }

        @Override
        public void onDismiss() {
            // Runs on every dismissal, from a row click, a touch on the layout or dismiss2, before
            // the outside listener is called.
            setWindowAlpha(1f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }

    }

    /*==========================基本配置方法：设置颜色、图标等============================*/

    /**
     * 设置背景颜色
     */
    public void setMenuBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    /**
     * 设置背景图片
     */
    public void setMenuBackgroundResource(int backgroundResource) {
        layout.setBackgroundResource(backgroundResource);
    }

    /**
     * @Description: 设置是否显示图标
     */
    public void setShowIcon(boolean isShowIcon) {
        this.showIcon = isShowIcon;
    }

    /**
     * @Description: 设置字体颜色
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /*============================配置设置方法：适配大小============================*/

    /**
     * @Description: 设置MenuItem的集合
     */
    public void setMenuItems(List<MenuItem2> menuList) {
        // The incoming list is copied into a list this menu owns, so later changes to the caller's
        // list do not affect the adapter until setMenuItems is called again.
        if (menuItems != null) {
            menuItems.clear();
        } else {
            menuItems = new ArrayList<>();
        }
        menuItems.addAll(menuList);
        // Width and height are computed before the ListView and adapter exist, so showAt and row 0
        // use values for the new items.
        computeMaxTextWidth(); // 选项中文字最长的宽度
        computeListHeight();
        initListView();
        // The adapter is attached once; later item sets only notify it so the ListView rebinds its
        // rows.
        if (adapter == null) {
            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @Description: PopupWindow取消的事件
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * @Description: 菜单单击事件
     */
    public void setOnItemClickListener(OnMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /*============================状态位置的设置============================*/

    /**
     * 设置箭头的颜色
     */
    public void setTriangleColor(int color) {
        layout.setTriangleIndicatorViewColor(color);
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 设置菜单的宽度
     */
    public void setPopupWidth(int width) {
        this.popupWidth = width;
        // The flag stops row 0 of the adapter from overwriting this width.
        this.popupWidthSet = true;
        // After a first showAt the arrow and menu are repositioned at once with the new width.
        if (anchorView != null) { // 已显示过时重新调整位置
            adjustArrowPosition(anchorView);
        }
    }

    /*============================基本功能实现：显示============================*/

    /**
     * @Description: 显示PopupWindow
     */
    public void showAt(View anchorView) {
        this.anchorView = anchorView;
        layout.requestFocus();
        // Reset each time so an earlier above-anchor placement does not carry over.
        showAbove = false;
        int offset = anchorView.getHeight();
        // 获取Anchor的坐标
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int y = location[1];
        // anchor下方空间不足时显示在anchor上方
        if (screenHeight - y - offset - triangleUpView.getRealHeight() < listHeight) {
            showAbove = true;
        }
        if (showAbove) { // 显示在anchor上方
            // With BOTTOM gravity the y offset counts up from the screen's bottom, so screenHeight
            // - y puts the popup's bottom at the anchor's top.
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, screenHeight - y);
        } else { // 显示在anchor下方
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
        // 自动调整箭头
        scheduleArrowAdjust();
    }

    /**
     * 获取菜单的列表
     */
    public ListView getListView() {
        return listView;
    }

    /*============================基本功能实现：菜单适配器============================*/

    /**
     * 菜单选项的适配器
     */
    public class MenuAdapter extends BaseAdapter {

        private MenuAdapter() {
        }

        public class ViewHolder {
            public ImageView icon;
            public TextView text;

            public ViewHolder(View root) {
                icon = (ImageView) root.findViewById(R.id.iv_icon);
                text = (TextView) root.findViewById(R.id.tv_text);
            }
        }

        @Override
        public int getCount() {
            // A null item list shows an empty menu.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public MenuItem2 getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position,
                            View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A recycled row without a holder tag is treated like a missing one and inflated anew.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_pop_menu, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // set values
            holder.icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            if (showIcon) {
                holder.icon.setImageResource(getItem(position).iconResId);
            }

            // 设置文字
            holder.text.setText(getItem(position).title);
            // 设置文字颜色
            if ((0 != textColor)) {
                holder.text.setTextColor(textColor);
            }
            // 测量宽度
            boolean isHideIcon = holder.icon.getVisibility() == View.GONE;
            // Only row 0 recomputes popupWidth, unless a width was given through setPopupWidth,
            // so the width follows the showIcon setting at the time row 0 was last bound.
            if (position == 0 && !popupWidthSet) {
                // Example: maxTextWidth 120 and a horizontal margin of 15 give 150; with the icon
                // shown, an icon width of 75 and a gap of 30 make 255.
                popupWidth = (maxTextWidth + itemHorizontalMargin * 2);
                if (!isHideIcon) {
                    popupWidth += iconWidth + iconTextMargin;
                }
            }
            // Both branches set the selected state so a recycled row never keeps a stale
            // selection; -1 selects no row.
            if (selectedPosition >= 0 && position == selectedPosition) {
                holder.icon.setSelected(true);
                holder.text.setSelected(true);
            } else {
                holder.icon.setSelected(false);
                holder.text.setSelected(false);
            }
            return convertView;
        }

    }

}
