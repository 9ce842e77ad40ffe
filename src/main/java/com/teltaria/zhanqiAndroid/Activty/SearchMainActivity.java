package com.teltaria.zhanqiAndroid.Activty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.Adapter.SearchHotwordsListAdapter;
import com.teltaria.zhanqiAndroid.Adapter.SearchUnionGridviewAdapter;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.AmazingGridview;
import com.teltaria.zhanqiAndroid.CustomView.HotSearchItemViewGroup;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.Fragment.SearchInformationFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ui.adapter.FragmentTabAdapter;
import app.fragment.SearchAlbumFragment;
import app.fragment.SearchAnchorFragment;
import app.fragment.SearchLiveFragment;
import app.fragment.SearchUnionFragment;
import app.fragment.SearchVideoFragment;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.framework.FrameworkConfig;
import app.prefs.PrefsFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click handler, the line-count listener of the history row and the
 * more-click listener of the combined-results fragment, so all three kinds of callback arrive
 * here.
 */
public class SearchMainActivity extends BaseActivity implements View.OnClickListener, HotSearchItemViewGroup.OnLineCountListener, SearchUnionFragment.OnMoreClickListener {
    /**
     * Holds the last keyword chosen by any entry path, already stripped of spaces; search() writes
     * it back into the edit box, and the hot-word click sends it to analytics.
     */
    private String keyword;
    private ImageView backButton;
    private SuperEditText editText;
    private TextView searchButton;
    private Context context;
    private LinearLayout historyLayout;
    private ImageView clearHistoryButton;
    private HotSearchItemViewGroup historyItems;
    private AmazingGridview hotGrid;
    private SearchHotwordsListAdapter hotwordAdapter;
    /**
     * Assigned by loadHistory(); saveHistory() and the clear-history click use it without a null
     * check, so refreshHistoryView() must run first, which init() does.
     */
    private SharedPreferences prefs;
    private ListView suggestList;
    /**
     * Backing list for the suggestion ArrayAdapter; loadSuggestions() clears and refills it in
     * place.
     */
    private List<String> suggestions = new ArrayList<String>();
    /**
     * Throttle flag: it is cleared when a suggestion request goes out and set again one second
     * later. search() also forces it false while rewriting the edit box, so the rewrite fetches no
     * suggestions.
     */
    private boolean canSuggest = true;
    private LinearLayout searchResultLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Result pages; which page each tab index shows is fixed by the order in which initFragments()
     * adds them, not by these field names.
     */
    private SearchAnchorFragment roomResultFragment = new SearchAnchorFragment();
    private SearchLiveFragment anchorResultFragment = new SearchLiveFragment();
    private SearchVideoFragment videoResultFragment = new SearchVideoFragment();
    private SearchAlbumFragment articleResultFragment = new SearchAlbumFragment();
    private SearchUnionFragment allResultFragment = new SearchUnionFragment();
    private SearchInformationFragment informationFragment = new SearchInformationFragment();


    /**
     * Deduplicated history in stored order, newest first because saveHistory() adds to the front;
     * only the first five entries are drawn.
     */
    public List<String> searchHistory = new ArrayList<String>();
    /**
     * Filled by loadHotWords() with at most ten items per response; indexed by grid position in
     * the hot-word click handler.
     */
    private List<SearchHotword> hotWords = new ArrayList<SearchHotword>();
    /**
     * Data for the two recommendation grids; search() also passes these lists to the
     * combined-results fragment.
     */
    private List<RoomListInfo> roomResults = new ArrayList<RoomListInfo>();
    private List<RoomListInfo> videoResults = new ArrayList<RoomListInfo>();


    private RelativeLayout addTagLayout;
    private ImageView addTagButton;
    private LinearLayout recommendLayout;
    private LinearLayout recommendRoomLayout;
    private LinearLayout roomChangeButton;
    private AmazingGridview recommendRoomGrid;
    private LinearLayout recommendVideoLayout;
    private LinearLayout videoChangeButton;
    private AmazingGridview recommendVideoGrid;
    private SearchUnionGridviewAdapter roomAdapter;
    private SearchUnionGridviewAdapter videoAdapter;

