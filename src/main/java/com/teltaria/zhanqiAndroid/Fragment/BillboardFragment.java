/*
 * Shows a weekly ranking page with two tabs, an anchor ranking and a consumer ranking, over one
 * ListView and a three-slot podium. onCreateView binds the views, builds one adapter per tab over
 * the two shared lists, and starts requestRankList. On success the lists are refilled in place,
 * both adapters are notified, and switchAnchorAndConsume(1) selects the anchor tab and fills the
 * podium. Tab titles call switchAnchorAndConsume with 1 or 2, which swaps the ListView adapter,
 * recolors the titles and sets noIsAnchor, and podium avatar taps reach onClick only while
 * noIsAnchor is true. Failures and empty results are shown by the LoadingView, whose reload
 * callback repeats the request.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Adapter.BillBoardAnchorAdapter;
import com.teltaria.zhanqiAndroid.Adapter.BillBoardConsumeAdapter;
import com.teltaria.zhanqiAndroid.Bean.RankAnchorInfo;
import com.teltaria.zhanqiAndroid.Bean.RankConsumeInfo;
import com.teltaria.zhanqiAndroid.Bean.WeeklyRankParser;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ThrottledClickListener;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the two tab titles and the back button, and as the
 * LoadingView reload listener.
 */
public class BillboardFragment extends Fragment implements View.OnClickListener ,LoadingView.OnReloadingListener{
    /**
     * The adapters receive these two list objects in onCreateView; the request handler clears and
     * refills them in place instead of assigning new lists, then notifies the adapters.
     */
    private List<RankAnchorInfo> mRankAnchorInfos = new ArrayList<>();
    private List<RankConsumeInfo> mRankConsumeInfos = new ArrayList<>();
    private View mView;
    private LoadingView loadingView;
    private Context mContext;
    private ListView mListView;
    private TextView mTvAnchorTitle,mTvConsumeTitle;
    private FrescoImage mIvBillFirstAvatar,mIvBillSecondAvatar,mIvBillThirdAvatar;
    private TextView mTvBillFirstName,mTvBillSecondName,mTvBillThirdName;
    private TextView mTvBillFirstTitle, mTvBillSecondTitle, mTvBillThirdTitle;
    private TextView mTvBillFirstLevel,mTvBillSecondLevel,mTvBillThirdLevel;
    private BillBoardAnchorAdapter mBillBoardAnchorAdapter;
    private BillBoardConsumeAdapter mBillBoardConsumeAdapter;
    private ImageView mIvBack;
    /**
     * True while the anchor tab is selected and false for the consumer tab; only
     * switchAnchorAndConsume sets it. It gates the avatar click forwarding and picks which counter
     * event setUserVisibleHint logs. It starts true to match the anchor adapter set in
     * onCreateView.
     */
    private boolean noIsAnchor =true;
    /**
     * Made visible when the selected tab's list is empty, which can happen while the other tab
     * still has entries.
     */
    private View mEmptyView;

