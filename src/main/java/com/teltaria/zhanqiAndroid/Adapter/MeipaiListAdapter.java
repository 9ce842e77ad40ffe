/*
 * Lists live rooms as cards and opens the chosen room when a card is tapped. Each holder finds
 * whichever card views its inflated layout contains and registers the adapter as their click
 * listener. setData fills a card from a RoomListInfo and stores that object as the view's tag.
 * onClick reads the tag back to open the room and record a count event. getLayoutType returns 3
 * for every position, so setData fills the big cover card, and onCreateDataViewHolder uses the
 * grid layout only for viewType 2.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiBigCoverItemView;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.HashMap;

import app.recycler.ItemViewHolder;

public class MeipaiListAdapter extends BaseRecyclerViewAdapter<RoomListInfo, MeipaiListAdapter.MeipaiListHolder> implements View.OnClickListener
{

    public MeipaiListAdapter(Context context) {
        super(context);
    }

    /**
     * Only views whose tag is a RoomListInfo react to a tap; setData sets that tag on each card it
     * fills.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof RoomListInfo) {
            // The variable is final so the anonymous HashMap initializers below can capture it.
            final RoomListInfo info = (RoomListInfo)view.getTag();
            LiveRoomOpenHelper.operatorForRoom(view.getContext(), info)
                    .setCountData("goto_liveroom", new HashMap<String,Object>(){{
                        put("from", "美拍-达人美拍");
                        put("type", 2);
                    }}).open();

            // For showType 3 a second event is recorded. The switch uses the index that setData
            // copied from the adapter position, so only positions 0, 1 and 2 have event names; a
            // tap at a later position records nothing more.
            if (info.showType == 3){
                String point = null;
                switch (((MeipaiBigCoverItemView)view).getIndex()){
                    case 0:
                        point = "yule_meipai_first_onClick";
                        break;
                    case 1:
                        point = "yule_meipai_second_onClick";
                        break;
                    case 2:
                        point = "yule_meipai_third_onClick";
                        break;
                }
                if (point != null){
                    ZhanqiApplication.getCountData(point, new HashMap<String, Object>(){{
                        put("title", info.title);
                        put("anchor", info.nickName);
                        put("roomId", info.roomId);
                        put("gameId", info.gameId);
                    }});
                }
            }

        }
    }

    @Override
    public MeipaiListHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType 3 and any value other than 2 share the big cover layout; only 2 inflates the
        // two-card grid layout.
        if (viewType == 3)
        {
            return new MeipaiListHolder(inflateItemView(R.layout.meipai_list_item_big_cover_layout, parent));
        }
        else if (viewType == 2)
        {
            return new MeipaiListHolder(inflateItemView(R.layout.meipai_grid_view_item_layout, parent));
        }
        else
        {
            return new MeipaiListHolder(inflateItemView(R.layout.meipai_list_item_big_cover_layout, parent));
        }
    }

    @Override
    public void setData(MeipaiListHolder holder, int position, RoomListInfo data) {
        // The card fields are filled only after the null check, so a layout without the big cover
        // view is left untouched.
        if (getLayoutType(position) == 3)
        {
            if (holder.getBigCoverView() != null)
            {
                holder.getBigCoverView().setNickNameView(data.nickName);
                // The "-sbig" suffix is appended to the avatar URL for the cover image.
                holder.getBigCoverView().setCoverImageUrl(data.avatar + "-sbig");
                holder.getBigCoverView().setOnlineView(data.online);
                // The stored index is what onClick later reads to pick a per-position event.
                holder.getBigCoverView().setIndex(position);
                holder.getBigCoverView().setRoomTitle(data.title);
                holder.getBigCoverView().setLocationView(data.location);
                holder.getBigCoverView().setTagImage(data.systemTagUrl,data.systemTagWidth, data.systemTagHeight);
                // The tag links the tapped view back to its room for onClick.
                holder.getBigCoverView().setTag(data);
            }
        }
        else if(getLayoutType(position) == 2)
        {

            // Each grid row shows two data items, starting at position - 3 + position, which is
            // 2·position − 3. Position 3 shows items 3 and 4, position 4 shows items 5 and 6, and
            // so on.
            int tempPos = position - 3;
            int tempData1Pos = tempPos + position;

            if (holder.getGridView1() != null) {
                // The second check skips null entries; the size check stops reads past the end of
                // the data.
                if (tempData1Pos < getDataSize() && getFromDataSource(tempData1Pos) != null) {
                    holder.getGridView1().setCoverImageUrl(getFromDataSource(tempData1Pos).avatar + "-sbig");
                    holder.getGridView1().refreshCoverHeight();
                    holder.getGridView1().setTitleView(getFromDataSource(tempData1Pos).title);
                    holder.getGridView1().setOnlineView(getFromDataSource(tempData1Pos).online);
                    holder.getGridView1().setNickNameView(getFromDataSource(tempData1Pos).nickName);
                    holder.getGridView1().setLocationView(getFromDataSource(tempData1Pos).location);
                    holder.getGridView1().setTagImage(getFromDataSource(tempData1Pos).systemTagUrl,getFromDataSource(tempData1Pos).systemTagWidth, getFromDataSource(tempData1Pos).systemTagHeight);
                    holder.getGridView1().setTag(getFromDataSource(tempData1Pos));
                }
            }

            if (holder.getGridView2() != null)
            {
                // The second card shows the item right after the first.
                tempData1Pos += 1;
                if (tempData1Pos < getDataSize() && getFromDataSource(tempData1Pos) != null)
                {
                    holder.getGridView2().setVisibility(View.VISIBLE);
                    holder.getGridView2().setCoverImageUrl(getFromDataSource(tempData1Pos).avatar + "-sbig");
                    holder.getGridView2().refreshCoverHeight();
                    holder.getGridView2().setTitleView(getFromDataSource(tempData1Pos).title);
                    holder.getGridView2().setOnlineView(getFromDataSource(tempData1Pos).online);
                    holder.getGridView2().setNickNameView(getFromDataSource(tempData1Pos).nickName);
                    holder.getGridView2().setLocationView(getFromDataSource(tempData1Pos).location);
                    holder.getGridView2().setTagImage(getFromDataSource(tempData1Pos).systemTagUrl,getFromDataSource(tempData1Pos).systemTagWidth, getFromDataSource(tempData1Pos).systemTagHeight);
                    holder.getGridView2().setTag(getFromDataSource(tempData1Pos));
                }
                else {
                    // With no item left the card is made INVISIBLE rather than GONE, so it keeps
                    // its space and the first card keeps its width.
                    holder.getGridView2().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private int getLayoutType(int position){
        // every item uses the big cover layout
        return 3;
    }


    /**
     * Holder that looks up all three card ids. A lookup that finds nothing leaves that field null,
     * and setData checks for null before use.
     */
    public class MeipaiListHolder extends ItemViewHolder
    {
        private MeipaiGridItemView gridView1;
        private MeipaiGridItemView gridView2;
        private MeipaiBigCoverItemView bigCoverView;


        public MeipaiBigCoverItemView getBigCoverView() {
            return bigCoverView;
        }
        public MeipaiGridItemView getGridView1() {
            return gridView1;
        }
        public MeipaiGridItemView getGridView2() {
            return gridView2;
        }

        public MeipaiListHolder(View itemView)
        {
            super(itemView);
            bigCoverView = (MeipaiBigCoverItemView)findView(R.id.meipai_list_big_cover_item_view);
            if (bigCoverView != null) {
                // The adapter itself is the click listener, so taps on any card of any holder go
                // to its onClick.
                bigCoverView.setOnClickListener(MeipaiListAdapter.this);
            }

            gridView1 = (MeipaiGridItemView)findView(R.id.meipai_grid_item1_view);
            if (gridView1 != null) {
                gridView1.setOnClickListener(MeipaiListAdapter.this);
            }


            gridView2 = (MeipaiGridItemView)findView(R.id.meipai_grid_item2_view);
            if (gridView2 != null) {
                gridView2.setOnClickListener(MeipaiListAdapter.this);
            }
        }
    }

}
