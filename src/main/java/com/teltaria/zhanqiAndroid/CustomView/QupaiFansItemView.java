/*
 * Row for a fans ranking list. The constructor inflates the layout and caches the children,
 * bindData fills them from one JSON entry and its list position, and onDraw adds a divider.
 * bindData decides whether the rank badge is visible, and onDraw reads that visibility, so the
 * divider follows the last bind.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import app.core.BitmapUtils;
import app.core.ItemViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class QupaiFansItemView extends RelativeLayout implements ItemViewAdapter.ItemDataHandler<JSONObject> {

    private ImageView rankIcon;
    private ImageView levelIcon;
    private TextView nameView;
    private TextView infoView;
    private TextView groupNameView;

    private Paint dividerPaint;
    private Rect drawingRect;

    public QupaiFansItemView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.qupai_fans_item, this, true);

        rankIcon = (ImageView) findViewById(R.id.fans_item_rank);
        levelIcon = (ImageView) findViewById(R.id.fans_item_level);
        nameView = (TextView) findViewById(R.id.fans_item_name);
        infoView = (TextView) findViewById(R.id.fans_item_info);
        groupNameView = (TextView) findViewById(R.id.fans_item_group_name);

        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.room_rank_divider));

        // A ViewGroup skips onDraw unless this flag is cleared, and the divider depends on onDraw
        // running.
        setWillNotDraw(false);
        drawingRect = new Rect();
    }

    @Override
    public void bindData(JSONObject data, int position, ItemViewAdapter adapter) {
        try {
            int level = data.getInt("level");
            String nickName = data.getString("nickname");
            String score = data.getString("score");
            String text = getContext().getString(R.string.zqm_room_rank_score).replace("x", score);
            int groupColor = 0;
            // Levels up to 6 use the first group colour; 7 and above use the second.
            if (level <= 6) {
                groupColor = getContext().getResources().getColor(R.color.room_rank_group1_6);
            } else {
                groupColor = getContext().getResources().getColor(R.color.room_rank_group7_30);
            }

            BitmapUtils.setImageResourceByName(levelIcon, String.format("zqm_chat_list_fans_medal_%d", level));
            nameView.setText(nickName);
            groupNameView.setText(adapter.<String>getData("fansTitle"));
            groupNameView.setTextColor(groupColor);
            infoView.setText(text);

            // the first three entries get a rank badge
            boolean showRank = position <= 2;
            // Positions 0 to 2 load zq_room_rank_01 to zq_room_rank_03 by name from the app's
            // package; getIdentifier returns 0 if that drawable is missing.
            if (showRank) {
                Resources resources = getContext().getResources();
                int resId = resources.getIdentifier("zq_room_rank_0" + (position + 1), "drawable",
                        "com.teltaria.zhanqiAndroid");
                rankIcon.setImageResource(resId);
            }
            // Visibility is set on every bind, so binding position 3 or later hides a badge left
            // over from an earlier position.
            rankIcon.setVisibility(showRank ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rankIcon.getVisibility() == View.VISIBLE) {
            getDrawingRect(drawingRect);
            canvas.drawLine(drawingRect.left, drawingRect.bottom - 1,
                    drawingRect.right, drawingRect.bottom - 1, dividerPaint);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        nameView.setEnabled(enabled);
    }
}
