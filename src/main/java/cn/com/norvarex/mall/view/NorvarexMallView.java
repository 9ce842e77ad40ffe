/*
 * Shows a full-screen overlay whose right-aligned shopping panel slides in and out horizontally.
 * The panel has a bottom tab bar for goods, orders and cart, and a content area that holds
 * loading, error, empty, login and goods views; a web view above it shows goods details, orders
 * and the cart. loadData stamps a session suffix, starts the open animation and calls reload,
 * which fetches the mall JSON, parses it on the callback thread and hands it to showGoodsList on
 * the UI thread. The tab count comes from totalSize, which is written by a background cache count,
 * by each add-to-cart and by the web page's callback. close slides the panel out and then notifies
 * the close listener, and clearAnimation cancels animations, the request and pending cache work.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.common.http.NorvarexRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.RequestParams;
import cn.com.norvarex.common.interf.IClickListener;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.interf.IWidgetCloseListener;
import cn.com.norvarex.common.report.Report;
import app.tracking.StatHelper;
import cn.com.norvarex.common.utils.LogUtil;
import app.ad.core.util.NetworkUtils;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.goods.GoodsCardAdapter;
import sdk.lib.core.mall.model.ApiResponse;
import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.js.MallH5ToJs;
import app.mall.json.MallJsonParser;
import player.listener.ItemClickListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.List;

/**
 * 三级购物入口View，包括关闭，商品列表，我的订单，我的购物车，商品详情
 * 联网加载数据请调用 {@link NorvarexMallView#loadData()}，已有数据时可调用
 * {@link NorvarexMallView#showGoodsList(ApiResponse)}
 */

public class NorvarexMallView extends FrameLayout {
    protected static final String COLOR_BACKGROUND_START = "";
    protected static final String COLOR_BACKGROUND_END = "";
    protected IPlatformLoginInterface mPlatformLoginInterface;
    private RackListLayout rackListLayout;
    private RackShowCaseLayout rackShowCaseLayout;
    private FrameLayout rootView;
    //商品展示方式 0 橱窗 1 列表 默认0
    private int goodType = 0;
    private MallWebView webView;
    private ObjectAnimator closeAnimator;
    private ObjectAnimator openAnimator;
    private String shelfId;
    /**
     * True only after a response with a non-empty goods list; hideGoods and switchGoods use it to
     * choose between the goods layouts and the error or empty views.
     */
    private boolean hasData = false;
    /**
     * Panel width in pixels, set in initRootView to 200 times scale; it is also the slide distance
     * for the open and close animations.
     */
    private int rootWidth = 0;
    /**
     * Ratio of the screen's shorter side to 375, so every design size scales with it: 750 px gives
     * 2.0, and a 106 unit tip becomes 212 px wide.
     */
    protected float scale = 1.0f;
    private LoadingView loadingView;
    //需要展示刷新的pager
    private ErrorView errorView;
    private FrameLayout contentView;
    private String orderUrl = "";
    private String cartUrl = "";
    private StatHelper statHelper;
    private String videoId;
    private Platform platform;
    private IWidgetCloseListener widgetCloseListener;
    private TextView mAddCartTipView;
    private MallTabLayout mallTabLayout;
    private GoodCacheHelper goodCacheHelper;
    private MallEmptyView mallEmptyView;
    /**
     * Holds the shorter screen side, not always the height, and is used as the panel height for
     * web pages.
     */
    private int screenHeight;
    private UnLoginLayout unLoginLayout;
    private String roomId;
    /**
     * Cart count shown on the tab bar; it is set from a background thread at start, incremented by
     * save and replaced by the web page's count.
     */
    private int totalSize;
    public void setStatHelper(StatHelper statHelper) {
        this.statHelper = statHelper;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Millisecond timestamp string made by loadData and sent with every stat event, to the web
     * view and in the login hand-off, so events of one opening share it.
     */
    private String ssidSufix;
    private Context mContext;
    /**
     * Kept so clearAnimation can abort the request that is still in flight.
     */
    private RequestParams request;
    public NorvarexMallView(Context context, Platform platform) {
        super(context);
        mContext = context;
        // For a 1080x1920 screen this is 1080, so scale is 2.88 and the panel is 576 px wide.
        screenHeight = Math.min(NorvarexUIUtil.getScreenWidth(mContext), NorvarexUIUtil.getScreenHeight(mContext));
        this.scale = screenHeight / 375.0f;
        this.platform = platform;
        goodCacheHelper = new GoodCacheHelper(mContext);
        //全屏显示，点击其他任何部位可以关闭
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Stays invisible until the open animation starts, so the panel is never seen before it
        // slides in.
        setVisibility(INVISIBLE);
        // Builds the panel, the content area, the first web view and the tab bar; the cart count
        // is loaded in the background.
        initRootView();
    }
    private void initTip() {
        mAddCartTipView = new TextView(mContext);
        mAddCartTipView.setBackgroundDrawable(createBg());
        mAddCartTipView.setGravity(Gravity.CENTER);
        mAddCartTipView.setTextColor(Color.WHITE);
        mAddCartTipView.setText("加入购物车成功");
        mAddCartTipView.setTextSize(12);
        mAddCartTipView.setPadding(3, 0, 3, 0);
        // The tip is 106 by 25 design units, e.g. 212 by 50 px at scale 2.0, and is centered in
        // the content area.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (106 * scale), (int) (25 * scale));
        lp.gravity = Gravity.CENTER;
        mAddCartTipView.setLayoutParams(lp);
    }
    public GradientDrawable createBg() {
        GradientDrawable gd = new GradientDrawable();
        // Eight radius values are set because each corner takes an x and a y radius; 45dp on each
        // makes the short tip a pill shape.
        int corner = NorvarexUIUtil.dpToPx(mContext, 45);
        //设置四个角的弧度
        float[] cornersRadii = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};
        gd.setColor(Color.parseColor(""));
        gd.setCornerRadii(cornersRadii);
        // Alpha 175 of 255 leaves the background about 69 percent opaque.
        gd.setAlpha(175);
        return gd;
    }

