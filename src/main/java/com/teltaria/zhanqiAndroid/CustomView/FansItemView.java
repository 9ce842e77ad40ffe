/*
 * Row view for a fans list that inflates fans_item into itself. It exposes setters for its rank
 * and level images and for its name, info and group texts. Child views are looked up once in the
 * constructor and cached, so the setters only change views that are already inflated.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class FansItemView extends RelativeLayout {
    private TextView mInfoText;
    private TextView mNameText;
    private TextView mGroupNameText;

    private ImageView mRankImage;
    private ImageView mLevelImage;

    /**
     * Only the code-based constructor exists, so this row is created in code rather than inflated
     * from an XML tag.
     */
    public FansItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fans_item, this, true);

        mRankImage = (ImageView) findViewById(R.id.fans_item_rank);
        mLevelImage = (ImageView) findViewById(R.id.fans_item_level);

        mNameText = (TextView) findViewById(R.id.fans_item_name);
        mInfoText = (TextView) findViewById(R.id.fans_item_info);
        mGroupNameText = (TextView) findViewById(R.id.fans_item_group_name);
    }

    public void setRankVisible(boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden rank image takes no space in the row.
        mRankImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setItemRankImageByResouce(int res) {
        mRankImage.setImageResource(res);
    }

    /**
     * Exposes the level image so callers can change it beyond setting a resource.
     */
    public ImageView getItemLevelView() {
        return mLevelImage;
    }

    public void setItemLevelByResource(int res) {
        mLevelImage.setImageResource(res);
    }

    public void setItemName(CharSequence name) {
        mNameText.setText(name);
    }

    /**
     * Also toggles the name text, so its enabled state follows the row's.
     */
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        mNameText.setEnabled(enable);
    }

    public void setItemInfo(CharSequence info) {
        mInfoText.setText(info);
    }

    public void setItemGroup(CharSequence group) {
        mGroupNameText.setText(group);
    }

    public void setItemGroupColor(int color) {
        mGroupNameText.setTextColor(color);
    }
}
