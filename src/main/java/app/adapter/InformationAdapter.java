/*
 * Lists game information entries. All layout and binding work goes to one GameInfoViewBinder, and
 * this adapter only wires it to positions. Marking an entry read asks the binder to record it, and
 * only when the binder reports a change is a "readInformation" payload sent. That payload causes
 * just the title colours to be redrawn, leaving the rest of the cell as it was.
 */
package app.adapter;

import android.text.TextUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

/**
 * Game info adapter
 */

public class InformationAdapter extends SingleTypeAdapter<Information> {
  /**
   * Passed to the binder twice, once as is and once negated, for its two layout flags.
   */
  public boolean compact;
  public GameInfoViewBinder informationReader;
  public boolean showBadge;

  public InformationAdapter(List<Information> items,
                            OnItemClickListener clickListener,
                            boolean compact,
                            boolean showBadge) {
    super(items, clickListener);
    this.compact = compact;
    informationReader = new GameInfoViewBinder();
    this.showBadge = showBadge;
  }

  @Override
  public void initViews(BaseViewHolder holder) {
    if (informationReader != null) {
      // Prepares the three-image grid once per created holder, before any bind.
      informationReader.initThreeImgGrid(holder);
    }
  }

  /**
   * Synchronized on the adapter, so concurrent calls check and mark one entry at a time.
   */
  public synchronized void markRead(int position) {
    Information information = getItem(position);
    if (information != null && informationReader != null) {
      if (informationReader.markViewed(information)) {
        notifyItemChanged(position, "readInformation");
      }
    }
  }

  @Override
  public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
    // No payload means a full rebind through onBindViewHolder.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else {
      // The first payload is cast to String, so every payload sent to this adapter must be a
      // String.
      switch ((String) payloads.get(0)) {
        case "readInformation":
          if (getItem(position) != null && informationReader != null) {
            informationReader.setTitleColors(holder);
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void bindItem(BaseViewHolder holder, int position) {
    Information info = getItem(position);
    if (info != null && informationReader != null) {
      informationReader.bindInfo(holder, info, compact, !compact, showBadge);
    }
  }


  @Override
  public int getItemLayout() {
    return R.layout.game_info_list_item;
  }

  public static class ImageGalleryAdapter extends SingleTypeAdapter<String> {

    public ImageGalleryAdapter(List<String> items) {
      super(items);
    }

    @Override
    public int getItemLayout() {
      return R.layout.game_info_list_image_gridview_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
      String url = getItem(position);
      // An empty URL clears the cell so it does not keep a previous item's image.
      FrescoImage image = holder.findView(R.id.game_info_list_image);
      image.setImageURI(TextUtils.isEmpty(url) ? null : url);
    }
  }
}
