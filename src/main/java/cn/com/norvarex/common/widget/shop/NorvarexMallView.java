/*
 * Builds a slide-in shopping panel: a full-size overlay whose right-anchored column, 200*scale
 * wide, holds a tab bar and a content frame, while taps outside the column close the panel.
 * loadData starts a session id, runs the open animation and calls reload, which fetches the goods
 * and hands the parsed result to showGoodsList on the UI thread. showGoodsList then shows a
 * showcase or list layout, an empty view or an error view. The tabs switch between goods, orders
 * and cart; orders and cart load their URLs into one shared MallWebView, and orders need a
 * logged-in user. Adding to the cart queues an entry in GoodCacheHelper and updates the tab's
 * count in totalSize, which the cache count and web-page callbacks can also set. clearAnimation
 * tears down animators, the pending request and the cache helper.
 */
package cn.com.norvarex.common.widget.shop;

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
import cn.com.norvarex.common.stat.StatHelper;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.common.emall.bean.GoodsData;
import cn.com.norvarex.common.emall.model.MallResponseParser;
import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.interf.IClickListener;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.common.interf.IWidgetCloseListener;
import cn.com.norvarex.common.js.AndroidToJs;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.DeviceUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.PreferenceUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.shop.adapter.RackItemAdapter;
import cn.com.norvarex.common.widget.shop.error.ErrorView;
import cn.com.norvarex.common.widget.shop.rack.RackListLayout;
import cn.com.norvarex.common.widget.shop.rack.RackShowCaseLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

/**
 * Panel state is spread over fields that the tab and load paths read: hasData and goodType pick
 * which goods view to show or hide, orderUrl and cartUrl stay empty until a load returns them, and
 * ssidSufix tags every stat record.
 */
public class NorvarexMallView extends FrameLayout {
    private FrameLayout contentView;
    private ObjectAnimator closeAnimator;
    private ObjectAnimator openAnimator;
    private MallTabLayout mallTabLayout;
    private LoadingView loadingView;
    private ErrorView errorView;
    private RackListLayout rackListLayout;
    private RackShowCaseLayout rackShowCaseLayout;
    private MallWebView webView;
    /**
     * 0 selects RackShowCaseLayout; any other value selects RackListLayout.
     */
    private int goodType = 0;
    private String orderUrl = "";
    private String cartUrl = "";
    private boolean hasData = false;
    private FrameLayout rootView;
    private int rootWidth = 0;
    private UnLoginLayout unLoginLayout;
    private int screenHeight;
    protected float scale = 1;
    private IWidgetCloseListener<WidgetInfo> widgetCloseListener;
    private HttpRequest request;
    private MallEmptyView mallEmptyView;
    private Context mContext;
    private boolean netWorkError = false;
    protected static final String COLOR_BACKGROUND_START = "";
    protected static final String COLOR_BACKGROUND_END = "";
    protected IPlatformLoginInterface mPlatformLoginInterface;
    private StatHelper statHelper;
    private GoodCacheHelper goodCacheHelper;
    private Platform platform;
    private TextView mAddCartTipView;
    private String videoId;
    private String ssidSufix;
    private String roomId;
    private String shelfId;
    /**
     * Cart badge count. It is seeded from the cache on a background thread, incremented locally by
     * save and overwritten by the web page's updateData callback.
     */
    private int totalSize;

    public NorvarexMallView(Context context, Platform platform) {
        super(context);
        mContext = context;
        // Takes the shorter screen side, so the scale is the same in portrait and landscape. For
        // example, a 750 px short side gives scale 2.0, so rootWidth becomes 400.
        screenHeight = Math.min(NorvarexUIUtil.getScreenWidth(mContext), NorvarexUIUtil.getScreenHeight(mContext));
        scale = screenHeight / 375.0f;
        this.platform = platform;
        goodCacheHelper = new GoodCacheHelper(mContext);
        // Clicks on the overlay outside the column land here and close the panel. contentView
        // swallows its own clicks so they don't reach this handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The view stays invisible until the open animation starts. This stops it flashing at its
        // final position before it slides in.
        setVisibility(INVISIBLE);
        // Creates the web view, among other children. Setters such as setPlatformLoginInterface
        // depend on the web view existing, so they must only be called after construction.
        initRootView();
    }

