/*
 * Shows one image per URL string in a list-style view: setImageUrls stores the list, getCount and
 * getItem read it, and getView builds or reuses a row and loads the URL for its position.
 * setImageUrls must be called before the adapter is used, because the list starts as null.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class GameDescribeAdapter extends BaseAdapter {
    /**
     * Caches the row's image view so reused rows skip the findViewById lookup.
     */
    class GameDescribeViewHolder{
        private FrescoImage image;
    }
    private List<String> imageUrls;
    private LayoutInflater inflater;
    private Context context;

    public GameDescribeAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setImageUrls(List<String> urls){
        imageUrls = urls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameDescribeViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is attached with setTag. Otherwise the holder is read back from the tag.
        if (convertView == null){
            viewHolder  = new GameDescribeViewHolder();
            convertView = inflater.inflate(R.layout.game_describe_image_list,null,false);
            viewHolder.image = (FrescoImage) convertView.findViewById(R.id.game_describe_item);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (GameDescribeViewHolder) convertView.getTag();
        }
        // This runs for new and reused rows alike, so a recycled row's old image is replaced.
        viewHolder.image.setImageURI(imageUrls.get(position));
        return convertView;
    }
}
