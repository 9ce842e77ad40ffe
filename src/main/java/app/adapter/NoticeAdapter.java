/*
 * Shows notices from a JSON array in a classic list: each row has a title and a tag that is
 * visible only for hot notices. Row views are reused through a holder stored in the view's tag,
 * which saves the child lookups on each call. A null array is treated as empty.
 */
package app.adapter;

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

  public JSONArray data;
  public final int padding = ZhanqiApplication.dip2px(10);

  /**
   * The list is not refreshed here; the caller must call notifyDataSetChanged after replacing the
   * array.
   */
  public void setData(JSONArray datal) {
    this.data = datal;
  }

  @Override
  public int getCount() {
    if (data == null) {
      return 0;
    }
    return data.length();
  }

  @Override
  public Object getItem(int position) {
    if (data == null) {
      return null;
    }
    // Positions outside 0 to length - 1 return null instead of throwing.
    if (position >= 0 && position < data.length()) {
      try {
        return data.get(position);
      } catch (JSONException e) {
        e.printStackTrace();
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
    NoticeHolder holder;
    View view;
    if (convertView == null) {
      holder = new NoticeHolder();
      // Inflated with a null parent, so the layout parameters from the row's root element are not
      // applied.
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_item_layout, null);
      holder.setHotTag((TextView) view.findViewById(R.id.notice_hot_tag));
      holder.setTitle((TextView) view.findViewById(R.id.notice_title_text));
      view.setTag(holder);
    } else {
      holder = (NoticeHolder) convertView.getTag();
      view = convertView;
    }  try {
      JSONObject obj = data.getJSONObject(position);
      // optString returns an empty string when "title" is absent, so a missing title shows as
      // blank.
      holder.getTitle().setText(obj.optString("title"));
      // Only an exact, case-sensitive "hot" tag shows the badge; every other value hides it, which
      // also resets recycled rows.
      if ("hot".equals(obj.optString("tag"))) {
        holder.getHotTag().setVisibility(View.VISIBLE);
      } else {
        holder.getHotTag().setVisibility(View.GONE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return view;
  }

  public class NoticeHolder {
    public TextView hotTag;
    public TextView title;

    public TextView getHotTag() {
      return hotTag;
    }

    public void setHotTag(TextView hotTag) {
      this.hotTag = hotTag;
    }

    public TextView getTitle() {
      return title;
    }

    public void setTitle(TextView title) {
      this.title = title;
    }
  }
}
