/*
 * Shows the bullet records from the first of the current month to today in a pull-to-refresh list,
 * fetched in pages of pageSize. onCreateView starts the first load. Pulling down resets paging and
 * sets refreshing, reaching the last row sets loadingMore and asks for the next page, and a reload
 * from the loading view repeats the current request. loadData sends the date range, page size and
 * offset; its handler adds the parsed records, then either updates the adapter or builds it, and
 * clears both flags on every outcome.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util3.HttpHelper;
import app.util3.ZhanqiUrls;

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

public class BulletRecordFragment extends Fragment
  implements PullToRefreshBase.OnLastItemVisibleListener, LoadingView.OnReloadListener
{
  public BulletRecordAdapter adapter;
  public TextView emptyText;
  public View rootView;
  public LoadingView loadingView;
  /**
   * Both dates are fixed once, when the fragment is created, and formatted as year-month-day, so a
   * fragment kept past a month change still queries its original range.
   */
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  public Date now = new Date(System.currentTimeMillis());
  public String endDate = this.dateFormat.format(this.now);
  /**
   * getThisMonthStart keeps the current time of day, but the day-only format drops it.
   */
  public String startDate = this.dateFormat.format(Long.valueOf(getThisMonthStart()));
  public PullToRefreshListView listView;
  public BulletRecordInfo info = new BulletRecordInfo();
  public List<BulletRecordInfo.BulletRecordInfos> records = new ArrayList();
  /**
   * These flags tell onSuccess whether to replace or append the records, and onLastItemVisible
   * starts no new page while either is set.
   */
  public boolean refreshing = false;
  public boolean loadingMore = false;
  public int pageSize = 20;
  public int offset = 0;
  /**
   * page is zero-based, offset is kept at page times pageSize, and totalPages comes from the cnt
   * of the last response.
   */
  public int page = 0;
  public int totalPages = 0;

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.bullet_record_fragment, paramViewGroup, false);
    this.loadingView = ((LoadingView)this.rootView.findViewById(R.id.recharge_record_loading_view));
    this.loadingView.showLoading();
    this.loadingView.setOnReloadingListener(this);
    this.emptyText = ((TextView)this.rootView.findViewById(R.id.recharge_record_empty_text));
    this.listView = ((PullToRefreshListView)this.rootView.findViewById(R.id.recharge_record_refresh_list));
    this.listView.setOnLastItemVisibleListener(this);
    this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
    {
      public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
      {
        // Setting refreshing makes onSuccess clear the old records before it adds the first page
        // again.
        BulletRecordFragment.this.refreshing = true;
        BulletRecordFragment.this.page = 0;
        BulletRecordFragment.this.offset = 0;
        BulletRecordFragment.this.loadData();
      }
    });
    loadData();
    return this.rootView;
  }

  @Override
  public void onLastItemVisible()
  {
    // Stops when no later page exists or a request is in flight; with totalPages 3 and page 2, 3
    // <= 3 ends paging.
    if ((this.totalPages <= this.page + 1) || (this.loadingMore) || (this.refreshing))
      return;
    this.loadingMore = true;
    this.page += 1;
    // With the default page size, page 1 gives offset 20.
    this.offset = (this.page * this.pageSize);
    loadData();
  }

  private void loadData()
  {
    String str = ZhanqiUrls.getLogBullet();
    Map localMap = new HashMap();
    localMap.put("stime", this.startDate);
    localMap.put("etime", this.endDate);
    localMap.put("nums", Integer.valueOf(this.pageSize));
    localMap.put("start", Integer.valueOf(this.offset));
    HttpHelper.getWithParams(str, localMap, new SimpleJsonHttpResponseHandler(getActivity())
    {
      public void onSuccess(JSONObject paramAnonymousJSONObject, String paramAnonymousString)
        throws JSONException
      {
        BulletRecordFragment.this.loadingView.hide();
        BulletRecordFragment.this.listView.f();
        int i = paramAnonymousJSONObject.optInt("cnt");
        // Float division before rounding up: cnt 45 with page size 20 gives 2.25, so 3 pages.
        BulletRecordFragment.this.totalPages = ((int)Math.ceil((float) i / BulletRecordFragment.this.pageSize));
        // An empty result clears the list and shows the empty text; visibility 0 is View.VISIBLE,
        // and the 8 below is View.GONE.
        if (i == 0)
        {
          BulletRecordFragment.this.records.clear();
          if (BulletRecordFragment.this.adapter != null)
            BulletRecordFragment.this.adapter.notifyDataSetChanged();
          BulletRecordFragment.this.loadingMore = false;
          BulletRecordFragment.this.refreshing = false;
          BulletRecordFragment.this.emptyText.setVisibility(0);
          return;
        }
        BulletRecordFragment.this.emptyText.setVisibility(8);
        // A refresh replaces the list; otherwise the new page is appended to what is already
        // loaded.
        if (BulletRecordFragment.this.refreshing)
          BulletRecordFragment.this.records.clear();
        BulletRecordFragment.this.records.addAll(BulletRecordFragment.this.info.getBulletRecordInfos(paramAnonymousJSONObject));
        // The existing adapter is updated in place only when paging or refreshing; the first load,
        // and a reload from the loading view, go through showRecords.
        if ((BulletRecordFragment.this.adapter != null) && ((BulletRecordFragment.this.loadingMore) || (BulletRecordFragment.this.refreshing)))
        {
          BulletRecordFragment.this.adapter.setRecords(BulletRecordFragment.this.records, BulletRecordFragment.this.pageSize * BulletRecordFragment.this.page);
          BulletRecordFragment.this.adapter.notifyDataSetChanged();
        }
        else
        {
          BulletRecordFragment.this.showRecords();
        }
        // Clearing both flags here, as onNetError and onFail also do, lets later scrolls and pulls
        // issue new requests.
        BulletRecordFragment.this.loadingMore = false;
        BulletRecordFragment.this.refreshing = false;
        super.onSuccess(paramAnonymousJSONObject, paramAnonymousString);
      }

      public void onNetError(int paramAnonymousInt)
      {
        super.onNetError(paramAnonymousInt);
        BulletRecordFragment.this.loadingMore = false;
        BulletRecordFragment.this.refreshing = false;
        BulletRecordFragment.this.listView.f();
        // Shows the network-error state; onReload, registered on this view, repeats loadData with
        // the page and offset left unchanged.
        if (BulletRecordFragment.this.loadingView != null)
          BulletRecordFragment.this.loadingView.showNetError();
      }

      public void onFail(int paramAnonymousInt, String paramAnonymousString)
      {
        super.onFail(paramAnonymousInt, paramAnonymousString);
        BulletRecordFragment.this.loadingMore = false;
        BulletRecordFragment.this.refreshing = false;
        BulletRecordFragment.this.listView.f();
        if (BulletRecordFragment.this.loadingView != null)
          BulletRecordFragment.this.loadingView.showDataError();
      }
    });
  }

  private long getThisMonthStart()
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(2, localCalendar.get(2));
    localCalendar.set(5, 1);
    return localCalendar.getTimeInMillis();
  }

  private long getLastMonthStart()
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(2, -1 + localCalendar.get(2));
    localCalendar.set(5, 1);
    return localCalendar.getTimeInMillis();
  }

  public void showRecords()
  {
    // Created on the first successful non-empty load and reused afterwards.
    if (this.adapter == null)
      this.adapter = new BulletRecordAdapter(getActivity());
    // The adapter is set on the list on every call, not only when it is created.
    this.adapter.setRecords(this.records, this.pageSize);
    this.listView.setAdapter(this.adapter);
  }

  public void onReload(LoadingView paramLoadingView)
  {
    loadData();
  }
}
