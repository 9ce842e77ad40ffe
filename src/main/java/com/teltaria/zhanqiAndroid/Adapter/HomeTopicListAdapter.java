/*
 * Renders each TopicData as a card in the home feed's horizontal topic row: the title wrapped in #
 * marks, a blurred logo and a participant-count line. Clicks are handled by
 * HomeRecommendListAdapter through the base adapter's item listener.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.TopicData;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

public class HomeTopicListAdapter extends BaseRecyclerViewAdapter<TopicData, HomeTopicListAdapter.ItemHolder> {
    public HomeTopicListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.home_topic_item, parent));
    }

    @Override
    public void setData(ItemHolder itemHolder, int position, TopicData data) {
        // For example, a title of Finals shows as "#Finals#".
        itemHolder.fiTopicTitle.setText("#" + data.getTitle() + "#");
        FrescoUtil.loadBlurImage(itemHolder.fiTopicIcon, data.getLogo(), 1, 5);
        // A count of 120 reads "120人参与", meaning 120 people taking part.
        itemHolder.fiTopicNumber.setText(data.getNumber() + "人参与");
    }

    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.fi_topic_icon)
        public FrescoImage fiTopicIcon;
        @BindView(R.id.fi_topic_title)
        public TextView fiTopicTitle;
        @BindView(R.id.fi_topic_number)
        public TextView fiTopicNumber;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
