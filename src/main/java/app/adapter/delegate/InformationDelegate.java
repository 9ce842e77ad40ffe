/*
 * Binds Information items into the game_info_list_item layout through an InformationItemBinder,
 * with no click handling and no regard for neighbouring items. Full binds call bindInformation
 * with fixed flags, and a readInformation payload only resets the title colours. When the helper
 * is null, rows are inflated but never filled.
 */
package app.adapter.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.InformationItemBinder;

import java.util.List;

public class InformationDelegate extends AdapterDelegate {
    private InformationItemBinder helper;

    public InformationDelegate(InformationItemBinder mHelper) {
        helper = mHelper;
    }

    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        return getItemAt(data, position) instanceof Information;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
        Information information = (Information) getItemAt(data, position);
        // getItemAt gives null for an out-of-range position, and the bind then does nothing.
        if (null == information) return;
        if (helper != null) {
            helper.bindInformation(holder, information, true, false, false);
        }
    }

    @Override
    public void bindViewHolderWithPayloads(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position, List<Object> payloads) {
        // An empty or null payload list means a full bind is wanted.
        if (payloads == null || payloads.size() == 0) {
            bindViewHolder(holder, data, position);
        } else {
            // Only the first payload is read, and it must be a String; any value other than
            // readInformation leaves the row as it is.
            String payload = (String) payloads.get(0);
            switch (payload) {
                case "readInformation":
                    if (helper != null) {
                        helper.resetTitleColors(holder);
                    }
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_info_list_item, parent, false);
        BaseRecyclerAdapter.BaseViewHolder2 itemHolder = new BaseRecyclerAdapter.BaseViewHolder2(v);
        if (helper != null) {
            helper.setupCoverGrid(itemHolder);
        }
        return itemHolder;
    }
}
