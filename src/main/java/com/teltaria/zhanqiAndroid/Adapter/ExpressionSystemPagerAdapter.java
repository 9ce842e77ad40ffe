/*
 * Pages one emoticon package's expressions into a ViewPager. Each page is a RecyclerView grid
 * showing a fixed-size slice of the package's sorted list, or, in full-screen mode, a single
 * horizontal row holding every expression. Tapping an expression does one of two things: when
 * EmotManager reports no permission, it opens the package's web page; otherwise it inserts an
 * image-span token at the caret of the supplied EditText. A long press opens a PopupWindow preview
 * above the cell. While the finger stays down, the page's touch listener maps move coordinates to
 * a grid cell and re-shows the preview there, and lifting the finger dismisses it. The preview
 * window and the last previewed index are adapter fields shared by every page.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.CustomView.DrawableSpan;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.EmotManager;
import com.teltaria.zhanqiAndroid.common.RecyclerViewItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ExpressionSystemPagerAdapter extends PagerAdapter {


    Context mContext;
    EmotManager mEmotManager;
    EmotPackageInfo mEmotPackageInfo;
    List<ExpressInfoListInfo> mEmotList;

    EditText mEditText;

    boolean isFullScreen = false;

    /**
     * The constructor picks the grid from this value: 1 gives 7 columns by 3 rows with 30×30dp
     * icons, 2 gives 5 by 2 at 40×40dp, and 3 gives 3 by 2 at 80×40dp.
     */
    int layoutType = 1;
    int spanCount;
    int lineCount;
    /**
     * Expressions per page. In the constructor it always equals spanCount times lineCount, or the
     * whole list size in full-screen mode.
     */
    int itemCount;
    /**
     * Icon height and width in dp, converted with dip2px each time an item is bound.
     */
    int mbheight;
    int mbwidth;
    int id;

    /**
     * Index, within the current page's list, of the expression last previewed; -1 until the first
     * long press. The move handler compares against it so it does not re-show the same preview.
     */
    int lastPreviewPosition = -1;
    /**
     * One preview window shared by all pages; showExpressionPreview replaces it with a new
     * instance on every show.
     */
    PopupWindow preview;


    public ExpressionSystemPagerAdapter(Context context, EmotPackageInfo info, boolean isFullScreen, EditText editText) {
        this.mContext = context;
        mEmotManager = EmotManager.getInstance();
        this.mEmotPackageInfo = info;
        id = mEmotPackageInfo.getId();
        this.layoutType = info.getLayoutType();

        // The package's expressions looked up by package id; getCount and the page slicing are
        // both sized from this list.
        mEmotList = mEmotManager.sortedExpressions.get(id);

        this.mEditText = editText;
        this.isFullScreen = isFullScreen;

        if (layoutType == 1) {
            spanCount = 7;
            lineCount = 3;
            itemCount = 21;
            mbwidth = 30;
            mbheight = 30;
        } else if (layoutType == 2) {
            spanCount = 5;
            lineCount = 2;
            itemCount = 10;
            mbwidth = 40;
            mbheight = 40;
        } else if (layoutType == 3) {
            spanCount = 3;
            lineCount = 2;
            itemCount = 6;
            mbwidth = 80;
            mbheight = 40;
        }

        // Full-screen mode overrides the table so the single page's one row holds every
        // expression, and getCount then reports one page.
        if (isFullScreen) {
            spanCount = mEmotList.size();
            lineCount = 1;
            itemCount = mEmotList.size();
        }
    }

    @Override
    public int getCount() {
        // Rounds the page count up: 45 expressions at 21 per page gives (45 + 20) / 21 = 3 pages,
        // the last holding 3. An empty list gives no pages outside full-screen mode.
        if (isFullScreen)
            return 1;
        else
            return (mEmotList.size() + itemCount - 1) / itemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A fresh RecyclerView is built for every page and returned as the page key, so
        // isViewFromObject compares by identity and destroyItem removes this same view.
        final RecyclerView mRecyclerView = new RecyclerView(mContext);
        List<ExpressInfoListInfo> emotlist = new ArrayList<>();

        if (isFullScreen) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            emotlist = mEmotList;
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            int start = position * itemCount;
            // On the last page the end collapses to size − 1. For example, with 45 items, 21 per
            // page and position 2: start is 42, 63 > 45, so end = 42 + 45 − 42 − 1 = 44, giving
            // items 42 to 44.
            int end = (position + 1) * itemCount > mEmotList.size() ? start + mEmotList.size() - itemCount * position - 1 : start + itemCount - 1;
            for (int i = start; i <= end; i++) {
                emotlist.add(mEmotList.get(i));
            }
            // Sizes the grid to its content and centers it horizontally within the page.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mRecyclerView.setLayoutParams(layoutParams);
        }

        final EmotListAdapter mEmotListAdapter = new EmotListAdapter();
        // The list passed is already this page's slice, so positions in the listeners below index
        // into the slice, not the whole package.
        mEmotListAdapter.setData(emotlist, position);
        mRecyclerView.setAdapter(mEmotListAdapter);
        container.addView(mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new RecyclerViewItemTouchListener(mRecyclerView) {
            @Override
            public void onItemClick(View view, int position) {
                // Permission is checked per expression id within this package id. A locked
                // expression opens the package's jump URL in a WebViewActivity and nothing is
                // inserted.
                if (!EmotManager.getInstance().hasPermission(mEmotListAdapter.getEmotList().get(position).getId(), id)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "旗娘表情领养中心");
                    intent.putExtra("url", mEmotPackageInfo.getMbJumpUrl());
                    mContext.startActivity(intent);
                    return;
                }
                int index = mEditText.getSelectionStart();
                Editable mEditable = mEditText.getText();
                // Inserts the span built by replace at the caret, so the text gains a bracketed
                // package-id and name token shown as the expression image.
                mEditable.insert(index, replace(mEmotListAdapter.getEmotList().get(position).getImg(), mEmotListAdapter.getEmotList().get(position).getName()));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                showExpressionPreview(view, mEmotListAdapter.getEmotList().get(position).getImgUrl(), position);
                // Stops the parent pager from intercepting the following moves, so the finger can
                // drag across cells while the preview is open. The ACTION_UP branch turns
                // interception back on.
                mRecyclerView.requestDisallowInterceptTouchEvent(true);
            }
        });

        // Every branch returns false, so the RecyclerView and the item touch listener still
        // receive the same events.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 收起表情预览
                    if (preview != null && preview.isShowing()) {
                        preview.dismiss();
                    }
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                }

                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 横向列表不需要检测子view
                    if (isFullScreen)
                        return false;

                    // 每个单元的宽度和高度
                    int itemWidth = mRecyclerView.getWidth() / spanCount;
                    // The row count is rounded up; for example, 10 items in 5 columns gives 2
                    // rows, and each cell's height is the view height divided by that count.
                    int itemHeight = mRecyclerView.getHeight() / ((mEmotListAdapter.getItemCount() + spanCount - 1) / spanCount);
                    // 滑动到此处的x和y坐标
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // 表情定位
                    int index = (x + itemWidth - 1) / itemWidth + y / itemHeight * spanCount - 1;
                    // 与上次一致，不需要重新定位
                    if (lastPreviewPosition == index) {
                        return false;
                    } else {
                        // getChildAt returns null for an out-of-range index, such as −1 when x is
                        // 0 on the first row, so the null check skips positions off the grid. The
                        // child index is used directly as the list index.
                        View view = mRecyclerView.getChildAt(index);
                        // 表情移位时重新定位预览位置
                        if (view != null && preview != null && preview.isShowing()) {
                            preview.dismiss();
                            showExpressionPreview(view, mEmotListAdapter.getEmotList().get(index).getImgUrl(), index);
                        }
                    }
                }
                return false;
            }
        });

        return mRecyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private SpannableStringBuilder replace(Bitmap img, String name){
        // The token text stays in the Editable even when an image covers it, and it carries this
        // package's id. With no bitmap, the bare token text is returned.
        String tempText = "[" + id + "#" + name + "]";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tempText);
        if (img == null)
            return spannableStringBuilder;
        int emotHeight = 25; //单位 dp
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), img);
        // Keeps the bitmap's aspect ratio at a 25dp height: a 60×40 image gives 25 × 60 / 40 =
        // 37dp width after integer division.
        int emotWidth = emotHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

        drawable.setBounds(0, 0, ZhanqiApplication.dip2px(emotWidth), ZhanqiApplication.dip2px(emotHeight));
        DrawableSpan span = new DrawableSpan(drawable);
        // The span covers the whole token, so the image replaces all of it on screen.
        spannableStringBuilder.setSpan(span, 0, tempText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    // 显示表情预览效果
    private void showExpressionPreview(View view, String imgUrl, int position) {
        // Recorded before showing, so the move handler in instantiateItem can tell when the finger
        // has reached a different cell.
        lastPreviewPosition = position;
        int[] xy = {0, 0};
        view.getLocationOnScreen(xy);
        // 加载网络图片
        FrescoImage imageView = new FrescoImage(mContext);
        imageView.setPadding(ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(5), ZhanqiApplication.dip2px(15));
        if (isFullScreen)
            imageView.setBackgroundResource(R.drawable.zq_bg_show_expression_full);
        else
            imageView.setBackgroundResource(R.drawable.zq_bg_show_expression);

        // measure(0, 0) passes UNSPECIFIED specs, so the measured size comes from the padding and
        // background before the image loads. That size is used below to center the popup.
        imageView.measure(0, 0);

        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imgUrl).setAutoPlayAnimations(true)
                .build());
        // Not focusable, so touches keep reaching the RecyclerView and the drag can continue while
        // the preview is up.
        preview = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        preview.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        preview.setOutsideTouchable(true);
        // Centers the popup horizontally on the cell and lifts it one cell height above vertical
        // center. For a 40×40 cell at (100, 500) and a 60×80 popup, it shows at x = 100 − 10 = 90
        // and y = 500 − 20 − 40 = 440.
        preview.showAtLocation(view.getRootView(), Gravity.NO_GRAVITY,
                xy[0] - (imageView.getMeasuredWidth() - view.getWidth()) / 2,
                xy[1] - (imageView.getMeasuredHeight() - view.getHeight()) / 2 - view.getHeight());

    }

    /**
     * An inner class, so binding reads the outer layout table, full-screen flag and package id.
     * setData must run before the adapter is attached, because getItemCount reads the list.
     */
    class EmotListAdapter extends RecyclerView.Adapter<EmotListAdapter.emotViewHolder> {

        List<ExpressInfoListInfo> mEmotList;
        int pagePosition;

        public void setData(List<ExpressInfoListInfo> emotList, int pagePosition) {
            this.mEmotList = emotList;
            this.pagePosition = pagePosition;
        }

        public List<ExpressInfoListInfo> getEmotList() {
            return mEmotList;
        }

        @Override
        public emotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new emotViewHolder(inflater.inflate(R.layout.emot_recyclerview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(emotViewHolder holder, int position) {
            // The icon is sized from the layout table, and the name row shares its width at a
            // fixed 10dp height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(mbwidth), ZhanqiApplication.dip2px(mbheight));
            holder.mIcon.setLayoutParams(layoutParams);

            layoutParams = new FrameLayout.LayoutParams(ZhanqiApplication.dip2px(mbwidth), ZhanqiApplication.dip2px(10));
            holder.mName.setLayoutParams(layoutParams);

            // Items wrap their content in the horizontal full-screen row but fill their grid
            // cell's width otherwise.
            ViewGroup.LayoutParams layoutParams1 = isFullScreen ?
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mView.setLayoutParams(layoutParams1);

            if (layoutType == 1) {
                holder.mNameView.setVisibility(View.GONE);
            }

            holder.mIcon.setImageBitmap(mEmotList.get(position).getImg());
            holder.mName.setText(mEmotList.get(position).getName());

            // 判断表情权限
            if (!EmotManager.getInstance().hasPermission(mEmotList.get(position).getId(), id)) {
                // A locked item shows an unlock hint instead of its name: the item's tip text when
                // the package's permission type is 2, otherwise the required level, for example
                // "Lv.5解锁".
                if (mEmotPackageInfo.getPermissionType() == 2) {
                    holder.mName.setText(mEmotList.get(position).getUnlockTip());
                } else
                    holder.mName.setText("Lv." + mEmotList.get(position).getUnlockLevel() + "解锁");
                holder.mName.setTextColor(mContext.getResources().getColor(R.color.lv_G_pure_white));
                holder.mIconView.setBackgroundResource(R.drawable.zq_emot_img_bg);
                holder.mNameView.setBackgroundResource(R.drawable.zq_emot_text_bg);
            } else {
                // Holders are recycled, so the defaults captured at creation are restored here.
                // Without this, a holder that once showed a locked item would keep the lock
                // styling.
                holder.mName.setTextColor(holder.mDefaultNameColors);
                holder.mIconView.setBackground(holder.mDefaultIconBg);
                holder.mNameView.setBackground(holder.mDefaultNameBg);
            }
            // The root's tag holds whatever the name row now shows, either the name or the unlock
            // hint.
            holder.mView.setTag(holder.mName.getText());
        }

        @Override
        public int getItemCount() {
            return mEmotList.size();
        }

        public class emotViewHolder extends RecyclerView.ViewHolder {

            FrescoImage mIcon;
            TextView mName;
            FrameLayout mIconView;
            FrameLayout mNameView;
            View mSpace;
            View mView;
            ColorStateList mDefaultNameColors;
            Drawable mDefaultIconBg;
            Drawable mDefaultNameBg;


            public emotViewHolder(View view) {
                super(view);
                mIcon = (FrescoImage) view.findViewById(R.id.emot_item_icon);
                mName = (TextView) view.findViewById(R.id.emot_item_name);
                mIconView = (FrameLayout) view.findViewById(R.id.emot_item_icon_view);
                mNameView = (FrameLayout) view.findViewById(R.id.emot_item_name_view);
                // Captured before any binding changes them, so onBindViewHolder can restore the
                // unlocked look.
                mDefaultNameColors = mName.getTextColors();
                mDefaultIconBg = mIconView.getBackground();
                mDefaultNameBg = mNameView.getBackground();
                mSpace = view.findViewById(R.id.emot_item_space);
                // The spacer is shown only in the full-screen row.
                if (!isFullScreen)
                    mSpace.setVisibility(View.GONE);
                mView = view;
            }
        }
    }
}
