/*
 * Shows one ranking as a swipe-to-refresh list whose header is a podium for the top three, with a
 * separate bar for the current user's own rank. initData fetches the ranking named by the fragment
 * argument, clears and refills rankList, posts the intro as a RankIntroEvent and takes the last
 * entry as the user's own row. It then fills the podium through updateTopThree, removes the podium
 * entries from rankList and pads the list with placeholder rows. rankList is the list handed to
 * RankListAdapter, so every load mutates it in place and ends with notifyDataSetChanged.
 * setupRankList, run from onCreateView, must come before onResume or a refresh touches rankList.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankIntroEvent;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankListBean;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.core.AppPrefs;
import app.prirotix.api.PrirotixApi;
import app.esport.api.EsportApiProvider;
import app.rank.adapter.RankListAdapter;
import app.statusbar.CurrencyNameUtil;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the rank name that onCreate reads back.
     */
    private static final String ARG_RANK_NAME = "param1";

    /**
     * Selects the endpoint through PrirotixApi.getUrl; it stays null when the fragment was created
     * without arguments.
     */
    private String rankName;

    @BindView(R.id.rank_refresh)
    public SwipeRefreshLayout mRefreshView;
    @BindView(R.id.rl_rank_list)
    public RecyclerView rankRv;
    @BindView(R.id.tv_my_rank)
    public TextView tvMyRank;
    @BindView(R.id.iv_my_avatar)
    public FrescoImage ivMyAvatar;
    @BindView(R.id.tv_my_name)
    public TextView tvMyName;
    @BindView(R.id.iv_my_level)
    public ImageView ivMyLevel;
    /**
     * Rows shown below the header. Created once in setupRankList, then only cleared and refilled,
     * because the adapter was built on this instance.
     */
    private List<RankListBean.ListBean> rankList;
    public RankListAdapter rankAdapter;
    @BindView(R.id.rl_user_self)
    public RelativeLayout userSelfView;
    /**
     * Podium header, inflated without a parent and added to the adapter before any data arrives;
     * the podium view fields below are looked up inside it.
     */
    private View headerView;
    private FrescoImage firstAvatar;
    private FrescoImage secondAvatar;
    private FrescoImage thirdAvatar;
    private ImageView firstLevel;
    private ImageView secondLevel;
    private ImageView thirdLevel;
    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;
    private TextView firstScore;
    private TextView secondScore;
    private TextView thirdScore;
    private LinearLayout topOneLayout;
    private LinearLayout topTwoLayout;
    private LinearLayout topThreeLayout;
    /**
     * Cached root view; onCreateView returns it on later calls, so binding and adapter setup
     * happen once per fragment instance.
     */
    private android.view.View rootView;
    /**
     * Prepended to any avatar path that does not contain imageHost, so a path a/1.jpg becomes
     * assetUrlPrefix + "a/1.jpg".
     */
    private String assetUrlPrefix = "https://asset.example/";
    private String imageHost = "https://img.example";
    /**
     * Last intro text and title read by initData; onResume posts them again when both are
     * non-empty.
     */
    private String intro;
    private String introName;
    /**
     * User ids behind the podium slots. Each non-empty load resets them to null and sets only the
     * slots the response fills, so tapping an empty slot does nothing.
     */
    private String firstUid, secondUid, thirdUid;

    /**
     * Creates a new instance of this fragment for the given rank.
     *
     * @param rankName the rank to load.
     */
    public static RankListFragment newInstance(String rankName) {
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RANK_NAME, rankName);
        // Arguments are kept when the system re-creates the fragment, so the rank name is stored
        // here rather than only in a field.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static helpers let the anonymous subscriber in initData reach private state through an
     * explicit instance. Each one forwards a call or reads or writes one field, and the setters
     * return the value they store.
     */
    public static void initDataFor(RankListFragment rankListFragment) {
        rankListFragment.initData();
    }

    public static List getRankList(RankListFragment rankListFragment) {
        return rankListFragment.rankList;
    }

    public static void callUpdateTopThree(RankListFragment rankListFragment) {
        rankListFragment.updateTopThree();
    }

    public static String getIntro(RankListFragment rankListFragment) {
        return rankListFragment.intro;
    }

    public static String setIntro(RankListFragment rankListFragment, String text) {
        return rankListFragment.intro = text;
    }

    public static String getIntroName(RankListFragment rankListFragment) {
        return rankListFragment.introName;
    }

    public static String setIntroName(RankListFragment rankListFragment, String text) {
        return rankListFragment.introName = text;
    }

    public static String setFirstUid(RankListFragment rankListFragment, String firstUid) {
        return rankListFragment.firstUid = firstUid;
    }

    public static String setSecondUid(RankListFragment rankListFragment, String secondUid) {
        return rankListFragment.secondUid = secondUid;
    }

    public static String setThirdUid(RankListFragment rankListFragment, String thirdUid) {
        return rankListFragment.thirdUid = thirdUid;
    }

    public static String getImageHost(RankListFragment rankListFragment) {
        return rankListFragment.imageHost;
    }

    public static String getAssetUrlPrefix(RankListFragment rankListFragment) {
        return rankListFragment.assetUrlPrefix;
    }

    public static void setLevelIconFor(RankListFragment rankListFragment, ImageView view, int level) {
        rankListFragment.setWealthLevelIcon(view, level);
    }

    /**
     * Must run after headerView is inflated. The click listeners read the uid fields at tap time,
     * not at bind time, so they follow whatever the latest load stored.
     */
    private void bindViews() {
        firstAvatar = headerView.findViewById(R.id.iv_bill_first_avatar);
        secondName = headerView.findViewById(R.id.tv_second_name);
        secondLevel = headerView.findViewById(R.id.iv_second_level);
        secondScore = headerView.findViewById(R.id.tv_second_score_detail);
        secondAvatar = headerView.findViewById(R.id.iv_bill_second_avatar);
        firstName = headerView.findViewById(R.id.tv_first_name);
        firstLevel = headerView.findViewById(R.id.iv_first_level);
        firstScore = headerView.findViewById(R.id.tv_first_score_detail);
        thirdAvatar = headerView.findViewById(R.id.iv_bill_third_avatar);
        thirdName = headerView.findViewById(R.id.tv_third_name);
        thirdLevel = headerView.findViewById(R.id.iv_third_level);
        thirdScore = headerView.findViewById(R.id.tv_third_score_detail);

        topOneLayout = headerView.findViewById(R.id.ll_top_one);
        topTwoLayout = headerView.findViewById(R.id.ll_top_two);
        topThreeLayout = headerView.findViewById(R.id.ll_top_three);

        topOneLayout.setOnClickListener(view -> openFirstUserPage(view));

        topTwoLayout.setOnClickListener(view ->
                openSecondUserPage(view)
        );
        topThreeLayout.setOnClickListener(view ->
                openThirdUserPage(view));

    }

    /**
     * Fills the podium from the first one, two or three rows of rankList. With one or two rows,
     * the unused slots show the no-data string, an empty score and no image, and their level icons
     * are hidden. The three-row branch makes the second and third icons visible again after such a
     * load. With no rows nothing changes; initData calls this only when rankList is non-empty. A
     * null avatar or a non-numeric wealth level throws here, and the catch in initData absorbs it.
     */
    private void updateTopThree() {
        if (rankList.size() >= 3) {
            String firstAvatarUrl = rankList.get(0).getAvatar();
            String secondAvatarUrl = rankList.get(1).getAvatar();
            String thirdAvatarUrl = rankList.get(2).getAvatar();
            // A full URL already contains the image host and is used unchanged; anything else is
            // treated as a relative path under assetUrlPrefix.
            if (firstAvatarUrl.contains(imageHost)) {
                firstAvatar.setImageURI(firstAvatarUrl);
            } else {
                firstAvatar.setImageURI(assetUrlPrefix + firstAvatarUrl);
            }
            firstName.setText(rankList.get(0).getNickname());
            firstScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(0).getText()));
            setWealthLevelIcon(firstLevel, Integer.parseInt(rankList.get(0).getWealth_level()));
            if (secondAvatarUrl.contains(imageHost)) {
                secondAvatar.setImageURI(secondAvatarUrl);
            } else {
                secondAvatar.setImageURI(assetUrlPrefix + secondAvatarUrl);
            }
            secondName.setText(rankList.get(1).getNickname());
            secondScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(1).getText()));
            setWealthLevelIcon(secondLevel, Integer.parseInt(rankList.get(1).getWealth_level()));
            if (thirdAvatarUrl.contains(imageHost)) {
                thirdAvatar.setImageURI(thirdAvatarUrl);
            } else {
                thirdAvatar.setImageURI(assetUrlPrefix + thirdAvatarUrl);
            }
            thirdName.setText(rankList.get(2).getNickname());
            thirdScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(2).getText()));
            setWealthLevelIcon(thirdLevel, Integer.parseInt(rankList.get(2).getWealth_level()));
            secondLevel.setVisibility(View.VISIBLE);
            thirdLevel.setVisibility(View.VISIBLE);

        } else if (rankList.size() == 1) {
            String firstAvatarUrl = rankList.get(0).getAvatar();
            if (firstAvatarUrl.contains(imageHost)) {
                firstAvatar.setImageURI(firstAvatarUrl);
            } else {
                firstAvatar.setImageURI(assetUrlPrefix + firstAvatarUrl);
            }
            firstName.setText(rankList.get(0).getNickname());
            firstScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(0).getText()));
            setWealthLevelIcon(firstLevel, Integer.parseInt(rankList.get(0).getWealth_level()));

            secondName.setText(getString(R.string.no_data));
            thirdName.setText(getString(R.string.no_data));
            secondScore.setText("");
            thirdScore.setText("");
            // The cast decides which setImageURI overload receives the null.
            secondAvatar.setImageURI((String) null);
            thirdAvatar.setImageURI((String) null);
            secondLevel.setVisibility(View.GONE);
            thirdLevel.setVisibility(View.GONE);

        } else if (rankList.size() == 2) {

            String firstAvatarUrl = rankList.get(0).getAvatar();
            String secondAvatarUrl = rankList.get(1).getAvatar();
            if (firstAvatarUrl.contains(imageHost)) {
                firstAvatar.setImageURI(firstAvatarUrl);
            } else {
                firstAvatar.setImageURI(assetUrlPrefix + firstAvatarUrl);
            }
            firstName.setText(rankList.get(0).getNickname());
            firstScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(0).getText()));
            setWealthLevelIcon(firstLevel, Integer.parseInt(rankList.get(0).getWealth_level()));
            if (secondAvatarUrl.contains(imageHost)) {
                secondAvatar.setImageURI(secondAvatarUrl);
            } else {
                secondAvatar.setImageURI(assetUrlPrefix + secondAvatarUrl);
            }
            secondName.setText(rankList.get(1).getNickname());
            secondScore.setText(CurrencyNameUtil.normalizeCurrencyName(rankList.get(1).getText()));
            setWealthLevelIcon(secondLevel, Integer.parseInt(rankList.get(1).getWealth_level()));

            secondLevel.setVisibility(View.VISIBLE);
            thirdName.setText(getString(R.string.no_data));
            thirdScore.setText("");
            thirdAvatar.setImageURI((String) null);
            thirdLevel.setVisibility(View.GONE);
        }

    }

    /**
     * Wires up refresh, creates rankList and the adapter with the podium header, and sets the row
     * click handler. It runs once, from the first onCreateView, and must come before any use of
     * rankList.
     */
    private void setupRankList() {
        mRefreshView.setColorSchemeResources(R.color.base_red);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads everything; doFinally in initData stops the spinner whether or
                // not the request succeeds.
                initData();
            }
        });
        rankList = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.item_prirotix_rank, null, false);
        bindViews();
        // The adapter is built on rankList itself, so later loads refresh the rows by changing
        // that list and calling notifyDataSetChanged.
        rankAdapter = new RankListAdapter(R.layout.item_rank_list, rankList, getActivity());
        rankAdapter.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rankRv.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener((adapter, view, position) -> openUserAt(adapter, view, position));

    }

    private void openFirstUserPage(View view) {
        if (!TextUtils.isEmpty(firstUid)) {
            startActivity(new Intent(getActivity(), HomePageActivity.class)
                    .putExtra("uid", firstUid));
        }
    }

    private void openSecondUserPage(View view) {
        if (!TextUtils.isEmpty(secondUid)) {
            startActivity(new Intent(getActivity(), HomePageActivity.class)
                    .putExtra("uid", secondUid));
        }
    }

    private void openThirdUserPage(View view) {
        if (!TextUtils.isEmpty(thirdUid)) {
            startActivity(new Intent(getActivity(), HomePageActivity.class)
                    .putExtra("uid", thirdUid));
        }
    }

    /**
     * Opens the home page for the row at the given index of rankList. Placeholder rows have a null
     * uid, so tapping them does nothing.
     */
    private void openUserAt(BaseQuickAdapter adapter, View v, int which) {
        if (!TextUtils.isEmpty(rankList.get(which).getUid())) {
            startActivity(new Intent(getActivity(), HomePageActivity.class)
                    .putExtra("uid", rankList.get(which).getUid()));
        }
    }

    /**
     * Looks up a drawable by a composed name, so level 3 resolves to ic_prirotix_wealth_level_3;
     * getIdentifier returns 0 when no drawable of that name exists in the package.
     */
    private void setWealthLevelIcon(ImageView imageView, int level) {
        int resourceId = getResources().getIdentifier("ic_prirotix_wealth_level_" + level, "drawable", "com.teltaria.zhanqiAndroid");
        imageView.setImageResource(resourceId);
    }


    /**
     * Requests the ranking for rankName on the IO scheduler and handles the response on the main
     * thread. doFinally turns off the refresh spinner when the stream ends, on success or on
     * error.
     */
    private void initData() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUrl(rankName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRefreshView.setRefreshing(false))
        .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                       @Override
                       public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                           // A null body leaves the previous rows and podium untouched.
                           if (responseBodyApiResponse.body() == null) return;
                           try {
                               // Clearing first means any failure below leaves an empty list,
                               // which the catch block then shows. The next onResume loads again,
                               // because the list is empty.
                               getRankList(RankListFragment.this).clear();
                               JSONObject jsonObject = new JSONObject(responseBodyApiResponse.body().string());
                               JSONArray array = jsonObject.optJSONArray("list");
                               // getString throws when intro or intro_name is absent, which stops
                               // the load before any rows are added.
                               setIntro(RankListFragment.this,jsonObject.getString("intro"));
                               setIntroName(RankListFragment.this,jsonObject.getString("intro_name"));
                               RankIntroEvent rankIntroEvent = new RankIntroEvent(getIntro(RankListFragment.this), getIntroName(RankListFragment.this));
                               // The intro is posted before the rows are processed, so subscribers
                               // receive it even if parsing the list fails later.
                               EventBus.getDefault().post(rankIntroEvent);
                               // An empty array only refreshes the cleared list on screen.
                               if (array.length() > 0) {

                                   for (int i = 0; i < array.length(); i++) {
                                       RankListBean.ListBean listBean = GsonHelper.parseObject(array.optJSONObject(i), RankListBean.ListBean.class);
                                       getRankList(RankListFragment.this).add(listBean);
                                   }
                                   // Uids are set before the user's own entry is removed, so a
                                   // response of n entries fills n - 1 podium slots, up to three.
                                   // Two entries set only firstUid, three set two uids, and four
                                   // or more set all three.
                                   setFirstUid(RankListFragment.this, null);
                                   setSecondUid(RankListFragment.this, null);
                                   setThirdUid(RankListFragment.this, null);
                                   if (getRankList(RankListFragment.this).size() == 2) {
                                       setFirstUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(0)).getUid());
                                   } else if (getRankList(RankListFragment.this).size() == 3) {
                                       setFirstUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(0)).getUid());
                                       setSecondUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(1)).getUid());
                                   } else if (getRankList(RankListFragment.this).size() > 3) {
                                       setFirstUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(0)).getUid());
                                       setSecondUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(1)).getUid());
                                       setThirdUid(RankListFragment.this,((RankListBean.ListBean) getRankList(RankListFragment.this).get(2)).getUid());
                                   }
                                   // the last entry holds the current user's own rank
                                   String uidTemp = ((RankListBean.ListBean) getRankList(RankListFragment.this).get(getRankList(RankListFragment.this).size() - 1)).getUid();
                                   // Each load replaces this listener, so it always opens the uid
                                   // of the latest own entry.
                                   userSelfView.setOnClickListener(view -> openUserPage(uidTemp, view));
                                   RankListBean.ListBean myData = (RankListBean.ListBean) getRankList(RankListFragment.this).get(getRankList(RankListFragment.this).size() - 1);
                                   // A rank of "0" shows a fixed not-ranked label instead of a
                                   // number.
                                   if ("0".equals(myData.getRank())) {
                                       tvMyRank.setText("未上榜");
                                   } else {
                                       tvMyRank.setText(myData.getRank());
                                   }

                                   if (myData.getAvatar().contains(getImageHost(RankListFragment.this))) {
                                       ivMyAvatar.setImageURI(myData.getAvatar());
                                   } else {
                                       ivMyAvatar.setImageURI(getAssetUrlPrefix(RankListFragment.this) + myData.getAvatar());
                                   }

                                   // The own row shows the nickname stored in AppPrefs, not the
                                   // nickname from the response.
                                   tvMyName.setText(AppPrefs.getInstance().getUserNickname());
                                   setLevelIconFor(RankListFragment.this, ivMyLevel, Integer.parseInt(myData.getWealth_level()));
                                   // Removing the own entry leaves rankList holding only ranked
                                   // users from here on.
                                   getRankList(RankListFragment.this).remove(getRankList(RankListFragment.this).size() - 1);
                                   if (getRankList(RankListFragment.this).size() > 0) {
                                       // The podium is filled first; then the rows it shows are
                                       // dropped from rankList so they are not listed twice.
                                       callUpdateTopThree(RankListFragment.this);
                                       if (getRankList(RankListFragment.this).size() == 1) {
                                           getRankList(RankListFragment.this).remove(0);
                                           // Pads the list to seven rows with noData placeholders;
                                           // here the list is empty, so 7 - 0 = 7 are added.
                                           int temp = 7 - getRankList(RankListFragment.this).size();
                                           for (int i = 0; i < temp; i++) {
                                               getRankList(RankListFragment.this).add(new RankListBean.ListBean(true));
                                           }
                                       } else if (getRankList(RankListFragment.this).size() == 2) {
                                           getRankList(RankListFragment.this).remove(0);
                                           getRankList(RankListFragment.this).remove(0);
                                           int temp = 7 - getRankList(RankListFragment.this).size();
                                           for (int i = 0; i < temp; i++) {
                                               getRankList(RankListFragment.this).add(new RankListBean.ListBean(true));
                                           }

                                       } else if (getRankList(RankListFragment.this).size() >= 3) {
                                           getRankList(RankListFragment.this).remove(0);
                                           getRankList(RankListFragment.this).remove(0);
                                           getRankList(RankListFragment.this).remove(0);
                                           // For a 12-entry response, 11 remain after the own
                                           // entry and 8 after the podium, so temp = 7 - 8 = -1
                                           // and nothing is added. A 5-entry response leaves 1
                                           // row, so 6 placeholders are added, for 7 in all.
                                           int temp = 7 - getRankList(RankListFragment.this).size();
                                           for (int i = 0; i < temp; i++) {
                                               getRankList(RankListFragment.this).add(new RankListBean.ListBean(true));
                                           }

                                       }
                                   } else {
                                       // Only the user's own entry came back, so the list stays
                                       // empty and the adapter shows this empty view.
                                       View emptyView = View.inflate(getActivity(), R.layout.item_rank_empty, null);
                                       rankAdapter.setEmptyView(emptyView);
                                   }
                                   // Stops the spinner once a non-empty array has been fully
                                   // processed; the end of the stream stops it on other paths.
                                   mRefreshView.setRefreshing(false);
                                   rankAdapter.notifyDataSetChanged();
                               } else {
                                   rankAdapter.notifyDataSetChanged();
                               }
                           } catch (Exception e) {
                               // Any JSON or number-format failure ends here. The adapter is still
                               // notified, so it matches whatever rankList holds after the clear.
                               e.printStackTrace();
                               rankAdapter.notifyDataSetChanged();
                           }

                       }

                       // Declared on the subscriber, so only the own-row listener set in onNext
                       // reaches it.
                       private void openUserPage(String uId, View view) {
                           startActivity(new Intent(getActivity(), HomePageActivity.class)
                                   .putExtra("uid", uId));
                       }
                   }

        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankName = getArguments().getString(ARG_RANK_NAME);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Binding and setup run only on the first call; later calls return the cached rootView
            // with its adapter and list already in place.
            rootView = inflater.inflate(R.layout.fragment_rank_list, container, false);
            ButterKnife.bind(this, rootView);
            setupRankList();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when there is nothing to show: before the first load, or after a load that
        // ended with an empty list. That happens after a caught failure, or when the response held
        // only the user's own entry.
        if (rankList.size() == 0) {
            // Shows the spinner by hand, because this load is not started by a pull.
            mRefreshView.setRefreshing(true);
            initData();
        }
        if (!TextUtils.isEmpty(intro) && !TextUtils.isEmpty(introName)) {
            // Posts the cached intro again, so subscribers get this ranking's text each time the
            // fragment resumes, even without a new load.
            EventBus.getDefault().post(new RankIntroEvent(intro, introName));
        }
    }
}
