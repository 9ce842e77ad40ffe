/*
 * Shows a mixed list with a VideoDelegate under key 0 and an InformationDelegate under key 1; the
 * information delegate shares readStore with this adapter.
 */
package app.adapter;

import com.teltaria.zhanqiAndroid.Bean.information.Information;

import app.adapter.base.DelegateAdapter;
import app.adapter.base.VideoDelegate;
import app.adapter.base.InformationDelegate;

import java.util.List;

public class InformationListAdapter extends DelegateAdapter {
	public GameInfoViewBinder readStore = new GameInfoViewBinder();

	public InformationListAdapter(List<Object> dataArray, HeaderFooterAdapter.OnItemClickListener listener) {
		super(dataArray, listener);
		addDelegate(0, new VideoDelegate());
		addDelegate(1, new InformationDelegate(readStore));
	}

	public void markInformationRead(int pos) {
		// The item at pos must be an Information, or the cast throws; the row is refreshed with
		// the readInformation payload only when markViewed returns true.
		Information item = (Information) getItem(pos);
		if (item != null) {
			if (readStore != null && readStore.markViewed(item)) {
				notifyItemChangedWithPayload(pos, "readInformation");
			}
		}
	}

}
