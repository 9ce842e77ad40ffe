/*
 * Fills a list with the day's top anchors from a JSON object and opens the live room of a tapped
 * row. loadRankings copies at most ten entries of "dayrank" into private RankItem records. getView
 * draws each record with a medal for the first three places, a live or not-live label, and an
 * avatar loaded asynchronously. The context must be an Activity, because decoded avatars are
 * posted to its UI thread before being drawn.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.BitmapUtil;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主播排行适配器
 *
 */

public class AmazingGamerAnchorRankAdapter extends BaseAdapter {

    /**
     * Entries are kept in display order, so the index is rank minus one, which getView uses to
     * pick the medal.
     */
    private List<RankItem> items = new ArrayList<>();

    private Context context;

    /**
     * status 0 means not live and any other value means live; verscr and gameId only choose which
     * extras a click sends.
     */
    private class RankItem {
        private int roomId;                        // 主播房间号
        private String nickname;                 // 主播昵称
        private String avatar;                 // 主播头像
        private int status;
        private int verscr;
        private int gameId; //主播gameid
    }

    public AmazingGamerAnchorRankAdapter(Context context) {
        this.context = context;
    }
    /**
     * 加载数据
     */
    public void loadRankings(JSONObject data) {
        // Caps the rows at ten: a 25-entry array gives 10 rows and a 4-entry array gives 4.
        int num = 10;
        JSONObject obj;
        JSONArray array = data.optJSONArray("dayrank");
        if (array.length() <= 10) {
            num = array.length();
        }
        // New entries are appended without clearing earlier ones, so a second call adds rows after
        // the first batch.
        for (int i = 0; i < num; i++) {
            RankItem rankItem = new RankItem();
            obj = array.optJSONObject(i);
            // "-big" is appended to every avatar URL, even when the field is missing and optString
            // yields an empty string.
            rankItem.avatar = obj.optString("avatar") + "-big";
            rankItem.nickname = obj.optString("nickname");
            // Missing numeric fields read as 0, which for status shows the not-live label.
            rankItem.roomId = obj.optInt("id");
            rankItem.status = obj.optInt("status");
            rankItem.verscr = obj.optInt("verscr");
            rankItem.gameId = obj.optInt("gameId");
            items.add(rankItem);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag, and a
        // reused row takes its cached views back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.amazing_anchor_rank_list_item,
                    null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.anchor_rank_layout);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.anchor_rank_avatar_image);
            holder.rankingImage = (ImageView) convertView.findViewById(R.id.anchor_rank_ranking);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.anchor_rank_nickname);
            holder.stateText = (TextView) convertView.findViewById(R.id.anchor_rank_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageView avatarImage = holder.avatarImage;
        loadAvatar(avatarImage, position);
        // The medal is made visible before the choice below, since a recycled row from position 3
        // or later may still be GONE.
        holder.rankingImage.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.rankingImage.setImageResource(R.drawable.zq_amazing_anchor_rank_01);
        } else if (position == 1) {
            holder.rankingImage.setImageResource(R.drawable.zq_amazing_anchor_rank_02);
        } else if (position == 2) {
            holder.rankingImage.setImageResource(R.drawable.zq_amazing_anchor_rank_03);
        } else {
            holder.rankingImage.setVisibility(View.GONE);
        }
        holder.nicknameText.setText(items.get(position).nickname);
        if (items.get(position).status == 0) {
            holder.stateText.setBackgroundResource(R.drawable.anchor_rank_state_not_live_bg);
            holder.stateText.setText(context.getResources().getString(R.string.anchor_rank_state_not_live));
        } else {
            holder.stateText.setBackgroundResource(R.drawable.anchor_rank_state_living_bg);
            holder.stateText.setText(context.getResources().getString(R.string.anchor_rank_state_living));
        }
        // A fresh listener is set on every bind, so a recycled row opens the room at its current
        // position.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rooms with verscr 1 or gameId 65 open QupaiLiveActivity with only the room id.
                // All others open QupaiLiveActivity with the game id as well.
                if(items.get(position).verscr==1||items.get(position).gameId==65){
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("roomId", items.get(position).roomId);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, QupaiLiveActivity.class);
                    intent.putExtra("gameId", items.get(position).gameId);
                    intent.putExtra("roomId", items.get(position).roomId);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout layout;
        private ImageView avatarImage;
        private ImageView rankingImage;
        private TextView nicknameText;
        private TextView stateText;
    }

    /**
     * Loads the avatar by URL and passes on only a non-null bitmap, so a failed load leaves the
     * view unchanged by this callback.
     */
    private void loadAvatar(final ImageView avatarImage, int position) {
        UrlImageViewHelper.setUrlDrawable(avatarImage, items.get(position).avatar,
                new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView iv, final Bitmap bitmap, String url,
                                  boolean loadedFromCache) {
                        if (bitmap != null) {
                            setAvatarBitmap(avatarImage, bitmap);
                        }
                    }
                });
    }

    /**
     * Casts context to Activity to reach its UI thread, where the bitmap is reshaped by
     * BitmapUtil.transformAvatar, set on the view, and the list is asked to redraw.
     */
    protected void setAvatarBitmap(final ImageView avatarImage, final Bitmap bitmap) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                avatarImage.setImageBitmap(BitmapUtil.transformAvatar(bitmap));
                notifyDataSetChanged();
            }
        });
    }
}
