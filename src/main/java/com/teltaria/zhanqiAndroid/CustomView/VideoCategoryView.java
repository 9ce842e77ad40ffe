/*
 * Shows a two-level category picker as two horizontal RecyclerViews: a top row of categories and a
 * second row listing the children of the chosen one, headed by an "all" entry copied from the
 * parent. setCategories stores the list and rebuilds both rows. Taps on either row move the
 * highlight through CategoryAdapter.selectPosition and report the current category pair to the
 * registered OnCategoryClickListener. With a single category the top row is hidden and the second
 * row shows that category's children directly. In two-row mode the view animates its own height to
 * one of two sizes, depending on whether the chosen category has children.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.SimpleBaseAdapter;
import app.linemenu.LinearSpacingItemDecoration;
import ui.animation.HeightAnimation;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryView extends LinearLayout {

    @BindView(R.id.rv_category)
    public RecyclerView mCategoryView;
    @BindView(R.id.rv_sub_category)
    public RecyclerView mSubCategoryView;

    /**
     * Created on the first refresh that needs it. It stays null while only a single category has
     * been set, and the code below checks for that.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Holds a plain CategoryAdapter if the first refresh was single-category, or a
     * SubCategoryAdapter if it was two-row. Later refreshes only replace its items.
     */
    private CategoryAdapter subCategoryAdapter;

    private OnCategoryClickListener categoryClickListener;

    private BaseRecyclerAdapter.OnItemClickListener categoryItemClickListener;
    private BaseRecyclerAdapter.OnItemClickListener subCategoryItemClickListener;

    private HeightAnimation expandAnimation;

    /**
     * Top-row position to select on each two-row refresh, where -1 keeps the adapter's current
     * selection. A nonnegative value must be below categories.size(), because it indexes the list
     * directly.
     */
    private int pendingCategoryPosition = -1;

    private List<Category> categories;

    /**
     * Top-row position whose children the second row currently shows. A sub-category tap reads it
     * to report the parent.
     */
    private int lastSelectedCategoryPosition = 0;

    public VideoCategoryView(Context context) {
        super(context);
        initViews();
    }
    public VideoCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * An empty or null list is stored but leaves both rows unchanged.
     */
    public void setCategories(List<Category> categories, int pendingCategoryPosition) {
        this.categories = categories;
        this.pendingCategoryPosition = pendingCategoryPosition;
        refreshCategoryViews();
    }

    // Prepends an "all" entry standing for the parent category itself
    private List<Category> buildSubCategories(Category category) {
        List<Category> children = category.getChildCategories();
        if (children == null) {
            children = new ArrayList<>();
        }
        // The id check at index 0 stops the "all" entry from being inserted twice when the list
        // already starts with an entry carrying the parent's id. Example: parent id 5 with
        // children [7, 9] becomes [5 (all), 7, 9], and null children become [5 (all)].
        if (children.size() == 0 || children.get(0).getId() != category.getId()) {
            Category categoryAll = category.clone();
            // clone may give null, in which case the list is returned without the extra entry.
            if (categoryAll != null) {
                categoryAll.setName("全部");
                // The copy's children are cleared so that the entry stands for the parent alone.
                categoryAll.setChildCategories(null);
                children.add(0,categoryAll);
            }
        }


        return children;
    }

    private void initViews() {
        // With attachToRoot true the inflater returns this view, so ButterKnife fills both
        // RecyclerView fields before the layout managers below use them.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_video_category, this, true));
        mCategoryView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        mSubCategoryView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        categoryItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick3(int position) {
                // Tapping the already highlighted category does nothing, so the second row is not
                // rebuilt.
                if (position == categoryAdapter.getSelectedPosition()) {
                    return;
                }
                categoryAdapter.selectPosition(position, false);
                Category targetCategory = categoryAdapter.getItem(position);
                subCategoryAdapter.replaceItems(buildSubCategories(targetCategory));
                // Forced so that the payload notifications fire even when the old sub-selection
                // was already 0. A newly chosen category always starts on its first entry, which
                // is the "all" entry when one was added.
                subCategoryAdapter.selectPosition(0, true);
                lastSelectedCategoryPosition = position;
                if (categoryClickListener != null) {
                    categoryClickListener.onCategorySelected(categoryAdapter.getItem(position),subCategoryAdapter.getItem(0));
                }
            }
        };

        subCategoryItemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick3(int position) {
                if (position == subCategoryAdapter.getSelectedPosition()) {
                    return;
                }
                subCategoryAdapter.selectPosition(position, false);
                if (categoryClickListener != null) {
                    // categoryAdapter is null in single-category mode, so the listener then
                    // receives a null category together with the chosen sub-category.
                    categoryClickListener.onCategorySelected(categoryAdapter == null ? null : categoryAdapter.getItem(lastSelectedCategoryPosition), subCategoryAdapter.getItem(position));
                }
            }
        };
        // The same animation object is reused, and each two-row refresh resets its start and
        // target heights before starting it.
        expandAnimation = new HeightAnimation();
        expandAnimation.setView(this);
        expandAnimation.setDuration(200);

    }

    private void refreshCategoryViews() {
        if (categories == null || categories.size() == 0) {
            return;
        }
        // Single-category mode uses the plain category item layout for the second row, with
        // spacing 10 and zero vertical margins. No height animation runs in this mode.
        if (categories.size() == 1) {
            mCategoryView.setVisibility(GONE);
            Category subCategory = categories.get(0);
            if (subCategoryAdapter == null) {
                subCategoryAdapter = new CategoryAdapter(buildSubCategories(subCategory), subCategoryItemClickListener);
                mSubCategoryView.setAdapter(subCategoryAdapter);
                mSubCategoryView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),10));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mSubCategoryView.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = 0;
                mSubCategoryView.setLayoutParams(params);
            } else {
                subCategoryAdapter.replaceItems(buildSubCategories(subCategory));
            }
        } else {
            mCategoryView.setVisibility(VISIBLE);
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(categories, categoryItemClickListener);
                mCategoryView.setAdapter(categoryAdapter);
                mCategoryView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),20));
            } else {
                categoryAdapter.replaceItems(categories);
                // If the new list is shorter than the old selection, fall back to 0 so that the
                // lookup below stays in range. For example, selection 4 with a 3-item list becomes
                // 0.
                if (categoryAdapter.getSelectedPosition() >= categories.size()) {
                    categoryAdapter.setSelectedPosition(0);
                }
            }

            // Example: pending 2 selects index 2 whatever was chosen before, while pending -1 with
            // current selection 1 keeps index 1.
            int targetPosition = pendingCategoryPosition >= 0 ? pendingCategoryPosition : categoryAdapter.getSelectedPosition();
            Category subCategory = categories.get(targetPosition);
            // Not forced, so nothing is notified when the target is already highlighted.
            categoryAdapter.selectPosition(targetPosition, false);
            lastSelectedCategoryPosition = targetPosition;
            if (subCategoryAdapter == null) {
                subCategoryAdapter = new SubCategoryAdapter(buildSubCategories(subCategory), subCategoryItemClickListener);
                mSubCategoryView.addItemDecoration(new LinearSpacingItemDecoration(getContext(),25));
                mSubCategoryView.setAdapter(subCategoryAdapter);
            } else {
                subCategoryAdapter.replaceItems(buildSubCategories(subCategory));
            }
            // Chooses the taller target when the chosen category has real children besides the
            // "all" entry. Example: 3 children give a list of 4, so the target is dip2px(81). Null
            // or empty children give a one-entry list, so the target is dip2px(37).
            if (subCategory.getChildCategories() != null && buildSubCategories(subCategory).size() != 1) {
                // Starting from the current height lets the same animation either grow or shrink
                // the view.
                expandAnimation.setStartHeight(getHeight());
                expandAnimation.setTargetHeight(ZhanqiApplication.dip2px(81f));
            } else {
                expandAnimation.setStartHeight(getHeight());
                expandAnimation.setTargetHeight(ZhanqiApplication.dip2px(37f));
            }
            startAnimation(expandAnimation);
        }
    }

    public void setOnCategoryClickListener(OnCategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public int getSelectedCategoryPosition() {
        // Returns 0 until a two-row refresh has created the top adapter, which includes the whole
        // of single-category mode.
        return categoryAdapter != null ? categoryAdapter.getSelectedPosition() : 0;
    }

    public int getSelectedSubCategoryPosition() {
        return subCategoryAdapter != null ? subCategoryAdapter.getSelectedPosition() : 0;
    }

    /**
     * Only stores the index: highlights change on the next bind. When pendingCategoryPosition is
     * -1, the next refresh reads this value as its target.
     */
    public void setSelectedCategoryPosition(int selectedCategoryPosition) {
        if (categoryAdapter != null) {
            categoryAdapter.setSelectedPosition(selectedCategoryPosition);
        }
    }

    public void setSelectedSubCategoryPosition(int selectedSubCategoryPosition) {
        if (subCategoryAdapter != null) {
            subCategoryAdapter.setSelectedPosition(selectedSubCategoryPosition);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(Category category, Category subCategory);
    }

    /**
     * Backs both rows. The selection lives in selectedPosition, which starts at 0, and is pushed
     * to item views through the "select" and "unSelect" payloads.
     */
    public static class CategoryAdapter extends SimpleBaseAdapter<Category> {

        private int selectedPosition;

        public CategoryAdapter(List<Category> categories, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
            super(categories, onItemClickListener);
        }


        @Override
        public int getLayoutResId() {
            return R.layout.item_video_category;
        }

        @Override
        public void bindItemWithPayloads(BaseRecyclerAdapter.BaseViewHolder2 viewHolder, int position, List<Object> payloads) {
            // With no payload the item gets a full bind. Otherwise only the first payload is read
            // and only the selected state is toggled, so the text is not rebound. Any other
            // payload string leaves the item unchanged.
            if (payloads == null || payloads.size() == 0) {
                bindDataViewHolder(viewHolder,position);
                return;
            }
            TextView tvCategoryName = (TextView) viewHolder.getView(R.id.tv_category);

            switch ((String)payloads.get(0)) {
                case "select":
                    tvCategoryName.setSelected(true);
                    break;
                case "unSelect":
                    tvCategoryName.setSelected(false);
                    break;
            }
        }


        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Unselects the old item and selects the new one. With force and an equal position, the
         * same item receives "unSelect" and then "select", so it ends up selected.
         */
        public void selectPosition(int position,boolean force) {
            if (force || position != selectedPosition) {
                notifyItemChangedWithPayload(selectedPosition,"unSelect");
                notifyItemChangedWithPayload(position,"select");
                selectedPosition = position;
            }
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 viewHolder2, int position) {
            Category category = getItem(position);
            if (category != null) {
                TextView tvCategoryName = (TextView) viewHolder2.getView(R.id.tv_category);
                tvCategoryName.setText(category.getName());
                // Full binds restore the highlight from selectedPosition, which also covers
                // recycled views.
                tvCategoryName.setSelected(position == selectedPosition);
            }
        }

        /**
         * Unlike selectPosition, sends no notification to the item views.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Behaves the same as CategoryAdapter with a different item layout, and serves the second row
     * in two-row mode.
     */
    public static class SubCategoryAdapter extends CategoryAdapter {

        public SubCategoryAdapter(List<Category> categories, BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
            super(categories, onItemClickListener);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_video_sub_category;
        }
    }
}