    /**
     * Keeps the attaching context for adapters, color and resource lookups and starting
     * activities; onCreateView uses it, and the lifecycle calls onAttach before that.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView =inflater.inflate(R.layout.billboard_fragment_layout, container,false);
        mEmptyView = mView.findViewById(R.id.fl_empty);
        mListView= (ListView)mView.findViewById(R.id.lv_bill_board);
        mTvAnchorTitle = (TextView)mView.findViewById(R.id.tv_anchor_title);
        mTvConsumeTitle=(TextView)mView.findViewById(R.id.tv_consume_title);
        mIvBillFirstAvatar=(FrescoImage)mView.findViewById(R.id.iv_bill_first_avator);
        mIvBillSecondAvatar=(FrescoImage)mView.findViewById(R.id.iv_bill_second_avator);
        mIvBillThirdAvatar=(FrescoImage)mView.findViewById(R.id.iv_bill_third_avator);
        // Each podium avatar forwards to onClick only while the anchor tab is selected, so taps on
        // the consumer podium do nothing; onClick then dispatches on the view id.
        mIvBillFirstAvatar.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(noIsAnchor){
                    BillboardFragment.this.onClick(v);
                }
            }
        });

        mIvBillSecondAvatar.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(noIsAnchor){
                    BillboardFragment.this.onClick(v);
                }
            }
        });
        mIvBillThirdAvatar.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(noIsAnchor){
                    BillboardFragment.this.onClick(v);
                }
            }
        });
        mTvBillFirstName=(TextView)mView.findViewById(R.id.tv_bill_first_name);
        mTvBillSecondName=(TextView)mView.findViewById(R.id.tv_bill_second_name);
        mTvBillThirdName=(TextView)mView.findViewById(R.id.tv_bill_third_name);
        mTvBillFirstTitle=(TextView)mView.findViewById(R.id.tv_bill_first_title);
        mTvBillSecondTitle=(TextView)mView.findViewById(R.id.tv_bill_second_title);
        mTvBillThirdTitle=(TextView)mView.findViewById(R.id.tv_bill_third_title);

        mTvBillFirstLevel=(TextView)mView.findViewById(R.id.tv_bill_first_level);
        mTvBillSecondLevel=(TextView)mView.findViewById(R.id.tv_bill_second_level);
        mTvBillThirdLevel=(TextView)mView.findViewById(R.id.tv_bill_third_level);


        // Both adapters are built up front, so a tab switch only swaps which one the ListView
        // uses.
        mBillBoardAnchorAdapter =  new BillBoardAnchorAdapter(mContext, mRankAnchorInfos);
        mBillBoardConsumeAdapter=new BillBoardConsumeAdapter(mContext,mRankConsumeInfos);

        mTvAnchorTitle.setOnClickListener(this);
        mTvConsumeTitle.setOnClickListener(this);
        mListView.setAdapter(mBillBoardAnchorAdapter);

        // The spinner is shown before the request starts; the response handlers replace it with
        // content, a failure state or a none state.
        loadingView = (LoadingView) mView.findViewById(R.id.fragment_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);

        mIvBack = (ImageView) mView.findViewById(R.id.rank_page_back);
        mIvBack.setOnClickListener(this);

        // Each onCreateView call issues a fresh request, so recreating the view reloads the
        // rankings.
        requestRankList();


        // A clickable root consumes touches on its empty areas instead of letting them reach views
        // below this fragment.
        mView.setClickable(true);
        return mView;
    }

    /**
     * Each time the fragment becomes visible, logs a counter event for whichever tab is currently
     * selected; becoming hidden logs nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (noIsAnchor){
                ZhanqiApplication.getCountData("subscribe_anchorboard_onClick",null);
            }else {
                ZhanqiApplication.getCountData("subscribe_cunsumeboard_onClick", null);
            }
        }
    }

    /**
     * Fetches both rankings with one GET and parses the same JSON once per list. Any success with
     * data ends on the anchor tab, even if the consumer tab was selected before a reload.
     */
    private void requestRankList() {
        HttpClient.get(ApiUrls.weeklyRankPageUrl(),new HttpResponseHandler(){
            @Override
            public void onSuccess(JSONObject result, String msg) throws JSONException {
                super.onSuccess(result, msg);
                loadingView.cancelLoading();
                WeeklyRankParser parse=new WeeklyRankParser();
                // Clearing before addAll keeps a reload from appending to the previous result.
                mRankAnchorInfos.clear();
                mRankConsumeInfos.clear();
                mRankAnchorInfos.addAll(parse.getRankAnchorInfos(result));
                mRankConsumeInfos.addAll(parse.getRankConsumeInfos(result));
                mBillBoardAnchorAdapter.notifyDataSetChanged();
                mBillBoardConsumeAdapter.notifyDataSetChanged();

                // The none state appears only when both lists are empty; if just one is empty the
                // anchor tab still opens and mEmptyView covers it. Example: 0 anchors and 5
                // consumers gives the anchor tab with mEmptyView visible, while the consumer tab
                // then shows 5 entries.
                if (mRankAnchorInfos.size() == 0 && mRankConsumeInfos.size() == 0){
                    loadingView.showNone();
                }else {
                    switchAnchorAndConsume(1);
                }
            }

            // Server failures and network errors get distinct LoadingView states; neither touches
            // the lists, so earlier data stays in the adapters.
            @Override
            public void onFail(int statusCode, String responseString) {
                super.onFail(statusCode, responseString);
                loadingView.showFail();
            }

            @Override
            public void onNetError(int errorCode) {
                super.onNetError(errorCode);
                loadingView.showNetError();
            }
        });
    }

