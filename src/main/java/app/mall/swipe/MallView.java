/*
 * Builds a slide-in shopping panel that sits at the right edge of the screen, with a tab bar, a
 * content area and a web view laid over them. startSession makes a session id, slides the panel in
 * and requests shelf data. onRackDataLoaded keeps the shop id and two URLs, then shows either a
 * showcase or a list of goods. Tab changes switch between that shelf content, a web page that
 * needs login and another web page. Loading, error, empty and login views are built only when
 * needed and set to null when removed, so a null check tells whether each one is present. The
 * fields dataLoaded, rackType, defaultUrl and fallbackUrl decide which view is shown.
 */
package app.mall.swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.mall.cache.GoodCacheHelper;
import cn.com.norvarex.mall.js.MallH5ToJs;
import cn.com.norvarex.mall.view.ErrorView;
import cn.com.norvarex.mall.view.LoadingView;
import cn.com.norvarex.mall.view.MallEmptyView;
import cn.com.norvarex.mall.view.MallTabLayout;
import cn.com.norvarex.mall.view.MallWebView;
import cn.com.norvarex.mall.view.RackListLayout;
import cn.com.norvarex.mall.view.RackShowCaseLayout;
import cn.com.norvarex.mall.view.UnLoginLayout;

import app.player.sdk.HttpConfig;
import app.net.request.RawRequest;
import app.player.sdk.core.net.request.RackHttpResponse;
import app.player.sdk.core.net.request.RequestCallback;
import app.player.sdk.core.net.request.BaseRequest;
import player.listener.ItemClickListener;
import app.player.callback.PlatformLogin;
import player.listener.WidgetCloseListener;
import app.tracking.StatHelper;
import ad.log.DeviceInfo2;
import ad.log.Logger;
import app.player.sdk.core.util.ServerTimeUtil;
import app.player.sdk.core.util.DrawableUtils;
import app.player.sdk.core.util.ScreenUtils;
import app.goods.GoodsCardAdapter;
import app.player.sdk.mall.bean.ApiResponse;
import app.mall.json.MallJsonParser;
import app.player.sdk.lib.animation.ObjectAnimator2;
import app.player.sdk.lib.animation.AnimatorAdapter;
import app.player.sdk.lib.animation.AnimatorEvent;

import java.util.List;

public class MallView extends FrameLayout {
    /**
     * The ratio of the shorter screen side to 375. For example, a 750 px side gives 2.0, so the
     * 200F * scale panel is 400 px wide.
     */
    public float scale = 1F;
    public static final String GRADIENT_START_COLOR = "#454545";
    public static final String GRADIENT_END_COLOR = "#2E2E2E";
    /**
     * Zero selects the showcase layout and any other value selects the list layout. It is only set
     * when a response has goods.
     */
    private int rackType = 0;
    private String shopId;
    private String videoId;
    private String roomId;
    private String sessionId;
    /**
     * Both URLs stay empty until shelf data arrives. The empty string means "not known yet", and
     * the code tests for it with "".equals.
     */
    private String defaultUrl = "";
    private String fallbackUrl = "";
    /**
     * True only after a response that has goods. A failed request or an empty shelf sets it back
     * to false.
     */
    private boolean dataLoaded = false;
    private Context appContext;
    private int screenWidth;
    /**
     * Set in initViews to 200 * scale. It is both the slide distance of the animations and the
     * width of the web view.
     */
    private int panelWidth = 0;
    public PlatformLogin platformLoginInterface;
    private FrameLayout containerLayout;
    private FrameLayout contentLayout;
    private LoadingView loadingView;
    private MallEmptyView emptyView;
    private ErrorView errorView;
    private MallTabLayout tabLayout;
    /**
     * Starts from a cache query on a background thread. JS callbacks overwrite it, and
     * addGoodToCart increments it locally.
     */
    private int cartCount;
    private RackShowCaseLayout showCaseLayout;
    private RackListLayout rackListLayout;
    private MallWebView webView;
    private UnLoginLayout unLoginLayout;
    private boolean isShowing = false;
    private ObjectAnimator2 hideAnimator;
    private ObjectAnimator2 showAnimator;
    /**
     * Kept so that clearAnimation can abort a request that is still running.
     */
    private RawRequest rackRequest;
    private WidgetCloseListener<WidgetInfo> widgetCloseListener;
    private HttpConfig sdk;
    private GoodCacheHelper goodCacheHelper;
    private TextView addCartToast;
    private StatHelper statHelper;

