/*
 * Feeds a spinner from the area array, showing each area's type as centered text in the platform's
 * simple spinner item.
 */
package app.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.Area;

import app.util3.AppConstants;

public class AreaSpinnerAdapter extends BaseAdapter{
    /**
     * getCount reads this field on each call, so assigning a new array changes the list size.
     */
    public Area[] areas = AppConstants.AREA_CODES;

    @Override
    public int getCount() {
        return areas.length;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null here, while getView indexes the array directly.
        if (position >=0 && position < areas.length){
            return areas[position];
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TextView text;
        View v = convertView;
        // Gravity is set only when a view is inflated; a recycled view already has it.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            text = (TextView) v;
            text.setGravity(Gravity.CENTER);
        } else {
            text = (TextView) v;
        }
        text.setText(areas[position].getType());
        return v;
    }
}
