/*
 * Lets the user pick a game category from a four-column grid and returns the choice to the caller
 * as an activity result. onCreate reads the previous category id and a type from the intent, sets
 * up the grid and starts loadCategories. That method fetches the list for the type off the main
 * thread and hands it to bindCategories. bindCategories creates the adapter on first load and
 * marks the previously chosen category. A tap that the adapter accepts sends the category back
 * with RESULT_OK.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.Bean.GameCategoryInfo;
import com.teltaria.zhanqiAndroid.R;

import app.net.mapper.ApiSubscriber;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.GameCategoryAdapter;
import app.esport.api.EsportApiProvider;
import app.linemenu.GridSpacingItemDecoration;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectGameCategoryActivity extends BaseActivity {
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;

    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;

    /**
     * Id of the category to preselect; -1 when the caller gave none, which matches nothing unless
     * a category really has id -1.
     */
    private int lastGameCategoryId = -1;

    private int categoryType;

    private GameCategoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_category);
        ButterKnife.bind(this);
        tvNavigationTitle.setText(R.string.game_category_title);
        lastGameCategoryId = getIntent().getIntExtra("lastGameCategoryId", -1);
        categoryType = getIntent().getIntExtra("type", 0);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        // Spacing of 12 is spread over 4 columns, matching the span count given to the layout
        // manager.
        rvCategory.addItemDecoration(new GridSpacingItemDecoration(this, 12, 4));
        rvCategory.setNestedScrollingEnabled(false);
        loadCategories();
    }

    private void loadCategories() {
        EsportApiProvider.getApi().getPublisherGameCategory(categoryType, 8).flatMap(new Function<GameCategoryInfo, ObservableSource<List<GameCategory>>>() {
            @Override
            public ObservableSource<List<GameCategory>> apply(GameCategoryInfo gameCategoryInfo) throws Exception {
                // Unwraps the response to its category list, so the subscriber receives only the
                // list.
                return Observable.just(gameCategoryInfo.getList());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiSubscriber<List<GameCategory>>() {
            @Override
            public void onNext(List<GameCategory> categories) {
                super.onNext(categories);
                bindCategories(categories);
            }
        });
    }

    private int indexOfCategory(int categoryId, List<GameCategory> categories) {
        // Linear scan by id that returns the first match; for example, id 7 held by the third item
        // gives 2, and no match gives -1.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                return i;
            }
        }
        return -1;
    }

    private void bindCategories(List<GameCategory> categories) {
        if (adapter == null) {
            adapter = new GameCategoryAdapter(categories, new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick3(int position) {
                    // Only a tap that selectPosition accepts closes the screen with that item.
                    if (adapter.selectPosition(position)) {
                        finishWithCategory(adapter.getItem(position));
                    }
                }
            });
            rvCategory.setAdapter(adapter);
        } else {
            // Later loads reuse the adapter and its click listener, replacing only its items.
            adapter.replaceItems(categories);
        }

        int categoryIndex = indexOfCategory(lastGameCategoryId, categories);
        if (categoryIndex != -1) {
            // The return value is ignored here, so restoring the old choice never finishes the
            // screen.
            adapter.selectPosition(categoryIndex);
        }
    }

    private void finishWithCategory(GameCategory category) {
        Intent intent = new Intent();
        intent.putExtra("selectGameCategory", category);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(View view) {
        // Leaving by back sets no result, so the caller sees the default canceled result.
        onBackPressed();
    }
}
