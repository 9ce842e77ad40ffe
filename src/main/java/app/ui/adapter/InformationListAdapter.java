/*
 * Shows a mixed list of videos and information items by registering one delegate per view type,
 * and lets callers mark an information item as read.
 */
package app.ui.adapter;

import com.teltaria.zhanqiAndroid.Bean.information.Information;

import app.adapter.delegate.DelegateRecyclerAdapter;
import app.adapter.delegate.InformationDelegate;
import app.adapter.delegate.VideoDelegate;

import java.util.List;

public class InformationListAdapter extends DelegateRecyclerAdapter {
    /**
     * The same instance is passed to InformationDelegate, so both use one read recorder.
     */
    private InformationItemBinder readRecorder = new InformationItemBinder();

    public InformationListAdapter(List<Object> list, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(list, listener);
        addDelegate(0, new VideoDelegate());
        addDelegate(1, new InformationDelegate(readRecorder));
    }

    public void markInformationRead(int position) {
        // The item at this position must be an Information, or the cast fails. The rebind with
        // payload "readInformation" happens only when markAsRead returns true.
        Information information = (Information) getItem(position);
        if (information != null && readRecorder != null && readRecorder.markAsRead(information)) {
            notifyItemChangedWithPayload(position, "readInformation");
        }
    }
}