    public void setStatHelper(StatHelper statHelper) {
        this.statHelper = statHelper;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private void initTip() {
        mAddCartTipView = new TextView(mContext);
        mAddCartTipView.setBackgroundDrawable(createBg());
        mAddCartTipView.setGravity(Gravity.CENTER);
        mAddCartTipView.setTextColor(Color.WHITE);
        mAddCartTipView.setText("加入购物车成功");
        mAddCartTipView.setTextSize(12);
        mAddCartTipView.setPadding(3, 0, 3, 0);
        // The tip scales with the screen: at scale 2.0 it is 212 by 50 px, centred in contentView.
        int width = (int) (106 * scale);
        int height = (int) (25 * scale);
        FrameLayout.LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        mAddCartTipView.setLayoutParams(params);
    }

    /**
     * 创建主背景的
     */
    public GradientDrawable createBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int dp2px = NorvarexUIUtil.dpToPx(mContext, 45);
        float radii[] = {dp2px, dp2px, dp2px, dp2px, dp2px, dp2px, dp2px, dp2px,};
        gradientDrawable.setColor(Color.parseColor(COLOR_BACKGROUND_START));
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setAlpha(175);
        return gradientDrawable;
    }

    public void setWidgetCloseListener(IWidgetCloseListener widgetCloseListener) {
        this.widgetCloseListener = widgetCloseListener;
    }

    public void setPlatformLoginInterface(IPlatformLoginInterface loginInterface) {
        this.mPlatformLoginInterface = loginInterface;
        // webView is already non-null at this point, because the constructor builds it through
        // initRootView.
        webView.setPlatformLoginInterface(mPlatformLoginInterface);
    }

    private void initLoadingView() {
        loadingView = new LoadingView(mContext);
        contentView.addView(loadingView);
    }

    /**
     * Removes the spinner first, then branches. A null result or null section shows the error
     * view, a section without goods shows the empty view, and otherwise the layout chosen by
     * goodType is shown.
     */
    public void showGoodsList(GoodsData data) {
        removeLoadingView();
        if (data == null || data.getSection() == null) {
            //接口数据错误
            showErrorView();
        } else {
            GoodsData.GoodsSection section = data.getSection();
            // shelfId and ssidSufix are attached to every later stat call (clicks, goods,
            // add-cart), so they are set before anything else here.
            shelfId = section.getShelfId();
            if (statHelper != null) {
                statHelper.recordShelf(shelfId, ssidSufix);
            }
            orderUrl = section.getOrderUrl();
            cartUrl = section.getCartUrl();
            if (!section.hasGoods()) {
                showEmptyView();
                hasData = false;
            } else {
                // The error view is discarded, not just hidden, because switchGoods treats a
                // non-null errorView as "the last load failed".
                contentView.removeView(errorView);
                errorView = null;
                goodType = section.getGoodType();
                hasData = true;
                if (goodType == 0) {
                    // The showcase layout takes the whole GoodsData, while the list layout only
                    // takes the item list.
                    initRackShowCaseLayout(data);
                } else {
                    initRackListLayout(section.getItems());
                }
            }
        }
    }

    /**
     * The layout and its listeners are created once. Later reloads only push new items through
     * setData.
     */
    private void initRackListLayout(List<GoodsData.GoodsSection.GoodItem> items) {
        if (rackListLayout == null) {
            rackListLayout = new RackListLayout(mContext);
            rackListLayout.setAddCartListener(new RackItemAdapter.AddCartListener() {
                @Override
                public void addCart(GoodsData.GoodsSection.GoodItem goodItem) {
                    save(goodItem);

                }
            });
            rackListLayout.setOnItemClickListener(new IClickListener<GoodsData.GoodsSection.GoodItem>() {
                @Override
                public void onClick(View view, GoodsData.GoodsSection.GoodItem item) {
                    showDetail(item);
                }
            });
            contentView.addView(rackListLayout);
        }
        rackListLayout.setData(items);
    }

