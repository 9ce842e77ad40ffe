/*
 * Shows a paged list of news notices of one type, given by the fragment arguments, with
 * pull-to-refresh, load-more at the bottom and a reload button on error. onCreateView finds the
 * views, runs init and fires the first loadNotices; later requests come from onRefresh (back to
 * page 1, replace) or onLastItemVisible (next page, append). Each response is filtered into
 * noticeCache by storeNotices, and refreshList then pushes the cached array for the current type
 * into the adapter. The fields page, refreshing, loading and pageCount are shared by the listeners
 * and the response callbacks.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.adapter.NoticeAdapter;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.ZhanqiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NoticeListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoticeListFragment extends Fragment implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, LoadingView.OnReloadListener, AdapterView.OnItemClickListener{
    public static final String TYPE_KEY="notice_type_key";

    public String noticeType="";//资讯类型
    public int page;//资讯页码
    public boolean refreshing;//是否正在刷新
    public PullToRefreshListView listView;//资讯列表
    public LoadingView loadingView;//loading视图
    public NoticeAdapter adapter;//资讯列表适配器
    /**
     * Filled only by storeNotices; refreshList reads the entry for the current noticeType.
     */
    public Map<String,JSONArray> noticeCache;//资讯列表缓存,key为type，value为资讯内容列表
    public int pageCount;//总页数
    /**
     * Set before each request and cleared in every callback; onLastItemVisible uses it so a second
     * page request cannot start while one is pending.
     */
    private boolean loading;//是否有请求未返回

    /**
     * 创建NoticeListFragment的实例
     * @param noticeType 资讯的类型
     * @return A new instance of fragment NoticeListFragment.
     */
    public static NoticeListFragment newInstance(String noticeType) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY,noticeType);
        fragment.setArguments(args);
        return fragment;
    }

    public NoticeListFragment() {
        // Required empty public constructor
    }

    /**
     * 隐藏刷新视图
     */
    private void completeRefresh(){
        listView.onRefreshComplete();
    }

    //加载资讯
    private void loadNotices(){
        log("request notice list");
        //请求资讯
        final String type=noticeType;
        // Type and mode are captured now so the response is stored under the values in force when
        // it was sent, even if refreshing changes before it returns.
        final boolean replace=refreshing;
        loading=true;
        String url=ZhanqiUrls.getNewsList(type,15,page);
        HttpHelper.getUrl(url, new HttpResponseHandler() {

            @Override
            public void onFail(int rc, String err) {
                super.onFail(rc, err);
                loading=false;
                completeRefresh();
                // Unlike onNetError, this path also runs the base handler's onFail.
                loadingView.showDataError();//显示数据错误
            }

            @Override
            public void onNetError(int err) {
                loading=false;
                completeRefresh();
                loadingView.showNetError();//显示网络错误
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String resp) throws JSONException {
                completeRefresh();
                loading=false;
                loadingView.hide();
                //更新资讯列表缓存
                int cnt=jsonObject.optInt("cnt",1);
                pageCount=(int) Math.ceil(cnt*1.0/15);//刷新总的页数
                JSONArray news=jsonObject.getJSONArray("news");
                //刷新时清空缓存，加载更多时追加
                NoticeListFragment.this.storeNotices(type,news, !replace);

                refreshList();//刷新UI
            }
        });
    }

    //刷新资讯列表
    private void refreshList(){
        log("update notice list");
        JSONArray items=noticeCache.get(noticeType);
        // Nothing is shown until a response for the current type has been stored.
        if(items == null) return;
        adapter.setData(items);//更新资讯列表数据
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after listView and loadingView are found and before loadNotices, since the success
     * callback writes to noticeCache and the adapter.
     */
    private void init(){
        //初始化页码及刷新状态
        page=1;
        refreshing=true;
        pageCount=1;
        noticeCache=new HashMap<String,JSONArray>(5);
        adapter=new NoticeAdapter();

        listView.setAdapter(adapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);//设置点击事件监听


        listView.setOnRefreshListener(this);
        loadingView.setOnReloadingListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            noticeType=getArguments().getString(TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.notice_list_fragment_layout, container, false);
        listView= (PullToRefreshListView) view.findViewById(R.id.notice_list_view);//资讯列表
        loadingView =(LoadingView) view.findViewById(R.id.notice_loading);//loading view
        loadingView.showLoading();


        init();//初始化
        loadNotices();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list adds header rows, so with one header a tap at position 1 maps
        // to adapter item 0.
        position-= listView.getRefreshableView().getHeaderViewsCount();
        JSONObject notice= (JSONObject) adapter.getItem(position);
        openNotice(notice);
    }

    //收集资讯,去掉不是本平台资讯网站的资讯
    private void storeNotices(String type,JSONArray newNotices, boolean refresh){
        // A false third argument always starts a fresh array; a true one keeps the existing array
        // and only creates one when the type has none yet.
        if(!noticeCache.containsKey(type) || !refresh) noticeCache.put(type,new JSONArray());
        JSONArray items=noticeCache.get(type);
        try {
            for(int i=0;i<newNotices.length();i++){
                JSONObject notice= newNotices.getJSONObject(i);
                //只保留本平台资讯网站的以及与http(s)://不匹配的(非url)
                String notiUrl=notice.optString("url");
                // matches needs the whole string to fit, so any url starting with "http" counts as
                // a link; those are kept only under the fixed news-site prefix, and everything
                // else is kept as is.
                if(!notiUrl.matches("http(s)?.*") || notiUrl.startsWith("http://www.newsportal.example/news/")){
                    items.put(notice);
                }
            }

        } catch (JSONException e) {
            // An entry that fails to parse stops the loop; entries stored before it stay in the
            // list.
            e.printStackTrace();

        }
    }

    //打开一条资讯
    private void openNotice(JSONObject notice){
        try {
            Intent it = new Intent(this.getActivity(), NoticeReadingActivity.class);
            // A notice without a numeric "id" throws here and nothing is opened.
            it.putExtra("notice_id",notice.getInt("id"));
            startActivity(it);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onLastItemVisible() {
        if(loading) return;
        // pageCount comes from the last response, so before any response it is 1 and load-more
        // only hides the indicators.
        if(page>=pageCount){
            loadingView.hide();
            completeRefresh();
            log("no more");
            return ;
        }
        page++;//刷新下一页
        // false makes the next response append to the cached list instead of replacing it.
        refreshing=false;
        loadNotices();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starting again from page 1 with replace mode discards the appended pages when the
        // response arrives.
        page=1;
        refreshing=true;
        loadNotices();

    }

    @Override
    public void onReload(LoadingView mLoadingView) {
        // Retries with the current page and mode, so a failed load-more retries that same page.
        mLoadingView.showLoading();
        loadNotices();
    }

    //添加日志语句
    private void log(String log){
        Log.d(NoticeListFragment.class.getName(),log);
    }

}
