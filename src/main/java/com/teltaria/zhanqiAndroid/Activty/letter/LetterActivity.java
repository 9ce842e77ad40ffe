/*
 * Shows the signed-in user's letters in two tabs, inbox and outbox, which share one
 * pull-to-refresh list. Every load goes through loadLetterPage, which asks the server for one page
 * of the current tab. A pull-down, resume, tab switch or delete restarts at page 1 and replaces
 * that tab's cached array, while reaching the last row fetches the next page and appends it. Each
 * server page arrives grouped by date key; mergeData flattens it, newest group first, into
 * dataMap, and updateListView hands the current tab's array to the adapter. A long press offers
 * delete, refuse or accept, and a tap opens the reading screen.
 */
package com.teltaria.zhanqiAndroid.Activty.letter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.LetterItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LetterState;
import com.teltaria.zhanqiAndroid.common.LetterType;
import com.teltaria.zhanqiAndroid.common.ReadState;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.ui.adapter.LetterAdapter;
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.core.DateUtils;
import app.core.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterActivity extends BaseActivity implements TabHost.OnTabChangeListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, LoadingView.OnReloadListener, PullToRefreshBase.OnLastItemVisibleListener {
	private static final String TAG = "LETTER";
	private TabHost tabHost;
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	private View writeView;
	/**
	 * Flattened letters per tab, kept so a tab switch can show the last list at once while the new
	 * load is running.
	 */
	private Map<LetterType, JSONArray> dataMap;
	private LetterAdapter adapter;
	private LetterType currentType;
	/**
	 * 1-based page of the current tab that the next load requests; maxPage is the last page the
	 * server reported.
	 */
	private int page;
	private int maxPage;
	/**
	 * True when the next load replaces the tab's list starting from page 1, false when it appends
	 * a further page.
	 */
	private boolean isRefresh;
	/**
	 * Both tabs start invisible and are only shown by the first successful load.
	 */
	public TextView inboxTab, outboxTab;

	/**
	 * These static helpers forward to private members and are what the response handlers in
	 * loadLetterPage call.
	 */
	public static void finishRefresh(LetterActivity letterActivity) {
		letterActivity.onRefreshComplete();
	}

	public static LoadingView getLoadingView(LetterActivity letterActivity) {
		return letterActivity.loadingView;
	}

	public static void requestLetterList(LetterActivity letterActivity) {
		letterActivity.loadLetterPage();
	}

	public static View getWriteView(LetterActivity letterActivity) {
		return letterActivity.writeView;
	}

	public static int setMaxPage(LetterActivity letterActivity, int maxPage) {
		letterActivity.maxPage = maxPage;
		return maxPage;
	}

	public static void mergeLetters(LetterActivity letterActivity, LetterType type, JSONObject jsonObject, boolean isTopMerge) {
		letterActivity.mergeData(type, jsonObject, isTopMerge);
	}

	public static void refreshAdapter(LetterActivity letterActivity) {
		letterActivity.updateListView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_activity);
		loadingView = (LoadingView) findViewById(R.id.letter_loading);
		tabHost = (TabHost) findViewById(R.id.letter_tabhost);
		listView = (PullToRefreshListView) findViewById(R.id.letter_list);
		writeView = findViewById(R.id.letter_write);

		init();
	}

	private void init() {
		dataMap = new HashMap<>();
		currentType = LetterType.INBOX;
		page = 1;
		maxPage = 1;
		isRefresh = true;

		tabHost.setup();

		inboxTab = new TextView(this);
		inboxTab.setText(getString(R.string.letter_inbox));
		inboxTab.setTextSize(16);
		inboxTab.setGravity(Gravity.CENTER);
		inboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
		inboxTab.setBackgroundResource(R.drawable.letter_tab_text_selector);
		inboxTab.setPadding(0, ZhanqiApplication.dip2px(5), 0, ZhanqiApplication.dip2px(5));
		inboxTab.setVisibility(View.INVISIBLE);

		outboxTab = new TextView(this);
		outboxTab.setText(getString(R.string.letter_outbox));
		outboxTab.setTextSize(16);
		outboxTab.setGravity(Gravity.CENTER);
		outboxTab.setBackgroundResource(R.drawable.letter_tab_text_selector);
		outboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.bill_title_color));
		outboxTab.setVisibility(View.INVISIBLE);

		// Both tabs use the same list view as content, so switching tabs only changes which array
		// is handed to the adapter.
		tabHost.addTab(tabHost.newTabSpec(currentType.getType())
				.setIndicator(inboxTab)
				.setContent(listView.getId()));

		tabHost.addTab(tabHost.newTabSpec(LetterType.OUTBOX.getType())
				.setIndicator(outboxTab)
				.setContent(listView.getId()));
		tabHost.setOnTabChangedListener(this);
		tabHost.setCurrentTabByTag(currentType.getType());

		listView.setVisibility(View.VISIBLE);
		adapter = new LetterAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		// The menu is registered on the inner ListView, so menu positions count the
		// pull-to-refresh header rows too.
		registerForContextMenu(listView.getRefreshableView());
		loadingView.setOnReloadingListener(this);
		loadingView.showLoading();
	}

	/**
	 * The existing array is reused only when the tab already has one and isTopMerge is true;
	 * otherwise a fresh array replaces it. loadLetterPage passes !isRefresh, so a page-1 load
	 * starts over and a later page appends. Each letter gets its group key stored under "date" and
	 * is added in group order, e.g. two keys holding 2 and 1 letters add three entries.
	 */
	private void mergeData(LetterType type, JSONObject jsonObject, boolean isTopMerge) {
		JSONArray merged;
		if (dataMap.containsKey(type) && isTopMerge) {
			merged = dataMap.get(type);
		} else {
			merged = new JSONArray();
			dataMap.put(type, merged);
		}
		// The replacement array is stored before this return, so merging an empty object clears
		// the tab's list.
		if (jsonObject.length() == 0) return;
		try {
			Iterator<String> dates = sortDatesDesc(jsonObject.keys());
			while (dates.hasNext()) {
				final String date = dates.next();
				JSONArray dateleArray = jsonObject.getJSONArray(date);
				int length = dateleArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = dateleArray.getJSONObject(i);
					obj.put("date", date);
					merged.put(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.letter_op_menu, menu);
		int headerCount = listView.getRefreshableView().getHeaderViewsCount();
		// Subtracting the headers turns the list position into an adapter index, e.g. position 3
		// with one header is item 2.
		int pos = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - headerCount;
		JSONObject jsonObject = (JSONObject) adapter.getItem(pos);
		MenuItem delete = menu.findItem(R.id.letter_op_menu_delete);
		MenuItem reject = menu.findItem(R.id.letter_op_menu_reject);
		MenuItem receive = menu.findItem(R.id.letter_op_menu_receive);
		// Delete is hidden while the letter has an attachment that has not been collected yet.
		if (jsonObject.optInt("hasAttachment") == 1 && jsonObject.optInt("getAttachment") == 0) {
			delete.setVisible(false);
		} else {
			delete.setVisible(true);
		}
		// Official and sent letters get neither option; otherwise only the one that flips the
		// current "refuse" flag is shown.
		if (jsonObject.optInt("official") == 1 || currentType == LetterType.OUTBOX) {
			reject.setVisible(false);
			receive.setVisible(false);
		} else {
			boolean isRefuse = jsonObject.optBoolean("refuse");
			receive.setVisible(isRefuse);
			reject.setVisible(!isRefuse);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int headerCount = listView.getRefreshableView().getHeaderViewsCount();
		int pos = info.position - headerCount;
		JSONObject jsonObject = (JSONObject) adapter.getItem(pos);
		try {
			switch (item.getItemId()) {
				case R.id.letter_op_menu_delete:
					deleteLetter(jsonObject.getString("id"));
					break;
				case R.id.letter_op_menu_reject:
					rejectLetter(jsonObject.getString("uid"), LetterState.REFUSE.getType());
					break;
				case R.id.letter_op_menu_receive:
					rejectLetter(jsonObject.getString("uid"), LetterState.RECEIVE.getType());
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Deletes by id, with rf taken from the current tab, and on success reloads from page 1 in
	 * replace mode.
	 */
	private void deleteLetter(String id) {
		Log.d(TAG, "delete letter");
		String url = ApiUrls.letterDeletePageUrl();
		Map<String, Object> map = new HashMap<>();
		map.put("rf", String.valueOf(currentType.getRf()));
		map.put("id", id);
		HttpClient.fetchWithParams(url, map, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onLoginInvalid() {
				loadingView.showLoginHint();
			}

			@Override
			public boolean onSuccess(Object data, String msg) {
				LetterActivity.this.isRefresh = true;
				LetterActivity.this.page = 1;
				loadLetterPage();
				return true;
			}
		});
	}

	/**
	 * Sets the refuse or accept state for the sender uid, then reloads with the current page and
	 * mode without resetting them.
	 */
	private void rejectLetter(String uid, int situation) {
		Log.d(TAG, "reject letter");
		String url = ApiUrls.letterSetPageUrl();
		Map<String, Object> map = new HashMap<>();
		map.put("uid", uid);
		map.put("type", String.valueOf(situation));
		HttpClient.fetchWithParams(url, map, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onLoginInvalid() {
				loadingView.showLoginHint();
			}

			@Override
			public void onSuccess(JSONArray data, String msg) throws JSONException {
				loadLetterPage();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 every time the screen comes to the foreground, including right after
		// onCreate.
		isRefresh = true;
		page = 1;
		loadLetterPage();
	}

	private void loadLetterPage() {
		Log.d(TAG, "request letter list");
		// With an invalid user token no request is sent; only the refresh indicator is stopped.
		if (AppPrefs.getInstance().isUserTokenInvalid()) {
			onRefreshComplete();
			return;
		}
		// Tab, mode and page are captured now, so the response is merged into the tab and mode
		// that issued it even if the user switches tabs before it arrives.
		final LetterType type = currentType;
		final boolean isTopMerge = this.isRefresh;
		final int requestPage = page;
		String url = getListUrl();
		Map<String, Object> map = new HashMap<>();
		map.put("page", String.valueOf(page));
		HttpClient.fetchWithParams(url, map, new SimpleJsonHttpResponseHandler(this) {
			@Override
			public void onLoginInvalid() {
				loadingView.showLoginHint();
			}

			@Override
			public void onNetError(int errorCode) {
				// A failed load-more steps page back by one, but only if nothing has moved page
				// since, so the next last-row event asks for the same page again.
				if (!isTopMerge && LetterActivity.this.page == requestPage) {
					LetterActivity.this.page = requestPage - 1;
				}
				finishRefresh(LetterActivity.this);
				loadingView.showNetError();
			}

			@Override
			public void onFail(int errorCode, String msg) {
				super.onFail(errorCode, msg);
				if (!isTopMerge && LetterActivity.this.page == requestPage) {
					LetterActivity.this.page = requestPage - 1;
				}
				finishRefresh(LetterActivity.this);
			}

			@Override
			public void onSuccess(JSONObject data, String msg) throws JSONException {
				finishRefresh(LetterActivity.this);
				loadingView.hide();
				writeView.setVisibility(View.VISIBLE);
				inboxTab.setVisibility(View.VISIBLE);
				outboxTab.setVisibility(View.VISIBLE);
				int total = data.optInt("total");
				int per = data.optInt("per", 1);
				// e.g. total 45 with per 20 gives ceil(2.25) = 3 pages; per is 1 when the response
				// lacks it.
				setMaxPage(LetterActivity.this, (int) Math.ceil(total * 1.0 / per));
				JSONObject json;
				// With no letters an empty object is merged, which clears the tab's list, and the
				// no-data view is shown.
				if (total == 0) {
					json = new JSONObject();
					loadingView.showNoData();
				} else {
					json = data.getJSONObject("list");
				}
				mergeLetters(LetterActivity.this, type, json, !isTopMerge);
				refreshAdapter(LetterActivity.this);
			}
		});
	}

	private String getListUrl() {
		return currentType == LetterType.INBOX ? ApiUrls.inboxUrl() : ApiUrls.outboxUrl();
	}

	private void updateListView() {
		Log.d(TAG, "update list");
		// The current tab's array is null if that tab has never loaded.
		JSONArray today = dataMap.get(currentType);
		adapter.setLetterType(currentType);
		adapter.setData(today);
		adapter.notifyDataSetChanged();
	}

	public void onWrite(View view) {
		Intent intent = new Intent(this, LetterSendActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
		Log.d(TAG, "on refresh down");
		isRefresh = true;
		page = 1;
		loadLetterPage();
	}

	@Override
	public void onLastItemVisible() {
		Log.d(TAG, "on refresh up");
		page += 1;
		if (page > maxPage) {
			Log.d(TAG, "max page");
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					finishRefresh(LetterActivity.this);
				}
			}, 0);
			return;
		}
		isRefresh = false;
		loadLetterPage();
	}

	@Override
	public void onReload(LoadingView loadingView) {
		loadingView.showLoading();
		// A failed load-more put page back one, so its retry moves on to the failed page again.
		if (isRefresh) {
			loadLetterPage();
		} else {
			onLastItemVisible();
		}
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.d(TAG, "on tab changed: " + tabId);
		if (TextUtils.equals("outbox", tabId)) {
			outboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
			inboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.bill_title_color));
		}
		if (TextUtils.equals("inbox", tabId)) {
			inboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, android.R.color.white));
			outboxTab.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext, R.color.bill_title_color));
		}
		currentType = LetterType.getByType(tabId);
		page = 1;
		updateListView();
		isRefresh = true;
		loadLetterPage();
	}

	/**
	 * Collects the date keys, sorts them ascending and reverses them. "今天" outranks "昨天", so the
	 * result runs "今天", "昨天", then the parsed dates newest first. dateCache parses each key once,
	 * since sorting compares the same key many times.
	 */
	private Iterator<String> sortDatesDesc(Iterator<String> dateKeys) {
		List<String> dateArray = new ArrayList<>();
		while (dateKeys.hasNext()) {
			dateArray.add(dateKeys.next());
		}
		// "今天" and "昨天" sort after real dates, so they come first once the list is reversed
		Collections.sort(dateArray, new Comparator<String>() {
			private Map<String, Date> dateCache = new HashMap<>();

			private Date toDate(String str) {
				if (dateCache.containsKey(str)) {
					return dateCache.get(str);
				}
				Date date = DateUtils.parseSlashDate(str);
				dateCache.put(str, date);
				return date;
			}

			@Override
			public int compare(String lhs, String rhs) {
				if ("今天".equals(lhs)) {
					return 1;
				}
				if ("今天".equals(rhs)) {
					return -1;
				}
				if ("昨天".equals(lhs)) {
					return 1;
				}
				if ("昨天".equals(rhs)) {
					return -1;
				}
				return toDate(lhs).compareTo(toDate(rhs));
			}
		});
		Collections.reverse(dateArray);
		Log.d(TAG, "order date: " + dateArray.toString());
		return dateArray.iterator();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// The header offset is removed as in the context menu; the row is redrawn at once so the
		// read mark shows without a reload.
		Log.d(TAG, "on item click: " + i);
		int headerCount = listView.getRefreshableView().getHeaderViewsCount();
		int index = i - headerCount;
		readLetter((JSONObject) adapter.getItem(index));
		LetterItemView letterItemView = (LetterItemView) view;
		letterItemView.updateViews();
	}

	/**
	 * Sets readtype on the item the adapter returned, then opens the reading screen with the id
	 * and the tab type, both of which that screen requires.
	 */
	private void readLetter(JSONObject data) {
		try {
			data.put("readtype", ReadState.READ.getType());
			int id = data.getInt("id");
			Log.d(TAG, "read letter: " + id);
			Intent intent = new Intent(this, LetterReadingActivity.class);
			intent.putExtra("letter_id", id);
			intent.putExtra("letter_type", currentType.getType());
			this.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the list's indicator for both pull-down and load-more requests.
	 */
	private void onRefreshComplete() {
		Log.d(TAG, "refresh complete");
		listView.onRefreshComplete();
	}
}
