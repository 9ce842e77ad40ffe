/*
 * Adapts a JSON array of notice objects for a list view, showing each object's "title" and a hot
 * tag only when its "tag" equals "hot". Rows reuse a holder kept in the view's tag. setData only
 * swaps the array, so callers must call notifyDataSetChanged to refresh the list.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter extends BaseAdapter {

    private final int itemMargin = ZhanqiApplication.dip2px(10f);

    private JSONArray data;

    public void setData(JSONArray data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the list asks for no rows before setData supplies one.
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        if (data == null) {
            return null;
        } else {
            // Out-of-range positions and unreadable elements return null instead of throwing.
            if (position >= 0 && position < data.length()) {
                try {
                    return data.get(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item_layout, null);
            holder.setHotTagView((TextView) convertView.findViewById(R.id.notice_hot_tag));
            holder.setTitleView((TextView) convertView.findViewById(R.id.notice_title_text));

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        try {
            // If the element is not a JSON object, the exception is printed and the recycled row
            // keeps what it showed before. Missing fields read as empty strings through optString,
            // so the title clears and the hot tag hides.
            JSONObject jsonObject = data.getJSONObject(position);
            holder.getTitleView().setText(jsonObject.optString("title"));
            if("hot".equals(jsonObject.optString("tag"))) {
                holder.getHotTagView().setVisibility(View.VISIBLE);
            } else {
                holder.getHotTagView().setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private class NoticeViewHolder {
        private TextView hotTagView;
        private TextView titleView;

        public TextView getHotTagView() {
            return hotTagView;
        }

        public void setHotTagView(TextView hotTagView) {
            this.hotTagView = hotTagView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
