/*
 * Side panel that builds its child views in code, fills them from a link's sidebar style, and
 * shows itself only in landscape. initView adds every child and its layout params to the inherited
 * container, so it has to run before bindData or setLocation use them. bindData stores the link,
 * its style, id and title, fills the views and starts a praise lookup whose result sets the like
 * button's state. The first landscape setLocation with data scales every size against a 375-wide
 * design and shows the panel. Clicks report to listeners, stats and monitor URLs using the stored
 * id and title.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.model.link.LinkInfo;
import app.ads.model.sidebar.PraiseCount;
import app.ads.model.sidebar.SideBar2;
import app.ads.model.sidebar.SideBarButton;
import app.ads.model.sidebar.MediaItem;
import app.monitor.MonitorReporter;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import app.view.listener.LinkClickListener;
import app.widget.ClickThrottle;
import app.ads.parser.PraiseTask;
import norvarex.live.pager.ImagePagerAdapter;
import norvarex.live.storage.VideoPrefs;
import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.common.widget.banner.AutoScrollViewPager;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.keep.LiveOsManager;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

/**
 * 侧边栏
 */
public class SideBarView extends NorvarexBaseCloudWindow<LinkInfo> {

    /**
     * Style block of the bound link. setLocation shows the panel only while it is set.
     */
    private SideBar2 adData;
    private AutoScrollViewPager bannerPager;
    private ImagePagerAdapter bannerAdapter;
    private RadiisImageView avatarImage;
    private TextView titleView, descView, moreButton;
    private ImageView iconView;
    private LinkClickListener linkClickListener;

    private CustomStyleShapeColor likeButton;
    private TextView likeCountView;

    /**
     * linkUrl is the banner click target, taken from the style's cover link. moreLink is the
     * button target and is reset on every bind.
     */
    private String linkUrl, moreLink = null;
    private LinkInfo windowData;

    /**
     * Praise total from the last lookup. A like click shows this value plus one without changing
     * it.
     */
    private int likeCount = 0;

    private TextView plusOneView;
    private FrameLayout likeContainer;

    /**
     * scale stays 1 and screenWidth stays 0 until the first layout. setLocation treats a width of
     * 0 as meaning layout has not run yet.
     */
    private float scale = 1;
    private float screenWidth = 0;

    /**
     * Praise lookup for the current id, replaced on each bind. The like click submits through it.
     */
    private PraiseTask requestHelper = null;

    public SideBarView(Context context) {
        super(context);
    }

    /**
     * 屏幕总宽度
     */
    private void measureScreen() {
        // Asks the helper for the width in the current orientation, 0 for portrait and 1 for
        // landscape, so setLocationHelper must already have been called.
        screenWidth = locationHelper.getScreenWidth(NorvarexUIUtil.isPortrait(getContext()) ? 0 : 1);
        // 以375宽度为基准缩放
        scale = screenWidth / 375;
        // The panel is 215 design units wide. On a 750 px screen the scale is 2, which gives 430
        // px for the size, the slide distance and the container width.
        int width = (int) (215 * scale);
        setSize(width, 0);
        setLayoutTranslateLength(width);
        setContainerWidth(width);
    }

