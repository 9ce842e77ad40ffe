/*
 * Lists report reasons grouped under section labels and, when a reason row is tapped, opens
 * ReportWriteActivity with that reason's text plus the uid and type from this activity's own
 * intent. It keeps itself in a static instance field so the write screen can close it after a
 * successful report, and onDestroy clears that field.
 */
package com.teltaria.zhanqiAndroid.prirotix.report.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.report.bean.ReportTypeBean;

import androidx.core.content.ContextCompat;

import app.core.StatusBarUtil;

import app.report.adapter.ReportTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportMainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance does not clear a newer one.
     */
    public static ReportMainActivity instance;
    @BindView(R.id.rv_report)
    public RecyclerView rvReport;
    public ReportTypeAdapter reportAdapter;
    public List<ReportTypeBean> reportTypes = new ArrayList<>();
    public String uid, reportType;

    /**
     * Only rows whose view type is 2 open the writer; taps on other rows do nothing. The reason
     * text is read from reportTypes at the same position, so the list and the adapter must share
     * the same order.
     */
    private void onReportTypeClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItemViewType(position) == 2) {
            startActivity(
                    new Intent(ReportMainActivity.this, ReportWriteActivity.class)
                            .putExtra("content", reportTypes.get(position).getContent())
                            .putExtra("uid", uid)
                            .putExtra("type", reportType)
            );
        }
    }

    private void initView() {
        // Both extras are passed on unchanged to the writer and are null if absent.
        uid = getIntent().getStringExtra("uid");
        reportType = getIntent().getStringExtra("type");
        // Rows marked 2 are the ones onReportTypeClick acts on; rows marked 1 hold section labels
        // ending in a colon, and the single row marked 3 has no text.
        reportTypes.add(new ReportTypeBean(1, "主播行为："));
        reportTypes.add(new ReportTypeBean(2, "态度极差"));
        reportTypes.add(new ReportTypeBean(2, "言语侮辱"));
        reportTypes.add(new ReportTypeBean(2, "挂机房间没有人"));
        reportTypes.add(new ReportTypeBean(2, "送礼没互动"));
        reportTypes.add(new ReportTypeBean(1, "内容违规："));
        reportTypes.add(new ReportTypeBean(2, "色情低俗"));
        reportTypes.add(new ReportTypeBean(2, "政治敏感"));
        reportTypes.add(new ReportTypeBean(2, "违法犯罪"));
        reportTypes.add(new ReportTypeBean(2, "涉嫌欺诈"));
        reportTypes.add(new ReportTypeBean(1, "账号违规："));
        reportTypes.add(new ReportTypeBean(2, "冒充官方"));
        reportTypes.add(new ReportTypeBean(2, "头像与本人不符"));
        reportTypes.add(new ReportTypeBean(3, ""));
        reportTypes.add(new ReportTypeBean(2, "其他"));
        reportAdapter = new ReportTypeAdapter();
        reportAdapter.setItems(reportTypes);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener((adapter, view, i) -> onReportTypeClick(adapter, view, i));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_main);
        // The white status bar color is applied only when switching to a light status bar
        // succeeds.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        }
        instance = this;
        // Views must be bound before initView, which uses rvReport.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
