/*
 * Backs a list of live-room viewer avatars for an AdapterView, showing each viewer's avatar and,
 * when the guard level is non-zero, a badge icon looked up by level from GuardPermissionManager.
 * Rows reuse their views through a ViewerHolder stored in the view's tag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomViewerInfo;
import com.teltaria.zhanqiAndroid.R;

import app.util3.GuardPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class ViewerListAdapter extends BaseAdapter {

    private List<LiveRoomViewerInfo> viewers = new ArrayList<>();

    public void setViewers(List<LiveRoomViewerInfo> viewers){
        // Only the reference is swapped; no change notification is sent from here.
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
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewerHolder viewerHolder;
        // A null convertView means a fresh row, so it is inflated and its holder stored as the
        // tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewerHolder = new ViewerHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.meipai_viewer_list_item, null);
            viewerHolder.avatar = (FrescoImage) convertView.findViewById(R.id.meipai_viewer_avatar);
            viewerHolder.guard = (ImageView) convertView.findViewById(R.id.meipai_viewer_guard);
            convertView.setTag(viewerHolder);
        } else {
            viewerHolder = (ViewerHolder) convertView.getTag();
        }

        // Positions past the list end leave the row as it was.
        if (position<viewers.size()) {
            viewerHolder.avatar.setImageURI(viewers.get(position).getAvatar());
            // Guard 0 hides the badge, and any other level shows it; for example, level 2 shows
            // the icon from getBadgeResId(2).
            if(viewers.get(position).getGuard()!=0){
                viewerHolder.guard.setVisibility(View.VISIBLE);
                setGuardIcon(viewers.get(position).getGuard(), viewerHolder.guard);
            }else {
                viewerHolder.guard.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void setGuardIcon(int level, ImageView guard) {
        GuardPermissionManager manager = GuardPermissionManager.getInstance();
        guard.setImageResource(manager.getBadgeResId(level));
    }

    public class ViewerHolder{
        private FrescoImage avatar;
        private ImageView guard;
    }

}
