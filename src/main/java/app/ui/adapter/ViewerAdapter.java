/*
 * Shows live-room viewers as avatars in an AdapterView, with a guard badge on each viewer whose
 * guard type is non-zero. setViewers replaces the list without calling notifyDataSetChanged, so
 * refreshing the view is left to the caller. Rows are recycled through a ViewerHolder kept in the
 * view tag.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.R;

import app.core.GuardPermissionStore;

import java.util.ArrayList;
import java.util.List;

public class ViewerAdapter extends BaseAdapter {
    private List<LiveRoomViewerInfo> viewers;

    public ViewerAdapter() {
        this.viewers = new ArrayList<>();
    }

    private void loadGuardIcon(int guardType, ImageView imageView) {
        GuardPermissionStore guardPermissionStore = GuardPermissionStore.getInstance();
        // The badge is GuardPermissionStore's medium badge drawable for the given guard type.
        int imageId = guardPermissionStore.getMediumBadgeRes(guardType);
        imageView.setImageResource(imageId);
    }

    public class ViewerHolder {
        private FrescoImage avatar;
        private ImageView guard;  // 守护图标
    }

    public void setViewers(List<LiveRoomViewerInfo> viewers) {
        // The list is stored as given; a null list would make getCount throw.
        this.viewers = viewers;
    }

    @Override
    public int getCount() {
        return viewers.size();
    }

    @Override
    public Object getItem(int position) {
        return viewers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewerHolder vh;
        if (convertView == null) {
            vh = new ViewerHolder();
            // Inflated with a null parent, so the parent does not supply layout params for the row
            // root.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meipai_viewer_list_item, null);
            vh.avatar = view.findViewById(R.id.meipai_viewer_avatar);
            vh.guard = view.findViewById(R.id.meipai_viewer_guard);   // 守护图标
            view.setTag(vh);
        } else {
            vh = (ViewerHolder) convertView.getTag();
        }
        // A position past the list is skipped and the row keeps its old content. Badge visibility
        // is set in both branches, so a recycled row does not keep a badge from the previous
        // viewer.
        if (position < viewers.size()) {
            vh.avatar.setImageURI(viewers.get(position).getAvatar());
            // 守护图标
            if (viewers.get(position).getGuard() != 0) {
                vh.guard.setVisibility(View.VISIBLE);
                loadGuardIcon(viewers.get(position).getGuard(), vh.guard);
            } else {
                vh.guard.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
