/*
 * Shows a horizontal row of catalog names and, under it, nests another AlbumCatalogView for the
 * children of the picked entry, so a tree is browsed one row per level. setData fills the row and
 * records the first entry's id. On each click it drops the nested rows, then either adds a new row
 * for the picked entry's children or reports a leaf through one of two listeners. Nested rows use
 * the child-click mode, and addChildCatalog forwards their leaf reports up to the top row's
 * listener. Set the listeners before calling setData, because a first entry with no children is
 * reported during that call.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.AlbumCatalogAdapter;
import com.teltaria.zhanqiAndroid.Bean.AlbumCatalogData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 专辑目录树
 */
public class AlbumCatalogView extends LinearLayout {

    /**
     * Kept from initView so that nested rows and the adapter are built with the same context.
     */
    private Context context;
    public CatalogClickListener catalogClickListener;
    public ChildClickListener childClickListener;

    @BindView(R.id.rcv_name_list)
    public RecyclerView rcvNameList;
    @BindView(R.id.ll_catalog_view)
    public LinearLayout llCatalogView;
    private AlbumCatalogAdapter adapter;
    /**
     * Id of the entry picked in this row; it starts as the first entry's id and changes with each
     * click.
     */
    private String dirId;

    public interface CatalogClickListener{
        void onCatalogClick();
    }
    public interface ChildClickListener{
        void onChildClick();
    }

    public AlbumCatalogView(Context context) {
        super(context);
        initView(context);
    }

    public AlbumCatalogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlbumCatalogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AlbumCatalogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_album_catalog, this, true);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvNameList.setLayoutManager(layoutManager);
    }

    /**
     * catalogs must hold at least one entry, since its first entry is read unconditionally.
     * useChildClick chooses where a leaf is reported: childClickListener when true (nested rows),
     * catalogClickListener otherwise.
     */
    public void setData(final List<AlbumCatalogData> catalogs, final boolean useChildClick) {
        adapter = new AlbumCatalogAdapter(context, useChildClick);
        adapter.setDataSource(catalogs);
        rcvNameList.setAdapter(adapter);
        dirId = catalogs.get(0).getId();
        if (catalogs.get(0).getChild().size() > 0) {
            addChildCatalog(catalogs.get(0).getChild());
        }
        if (useChildClick) {
            if (catalogs.get(0).getChild().size() == 0) {
                if (childClickListener != null) childClickListener.onChildClick();
            }
        } else {
            if (catalogs.get(0).getChild().size() == 0) {
                if (catalogClickListener != null) catalogClickListener.onCatalogClick();
            }
        }
        // The listener captures catalogs, so each clicked position indexes the same list passed to
        // setData.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter parent, View v, int position) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                dirId = catalogs.get(position).getId();
                // Earlier nested rows are removed before a new one is added, so only the rows for
                // the current pick stay on screen.
                removeSubCatalogViews();
                if (catalogs.get(position).getChild().size() > 0) {
                    // A copy is made so that inserting the extra entry leaves the source children
                    // untouched. The extra first entry has the parent's own id and no children, so
                    // picking it in the nested row is a leaf that selects the whole parent. For
                    // example, parent A with children B and C shows [全部视频 (A's id), B, C].
                    List<AlbumCatalogData> list = new ArrayList<>(catalogs.get(position).getChild());
                    AlbumCatalogData data = new AlbumCatalogData();
                    data.setId(catalogs.get(position).getId());
                    data.setAlbumId(catalogs.get(position).getAlbumId());
                    data.setName("全部视频");
                    data.setChild(Collections.<AlbumCatalogData>emptyList());
                    list.add(0, data);

                    addChildCatalog(list);
                }
                if (useChildClick) {
                    if (catalogs.get(position).getChild().size() == 0) {
                        if (childClickListener != null) childClickListener.onChildClick();
                    }
                } else {
                    if (catalogs.get(position).getChild().size() == 0) {
                        if (catalogClickListener != null) catalogClickListener.onCatalogClick();
                    }
                }
            }
        });
    }

    public String getDirId() {
        return dirId;
    }

    /**
     * Returns the id picked in the last nested row when one exists, otherwise this row's own id.
     * Children of llCatalogView after the first two are taken to be nested rows, and only the last
     * one's getDirId is read, not its getRealDirId.
     */
    public String getRealDirId(){
        String real_id = dirId;
        if (llCatalogView.getChildCount() > 2){
            real_id = ((AlbumCatalogView)llCatalogView.getChildAt(llCatalogView.getChildCount() - 1)).getDirId();
        }
        return real_id;
    }

    public void setOnCatalogClickListener(CatalogClickListener catalogClickListener) {
        this.catalogClickListener = catalogClickListener;
    }

    public void setOnChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Keeps the first two children of llCatalogView and removes every nested row after them; with
     * two or fewer children nothing changes.
     */
    private void removeSubCatalogViews(){
        if (llCatalogView.getChildCount() > 2){
            llCatalogView.removeViews(2, llCatalogView.getChildCount() - 2);
        }
    }

    private void addChildCatalog(final List<AlbumCatalogData> list){
        AlbumCatalogView view = new AlbumCatalogView(context);
        // Full width and a 2dp left margin, converted to pixels, set each nested row slightly in
        // from its parent.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ZhanqiApplication.dip2px(2.0f);
        view.setLayoutParams(lp);
        llCatalogView.addView(view);
        // This must be set before view.setData, since setData may report a leaf at once. A leaf
        // picked in the nested level is forwarded as a catalog click of this level, or as a child
        // click when this level is itself nested, so it bubbles up to the top level.
        view.setOnChildClickListener(new ChildClickListener() {
            @Override
            public void onChildClick() {
                if (catalogClickListener != null) catalogClickListener.onCatalogClick();
                else if (childClickListener != null) childClickListener.onChildClick();
            }
        });
        view.setData(list, true);
    }
}
