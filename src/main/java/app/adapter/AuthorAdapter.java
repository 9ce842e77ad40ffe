/*
 * Lists video authors, each shown with an avatar and a name. A tap reports the author's current
 * adapter position to an optional listener.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AuthorAdapter extends SingleTypeAdapter<User> {
  public OnAuthorClickListener listener;

  public AuthorAdapter(List<User> items, OnAuthorClickListener listener) {
    super(items);
    this.listener = listener;
  }



  @Override
  public int getItemLayout() {
    return R.layout.video_play_author_item;
  }

  @Override
  public void initViews(final BaseViewHolder holder) {
    // With no listener at creation time the cell gets no click handler at all; the inner check
    // covers a listener that is cleared later.
    if (listener != null) {
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onItemClick(holder.getLayoutPosition());
          }
        }
      });
    }
  }

  @Override
  public void bindItem(BaseViewHolder holder, int position) {
    User user = getItem(position);
    if (user != null) {
      FrescoImage image = holder.findView(R.id.fi_avatar);
      // The avatar URL always gets the literal suffix "-big" appended before it is loaded.
      image.setImageURI(user.getAvatar()+"-big");
      TextView name = holder.findView(R.id.tv_name);
      name.setText(user.getName());
    }
  }

  public interface OnAuthorClickListener {
    void onItemClick(int position);
  }
}
