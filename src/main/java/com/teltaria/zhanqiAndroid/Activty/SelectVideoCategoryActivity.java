/*
 * Lets the user pick a video category in two levels and returns the choice to the caller.
 * Top-level categories come from VideoUtils.getUploadCategories, are filtered by parseCategories,
 * and fill the first list. Tapping a top-level entry fills the second list with its children and
 * keeps a copy of that parent in selectedChildCategory. Tapping a child builds the result as that
 * parent holding a one-element child list, and onBack returns it under the "category" extra with
 * RESULT_OK. onCreate must attach both layout managers and read any incoming category before
 * setupCategoryLists runs, because that method fills both lists and applies the preselection.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.ui.adapter.CategoryAdapter;
import app.adapter.DividerItemDecoration;
import app.prefs.cleanup.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectVideoCategoryActivity extends BaseActivity {

    private static final String TAG = "SelectVideoCategory";

    private RecyclerView firstCategoryList;
    private CategoryAdapter firstCategoryAdapter;

    private CategoryAdapter secondCategoryAdapter;
    private RecyclerView secondCategoryList;

    /**
     * Top-level categories in display order; positions reported by the first adapter index into
     * this list.
     */
    public List<Category> categories = new ArrayList<>();
    /**
     * Holds the category passed in by the caller, and after a child tap the result: a parent copy
     * whose child list holds only the chosen child.
     */
    private Category selectedCategory;
    /**
     * Copy of the most recently tapped or defaulted top-level category, used as the parent of the
     * result.
     */
    private Category selectedChildCategory;

    private void setupCategoryLists() {
        JSONArray jsonArray = VideoUtils.getUploadCategories(this);
        // A null or empty array leaves categories empty, so the first list is empty, the second
        // list gets no data and only the back actions can close the screen.
        if(jsonArray!=null && jsonArray.length()>0) {
            parseCategories(jsonArray);
        }

        firstCategoryAdapter = new CategoryAdapter(this, 1);
        secondCategoryAdapter = new CategoryAdapter(this, 2);

        firstCategoryList.setAdapter(firstCategoryAdapter);
        secondCategoryList.setAdapter(secondCategoryAdapter);

        firstCategoryAdapter.setCategories(categories);

        // findPosition gives -1 when no category was passed or it is not in the list; the first
        // top-level entry is then shown and taken as the default parent.
        int position = firstCategoryAdapter.findPosition(selectedCategory);
        firstCategoryAdapter.notifyDataSetChanged();
        if (position == -1) {
            position = 0;
            if (!categories.isEmpty()) {
                selectedChildCategory = categories.get(0).clone();
            }
        }
        // Example: with three categories and the passed category found at index 2, the second list
        // shows the children of categories.get(2).
        if(categories.size()> 0 && position >=0) {
            secondCategoryAdapter.setCategories(categories.get(position).getChildCategories());
            secondCategoryAdapter.findPosition(selectedCategory);
            secondCategoryAdapter.notifyDataSetChanged();
        }
        firstCategoryAdapter.setItemClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
                secondCategoryAdapter.setCategories(categories.get(position).getChildCategories());
                secondCategoryAdapter.findPosition(selectedCategory);
                secondCategoryAdapter.notifyDataSetChanged();
                // The result is later built from this clone, not from the item held in categories.
                selectedChildCategory = categories.get(position).clone();
            }
        });
        secondCategoryAdapter.setItemClickListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
                // The result carries only the tapped child, wrapped in a new one-element list.
                List<Category> list = new ArrayList<>();
                list.add(secondCategoryAdapter.getCategory(position).clone());
                // A parent tapped or defaulted on this screen wins over the passed-in category; if
                // neither exists, the first category is used.
                if (selectedChildCategory != null) {
                    selectedCategory = selectedChildCategory;
                }
                if (selectedCategory == null) {
                    selectedCategory = categories.get(0).clone();
                }
                selectedCategory.setChildCategories(list);
                onBack();
            }
        });
    }

    private void parseCategories(JSONArray categoryArray){
        for (int i=0, len = categoryArray.length(); i<len;i++){
            Category category = Category.parseCategory(categoryArray.optJSONObject(i));
            // Entries that fail to parse or have type 1 are skipped and never shown.
            if (category == null || category.getType() == 1) {
                continue;
            }
            categories.add(category);
        }
    }

    private void onBack() {
        Intent i = new Intent();
        // Without a selection the intent has no "category" extra, yet RESULT_OK is still set, so
        // callers must check for the extra.
        if (selectedCategory != null) {
            i.putExtra("category", selectedCategory);
        }
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Pressing back also returns RESULT_OK with whatever selection exists, rather than a
        // cancel.
        onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setupCategoryLists so findPosition can preselect the passed category.
        if (getIntent().hasExtra("category")) {
            selectedCategory = getIntent().getExtras().getParcelable("category");
        }

        setContentView(R.layout.activity_select_video_category);

        firstCategoryList = findViewById(R.id.rv_first_category);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        firstCategoryList.setLayoutManager(llm);
        firstCategoryList.addItemDecoration(new DividerItemDecoration(ZhanqiApplication.mContext, LinearLayoutManager.VERTICAL,
                4, R.color.base_dividing_line));


        secondCategoryList = findViewById(R.id.rv_second_category);
        LinearLayoutManager llm1 = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        secondCategoryList.setLayoutManager(llm1);
        secondCategoryList.addItemDecoration(new DividerItemDecoration(ZhanqiApplication.mContext, LinearLayoutManager.VERTICAL,
                4, R.color.base_dividing_line));

        // Must run after both RecyclerViews have their layout managers.
        setupCategoryLists();

        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

    }

}
