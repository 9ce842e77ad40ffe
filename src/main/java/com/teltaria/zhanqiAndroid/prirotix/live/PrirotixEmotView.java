/*
 * Builds an emoticon picker panel that shows emoticon images in paged grids and writes emoticon
 * names into an EditText supplied from outside. On construction the layout is inflated and bound,
 * and every entry of PrirotixRoomImages.emojiResources becomes an EmotEntry in emotList. A pager
 * adapter slices that list into pages of 28, shown seven per row. Tapping a cell inserts that
 * entry's name at the cursor unless no EditText is set or the full flag is on. The delete button
 * strips a trailing emoticon name or a single character, and a row of dots tracks the selected
 * page.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情选择面板
 *
 */
public class PrirotixEmotView extends LinearLayout{

    @BindView(R.id.view_pager)
    public NestedViewPager viewPager;
    @BindView( R.id.switch_point )
    public LinearLayout switchPoint;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    private EmotPagerAdapter pagerAdapter;

    /**
     * Filled once in initView in the map's iteration order. Page slicing and the delete lookup
     * both read it in that order.
     */
    private List<EmotEntry> emotList = new ArrayList<>();

    /**
     * Pairs the text name that is inserted into the EditText with the drawable resource shown in
     * the grid.
     */
    public class EmotEntry {
        private String name;
        private int resId;

        public String getName() {
            return name;
        }

        public int getResId() {
            return resId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

    }
    /**
     * Columns per grid row, so a page of 28 entries holds four full rows.
     */
    private final int spanCount = 7;
    /**
     * Entries per page, used by both getCount and instantiateItem to slice emotList.
     */
    private final int pageSize = 28;
    /**
     * While true, insertEmot ignores taps. It is set from outside through setFull.
     */
    private boolean full = false;

    /**
     * Target of insertions and deletions. It stays null until setEditTextView is called, and
     * insertEmot does nothing while it is null.
     */
    private EditText editText;

    public PrirotixEmotView(Context context) {
        super(context);
        initView(context);
    }

    public PrirotixEmotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrirotixEmotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PrirotixEmotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Checks the end of the text against each emoticon name in list order and removes the first
     * name that matches as a whole. If none matches, it removes only the last character, so one
     * tap after an emoticon removes its whole name.
     */
    private void deleteLastEmot() {
        String text = editText.getText().toString();
        // Empty text returns here, which keeps the single-character delete below from using index
        // -1.
        if (text.length() <= 0) {
            return;
        }
        for (EmotEntry entry :
                emotList) {
            if (text.endsWith(entry.getName())) {
                editText.getText().delete(text.length() - entry.getName().length(), text.length());
                return;
            }
        }
        editText.getText().delete(text.length() - 1, text.length());
    }

    private void initView(Context context) {
        // The layout has to be inflated before ButterKnife.bind, because the bound fields are
        // looked up in it and viewPager and switchPoint are used just below.
        LayoutInflater.from(getContext()).inflate(R.layout.prirotix_chat_emot_view, this);
        ButterKnife.bind(this);
        for (Map.Entry<String, Integer> entry : PrirotixRoomImages.emojiResources.entrySet()) {
            EmotEntry emot = new EmotEntry();
            emot.setName(entry.getKey());
            emot.setResId(entry.getValue());
            emotList.add(emot);
        }
        viewPager.getCurrentItem();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws every dot so that only the newly selected page is dark.
                updatePageIndicator(switchPoint, viewPager.getAdapter().getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new EmotPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Page selection does not fire for the initial page, so the dots are drawn once here with
        // page 0 selected.
        updatePageIndicator(switchPoint, viewPager.getAdapter().getCount(), 0);
    }

    public class EmotPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Rounds up: 60 entries give 60 / 28 = 2 with remainder 4, so 3 pages. Exactly 56
            // entries give 2 pages, and an empty list gives 0.
            int size = emotList.size();
            int modSize = size % pageSize;
            int viewPagerSize = size / pageSize;
            viewPagerSize = modSize > 0 ? viewPagerSize + 1: viewPagerSize;
            return viewPagerSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the RecyclerView itself as the page key, so an identity
            // check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is built fresh as its own grid RecyclerView with its own adapter.
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

            List emotPageList = new ArrayList();
            // end is exclusive and capped at the list size. With 60 entries, page 2 gets end = 60
            // and takes indices 56 to 59, while page 0 takes 0 to 27.
            int end = (position + 1) * pageSize > emotList.size() ? emotList.size() : position * pageSize + pageSize;
            for (int i = position * pageSize; i <= end - 1; i ++ ){
                emotPageList.add(emotList.get(i));
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(params);
            EmotAdapter emotAdapter = new EmotAdapter(getContext());
            emotAdapter.setDataSource(emotPageList);
            recyclerView.setAdapter(emotAdapter);
            container.addView(recyclerView);

            // dataPosition counts from the start of this page, so the lookup goes through
            // emotPageList rather than emotList.
            emotAdapter.setOnItemClickListener((parent, itemView, dataPosition) -> {
                insertEmot(emotPageList, parent, itemView, dataPosition);
            });

            return recyclerView;
        }

        private void insertEmot(List emotPageList, BaseRecyclerViewAdapter parent, View itemView, int dataPosition) {
            if (editText == null) {
                return;
            }
            if (full) {
                return;
            }
            int start = editText.getSelectionStart();

            // The inserted text is the entry's name after PrirotixRoomImages.addEmojiSpans has
            // processed it, and that name is what deleteLastEmot matches later.
            DraweeSpanStringBuilder str = new DraweeSpanStringBuilder(((EmotEntry) emotPageList.get(dataPosition)).getName());
            PrirotixRoomImages.addEmojiSpans(str);
            editText.getText().insert(start, str);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem.
            container.removeView((View) object);
        }
    }

    public class EmotAdapter extends BaseRecyclerViewAdapter<EmotEntry, ItemHolder> {
        public EmotAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_prirotix_emot, parent));
        }

        @Override
        public void setData(ItemHolder viewHolder, int position, EmotEntry data) {
            // Each cell shows only the image; the name is used only when the cell is tapped.
            viewHolder.prirotixEmotItem.setImageResource(data.getResId());
        }
    }

    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.prirotix_emot_item)
        public ImageView prirotixEmotItem;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills prirotixEmotItem from the cell's inflated view.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebuilds the dot row from scratch on every call, with one dot per page: dark at position and
     * light for the rest. With fewer than two pages the row is emptied and switchPoint is hidden.
     */
    public void updatePageIndicator(LinearLayout pointContainer, int pagerCount, int position) {
        pointContainer.removeAllViews();
        if (pagerCount < 2 ) {
            switchPoint.setVisibility(GONE);
            return;
        }
        switchPoint.setVisibility(VISIBLE);
        for (int i = 0; i < pagerCount; i++) {
            ImageView point = new ImageView(getContext());
            if (i == position ) {
                point.setImageResource(R.drawable.point_darkgray);
            } else {
                point.setImageResource(R.drawable.point_lightgray);
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 3 on each side.
            layoutParams.setMargins(3, 3, 3, 3);
            point.setLayoutParams(layoutParams);
            pointContainer.addView(point);
        }
    }

    @OnClick(R.id.iv_delete)
    public void onDelete(View view) {
        deleteLastEmot();
    }


    /**
     * Has to be called before taps or the delete button can change any text.
     */
    public void setEditTextView(EditText editText) {
        this.editText = editText;
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}
