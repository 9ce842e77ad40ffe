/*
 * Shows the home page as a pull-to-refresh list whose header holds a looping banner carousel, a
 * horizontal game recommendation strip, a sideways-scrolling hot-live grid, and Rio and Meipai
 * room sections. Three requests fill it: loadHomePage for the sections, loadBanner for the
 * carousel and loadGameRecommend for the strip. The first successful loadHomePage calls
 * bindHotLiveAdapters, which starts the other two loads, attaches the banner listener and adds the
 * header. Later loads with refreshing set update the existing adapters instead. A pull refresh
 * ends only after both the section load and the banner load report through msgRefreshDone. The
 * shared handler drives banner autoplay by reposting bannerRunnable.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MainActivity;
import com.teltaria.zhanqiAndroid.Activty.StartQupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.register.MoreInformation;
import com.teltaria.zhanqiAndroid.Activty.register.PhoneBind;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HomePageHotGridViewAdapter;
import com.teltaria.zhanqiAndroid.Adapter.HomePageRefreshAdapter;
import com.teltaria.zhanqiAndroid.Adapter.RioLiveAdapter;
import com.teltaria.zhanqiAndroid.Adapter.MeipaiAdapter;
import com.teltaria.zhanqiAndroid.Adapter.GameRecommendAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.ChannelItem;
import com.teltaria.zhanqiAndroid.Bean.GameRecommendBean;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomList;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListParser;
import com.teltaria.zhanqiAndroid.dialog.CustomDialog;
import com.teltaria.zhanqiAndroid.CustomView.HorizontalListView;
import com.teltaria.framework.widgets.NestedViewPager;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.util3.Logger;
import com.teltaria.framework.account.LoginStateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener only for the start-live button; every other view gets an
 * anonymous listener in initHeaderView.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {
	/**
	 * View
	 */
	private Context context;
	private View rootView;
	private View rioClickView;// 里约全部直播点击区
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private View headerView;
	private NestedViewPager bannerViewPager;// 头条数据展现
	private ImageView startQupaiLiveButton;
	private LinearLayout bannerPointLayout;// 头条集合点
	private ImageButton gameRecommendMoreButton;
	private HorizontalListView gameRecommendList;// 横向滚动游戏列表
	private NestedViewPager outerViewPager;
	private LinearLayout hotLiveTitleRightLayout;
	private HorizontalScrollView hotLiveScrollView;
	private GridView hotLiveGridView;// 可左右滑动的热门直播 Gridview
	private NotSlideGridView meipaiList;
	private NotSlideGridView rioList;
	private RelativeLayout meipaiTitleLayout;
	private RelativeLayout rioLayout;
	private LinearLayout meipaiLayout;
	// 消息类型
	private final int msgRefreshDone = 0x01;// 刷新完成
	/**
	 * On this message the handler sets loaded and, if the fragment is still added, starts
	 * loadHomePage.
	 */
	private final int msgLoadDone = 0x02;// 加载完成
	/**
	 * Moves the banner one page forward and reschedules bannerRunnable.
	 */
	private final int msgBannerNext = 0x64;// 轮播
	/**
	 * Reschedules bannerRunnable without moving, because the user moved the banner too recently.
	 */
	private final int msgBannerDelay = 0x65;// 自动轮播延迟
	// 轮播拖动中标记
	private boolean bannerDragging = false;
	/**
	 * Index into loopBannerList, not bannerList, so the real banners sit at 1..n and 0 and n+1 are
	 * the padding copies.
	 */
	private int bannerPosition = 0;
	/**
	 * Time of the last banner move or swipe; autoplay waits until roughly a full interval has
	 * passed since then.
	 */
	private long lastBannerTime = 0;
	private boolean bannerLoop = false;// 循环轮播标识
	private boolean autoScroll = false;//自动滚屏中标识
	// 刷新页面的标示
	private boolean refreshing = false;// 刷新中
	/**
	 * This flag and bannerRefreshed must both be true before msgRefreshDone completes the refresh;
	 * the game strip load does not take part.
	 */
	private boolean homeInfoRefreshed = false;// 首页信息刷新成功
	private boolean bannerRefreshed = false;// 头条刷新成功
	/**
	 * Autoplay period; bannerRunnable fires a move once more than 2500 ms (3000 minus 500) have
	 * passed since lastBannerTime.
	 */
	private int bannerIntervalMs = 3000;// 自动滚屏间隔
	/**
	 * When true, onCreateView reloads the sections right away, which covers the view being
	 * recreated after the first load.
	 */
	private boolean loaded = false;
	/**
	 * BannerFlipper & GameRecommendFlipper
	 */
	private BannerInfo bannerBean = new BannerInfo();
	private List<BannerInfo.BannerData> bannerList = new ArrayList<BannerInfo.BannerData>();// 真实轮播数据
	// 首尾各加一个，头插入最后一项，尾插入第一项
	private List<BannerInfo.BannerData> loopBannerList = new ArrayList<BannerInfo.BannerData>();// 循环轮播数据
	private List<GameRecommendBean.GameRecommendItem> gameRecommendItems = new ArrayList<GameRecommendBean.GameRecommendItem>();// 游戏推荐列表
	private GameRecommendAdapter gameRecommendAdapter = null;
	private BannerPagerAdapter bannerAdapter = null;
	/**
	 * HotLive ArrayList & Bean
	 */
	private List<RoomListInfo> hotLiveList = new ArrayList<RoomListInfo>();
	private LiveRoomList hotLiveBean = new LiveRoomList();
	/**
	 * RefreshList & Adapter
	 */
	private HomePageRefreshAdapter listAdapter = null;
	/**
	 * HotGridView & Adapter
	 */
	private HomePageHotGridViewAdapter hotGridAdapter = null;
	/**
	 * HomePage Section Information
	 */
	private RoomListParser homeSectionBean = new RoomListParser();
	/**
	 * Replaced, not refilled, by parseChannels on every successful section load.
	 */
	private List<ChannelItem> channelList = new ArrayList<ChannelItem>();
	/**
	 * Filled from the section whose channelIds contain "116"; hidden when it holds fewer than 2
	 * rooms.
	 */
	private List<RoomListInfo> meipaiRoomList = new ArrayList<RoomListInfo>();
	private List<RoomListInfo> sectionList = new ArrayList<RoomListInfo>();
	private MeipaiAdapter meipaiAdapter;
	/**
	 * Filled from the section whose channelIds contain "122"; hidden when it holds fewer than 2
	 * rooms.
	 */
	private List<RoomListInfo> rioRoomList = new ArrayList<RoomListInfo>();
	private RioLiveAdapter rioAdapter;
	private MainActivity mainActivity;

	/**
	 * Initializing Methods
	 */
	public HomePageFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for adapters, toasts and intents. Network callbacks also read it after the view may
		// be gone.
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_page_fragment, container, false);
		mainActivity = (MainActivity) getActivity();
		// The start-live button's visibility is fetched before the list is set up; it stays as
		// laid out until that answer arrives.
		startQupaiLiveButton = (ImageView) rootView.findViewById(R.id.zq_start_Qupai_live);
		startQupaiLiveButton.setOnClickListener(this);
		loadStartButtonState();
		mainActivity = (MainActivity) getActivity();
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.zq_home_page_pulltorefresh_listview);
		// The top loading layout shows the refreshing text for both the refreshing and the release
		// states.
		refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_label));
		refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing_label));
		refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.refreshing_label));
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Must be set before the three loads start, because each callback checks it to
				// choose between updating and first-time binding.
				refreshing = true;
				loadHomePage();
				loadBanner();
				loadGameRecommend();
				Logger.info("HomePageFragment PullRefresh Start");
			}
		});
		listView = refreshListView.getRefreshableView();
		initHeaderView();
		Logger.info("HomepageFragment onCreate():" + loaded);
		// On the very first creation loaded is false, so the first section load waits for
		// msgLoadDone.
		if (loaded) {
			loadHomePage();
		}
		return rootView;
	}

	private void initHeaderView() {
		// The header is inflated and wired only once. The listeners after this block are set on
		// every call and assume the header fields were already filled.
		if (headerView == null) {
			headerView = LayoutInflater.from(context).inflate(R.layout.home_page_head_item, null, false);
			// 头条
			((FrameLayout) headerView.findViewById(R.id.home_page_banner_Layout)).setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 363 / 1080));
			bannerViewPager = (NestedViewPager) headerView.findViewById(R.id.home_page_vp_banner);
			bannerPointLayout = (LinearLayout) headerView.findViewById(R.id.home_page_banner_point_lly);
			// 热门游戏
			RelativeLayout layout = (RelativeLayout) headerView.findViewById(R.id.home_page_game_recommend_rly);
			// Game strip height is 272/1920 of screen height; on a 1920 px tall screen that is 272
			// px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.getScreenDen(getActivity()).heightPixels
					* 272 / 1920);
			params.addRule(RelativeLayout.BELOW, R.id.home_page_banner_Layout);
			layout.setLayoutParams(params);
			gameRecommendMoreButton = (ImageButton) headerView.findViewById(R.id.home_page_game_recommend_more_button);
			// The "more" button is 16/135 of screen width; on a 1080 px screen that is 128 px.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 16 / 135,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			gameRecommendMoreButton.setLayoutParams(layoutParams);
			gameRecommendMoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 全部游戏
					if (mainActivity != null) {
						// Page 3 of MainActivity is opened for the full game list.
						mainActivity.switchPage(3);
					}
				}
			});
			gameRecommendList = (HorizontalListView) headerView.findViewById(R.id.home_page_game_recommend_list);
			gameRecommendList.setDividerWidth(ZhanqiApplication.dip2px(24));
			gameRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// 游戏直播
					if (gameRecommendItems == null || gameRecommendItems.size() <= position || getActivity() == null) {
						return;
					}
					GameLiveFragment fragment = mainActivity.getGameLiveFragment();
					String titleName = gameRecommendItems.get(position).title;
					int gameId = gameRecommendItems.get(position).gameId;
					// The game live page is configured before switching, so page 6 opens already
					// showing this game's rooms.
					fragment.setRoomMode(false);
					fragment.applyPageConfig(titleName, false, gameId, 1);
					mainActivity.switchPage(6);
				}
			});

			// 热门直播
			hotLiveTitleRightLayout = (LinearLayout) headerView.findViewById(R.id.home_page_hotlive_title_right_lly);
			hotLiveScrollView = (HorizontalScrollView) headerView.findViewById(R.id.home_page_hot_live_hsv);
			hotLiveGridView = (GridView) headerView.findViewById(R.id.home_page_hot_live_gridview);
			// The grid is wider than the screen so the surrounding HorizontalScrollView can scroll
			// it. It has 8 columns of width*22/45 plus 7 gaps of 11 dp; at 1080 px that is 8*528 =
			// 4224 px plus the gaps.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 22 / 45) * 8 + ZhanqiApplication.dip2px(11) * 7, ViewGroup.LayoutParams.WRAP_CONTENT);
			hotLiveGridView.setLayoutParams(param);
			hotLiveGridView.setColumnWidth(ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 22 / 45);
			hotLiveGridView.setStretchMode(GridView.NO_STRETCH);
			hotLiveGridView.setNumColumns(8);
			// Makes the grid unfocusable while a drag moves and restores focus on release.
			// Returning false lets the scroll view still handle the touch.
			hotLiveScrollView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						hotLiveGridView.setFocusable(false);
						break;
					case MotionEvent.ACTION_UP:
						hotLiveGridView.setFocusable(true);
						break;
					}
					return false;
				}
			});
			hotLiveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					// 游戏直播
					if (hotLiveList.get(i).verscr != 1 && hotLiveList.get(i).gameId != 0x41) {
						Intent intent = new Intent(context, QupaiLiveActivity.class);
						intent.putExtra("gameId", hotLiveList.get(i).gameId);
						intent.putExtra("roomId", hotLiveList.get(i).roomId);
						context.startActivity(intent);
					} else {
						// 美拍直播
						Intent intent = new Intent(context, QupaiLiveActivity.class);
						intent.putExtra("roomId", hotLiveList.get(i).roomId);
						context.startActivity(intent);
					}

				}
			});
		}
		// Tapping the hot-live title re-queries the current hot rooms by id instead of reloading
		// the whole page.
		hotLiveTitleRightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//刷新热门直播
				refreshHotLive();
			}
		});

		// 里约直播
		rioLayout = (RelativeLayout) headerView.findViewById(R.id.home_page_rio_layout);
		rioClickView = headerView.findViewById(R.id.view_rio_click);
		rioClickView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GameLiveFragment fragment = mainActivity.getGameLiveFragment();
				fragment.setRoomMode(false);
				// 122 is the same channel id that loadHomePage matches to fill rioRoomList.
				int rioId = Integer.parseInt("122");
				fragment.applyPageConfig("里约培训真人秀", true, rioId, 1);
				((MainActivity)getActivity()).switchPage(6);
			}
		});
		rioList = (NotSlideGridView) headerView.findViewById(R.id.home_page_rio_list);
		rioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Ignores positions past the current Rio list, which may have been replaced by a
				// reload.
				if (rioRoomList == null || i >= rioRoomList.size()) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(context, QupaiLiveActivity.class);
				intent.putExtra("roomId", rioRoomList.get(i).roomId);
				// Started from the activity with request code 6, so the result goes to the
				// activity, not to this fragment; Meipai rooms use code 2.
				getActivity().startActivityForResult(intent, 6);
			}
		});

		// 美拍直播
		meipaiLayout = (LinearLayout) headerView.findViewById(R.id.home_page_meipai_layout);
		meipaiTitleLayout = (RelativeLayout) headerView.findViewById(R.id.home_page_meipai_title_layout);
		meipaiTitleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 美拍直播
				if (mainActivity != null) {
					GameLiveFragment fragment = mainActivity.getGameLiveFragment();
					fragment.setRoomMode(true);
					// Room mode is on here, unlike the game and Rio entries; 116 is the id that
					// loadHomePage matches for the Meipai section.
					fragment.applyPageConfig("达人美拍", true, 116, 1);
					mainActivity.switchPage(6);
				}
			}
		});
		// 橱窗列表
		meipaiList = (NotSlideGridView) headerView.findViewById(R.id.home_page_meipai_list);
		meipaiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (meipaiRoomList == null || i >= meipaiRoomList.size()) {
					return;
				}
				Intent intent = new Intent(context, QupaiLiveActivity.class);
				intent.putExtra("roomId", meipaiRoomList.get(i).roomId);
				// The whole Meipai list goes along with the chosen room id, so the player can move
				// among these rooms.
				intent.putExtra("roomList", (Serializable) meipaiRoomList);
				getActivity().startActivityForResult(intent, 2);
			}
		});
	}

	/**
	 * Returns the page to its unbound state. The next successful loadHomePage sees a null
	 * listAdapter and rebinds, re-adding the header; the Meipai, Rio and game adapters are kept
	 * and reused.
	 */
	public void clearData() {
		Logger.info("HomePageFragment clearData():");
		channelList.clear();
		hotLiveList.clear();
		loopBannerList.clear();
		bannerList.clear();
		if (bannerAdapter != null) {
			bannerAdapter.clearBanners();
			bannerAdapter = null;
		}
		// The hot-grid and list adapters are dropped only when both exist, so the two are cleared
		// together.
		if (hotGridAdapter != null && listAdapter != null) {
			hotGridAdapter = null;
			listAdapter = null;
		}
		if (listView != null) {
			if (headerView != null) {
				// Removing the header avoids adding it twice when bindHotLiveAdapters runs again.
				listView.removeHeaderView(headerView);
			}
		}
	}

	private void loadHomePage() {
		String URL = ApiUrls.liveRecommendV1PageUrl();
		AsyncHttpResponseHandler loadHomePageHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Logger.info("HomepageFragment getHomePageInfo():" + isAdded() + "context=" + (context == null));
				if (isAdded()) {
					showToast(getString(R.string.load_on_failure));
				}
				// The error page state and the homeLoaded reset apply only while this page's view
				// is visible.
				if (rootView.getVisibility() != View.GONE) {
					mainActivity.showPageState(2, true);
					mainActivity.homeLoaded = false;
					refreshListView.onRefreshComplete();// 取消刷新
				}
				// A failed refresh still counts as done, so the spinner can stop once the banner
				// also reports.
				if (refreshing) {
					homeInfoRefreshed = true;
					handler.sendEmptyMessageDelayed(msgRefreshDone, 500);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				try {
					JSONObject object = new JSONObject(new String(binaryData, "UTF-8"));
					int code = object.getInt("code");
					if (code == 0) {
						JSONArray data = object.getJSONArray("data");
						sectionList.clear();
						// The parser returns the channels and keeps the room list, which
						// getRoomInfoList then reads; these two calls must run in this order.
						channelList = homeSectionBean.parseChannels(data);
						sectionList = homeSectionBean.getRoomInfoList();
						for (int pos = 0; pos < data.length(); pos++) {
							JSONObject sectionObj = data.optJSONObject(pos);
							// The first section of the response always supplies the hot-live grid.
							if (pos == 0) {
								JSONArray liveList = sectionObj.optJSONArray("lists");
								hotLiveList = hotLiveBean.getLiveRoomList(liveList, null, 0);
							}
							if (sectionObj.has("channelIds")) {
								// Matching is a substring test on the channelIds string. A later
								// matching section replaces an earlier one.
								if (sectionObj.optString("channelIds").contains(String.valueOf(116))) {// 美拍版块
									meipaiRoomList.clear();
									meipaiRoomList = new LiveRoomList().getLiveRoomList(sectionObj.optJSONArray("lists"), null, 0);
								}
							}
							if (sectionObj.has("channelIds")) {
								if (sectionObj.optString("channelIds").contains("122")) {// 里约版块
									rioRoomList.clear();
									rioRoomList = new LiveRoomList().getLiveRoomList(sectionObj.optJSONArray("lists"), null, 0);
								}
							}
						}
						// 判断显示状况
						if (rioRoomList.size() < 2) {
							rioLayout.setVisibility(View.GONE);
						} else {
							rioLayout.setVisibility(View.VISIBLE);
						}
						if (meipaiRoomList.size() < 2) {
							meipaiLayout.setVisibility(View.GONE);
						} else {
							meipaiLayout.setVisibility(View.VISIBLE);
						}

						// 刷新
						if (refreshing && hotGridAdapter != null && listAdapter != null && rioAdapter != null) {
							homeInfoRefreshed = true;
							listAdapter.setData(channelList, sectionList);
							hotGridAdapter.setHotLives(hotLiveList);
							listAdapter.notifyDataSetChanged();
							hotGridAdapter.notifyDataSetChanged();
							meipaiAdapter.setRoomList(meipaiRoomList);
							meipaiAdapter.notifyDataSetChanged();
							rioAdapter.setData(rioRoomList);
							rioAdapter.notifyDataSetChanged();
							Message message = new Message();
							message.what = msgRefreshDone;
							handler.sendMessageDelayed(message, 500);
						} else if (listAdapter == null) {
							bindHotLiveAdapters();
							mainActivity.showPageState(0, false);
							mainActivity.homeLoaded = true;
						}
					} else {
						if (isAdded()) {
							showToast(getString(R.string.load_on_failure));
						}
						if (rootView.getVisibility() != View.GONE) {
							mainActivity.showPageState(2, true);
							mainActivity.homeLoaded = false;
							refreshListView.onRefreshComplete();// 取消刷新
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isAdded()) {
						showToast(getString(R.string.load_on_failure));
					}
					if (rootView.getVisibility() != View.GONE) {
						mainActivity.showPageState(2, true);
						mainActivity.homeLoaded = false;
						refreshListView.onRefreshComplete();// 取消刷新
					}
				}
			}

		};
		new AsyncHttpClient().get(URL, loadHomePageHandler);
	}

	/**
	 * Runs once per bound state. It binds the section adapters, starts the banner and game loads,
	 * then adds the header before setAdapter, because older Android versions accept header views
	 * only before an adapter is set.
	 */
	private void bindHotLiveAdapters() {
		if (hotLiveList != null) {
			bindMeipaiAdapter();
			bindRioAdapter();
			hotGridAdapter = new HomePageHotGridViewAdapter(context);
			hotGridAdapter.setHotLives(hotLiveList);
			hotLiveGridView.setAdapter(hotGridAdapter);
		}
		// The banner listener is set right after the banner request starts; the response arrives
		// later, when the adapter exists.
		loadBanner();
		setupBannerListener();
		loadGameRecommend();

		listView.addHeaderView(headerView);
		listView.setDivider(null);
		if (listAdapter == null) {
			listAdapter = new HomePageRefreshAdapter(context);
			listAdapter.setData(channelList, sectionList);
			listView.setAdapter(listAdapter);
		}
	}

	private void bindMeipaiAdapter() {
		// Adapters survive clearData and are reused; only their data is replaced.
		if (meipaiAdapter == null) {
			meipaiAdapter = new MeipaiAdapter(context, true);
		}
		meipaiAdapter.setRoomList(meipaiRoomList);
		meipaiList.setAdapter(meipaiAdapter);
	}

	private void bindRioAdapter() {
		if (rioAdapter == null) {
			rioAdapter = new RioLiveAdapter(context);
		}
		rioAdapter.setData(rioRoomList);
		rioList.setAdapter(rioAdapter);
	}

	private void loadGameRecommend() {
		// The current time is appended so each request URL differs.
		String URL = ApiUrls.recommendGamePageUrl() + "&time" + System.currentTimeMillis();
		HttpClient.get(URL, new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray response, String method) throws JSONException {
				try {
					GameRecommendBean gameRecommendBean = new GameRecommendBean();
					// Replaces the list that the strip's item clicks read from.
					gameRecommendItems = gameRecommendBean.parse(response);
					if (getActivity() != null) {
						// During a refresh the existing adapter is updated on the UI thread; on
						// the first load the adapter is created.
						if (refreshing && gameRecommendAdapter != null) {
							((Activity) getActivity()).runOnUiThread(new Runnable() {
								public void run() {
									gameRecommendAdapter.setData(gameRecommendItems);
									gameRecommendAdapter.notifyDataSetChanged();
								}
							});
						} else if (gameRecommendAdapter == null) {
							bindGameRecommendAdapter();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logger.info("Home page getGameRecommend():" + e.getMessage());
				}
				super.onSuccess(response, method);
			}

			@Override
			public void onFail(int statusCode, String content) {
				super.onFail(statusCode, content);
			}
		});
	}

	/**
	 * Does nothing once the fragment is detached, since the adapter needs the activity.
	 */
	protected void bindGameRecommendAdapter() {
		if (getActivity() != null) {
			if (gameRecommendAdapter == null) {
				gameRecommendAdapter = new GameRecommendAdapter(getActivity());
			}
			gameRecommendAdapter.setData(gameRecommendItems);
			gameRecommendList.setAdapter(gameRecommendAdapter);
		}
	}

	// 更新热门直播
	protected void refreshHotLive() {
		// Sends the current room ids joined by commas, e.g. rooms 11 and 22 give "11,22". An empty
		// list sends nothing.
		String[] hotLiveRoomId = new String[hotLiveList.size()];
		if (hotLiveList.size() != 0) {
			for (int i = 0; i < hotLiveList.size(); i++) {
				hotLiveRoomId[i] = String.valueOf(hotLiveList.get(i).roomId);
			}
			String URL = ApiUrls.hotRoomsUrl(TextUtils.join(",", hotLiveRoomId));
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(URL, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
					try {
						JSONObject object = new JSONObject(new String(binaryData, "UTF-8"));
						int code = object.optInt("code");
						if (code == 0) {
							JSONObject dataObject = object.optJSONObject("data");
							JSONArray jsonArray = new JSONArray();
							for (int i = 0; i < hotLiveList.size(); i++) {
								// The response object is keyed "1", "2", … in request order, so
								// key i+1 becomes position i and the grid order is kept.
								int x = i + 1;
								jsonArray.put(i, dataObject.optJSONObject(String.valueOf(x)));
							}
							hotLiveList = hotLiveBean.getLiveRoomList(jsonArray, null, 0);
							// The list and the adapter data are replaced on the network callback
							// thread; only the notify call is posted to the UI thread.
							hotGridAdapter.setHotLives(hotLiveList);
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									hotGridAdapter.notifyDataSetChanged();
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private void setupBannerListener() {
		bannerViewPager.getCurrentItem();
		bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int i) {
				// While dragging, autoplay skips its move. On IDLE the outer pager may scroll
				// again, the autoplay timer restarts, and the pager jumps without animation to
				// bannerPosition, which turns a stop on a padding page into its real twin.
				if (i == ViewPager.SCROLL_STATE_DRAGGING) {
					bannerDragging = true;
				} else {
					if (i == ViewPager.SCROLL_STATE_IDLE) {
						if (outerViewPager != null) {
							outerViewPager.setScrollable(true);
						}
						lastBannerTime = System.currentTimeMillis();
						bannerViewPager.setCurrentItem(bannerPosition, false);
					}
					bannerDragging = false;
				}
			}

			// With [C,A,B,C,A], lastIndex is 4. Index 0 maps to bannerPosition 3 and index 4 maps
			// to 1; the highlighted dot is bannerPosition-1. Dot count is the adapter count minus
			// the two padding pages.
			public void onPageSelected(int index) {
				int lastIndex = loopBannerList.size() - 1;
				bannerPosition = index;
				if (bannerLoop) {
					if (index == 0) {
						bannerPosition = lastIndex - 1;
					} else if (index == lastIndex) {
						bannerPosition = 1;
					}
					index = bannerPosition - 1;
				}
				drawBannerDots(bannerPointLayout, bannerViewPager.getAdapter().getCount() - 2, index);
			}
		});
	}

	private void loadBanner() {
		// The current time is appended so each request URL differs.
		String URL = ApiUrls.bannerPageUrl() + "&time" + System.currentTimeMillis();
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(URL, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (isAdded()) {
					showToast(getString(R.string.load_on_failure));
				}
				if (refreshing) {
					bannerRefreshed = true;
					handler.sendEmptyMessageDelayed(msgRefreshDone, 500);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
				try {
					JSONObject object = new JSONObject(new String(binaryData, "UTF-8"));
					int code = object.getInt("code");
					if (code == 0) {
						bannerList = bannerBean.getBannerInfos(object.getJSONArray("data"));
						loopBannerList.clear();
						// An empty data array makes get(size-1) throw. The catch then shows the
						// failure toast and, during a refresh, marks the banner done.
						loopBannerList.add(bannerList.get(bannerList.size() - 1));// 首位插入尾元素，造成两者效果相同
						for (int i = 0; i < bannerList.size(); i++) {
							loopBannerList.add(bannerList.get(i));
						}
						loopBannerList.add(bannerList.get(0));// 尾插入首元素，造成两者效果相同

						// Refresh/bindAdapter
						if (refreshing && bannerAdapter != null) {
							bannerRefreshed = true;
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									bannerAdapter.setData(loopBannerList);
									bannerAdapter.notifyDataSetChanged();
								}
							});
							Message message = new Message();
							message.what = msgRefreshDone;
							handler.sendMessageDelayed(message, 500);
						} else if (bannerAdapter == null) {
							board(true);
							showBanner(0);
						}
					} else {
						if (isAdded())
							showToast(getString(R.string.load_on_failure));
						if (refreshing) {
							bannerRefreshed = true;
							handler.sendEmptyMessageDelayed(msgRefreshDone, 500);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isAdded())
						showToast(getString(R.string.load_on_failure));
					if (refreshing) {
						bannerRefreshed = true;
						handler.sendEmptyMessageDelayed(msgRefreshDone, 500);
					}
				}
			}
		});
	}

	private void showToast(String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 开启头条循环轮播，autoScroll 为 true 时开始自动滚动。
	 * 
	 * @param autoScroll
	 */
	private void board(boolean autoScroll) {
		// Must run before showBanner, because showBanner only offsets to index 1 when bannerLoop
		// is set.
		this.autoScroll = autoScroll;
		this.bannerLoop = true;// 循环
		if (autoScroll) {
			handler.postDelayed(bannerRunnable, bannerIntervalMs);
		}
	}

	protected void showBanner(int position) {
		if (bannerAdapter == null) {
			bannerAdapter = new BannerPagerAdapter(context, BannerPagerAdapter.HOME_BANNER_KEY);
			bannerAdapter.setData(loopBannerList);
		}
		// Keeps every page, padding included, alive so the jump between a padding page and its
		// twin shows no reload.
		bannerViewPager.setOffscreenPageLimit(loopBannerList.size());
		bannerViewPager.setAdapter(bannerAdapter);
		drawBannerDots(bannerPointLayout, bannerViewPager.getAdapter().getCount() - 2, 0);
		int idx = position;
		// Out-of-range positions fall back to 0. With looping, 1 is added, so position 0 shows
		// page 1, the first real banner.
		if (idx < 0 || idx >= loopBannerList.size()) {
			idx = 0;
		}
		if (bannerLoop) {
			idx += 1;
		}
		bannerViewPager.setCurrentItem(idx);
	}

	private void drawBannerDots(LinearLayout parent, int size, int position) {
		// Rebuilds every dot on each call. The selected dot keeps full opacity and the rest get
		// alpha 40 of 255.
		parent.removeAllViews();
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(context);
			if (i == position) {
				imageView.setImageResource(R.drawable.zq_home_page_banner_dot);
			} else {
				imageView.setImageResource(R.drawable.zq_home_page_banner_dot);
				imageView.setAlpha(40);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Horizontal margins are 3 dp, while the vertical ones are 3 raw pixels.
			params.setMargins(ZhanqiApplication.dip2px(3), 3, ZhanqiApplication.dip2px(3), 3);
			imageView.setLayoutParams(params);
			parent.addView(imageView);
		}
	}

	final Runnable bannerRunnable = new Runnable() {
		@Override
		public void run() {
			// Stops the autoplay chain once the activity is gone or finishing, because nothing
			// reposts it then.
			if (getActivity() != null && !getActivity().isFinishing()) {
				if (autoScroll) {
					// Example: a swipe 1000 ms ago is below the 2500 ms threshold, so the move is
					// delayed by one interval instead.
					if (System.currentTimeMillis() - lastBannerTime > bannerIntervalMs - 500) {
						handler.sendEmptyMessage(msgBannerNext);
					} else {
						handler.sendEmptyMessage(msgBannerDelay);
					}
				}
			}
		}
	};

	public Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case msgRefreshDone:
				// Whichever of the section and banner loads reports first finds one flag still
				// false and does nothing; the second one completes the refresh and resets all
				// three flags.
				if (bannerRefreshed && homeInfoRefreshed) {
					Logger.info("HomePageFragment PullRefresh Complete");
					refreshListView.onRefreshComplete();
					refreshing = false;
					bannerRefreshed = false;
					homeInfoRefreshed = false;
				}
				break;
			case msgLoadDone:
				Logger.info("HomePageFragment LOAD_Complete" + isAdded());
				loaded = true;
				if (isAdded()) {
					loadHomePage();
				}
				break;
			case msgBannerNext:
				if (loopBannerList.size() != 0) {
					// 触发切屏事件
					if (!bannerDragging) {
						int length = loopBannerList.size() + 1;
						// Steps to the next padded index, e.g. from 3 (real C) to 4 (padding A).
						// onPageSelected maps that to 1, and the IDLE state then jumps to page 1
						// without animation.
						int index = (bannerPosition + 1) % loopBannerList.size();
						bannerViewPager.setCurrentItem(index, true);
						if (index == length) {
							bannerViewPager.setCurrentItem(1, false);
						}
					}
					// Restarts the timer even when a drag skipped the move, so autoplay resumes a
					// full interval later.
					lastBannerTime = System.currentTimeMillis();
					handler.removeCallbacks(bannerRunnable);
					handler.postDelayed(bannerRunnable, bannerIntervalMs);
				}
				break;
			case msgBannerDelay:
				if (loopBannerList.size() != 0) {
					handler.removeCallbacks(bannerRunnable);
					handler.postDelayed(bannerRunnable, bannerIntervalMs);
				}
				break;
			}
		}

	};

	/**
	 * OnDestroy
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.info("HomePageFragment onDestroy");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.zq_start_Qupai_live:// 直播按钮
			// Logged-out users go to login first, and systems below 4.3 get a warning. Otherwise
			// the apply status picks the flow: 1 offers a trial broadcast, 2 starts a normal one,
			// and any other value offers a trial or an anchor application.
			if (LoginStateUtil.isLoggedOut()) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				Toast.makeText(getActivity(), "系统版本低于4.3请升级", Toast.LENGTH_LONG).show();
			} else {
				// 1正在审核，2已经通过
				if (AppPrefs.getInstance().getUserApplyStatus() == 1) {
					// 审核中的用户
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
					customBuilder.setBackgroundRes(R.drawable.zq_review_dialog);
					customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					customBuilder.setPositiveButton("试播", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Either choice first requires a bound phone number; without one the
							// user is sent to phone binding.
							if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
								Intent intent = new Intent(getActivity(), PhoneBind.class);
								getActivity().startActivity(intent);
							} else {
								startQupaiLive("try");
							}
							dialog.dismiss();
						}
					});
					customBuilder.create().show();

				} else if (AppPrefs.getInstance().getUserApplyStatus() == 2) {
					startQupaiLive("normal");

				} else {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
					customBuilder.setBackgroundRes(R.drawable.zq_register_dialog);
					customBuilder.setNegativeButton("试播", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
								Intent intent = new Intent(getActivity(), PhoneBind.class);
								getActivity().startActivity(intent);
							} else {
								startQupaiLive("try");
							}
							dialog.dismiss();
						}
					});
					customBuilder.setPositiveButton("申请主播", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
								Intent intent = new Intent(getActivity(), PhoneBind.class);
								getActivity().startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(), MoreInformation.class);
								getActivity().startActivity(intent);
							}
							dialog.dismiss();
						}
					});
					customBuilder.create().show();

				}

			}

			break;
		}

	}

	/**
	 * A "show" of 0 makes the start-live button visible. Any other value, or a missing key
	 * (default 1), hides it. A failure or an unparsable reply leaves the button as it is.
	 */
	private void loadStartButtonState() {
		new AsyncHttpClient().get(ApiUrls.getLiveButtonConfigUrl(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String response = new String(responseBody);
					JSONObject json = new JSONObject(response);
					int show = json.optInt("show", 1);
					if (startQupaiLiveButton != null) {
						if (show == 0) {
							startQupaiLiveButton.setVisibility(View.VISIBLE);
						} else {
							startQupaiLiveButton.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}

		});
	}

	/**
	 * Passes "try" or "normal" so the start activity knows whether this is a trial broadcast.
	 */
	private void startQupaiLive(String type) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), StartQupaiLiveActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

}
