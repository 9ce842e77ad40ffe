/*
 * Supplies banner pages to a ViewPager from a list of BannerInfo.BannerData and routes each banner
 * tap to a screen chosen from the banner's fields. instantiateItem inflates one of two layouts
 * depending on source and fills the image and title. It also attaches a click listener that first
 * navigates through handleBannerClick and then records statistics keyed by bannerId. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged from setData or clearBanners
 * rebuilds all pages. This keeps the positions captured by click listeners aligned with the
 * current list.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.core.AppLog;
import app.core.ApiUrls;
import app.core.AppLogReporter;
import g.i.a.navigation.SchemeRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class BannerPagerAdapter extends PagerAdapter {

    private static final String TAG = "BannerPagerAdapter";
    /**
     * Values for bannerId. HOME_BANNER_KEY and PRIROTIX_HOTLIVE_KEY also select a click report in
     * instantiateItem, and PRIROTIX_HOTLIVE_KEY hides the title.
     */
    public static final String HOME_BANNER_KEY = "home_banner";
    public static final String HOME_BANNER_CLICK_KEY = "home_banner_onclick";
    public static final String SPORTS_BANNER_KEY = "sports_banner";
    public static final String LEGEND_RECOMMEND_CLICK_KEY = "legend-homepage-recommendation-click";
    public static final String PRIROTIX_HOTLIVE_KEY = "prirotix_hotlive_recommend";
    /**
     * A source equal to this selects the legend banner layout; any other value, including the
     * default 0, uses the normal layout.
     */
    public static final int LEGEND_SOURCE_TYPE = 1;
    private String bannerId = HOME_BANNER_KEY;
    private Context context;
    /**
     * Replaced by reference in setData, so after that call it is the caller's own list.
     */
    private List<BannerInfo.BannerData> bannerDataList = new ArrayList<>();
    private int source = 0;

    public BannerPagerAdapter(Context context, String bannerId) {
        this.context = context;
        this.bannerId = bannerId;
    }

    public BannerPagerAdapter(Context context, String bannerId, int source) {
        this.context = context;
        this.bannerId = bannerId;
        this.source = source;
    }

    //清空数据
    public void clearBanners() {
        AppLog.verbose("BannerPagerAdapter" + "clearData():");
        // Clears the list in place; after setData, this also empties the caller's list, and the
        // pager then drops every page.
        bannerDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone on each data change, so the pager destroys and re-instantiates
        // them all instead of reusing pages at their old positions.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        if (source == LEGEND_SOURCE_TYPE) {
            // Inflated without a parent; the view is added to the container later, and only when
            // the position is in range.
            view = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.banner_legend_item_view_layout, null);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.banner_item_view_layout, null);
        }
        FrescoImage pic = (FrescoImage) view.findViewById(R.id.banner_item_image);
        TextView title = (TextView) view.findViewById(R.id.banner_item_title);
        // Out-of-range positions get a view that is neither filled nor added to the container.
        if (bannerDataList.size() > 0 && position < bannerDataList.size()) {
            title.setText(bannerDataList.get(position).title);
            if (bannerId.equals(PRIROTIX_HOTLIVE_KEY)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
            loadBannerImage(pic, position);

            // The position is captured when the page is created, but the list is read at click
            // time. After setData the pages are rebuilt, so it matches the new list.
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list may have been cleared since the page was created; with an empty
                    // list, the tap does nothing.
                    if (bannerDataList.size() > 0) {
                        AppLog.verbose(TAG + "onClick:" + position + bannerDataList.get(position).title);
                        // Navigation runs before the statistics, and both use the same captured
                        // position.
                        handleBannerClick(position);
                        final BannerInfo.BannerData bannerData = bannerDataList.get(position);
                        // Sends the title, the url and the roomId as text under the bannerId key.
                        ZhanqiApplication.getCountData(bannerId,
                                new HashMap<String, String>(3) {
                                    {
                                        put("title", bannerData.title);
                                        put("url", bannerData.url);
                                        put("roomId", String.valueOf(bannerData.roomId));
                                    }
                                });
                        // Only the home and hot-live banners report an extra log entry; other ids
                        // skip it.
                        switch (bannerId) {
                            default:
                                break;
                            case HOME_BANNER_KEY:
                                AppLogReporter.reportAppLogWithContent(
                                        "index_banner_android_click",
                                        bannerData.title, 0, 0, 0);
                                break;
                            case PRIROTIX_HOTLIVE_KEY:
                                AppLogReporter.reportAppLogWithContent(
                                        "prirotix_recommend_android_click",
                                        bannerData.title, 0, 0, 0);
                                break;
                        }

                        // Ad click data is parsed from its JSON text; if parsing fails, the stack
                        // trace is printed and nothing is reported.
                        if (!TextUtils.isEmpty(bannerData.adJsonArray)) {
                            try {
                                JSONArray jsonArray = new JSONArray(bannerData.adJsonArray);
                                ZhanqiApplication.reportClickAD(jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            container.addView(view);
        }

        return view;
    }

    /**
     * Resolution order: first, a redirectUrl that SchemeRouter accepts wins. Next, type 3 and type
     * 4 banners open a video or an information detail by id, falling back to the url scheme when
     * the id is 0. Any other type is matched by markers in its url.
     */
    private void handleBannerClick(final int position) {
        if (!TextUtils.isEmpty(bannerDataList.get(position).redirectUrl)) {
            if (SchemeRouter.handleUrlScheme(context, bannerDataList.get(position).redirectUrl)) {
                return;
            }
        }
        if (bannerDataList.get(position).type == 3) {
            if (bannerDataList.get(position).videoId == 0) {
                SchemeRouter.handleUrlScheme(context, bannerDataList.get(position).url);
            } else {
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("videoId", bannerDataList.get(position).videoId);
                context.startActivity(intent);
            }
        } else if (bannerDataList.get(position).type == 4) {
            if (bannerDataList.get(position).informationId == 0) {
                SchemeRouter.handleUrlScheme(context, bannerDataList.get(position).url);
            } else {
                Intent intent = new Intent(context, GameInformationDetailActivity.class);
                intent.putExtra("informationId", bannerDataList.get(position).informationId);
                context.startActivity(intent);
            }
        } else {

            // Matches http or https followed by one or more dotted host labels, found anywhere in
            // the url; it is tested only after every marker check has failed.
            String pattern = "(http|https)://(([a-zA-z0-9]|-){1,}\\.){1,}[a-zA-z0-9]{1,}-*";//判断为http链接
            Matcher m = Pattern.compile(pattern).matcher(bannerDataList.get(position).url);
            // The markers are checked in this order, and the first one contained in the url wins.
            if (bannerDataList.get(position).url.contains("#jifen#")) {
                Toast.makeText(context, "进入精品推荐", Toast.LENGTH_SHORT).show();
            } else if (bannerDataList.get(position).url.contains("#renwu#,")) {
                Intent intent = new Intent(context, MissionActivity.class);
                context.startActivity(intent);
            } else if (bannerDataList.get(position).url.contains("#yonghuzhongxin#")) {
                // 用户中心入口不做处理
            } else if (bannerDataList.get(position).url.contains("#gonggao#")) {
                Intent intent = new Intent(context, NoticeReadingActivity.class);
                // The notice id is the text after the last '#', so a url ending in #gonggao#42
                // opens notice 42; text that is not a number makes parseInt throw.
                intent.putExtra("notice_id", Integer.parseInt(bannerDataList.get(position).url.substring((bannerDataList.get(position).url.lastIndexOf("#") + 1))));
                context.startActivity(intent);
            } else if (bannerDataList.get(position).url.contains("#app#")) {
                // Download links need confirmation; only the positive button opens the link,
                // passing the position captured here.
                new AlertDialog.Builder(context).setMessage("确认下载此应用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (di, i) -> openDownloadUrl(position, di, i)).create().show();
            } else if (bannerDataList.get(position).url.contains("#game#")) {
                Intent intent = new Intent(context, WebGameCenterActivity.class);
                intent.putExtra("title", "游戏中心");
                intent.putExtra("url", ApiUrls.gameCenterUrl);
                context.startActivity(intent);
            } else if (bannerDataList.get(position).url.contains("#gameDetail#")) {
                // The game id is the text after the last '#' in the url.
                String url = ApiUrls.gameInfoWithIdUrl(bannerDataList.get(position).url.substring(bannerDataList.get(position).url.lastIndexOf("#") + 1));
                Log.v("zhangsan", "gamid" + bannerDataList.get(position).url.substring((bannerDataList.get(position).url.lastIndexOf("#"))));
                Intent intent = new Intent(context, WebGameCenterActivity.class);
                intent.putExtra("title", "游戏详情");
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else if (m.find()) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", bannerDataList.get(position).title);
                intent.putExtra("url", bannerDataList.get(position).url);
                context.startActivity(intent);
            } else {
                // Anything else is treated as a live room, opened with the banner's room id, game
                // id, screen version and room style.
                BannerInfo.BannerData data = bannerDataList.get(position);
                LiveRoomOpenHelper.operatorForRoomId(this.context, data.roomId)
                        .setGameId(data.gameId)
                        .setScreenVersion(data.verscr)
                        .setRoomStyle(data.roomStyle)
                        .setFrom("首页-轮播图")
                        .open();
            }
        }
    }

    private void openDownloadUrl(final int position, DialogInterface dialog, int which) {
        // The link opened is the text after the last '#', so everything up to and including the
        // #app# marker is dropped.
        Uri uri = Uri.parse(bannerDataList.get(position).url.substring((bannerDataList.get(position).url.lastIndexOf("#") + 1)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
        dialog.dismiss();
    }

    private void loadBannerImage(FrescoImage pic, int position) {
        if (position >= bannerDataList.size() || pic == null) {
            return;
        }

        // Prefers bpic and falls back to spic when bpic is null or empty.
        String url = (bannerDataList.get(position).bpic == null || bannerDataList.get(position).bpic.equals(""))
                ? bannerDataList.get(position).spic : bannerDataList.get(position).bpic;
        pic.setImageURI(url);
    }

    /**
     * Keeps the given list itself, not a copy; notifyDataSetChanged then rebuilds every page
     * because getItemPosition returns POSITION_NONE.
     */
    public void setData(List<BannerInfo.BannerData> data) {
        bannerDataList = data;
        notifyDataSetChanged();
    }

}
