/*
 * Lists search hot words with their ranks. setHotwords replaces the list, which starts empty, so
 * the count is zero before any call. getView reuses rows through a holder tag, numbers each row
 * from 1, and styles the first three ranks apart from the rest. It shows the entry's ad word in
 * the ad color, or the plain word in the other color when the ad address or ad word is empty.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.SearchMainActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class SearchHotwordsListAdapter extends BaseAdapter{
    private Context context;
    private List<SearchMainActivity.SearchHotword> hotwords = new ArrayList<SearchMainActivity.SearchHotword>();

    public SearchHotwordsListAdapter(Context context) {
        this.context = context;
    }

    public void setHotwords(List<SearchMainActivity.SearchHotword> hotwords) {
        // Keeps the given list reference and does not notify the list view.
        this.hotwords = hotwords;
    }

    @Override
    public int getCount() {
        return hotwords.size();
    }

    @Override
    public Object getItem(int position) {
        return hotwords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHotwordsViewHolder holder;

        if (null == convertView) {
            holder = new SearchHotwordsViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zq_search_hotword_list_item, null);
            holder.setWordText((TextView) convertView.findViewById(R.id.zq_search_hotword_tv));
            holder.setRankText((TextView) convertView.findViewById(R.id.zq_search_hotword_position));

            convertView.setTag(holder);
        } else {
            holder = (SearchHotwordsViewHolder) convertView.getTag();
        }

        String adUrl = hotwords.get(position).adUrl;
        String adWord = hotwords.get(position).adWord;

        // The integer addition runs before the string join, so position 0 gives "1", not "01".
        String rankTextStr = position + 1 +""; // 获取排名数
        holder.getRankText().setText(rankTextStr);

        // Positions 0, 1 and 2 are ranks 1 to 3 and get the highlighted background with white
        // text. Both branches set the background and the color, so a reused row drops its old
        // style.
        if (position < 3) { // 前三名排行榜
            holder.getRankText().setBackgroundResource(R.drawable.search_hotword_rank_bg_no_1);
            holder.getRankText().setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
        } else { // 前三名以后的排行榜
            holder.getRankText().setBackgroundResource(R.drawable.search_hotword_rank_bg_grey);
            holder.getRankText().setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.search_hot_text_color));
        }

        // The ad style needs both the ad address and the ad word to be non-empty. If either is
        // empty, the entry's plain word replaces adWord before it is shown.
        if (TextUtils.isEmpty(adUrl) || TextUtils.isEmpty(adWord)) { // 普通搜索
            holder.getWordText().setTextColor(context.getResources().getColor(R.color.search_hot_ad_list));
            adWord = hotwords.get(position).word;
        } else { // 广告词
            holder.getWordText().setTextColor(context.getResources().getColor(R.color.search_hot_ad_text));
        }

        // adWord holds whichever text the branch above chose.
        holder.getWordText().setText(adWord);

        return convertView;
    }

    public class SearchHotwordsViewHolder {
        private TextView wordText;
        private TextView rankText;

        public TextView getWordText() {
            return wordText;
        }

        public TextView setWordText(TextView wordText) {
            this.wordText = wordText;
            return wordText;
        }

        public TextView getRankText() {
            return rankText;
        }

        public TextView setRankText(TextView rankText) {
            this.rankText = rankText;
            return rankText;
        }
    }
}
