/*
 * Lists Information items in one row layout and hands all per-row view work to an
 * InformationItemBinder, which picks one of several sub-layouts for each item. Marking an item
 * read records its id through the binder. Only when the id is newly added does the adapter notify
 * the row with a "readInformation" payload, and that partial bind just recolours the titles
 * instead of rebinding the whole row. The nested CoverImageAdapter supplies the binder's
 * three-image grid.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class InformationAdapter extends SimpleBaseAdapter<Information> {

    private boolean fromHome;
    private InformationItemBinder binder ;
    private boolean fromSearch;

    public InformationAdapter(List<Information> data, BaseRecyclerAdapter.OnItemClickListener onItemClickListener, boolean isFromHome, boolean isFromSearch) {
        super(data, onItemClickListener);
        this.fromHome=isFromHome;
        this.binder = new InformationItemBinder();
        this.fromSearch = isFromSearch;
    }

    /**
     * Grid of cover images. Empty or null URLs clear the image the cell already shows.
     */
    public static class CoverImageAdapter extends SimpleBaseAdapter<String> {

        public CoverImageAdapter(List<String> data) {
            super(data);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.game_info_list_image_gridview_item;
        }

        @Override
        public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
            String picUrl = getItem(position);
            SimpleDraweeView image = (FrescoImage) holder.getView(R.id.game_info_list_image);
            image.setImageURI(TextUtils.isEmpty(picUrl) ? null : picUrl);
        }
    }

    @Override
    public void bindDataViewHolder(BaseRecyclerAdapter.BaseViewHolder2 holder, int position) {
        Information data = getItem(position);
        if (null != data && binder != null){
            // fromHome selects home styling, and its negation is passed as the divider-line flag.
            binder.bindInformation(holder, data, fromHome, !fromHome, fromSearch);
        }
    }

    @Override
    public void bindItemWithPayloads(BaseRecyclerAdapter.BaseViewHolder2 holder, int position, List<Object> payloads) {
        // With no payload a full bind runs. Otherwise only the first payload is read, and it must
        // be a String; any unknown payload string changes nothing.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            String payload = (String) payloads.get(0);
            switch (payload){
                case "readInformation":
                    Information data = getItem(position);
                    if (data != null && binder != null){
                        binder.resetTitleColors(holder);
                    }
                    break;
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseRecyclerAdapter.BaseViewHolder2 holder) {
        if (null != binder) {
            // Grid setup runs here, once per holder, rather than on every bind, so its item
            // decoration and touch listener are added only once per row view.
            binder.setupCoverGrid(holder);
        }
    }

    public synchronized void markReadAt(int position) {
        // A position with no item returns quietly. A second call for the same item finds its id
        // already recorded, so it sends no update.
        Information data = getItem(position);
        if (data != null && binder != null){
            if (binder.markAsRead(data)){
                notifyItemChanged(position, "readInformation");
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.game_info_list_item;
    }
}
