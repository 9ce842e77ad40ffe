package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows prebuilt grid cells, one per position, as they are.
 */
public class AnchorGridAdapter extends BaseAdapter {

    private List<? extends View> views = new ArrayList<>();

    public void setData(List<? extends View> views) {
        this.views = views != null ? views : new ArrayList<View>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
