/*
 * Shows information entries as rows with a cover and a title, using the first cover URL or a wide
 * default image when the entry has none, and reports row taps by position to an ItemClickListener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class InformationAdapter2 extends SimpleBaseAdapter<Information> {

    public interface ItemClickListener {
        void onInformationClick(int position);
    }

    private ItemClickListener listener;

    public InformationAdapter2(List<Information> data, ItemClickListener onItemClickListener) {
        super(data);
        this.listener = onItemClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_play_information_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        Information information = getItem(position);
        // A null item leaves the holder with whatever it showed before.
        if (information != null) {
            FrescoImage coverView = holder.getView(R.id.fi_cover);
            TextView tvTitle = holder.getView(R.id.tv_title);

            List<String> images = information.getCoverList();
            if (images != null && images.size() > 0) {
                coverView.setImageURI(images.get(0));
            } else {
                coverView.SetImageResource(R.drawable.default_cover_wide);
            }
            tvTitle.setText(information.getTitle());
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position is read at tap time rather than at creation, so it follows
                        // the row's current place after the holder is reused or the list shifts.
                        listener.onInformationClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }
}
