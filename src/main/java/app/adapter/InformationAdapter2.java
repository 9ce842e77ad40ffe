/*
 * Lists information articles with a cover and a title by filling in SingleTypeAdapter's hooks.
 * getItemLayout names the row layout, initViews wires a click that reports the holder's layout
 * position, and bindItem draws the first cover and the title.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class InformationAdapter2 extends SingleTypeAdapter<Information> {

	public interface OnInformationClickListener {
		void onInformationClick(int position);
	}

	private OnInformationClickListener listener;

	public InformationAdapter2(List<Information> items, OnInformationClickListener listener) {
		super(items);
		this.listener = listener;
	}

	@Override
	protected void initViews(final ItemViewHolder holder) {
		if (listener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The position is read when the click happens, not when the click is
						// wired, so it reflects the row's current place.
						listener.onInformationClick(holder.getLayoutPosition());
					}
				}
			});
		}
	}

	@Override
	protected void bindItem(ItemViewHolder holder, int position) {
		Information item = getItem(position);
		if (item != null) {
			FrescoImage coverView = holder.findView(R.id.fi_cover);
			TextView titleView = holder.findView(R.id.tv_title);

			List<String> coverList = item.getCoverList();
			// Only the first cover is shown; a null or empty cover list falls back to the wide
			// default cover.
			if (coverList != null && coverList.size() > 0) {
				coverView.setImageURI(coverList.get(0));
			} else {
				coverView.SetImageResource(com.teltaria.xplay.R.drawable.default_cover_wide);
			}
			titleView.setText(item.getTitle());
		}
	}

	@Override
	protected int getItemLayout() {
		return R.layout.video_play_information_item;
	}

}
