/*
 * Shows a list of users, binding each row's avatar and name, and reports row taps by position to
 * an optional listener. The click handler is attached once per view holder when the holder is
 * created. It reads the holder's layout position at tap time, so a recycled row reports the item
 * it currently shows.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AuthorAdapter extends SimpleBaseAdapter<User> {

    public interface OnAuthorClickListener {
        public void onAuthorClick(int position);
    }

    private OnAuthorClickListener listener;

    public AuthorAdapter(List<User> data, OnAuthorClickListener onItemClickListener) {
        super(data);
        this.listener = onItemClickListener;
    }

    @Override
    public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
        User user = getItem(position);
        // A null item leaves the recycled row's earlier avatar and name on screen.
        if (user != null){
            FrescoImage avatar  = (FrescoImage) holder.getView(R.id.fi_avatar);
            // The "-big" suffix is appended to the avatar URL before it is loaded.
            avatar.setImageURI(user.getAvatar() + "-big");
            TextView name = (TextView) holder.getView(R.id.tv_name);
            name.setText(user.getName());
        }
    }

    @Override
    public void onViewHolderCreated(final BaseRecyclerAdapter.BaseViewHolder2 holder) {
        // Rows get no click handler at all when no listener was passed to the constructor.
        if (this.listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AuthorAdapter.this.listener != null){
                        AuthorAdapter.this.listener.onAuthorClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_play_author_item;
    }
}
