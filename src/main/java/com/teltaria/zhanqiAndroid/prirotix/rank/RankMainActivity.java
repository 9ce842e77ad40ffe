/*
 * Shows ranking pages as tabs built from a remotely fetched menu config. onCreate binds the views,
 * shows the loading view and starts a single request. The response is parsed on the main thread:
 * each entry of menu_config.rank becomes a RankMenuBean, whose label titles a tab and whose
 * children feed a RichRankFragment page. A missing or empty rank list and read or parse failures
 * all switch the loading view to its empty state. The back button finishes the activity.
 */
package com.teltaria.zhanqiAndroid.prirotix.rank;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.rank.bean.RankMenuBean;
import com.teltaria.zhanqiAndroid.prirotix.rank.ui.RichRankFragment;
import com.teltaria.zhanqiAndroid.prirotix.rank.utils.ChildViewPager;

import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import app.rank.adapter.TabFragmentAdapter;
import app.core.StatusBarUtil;

import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankMainActivity extends BaseActivity {

    @BindView(R.id.rank_tab)
    public SlidingTabLayout rankTab;
    @BindView(R.id.rank_vp)
    public ChildViewPager rankVp;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    public TabFragmentAdapter pagerAdapter;
    /**
     * fragments and rankMenus are appended in step, so index i in both is the same tab; neither
     * list is cleared, so running initData again would append duplicates.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<RankMenuBean> rankMenus = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_main);
        // White is applied only when the light status bar could be set.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        }
        // Views are null until bound, so binding must come before showLoading and before the
        // request that later uses them.
        ButterKnife.bind(this);
        loadingView.showLoading();
        initData();
    }

    private void initData() {
        // The request runs on the io scheduler and results arrive on the main thread, because
        // onNext updates views.
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfoPaged("menu_config", 1, 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        // A null body returns without hiding the loading view, so it keeps showing
                        // loading.
                        if (responseBodyApiResponse.body() == null) {
                            return;
                        }
                        loadingView.hide();
                        try {
                            // string() reads the whole body in one go; its IOException is handled
                            // below.
                            JSONObject json = new JSONObject(responseBodyApiResponse.body().string());
                            JSONObject config = json.optJSONObject("menu_config");
                            // A missing menu_config object or rank array takes the empty-state
                            // branch instead of throwing.
                            JSONArray rankConfig = config == null ? null : config.optJSONArray("rank");
                            if (rankConfig != null && rankConfig.length() > 0) {
                                for (int i = 0; i < rankConfig.length(); i++) {
                                    RankMenuBean rankMenuBean = GsonHelper.parseObject(rankConfig.optJSONObject(i), RankMenuBean.class);
                                    rankMenus.add(rankMenuBean);
                                }

                                // Titles and pages both come from rankMenus, so their counts
                                // always match what setViewPager expects.
                                String[] menusTitle = new String[rankMenus.size()];
                                for (int i = 0; i < rankMenus.size(); i++) {
                                    menusTitle[i] = rankMenus.get(i).getLabel();
                                    fragments.add(RichRankFragment.newInstance(rankMenus.get(i).getChildren()));
                                }

                                pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), 1, fragments);
                                // The offscreen limit equals the page count, so no page is torn
                                // down when the user swipes away from it.
                                rankVp.setOffscreenPageLimit(fragments.size());
                                rankVp.setAdapter(pagerAdapter);
                                rankTab.setViewPager(rankVp, menusTitle);
                            } else {
                                loadingView.showNone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingView.showNone();
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadingView.showNone();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }
}
