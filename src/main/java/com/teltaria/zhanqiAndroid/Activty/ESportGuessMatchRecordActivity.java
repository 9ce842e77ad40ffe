/*
 * Lists every bet on one match, identified by the "id" and "matchName" extras. On create it shows
 * the match name, sets up a vertical list and shows a loading state while getMatchBets runs on the
 * io scheduler. Results are delivered on the main thread. A non-empty result fills a new adapter
 * and hides the loading view. An empty result shows the empty state, and failures show either a
 * network-error or a data-error state. The all-record button opens the full record screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.EsportGuessMatchRecordAdapter;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessMatchGuessData;
import com.teltaria.zhanqiAndroid.R;

import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ESportGuessMatchRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_all_record)
    public TextView tvAllRecord;
    @BindView(R.id.tv_match_name)
    public TextView tvMatchName;
    @BindView(R.id.rcv_record_list)
    public RecyclerView rcvRecordList;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Created anew on each successful load rather than reused.
     */
    private EsportGuessMatchRecordAdapter recordAdapter;
    private String matchName;
    private int matchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esport_guess_match_record);
        ButterKnife.bind(this);
        // The "id" extra carries a match id here; a missing extra gives 0.
        matchId = getIntent().getIntExtra("id", 0);
        matchName = getIntent().getStringExtra("matchName");
        initView();
    }

    private void initView() {
        tvMatchName.setText(matchName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcvRecordList.setLayoutManager(layoutManager);
        // The loading state stays until the request produces a list, an empty result or an error.
        loadingView.showLoading();
        loadRecords();
    }

    private void loadRecords() {
        EsportApiProvider.getApi().getMatchBets(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<EsportGuessMatchGuessData>>() {
                    @Override
                    public void onNext(List<EsportGuessMatchGuessData> guessData) {
                        // The base subscriber's onNext runs before the list is shown.
                        super.onNext(guessData);
                        recordAdapter = new EsportGuessMatchRecordAdapter(ESportGuessMatchRecordActivity.this);
                        recordAdapter.setDataSource(guessData);
                        rcvRecordList.setAdapter(recordAdapter);
                        // An empty list still installs the adapter but switches the loading view
                        // to its empty state.
                        if (guessData.size() > 0) {
                            loadingView.hide();
                        } else {
                            loadingView.showNone();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures get only the network-error state; other failures also
                        // toast the exception message and show the data-error state.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            showToast(e.getMessage());
                            loadingView.showDataError();
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_all_record)
    public void onAllRecordClick(View view) {
        // Opens the full record screen with no extras, unlike the match-specific entry that led
        // here.
        startActivity(new Intent(this, ESportGuessRecordActivity.class));
    }
}
