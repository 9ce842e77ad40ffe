/*
 * Shows one emoticon package as pages of grids inside a pager, or as one horizontal row in
 * full-screen mode, and writes a tapped emoticon into the given EditText as a bracketed token
 * drawn with its image. The constructor takes the package's expressions from the EmotManager
 * singleton and picks the grid size from the package layout type. getCount and instantiateItem
 * then cut that list into pages of pageSize items, and each page is its own RecyclerView with an
 * EmotGridAdapter. A tap checks the manager's permission and either inserts the token or opens a
 * web page for the package. Long presses and drags show a floating preview through the shared
 * previewPopup and previewPosition fields.
 */
package app.ui.adapter;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.EmotManager;
import app.util3.RecyclerItemClickListener;
import app.linemenu.DrawableSpan;

import java.util.ArrayList;
import java.util.List;

public class EmotPagerAdapter extends PagerAdapter {

    /**
     * Every page takes its slice from this one list.
     */
    public List<ExpressInfoListInfo> expressions;
    public Context context;
    public EditText editText;
    public boolean fullScreen = false;

    public int packageId;
    /**
     * Chooses the grid size in the constructor. A value of 1 also hides the name row of each cell.
     */
    public int layoutType = 1;

    public int columns;
    public int rows;
    public int pageSize;
    /**
     * Icon size in dp, converted to pixels in onBindViewHolder. The name row below the icon uses
     * itemWidth too.
     */
    public int itemWidth, itemHeight;
    public EmotManager manager;
    /**
     * Each showPreviewPopup call replaces this reference. ACTION_UP or ACTION_CANCEL on a page
     * dismisses it.
     */
    public PopupWindow previewPopup;
    public EmotPackageInfo packageInfo;
    /**
     * Index within the page of the item last previewed. The drag handler skips re-showing while
     * the finger stays on it. It starts at -1, so the first computed index never matches.
     */
    public int previewPosition = -1;

    /**
     * Passed through to every EmotManager.hasPermission call.
     */
    public boolean imMode = false;

