/*
 * Shows a paged list of the current month's bullet records fetched from the server, with
 * pull-to-refresh and loading of more rows when the last row comes into view. Every request goes
 * through fetchRecords, which sends the date range, page size and offset. Its reply handler clears
 * or appends to the shared records list and then updates or binds the adapter. The isRefreshing
 * and isLoadingMore flags tell the handler whether to replace or append, and each reply path
 * resets both so a new request can start. The LoadingView covers the list until a reply succeeds
 * and offers reload after errors.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.ApiUrls;
import app.core.HttpClient;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.BulletRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.BulletRecordInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BulletRecordFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener {
	private List<BulletRecordInfo.BulletRecordInfos> records = new ArrayList<>();

	private BulletRecordInfo info = new BulletRecordInfo();
	private View rootView;
	private LoadingView loadingView;
	private TextView emptyText;
	private PullToRefreshListView listView;
	private BulletRecordAdapter adapter;
	/**
	 * Rows asked for per request; also the divisor for totalPages and the step for offset.
	 */
	private int pageSize = 20;
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;
	private int offset = 0;
	private int currentPage = 0;
	private int totalPages = 0;
	/**
	 * Fields initialise in order, so dateFormat must come before endTime and startTime; the range
	 * runs from the 1st of the current month to today, both formatted as yyyy-MM-dd.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private Date date = new Date(System.currentTimeMillis());
	private String endTime = dateFormat.format(date);
	private String startTime = dateFormat.format(getMonthStart());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bullet_record_fragment, container, false);

		loadingView = (LoadingView) rootView.findViewById(R.id.recharge_record_loading_view);
		loadingView.showLoading();
		loadingView.setOnReloadingListener(this);
		emptyText = (TextView) rootView.findViewById(R.id.recharge_record_empty_text);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.recharge_record_refresh_list);
		listView.setOnLastItemVisibleListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull restarts at page 0, and isRefreshing makes the reply clear the old rows
				// before it adds the new ones.
				isRefreshing = true;
				currentPage = 0;
				offset = 0;
				fetchRecords();
			}
		});

		// First request, with both flags false, so a non-empty reply goes through bindAdapter.
		fetchRecords();
		return rootView;
	}

	private void fetchRecords() {
		String url = ApiUrls.bulletLogPageUrl();

		Map<String, Object> params = new HashMap<>();
		params.put("stime", startTime);
		params.put("etime", endTime);
		params.put("nums", pageSize);
		params.put("start", offset);

		HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(getActivity()) {
			@Override
			public void onSuccess(JSONObject data, String msg) throws JSONException {
				loadingView.hide();
				listView.onRefreshComplete();
				int count = data.optInt("cnt");
				// Page count rounds up: cnt 45 with pageSize 20 gives ceil(2.25) = 3 pages,
				// indices 0 to 2.
				totalPages = (int) Math.ceil((float)count / pageSize);
				// An empty result empties the list and shows the empty text; the early return also
				// skips super.onSuccess.
				if (count == 0) {
					records.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					isLoadingMore = false;
					isRefreshing = false;
					emptyText.setVisibility(View.VISIBLE);
					return;
				} else {
					emptyText.setVisibility(View.GONE);
					if (isRefreshing) {
						records.clear();
					}
					// Rows are appended, so after a load-more the list holds every page fetched so
					// far.
					records.addAll(info.getBulletRecordInfos(data));
					if (adapter != null) {
						// Refresh and load-more update the existing adapter in place (on refresh
						// currentPage is 0, so the second argument is 0). Any other reply while an
						// adapter exists, such as a reload after an error, re-attaches it through
						// bindAdapter.
						if (isLoadingMore || isRefreshing) {
							adapter.setRecords(records, pageSize * currentPage);
							adapter.notifyDataSetChanged();
						} else {
							bindAdapter();
						}
					} else {
						bindAdapter();
					}
					isLoadingMore = false;
					isRefreshing = false;
				}
				super.onSuccess(data, msg);
			}

			@Override
			public void onNetError(int statusCode) {
				super.onNetError(statusCode);
				isLoadingMore = false;
				isRefreshing = false;
				if (loadingView != null) {
					listView.onRefreshComplete();
					loadingView.showNetError();
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				super.onFail(statusCode, msg);
				isLoadingMore = false;
				isRefreshing = false;
				if (loadingView != null) {
					listView.onRefreshComplete();
					loadingView.showDataError();
				}
			}
		});
	}

	/**
	 * Only the day is moved to the 1st; setting MONTH to its own value leaves it unchanged, and
	 * the time of day kept here is dropped once the value is formatted.
	 */
	private long getMonthStart() {
		Calendar cale = Calendar.getInstance();
		cale.set(Calendar.MONTH, cale.get(Calendar.MONTH));
		cale.set(Calendar.DAY_OF_MONTH, 1);
		return cale.getTimeInMillis();
	}

	private long getPreviousMonthStart() {
		Calendar cale = Calendar.getInstance();
		cale.set(Calendar.MONTH, cale.get(Calendar.MONTH) - 1);
		cale.set(Calendar.DAY_OF_MONTH, 1);
		return cale.getTimeInMillis();
	}

	/**
	 * Creates the adapter only once, then gives it the shared records list and sets it on the
	 * ListView again.
	 */
	public void bindAdapter() {
		if (adapter == null) {
			adapter = new BulletRecordAdapter(getActivity());
		}
		adapter.setRecords(records, pageSize);
		listView.setAdapter(adapter);
	}

	@Override
	public void onReload(LoadingView loadingView) {
		fetchRecords();
	}

	@Override
	public void onLastItemVisible() {
		// currentPage counts from 0, so the last page is totalPages - 1.
		if (totalPages <= currentPage + 1 || isLoadingMore || isRefreshing) {
			return;
		}
		// The flag is set before the request so further last-item callbacks return early until a
		// reply arrives. With 3 pages and currentPage 1, this requests page 2 at offset 40.
		isLoadingMore = true;
		currentPage = currentPage + 1;
		offset = currentPage * pageSize;
		fetchRecords();
	}

}
