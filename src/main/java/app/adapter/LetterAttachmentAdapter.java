/*
 * Shows a JSONArray of attachments in a RecyclerView. Each object gives an image URI in "img", a
 * count in "cnt" and a label in "name". The holder looks up its three views once in its
 * constructor, and every bind reuses them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class LetterAttachmentAdapter extends RecyclerView.Adapter<LetterAttachmentAdapter.LetterAttachmentViewHolder> {

  public JSONArray items;

  public void setItems(JSONArray items) {
    // A null array becomes an empty one. getItemCount also counts an array that was never set as
    // empty.
    this.items = items == null ? new JSONArray() : items;
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.items == null ? 0 : this.items.length();
  }

  @Override
  public LetterAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_attachment_item_view, parent, false);
    return new LetterAttachmentViewHolder(view);
  }

  @Override
  public void onBindViewHolder(LetterAttachmentViewHolder holder, int position) {
    JSONObject attachment = this.items.optJSONObject(position);
    holder.getImage().setImageURI(attachment.optString("img"));
    // Missing keys fall back to the opt defaults: 0 for cnt and an empty string for img and name.
    int cnt = attachment.optInt("cnt");
    // Counts above 99 show as "99+", counts from 2 to 99 show the number, and 1 or less hides the
    // badge. For example, cnt 150 gives "99+", cnt 5 gives "5", and cnt 1 hides it.
    if (cnt > 99) {
      holder.getCountView().setVisibility(View.VISIBLE);
      holder.getCountView().setText("99+");
    } else if (cnt > 1) {
      holder.getCountView().setVisibility(View.VISIBLE);
      holder.getCountView().setText(String.valueOf(cnt));
    } else {
      // The badge is hidden explicitly because a recycled holder may still show an earlier row's
      // count.
      holder.getCountView().setVisibility(View.GONE);
    }
    holder.getNameView().setText(attachment.optString("name"));
  }

  public static class LetterAttachmentViewHolder extends RecyclerView.ViewHolder {

    public FrescoImage image;

    public TextView countView;

    public TextView nameView;

    public LetterAttachmentViewHolder(View itemView) {
      super(itemView);
      this.image = (FrescoImage) itemView.findViewById(R.id.letter_attachment_image);
      this.countView = (TextView) itemView.findViewById(R.id.letter_attachment_count);
      this.nameView = (TextView) itemView.findViewById(R.id.letter_attachment_name);
    }

    public FrescoImage getImage() {
      return image;
    }

    public TextView getCountView() {
      return countView;
    }

    public TextView getNameView() {
      return nameView;
    }
  }
}