    /**
     * Selectors for loadRecommend(): 1 and 2 replace only the room or the video list from their
     * change buttons, and 3 is the first load from init(), which fills both lists.
     */
    private final int refreshRooms = 1;
    private final int refreshVideos = 2;
    private final int refreshAnchors = 3;

    private final int tabAll = 1;
    private final int tabAnchor = 2;
    private final int tabVideo = 3;
    private final int tabArticle = 4;


    /**
     * Sent as the limit parameter of every recommendation request.
     */
    private int recommendLimit = 10;

    /**
     * Comes from the launching intent's hotword extra and becomes the edit box hint. The search
     * button falls back to it when the box is empty; it is null when the extra is absent, and
     * search(null) returns at once.
     */
    private String defaultHotword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.zq_search_main_activity_view);

        backButton = (ImageView) findViewById(R.id.zq_search_main_back);
        editText = (SuperEditText) findViewById(R.id.zq_search_main_edit);
        searchButton = (TextView) findViewById(R.id.zq_search_main_search_tv);

        historyLayout = (LinearLayout) findViewById(R.id.zq_search_main_history_layout);
        clearHistoryButton = (ImageView) findViewById(R.id.zq_search_history_clear_iv);
        historyItems = (HotSearchItemViewGroup) findViewById(R.id.zq_search_history_item);
        hotGrid = (AmazingGridview) findViewById(R.id.zq_search_hot_gv);

        addTagLayout = (RelativeLayout) findViewById(R.id.zq_search_add_tag_layout);
        addTagButton = (ImageView) findViewById(R.id.zq_search_add_tag_iv);


        recommendLayout = (LinearLayout) findViewById(R.id.zq_search_recommend_layout);
        recommendRoomLayout = (LinearLayout) findViewById(R.id.zq_search_recommend_room_layout);
        recommendVideoLayout = (LinearLayout) findViewById(R.id.zq_search_recommend_video_layout);

        roomChangeButton = (LinearLayout) findViewById(R.id.zq_search_recommend_roomes_change_iv);
        recommendRoomGrid = (AmazingGridview) findViewById(R.id.zq_search_recommend_roomes_list);

        videoChangeButton = (LinearLayout) findViewById(R.id.zq_search_recommend_video_change_iv);
        recommendVideoGrid = (AmazingGridview) findViewById(R.id.zq_search_recommend_video_list);

        searchResultLayout = (LinearLayout) findViewById(R.id.search_result);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.search_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.search_child_view_pager);
        suggestList = (ListView) findViewById(R.id.zq_search_main_suggest_list);

        // 初始化tab标题
        initTabTitles();

        // 初始化fragment
        initFragments();

        // The adapter pairs titles and fragments by index, so both lists must be filled before
        // this call and kept the same length, five each.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.setTabs(tabTitles, fragments);

        // The offscreen limit equals the tab count, so the ViewPager keeps every result page alive
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);
        // Only the selected tab has the highlight drawable; resource 0 removes the background from
        // the tab that lost selection.
        tabStrip.setItemSelectChangeListener(new PagerSlidingTabStrip.OnItemSelectChangeListener() {
            @Override
            public void onItemUnselected(TextView item) {
                item.setBackgroundResource(0);
            }

            @Override
            public void onItemSelected(TextView item) {
                item.setBackgroundResource(R.drawable.search_tab_text_bg);
            }
        });

        // Read before init(), because init() sets it as the edit box hint.
        defaultHotword = getIntent().getStringExtra("hotword");
        init();
    }

    /**
     * Five titles, matched by position to the five fragments that initFragments() adds.
     */
    private void initTabTitles() {
        tabTitles.add("全部");
        tabTitles.add("主播");
        tabTitles.add("房间");
        tabTitles.add("视频");
        tabTitles.add("资讯");
    }

    private void initFragments() {
        fragments.add(allResultFragment);
        fragments.add(roomResultFragment);
        fragments.add(anchorResultFragment);
        fragments.add(videoResultFragment);
        fragments.add(informationFragment);
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String query = editText.getText().toString();
            // An empty box hides the suggestions and results and redraws the history. Because it
            // rereads prefs, searches made since the last draw appear.
            if (TextUtils.isEmpty(query)) {
                suggestList.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.GONE);
                refreshHistoryView();
            } else if (query.startsWith("zq://")) {
                return;
            } else {
                // Edits made while the flag is false are dropped, not queued. For example, typing
                // a, ab, abc within one second sends a request only for a, and the list stays on
                // those results until an edit after the second has passed.
                if (canSuggest) {
                    loadSuggestions(query);
                    canSuggest = false;
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canSuggest = true;
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * Wires the listeners, draws the stored history (which creates prefs) and starts the hot-word
     * load and the first recommendation load.
     */
    private void init() {
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.clearHistoryButton.setOnClickListener(this);
        this.addTagButton.setOnClickListener(this);
        this.roomChangeButton.setOnClickListener(this);
        this.videoChangeButton.setOnClickListener(this);
        this.historyItems.setOnGetLineCountListener(this);

        this.editText.addTextChangedListener(searchTextWatcher);
        allResultFragment.setMoreListener(this);
        refreshHistoryView();
        loadHotWords();
        loadRecommend(refreshAnchors);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key submits; returning false keeps the editor's default
                // handling for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editText.getText().toString().replaceAll(" ", "");
                    search(keyword);
                }
                return false;
            }
        });
        this.hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A hot word with both ad fields non-empty opens a page instead of searching.
                // #game# is tested before #gameDetail#, so a URL containing both opens the game
                // center. For example, an adUrl ending in #gameDetail#42 gives gameId 42, the text
                // after the last #.
                String adUrl = hotWords.get(position).adUrl;
                String adWord = hotWords.get(position).adWord;

                if (TextUtils.isEmpty(adUrl) || TextUtils.isEmpty(adWord)) {
                    keyword = hotWords.get(position).word.replaceAll(" ", "");
                    search(keyword);
                } else {
                    if (adUrl.contains("#game#")) {
                        final Intent intent = new Intent(SearchMainActivity.this, WebGameCenterActivity.class);
                        intent.putExtra("title", "游戏中心");
                        intent.putExtra("url", ApiUrls.gameCenterUrl);
                        startActivity(intent);
                    } else if (adUrl.contains("#gameDetail#")) {
                        String gameId = adUrl.substring(adUrl.lastIndexOf("#") + 1);
                        final Intent intent = new Intent(SearchMainActivity.this, WebGameCenterActivity.class);
                        intent.putExtra("title", "游戏详情");
                        intent.putExtra("url", ApiUrls.gameInfoWithIdUrl(gameId));
                        startActivity(intent);
                    } else {
                        final Intent intent = new Intent(SearchMainActivity.this, WebViewActivity.class);
                        intent.putExtra("title", adWord);
                        intent.putExtra("url", adUrl);
                        startActivity(intent);
                    }
                }

                // The event value is the keyword field, which only the search branch above
                // updates.
                ZhanqiApplication.getCountData("search_hotword_onclick", new HashMap<String, String>() {{
                    put("hotword", String.valueOf(keyword));
                }});
            }
        });

        recommendRoomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on positions past the end of the room list are ignored.
                if (position >= roomResults.size()) {
                    return;
                }
                RoomListInfo model = roomResults.get(position);
                LiveRoomOpenHelper.operatorForRoom(SearchMainActivity.this, model)
                        .setFrom("搜索结果-推荐直播间")
                        .open();
            }
        });

        recommendVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only videos with a videoId open the player. The id string is parsed to an int
                // extra, so a non-numeric id throws NumberFormatException.
                RoomListInfo model = videoResults.get(position);
                String videoId = model.videoId;
                if (!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(SearchMainActivity.this.context, VideoPlayActivity.class);
                    intent.putExtra("videoId", Integer.parseInt(videoId));
                    startActivity(intent);
                }
            }
        });

        this.suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Suggestions are searched with their spaces removed, the same as typed input.
                keyword = suggestions.get(position).replaceAll(" ", "");
                search(keyword);
            }
        });
        if (!TextUtils.isEmpty(defaultHotword)) {
            editText.setHint(defaultHotword);
        }
    }

    private void handleDebugCommand(String query) {
        switch (query) {
            case "zq://debug-open": {
                hideKeyboard();
                setDebugMode(true);
                break;
            }
            case "zq://debug-close": {
                hideKeyboard();
                setDebugMode(false);
                break;
            }
            case "zq://switch-to-release":
                hideKeyboard();
                switchEnvironment(0);
                break;
            case "zq://switch-to-beta":
                hideKeyboard();
                switchEnvironment(1);
                break;
            case "zq://clear-pref":
                hideKeyboard();
                // Clears the default and settings preference stores from PrefsFactory.
                PrefsFactory.getDefault().clear();
                PrefsFactory.getSettingPrefs().clear();
                break;
            default:
                Toast.makeText(context, "未找到此命令", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * History is stored as one string of entries, each followed by space-comma, newest first.
     * Example: "b ,a ,b ," splits into [b, a, b], because split drops the trailing empty piece,
     * and keeping first occurrences gives [b, a]. An empty string leaves searchHistory unchanged,
     * so the clear button empties that list itself.
     */
    private void loadHistory() {
        prefs = context.getSharedPreferences("newSearchHistory", MODE_PRIVATE);
        String historys = prefs.getString("history", "");
        if (!TextUtils.isEmpty(historys)) {
            String[] searchlist = historys.split(" ,");// 注意空格
            List<String> resultList = new ArrayList<String>();
            for (String entry : searchlist) {
                resultList.add(entry);
            }

            // contains() keeps the first, and therefore newest, copy of each entry and preserves
            // order.
            List<String> targetSrc = new ArrayList<String>();
            for (String item : resultList) {
                if (!targetSrc.contains(item)) {//排除重复
                    targetSrc.add(item);
                }
            }
            searchHistory.clear();
            searchHistory.addAll(targetSrc);
        }
    }

    private void loadHotWords() {
        // Appends hot words from the response array, reading hotWord, androidAdWord and
        // androidAdUrl. optString turns a missing key into an empty string, which the click
        // handler treats as a plain search word.
        HttpClient.get(ApiUrls.hotWordsPageUrl(), new HttpResponseHandler() {

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONArray response, String msg) throws JSONException {
                // Caps the count at ten; for example, 14 entries load 10 and 6 entries load 6.
                int number = 10;
                if (response.length() < 10) {
                    number = response.length();
                }
                for (int i = 0; i < number; i++) {
                    SearchHotword word = new SearchHotword();
                    word.word = response.optJSONObject(i).optString("hotWord");
                    word.adWord = response.optJSONObject(i).optString("androidAdWord");
                    word.adUrl = response.optJSONObject(i).optString("androidAdUrl");
                    hotWords.add(word);
                }
                updateHotWordAdapter();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        });
    }

    /**
     * Fetches recommendations with the limit parameter and applies them according to type; type is
     * final so the callback can read it when the response arrives.
     */
    private void loadRecommend(final int type) {
        String url = ApiUrls.tagsRecommendPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("limit", recommendLimit);
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }

            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                // LiveRoomList parses the recomRooms and recomVideos arrays into RoomListInfo
                // items.
                LiveRoomList list = new LiveRoomList();
                switch (type) {
                    // updateRoomAdapter creates roomAdapter if the initial refreshAnchors load
                    // did not.
                    case refreshRooms:
                        roomResults.clear();
                        roomResults.addAll(list.getSearchListInfo(response.optJSONArray("recomRooms")));
                        updateRoomAdapter();
                        break;
                    case refreshVideos:
                        videoResults.clear();
                        videoResults.addAll(list.getSearchListInfo(response.optJSONArray("recomVideos")));
                        updateVideoAdapter();
                        break;
                    // Initial load. It appends rather than clears. roomAdapter and videoAdapter
                    // are created only when the matching list came back non-empty.
                    case refreshAnchors:
                        roomResults.addAll(list.getSearchListInfo(response.optJSONArray("recomRooms")));
                        videoResults.addAll(list.getSearchListInfo(response.optJSONArray("recomVideos")));
                        updateRoomAdapter();
                        updateVideoAdapter();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }
        });
    }

    /**
     * Encodes the query with the platform default charset through the one-argument
     * URLEncoder.encode. On success it refills the suggestion list with at most ten strings and
     * sets a new ArrayAdapter. An empty response hides the list.
     */
    private void loadSuggestions(String query) {
        HttpClient.get(ApiUrls.suggestQueryPageUrl(URLEncoder.encode(query)), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response, String msg) throws JSONException {
                suggestions.clear();
                int number = 10;
                if (response.length() < 10) {
                    number = response.length();
                }
                for (int i = 0; i < number; i++) {
                    suggestions.add(response.optString(i));
                }
                if (suggestions.size() > 0) {
                    suggestList.setVisibility(View.VISIBLE);
                    suggestList.setAdapter(new ArrayAdapter<String>(context, R.layout.zq_search_suggest_item, suggestions));
                } else {
                    suggestList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Adds the key and its separator to the front of the stored string and commits synchronously.
     * Repeated keys are stored again and only removed when loaded, so the string grows with every
     * search.
     */
    private void saveHistory(String key) {
        String keeyHistory = prefs.getString("history", "");
        SharedPreferences.Editor e = prefs.edit();
        keeyHistory = key + " ," + keeyHistory;
        e.putString("history", keeyHistory);
        e.commit();
    }

    private void search(final String keyword) {
        if (keyword == null) return;
        if (keyword.startsWith("zq://")) {
            handleDebugCommand(keyword);
            return;
        } else if (!"".equals(keyword)) {
            suggestList.setVisibility(View.GONE);
            // The box is rewritten only when its length differs from the keyword. Example: typed
            // "a b" is 3 characters and the stripped "ab" is 2; a hot word tapped while the box is
            // empty also counts. canSuggest is forced false around setText so the watcher sends no
            // request for the rewrite, then restored.
            if (TextUtils.isEmpty(editText.getText()) || editText.getText().length() != keyword.length()) {
                boolean suggest = canSuggest;
                canSuggest = false;
                editText.setText(this.keyword);
                canSuggest = suggest;
                editText.setSelection(this.keyword.length());
            }
            // Results always open on the first page; each fragment receives the keyword through
            // its own setter.
            viewPager.setCurrentItem(0);
            allResultFragment.setSearchData(keyword, roomResults, videoResults);
            roomResultFragment.setKeyword(keyword);
            anchorResultFragment.setKeyword(keyword);
            videoResultFragment.setKeyword(keyword);
            articleResultFragment.setKeyword(keyword);
            informationFragment.setSearchText(keyword);
            if (searchResultLayout.getVisibility() == View.GONE) {
                searchResultLayout.setVisibility(View.VISIBLE);
            }
            // History is saved after the UI update. The history row is not redrawn here, only when
            // the box is next emptied.
            saveHistory(keyword);
        }
        hideKeyboard();
        ZhanqiApplication.getCountData("user_search_keywords", new HashMap<String, String>() {{
            put("word", String.valueOf(keyword));
        }});
    }

    /**
     * Creates the adapter once and reuses it, giving it the current hot-word list and setting it
     * on the grid again.
     */
    private void updateHotWordAdapter() {
        if (hotwordAdapter == null) {
            hotwordAdapter = new SearchHotwordsListAdapter(this);
        }
        hotwordAdapter.setHotwords(hotWords);
        hotGrid.setAdapter(hotwordAdapter);
    }

    /**
     * An empty list hides the room section and leaves the old adapter alone; otherwise the adapter
     * is created once and refilled.
     */
    private void updateRoomAdapter() {
        if (roomResults.size() <= 0) {
            recommendRoomLayout.setVisibility(View.GONE);
            return;
        }
        if (roomAdapter == null) {
            roomAdapter = new SearchUnionGridviewAdapter(this);
        }
        roomAdapter.setRoomList(roomResults, 2);
        recommendRoomGrid.setAdapter(roomAdapter);
    }

    /**
     * Same pattern for videos: an empty list hides the video section, otherwise the single video
     * adapter is refilled and set.
     */
    private void updateVideoAdapter() {
        if (videoResults.size() <= 0) {
            recommendVideoLayout.setVisibility(View.GONE);
            return;
        }
        if (videoAdapter == null) {
            videoAdapter = new SearchUnionGridviewAdapter(this);
        }
        videoAdapter.setRoomList(videoResults, 3);
        recommendVideoGrid.setAdapter(videoAdapter);
    }

    /**
     * Rereads prefs, then rebuilds up to five chips. One shared MarginLayoutParams gives each chip
     * an 8dp right and bottom margin, and each click listener captures its own word.
     */
    private void refreshHistoryView() {
        loadHistory();
        if (searchHistory.size() == 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyItems.removeAllViews();
            ViewGroup.MarginLayoutParams layout = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.rightMargin = ZhanqiApplication.dip2px(8.0F);
            layout.bottomMargin = ZhanqiApplication.dip2px(8.0F);
            // Shows at most five chips; for example, 3 stored entries give 3 chips and 9 give 5.
            int count = 5;
            if (searchHistory.size() < 5) {
                count = searchHistory.size();
            }
            for (int i = 0; i < count; i++) {
                TextView view = new TextView(this);
                final String word = searchHistory.get(i);
                view.setText(word);
                view.setTextSize(14);
                view.setSingleLine(true);
                view.setTextColor(getResources().getColor(R.color.search_hot_text_history));
                view.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_hot_textview));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        keyword = word.replaceAll(" ", "");
                        search(keyword);
                    }
                });
                historyItems.addView(view, layout);
            }
        }
    }

    /**
     * Sets the framework flag and the application flag together; the toast tells the user that
     * some effects need a restart.
     */
    private void setDebugMode(boolean isDebugMode) {
        FrameworkConfig.setDebug(isDebugMode);
        ZhanqiApplication.isDebug = isDebugMode;
        if (isDebugMode) {
            Toast.makeText(context, "debug模式已开启, 部分功能重启应用后生效", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "debug模式已关闭, 部分功能重启应用后生效", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * handleDebugCommand passes 0 for release and 1 for beta. If that value is already stored, a
     * toast is shown and nothing changes. Switching to 1 also turns on the AppPrefs debug flag.
     * The setting is stored before the process is killed, since nothing runs after that.
     */
    private void switchEnvironment(int debugModeSwitch) {
        if (AppPrefs.getInstance().getDebugModeSwitch() == debugModeSwitch) {
            Toast.makeText(context, "已处于此模式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (debugModeSwitch == 1) {
            AppPrefs.getInstance().setDebug(true);
        }
        AppPrefs.getInstance().setDebugModeSwitch(debugModeSwitch);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onMoreClick(int infoType) {
        switch (infoType) {
            case 1:
                viewPager.setCurrentItem(1);
                break;
            case 2:
                viewPager.setCurrentItem(2);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            case 4:
                viewPager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLineCount(final int lineCount) {
        int line;
        if (searchHistory.size() == 0) {
            line = 0;
        } else {
            line = lineCount;
        }
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ZhanqiApplication.dip2px(line * 45));
        params.setMargins(ZhanqiApplication.dip2px(12.0F), 0,
                ZhanqiApplication.dip2px(12.0F), ZhanqiApplication.dip2px(4.0F));
        // The new layout params are posted to the view's queue instead of being applied inside the
        // line-count callback; an unchanged height is not set again, as that would lay out anew.
        historyItems.post(new Runnable() {

            @Override
            public void run() {
                if (historyItems.getLayoutParams().height != params.height) historyItems.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zq_search_main_back://退出
                finish();
                break;
            case R.id.zq_search_main_search_tv://搜索
                keyword = editText.getText().toString().replaceAll(" ", "");
                // An empty box falls back to defaultHotword; if that is null, search() returns
                // without doing anything.
                if (TextUtils.isEmpty(keyword)) {
                    keyword = defaultHotword;
                }
                search(keyword);
                break;
            case R.id.zq_search_history_clear_iv://清除历史
                // clear() on the editor removes every key in the history preferences file.
                // searchHistory is emptied here because loadHistory() leaves it unchanged when the
                // stored string is empty.
                searchHistory.clear();
                prefs.edit().clear().commit();
                refreshHistoryView();
                break;
            case R.id.zq_search_recommend_roomes_change_iv:
                loadRecommend(refreshRooms);
                break;
            case R.id.zq_search_recommend_video_change_iv:
                loadRecommend(refreshVideos);
                break;
            case R.id.zq_search_add_tag_iv:
                startActivity(new Intent(this, SearchTagActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * One hot-word entry: when adWord and adUrl are both non-empty it opens a link, otherwise word
     * is searched.
     */
    public class SearchHotword {
        public String word;
        public String adWord;
        public String adUrl;
    }
}