    public EmotPagerAdapter(Context context, EmotPackageInfo emotPackageInfo, boolean isFullScreen, EditText editText, boolean imMode) {
        this.context = context;
        this.manager = EmotManager.getInstance();
        this.packageInfo = emotPackageInfo;
        this.packageId = emotPackageInfo.getId();
        this.layoutType = emotPackageInfo.getLayoutType();
        // Must not be null, because its size is read below and in getCount.
        this.expressions = manager.expressionsByPackage.get(packageId);
        this.editText = editText;
        this.fullScreen = isFullScreen;
        this.imMode = imMode;

        // Type 1 is a 7 by 3 grid of 30 dp cells, type 2 is 5 by 2 at 40 dp, and type 3 is 3 by 2
        // at 80 by 40 dp. In each branch pageSize equals columns times rows.
        if (layoutType == 1) {
            columns = 7;
            rows = 3;
            pageSize = 21;
            itemWidth = 30;
            itemHeight = 30;
        } else if (layoutType == 2) {
            columns = 5;
            rows = 2;
            pageSize = 10;
            itemWidth = 40;
            itemHeight = 40;
        } else if (layoutType == 3) {
            columns = 3;
            rows = 2;
            pageSize = 6;
            itemWidth = 80;
            itemHeight = 40;
        }
        // Full screen overrides the grid: one row with a column per expression, so everything fits
        // on a single page.
        if (fullScreen) {
            columns = expressions.size();
            rows = 1;
            pageSize = expressions.size();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (fullScreen) {
            return 1;
        } else {
            // Ceiling division: 45 expressions with pageSize 21 give (45 + 20) / 21 = 3 pages, and
            // an empty package gives 0.
            return (expressions.size() + pageSize - 1) / pageSize;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page gets a new RecyclerView and grid adapter. That view is the returned key, which
        // isViewFromObject compares and destroyItem removes.
        final RecyclerView recyclerView = new RecyclerView(context);
        final EmotGridAdapter adapter = new EmotGridAdapter();
        List<ExpressInfoListInfo> emotList = new ArrayList<>();

        if (fullScreen) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            emotList = expressions;
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
            int start = position * pageSize;
            // End is clamped to the list size on the last page. With 45 items, pageSize 21 and
            // position 2, start is 42 and 63 exceeds 45, so end is 42 + (45 - 42) = 45 and the
            // page holds 3 items.
            int end = (position + 1) * pageSize > expressions.size() ? start + (expressions.size() - pageSize * position) : start + pageSize;
            for (int i = start; i < end; i++) {
                emotList.add(expressions.get(i));
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(layoutParams);
        }
        // The page adapter keeps its own slice, so the positions in the click handlers below index
        // that slice, not the whole package.
        adapter.setPage(emotList, position);
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(View childe, int position) {
                EmotManager emotManager = EmotManager.getInstance();
                // Position indexes this page's slice from adapter.getEmots(), not the package
                // list.
                if (!emotManager.hasPermission(adapter.getEmots().get(position).getId(), packageId, imMode)) {
                    //没有权限打开购买界面
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "旗娘表情领养中心");
                    intent.putExtra("url", packageInfo.getMbJumpUrl());
                    context.startActivity(intent);
                    return;
                }
                // Inserts at the selection start. Any selected text stays in place, because insert
                // does not remove a range.
                int index = editText.getSelectionStart();
                editText.getText().insert(index, buildSpannedText(adapter.getEmots().get(position).getImg(), adapter.getEmots().get(position).getName()));
            }

            @Override
            public void onItemLongClick(View childe, int position) {
                //长按预览表情
                showPreviewPopup(childe, adapter.getEmots().get(position).getImgUrl(), position);
                // Stops parents, such as the pager, from taking the drag while the preview is
                // open. ACTION_UP or ACTION_CANCEL releases this again.
                recyclerView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // Runs next to the item-touch listener and returns false on every path, so scrolling and
        // click detection still get each event.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger ends a long-press preview and hands touch interception back
                // to the parent views.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (previewPopup != null && previewPopup.isShowing()) {
                        previewPopup.dismiss();
                    }
                    recyclerView.requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The hit test below assumes a grid, so the horizontal full-screen row gets no
                    // drag previews.
                    if (fullScreen) {
                        return false;
                    }
                    int itemWidth = recyclerView.getWidth()/columns;
                    // Row height uses the page's row count rounded up: 21 items in 7 columns make
                    // 3 rows, and 10 items make 2.
                    int itemHeight = recyclerView.getHeight()/((adapter.getItemCount() + columns - 1)/columns);

                    int positionX = (int) event.getX();
                    int positionY = (int) event.getY();

                    // Maps the touch point to a slot index with a rounded-up column. On a 700 by
                    // 300 page of 21 items the cells are 100 by 100, and x = 250, y = 150 gives
                    // (250 + 99) / 100 + 150 / 100 * 7 - 1 = 3 + 7 - 1 = 9, the third cell of the
                    // second row.
                    int position = (positionX + itemWidth - 1)/itemWidth + positionY/itemHeight * columns - 1;

                    if (previewPosition == position) {
                        return false;
                    }
                    // The preview moves only while one is already showing, so a plain drag with no
                    // long press opens nothing.
                    View item = recyclerView.getChildAt(position);
                    if (item != null && previewPopup != null && previewPopup.isShowing()) {
                        previewPopup.dismiss();

                        showPreviewPopup(item, adapter.getEmots().get(position).getImgUrl(), position);

                    }
                }
                return false;
            }
        });
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Builds the token [packageId#name]. When a bitmap exists, one image span covers the whole
     * token, so the field shows the image while its text keeps the token. Without a bitmap the
     * bare token is returned.
     */
    private SpannableStringBuilder buildSpannedText(Bitmap bitmap, String tip) {
        String content = "[" + packageId + "#" + tip + "]";
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        if (bitmap == null) {
            return spannable;
        }
        Drawable d = new BitmapDrawable(context.getResources(), bitmap);
        int width, height;
        width = d.getIntrinsicWidth();
        height = d.getIntrinsicHeight();
        // Scales the image to 25 dp tall and keeps the aspect ratio: a 60 by 50 bitmap gives 60 *
        // 25 / 50 = 30 dp wide.
        width = width * 25 / height;
        d.setBounds(0, 0, ZhanqiApplication.dip2px(width), ZhanqiApplication.dip2px(25.0F));
        DrawableSpan span = new DrawableSpan(d);
        spannable.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Sets previewPosition first so the drag handler knows which item is shown. Each call builds a
     * new popup and overwrites previewPopup.
     */
    private void showPreviewPopup(View view, String imgUrl, int position) {
        previewPosition = position;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        FrescoImage imageview = new FrescoImage(context);
        imageview.setPadding(ZhanqiApplication.dip2px(5.0F), ZhanqiApplication.dip2px(5.0F), ZhanqiApplication.dip2px(5.0F), ZhanqiApplication.dip2px(15.0F));
        if (fullScreen) {
            imageview.setBackgroundResource(R.drawable.zq_bg_show_expression_full);
        } else {
            imageview.setBackgroundResource(R.drawable.zq_bg_show_expression);
        }

        // Zero specs mean unspecified. The size measured here, which places the popup below,
        // therefore comes from padding and background before the image loads.
        imageview.measure(0,0);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imgUrl)
                .setAutoPlayAnimations(true)
                .build();
        imageview.setController(controller);



        previewPopup = new PopupWindow(imageview, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        // Colour 0 gives the popup a transparent background.
        previewPopup.setBackgroundDrawable(new PaintDrawable(0));
        previewPopup.setOutsideTouchable(true);
        // Centres the popup on the item horizontally, then lifts it by one item height. With the
        // item at (200, 500) sized 80 by 60 and the popup 120 by 140, x = 200 - 20 = 180 and y =
        // 500 - 40 - 60 = 400.
        previewPopup.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, location[0] - (imageview.getMeasuredWidth() - view.getWidth()) / 2,  location[1]  - (imageview.getMeasuredHeight() - view.getHeight())/2 - view.getHeight());

    }


    /**
     * An inner class, so binding reads the outer adapter's sizes, layout type, full-screen flag,
     * package and imMode.
     */
    public class EmotGridAdapter extends RecyclerView.Adapter<EmotGridAdapter.EmotItemHolder> {
        public List<ExpressInfoListInfo> emots;
        public int pagePosition;

        /**
         * Must be called before the adapter is attached, because getItemCount reads emots without
         * a null check.
         */
        public void setPage(List<ExpressInfoListInfo> mEmotList, int pagePosition) {
            this.emots = mEmotList;
            this.pagePosition = pagePosition;
        }

        public List<ExpressInfoListInfo> getEmots() {
            return emots;
        }

        @Override
        public EmotGridAdapter.EmotItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new EmotItemHolder(inflater.inflate(R.layout.emot_recyclerview_item, parent , false));

        }

        @Override
        public void onBindViewHolder(final EmotGridAdapter.EmotItemHolder holder, final int position) {
            // The icon and the name row take the cell width from itemWidth, and the name row is
            // fixed at 10 dp tall.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(itemWidth), ZhanqiApplication.dip2px(itemHeight));
            holder.icon.setLayoutParams(layoutParams);
            layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(itemWidth), ZhanqiApplication.dip2px(10.0F));
            holder.nameView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1;
            // Full-screen cells wrap their content for the horizontal row, while grid cells fill
            // their column.
            if (fullScreen) {
                layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            holder.itemRoot.setLayoutParams(layoutParams1);
            if (layoutType == 1) {
                holder.nameContainer.setVisibility(View.GONE);
            }

            holder.icon.setImageBitmap(emots.get(position).getImg());
            holder.nameView.setText(emots.get(position).getName());

            //没权限时添加名字描述信息
            EmotManager emotManager =  EmotManager.getInstance();
            boolean hasPermission =  emotManager.hasPermission(emots.get(position).getId(), packageId,imMode);
            // A locked item shows the unlock tip when the package permission type is 2, and
            // otherwise a level requirement built from the unlock level.
            if (!hasPermission) {
                if (packageInfo.getPermissionType() == 2) {
                    holder.nameView.setText(emots.get(position).getUnlockTip());
                } else {
                    holder.nameView.setText("Lv." + emots.get(position).getUnlockLevel() + "解锁");
                }

                holder.nameView.setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_G_pure_white));
                holder.iconView.setBackgroundResource(R.drawable.zq_emot_img_bg);
                holder.nameContainer.setBackgroundResource(R.drawable.zq_emot_text_bg);
            } else {
                // Recycled holders may still carry the locked styling, so unlocked items restore
                // the defaults the holder captured when it was created.
                holder.nameView.setTextColor(holder.defaultTextColors);
                holder.iconView.setBackground(holder.defaultIconBackground);
                holder.nameContainer.setBackground(holder.defaultNameBackground);
            }
            // Tags the root with the text shown, which is either the name or the unlock message.
            holder.itemRoot.setTag(holder.nameView.getText());
        }

        @Override
        public int getItemCount() {
            return emots.size();
        }

        public class EmotItemHolder extends RecyclerView.ViewHolder {
            public FrescoImage icon;
            public TextView nameView;
            public FrameLayout iconView;
            public FrameLayout nameContainer;
            public View spaceView;
            public View itemRoot;
            private ColorStateList defaultTextColors;
            private Drawable defaultIconBackground;
            private Drawable defaultNameBackground;

            public EmotItemHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.emot_item_icon);
                nameView = itemView.findViewById(R.id.emot_item_name);
                iconView = itemView.findViewById(R.id.emot_item_icon_view);
                nameContainer = itemView.findViewById(R.id.emot_item_name_view);
                spaceView = itemView.findViewById(R.id.emot_item_space);
                // Defaults are taken once from the freshly inflated layout, before any bind
                // changes them.
                defaultTextColors = nameView.getTextColors();
                defaultIconBackground = iconView.getBackground();
                defaultNameBackground = nameContainer.getBackground();
                // The spacer is kept only for the full-screen row.
                if (!fullScreen) {
                    spaceView.setVisibility(View.GONE);
                }
                itemRoot = itemView;
            }
        }

    }
}