    public MallView(Context context, HttpConfig sdk) {
        super(context);
        appContext = context;
        // Using the shorter side keeps scale the same in portrait and landscape.
        screenWidth = Math.min(ScreenUtils.getScreenWidth(appContext),ScreenUtils.getScreenHeight(appContext));
        // sizes are scaled against a 375-unit-wide layout
        scale = screenWidth / 375F;
        this.sdk = sdk;
        goodCacheHelper = new GoodCacheHelper(appContext);
        // Clicks that reach this view itself slide the panel out. contentLayout swallows its own
        // clicks, so taps inside it do not land here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        // The view stays invisible until the show animation starts.
        setVisibility(INVISIBLE);
        initViews();
    }

    /**
     * Detaches and nulls the login prompt, so showUnLoginView builds a fresh one next time.
     */
    private void removeUnLoginView() {
        if (unLoginLayout != null) {
            contentLayout.removeView(unLoginLayout);
            unLoginLayout = null;
        }
    }

    /**
     * Handles the buyOff tab. Logged out, it drops the web view and shows the login prompt. Logged
     * in, it loads defaultUrl when the network is up and the URL is known, and otherwise shows the
     * spinner.
     */
    private void refreshLoginState() {
        if (!isLoggedIn()) {
            hideWebView();
            showUnLoginView();
        } else {
            removeUnLoginView();
            hideContentViews();
            if (DeviceInfo2.isNetworkAvailable(appContext) && !"".equals(defaultUrl)) {
                loadWebUrl(defaultUrl);
            } else {
                showLoadingView();
            }
        }
    }

    private void removeEmptyView() {
        if (emptyView != null) {
            contentLayout.removeView(emptyView);
            emptyView = null;
        }
    }

