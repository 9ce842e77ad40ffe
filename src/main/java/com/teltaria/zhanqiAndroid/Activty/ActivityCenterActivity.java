/*
 * Shows a list of activity entries fetched from a remote JSON array and reports impression and
 * click URLs for them. On create, the views are wired and a load starts; a successful load
 * replaces the shared item list, rebinds the adapter and fires impression tracking. A tap records
 * the item as `clickedInfo`, fires click tracking, then, at most once per second, opens a web
 * page, starts an APK download or launches a view intent, depending on `type` and `ext.cta`. While
 * the screen is started, a sticky `LongHolder` EventBus event fires further tracking for
 * `clickedInfo` and is then removed.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Adapter.ActivityCenterAdapter;
import com.teltaria.zhanqiAndroid.Bean.ActivityCenterInfo;
import com.teltaria.zhanqiAndroid.R;

import app.util.FileUtils2;
import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.permission.PermissionUtils;
import app.core.HttpClient;
import app.core.AppLogReporter;
import app.core.StatusBarUtil;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.live.model.LongHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ActivityCenterActivity extends BaseActivity implements LoadingView.OnReloadListener{

    private ImageView backButton;

    private RecyclerView recyclerView;

    private LoadingView loadingView;

    private ActivityCenterAdapter adapter;

    /**
     * Used as the parser that turns the fetched JSON array into list items.
     */
    private ActivityCenterInfo activityCenterInfo = new ActivityCenterInfo();

    /**
     * Set on every tap, before the one-second check, and read later by `onDownload`, so it always
     * holds the most recently tapped item.
     */
    private ActivityCenterInfo.ActivityInfos clickedInfo;

    /**
     * Replaced whole on each successful load, and indexed by adapter position in `onItemClick`.
     */
    private List<ActivityCenterInfo.ActivityInfos> activityInfos = new ArrayList<>();

    /**
     * Time in milliseconds of the last tap that was let through to navigation; 0 lets the first
     * tap through.
     */
    public long lastClickTime = 0L;

    /**
     * If the item has any trackings, logs one app event, then sends a GET to every URL of the
     * entries whose `et` is 3. The event is logged even when no entry has that `et`.
     */
    private void reportClickTracking(ActivityCenterInfo.ActivityInfos activityInfos){
        if(activityInfos==null){
            return;
        }
        if(activityInfos.ext!=null && activityInfos.ext.trackings!=null&& activityInfos.ext.trackings.size()!=0){
            AppLogReporter.reportAppLog("AD_ZHEBAO_CLICK_ANDROID", 0, 0, 0, 0);
            for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item:activityInfos.ext.trackings){
                if(item.tku!=null&& item.tku.size()!=0 && item.et== 3){
                    for(String url:item.tku){
                        HttpClient.get(url,null);
                    }
                }
            }
        }
    }


    /**
     * Logs one app event for each item that has trackings, so three such items give three log
     * calls, and sends a GET to every URL of entries whose `et` is 2.
     */
    private void reportShowTracking(List<ActivityCenterInfo.ActivityInfos> activityInfos){
        if(activityInfos==null || activityInfos.size()==0){
            return;
        }
        for(ActivityCenterInfo.ActivityInfos item : activityInfos){
            if(item.ext!=null && item.ext.trackings!=null&& item.ext.trackings.size()!=0){
                AppLogReporter.reportAppLog("AD_ZHEBAO_SHOW_ANDROID", 0, 0, 0, 0);
                for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:item.ext.trackings){
                    if(item1.tku!=null&& item1.tku.size()!=0 && item1.et== 2){
                        for(String url:item1.tku){
                            HttpClient.get(url,null);
                        }
                    }
                }
            }

        }

    }

    private void loadActivities(){
        String url= ApiUrls.activeAmUrl();
        // The request runs on the IO scheduler, the response is mapped to a JSONArray, and results
        // come back on the main thread; `bindToLifecycle` drops the result if the activity's
        // lifecycle ends first.
        EsportApiProvider.getApi().fetchUrlResult(url).subscribeOn(Schedulers.io()).flatMap(new ApiDataMapper<>(JSONArray.class)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.<JSONArray>bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray data) {
                        loadingView.hide();
                        // The adapter was created in `init`, which `onCreate` calls before this
                        // request starts, so `bindAdapter` can use it here.
                        activityInfos = activityCenterInfo.getActivityInfos(data);
                        bindAdapter();
                        reportShowTracking(activityInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and bad data get different error views; both show a
                        // toast, and the reload listener can retry from either.
                        if (isNetError(e)) {
                            loadingView.showNetError();
                        } else {
                            loadingView.showDataError();

                        }
                        showToast(getErrorMessage(e));
                    }
                });
    }

    /**
     * 获得AndroidId
     */

    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("MissingPermission")
    private String getLocationString(Context context) {
        double latitude=0.0;
        double longitude=0.0;
        boolean hasLocationPermission= PermissionUtils.hasLocationPermission();
        if(hasLocationPermission){
            LocationManager lm =(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location l;
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } else {
                l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            if(l!=null){
                latitude=l.getLatitude();
                longitude=l.getLongitude();
            }
        }


        return latitude+","+longitude;
    }


    /**
     * Static accessors that reach this activity's private state through an explicit instance
     * argument.
     */
    public static ActivityCenterInfo getActivityCenterInfo(ActivityCenterActivity activityCenterActivity) {
        return activityCenterActivity.activityCenterInfo;
    }

    /**
     * Only replaces the list; the adapter is not rebound, so the screen keeps showing the old
     * items until `bindAdapter` runs.
     */
    public static List setActivityInfos(ActivityCenterActivity activityCenterActivity, List list) {
        activityCenterActivity.activityInfos=list;
        return activityCenterActivity.activityInfos;
    }

    public static void showErrorToast(ActivityCenterActivity activityCenterActivity, String errorMessage) {
        activityCenterActivity.showToast(errorMessage);
    }

    public static LoadingView getLoadingView(ActivityCenterActivity activityCenterActivity) {
        return activityCenterActivity.loadingView;
    }

    public static List getActivityInfos2(ActivityCenterActivity activityCenterActivity) {
        return activityCenterActivity.activityInfos;
    }

    public static void reportShowTrackingFor(ActivityCenterActivity activityCenterActivity, List activityInfos) {
        activityCenterActivity.reportShowTracking(activityInfos);
    }

    /**
     * Positions past the end of the current list are ignored. Click tracking runs on every tap,
     * but navigation only when more than 1000 ms have passed since the last accepted tap: taps at
     * 5000, 5600 and 6100 ms navigate on the first and third, because 600 is not over 1000 and
     * 1100 is.
     */
    private void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
        if(activityInfos==null || activityInfos.size()<= position){
            return;
        }
        ActivityCenterInfo.ActivityInfos selectedItem = activityInfos.get(position);
        clickedInfo=selectedItem;
        reportClickTracking(clickedInfo);
        long now= Calendar.getInstance().getTimeInMillis();
        if(now- lastClickTime>1000){
            lastClickTime=now;

            // Type 1 opens the item's URL in the in-app web view, titled with the item's title.
            if(selectedItem.type==1){
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", selectedItem.title);
                intent.putExtra("url", selectedItem.url);
                startActivity(intent);
            }
            // Type 2 needs `ext`; `cta` values other than 1, 2 and 4 do nothing.
            if(selectedItem.type==2){
                if(selectedItem.ext!=null){
                    switch (selectedItem.ext.cta){
                        case 1:
                            // An empty URL stops here, after click tracking has already been sent.
                            if(TextUtils.isEmpty(selectedItem.url)){
                                return;
                            }
                            if(selectedItem.ext!=null && selectedItem.ext.trackings!=null&& selectedItem.ext.trackings.size()!=0){
                                for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:selectedItem.ext.trackings){
                                    if(item1.tku!=null&& item1.tku.size()!=0){
                                        // Entries with `et` 317 are fired just before the page
                                        // opens.
                                        if(item1.et== 317){
                                            for(String url:item1.tku){
                                                HttpClient.get(url,null);
                                            }

                                        }
                                    }
                                }
                            }
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", selectedItem.url);
                            startActivity(intent);

                            break;
                        case 2:
                            if(TextUtils.isEmpty(selectedItem.url)){
                                return;
                            }
                            // Only URLs ending in ".apk" are downloaded; any other URL follows the
                            // same path as `cta` 1.
                            if(selectedItem.url.endsWith(".apk")){
                                //start download
                                if(selectedItem.ext!=null && selectedItem.ext.trackings!=null&& selectedItem.ext.trackings.size()!=0){
                                    for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:selectedItem.ext.trackings){
                                        if(item1.tku!=null&& item1.tku.size()!=0){
                                            if(item1.et== 317){
                                                for(String url:item1.tku){
                                                    HttpClient.get(url,null);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Opens a connection to the URL to read its headers, on the thread
                                // that handles the tap.
                                String fileName=getDownloadFileName(selectedItem.url);

                                String desDir=FileUtils2.getCacheDirectory("zhebao_download").getPath() + File.separator;

                                String downloadFilePath=desDir+fileName;
                                // `setPath(..., false)` treats the path as a file, not a
                                // directory; progress callbacks come at least 300 ms apart and at
                                // most 400 times, and a failed download is retried up to 5 times.
                                FileDownloader.getImpl().create(selectedItem.url).setPath(downloadFilePath,false).setCallbackProgressMinInterval(300).setCallbackProgressTimes(400).setAutoRetryTimes(5).setListener(new FileDownloadListener() {
                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }

                                    @Override
                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void completed(BaseDownloadTask task) {
                                        // Uses the `selectedItem` captured when the download
                                        // started, not `clickedInfo`, so a later tap on another
                                        // item does not change which URLs fire. Entries with `et`
                                        // 311 and 318 are each requested on the IO scheduler.
                                        if(selectedItem.ext!=null && selectedItem.ext.trackings!=null&& selectedItem.ext.trackings.size()!=0){
                                            for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:selectedItem.ext.trackings){
                                                if(item1.tku!=null&& item1.tku.size()!=0){
                                                    if(item1.et== 311){
                                                        for(String url:item1.tku){
                                                            EsportApiProvider.getApi().fetchUrlResult(url).subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber<>());
                                                        }
                                                    }
                                                    if(item1.et== 318){
                                                        for(String url:item1.tku){
                                                            EsportApiProvider.getApi().fetchUrlResult(url).subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber<>());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {

                                    }
                                }).start();

                            }else{
                                if(selectedItem.ext!=null && selectedItem.ext.trackings!=null&& selectedItem.ext.trackings.size()!=0){
                                    for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:selectedItem.ext.trackings){
                                        if(item1.tku!=null&& item1.tku.size()!=0){
                                            if(item1.et== 317){
                                                for(String url:item1.tku){
                                                    HttpClient.get(url,null);
                                                }

                                            }
                                        }
                                    }
                                }
                                Intent intent1 = new Intent(this, WebViewActivity.class);
                                intent1.putExtra("title", "");
                                intent1.putExtra("url", selectedItem.url);
                                startActivity(intent1);
                            }
                            break;
                        case 4:
                            Intent intent3 = new Intent();
                            intent3.setAction(Intent.ACTION_VIEW);
                            // Appending "" makes a null URL the string "null" instead of passing
                            // null to `Uri.parse`.
                            Uri content_url = Uri.parse(selectedItem.url+"");
                            intent3.setData(content_url);
                            startActivity(intent3);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Finishes the activity only for the back button's view id.
     */
    public View.OnClickListener backClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            int id=view.getId();
            if(id == R.id.zq_activitycenter_back){
                finish();
            }
        }

    };


    /**
     * The adapter is built here but attached to the RecyclerView only in `bindAdapter`, so the
     * list stays empty until the first load succeeds.
     */
    private void init() {
        backButton.setOnClickListener(backClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new ActivityCenterAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(createDivider(R.drawable.devider_activity_center));
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
    }

    /**
     * Reads every response header, re-decodes each value, and takes the text after "filename" and
     * then after the first "=". For "attachment; filename=game.apk", cutting 8 characters leaves
     * "=game.apk", and then "game.apk"; quotes around the name would stay. Returns null if the
     * connection or header map is null.
     */
    public String getDownloadFileName(String url) {
        String fileName = "";
        boolean found = false;
        URLConnection connection = null;

        try {
            URL downloadUrl = new URL(url);
            connection = downloadUrl.openConnection();
            if (connection == null) {
                return null;
            }
            Map headerFields = connection.getHeaderFields();
            if (headerFields == null) {
                return null;
            }
            Set keys = headerFields.keySet();
            if (keys == null) {
                return null;
            }
            Iterator keyIterator = keys.iterator();

            // Stops after the header key in which a match was found; later values of that same key
            // can still overwrite `fileName`.
            do {
                if (!keyIterator.hasNext()) {
                    break;
                }

                String key = (String)keyIterator.next();
                List values = (List)headerFields.get(key);
                Iterator valueIterator = values.iterator();

                while(true) {
                    if (!valueIterator.hasNext()) {
                        break;
                    }

                    String value = (String)valueIterator.next();

                    try {
                        // header values arrive as ISO-8859-1, re-decode them as GBK
                        String decoded = new String(value.getBytes("ISO-8859-1"), "GBK");
                        int index;
                        if ((index = decoded.indexOf("filename")) >= 0) {
                            decoded = decoded.substring(index + 8);
                            decoded = decoded.substring(decoded.indexOf("=") + 1);
                            fileName = lastPathSegment(decoded);
                            found = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // A value that cannot be re-decoded is skipped, and scanning continues.
                        e.printStackTrace();
                    }
                }
            } while(!found);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // Any failure falls through to the URL-based name below.
            e.printStackTrace();
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }

        // Used when no header gave a name, or when the name reduced to "": the text after the last
        // "/", so ".../dl/app.apk" gives "app.apk".
        if (fileName == null || "".equals(fileName)) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        }

        return lastPathSegment(fileName);
    }

    /**
     * Keeps the text after the last "/" or "\", so "a/b\c.apk" gives "c.apk", and returns "" when
     * that text is "." or "..", as with "../..". Null passes through.
     */
    private static String lastPathSegment(String name) {
        if (name == null) {
            return null;
        }
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment = name.substring(cut + 1);
        if (".".equals(segment.trim()) || "..".equals(segment.trim())) {
            return "";
        }
        return segment;
    }


    public RecyclerView.ItemDecoration createDivider(@DrawableRes int drawable) {
        // Orientation 1 is the vertical constant, so a divider is drawn between rows.
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(getResources().getDrawable(drawable));
        return divider;
    }


    public void bindAdapter(){
        // The adapter gets its own copy of the list, and is reattached on each load.
        adapter.setDataSource(new ArrayList<Object>(activityInfos));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onReload(LoadingView loadingView) {
        // Called from the loading view's error state; it shows loading again before fetching.
        loadingView.showLoading();
        loadActivities();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background colour is set only when the light status bar could be applied.
        boolean isSuccess = StatusBarUtil.setLightStatusBar(this, true);
        if (isSuccess) {
            StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.base_background));
        }


        // The content view must be set before the `findViewById` calls; `init` must run before
        // `loadActivities`, because the load's success path uses the adapter.
        setContentView(R.layout.activitycenter);
        backButton= (ImageView)this.findViewById(R.id.zq_activitycenter_back);
        recyclerView= (RecyclerView)this.findViewById(R.id.zq_activitycenter_list);

        loadingView = findViewById(R.id.activity_content_loading_view);
        loadingView.showLoading();
        loadingView.setOnReloadingListener(this);
        init();
        loadActivities();
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownload(LongHolder fileDownloadEvent) {
        if(clickedInfo==null){
            LongHolder cachedFileEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(LongHolder.class);
            if (cachedFileEvent != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(cachedFileEvent);
            }
            return;
        }
        if(clickedInfo.ext!=null && clickedInfo.ext.trackings!=null&& clickedInfo.ext.trackings.size()!=0){
            for(ActivityCenterInfo.ActivityInfos.Ext.Tracking item1:clickedInfo.ext.trackings){
                if(item1.tku!=null&& item1.tku.size()!=0){
                    if(item1.et== 311){
                        for(String url:item1.tku){
                            HttpClient.get(url,null);
                        }
                    }
                    if(item1.et== 318){
                        for(String url:item1.tku){
                            HttpClient.get(url,null);
                        }
                    }
                }
            }

            LongHolder cachedFileEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(LongHolder.class);
            if (cachedFileEvent != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(cachedFileEvent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering is paired with unregistering in `onStop`, so events arrive only while the
        // activity is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