    public void setWidgetCloseListener(IWidgetCloseListener widgetCloseListener) {
        this.widgetCloseListener = widgetCloseListener;
    }

    public void setPlatformLoginInterface(IPlatformLoginInterface platformLoginInterface) {
        mPlatformLoginInterface = platformLoginInterface;
        // Only the current web view gets the interface here; initWebView copies the stored field
        // into each web view it creates later.
        webView.setPlatformLoginInterface(platformLoginInterface);
    }
    private void initLoadingView() {
        loadingView = new LoadingView(mContext);
        contentView.addView(loadingView);
    }

    public void showGoodsList(final ApiResponse goodsList) {
        // The spinner is removed first so it never stays on top of the result or the error view.
        removeLoadingView();
        if (goodsList == null || goodsList.getData() == null) {
            showErrorView();
            return;
        }
        final ApiResponse.RackGroup rack = goodsList.getData();
        // Concatenation turns the numeric shelf id into text, e.g. 12 becomes "12", for stat
        // events.
        shelfId = "" + rack.getShelfId();
        if (statHelper != null) {
            statHelper.trackShelfShow(shelfId, ssidSufix);
        }
        // These URLs are stored even when the goods list is empty; switchOrders, switchCart and
        // switchGoods test them against "".
        orderUrl = rack.getH5Orders();
        cartUrl = rack.getH5ShoppingCart();
        if (rack.getGoods() != null && !rack.getGoods().isEmpty()) {
            // The error view is dropped and nulled, not hidden, because switchGoods treats a
            // non-null error view as the state to show.
            contentView.removeView(errorView);
            errorView = null;
            goodType = rack.getType();
            hasData = true;
            // Type 0 builds the showcase from the whole response; any other type gives only the
            // goods list to the list layout.
            if (goodType == 0) {
                initRackShowCaseLayout(goodsList);
            } else {
                initRackListLayout(rack.getGoods());
            }
        } else {
            showEmptyView();
            hasData = false;
        }
    }
    private void initRackListLayout(List<ApiResponse.RackGroup.CartItem> dataArray) {
        // The layout and its listeners are created once and reused; later loads only replace its
        // data.
        if (rackListLayout == null) {
            rackListLayout = new RackListLayout(mContext);
            rackListLayout.setAddCartListener(new GoodsCardAdapter.ClickListener() {
                @Override
                public void onJoinBasketClick(ApiResponse.RackGroup.CartItem goods) {
                    // Adding to the cart from a card goes through save, which updates the count,
                    // the cache and the tip.
                    save(goods);
                }
            });
            rackListLayout.setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>() {
                @Override
                public void onItemClick(View view, ApiResponse.RackGroup.CartItem goods) {
                    showDetail(goods);
                }
            });
            contentView.addView(rackListLayout);
        }
        rackListLayout.setData(dataArray);
    }
    private void showDetail(ApiResponse.RackGroup.CartItem item) {
        if (statHelper != null) {
            statHelper.trackGoodsClick(shelfId, "" + item.getGoodsId(), ssidSufix);
        }
        // The goods layout is hidden, not removed, so switchGoods can show it again without
        // rebuilding it.
        hideGoods();
        // A web view removed by hideWebView is rebuilt here before the detail page loads.
        if (webView == null) {
            initWebView();
        }
        // A detail page fills the full height, unlike orders and cart pages, which stop above the
        // tab bar.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rootWidth, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.END;
        webView.setLayoutParams(lp);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl2(item.getUrl());
    }
    private void save(ApiResponse.RackGroup.CartItem item) {
        if (statHelper != null) {
            statHelper.trackAddCart(shelfId, "" + item.getGoodsId(), ssidSufix);
        }
        GoodFileCache.CacheEntry cartItem = new GoodFileCache.CacheEntry();
        cartItem.skuId = item.getSkuId();
        cartItem.json = item.toJson();
        // 加入购物车用到（加入时间和数量）
        try {
            // The add time is the local clock plus the stored server offset, so cached items carry
            // server-aligned times.
            cartItem.json.put("in_time", System.currentTimeMillis() + TimeSync.getTimeOffset(mContext));
            cartItem.json.put("number", 1);
        } catch (Exception e) {
            Report report = platform.getReport();
            if (report != null) {
                report.report(Report.ReportLevel.w, "NorvarexMallView", e.getMessage());
            }
        }
        // The count is raised locally before the cache write finishes, so the tab updates at once.
        totalSize++;
        mallTabLayout.setCartCount(totalSize);
        goodCacheHelper.enqueue(cartItem);
        showTip();
    }
    /**
     * 显示加入购物车成功的提示
     */
    private void showTip() {
        // An existing tip is removed before it is added again, so it is placed above any views
        // added since.
        if (mAddCartTipView == null) {
            initTip();
        } else {
            contentView.removeView(mAddCartTipView);
        }
        if (mAddCartTipView.getParent() == null) {
            contentView.addView(mAddCartTipView);
        }
        // Each call schedules its own removal after 600 ms, so the tip disappears shortly after
        // the last add.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.removeView(mAddCartTipView);
            }
        }, 600);

    }
    private void initRackShowCaseLayout(ApiResponse goodsRack) {
        // Built and wired once like the list layout; each load calls setData with the full
        // response.
        if (rackShowCaseLayout == null) {
            rackShowCaseLayout = new RackShowCaseLayout(mContext);
            rackShowCaseLayout.setAddCartListener(new GoodsCardAdapter.ClickListener() {
                @Override
                public void onJoinBasketClick(ApiResponse.RackGroup.CartItem goods) {
                    save(goods);
                }
            });
            rackShowCaseLayout.setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>() {
                @Override
                public void onItemClick(View view, ApiResponse.RackGroup.CartItem goods) {
                    showDetail(goods);
                }
            });
            contentView.addView(rackShowCaseLayout);
        }
        rackShowCaseLayout.setData(goodsRack);

    }
    /**
     * 删除Loading界面
     */
    private void removeLoadingView() {
        if (loadingView != null) {
            loadingView.stopAnimation();
            contentView.removeView(loadingView);
            // Nulled so the next showLoading creates and adds a new spinner.
            loadingView = null;
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        if (webView == null) {
            // The web view is added to this outer view, not the content area, so it is drawn over
            // the panel at the same right-aligned width.
            webView = new MallWebView(mContext);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rootWidth, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.END;
            webView.setLayoutParams(lp);
            webView.setGoodCacheHelper(goodCacheHelper);
            webView.setWebViewCloseListener(new MallH5ToJs.WebViewCloseListener() {
                @Override
                public void onClose(MallH5ToJs.WebViewCloseListener.CloseType type) {
                    // MALL closes the whole overlay, WEBVIEW returns to the goods tab, and any
                    // other type is ignored.
                    switch (type) {
                        case MALL:
                            close();
                            break;
                        case WEBVIEW:
                            switchGoods();
                            break;
                        default:
                            break;
                    }
                }
            });
            int[] colorBacks = {Color.parseColor(COLOR_BACKGROUND_START), Color.parseColor(COLOR_BACKGROUND_END)};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorBacks);
            webView.setBackgroundDrawable(gd);
            // The page reports the full cart size, which replaces the local count rather than
            // adding to it.
            webView.setJsCallNativeCallback(new MallH5ToJs.JsCallNativeCallback() {
                @Override
                public void updateData(int itemSize) {
                    totalSize = itemSize;
                    mallTabLayout.setCartCount(itemSize);
                }
            });
            // It starts hidden; showDetail and showWebView make it visible after setting its size.
            webView.setVisibility(GONE);
            webView.setPlatformLoginInterface(mPlatformLoginInterface);
            addView(webView);
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            // Refresh hides the error view and calls reload, which shows the spinner and fetches
            // again.
            errorView.setOnFrefreshListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e("");
                    errorView.setVisibility(GONE);
                    reload();
                }
            });
            // Created once and then only shown or hidden, so switchGoods can detect it by a
            // non-null check.
            contentView.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        if (mallEmptyView == null) {
            mallEmptyView = new MallEmptyView(mContext);
            contentView.addView(mallEmptyView);
        }
        mallEmptyView.setVisibility(View.VISIBLE);
    }

    private void deleteEmptyView() {
        if (mallEmptyView != null) {
            contentView.removeView(mallEmptyView);
            mallEmptyView = null;
        }
    }
    private void initRootView() {
        rootView = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 4 times 50 design units, e.g. 400 px at scale 2.0; the panel is right-aligned and fills
        // the height.
        rootWidth = (int) (4 * 50 * scale);
        lp.width = rootWidth;
        lp.gravity = Gravity.END;
        rootView.setLayoutParams(lp);
        addView(rootView);
        // The content area must exist before the tab layout because the tab listeners switch views
        // inside it.
        initContentView();
        initTabLayout();
        rootView.addView(mallTabLayout);
        rootView.addView(contentView);
    }

    /**
     * 初始化内容页面，包括商品列表和购物车和订单列表
     */
    private void initContentView() {
        contentView = new FrameLayout(mContext);
        // A click listener makes the content area consume taps on its blank space, so they don't
        // reach the outer listener that closes the overlay.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截下面的点击事件
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The bottom margin of 42 design units leaves the strip where the tab bar sits.
        lp.bottomMargin = (int) (42 * scale);
        contentView.setLayoutParams(lp);
        initWebView();
    }

    /**
     * 初始化tab标签包括，商品，我的订单，我的购物车
     */
    private void initTabLayout() {
        mallTabLayout = new MallTabLayout(mContext);
        mallTabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //3级购物Tab的资源id
            final int rackId = ResourceUtil.getId(mContext, "rack");
            final int buyOffId = ResourceUtil.getId(mContext, "buyOff");
            final int cartId = ResourceUtil.getId(mContext, "cart");
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // A spinner left from a previous tab is cleared before the next view is chosen.
                removeLoadingView();
                LogUtil.e("");
                if (checkedId == rackId) {
                    switchGoods();
                } else if (checkedId == buyOffId) {
                    switchOrders();
                } else if (checkedId == cartId) {
                    switchCart();
                }
            }
        });
        // These three listeners only send tab-click stat events; switching views is done by the
        // checked-change listener.
        mallTabLayout.setClickCartTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("");
                if (statHelper != null) {
                    statHelper.trackTabClick(shelfId, "shoppingCartIcon", ssidSufix);
                }
            }
        });

        mallTabLayout.setClickOrderTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("");
                if (statHelper != null) {
                    statHelper.trackTabClick(shelfId, "myOrderTab", ssidSufix);
                }
            }
        });
        mallTabLayout.setClickRackTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("");
                if (statHelper != null) {
                    statHelper.trackTabClick(shelfId, "productTab", ssidSufix);
                }
            }
        });
        // The cache count is read off the UI thread, and the result is posted back to update the
        // tab bar.
        new Thread() {
            @Override
            public void run() {
                totalSize = goodCacheHelper.getCacheCount();
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mallTabLayout.setCartCount(totalSize);
                    }
                });
            }
        }.start();
    }

    private boolean isLogin() {
        // A user counts as logged in only if the interface, its user and that user's token are all
        // non-null.
        if (mPlatformLoginInterface == null || mPlatformLoginInterface.getLoginUser() == null
                || mPlatformLoginInterface.getLoginUser().getToken() == null) {
            return false;
        }
        return true;
    }
    private void switchOrders() {
        // Orders need a login: without one the web view is removed and the login prompt is shown
        // instead.
        if (!isLogin()) {
            hideWebView();
            showLoin();
            return;
        }
        hideLoginLayout();
        hideGoods();
        // The orders page loads only with a network and a known URL; otherwise the spinner stays
        // until a tab change or a new load removes it.
        if (NetworkUtils.isNetworkAvailable(mContext) && !"".equals(orderUrl)) {
            showWebView(orderUrl);
        } else {
            showLoading();
        }
    }
    private void hideLoginLayout() {
        if (unLoginLayout != null) {
            contentView.removeView(unLoginLayout);
            unLoginLayout = null;
        }
    }

    private void showWebView(final String url) {
        LogUtil.e("" + url);
        // Each call destroys the current web view and builds a fresh one, so the page history of
        // the last tab is not kept.
        hideWebView();
        initWebView();
        // Height is the short screen side minus the tab bar, e.g. 750 - 84 = 666 px at scale 2.0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rootWidth, screenHeight - (int) (42 * scale));
        lp.gravity = Gravity.END;
        webView.setLayoutParams(lp);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl2(url);
    }

    private void switchCart() {
        // Unlike orders, the cart has no login gate; without a login the login prompt is only
        // removed.
        hideGoods();
        if (!isLogin()) {
            hideLoginLayout();
        }
        if (NetworkUtils.isNetworkAvailable(mContext) && !"".equals(cartUrl)) {
            showWebView(cartUrl);
        } else {
            showLoading();
        }
    }
    private void hideGoods() {
        // Without data, the error and empty views stand in for the goods layouts and are the ones
        // hidden.
        if (!hasData) {
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            if (mallEmptyView != null) {
                mallEmptyView.setVisibility(GONE);
            }
        } else {
            if (goodType == 0) {
                if (rackShowCaseLayout != null) {
                    rackShowCaseLayout.setVisibility(GONE);
                }
            } else {
                if (rackListLayout != null) {
                    rackListLayout.setVisibility(GONE);
                }
            }
        }
    }

    private void hideWebView() {
        if (unLoginLayout != null) {
            unLoginLayout.setVisibility(GONE);
        }
        // The web view is removed and nulled, not hidden; the next page or detail builds a new
        // one.
        if (webView != null) {
            removeView(webView);
            webView = null;
        }
    }
    private void showLoin() {
        if (unLoginLayout == null) {
            unLoginLayout = new UnLoginLayout(mContext);
            unLoginLayout.setOnLoginClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlatformLoginInterface != null) {
                        try {
                            close();
                            // The host gets the orders URL with lite=1 changed to lite=0, e.g.
                            // "...?lite=1" becomes "...?lite=0", along with the session suffix.
                            String openUrl = orderUrl.replace("lite=1", "lite=0");
                            IPlatformLoginInterface.KeyValue keyValue = new IPlatformLoginInterface.KeyValue();
                            keyValue.key = openUrl;
                            keyValue.value = ssidSufix;
                            mPlatformLoginInterface.screenChanged(keyValue);
                        } catch (Exception e) {
                            // On any failure in the hand-off, the orders URL is reported as a
                            // warning.
                            Report report = platform.getReport();
                            if (report != null) {
                                report.report(Report.ReportLevel.w, "NorvarexMallView", "" + orderUrl);
                            }
                        }
                    }
                }
            });
            contentView.addView(unLoginLayout);
        }
        unLoginLayout.setVisibility(VISIBLE);
    }

    private void switchGoods() {
        hideWebView();
        // Without data, the fallbacks are tried in order: error view, then empty view, then the
        // spinner if either URL is still empty because no response has arrived.
        if (!hasData) {
            if (errorView != null) {
                showErrorView();
                return;
            }
            if (mallEmptyView != null) {
                showEmptyView();
                return;
            }
            String url = orderUrl;
            String url2 = cartUrl;
            if ("".equals(url) || "".equals(url2)) {
                showLoading();
                return;
            }
        }
        // With data, the layout that matches the loaded type is shown again.
        if (goodType == 0) {
            if (rackShowCaseLayout != null) {
                rackShowCaseLayout.setVisibility(VISIBLE);
            }
        } else {
            if (rackListLayout != null) {
                rackListLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            initLoadingView();
        }
        // The spinner is created on demand and restarted on each call.
        loadingView.startAnimation();
    }
    public void reload() {
        showLoading();
        String url = "" + platform.getConfig().getMallUrl();
        if (roomId != null) {
            // When a room id is set it is sent as the video query parameter.
            url += "?video=" + roomId;
        }
        LogUtil.e("" + url);
        request = NorvarexRequest.get(url);
        // Up to three retries are allowed before the callback reports a failure.
        request.setRetryCount(3);
        request.setReport(platform.getReport());
        platform.getRequestConnect().connect(request, new IRequestHandler.RequestCallback() {
            @Override
            public void requestFinish(RequestParams requestParams, IResponse response) {
                if (!response.isSuccess()) {
                    // A response that is not a success goes through the same error path as a
                    // thrown exception, with a null exception.
                    requestError(requestParams, null);
                } else {
                    // The server time offset is saved only when none is stored yet, i.e. the
                    // stored offset is 0.
                    if (TimeSync.getTimeOffset(mContext) == 0) {
                        TimeSync.saveTimeOffset(mContext, response.getHeaders());
                    }
                    // Parsing runs on the callback thread; only showGoodsList is posted to the UI
                    // thread.
                    final ApiResponse goodsRack = MallJsonParser.parseResponse(response.getString());
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showGoodsList(goodsRack);
                        }
                    });
                }
            }

            @Override
            public void requestError(RequestParams requestParams, Exception e) {
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // hasData is cleared so tab switches fall back to the error view rather
                        // than stale goods.
                        hasData = false;
                        showErrorView();
                    }
                });
            }
        });
    }
    /**
     * 联网加载商品列表
     */
    public void loadData() {
        // A new session suffix is made for each opening, before any stat event or web call uses
        // it.
        ssidSufix = "" + System.currentTimeMillis();
        LogUtil.e("");
        webView.setSsId(ssidSufix);
        if (statHelper != null) {
            statHelper.trackMallOpen(ssidSufix);
        }
        // The open animation is delayed 100 ms, while reload starts the fetch and the spinner at
        // once.
        open();
        reload();
    }

    /**
     * 关闭商品
     */
    public void close() {
        // Posted with no delay so the animator is built and started on the UI thread.
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                // The panel slides right by its own width over 600 ms; this view is not hidden
                // here, it stays at that offset.
                closeAnimator = ObjectAnimator.ofFloat(NorvarexMallView.this, "translationX", new float[]{0, rootWidth});
                closeAnimator.setDuration(600);
                closeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is notified only when the slide ends, including when the
                        // animator is cancelled, since Android calls onAnimationEnd after a
                        // cancel.
                        sendCloseAction();
                    }
                });
                closeAnimator.start();
            }
        }, 0);
    }

    private void sendCloseAction() {
        if (widgetCloseListener != null) {
            // The close event always reports the mall widget type.
            WidgetInfo info = new WidgetInfo.Builder()
                    .setType(WidgetInfo.WidgetType.MAILL)
                    .build();
            widgetCloseListener.onClose(info);
        }
    }

    /**
     * 打开商品
     */
    private void open() {
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                // Slides from rootWidth back to 0, reversing close, with an ease-in-out curve.
                openAnimator = ObjectAnimator.ofFloat(NorvarexMallView.this, "translationX", new float[]{rootWidth, 0});
                openAnimator.setDuration(600);
                openAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Visibility is set when the animation starts, after the 100 ms delay, so
                        // the panel appears already offset to the right.
                        setVisibility(View.VISIBLE);
                    }
                });
                openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                openAnimator.start();
            }
        }, 100);
    }

    @Override
    public void clearAnimation() {
        // Besides the view's own animation, this cancels both slide animators, aborts the running
        // request and cancels pending cache work; cancelling a running close animator still sends
        // the close action.
        super.clearAnimation();
        if (closeAnimator != null) {
            closeAnimator.cancel();
        }
        if (openAnimator != null) {
            openAnimator.cancel();
        }
        platform.getRequestConnect().abort(request);
        goodCacheHelper.cancelAll();
    }
}