    /**
     * Posting with a zero delay lets any thread call this. translationX goes from 0 to panelWidth,
     * which pushes the panel past the right edge, and the close listener is told only after the
     * animation ends. Visibility is left unchanged.
     */
    public void hidePanel() {
        ScreenUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                hideAnimator = ObjectAnimator2.ofFloat(MallView.this, "translationX", 0F, panelWidth);
                hideAnimator.setDuration(600L);
                hideAnimator.addListener(new AnimatorAdapter() {
                    @Override
                    public void onAnimationEnd(AnimatorEvent animator) {
                        closeWidget();
                    }
                });
                hideAnimator.start();
            }
        }, 0L);
    }

    /**
     * Tells the listener, if one is set, that the mall widget has closed. It passes a WidgetInfo
     * built with the mall widget type.
     */
    private void closeWidget() {
        if (widgetCloseListener != null) {
            WidgetInfo widgetInfo = new WidgetInfo.Builder()
                    .setType(WidgetInfo.WidgetType.MAILL)
                    .build();
            widgetCloseListener.onClose(widgetInfo);
        }
    }

    /**
     * What is hidden depends on dataLoaded. Before data arrives, the error and empty views are
     * hidden. After it arrives, only the layout matching rackType is hidden.
     */
    private void hideContentViews() {
        if (!dataLoaded) {
            if (errorView != null) errorView.setVisibility(GONE);
            if (emptyView != null) emptyView.setVisibility(GONE);
        } else {
            if (rackType == 0) {
                if (showCaseLayout != null) showCaseLayout.setVisibility(GONE);
            } else {
                if (rackListLayout != null) rackListLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Removes the web view from this view and nulls it, so the next createWebView builds a new
     * instance. It also hides the login prompt.
     */
    private void hideWebView() {
        if (unLoginLayout != null) unLoginLayout.setVisibility(GONE);
        if (webView != null) {
            removeView(webView);
            webView = null;
        }
    }

    /**
     * Stops the spinner animation before detaching the view, then nulls the field so
     * showLoadingView builds a new one.
     */
    private void removeLoadingView() {
        if (loadingView != null) {
            loadingView.stopAnimation();
            contentLayout.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * The empty click listener consumes taps inside the content, which keeps them from reaching
     * the hide-on-click listener on MallView.
     */
    private void createContentLayout() {
        contentLayout = new FrameLayout(appContext);
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止点击事件
            }
        });
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Leaves 42 * scale at the bottom; at scale 2 that is 84 px. loadWebUrl takes the same
        // amount off the web view's height.
        params.bottomMargin = (int) (42F * scale);
        contentLayout.setLayoutParams(params);
        // Builds the web view during construction, so startSession and setPlatformLoginInterface
        // find a non-null webView on their first call.
        createWebView();
    }

    private void createLoadingView() {
        loadingView = new LoadingView(appContext);
        contentLayout.addView(loadingView);
    }

    /**
     * Built once, with add-to-cart and item-click handlers attached. Later calls only replace the
     * data.
     */
    private void showRackList(List<ApiResponse.RackGroup.CartItem> data) {
        if (rackListLayout == null) {
            rackListLayout = new RackListLayout(appContext);
            rackListLayout.setAddCartListener(new GoodsCardAdapter.ClickListener() {
                @Override
                public void onJoinBasketClick(ApiResponse.RackGroup.CartItem cartItem) {
                    addGoodToCart(cartItem);
                }
            });
            rackListLayout.setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>() {
                @Override
                public void onItemClick2(View itemView, ApiResponse.RackGroup.CartItem data) {
                    openGoodWebView(data);
                }
            });
            contentLayout.addView(rackListLayout);
        }
        rackListLayout.setData(data);
    }

    /**
     * Same lazy setup as showRackList, but this layout gets the whole response instead of the item
     * list.
     */
    private void showRackShowCase(ApiResponse data) {
        if (showCaseLayout == null) {
            showCaseLayout = new RackShowCaseLayout(appContext);
            showCaseLayout.setAddCartListener(new GoodsCardAdapter.ClickListener() {
                @Override
                public void onJoinBasketClick(ApiResponse.RackGroup.CartItem cartItem) {
                    addGoodToCart(cartItem);
                }
            });
            showCaseLayout.setOnItemClickListener(new ItemClickListener<ApiResponse.RackGroup.CartItem>() {
                @Override
                public void onItemClick2(View itemView, ApiResponse.RackGroup.CartItem data) {
                    openGoodWebView(data);
                }
            });
            contentLayout.addView(showCaseLayout);
        }
        showCaseLayout.setData(data);
    }


    private void initViews() {
        containerLayout = new FrameLayout(appContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // One assignment sets both the container width and panelWidth, so the slide distance
        // always equals the container width.
        params.width = panelWidth = (int) (200F * scale);
        params.gravity = Gravity.END;
        containerLayout.setLayoutParams(params);
        addView(containerLayout);
        createContentLayout();
        initTabLayout();
        // FrameLayout draws later children on top, so contentLayout, added after tabLayout, sits
        // above it.
        containerLayout.addView(tabLayout);
        containerLayout.addView(contentLayout);
    }

    /**
     * Builds the tab bar. The three tab ids are looked up by resource name once, when the listener
     * is created. Separate click listeners only report tab clicks to statHelper with the shop and
     * session ids.
     */
    private void initTabLayout() {
        this.tabLayout = new MallTabLayout(appContext);
        this.tabLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final int rackId = DrawableUtils.getId(appContext, "rack");
            public final int buyOffId = DrawableUtils.getId(appContext, "buyOff");
            public final int cartId = DrawableUtils.getId(appContext, "cart");

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any tab change first removes the spinner, so a spinner left by one tab does not
                // carry over to the next.
                removeLoadingView();
                Logger.debug("-----点击tab---");
                if (checkedId == rackId) {
                    showCurrentContent();
                } else if (checkedId == buyOffId) {
                    refreshLoginState();
                } else if (checkedId == cartId) {
                    loadRackUrl();
                }
            }
        });
        tabLayout.setClickCartTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("-----点击tab==购物车");
                if (statHelper != null) {
                    statHelper.onTabClick(shopId, "shoppingCartIcon", sessionId);
                }
            }
        });
        tabLayout.setClickOrderTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("-----点击tab==订单");
                if (statHelper != null) {
                    statHelper.onTabClick(shopId, "myOrderTab", sessionId);
                }
            }
        });
        tabLayout.setClickRackTabListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("-----点击tab==货架");
                if (statHelper != null) {
                    statHelper.onTabClick(shopId, "productTab", sessionId);
                }
            }
        });
        // The cart count is read from the cache on a plain background thread. Only the tab update
        // is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                cartCount = goodCacheHelper.queryCartCount();
                ScreenUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.setCartCount(cartCount);
                    }
                });
            }
        }.start();
    }

    /**
     * The session id is the current time in milliseconds as a decimal string. It goes to the web
     * view and statHelper before the panel slides in and the shelf request starts.
     */
    public void startSession() {
        sessionId = System.currentTimeMillis() + "";
        Logger.debug("-设置ssid--");
        webView.setSsId(sessionId);
        if (statHelper != null) {
            statHelper.onSessionStart(sessionId);
        }
        playShowAnimation();
        requestRack();
    }

    /**
     * Shows the spinner, then requests shelf data for the platform id with up to 3 retries.
     * roomId, not videoId, fills the video query parameter. Failures are posted to the UI thread
     * and show the error view.
     */
    public void requestRack() {
        showLoadingView();
        String url = "https://shelf.example/shelf/" + sdk.getPlatformInfo().getPlatformId();
        if (roomId != null)
            url = url + "?video=" + roomId;
        Logger.debug("货架URL＝＝" + url);
        rackRequest = RawRequest.get(url);
        rackRequest.setRetryCount(3);
        rackRequest.setReport(sdk.getReport());
        sdk.getRequestConnect().connect(rackRequest, new RequestCallback.SimpleCallback() {
            @Override
            public void onFailure(BaseRequest request, Exception e) {
                ScreenUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dataLoaded = false;
                        showErrorView();
                    }
                });
            }

            @Override
            public void onSuccess(BaseRequest request, RackHttpResponse response) {
                // A response that is not a success goes to onFailure with a null exception, so it
                // shows the same error view as a network failure.
                if (!response.isSuccess()) {
                    onFailure(request, null);
                    return;
                }
                // The server time offset is saved from the response headers only while the stored
                // offset is still 0.
                if (ServerTimeUtil.getTimeOffset(appContext) == 0) {
                    ServerTimeUtil.saveTimeOffset(appContext, response.getHeaders());
                }
                // The body is parsed on the callback thread. Only the view work is posted to the
                // UI thread.
                final ApiResponse apiResponse = MallJsonParser.parseResponse(response.getBody());
                ScreenUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onRackDataLoaded(apiResponse);
                    }
                });
            }
        });
    }

    /**
     * Drops the web view and goes back to shelf content. When data is not loaded, it shows the
     * error view if one exists, else the empty view, else the spinner if either URL is empty.
     * Otherwise it falls through and shows the layout for rackType, if that layout has been built.
     */
    private void showCurrentContent() {
        hideWebView();
        if (!dataLoaded) {
            if (errorView != null) {
                showErrorView();
                return;
            }
            if (emptyView != null) {
                showEmptyView();
                return;
            }
            if ("".equals(defaultUrl) || "".equals(fallbackUrl)) {
                showLoadingView();
                return;
            }
        }
        if (rackType == 0) {
            if (showCaseLayout != null)
                showCaseLayout.setVisibility(VISIBLE);
        } else {
            if (rackListLayout != null)
                rackListLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Logged in only when the interface, its user and the user id are all non-null.
     */
    private boolean isLoggedIn() {
        return platformLoginInterface != null
                && platformLoginInterface.getLoginUser() != null
                && platformLoginInterface.getLoginUser().getUserId() != null;
    }

    /**
     * Handles the cart tab. It loads fallbackUrl when the network is up and the URL is known, and
     * otherwise shows the spinner.
     */
    private void loadRackUrl() {
        hideContentViews();
        if (!isLoggedIn()) {
            removeUnLoginView();
        }
        if (DeviceInfo2.isNetworkAvailable(appContext) && !"".equals(fallbackUrl)) {
            loadWebUrl(fallbackUrl);
        } else {
            showLoadingView();
        }
    }

    /**
     * Does nothing if a web view already exists. The new one is as wide as the panel,
     * right-aligned, added to this view rather than the container, and starts GONE.
     */
    private void createWebView() {
        if (webView == null) {
            webView = new MallWebView(appContext);
            LayoutParams params = new LayoutParams(panelWidth, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.END;
            webView.setLayoutParams(params);
            webView.setGoodCacheHelper(goodCacheHelper);
            webView.setWebViewCloseListener(new MallH5ToJs.WebViewCloseListener() {
                @Override
                public void onClose(MallH5ToJs.WebViewCloseListener.CloseType closeType) {
                    // WEBVIEW returns to the shelf content, and MALL slides the whole panel out.
                    switch (closeType) {
                        case WEBVIEW:
                            showCurrentContent();
                            break;
                        case MALL:
                            hidePanel();
                            break;
                    }
                }
            });
            // The background is a top-to-bottom gradient between the two color constants.
            int[] colors = {Color.parseColor(GRADIENT_START_COLOR), Color.parseColor(GRADIENT_END_COLOR)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            webView.setBackgroundDrawable(gradientDrawable);
            webView.setJsCallNativeCallback(new MallH5ToJs.JsCallNativeCallback() {
                @Override
                public void onCartCountChanged(int cartCount) {
                    // The count reported by the page replaces the local count.
                    MallView.this.cartCount = cartCount;
                    tabLayout.setCartCount(cartCount);
                }
            });
            webView.setVisibility(GONE);
            webView.setPlatformLoginInterface(platformLoginInterface);
            addView(webView);
        }
    }

    /**
     * Always throws away the current web view and builds a new one, so each URL opens in a fresh
     * instance. That is why the session id is set again. The height is screenWidth - 42 * scale;
     * for example, 750 - 84 = 666 px at scale 2.
     */
    private void loadWebUrl(String url) {
        Logger.debug("新的url==" + url);
        hideWebView();
        createWebView();
        webView.setSsId(sessionId);
        LayoutParams params = new LayoutParams(panelWidth, screenWidth - (int) (42F * scale));
        params.gravity = Gravity.END;
        webView.setLayoutParams(params);
        webView.setVisibility(VISIBLE);
        webView.openUrl(url);
    }

    /**
     * Builds the login prompt once and makes it visible. Tapping login slides the panel out and
     * calls the platform login. It passes defaultUrl, with lite=1 changed to lite=0, as the
     * account and the session id as the token.
     */
    private void showUnLoginView() {
        if (unLoginLayout == null) {
            unLoginLayout = new UnLoginLayout(appContext);
            unLoginLayout.setOnLoginClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (platformLoginInterface != null) {
                        try {
                            hidePanel();
                            String url = defaultUrl.replace("lite=1", "lite=0");
                            PlatformLogin.Credentials credentials = new PlatformLogin.Credentials();
                            credentials.account = url;
                            credentials.token = sessionId;
                            platformLoginInterface.login(credentials);
                        } catch (Exception e) {
                            Report report = sdk.getReport();
                            if (report != null) {
                                report.record(Report.ReportLevel.w, "NorvarexMallView", "跳转登陆URL解析问题url=" + defaultUrl);
                            }
                        }
                    }
                }
            });
            contentLayout.addView(unLoginLayout);
        }
        unLoginLayout.setVisibility(VISIBLE);
    }

    /**
     * Passes the interface to the current web view, so webView must be non-null at the time of the
     * call. createWebView also copies the field into every web view it builds later.
     */
    public void setPlatformLoginInterface(PlatformLogin platformLoginInterface) {
        this.platformLoginInterface = platformLoginInterface;
        webView.setPlatformLoginInterface(platformLoginInterface);
    }

    public void setStatHelper(StatHelper statHelper) {
        this.statHelper = statHelper;
    }

    /**
     * Used as the video query parameter in requestRack.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Built once. Its refresh button hides it and sends the shelf request again.
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setOnFrefreshListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("--点击刷新--");
                    errorView.setVisibility(GONE);
                    requestRack();
                }
            });
            contentLayout.addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
    }

    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = new MallEmptyView(appContext);
            contentLayout.addView(emptyView);
        }
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * Builds the spinner if needed and starts its animation. Other views are left as they are.
     */
    public void showLoadingView() {
        if (loadingView == null) {
            createLoadingView();
        }
        loadingView.startAnimation();
    }

    /**
     * Besides clearing the animation, this stops both slide animators, aborts the shelf request
     * and cancels pending cache work.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (hideAnimator != null) hideAnimator.cancel();
        if (showAnimator != null) showAnimator.cancel();
        sdk.getRequestConnect().abort(rackRequest);
        goodCacheHelper.cancelAll();
    }

    /**
     * Runs on the UI thread. A null response or null rack group shows the error view.
     */
    public void onRackDataLoaded(ApiResponse apiResponse) {
        removeLoadingView();
        if (apiResponse == null || apiResponse.getRackGroup() == null) {
            showErrorView();
            return;
        }
        ApiResponse.RackGroup rackGroup = apiResponse.getRackGroup();
        shopId = rackGroup.getShopId();
        if (statHelper != null) {
            statHelper.onShelfShow(shopId, sessionId);
        }
        // The shop id and URLs are stored before the goods check, so the web tabs still work when
        // the shelf is empty.
        defaultUrl = rackGroup.getDefaultUrl();
        fallbackUrl = rackGroup.getFallbackUrl();
        if (!rackGroup.hasGoods()) {
            showEmptyView();
            dataLoaded = false;
            return;
        }
        // The error view is only removed and nulled on the path with goods, which is where
        // dataLoaded becomes true.
        contentLayout.removeView(errorView);
        errorView = null;
        rackType = rackGroup.getRackType();
        dataLoaded = true;
        if (rackType == 0) {
            showRackShowCase(apiResponse);
        } else {
            showRackList(rackGroup.getCartItems());
        }
    }

    /**
     * Starts after a 100 ms delay and moves translationX from panelWidth to 0. The view becomes
     * visible when the animation starts, so it first appears off-screen.
     */
    private void playShowAnimation() {
        ScreenUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showAnimator = ObjectAnimator2.ofFloat(MallView.this,
                        "translationX", panelWidth, 0F);
                showAnimator.setDuration(600L);
                showAnimator.addListener(new AnimatorAdapter() {
                    @Override
                    public void onAnimationStart(AnimatorEvent animator) {
                        super.onAnimationStart(animator);
                        setVisibility(VISIBLE);
                    }
                });
                showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                showAnimator.start();
            }
        }, 100L);

    }

    /**
     * Reuses one TextView. Removing it and adding it again makes repeated adds show it anew, and
     * each add schedules its own removal after 600 ms.
     */
    private void showCartToast() {
        if (addCartToast == null) {
            addCartToastView();
        } else contentLayout.removeView(addCartToast);
        if (addCartToast.getParent() == null)
            contentLayout.addView(addCartToast);
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentLayout.removeView(addCartToast);
            }
        }, 600L);
    }

    /**
     * Builds a centered toast of 106 x 25 scaled units. Its padding is in raw pixels.
     */
    private void addCartToastView() {
        addCartToast = new TextView(appContext);
        addCartToast.setBackgroundDrawable(createToastBackground());
        addCartToast.setGravity(Gravity.CENTER);
        addCartToast.setTextColor(Color.WHITE);
        addCartToast.setText("加入购物车成功");
        addCartToast.setTextSize(12F);
        addCartToast.setPadding(3, 0, 3, 0);
        FrameLayout.LayoutParams params
                = new FrameLayout.LayoutParams((int) (106F * scale), (int) (25F * scale));
        params.gravity = Gravity.CENTER;
        addCartToast.setLayoutParams(params);

    }

    /**
     * All eight radius values (x and y for each of the four corners) are 45 dp, which gives a pill
     * shape. An alpha of 175 out of 255 makes it partly see-through.
     */
    public GradientDrawable createToastBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int r = ScreenUtils.dp2px(appContext, 45F);
        float[] radius = {r, r, r, r, r, r, r, r};
        gradientDrawable.setColor(Color.parseColor("#000000"));
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setAlpha(175);
        return gradientDrawable;
    }

    /**
     * Reports the add, builds a cache entry from the item's JSON and queues it. in_time is local
     * time plus the server offset, and number is 1.
     */
    private void addGoodToCart(ApiResponse.RackGroup.CartItem goodItem) {
        if (statHelper != null) {
            statHelper.onAddCart(shopId, goodItem.getSkuId() + "", sessionId);
        }
        GoodFileCache.CacheEntry entry;
        entry = new GoodFileCache.CacheEntry();
        entry.skuId = goodItem.getSkuId();
        entry.json = goodItem.toJson();
        try {
            entry.json.put("in_time", System.currentTimeMillis() + ServerTimeUtil.getTimeOffset(appContext));
            entry.json.put("number", 1);
        } catch (Exception e) {
            Report report = sdk.getReport();
            if (report != null) {
                report.record(Report.ReportLevel.w, "NorvarexMallView", e.getMessage());
            }
        }
        tabLayout.setCartCount(++cartCount);
        goodCacheHelper.enqueue(entry);
        showCartToast();
    }

    /**
     * Reuses the existing web view, or builds one if there is none, and opens the item's URL.
     * Unlike loadWebUrl, the height is MATCH_PARENT.
     */
    private void openGoodWebView(ApiResponse.RackGroup.CartItem goodItem) {
        if (statHelper != null) {
            statHelper.onGoodClick(shopId, goodItem.getSkuId() + "", sessionId);
        }
        hideContentViews();
        if (webView == null) {
            createWebView();
        }
        LayoutParams params = new LayoutParams(panelWidth, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        webView.setLayoutParams(params);
        webView.setVisibility(VISIBLE);
        webView.openUrl(goodItem.getUrl());
    }

    /**
     * Takes a raw WidgetCloseListener; closeWidget sends it a WidgetInfo.
     */
    public void setWidgetCloseListener(WidgetCloseListener widgetCloseListener) {
        this.widgetCloseListener = widgetCloseListener;
    }
}
