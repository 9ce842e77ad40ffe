package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Fragment.HistoryFragment;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.HistoryAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watch history: one page of live rooms and one of videos, under a tab strip. Edit mode lets the
 * user select entries of the page shown, or all of them, and delete them.
 */
public class HistoryActivity extends BaseActivity {

    public PagerSlidingTabStrip mTitleView;
    public ViewPager mHistoryView;
    public TextView mEditView;
    public View mDeleteContainerView;
    public TextView mSelectAllView;
    public TextView mDeleteView;

    private final String[] titles = {"直播", "视频"};
    private final HistoryFragment[] pages = {
            HistoryFragment.newInstance(HistoryFragment.TYPE_LIVE),
            HistoryFragment.newInstance(HistoryFragment.TYPE_VIDEO)};
    private boolean editMode;
    private boolean selectAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
        mHistoryView.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                HistoryFragment page = (HistoryFragment) super.instantiateItem(container, position);
                pages[position] = page;
                return page;
            }

            @Override @Nullable
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTitleView.setViewPager(mHistoryView);
        mTitleView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Edit mode belongs to the page it was started on.
                for (HistoryFragment page : pages) {
                    page.setEditMode(false);
                }
                setEditMode(false);
                updateEditView();
            }
        });
        updateEditView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Edit, select all and delete. */
    public void onEditClick(View view) {
        HistoryFragment page = currentPage();
        if (view == mEditView) {
            setEditMode(!editMode);
        } else if (view == mSelectAllView) {
            selectAll = !selectAll;
            page.setSelectAll(selectAll);
        } else if (view == mDeleteView) {
            page.deleteSelected();
        }
    }

    /** A history load finished with entries: editing becomes possible. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryFragment.RefreshEvent event) {
        updateEditView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryAdapter.SelectionChangedEvent event) {
        selectAll = event.selectAll;
        mSelectAllView.setText(selectAll ? "取消全选" : "全选");
        mDeleteView.setText(event.selectedCount > 0 ? "删除(" + event.selectedCount + ")" : "删除");
        mDeleteView.setEnabled(event.selectedCount > 0);
    }

    /** The selected entries were deleted: edit mode ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HistoryAdapter.HistoryClearedEvent event) {
        setEditMode(false);
        updateEditView();
    }

    private HistoryFragment currentPage() {
        return pages[mHistoryView.getCurrentItem()];
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        selectAll = false;
        currentPage().setEditMode(edit);
        mDeleteContainerView.setVisibility(edit ? View.VISIBLE : View.GONE);
        mEditView.setText(edit ? "完成" : "编辑");
        mSelectAllView.setText("全选");
        mDeleteView.setText("删除");
        mDeleteView.setEnabled(false);
    }

    private void updateEditView() {
        mEditView.setVisibility(editMode || currentPage().getHistoryCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