    /**
     * flag 1 selects the anchor tab and 2 the consumer tab; any other value changes nothing. Each
     * branch recolors the two titles, swaps the ListView adapter, and fills the three podium slots
     * from the matching list, guarding each get(i) with a size check.
     */
    private void switchAnchorAndConsume(int flag) {
        switch (flag){
            case 1:
                 //选中的是主播 另一个没选中
                noIsAnchor = true;
                mTvAnchorTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
                mTvAnchorTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bill_title_color));
                mTvConsumeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bill_title_color));
                mTvConsumeTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_white));

                mListView.setAdapter(mBillBoardAnchorAdapter);
                int anchorSize=mRankAnchorInfos.size();
                // With an empty list only mEmptyView changes here; the first slot's avatar, name,
                // level and score views keep whatever they showed before.
                if (anchorSize>0) {
                    mIvBillFirstAvatar.setImageURI(mRankAnchorInfos.get(0).getAvatar());
                    mTvBillFirstName.setText(mRankAnchorInfos.get(0).getNickname());
                    // The left drawable is the level medal and the right is the live-status icon;
                    // a 0 id from either helper leaves that side blank.
                    mTvBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getAnchorLevelMedalResource(mRankAnchorInfos.get(0).getLevel()), 0,
                            getAnchorLiveStatusResource(mRankAnchorInfos.get(0).getStatus()), 0);
                    mTvBillFirstTitle.setText(mRankAnchorInfos.get(0).getScore());
                    mEmptyView.setVisibility(View.GONE);
                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                // Slots two and three fall back to the crown placeholder avatar and hide their
                // text views when the list is too short. Example: 2 anchors fill slots one and
                // two, and slot three shows the crown with its name, level and score hidden.
                if(anchorSize>1){

                    mIvBillSecondAvatar.setImageURI(mRankAnchorInfos.get(1).getAvatar());
                    mTvBillSecondName.setText(mRankAnchorInfos.get(1).getNickname());

                    mTvBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getAnchorLevelMedalResource(mRankAnchorInfos.get(1).getLevel()), 0,
                            getAnchorLiveStatusResource(mRankAnchorInfos.get(1).getStatus()), 0);
                    mTvBillSecondTitle.setText(mRankAnchorInfos.get(1).getScore());
                    // Visibility is restored because an earlier, shorter list or the other tab may
                    // have hidden these views.
                    mTvBillSecondName.setVisibility(View.VISIBLE);
                    mTvBillSecondLevel.setVisibility(View.VISIBLE);
                    mTvBillSecondTitle.setVisibility(View.VISIBLE);
                }else{
                    mIvBillSecondAvatar.setImageResource(R.drawable.bill_crown_avatar);
                    mTvBillSecondName.setVisibility(View.GONE);
                    mTvBillSecondLevel.setVisibility(View.GONE);
                    mTvBillSecondTitle.setVisibility(View.GONE);
                }
                if(anchorSize>2){

                    mIvBillThirdAvatar.setImageURI(mRankAnchorInfos.get(2).getAvatar());

                    mTvBillThirdName.setText(mRankAnchorInfos.get(2).getNickname());

                    mTvBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getAnchorLevelMedalResource(mRankAnchorInfos.get(2).getLevel()), 0,
                            getAnchorLiveStatusResource(mRankAnchorInfos.get(2).getStatus()), 0);

                    mTvBillThirdTitle.setText(mRankAnchorInfos.get(2).getScore());

                    mTvBillThirdName.setVisibility(View.VISIBLE);
                    mTvBillThirdLevel.setVisibility(View.VISIBLE);
                    mTvBillThirdTitle.setVisibility(View.VISIBLE);
                }else{
                    mIvBillThirdAvatar.setImageResource(R.drawable.bill_crown_avatar);
                    mTvBillThirdName.setVisibility(View.GONE);
                    mTvBillThirdLevel.setVisibility(View.GONE);
                    mTvBillThirdTitle.setVisibility(View.GONE);
                }

                break;
            // Consumer tab: same podium layout, but the level medal also depends on pos and no
            // live-status icon is drawn.
            case 2://选中的是消费  另一个没选中
                noIsAnchor=false;
                mTvAnchorTitle.setTextColor(ContextCompat.getColor(mContext, R.color.bill_title_color));
                mTvAnchorTitle.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                mTvConsumeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
                mTvConsumeTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bill_title_color));

                mListView.setAdapter(mBillBoardConsumeAdapter);
                int consumeSize=mRankConsumeInfos.size();

                if (consumeSize>0) {
                    mIvBillFirstAvatar.setImageURI(mRankConsumeInfos.get(0).getAvatar());
                    mTvBillFirstName.setText(mRankConsumeInfos.get(0).getNickname());
                    // Passing 0 for the right drawable removes any live icon left from the anchor
                    // tab.
                    mTvBillFirstLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getConsumeLevelMedalResource(mRankConsumeInfos.get(0).getLevel(),mRankConsumeInfos.get(0).getPos()), 0,
                            0, 0);
                    mTvBillFirstTitle.setText(mRankConsumeInfos.get(0).getScore());
                    mEmptyView.setVisibility(View.GONE);

                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                if (consumeSize>1){
                    mIvBillSecondAvatar.setImageURI(mRankConsumeInfos.get(1).getAvatar());
                    mTvBillSecondName.setText(mRankConsumeInfos.get(1).getNickname());

                    mTvBillSecondLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getConsumeLevelMedalResource(mRankConsumeInfos.get(1).getLevel(), mRankConsumeInfos.get(1).getPos()), 0,
                            0, 0);
                    mTvBillSecondTitle.setText(mRankConsumeInfos.get(1).getScore());

                    mTvBillSecondName.setVisibility(View.VISIBLE);
                    mTvBillSecondLevel.setVisibility(View.VISIBLE);
                    mTvBillSecondTitle.setVisibility(View.VISIBLE);

                }else{
                    mIvBillSecondAvatar.setImageResource(R.drawable.bill_crown_avatar);

                    mTvBillSecondName.setVisibility(View.GONE);
                    mTvBillSecondLevel.setVisibility(View.GONE);
                    mTvBillSecondTitle.setVisibility(View.GONE);
                }

                if (consumeSize>2){
                    mIvBillThirdAvatar.setImageURI(mRankConsumeInfos.get(2).getAvatar());
                    mTvBillThirdName.setText(mRankConsumeInfos.get(2).getNickname());

                    mTvBillThirdLevel.setCompoundDrawablesWithIntrinsicBounds(
                            getConsumeLevelMedalResource(mRankConsumeInfos.get(2).getLevel(),mRankConsumeInfos.get(2).getPos()), 0,
                            0, 0);
                    mTvBillThirdTitle.setText(mRankConsumeInfos.get(2).getScore());

                    mTvBillThirdName.setVisibility(View.VISIBLE);
                    mTvBillThirdLevel.setVisibility(View.VISIBLE);
                    mTvBillThirdTitle.setVisibility(View.VISIBLE);
                }else{
                    mIvBillThirdAvatar.setImageResource(R.drawable.bill_crown_avatar);

                    mTvBillThirdName.setVisibility(View.GONE);
                    mTvBillThirdLevel.setVisibility(View.GONE);
                    mTvBillThirdTitle.setVisibility(View.GONE);
                }

                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Handles the back button, the two tab titles and the anchor avatar taps. Each avatar case
     * checks the list size before get(i). A room is opened only when status is 4. verscr 1 opens
     * QupaiLiveActivity and logs type 2; verscr 0 opens QupaiLiveActivity and logs type 1; any other
     * value does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){

            case R.id.rank_page_back:
                hideRankPage();
                break;

            case R.id.tv_anchor_title:
                switchAnchorAndConsume(1);
                ZhanqiApplication.getCountData("subscribe_anchorboard_onClick",null);
                break;

            case R.id.tv_consume_title:
                switchAnchorAndConsume(2);
                ZhanqiApplication.getCountData("subscribe_cunsumeboard_onClick",null);
                break;

            // Slot one needs a non-empty list, slot two at least 2 entries and slot three at least
            // 3, so get(i) never runs past the end.
            case R.id.iv_bill_first_avator:
                if(mRankAnchorInfos.size()==0){
                    break;
                };
            {
                RankAnchorInfo rankAnchorInfo = mRankAnchorInfos.get(0);
                // The anchor list is always read here; the avatar listeners call onClick only
                // while the anchor tab is selected, which keeps the tapped slot and this list in
                // step.
                if (rankAnchorInfo.getStatus() == 4) {
                    if (rankAnchorInfo.getVerscr() == 1) {
                        // Both verscr branches start the same activity with the room id under
                        // "roomId"; they differ only in the logged type.
                        intent = new Intent();
                        intent.setClass(mContext, QupaiLiveActivity.class);
                        int id = rankAnchorInfo.getRoomid();
                        intent.putExtra("roomId", id);
                        mContext.startActivity(intent);

                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                            {
                                put("from", "主播周榜");
                                put("type", 2);
                            }
                        });
                    }
                    if (rankAnchorInfo.getVerscr() == 0) {

                        intent = new Intent();
                        intent.setClass(mContext, QupaiLiveActivity.class);
                        int id = rankAnchorInfo.getRoomid();
                        intent.putExtra("roomId", id);
                        mContext.startActivity(intent);

                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                            {
                                put("from", "主播周榜");
                                put("type", 1);
                            }
                        });
                    }
                }
            }
                break;
            case R.id.iv_bill_second_avator:
                if(mRankAnchorInfos.size()<2){
                    break;
                }
            {
                RankAnchorInfo rankAnchorInfo = mRankAnchorInfos.get(1);
                if (rankAnchorInfo.getStatus() == 4) {
                    if (rankAnchorInfo.getVerscr() == 1) {
                        intent = new Intent();
                        intent.setClass(mContext, QupaiLiveActivity.class);
                        int id = rankAnchorInfo.getRoomid();
                        intent.putExtra("roomId", id);
                        mContext.startActivity(intent);

                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                            {
                                put("from", "主播周榜");
                                put("type", 2);
                            }
                        });
                    }
                    if (rankAnchorInfo.getVerscr() == 0) {
                        intent = new Intent();
                        intent.setClass(mContext, QupaiLiveActivity.class);
                        int id = rankAnchorInfo.getRoomid();
                        intent.putExtra("roomId", id);
                        mContext.startActivity(intent);

                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                            {
                                put("from", "主播周榜");
                                put("type", 1);
                            }
                        });
                    }
                }
            }
                break;
            case R.id.iv_bill_third_avator:
               if (mRankAnchorInfos.size()<3){
                   break;
               }
                {
                    RankAnchorInfo rankAnchorInfo = mRankAnchorInfos.get(2);
                    if (rankAnchorInfo.getStatus() == 4) {
                        if (rankAnchorInfo.getVerscr() == 1) {
                            intent = new Intent();
                            // The third slot builds the intent from the view's context but starts
                            // it through mContext.
                            intent.setClass(v.getContext(), QupaiLiveActivity.class);
                            int id = rankAnchorInfo.getRoomid();
                            intent.putExtra("roomId", id);
                            mContext.startActivity(intent);
                            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                                {
                                    put("from", "主播周榜");
                                    put("type", 2);
                                }
                            });
                        }
                        if (rankAnchorInfo.getVerscr() == 0) {
                            intent = new Intent();
                            intent.setClass(v.getContext(), QupaiLiveActivity.class);
                            int id = rankAnchorInfo.getRoomid();
                            intent.putExtra("roomId",id );
                            mContext.startActivity(intent);
                            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                                {
                                    put("from", "主播周榜");
                                    put("type", 1);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called from LoadingView's reload action; shows the spinner again and repeats the whole
     * request, whose handlers then replace it.
     */
    @Override
    public void onReloading(LoadingView loadingLayout) {
        loadingLayout.showLoading();
        requestRankList();
    }

    /**
     * Returns the consumer medal drawable id, or 0 for none. pos 9 and 8 take precedence over the
     * experience value; otherwise a value from 1 to 35 picks the drawable of that number by name.
     * Example: pos 3 with value 12 resolves bill_board_consume_level_12, while value 0 or 40 gives
     * 0.
     */
    private int getConsumeLevelMedalResource(int consumerExp, int pos) {
        if (pos == 9) {
            return R.drawable.bill_board_consume_level_37;
        }
        /** 特例：pos==8 对应等级36 */
        if (pos == 8) {
            return R.drawable.bill_board_consume_level_36;
        }
        if (consumerExp > 0 && consumerExp <= 35) {
            String resName = "bill_board_consume_level_" + consumerExp;
            // getIdentifier looks the drawable up by name in the fixed package and returns 0 if no
            // such resource exists.
            return mContext.getResources().getIdentifier(resName, "drawable", "com.teltaria.zhanqiAndroid");
        }
        return 0;
    }

    /**
     * Only status 4 gets the live icon; every other status returns 0, which means no drawable.
     */
    private int getAnchorLiveStatusResource(int status) {
        if (status == 4) {
            return R.drawable.bill_live_status;
        }
        return 0;
    }

    /**
     * Levels 1 to 35 map by name to zq_video_square_user_level_<level>, so level 7 looks up
     * zq_video_square_user_level_7; anything outside that range gives 0 and no medal.
     */
    private int getAnchorLevelMedalResource(int level) {
        if (level > 0 && level <= 35) {
            String resName = "zq_video_square_user_level_" + level;
            return mContext.getResources().getIdentifier(resName, "drawable", "com.teltaria.zhanqiAndroid");
        }
        return 0;
    }


    /**
     * Hides rather than removes the fragment, so its view and loaded lists remain and showing it
     * again does not run onCreateView or a new request.
     */
    public void hideRankPage() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }
}
