/*
 * Builds the pages of an emoticon picker for one package: each page is a RecyclerView holding a
 * slice of that package's expressions. The slice is laid out as a grid sized by the package's
 * layout type, or all expressions sit in one horizontal row when singlePage is set. Tapping an
 * item asks EmotManager whether it may be used; if it may, a bracketed code string carrying the
 * image as a span is inserted at the EditText cursor, and if not, a web page from the package's
 * jump URL is opened. A long press shows an enlarged animated preview in a PopupWindow, dragging
 * moves the preview to the cell under the finger, and lifting or cancelling closes it. The
 * popupWindow and selectedIndex fields are shared by every page this adapter builds.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.live.popup.DrawableSpan;
import app.util3.EmotManager;
import app.util3.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EmotPagerAdapter extends PagerAdapter {

    public Context context;
    public int packageId;
    public EditText editText;
    public List<ExpressInfoListInfo> expressions;
    public EmotManager manager;
    public PopupWindow popupWindow;
    public EmotPackageInfo packageInfo;

    public boolean singlePage = false;
    /**
     * Grid shape per layout type: type 1 gives 7×3 cells of 30 dp, type 2 gives 5×2 cells of 40
     * dp, and type 3 gives 3×2 cells of 80×40 dp. itemWidth and itemHeight are dp values that are
     * converted to pixels at bind time.
     */
    public int layoutType = 1;
    public int columns;
    public int rows;
    public int itemsPerPage;
    public int itemWidth;
    public int itemHeight;

    /**
     * Adapter position of the item whose preview was shown last, starting at -1. The drag handler
     * compares against it so it does not re-show the popup for the same cell.
     */
    public int selectedIndex = -1;
    /**
     * Passed unchanged to every EmotManager.hasPermission check, both when binding and when
     * tapping.
     */
    public boolean allowInsert = false;

    public EmotPagerAdapter(Context context, EmotPackageInfo packageInfo, boolean singlePage, EditText editText, boolean allowInsert){
        this.context = context;
        this.manager = EmotManager.getInstance();
        this.packageInfo = packageInfo;
        this.packageId = packageInfo.getId();
        this.layoutType = this.packageInfo.getLayoutType();
        // The list is fetched once here by package id, and every page and count reads this same
        // reference.
        this.expressions = manager.expressions.get(packageId);
        this.editText = editText;
        this.singlePage = singlePage;
        this.allowInsert = allowInsert;
        // Any layout type other than 1, 2 or 3 leaves the grid fields at 0.
        if(layoutType == 1){
            this.columns = 7;
            this.rows = 3;
            this.itemsPerPage = 21;
            this.itemWidth = 30;
            this.itemHeight = 30;
        }else if(layoutType == 2){
            this.columns = 5;
            this.rows = 2;
            this.itemsPerPage = 10;
            this.itemWidth = 40;
            this.itemHeight = 40;
        }else if(layoutType == 3){
            this.columns = 3;
            this.rows = 2;
            this.itemsPerPage = 6;
            this.itemWidth = 80;
            this.itemHeight = 40;
        }
        // In single-page mode every expression goes on one row, so columns and itemsPerPage both
        // equal the list size; the cell dimensions from the layout type are kept.
        if(singlePage){
            this.columns = this.expressions.size();
            this.rows = 1;
            this.itemsPerPage = this.expressions.size();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are a ceiling division of the item count by itemsPerPage: 45 items at 21 per page give
     * (45 + 20) / 21 = 3, and an empty list gives 0. Single-page mode reports 1.
     */
    @Override
    public int getCount() {
        int pages = 1;
        if(!singlePage){
            pages = (expressions.size() + itemsPerPage -1)/itemsPerPage;
        }
        return pages;
    }

    /**
     * The page key is the RecyclerView itself, as returned by instantiateItem and removed by
     * destroyItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Creates the RecyclerView for one page, adds it to the container and returns it as the page
     * key. It also installs the tap, long-press and drag handlers, which share the outer popup
     * state.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final RecyclerView recyclerView = new RecyclerView(context);
        List<ExpressInfoListInfo> requestlist = new ArrayList<>();
        if(singlePage){
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            requestlist = expressions;
        }else{
            recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
            int requeststart = position*itemsPerPage;
            // Slice bounds are inclusive. The first branch reduces to size - 1 because
            // requeststart equals itemsPerPage * position, so the last page stops at the list end:
            // with 45 items at 21 per page, page 1 covers 21..41 and page 2 covers 42..44.
            int end = ((position+1)*itemsPerPage > expressions.size() ? expressions.size()-itemsPerPage*position+requeststart:itemsPerPage+requeststart) - 1;
            for (int i=requeststart;i<=end;i++){
                requestlist.add(expressions.get(i));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(params);
        }
        // Each page gets its own list adapter holding only its slice, so the positions in the
        // handlers below are page-relative.
        final EmotListAdapter adapter = new EmotListAdapter();
        adapter.setData(requestlist,position);

        recyclerView.setAdapter(adapter);

        container.addView(recyclerView);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView){

            @Override
            public void onItemClick(View view, int pos) {
                // A locked item opens a web page instead of inserting anything; the title and the
                // package's jump URL go in as intent extras.
                boolean hasPermission = EmotManager.getInstance().hasPermission(adapter.getExpressions().get(pos).getId(), packageId, allowInsert);
                if (!hasPermission){
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title","旗娘表情领养中心");
                    intent.putExtra("url",packageInfo.getMbJumpUrl());
                    context.startActivity(intent);
                }else{
                    // The span is inserted at the selection start, so it lands at the cursor and
                    // the text after it shifts right.
                    int curIndex = editText.getSelectionStart();
                    editText.getText().insert(curIndex, buildImageSpan(adapter.getExpressions().get(pos).getImg(), adapter.getExpressions().get(pos).getName()));
                }
            }


            @Override
            public void onItemLongClick(View view, int pos) {
                // The preview loads the remote image URL, while insertion uses the bitmap already
                // returned by getImg.
                showPreviewPopup(view, adapter.getExpressions().get(pos).getImgUrl(), pos);
                // Keeps parents from taking the gesture while the preview is up. ACTION_UP or
                // ACTION_CANCEL releases this again.
                recyclerView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // This listener returns false on every path, so each event still reaches the RecyclerView
        // and the item touch listener above; it only watches the gesture to manage the preview.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Release or cancel ends the preview gesture: the popup is closed and parent views
                // may intercept touches again.
                if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    if(popupWindow != null && popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                }
                else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    // Single-page rows use a horizontal list, so the grid hit test below is
                    // skipped.
                    if(singlePage){
                        return false;
                    }
                    // These locals shadow the dp fields and hold pixel cell sizes measured from
                    // the laid-out grid. The row count is the ceiling of the item count over
                    // columns.
                    int itemWidth  = recyclerView.getWidth() / columns;
                    int itemHeight = recyclerView.getHeight() / ((adapter.getItemCount() + columns - 1) / columns);
                    int left = (int) event.getX();
                    int top =  (int) event.getY();
                    // Here row is the 1-based column, taken from x by ceiling division, and column
                    // is the 0-based row, taken from y. With a 700×300 grid of 21 items in 7
                    // columns, cells are 100×100, and a touch at (250, 150) gives row 3, column 1
                    // and index 3 + 7 - 1 = 9, the third cell of the second row.
                    int row = (left+itemWidth-1)/itemWidth;
                    int column = top/itemHeight;
                    int selectIndex = row+column*columns-1;
                    if(selectedIndex == selectIndex){
                        return false;
                    }
                    // The child is looked up by that index. The preview moves only when one is
                    // already showing, so a drag without a prior long press shows nothing.
                    View selectView = recyclerView.getChildAt(selectIndex);
                    if(selectView != null){
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                            showPreviewPopup(selectView, adapter.getExpressions().get(selectIndex).getImgUrl(), selectIndex);
                        }
                    }
                }
                return false;
            }
        });
        return recyclerView;
    }

    /**
     * Builds the text inserted for an expression: "[packageId#name]", with one DrawableSpan over
     * the whole string, so the text displays as the image but keeps the code in the EditText.
     * Without a bitmap only the plain code is returned.
     */
    private SpannableStringBuilder buildImageSpan(Bitmap bitmap, String name){
        String gift = "["+packageId+"#"+name+"]";

        SpannableStringBuilder builder = new SpannableStringBuilder(gift);

        if(bitmap == null){
            return builder;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Scales the image to 25 dp tall while keeping its aspect ratio, multiplying before
        // dividing so integer division keeps precision: a 60×40 bitmap gives 60 * 25 / 40 = 37 dp
        // wide.
        int width = drawable.getIntrinsicWidth() * 25/drawable.getIntrinsicHeight();
        int height = 25;
        drawable.setBounds(0, 0, ZhanqiApplication.dip2px(width), ZhanqiApplication.dip2px(height));

        builder.setSpan(new DrawableSpan(drawable), 0, gift.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows an enlarged animated preview of imgUrl, centred over view and raised by one item
     * height, and records position in selectedIndex. Each call builds a new PopupWindow and
     * replaces the field, so callers dismiss the previous one first.
     */
    private void showPreviewPopup(View view, String imgUrl, int position){
        selectedIndex = position;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        FrescoImage imageView = new FrescoImage(context);
        imageView.setPadding(ZhanqiApplication.dip2px(5),ZhanqiApplication.dip2px(5),ZhanqiApplication.dip2px(5),ZhanqiApplication.dip2px(15));
        if(singlePage){
            imageView.setBackgroundResource(R.drawable.zq_bg_show_expression_full);
        }else{
            imageView.setBackgroundResource(R.drawable.zq_bg_show_expression);
        }
        // Measuring with unspecified specs gives the image view its natural size before it is
        // shown, and the placement below needs that size.
        imageView.measure(0,0);

        imageView.setController(Fresco.newDraweeControllerBuilder().setUri(imgUrl).setAutoPlayAnimations(true).build());
        // The popup is created non-focusable, so it does not take input focus from the window
        // beneath it.
        popupWindow = new PopupWindow(imageView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        popupWindow.setOutsideTouchable(true);

        // x centres the popup on the item; y centres it and then moves it up by one item height.
        // For a 40×40 item at (100, 500) and a 60×80 popup, the popup is shown at (90, 440).
        popupWindow.showAtLocation(view.getRootView(),Gravity.NO_GRAVITY,location[0] - (imageView.getMeasuredWidth() - view.getWidth())/2, location[1] - (imageView.getMeasuredHeight() - view.getHeight())/2 - view.getHeight());
    }

    /**
     * Binds one page's slice of expressions and reads the outer adapter's cell size, layout type,
     * package and singlePage fields. setData must run before this adapter is attached, because
     * getItemCount reads the list directly.
     */
    public class EmotListAdapter extends RecyclerView.Adapter<EmotListAdapter.EmotViewHolder> {
        public List<ExpressInfoListInfo> expressions;
        public int page;
        @Override
        public EmotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new EmotViewHolder(layoutInflater.inflate(R.layout.emot_recyclerview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(EmotViewHolder holder, int position) {
            // Cell sizes are set on every bind from the dp fields, and the name strip is 10 dp
            // tall.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(itemWidth), ZhanqiApplication.dip2px(itemHeight));
            holder.icon.setLayoutParams(params);
            FrameLayout.LayoutParams nameparams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(itemWidth), ZhanqiApplication.dip2px(10));
            holder.nameView.setLayoutParams(nameparams);

            ViewGroup.LayoutParams rootparams;
            // Items in the horizontal row wrap their content, while grid cells fill their column.
            if(singlePage){
                rootparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }else{
                rootparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            holder.rootView.setLayoutParams(rootparams);

            // Layout type 1 shows icons only, so its name strip is hidden.
            if(layoutType == 1)
                holder.nameContainer.setVisibility(View.GONE);
            holder.icon.setImageBitmap(expressions.get(position).getImg());
            holder.nameView.setText(expressions.get(position).getName());
            boolean hasPermission = EmotManager.getInstance().hasPermission(expressions.get(position).getId(), packageId, allowInsert);
            // Locked items show an unlock hint in place of the name: the expression's tip text
            // when the package's permission type is 2, otherwise its unlock level. Unlocked items
            // restore the defaults captured in the holder, which a recycled holder needs after it
            // has shown a locked item.
            if (!hasPermission){
                if(packageInfo.getPermissionType() == 2){
                    holder.nameView.setText(expressions.get(position).getUnlockTip());
                }else{
                    holder.nameView.setText("Lv."+expressions.get(position).getUnlockLevel()+"解锁");
                }
                holder.nameView.setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_G_pure_white));
                holder.iconContainer.setBackgroundResource(R.drawable.zq_emot_img_bg);
                holder.nameContainer.setBackgroundResource(R.drawable.zq_emot_text_bg);
            }else{
                holder.nameView.setTextColor(holder.defaultTextColors);
                holder.iconContainer.setBackground(holder.defaultIconBackground);
                holder.nameContainer.setBackground(holder.defaultNameBackground);
            }
            // The root view is tagged with whatever text is now shown, either the name or the
            // unlock hint.
            holder.rootView.setTag(holder.nameView.getText());
        }
        public void setData(List<ExpressInfoListInfo> expressions,int page){
            this.expressions = expressions;
            this.page = page;
        }

        public List<ExpressInfoListInfo> getExpressions(){
            return this.expressions;
        }

        @Override
        public int getItemCount() {
            return expressions.size();
        }

        public class EmotViewHolder extends RecyclerView.ViewHolder{
            public FrescoImage icon;
            public TextView nameView;
            public FrameLayout iconContainer;
            public FrameLayout nameContainer;
            public View space;
            public View rootView;
            private ColorStateList defaultTextColors;
            private Drawable defaultIconBackground;
            private Drawable defaultNameBackground;
            public EmotViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.emot_item_icon);
                nameView = view.findViewById(R.id.emot_item_name);
                iconContainer = view.findViewById(R.id.emot_item_icon_view);
                nameContainer = view.findViewById(R.id.emot_item_name_view);
                space = view.findViewById(R.id.emot_item_space);
                // Defaults are read here, before any bind changes them, so onBindViewHolder can
                // restore the unlocked look.
                defaultTextColors = nameView.getTextColors();
                defaultIconBackground = iconContainer.getBackground();
                defaultNameBackground = nameContainer.getBackground();
                // The spacer view is shown only in single-page mode.
                if(!singlePage){
                    this.space.setVisibility(View.GONE);
                }
                rootView = view;
            }


        }
    }
}