    /**
     * Shows the product page full height (MATCH_PARENT) over the column, unlike showWebView, which
     * leaves the bottom tab strip uncovered.
     */
    private void showDetail(GoodsData.GoodsSection.GoodItem item) {
        if (statHelper != null) {
            statHelper.recordGood(shelfId, ("" + item.getId()), ssidSufix);
        }
        hideGoods();
        LayoutParams params = new LayoutParams(rootWidth, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        webView.setLayoutParams(params);
        webView.setVisibility(VISIBLE);
        webView.loadUrl(item.getUrl());
    }

    /**
     * Add-to-cart path. It records a stat, stamps the item's JSON with a server-adjusted time and
     * a quantity of 1, bumps the local count and queues the entry for the cache.
     */
    private void save(GoodsData.GoodsSection.GoodItem goodItem) {
        if (statHelper != null) {
            statHelper.recordAddCart(shelfId, "" + goodItem.getId(), ssidSufix);
        }
        GoodFileCache.CacheEntry cacheEntry = new GoodFileCache.CacheEntry();
        cacheEntry.id = goodItem.getId();
        cacheEntry.data = goodItem.getJsonData();
        try {
            // Adds the stored server time offset to the local clock, so in_time follows server
            // time. JSON put failures are ignored and the entry is still queued.
            cacheEntry.data.put("in_time", System.currentTimeMillis() + PreferenceUtil.getServerTimeOffset(mContext));
            cacheEntry.data.put("number", 1);
        } catch (Exception e) {
        }
        totalSize++;
        mallTabLayout.updateCardCount(totalSize);
        goodCacheHelper.enqueue(cacheEntry);
        showTip();
    }

    /**
     * Creates the tip once. On later calls it detaches and re-adds it, so it is drawn on top
     * again.
     */
    private void showTip() {
        if (mAddCartTipView == null) {
            initTip();
        } else {
            contentView.removeView(mAddCartTipView);
        }
        if (mAddCartTipView.getParent() == null) {
            contentView.addView(mAddCartTipView);
        }
        // Each call schedules a removal 600 ms later.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.removeView(mAddCartTipView);
            }
        }, 600);
    }

    private void initRackShowCaseLayout(GoodsData data) {
        if (rackShowCaseLayout == null) {
            rackShowCaseLayout = new RackShowCaseLayout(mContext);
            rackShowCaseLayout.setAddCartListener(new RackItemAdapter.AddCartListener() {
                @Override
                public void addCart(GoodsData.GoodsSection.GoodItem goodItem) {
                    save(goodItem);
                }
            });
            rackShowCaseLayout.setOnItemClickListener(new IClickListener<GoodsData.GoodsSection.GoodItem>() {
                @Override
                public void onClick(View view, GoodsData.GoodsSection.GoodItem item) {
                    showDetail(item);
                }
            });
            contentView.addView(rackShowCaseLayout);
        }
        rackShowCaseLayout.setData(data);
    }

    /**
     * The loading view is destroyed rather than hidden, so the next showLoading builds a fresh
     * one.
     */
    private void removeLoadingView() {
        if (loadingView != null) {
            loadingView.stopLoading();
            contentView.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * The web view is added to this outer view, not to contentView, so it overlays the whole
     * column. It uses rootWidth, which initRootView sets before it gets here.
     */
    private void initWebView() {
        if (webView == null) {
            webView = new MallWebView(mContext);
            LayoutParams params = new LayoutParams(rootWidth, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            webView.setLayoutParams(params);
            webView.setGoodCacheHelper(goodCacheHelper);
            webView.setWebViewCloseListener(new AndroidToJs.WebViewCloseListener() {
                @Override
                public void onClose(CloseType type) {
                    // A MALL close from the page closes the whole panel, while WEBVIEW returns to
                    // the goods tab.
                    switch (type) {
                        case MALL:
                            close();
                            break;
                        case WEBVIEW:
                            switchGoods();
                            break;
                    }
                }
            });
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(COLOR_BACKGROUND_START), Color.parseColor(COLOR_BACKGROUND_END)});
            webView.setBackgroundDrawable(drawable);
            webView.setJsCallNativeCallback(new AndroidToJs.JsCallNativeCallback() {
                @Override
                public void updateData(int cardCount) {
                    // The page reports the authoritative cart count, which replaces the locally
                    // incremented one.
                    totalSize = cardCount;
                    mallTabLayout.updateCardCount(cardCount);
                }
            });
            webView.setVisibility(GONE);
            addView(webView);
        }
    }

    /**
     * Created lazily and reused. Its refresh button hides it and calls reload, which shows the
     * spinner again.
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setOnFrefreshListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("");
                    errorView.setVisibility(GONE);
                    reload();
                }
            });
            contentView.addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
    }

    private void showEmptyView() {
        if (mallEmptyView == null) {
            mallEmptyView = new MallEmptyView(mContext);
            contentView.addView(mallEmptyView);
        }
        mallEmptyView.setVisibility(VISIBLE);
    }

    private void deleteEmptyView() {
        if (mallEmptyView != null) {
            contentView.removeView(mallEmptyView);
            mallEmptyView = null;
        }
    }

    /**
     * rootWidth has to be set before initContentView runs, because initWebView sizes the web view
     * from it.
     */
    private void initRootView() {
        rootView = new FrameLayout(mContext);
        LayoutParams params = new LayoutParams(-1, -1);
        rootWidth = (int) (200 * scale);
        params.width = rootWidth;
        params.gravity = Gravity.END;
        rootView.setLayoutParams(params);
        addView(rootView);

        initContentView();
        initTabLayout();
        // The tab bar is added before contentView, so contentView is drawn above it where they
        // overlap.
        rootView.addView(mallTabLayout);
        rootView.addView(contentView);
    }

    private void initContentView() {
        contentView = new FrameLayout(mContext);
        // Swallows clicks so they do not reach the outer close handler
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LayoutParams params = new LayoutParams(-1, -1);
        // Keeps a 42*scale strip at the bottom of the column free of content. showWebView
        // subtracts the same height.
        params.bottomMargin = (int) (42 * scale);
        contentView.setLayoutParams(params);
        initWebView();
    }

    private void initTabLayout() {
        mallTabLayout = new MallTabLayout(mContext);
        mallTabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The tab ids are looked up by resource name once, when the listener is created, and
            // then compared with checkedId on each tab change.
            final int rackId = ResourceUtil.getId(mContext, "rack");
            final int buyOffId = ResourceUtil.getId(mContext, "buyOff");
            final int cartId = ResourceUtil.getId(mContext, "cart");

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any tab change first drops a pending spinner, so a stale loading state doesn't
                // carry over to the new tab.
                removeLoadingView();
                LogUtil.d("");
                if (checkedId == rackId) {
                    switchGoods();
                } else if (checkedId == buyOffId) {
                    switchOrders();
                } else if (checkedId == cartId) {
                    switchCart();
                }
            }
        });
        mallTabLayout.setClickCartTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("");
                if (statHelper != null) {
                    statHelper.recordClick(shelfId, "shoppingCartIcon", ssidSufix);
                }
            }
        });
        mallTabLayout.setClickOrderTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("");
                if (statHelper != null) {
                    statHelper.recordClick(shelfId, "myOrderTab", ssidSufix);
                }

            }
        });
        mallTabLayout.setClickRackTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("");
                if (statHelper != null) {
                    statHelper.recordClick(shelfId, "productTab", ssidSufix);
                }
            }
        });
        // The cache count is read off the UI thread, and only the badge update is posted back to
        // it.
        new Thread() {
            @Override
            public void run() {
                totalSize = goodCacheHelper.getCacheCount();
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mallTabLayout.updateCardCount(totalSize);
                    }
                });
            }
        }.start();


    }

    /**
     * A user counts as logged in only when the interface, the login user and its token are all
     * non-null.
     */
    private boolean isLogin() {
        return mPlatformLoginInterface != null && mPlatformLoginInterface.getLoginUser() != null && mPlatformLoginInterface.getLoginUser().getToken() != null;
    }

    /**
     * Without a login, any page is cleared and the login prompt is shown. With a login, the prompt
     * is removed and the goods are hidden. A spinner replaces the order page when there is no
     * network or no order URL yet.
     */
    private void switchOrders() {
        if (!isLogin()) {
            hideWebView();
            showLoin();
        } else {
            hideLoginLayout();
            hideGoods();
            if (!DeviceUtil.isNetworkAvailable(mContext) || "".equals(orderUrl)) {
                showLoading();
            } else {
                showWebView(orderUrl);
            }
        }
    }

    private void hideLoginLayout() {
        if (unLoginLayout != null) {
            contentView.removeView(unLoginLayout);
            unLoginLayout = null;
        }
    }

    /**
     * The parameter shadows the orderUrl field and is also used for the cart URL. hideWebView runs
     * first, which blanks the previous page before the new size and URL are applied.
     */
    private void showWebView(String orderUrl) {
        hideWebView();
        LayoutParams params = new LayoutParams(rootWidth, screenHeight - (int) (42 * scale));
        params.gravity = Gravity.END;
        webView.setLayoutParams(params);
        webView.setVisibility(VISIBLE);
        webView.loadUrl(orderUrl);
    }

    /**
     * Unlike switchOrders, this shows the cart page whether or not a user is logged in.
     */
    private void switchCart() {
        hideGoods();
        if (!isLogin()) {
            hideLoginLayout();
        }
        if (!DeviceUtil.isNetworkAvailable(mContext) || "".equals(cartUrl)) {
            showLoading();
        } else {
            showWebView(cartUrl);
        }
    }

    /**
     * Hides whichever goods-tab view is current, using the same hasData and goodType choice that
     * switchGoods uses to show it again.
     */
    private void hideGoods() {
        if (!hasData) {
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            if (mallEmptyView != null) {
                mallEmptyView.setVisibility(GONE);
            }
        } else if (goodType == 0) {
            if (rackShowCaseLayout != null) {
                rackShowCaseLayout.setVisibility(GONE);
            }
        } else {
            if (rackListLayout != null) {
                rackListLayout.setVisibility(GONE);
            }
        }
    }

    private void hideWebView() {
        if (unLoginLayout != null) {
            unLoginLayout.setVisibility(GONE);
        }
        if (webView != null) {
            webView.setVisibility(GONE);
            // Loading an empty URL clears the old page, so it doesn't stay on screen behind the
            // next one.
            webView.loadUrl("");
        }
    }


    /**
     * The login button closes the panel, then passes the order URL, with lite=1 rewritten to
     * lite=0, to screenChanged. If building or sending that fails, it retries with a null URL.
     */
    private void showLoin() {
        if (unLoginLayout == null) {
            unLoginLayout = new UnLoginLayout(mContext);
            unLoginLayout.setOnLoginClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPlatformLoginInterface != null) {
                        try {
                            close();
                            String url = orderUrl.replace("lite=1", "lite=0");
                            mPlatformLoginInterface.screenChanged(new IPlatformLoginInterface.LoginParams(url, ssidSufix));
                        } catch (Exception e) {
                            mPlatformLoginInterface.screenChanged(new IPlatformLoginInterface.LoginParams(null, ssidSufix));
                        }
                    }
                }
            });
            contentView.addView(unLoginLayout);
        }
        unLoginLayout.setVisibility(VISIBLE);
    }

    /**
     * Without data, the views are checked in a fixed order: an existing error view wins, then an
     * existing empty view, then a spinner if either URL is still empty. Otherwise it falls through
     * and shows the layout for goodType, if one was built.
     */
    private void switchGoods() {
        hideWebView();
        if (!hasData) {
            if (errorView != null) {
                showErrorView();
                return;
            }
            if (mallEmptyView != null) {
                showEmptyView();
                return;
            }
            if ("".equals(orderUrl) || "".equals(cartUrl)) {
                showLoading();
                return;
            }

        }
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
        loadingView.startLoading();
    }

    /**
     * The request URL is the config base URL, plus ?video=roomId when a room is set. The request
     * is retried up to 3 times.
     */
    public void reload() {
        showLoading();
        String url = platform.getConfig().getBaseUrl() + "";
        if (roomId != null) {
            url += "?video=" + roomId;
        }
        LogUtil.d("" + url);
        request = HttpRequest.create(url);
        request.setRetryCount(3);
        platform.getHttpManager().connect(request, new IRequestHandler.RequestListener() {
            @Override
            public void requestFinish(Request httpRequest, IResponse response) {
                // A failed response goes through requestError with a null exception. That clears
                // hasData and shows the error view on the UI thread.
                if (!response.isSuccess()) {
                    requestError(httpRequest, null);
                } else {
                    // Server headers are saved only while the stored offset is 0, so after the
                    // first save later responses don't overwrite it.
                    if (PreferenceUtil.getServerTimeOffset(mContext) == 0) {
                        PreferenceUtil.saveServerHeaders(mContext, response.getHeaders());
                    }
                    String result = response.getString();
                    MallResponseParser parser = new MallResponseParser();
                    // Parsing runs on the callback thread. Only showGoodsList is posted to the UI
                    // thread, and it copes with a null result.
                    final GoodsData shopBean = parser.parse(result);
                    NorvarexUIUtil.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showGoodsList(shopBean);
                        }
                    });
                }
            }

            @Override
            public void requestError(Request httpRequest, Exception e) {
                NorvarexUIUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        hasData = false;
                        showErrorView();
                    }
                });
            }
        });

    }

    /**
     * Each call starts a new session: the current millis become the id shared by the web view and
     * all stats. It then slides the panel in and loads.
     */
    public void loadData() {
        ssidSufix = System.currentTimeMillis() + "";
        LogUtil.d("");
        webView.setSsId(ssidSufix);
        if (statHelper != null) {
            statHelper.recordSession(ssidSufix);
        }
        open();
        reload();
    }

    /**
     * Slides the whole view right by rootWidth over 600 ms, which moves the right-anchored column
     * off screen. The listener is told only when the animation ends; the view itself is not
     * removed here.
     */
    private void close() {
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                closeAnimator = ObjectAnimator.ofFloat(NorvarexMallView.this, "translationX", 0f, rootWidth);
                closeAnimator.setDuration(600);
                closeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sendCloseAction();
                    }
                });
                closeAnimator.start();
            }
        }, 0);
    }


    private void sendCloseAction() {
        if (widgetCloseListener != null) {
            WidgetInfo widgetInfo = new WidgetInfo.Builder()
                    .setType(WidgetInfo.WidgetType.MAILL)
                    .build();
            widgetCloseListener.onClose(widgetInfo);
        }
    }

    private void open() {
        NorvarexUIUtil.runOnUIThreadDelay(new Runnable() {
            @Override
            public void run() {
                // Starts after a 100 ms delay and slides from rootWidth back to 0. It turns
                // visible at the start of the animation, undoing the INVISIBLE set in the
                // constructor.
                openAnimator = ObjectAnimator.ofFloat(NorvarexMallView.this, "translationX", rootWidth, 0f);
                openAnimator.setDuration(600);
                openAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setVisibility(VISIBLE);
                    }
                });
                openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                openAnimator.start();
            }
        }, 100);

    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (closeAnimator != null) {
            closeAnimator.cancel();
        }
        if (openAnimator != null) {
            openAnimator.cancel();
        }
        platform.getHttpManager().abort(request);
        goodCacheHelper.shutdown();
    }


}
