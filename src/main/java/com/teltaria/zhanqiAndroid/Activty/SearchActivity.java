/*
 * Runs a keyword search screen that shows saved search history, then fetches anchor and live-room
 * results over HTTP and shows them in a list and a grid. A search can start from the search
 * button, the keyboard's search action, a tap on a history item or the loading view's reload
 * callback. Each path strips spaces from the keyword, prepends it to the history stored in
 * SharedPreferences, hides both result sections, shows the loading view and fires requestAnchors
 * and requestLives side by side. Each response handler writes the server count back into
 * anchorTotal or liveTotal, replaces its list, and builds a new adapter or refreshes the current
 * one depending on searchCount. The "more" panels re-request one category with the last count as
 * page size and set isShowingMore, which makes back return to the three-item preview instead of
 * closing the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Adapter.SearchAnchorListAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import app.core.ApiUrls;
import app.ui.adapter.RecommendAdapter;
import app.util3.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends Activity implements LoadingView.OnReloadingListener {

    private Context context;

    private ImageView backButton;
    private TextView searchButton;
    private RelativeLayout resultLayout;

    private RelativeLayout anchorLayout;
    private RelativeLayout liveLayout;
    public RelativeLayout historyLayout;
    private RelativeLayout anchorMoreLayout;
    private RelativeLayout liveMoreLayout;

    private ListView anchorListView;
    private SearchAnchorListAdapter anchorAdapter;

    private GridView liveGridView;
    private RecommendAdapter liveAdapter;

    public RelativeLayout emptyHistoryHint;
    private EditText searchEditText;
    private ListView historyListView;
    public ArrayAdapter<String> historyAdapter;
    private TextView clearHistoryButton;
    private ImageView clearButton;
    private LoadingView loadingView;

    private String keyword;
    /**
     * Nothing here changes this value, so both requestAnchors and requestLives always ask for page
     * 1.
     */
    private int anchorPage = 1;
    /**
     * Used as the page size sent with the anchor request and overwritten by the "cnt" of each
     * anchor response. Every fresh search resets it to 3 so the preview asks for three items. The
     * "more" panel then requests with the last count: for example, a response with cnt 17 makes
     * the next request ask for 17 items on page 1.
     */
    private int anchorTotal = 3;
    private int liveTotal = 3;

    /**
     * The beans serve only to turn a JSON "data" array into a RoomListInfo list, and each
     * successful response replaces the matching list with a new one.
     */
    private LiveRoomList anchorBean = new LiveRoomList();
    private List<RoomListInfo> anchorList = new ArrayList<>();

    private LiveRoomList liveBean = new LiveRoomList();
    private List<RoomListInfo> liveList = new ArrayList<>();

    /**
     * Assigned only in loadHistory, yet saveHistory and the clear-history click read it, so
     * loadHistory must run before either one; onCreate calls it before any listener is bound.
     */
    private SharedPreferences historyPrefs;
    /**
     * Holds history items with no duplicates, newest first. setHistoryAdapter binds this exact
     * instance, so when loadHistory assigns a new list, the adapter has to be built again to show
     * it.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * True while one category is expanded by its "more" panel; back and the back key read it to
     * choose between collapsing and finishing.
     */
    private boolean isShowingMore = false;
    private int searchCount = 0;  // 等于 1 时重新创建结果列表的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_search_view);
        context = SearchActivity.this;

        backButton = (ImageView) findViewById(R.id.zq_search_back);
        emptyHistoryHint = (RelativeLayout) findViewById(R.id.zq_nohistory_hint);
        searchButton = (TextView) findViewById(R.id.zq_search_search);
        resultLayout = (RelativeLayout) findViewById(R.id.zq_search_result);
        anchorListView = (ListView) findViewById(R.id.zq_searchanchor_result);
        anchorMoreLayout = (RelativeLayout) findViewById(R.id.zq_searchanchor_more);
        liveGridView = (GridView) findViewById(R.id.zq_searchlive_result);
        liveMoreLayout = (RelativeLayout) findViewById(R.id.zq_searchlive_more);
        searchEditText = (EditText) findViewById(R.id.zqm_search_editText);
        anchorLayout = (RelativeLayout) findViewById(R.id.zq_search_anchor);
        liveLayout = (RelativeLayout) findViewById(R.id.zq_search_live);
        historyLayout = (RelativeLayout) findViewById(R.id.zq_search_history);
        historyListView = (ListView) findViewById(R.id.zq_search_historylist);
        clearHistoryButton = (TextView) findViewById(R.id.zq_search_clearhistory);
        clearButton = (ImageView) findViewById(R.id.zqm_search_clear);
        loadingView = (LoadingView) findViewById(R.id.search_loading);
        loadingView.setOnReloadingListener(this);

        // The history panel shows only when stored history exists; otherwise it is hidden and the
        // empty hint keeps its layout visibility.
        loadHistory();
        if (!historyList.isEmpty()) {
            setHistoryAdapter();
            emptyHistoryHint.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
        }else{
            historyLayout.setVisibility(View.GONE);
        }
        // Binding comes after loadHistory, so historyPrefs is set before any click can reach
        // saveHistory.
        bindListeners();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zq_search_back:
                    // Back from an expanded view restores the preview: both totals go back to 3,
                    // both categories are requested again, and both "more" panels are shown once
                    // more.
                    if (isShowingMore) {
                        anchorTotal = 3;
                        liveTotal = 3;
                        requestAnchors(true);
                        requestLives(true);
                        anchorMoreLayout.setVisibility(View.VISIBLE);
                        liveMoreLayout.setVisibility(View.VISIBLE);
                        anchorLayout.setVisibility(View.VISIBLE);
                        liveLayout.setVisibility(View.VISIBLE);
                        isShowingMore = false;
                    } else {
                        anchorList = null;
                        liveList = null;
                        searchCount = 0;
                        SearchActivity.this.finish();
                    }
                    break;

                case R.id.zq_search_clearhistory:
                    historyList.clear();
                    // clear() removes every key in this preferences file, not only "history".
                    // historyList is emptied in place, so the bound adapter's list is emptied as
                    // well.
                    historyPrefs.edit().clear().commit();
                    historyLayout.setVisibility(View.GONE);
                    emptyHistoryHint.setVisibility(View.VISIBLE);
                    break;

                case R.id.zqm_search_clear:
                    searchEditText.setText("");
                    break;

                case R.id.zq_search_search:
                    // The counter goes up even when the keyword turns out to be empty. The first
                    // search brings it to 1, so the handlers build new adapters; a second search
                    // brings it to 2, so they update the existing ones.
                    searchCount++;
                    // Only space characters are removed, including those inside the text: " ab c "
                    // becomes "abc".
                    keyword = searchEditText.getText().toString().replaceAll(" ", "");
                    if (!keyword.equals("")) {
                        emptyHistoryHint.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        anchorLayout.setVisibility(View.VISIBLE);
                        liveLayout.setVisibility(View.VISIBLE);
                        anchorMoreLayout.setVisibility(View.VISIBLE);
                        liveMoreLayout.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        anchorTotal = 3;
                        liveTotal = 3;
                        saveHistory(keyword, false);
                        // Both sections are hidden again right after being shown; each response
                        // handler makes its own section visible only if it has results.
                        anchorLayout.setVisibility(View.GONE);
                        liveLayout.setVisibility(View.GONE);
                        loadingView.showLoading();
                        requestAnchors(true);
                        requestLives(true);
                        Logger.debug("SearchActivity 搜索");

                    } else {
                        // An empty keyword does no request and instead shows the history again, or
                        // the empty hint if there is none.
                        loadHistory();
                        if (!historyList.isEmpty()){
                            setHistoryAdapter();
                            emptyHistoryHint.setVisibility(View.GONE);
                            resultLayout.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.VISIBLE);
                        }else{
                            emptyHistoryHint.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.GONE);
                            historyLayout.setVisibility(View.GONE);
                        }

                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput toggles the keyboard instead of always hiding it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;

                case R.id.zq_searchanchor_more:
                    liveLayout.setVisibility(View.GONE);
                    anchorLayout.setVisibility(View.VISIBLE);
                    // Setting searchCount to 1 makes the anchor handler build a new adapter for
                    // the expanded list, and the request asks for anchorTotal items, the count
                    // from the last response.
                    searchCount =1;
                    requestAnchors(false);
                    anchorMoreLayout.setVisibility(View.GONE);
                    isShowingMore = true;
                    break;

                case R.id.zq_searchlive_more:
                    anchorLayout.setVisibility(View.GONE);
                    liveLayout.setVisibility(View.VISIBLE);
                    searchCount =1;
                    requestLives(false);
                    liveMoreLayout.setVisibility(View.GONE);
                    isShowingMore = true;
                    break;
            }
        }
    };

    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button shows only while the field holds text; INVISIBLE keeps its place in
            // the layout.
            if (searchEditText.getText().toString() != null && !searchEditText.getText().toString().equals(""))
                clearButton.setVisibility(View.VISIBLE);
            else
                clearButton.setVisibility(View.INVISIBLE);
        }
    };

    private void bindListeners() {

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        anchorMoreLayout.setOnClickListener(clickListener);
        liveMoreLayout.setOnClickListener(clickListener);
        clearHistoryButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchEditText.addTextChangedListener(searchTextWatcher);

        // position indexes anchorList as the most recent anchor response left it.
        anchorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 rooms open QupaiLiveActivity; all others open QupaiLiveActivity with only the
                // room id.
                if (anchorList.get(position).verscr == 1) {
                    Intent intent = new Intent(SearchActivity.this, QupaiLiveActivity.class);
                    intent.putExtra("roomId", anchorList.get(position).roomId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchActivity.this, QupaiLiveActivity.class);
                    intent.putExtra("roomId", anchorList.get(position).roomId);
                    startActivity(intent);
                }
            }
        });

        liveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A live room with verscr 1 or gameId 65 is opened with roomId alone; every other
                // room also passes its gameId.
                if ((liveList.get(position)).verscr == 1 || (liveList.get(position)).gameId == 65) {
                    Intent intent = new Intent(SearchActivity.this, QupaiLiveActivity.class);
                    intent.putExtra("roomId", (liveList.get(position)).roomId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchActivity.this, QupaiLiveActivity.class);
                    intent.putExtra("gameId", (liveList.get(position)).gameId);
                    intent.putExtra("roomId", (liveList.get(position)).roomId);
                    startActivity(intent);
                }
            }
        });

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history tap runs the same search flow with the stored item. saveHistory
                // prepends it again, and the duplicate is only collapsed when loadHistory next
                // reads the history.
                searchCount++;
                resultLayout.setVisibility(View.VISIBLE);
                keyword = historyList.get(position).replaceAll(" ", "");
                searchEditText.setText(keyword);
                // Puts the cursor at the end of the filled-in keyword.
                searchEditText.setSelection(keyword.length());
                anchorLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.GONE);
                loadingView.showLoading();
                requestAnchors(true);
                requestLives(true);
                saveHistory(keyword, false);
                historyLayout.setVisibility(View.GONE);
                InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                Logger.debug("SearchActivity 点击搜索历史");
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCount++;
                    keyword = searchEditText.getText().toString().replaceAll(" ", "");
                    if (keyword.length() >= 1 && !keyword.equals("")) {
                        emptyHistoryHint.setVisibility(View.GONE);
                        resultLayout.setVisibility(View.VISIBLE);
                        anchorLayout.setVisibility(View.VISIBLE);
                        liveLayout.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                        anchorTotal = 3;
                        liveTotal = 3;
                        // The keyword is read again from the field, giving the same space-stripped
                        // value as above.
                        keyword = searchEditText.getText().toString().replaceAll(" ", "");
                        saveHistory(keyword, false);
                        anchorLayout.setVisibility(View.GONE);
                        liveLayout.setVisibility(View.GONE);
                        loadingView.showLoading();
                        requestAnchors(true);
                        requestLives(true);
                        InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        Logger.debug("SearchActivity 搜索");
                    }

                }
                return false;
            }
        });
    }

    /**
     * Fetches anchor results for keyword, which must already be set because it is URL-encoded
     * here. isShowBag only reaches the adapter when a new one is built (searchCount == 1, or no
     * adapter yet);
     * otherwise the existing adapter just gets the new items.
     */
    private void requestAnchors(final boolean isShowBag) {
        // The single-argument URLEncoder.encode uses the platform's default charset.
        String url = ApiUrls.searchUrl("anchor", URLEncoder.encode(keyword), anchorPage, anchorTotal);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingView.showFail();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jArray = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(jArray);
                    int returnCode = jsonObject.getInt("code");
                    // "cnt" is stored before "code" is checked, so even a response with a nonzero
                    // code changes the page size of the next anchor request.
                    anchorTotal = jsonObject.getInt("cnt");

                    // Results are shown only when code is 0 and cnt is nonzero; otherwise the
                    // anchor section stays hidden.
                    if (returnCode == 0 && anchorTotal != 0) {
                        if (!anchorList.isEmpty())
                            anchorList.clear();

                        JSONArray dataList = jsonObject.getJSONArray("data");
                        // The parser returns a new list that replaces anchorList, and that new
                        // list is what the adapter receives below.
                        anchorList = anchorBean.getSearchListInfo(dataList);
                        if (searchCount == 1 || anchorAdapter == null) {
                            setAnchorAdapter(isShowBag);

                        } else {
                            anchorAdapter.setAnchors(anchorList);
                            anchorAdapter.notifyDataSetChanged();
                        }
                        anchorLayout.setVisibility(View.VISIBLE);

                    } else {
                        anchorLayout.setVisibility(View.GONE);
                    }
                    // Whichever response comes first and succeeds hides the loading view. A
                    // failure or a parse error in either request shows the fail state, even if the
                    // other request succeeded.
                    loadingView.cancelLoading();

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    loadingView.showFail();
                }
            }
        });
    }

    private void requestLives(final boolean isShowBag) {
        // The live request sends anchorPage as its page number and liveTotal as its page size.
        String url = ApiUrls.searchUrl("live", URLEncoder.encode(keyword), anchorPage, liveTotal);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                loadingView.showFail();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String jArray = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(jArray);
                    int returnCode = jsonObject.getInt("code");
                    // As with anchors, liveTotal takes the server count before "code" is checked.
                    liveTotal = jsonObject.getInt("cnt");
                    if (returnCode == 0 && liveTotal != 0) {
                        if (!liveList.isEmpty())
                            liveList.clear();

                        JSONArray dataList = jsonObject.getJSONArray("data");
                        liveList = liveBean.getSearchListInfo(dataList);
                        // searchCount 1 or the absence of an adapter builds a new grid adapter;
                        // otherwise the current one gets the new items and is refreshed.
                        if (searchCount == 1 || liveAdapter == null) {
                            setLiveAdapter(isShowBag);
                        } else {
                            liveAdapter.setItems(liveList);
                            liveAdapter.notifyDataSetChanged();
                        }
                        liveLayout.setVisibility(View.VISIBLE);

                    } else {
                        liveLayout.setVisibility(View.GONE);
                    }
                    // Live success hides the same loading view the anchor request uses, so
                    // whichever response arrives last decides the final state.
                    loadingView.cancelLoading();

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    loadingView.showFail();
                }
            }
        });
    }

    private void setAnchorAdapter(boolean isShowBag) {
        // Each call creates a new adapter on the current anchorList and attaches it, so the list
        // view shows from the first row again.
        anchorAdapter = new SearchAnchorListAdapter(context);
        anchorAdapter.setAnchors(anchorList);
        anchorListView.setAdapter(anchorAdapter);
    }

    private void setLiveAdapter(boolean isShowBag) {
        // Creates a new adapter on the current liveList and attaches it to the grid.
        liveAdapter = new RecommendAdapter();
        liveAdapter.setItems(liveList);
        liveGridView.setAdapter(liveAdapter);
    }

    private void setHistoryAdapter(){
        // The ArrayAdapter wraps the historyList instance itself, so later in-place changes to
        // that list reach this adapter.
        historyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, historyList);
        historyListView.setAdapter(historyAdapter);
    }

    /**
     * History is stored as one string of items, newest first, each followed by " ,". split drops
     * the trailing empty piece and duplicates are removed keeping the first, newest one: "cat ,dog
     * ,cat ," gives [cat, dog].
     */
    private void loadHistory(){
        historyPrefs = context.getSharedPreferences("newSearchHistory", MODE_PRIVATE);
        String history = historyPrefs.getString("history", "");
        if (!TextUtils.isEmpty(history)) {
            List<String> temps = new ArrayList<String>();
            String[] items = history.split(" ,");
            for (String item : items) {
                temps.add(item);
            }
            List<String> html = new ArrayList<String>();
            for (String item : temps) {
                if (!html.contains(item))
                    html.add(item);
            }
            // historyList is replaced only when the stored string is non-empty; with empty storage
            // the previous list stays.
            historyList = html;
        }
    }

    /**
     * With clear set to true, the stored string becomes just key. Otherwise key is prepended: "dog
     * ," plus "cat" gives "cat ,dog ,", and an empty store gives "cat ,". Duplicates stay in
     * storage until loadHistory removes them on read.
     */
    public void saveHistory(String key, boolean clear) {
        String history = historyPrefs.getString("history", "");
        SharedPreferences.Editor editor = historyPrefs.edit();
        if (clear) {
            editor.putString("history", key);
        } else {
            editor.putString("history", key + " ," + history);
        }
        // commit() writes to disk before returning.
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key repeats the back button's logic: collapse the expanded category, or clear
        // state and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowingMore) {
                anchorTotal = 3;
                liveTotal = 3;
                requestAnchors(true);
                requestLives(true);
                anchorMoreLayout.setVisibility(View.VISIBLE);
                liveMoreLayout.setVisibility(View.VISIBLE);
                anchorLayout.setVisibility(View.VISIBLE);
                liveLayout.setVisibility(View.VISIBLE);
                isShowingMore = false;
            } else {
                anchorList = null;
                liveList = null;
                searchCount = 0;
                finish();
            }
        }
        // Returns false for every key, so this method never marks the event as handled.
        return false;
    }

    @Override
    public void onReloading(LoadingView view) {
        anchorTotal = 3;
        liveTotal = 3;
        keyword = searchEditText.getText().toString().replaceAll(" ", "");
        saveHistory(keyword, false);
        anchorLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        view.showLoading();
        requestAnchors(true);
        requestLives(true);
    }
}
