/*
 * Lists anchor search results. setAnchors stores the result list, which must be set before the
 * list view asks for a count. getView reuses rows through a holder tag and fills each row with the
 * avatar, the nickname rendered from HTML, a follower label, and a live tag shown only for status
 * 4.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class SearchAnchorListAdapter extends BaseAdapter {
    private List<RoomListInfo> anchors;
    private LayoutInflater inflater;

    public SearchAnchorListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setAnchors(List<RoomListInfo> anchors) {
        this.anchors = anchors;
    }

    @Override
    public int getCount() {
        return anchors.size();
    }

    @Override
    public Object getItem(int position) {
        return anchors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchAnchorViewHolder holder;

        if (null == convertView) {
            holder = new SearchAnchorViewHolder();

            // Inflated once per new row; the four child views are cached in the holder through its
            // setters.
            convertView = inflater.inflate(R.layout.search_anchor_list, null, false);
            holder.setAvatarImage((FrescoImage) convertView.findViewById(R.id.zq_search_anchoricon));
            holder.setNameText((TextView) convertView.findViewById(R.id.zq_search_anchorname));
            holder.setFollowersText((TextView) convertView.findViewById(R.id.zq_search_anchornumber));
            holder.setLiveTagImage((FrescoImage) convertView.findViewById(R.id.zq_search_live));

            convertView.setTag(holder);
        } else {
            holder = (SearchAnchorViewHolder) convertView.getTag();
        }

        holder.getAvatarImage().setImageURI(anchors.get(position).avatar+"-big");
        // Html.fromHtml turns markup in the nickname into formatting, so it is not shown as raw
        // tags.
        holder.getNameText().setText(Html.fromHtml(anchors.get(position).nickName));
        int followers = anchors.get(position).follows;
        // At 10000 or more, the count is shown in units of ten thousand with one decimal. For
        // 123456, 123456 / 10000 * 10 = 123.456, which rounds to 123, and dividing by 10 gives
        // 12.3, so the label reads "12.3万人关注". Exactly 10000 gives "1.0万人关注".
        if (followers >= 10000) {
            holder.getFollowersText().setText(Math.round(followers / (float) 10000 * 10) / (float) 10 + "万人关注");
        } else {
            // Below the threshold the raw count is used; for example, 9999 gives "9999人关注".
            holder.getFollowersText().setText(followers + "人关注");
        }

        // Status 4 shows the animated live tag, and any other status hides it, so a reused row
        // never keeps an old tag.
        if (anchors.get(position).status == 4) {
            holder.getLiveTagImage().setVisibility(View.VISIBLE);
            holder.getLiveTagImage().setGifResource(R.drawable.seach_anchor_live_tag);
        } else {
            holder.getLiveTagImage().setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holder cached as each row's tag; each setter stores the view and returns it.
     */
    public class SearchAnchorViewHolder {

        private FrescoImage avatarImage;
        private TextView nameText;
        private TextView followersText;
        private FrescoImage liveTagImage;

        public FrescoImage getAvatarImage() {
            return avatarImage;
        }

        public FrescoImage setAvatarImage(FrescoImage avatarImage) {
            this.avatarImage = avatarImage;
            return avatarImage;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView setNameText(TextView nameText) {
            this.nameText = nameText;
            return nameText;
        }

        public TextView getFollowersText() {
            return followersText;
        }

        public TextView setFollowersText(TextView followersText) {
            this.followersText = followersText;
            return followersText;
        }

        public FrescoImage getLiveTagImage() {
            return liveTagImage;
        }

        public FrescoImage setLiveTagImage(FrescoImage liveTagImage) {
            this.liveTagImage = liveTagImage;
            return liveTagImage;
        }
    }

}