    private Drawable createLikeContainerBackground() {
        GradientDrawable shapeDrawable = new GradientDrawable();
        // Opaque dark fill with a 40 dp radius, large enough to round the small square backdrop
        // fully.
        shapeDrawable.setColor(0xFF222222);
        shapeDrawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 40));
        return shapeDrawable;
    }

    private GradientDrawable createOrangeBackground() {
        int borderColor = Color.parseColor("#f06000");
        int backgroundColor = Color.parseColor("#f06000");
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(backgroundColor);
        // The corner radius and stroke width are raw pixels, and the stroke uses the same color as
        // the fill.
        shapeDrawable.setCornerRadius(5);
        shapeDrawable.setStroke(1, borderColor);
        return shapeDrawable;
    }

    @Override
    public void initView() {
        super.initView();
        createIconView();
        createBanner();
        createAvatarView();
        createTitleView();
        createDescView();
        createMoreButton();
        createLikeContainer();
        createLikeButton();
        createLikeCountView();
        createPlusOneView();
    }

    @Override
    public void bindData(LinkInfo data) {
        // A null link is ignored and the previous content stays in place.
        if (data == null) {
            return;
        }
        if (null != dismissListener) {
            // This runs before the id and title are replaced, so it reports the values of the
            // previously bound link.
            WidgetInfo info = new WidgetInfo.Builder()
                    .setType(WidgetInfo.WidgetType.INFO)
                    .setWidgetId(infoKey)
                    .setTitle(infoValue)
                    .build();
            dismissListener.onInfo(info);
        }
        // 接收数据
        this.windowData = data;
        this.adData = data.style;
        if (null != adData) {
            this.linkUrl = adData.coverLink;
        }
        // The id and title are stored even when there is no style, because they key the praise
        // lookup and the click reports.
        this.infoKey = data.widgetId;
        this.infoValue = data.title;
        bindData();
        if (null != adData) {
            // An exposure is reported only when the link carries a style, and only after the views
            // have been filled.
            MonitorReporter.reportExposures(getContext(), adData.coverLinkMonitorUrl);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Banner auto-scroll runs on its own timer, so it is stopped together with this view's
        // animation.
        bannerPager.stopAutoScroll();
    }

    @Override
    public void setLocation(int location) {
        // Only landscape with a bound style shows the panel. Portrait or a missing style hides it.
        if (location == 1 && adData != null) {
            setVisibility(VISIBLE);
            // Layout and show run only while no width has been measured, so later rotations reuse
            // the first scale.
            if (screenWidth == 0) {
                layoutViews();
                show();
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 设置广告响应监听
     *
     * @param linkClickListener 监听
     */
    public void setOnLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    private void layoutViews() {
        // Measuring has to come first because it sets scale, and every size below depends on it.
        measureScreen();

        // 颜色设置
        titleView.setTextColor(Color.parseColor("#f06000"));
        // Colors are applied here rather than at creation, so they take effect once the panel is
        // first laid out.
        moreButton.setBackgroundDrawable(createOrangeBackground());
        likeCountView.setTextColor(Color.parseColor("#CCFFFFFF"));
        plusOneView.setTextColor(Color.parseColor("#f06000"));

        // icon
        iconParams.width = (int) (200 * scale);
        // Each size is a design value times scale. At scale 2 the icon strip is 400 px wide with a
        // 30 px margin.
        iconParams.leftMargin = (int) (15 * scale);
        iconView.setLayoutParams(iconParams);

        // banner
        bannerParams.width = (int) (200 * scale);
        // The banner shares the icon's 200-unit width and is 210 units tall from the top.
        bannerParams.height = (int) (210 * scale);
        bannerParams.leftMargin = (int) (15 * scale);
        bannerPager.setLayoutParams(bannerParams);

        // circle avatar
        int avatarSize = (int) (30 * scale);
        // The avatar starts at 195 units, so its 30-unit square overlaps the banner's lower 15
        // units.
        avatarParams.width = avatarSize;
        avatarParams.height = avatarSize;
        avatarParams.topMargin = (int) (195 * scale);
        // A radius of half the 30-unit side makes the avatar a circle.
        avatarImage.setCircle(15 * scale);
        avatarImage.setLayoutParams(avatarParams);

        // 标题
        titleParams.width = (int) (180 * scale);
        titleParams.height = (int) (28 * scale);
        titleParams.leftMargin = (int) (25 * scale);
        titleParams.topMargin = (int) (220 * scale);
        titleView.setLayoutParams(titleParams);

        // 描述
        descParams.width = (int) (180 * scale);
        descParams.height = (int) (35 * scale);
        descParams.leftMargin = (int) (25 * scale);
        descParams.topMargin = (int) (250 * scale);
        descView.setLayoutParams(descParams);

        // 更多按钮
        moreParams.width = (int) (100 * scale);
        moreParams.height = (int) (35 * scale);
        moreParams.leftMargin = (int) (25 * scale);
        moreParams.topMargin = (int) (320 * scale);
        moreButton.setLayoutParams(moreParams);

        // 爱心背景
        likeContainerParams.width = (int) (35 * scale);
        // The backdrop and the like button get identical size and position, so the button sits
        // exactly over the backdrop.
        likeContainerParams.height = (int) (35 * scale);
        likeContainerParams.leftMargin = (int) (135 * scale);
        likeContainerParams.topMargin = (int) (320 * scale);
        likeContainer.setLayoutParams(likeContainerParams);

        // 爱心按钮
        likeButtonParams.width = (int) (35 * scale);
        likeButtonParams.height = (int) (35 * scale);
        likeButtonParams.leftMargin = (int) (135 * scale);
        likeButtonParams.topMargin = (int) (320 * scale);
        likeButton.setLayoutParams(likeButtonParams);

        // 计数
        likeCountParams.width = (int) (40 * scale);
        likeCountParams.height = (int) (35 * scale);
        // The count starts at 173 units, just right of the 35-unit heart that begins at 135.
        likeCountParams.leftMargin = (int) (173 * scale);
        likeCountParams.topMargin = (int) (330 * scale);
        likeCountView.setLayoutParams(likeCountParams);

        // +1
        plusOneParams.width = (int) (40 * scale);
        plusOneParams.height = (int) (35 * scale);
        // The +1 label starts slightly above and to the right of the heart and floats upward from
        // there when played.
        plusOneParams.leftMargin = (int) (145 * scale);
        plusOneParams.topMargin = (int) (315 * scale);
        plusOneView.setLayoutParams(plusOneParams);
    }

    private void createIconView() {
        iconView = new ImageView(getContext());
        iconView.setBackgroundColor(Color.parseColor("#333333"));
        // Full-height strip aligned to the top end. It is added first, so later children draw over
        // it.
        iconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
        iconParams.gravity = Gravity.TOP | Gravity.END;
        container.addView(iconView, iconParams);
    }

    private FrameLayout.LayoutParams iconParams;

    private void createAvatarView() {
        avatarImage = new RadiisImageView(getContext());
        avatarParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        avatarImage.setPadding(0, 0, 1, 1);
        container.addView(avatarImage, avatarParams);
    }

    private FrameLayout.LayoutParams avatarParams;

    private void createTitleView() {
        titleView = new TextView(getContext());
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);

        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(titleView, titleParams);
    }

    private FrameLayout.LayoutParams titleParams;

    private void createDescView() {
        descView = new TextView(getContext());
        descView.setLines(2);
        descView.setTextColor(Color.parseColor("#CCFFFFFF"));
        descView.setMaxEms(12);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(descView, descParams);
    }

    private FrameLayout.LayoutParams descParams;

    private void createBanner() {
        bannerPager = new AutoScrollViewPager(getContext());
        bannerAdapter = new ImagePagerAdapter();
        bannerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.TOP | Gravity.END;
        container.addView(bannerPager, bannerParams);
        // Kept in a field because bindBanner gives each new adapter this same listener.
        bannerListener = new OnItemClickListener() {
            @Override
            public void onClick(String s) {
                // Banner clicks do nothing without a link listener, while the cloud listener is
                // optional. No rapid-click guard applies here, unlike the more button.
                if (null != linkClickListener) {
                    if (null != cloudListener) {
                        WidgetInfo info = new WidgetInfo.Builder()
                                .setType(WidgetInfo.WidgetType.INFO)
                                .setContent(linkUrl)
                                .setWidgetId(infoKey)
                                .setTitle(infoValue)
                                .build();
                        cloudListener.onClick(info);
                    }
                    // linkUrl is read at click time, so it follows the most recently bound style.
                    linkClickListener.linkClick(windowData, linkUrl);
                    LiveOsManager.getStatUtil().trackLinkClick(infoKey, infoValue,
                            "ffffffffffffffffffffffff", "");
                    MonitorReporter.reportClicks(getContext(), adData.coverLinkMonitorUrl);
                }
            }
        };
        bannerAdapter.setListener(bannerListener);
    }

    private OnItemClickListener bannerListener;

    private FrameLayout.LayoutParams bannerParams;

    private void createLikeContainer() {
        likeContainer = new FrameLayout(getContext());
        likeContainerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        likeContainer.setBackgroundDrawable(createLikeContainerBackground());
        container.addView(likeContainer, likeContainerParams);

        // The drawable is looked up by name at run time and fills the whole backdrop.
        int src = ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_like");
        ImageView image = new ImageView(getContext());
        image.setImageResource(src);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        likeContainer.addView(image, imageParams);
    }

    private FrameLayout.LayoutParams likeContainerParams;

    private void createLikeButton() {
        likeButton = new CustomStyleShapeColor(getContext());
        likeButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(likeButton, likeButtonParams);
    }

    private FrameLayout.LayoutParams likeButtonParams;

    private void createLikeCountView() {
        likeCountView = new TextView(getContext());
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // The count and the +1 label stay hidden until a praise result or a like click shows them.
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(likeCountView, likeCountParams);
    }

    private FrameLayout.LayoutParams likeCountParams;

    private void createPlusOneView() {
        plusOneView = new TextView(getContext());
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(plusOneView, plusOneParams);
    }

    private FrameLayout.LayoutParams plusOneParams;

    private void createMoreButton() {
        moreButton = new TextView(getContext());
        moreButton.setClickable(true);
        moreButton.setText("查看更多");
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setLines(1);
        moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        moreParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        container.addView(moreButton, moreParams);
    }

    private FrameLayout.LayoutParams moreParams;

    /**
     * Returns without touching any view when the link has no style.
     */
    private void bindData() {
        if (adData == null) {
            return;
        }
        bindTitle();
        bindAvatar();
        bindDesc();
        bindBanner();
        bindMoreButton();
        startLoader();
    }

    private void bindMoreButton() {
        SideBarButton bar = adData.button;
        // The link and label are reset first so a style without a button does not keep the
        // previous one.
        moreLink = null;
        moreButton.setText("查看更多");
        if (bar != null) {
            String text = bar.content;
            if (!TextUtils.isEmpty(text)) {
                moreButton.setText(text);
            }
            moreLink = bar.link;
        }

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This acts only when the button has a link and a link listener, and the click
                // passes the 500 ms throttle.
                if (!TextUtils.isEmpty(moreLink) && null != linkClickListener
                        && !ClickThrottle.isRapidClick(500)) {
                    if (null != cloudListener) {
                        WidgetInfo info = new WidgetInfo.Builder()
                                .setType(WidgetInfo.WidgetType.INFO)
                                .setContent(moreLink)
                                .setWidgetId(infoKey)
                                .setTitle(infoValue)
                                .build();
                        cloudListener.onClick(info);
                    }
                    linkClickListener.linkClick(windowData, moreLink);
                    LiveOsManager.getStatUtil().trackLinkClick(infoKey, infoValue,
                            "ffffffffffffffffffffffff", "");
                    // Button clicks report to the button's own monitor URL, not the cover one.
                    MonitorReporter.reportClicks(getContext(), adData.linkBtnMonitorUrl);
                }
            }
        });
    }

    private void bindDesc() {
        String desc = adData.textDescription;
        // An empty description keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    private void bindAvatar() {
        String url = adData.icon;
        // The named drawable is shown while the icon loads.
        ImageRequest request2 = new ImageRequest.Builder()
                .url(url)
                .placeholder(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_ad"))
                .build();
        avatarImage.imageView.loadImageWithGif(request2);
    }

    private void updateLikeState() {
        // The liked flag is stored per id, so a like carries over when the same id is bound again.
        String key = "praise" + infoKey;
        boolean liked = VideoPrefs.getVideoBoolean(getContext(), key, false);

        int src = ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_like");
        // Already liked: show the count and the tinted heart, and keep the button disabled.
        if (liked) {
            likeContainer.setVisibility(VISIBLE);
            likeCountView.setVisibility(VISIBLE);
            likeButton.setVisibility(VISIBLE);
            likeCountView.setText(String.valueOf(likeCount));
            likeCountView.setVisibility(VISIBLE);
            likeButton.setEnabled(false);
            likeButton.applyMaskResource(src, "#f06000");
        } else {
            likeButton.setImage(src);
            // When needPraised is false the heart is shown but cannot be pressed.
            likeButton.setEnabled(adData.needPraised);
            likeButton.setClickable(adData.needPraised);
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Disabling first blocks a second like while the submit and the stored
                        // flag are still being processed.
                        likeButton.setEnabled(false);
                        likeButton.setClickable(false);
                        plusOneView.setVisibility(VISIBLE);
                        requestHelper.submitPraise();
                        // The shown count is the last fetched total plus one; likeCount itself is
                        // not changed.
                        likeCountView.setText(String.valueOf(likeCount + 1));
                        likeCountView.setVisibility(VISIBLE);
                        playPlusOneAnimation();
                        likeButton.applyMaskResource(src, "#f06000");
                        // Saving the flag makes the next updateLikeState take the liked branch.
                        VideoPrefs.putVideoBoolean(getContext(), key, true);
                        LiveOsManager.getStatUtil().reportPraiseClick(infoKey, infoValue,
                                "ffffffffffffffffffffffff", "",
                                String.valueOf(0));
                    } catch (Exception e) {
                        ReportManager.getInstance().getReport().report(e);
                    }
                }
            });
        }
    }

    private void startLoader() {
        // A new task per bind ties the praise lookup to the current id.
        requestHelper = new PraiseTask(infoKey);
        requestHelper.fetchPraise();
        requestHelper.setCallback(new PraiseTask.PraiseCallback() {
            @Override
            public void onResult(PraiseCount praiseModel) {
                // The callback result sets the total and rebuilds the like state from it.
                likeCount = praiseModel.praiseNum;
                updateLikeState();
            }
        });

        requestHelper.setListener(new PraiseTask.PraiseListener() {
            @Override
            public void onResult(PraiseCount praiseModel) {
                // The listener result only rewrites the count text, using the model's own
                // formatting.
                likeCountView.setText(praiseModel.getCountText());
            }
        });
    }

    private void bindTitle() {
        String title = adData.title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void bindBanner() {
        List<MediaItem> banner = adData.cover;
        // A missing list leaves the adapter untouched. Otherwise a new adapter holds only the new
        // URLs.
        if (banner == null) {
            return;
        }
        bannerAdapter = new ImagePagerAdapter();
        bannerAdapter.setListener(bannerListener);
        int count = banner.size();
        int index = 0;
        while (index < count) {
            // Items are read from the style's list, the same one whose size was taken above.
            MediaItem item = adData.cover.get(index);
            String url = item.src;
            bannerAdapter.addUrl(url);
            index++;
        }
        bannerAdapter.notifyDataSetChanged();
        bannerPager.setAdapter(bannerAdapter);
        // Several images scroll automatically after a 3 s delay, and a single image cannot be
        // swiped.
        if (count > 1) {
            bannerPager.startAutoScrollDelayed(3000);
        } else {
            bannerPager.disableSwiping();
        }
    }

    private void playPlusOneAnimation() {
        // The label moves 40 px up while fading to 30% opacity over 500 ms, then is hidden when
        // the animation ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -40);
        translateAnimation.setDuration(500);
        AlphaAnimation alpha = new AlphaAnimation(1, 0.3f);
        alpha.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alpha);
        animationSet.setFillEnabled(true);
        animationSet.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                plusOneView.setVisibility(View.GONE);
            }
        });
        plusOneView.setAnimation(animationSet);
    }

}
