/*
 * Builds a floating product card in code, to be shown over a video. The card is a rounded white
 * column holding the product image, a description line, a price row and a yellow bottom bar with a
 * buy text, and the outer frame adds a close icon and a cart icon over it. The constructor
 * assembles the views in a fixed order, and bindData fills them from a LiveHotDataMsg and its
 * AdInfo. setLocation places the card relative to the computed video size. The buy and close click
 * handlers call the registered listeners and send report events keyed by the tag id, ad id and
 * message type that bindData saved.
 */
package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.GoodsAttribute;
import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class SmallMallTagView extends FrameLayout implements IBindData<LiveHotDataMsg> {

    private Context mContext;
    private LiveHotDataMsg mMsgBean;
    private LinearLayout mGoodLayout;
    private NorvarexImageView mGoodPic;
    private TextView mGoodDes;
    private LinearLayout mPriceLayout;
    private TextView mCurrentPrice;
    private LinearLayout mSalesNumLayout;
    private TrapezoidProgress mProgress;
    private TextView mSalseNum;
    private FrameLayout mBottomLayout;
    private CountDownView mEndSoonView;
    private CountDownView mCountDownView;
    private OnCloseListener mOnCloseCLickListener;
    private FrameLayout.LayoutParams mRootParams;
    /**
     * Outer width in pixels (173 dp), set in initRootView and subtracted again in setLocation when
     * placing the card from the right side of the video.
     */
    private int mTagWidth;
    private AdInfo mBallBean;
    /**
     * Report keys captured by bindData; they stay null until a bean with a non-null AdInfo is
     * bound, and the click handlers pass them as they are.
     */
    private String mTagId, mDgId,mType;
    /**
     * Buttons from the bound AdInfo; the buy handler reads only the first entry's URL.
     */
    private List<ButtonBean> mBtn;
    /**
     * Goods attributes read by position: index 0 is the description text and index 1 the price
     * text.
     */
    private List<GoodsAttribute> mGoodDesc;
    private CountDownTimer mTimeCountUtil;
    /**
     * Recreated on every updateTime call and set to null once that countdown passes zero.
     */
    private HandlerMessageController mMessageController;
    /**
     * Left and top margins in pixels computed by setLocation.
     */
    private int mLocationX;
    private int mLocationY;
    private NorvarexImageView mBottomIcon;
    private int mVideoHeight;
    private int mVideoWidth;
    /**
     * Receives the buy URL; it may be null, and the click then still sends its report events.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * The call order matters: initGoodLayout must run before the image, description, price and
     * bottom-bar methods, because each adds its child to mGoodLayout. loadBuyStatusLayout runs
     * last because it fills mBottomLayout. The close and cart icons are added to this frame after
     * mGoodLayout, so they draw on top of the card.
     */
    public SmallMallTagView(Context context) {
        super(context);
        this.mContext = context;
        initRootView();
        initGoodLayout();
        initGoodPic();
        initDes();
        initPriceLyaout();
        initPriceDetail();
        initBottomLayout();
        initCloseBotton();
        initBottomIcon();
        loadBuyStatusLayout();
    }


    public void setOnCloseCLickListener(OnCloseListener listener) {
        mOnCloseCLickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Replaces whatever the bottom bar holds with a "立即抢购" label 13 dp from the left and a 14 dp
     * high countdown view starting 68 dp from the left, so both sit on one centred line.
     */
    private void loadEndSoonStatusLayout() {
        mBottomLayout.removeAllViews();
        TextView textView = new TextView(mContext);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 13);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textParams);
        textView.setTextColor(0xFF3D4042);
        textView.setTextSize(12);
        textView.setText("立即抢购");
        mBottomLayout.addView(textView);

        mEndSoonView = new CountDownView(mContext);
        LayoutParams endSoonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(mContext, 14));
        endSoonParams.gravity = Gravity.CENTER_VERTICAL;
        endSoonParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 68);
        mEndSoonView.setLayoutParams(endSoonParams);
        mEndSoonView.setNeedDrawUnit(new boolean[]{false, true, false});
        mEndSoonView.setShowStatus(0);
        mBottomLayout.addView(mEndSoonView);

    }

    /**
     * Clears the bottom bar and fills it with a centred "立即购买" text. On click, the first button's
     * URL goes to the item listener if one is set, and a click event and then an expose event are
     * reported. An empty URL does nothing. A null or empty button list throws inside the try
     * block, and that exception is reported instead of propagating out of the click handler.
     */
    private void loadBuyStatusLayout() {
        mBottomLayout.removeAllViews();
        TextView textView = new TextView(mContext);
        textView.setTextColor(0xFF3D4042);
        textView.setTextSize(12);
        textView.setText("立即购买");
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = mBtn.get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if(null != mItemClickListener){
                            mItemClickListener.onClick(url);
                        }
                        ReportManager.getInstance().report(mTagId, mDgId, "", mType, "click");
                        ReportManager.getInstance().report(mTagId, mDgId, "", mType, "expose");
                    }
                } catch (Exception e) {
                    ReportManager.getInstance().getReport().report(e);
                }

            }
        });
        mBottomLayout.addView(textView);
    }



    /**
     * Adds a 14 dp high countdown view, vertically centred 10 dp from the left edge of the bottom
     * bar, and keeps it in mCountDownView.
     */
    private void initCountdownLayout() {
        mCountDownView = new CountDownView(mContext);
        LayoutParams countdownParams = new LayoutParams(LayoutParams.WRAP_CONTENT, NorvarexUIUtil.dpToPx(mContext, 14));
        countdownParams.gravity = Gravity.CENTER_VERTICAL;
        countdownParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 10);
        mCountDownView.setLayoutParams(countdownParams);
        mBottomLayout.addView(mCountDownView);
    }

    /**
     * Adds a 40 dp square cart image pinned to the bottom-end corner of the outer frame, where it
     * overlaps the card's lower edge; the picture is fetched from a fixed URL.
     */
    private void initBottomIcon() {
        mBottomIcon = new NorvarexImageView(mContext);
        mBottomIcon.setReport(ReportManager.getInstance().getReport());
        LayoutParams bottomIconParams = new LayoutParams(NorvarexUIUtil.dpToPx(mContext, 40),
                NorvarexUIUtil.dpToPx(mContext, 40));
        bottomIconParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,135);
        bottomIconParams.topMargin = NorvarexUIUtil.dpToPx(mContext,151);
        bottomIconParams.gravity = Gravity.BOTTOM|Gravity.END;
        mBottomIcon.setLayoutParams(bottomIconParams);
        addView(mBottomIcon);
        ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_goods_car.png").build();
        mBottomIcon.loadImageWithGif(request);
    }

    /**
     * Adds a 22 dp close icon at the top-end corner of the outer frame, in the space left by the
     * card's 19 dp top margin. A click calls the close listener if one is set, and a close event
     * is reported either way.
     */
    private void initCloseBotton() {
        NorvarexImageView view = new NorvarexImageView(mContext);
        view.setReport(ReportManager.getInstance().getReport());
        LayoutParams closeParams = new LayoutParams(NorvarexUIUtil.dpToPx(mContext, 22), NorvarexUIUtil.dpToPx(mContext, 22));
        closeParams.gravity = Gravity.TOP|Gravity.END;
        closeParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 154);
        view.setLayoutParams(closeParams);
        ImageRequest request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_anchor_close.png").build();
        view.loadImageWithGif(request);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseCLickListener != null) {
                    mOnCloseCLickListener.onClose();
                }
                ReportManager.getInstance().report(mTagId, mDgId, "", mType, "close");

            }
        });
        addView(view);
    }

    /**
     * Builds the 30 dp bottom bar of the card column; it uses LinearLayout params because
     * mGoodLayout is its parent. Its side and bottom margins of 2 are raw pixels, not dp.
     */
    private void initBottomLayout() {
        mBottomLayout = new FrameLayout(mContext);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 30));
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        bottomLayoutParams.leftMargin = 2;
        bottomLayoutParams.rightMargin = 2;
        bottomLayoutParams.bottomMargin = 2;
        mBottomLayout.setLayoutParams(bottomLayoutParams);
        GradientDrawable bottomBackground = setBottomLayoutBackground();
        mBottomLayout.setBackgroundDrawable(bottomBackground);
        mGoodLayout.addView(mBottomLayout);
    }

    private void initSalesProgress() {
        mProgress = new TrapezoidProgress(mContext);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 74),
                NorvarexUIUtil.dpToPx(mContext, 7));
        progressParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 2);
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        mProgress.setLayoutParams(progressParams);
        mSalesNumLayout.addView(mProgress);
    }

    private void initSalesNum() {
        mSalseNum = new TextView(mContext);
        LinearLayout.LayoutParams salseParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        salseParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        mSalseNum.setLayoutParams(salseParams);
        mSalseNum.setTextColor(Color.parseColor("#FF9B9B9B"));
        mSalseNum.setTextSize(8);
        mSalesNumLayout.addView(mSalseNum);
    }


    private void initSalesNumLayout() {
        mSalesNumLayout = new LinearLayout(mContext);
        mSalesNumLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams salseNumParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        salseNumParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 155);
        mSalesNumLayout.setLayoutParams(salseNumParams);
        mGoodLayout.addView(mSalesNumLayout);
    }

    /**
     * Fills the price row from left to right with a fixed "秒杀价" label, the current-price text that
     * bindData sets, and a grey struck-through text.
     */
    private void initPriceDetail() {
        //秒杀价
        TextView priceTitle = new TextView(mContext);
        LinearLayout.LayoutParams priceTitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceTitleParams.gravity = Gravity.CENTER_VERTICAL;
        priceTitleParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        priceTitle.setLayoutParams(priceTitleParams);
        priceTitle.setTextColor(Color.parseColor("#FF9B9B9B"));
        priceTitle.setTextSize(8);
        priceTitle.setText("秒杀价");
        mPriceLayout.addView(priceTitle);

        mCurrentPrice = new TextView(mContext);
        LinearLayout.LayoutParams currentPriceParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        currentPriceParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        mCurrentPrice.setLayoutParams(currentPriceParams);
        mCurrentPrice.setTextColor(Color.parseColor("#FFFFA401"));
        mCurrentPrice.setTextSize(12);
        mPriceLayout.addView(mCurrentPrice);

        TextView lastPrice = new TextView(mContext);
        LinearLayout.LayoutParams lastPriceParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lastPriceParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        lastPriceParams.gravity = Gravity.CENTER_VERTICAL;
        lastPrice.setLayoutParams(lastPriceParams);
        // The strike-through flag is added to the paint's existing flags.
        lastPrice.getPaint().setFlags(lastPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        lastPrice.setTextColor(Color.parseColor("#FF9B9B9B"));
        lastPrice.setTextSize(8);
        mPriceLayout.addView(lastPrice);
    }

    /**
     * Horizontal row spanning the card width; initPriceDetail adds its children, so it must run
     * after this method.
     */
    private void initPriceLyaout() {
        mPriceLayout = new LinearLayout(mContext);
        mPriceLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPriceLayout.setLayoutParams(priceParams);
        mGoodLayout.addView(mPriceLayout);
    }

    /**
     * Description line, filled with the first goods attribute in bindData.
     */
    private void initDes() {
        mGoodDes = new TextView(mContext);
        LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        desParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        mGoodDes.setLayoutParams(desParams);
        mGoodDes.setTextColor(Color.parseColor("#FF4A4A4A"));
        mGoodDes.setTextSize(10);
        mGoodLayout.addView(mGoodDes);

    }

    /**
     * Product image area, 116 dp high and the full card width, with padding that insets the
     * picture from the rounded border.
     */
    private void initGoodPic() {
        mGoodPic = new NorvarexImageView(mContext);
        mGoodPic.setReport(ReportManager.getInstance().getReport());
        LinearLayout.LayoutParams goodPicParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext, 116));
        mGoodPic.setLayoutParams(goodPicParams);
        mGoodPic.setPadding(NorvarexUIUtil.dpToPx(mContext, 16),
                NorvarexUIUtil.dpToPx(mContext, 23),
                NorvarexUIUtil.dpToPx(mContext, 15),
                NorvarexUIUtil.dpToPx(mContext, 10));
        mGoodLayout.addView(mGoodPic);
    }

    /**
     * Vertical card column 155 dp wide at the start side of the frame, which leaves 18 dp of the
     * 173 dp frame on the end side for the overlapping icons. The 19 dp top margin keeps the card
     * below the close icon.
     */
    private void initGoodLayout() {
        mGoodLayout = new LinearLayout(mContext);
        mGoodLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams linearLayoutParams = new LayoutParams(NorvarexUIUtil.dpToPx(mContext, 155), LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 19);
        linearLayoutParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 4);
        linearLayoutParams.gravity = Gravity.START;
        mGoodLayout.setLayoutParams(linearLayoutParams);
        GradientDrawable drawable = setGoodBackground();
        mGoodLayout.setBackgroundDrawable(drawable);
        addView(mGoodLayout);
    }

    /**
     * Sets the outer width to 173 dp and wraps the height; setLocation later reads these same
     * params back and adds margins to them.
     */
    private void initRootView() {
        mTagWidth = NorvarexUIUtil.dpToPx(mContext, 173);
        mRootParams = new LayoutParams(mTagWidth, LayoutParams.WRAP_CONTENT);
        setLayoutParams(mRootParams);

    }

    /**
     * Does nothing for a null bean or a bean without AdInfo, so the previous content stays in
     * place. The ids are assigned before setGoodPic because the image listener is built from them.
     * The attribute list is read by position without checks. A null list, or one with fewer than
     * two entries, throws; the exception is reported, and the description may already be set while
     * the price keeps its old text.
     */
    @Override
    public void bindData(LiveHotDataMsg bean) {
        if (bean != null) {
            this.mMsgBean = bean;
            mBallBean = mMsgBean.getAdInfo();
            if (mBallBean != null) {
                mTagId = bean.getTagId();
                mDgId = mBallBean.getId();
                mType = String.valueOf(mMsgBean.getType());
                setGoodPic();
                mBtn = mBallBean.getButtons();
                mGoodDesc = mBallBean.getGoodsAttributes();
                try {
                    mGoodDes.setText(mGoodDesc.get(0).getTitle());
                    mCurrentPrice.setText(mGoodDesc.get(1).getTitle());
                } catch (Exception e) {
                    ReportManager.getInstance().getReport().report(e);
                }

            }
        }
    }

    /**
     * Loads only the first image URL and returns early for a null or empty list, which leaves the
     * previous picture in place.
     */
    private void setGoodPic() {
        if (mBallBean.getImages() == null || mBallBean.getImages().isEmpty()) {
            return;
        }
        String url = mBallBean.getImages().get(0);
        ImageRequest request = new ImageRequest.Builder().url(url).build();
        mGoodPic.loadImageWithGif(request, new AdsImageListener(mTagId, mDgId));
    }

    /**
     * White card fill with a 1 dp yellow stroke; the eight radii are x/y pairs for the four
     * corners, all set to 6 dp.
     */
    private GradientDrawable setGoodBackground() {
        GradientDrawable drawable = new GradientDrawable();
        int radius = NorvarexUIUtil.dpToPx(mContext, 6);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        drawable.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), 0xFFFCC11C);
        drawable.setColor(0XFFFFFFFF);
        return drawable;
    }

    /**
     * Left-to-right yellow gradient. The radii array rounds only the last two corners
     * (bottom-right and bottom-left) by 6 dp, so the bar's bottom follows the card's rounded
     * bottom while its top stays square.
     */
    private GradientDrawable setBottomLayoutBackground() {
        GradientDrawable bottomDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0XFFFCC21C, 0XFFFCD71C});
        int radius = NorvarexUIUtil.dpToPx(mContext, 6);
        bottomDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        return bottomDrawable;
    }

    /**
     * Runs a countdown through a chain of messages. The first message carries the remaining time
     * in milliseconds. Each handled message shows its value on the view and posts a new one, 1000
     * ms later, carrying 1000 less. When the value goes negative the controller field is cleared
     * and nothing more is posted. For time = 2500 the view shows 2500, 1500 and 500, and the
     * message carrying -500 ends the chain. The handler posts through whatever controller the
     * field holds at that moment.
     */
    public void updateTime(final CountDownView view, long time) {
        mMessageController = new HandlerMessageController();
        mMessageController.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must hold a Long; this cast unboxes it.
                long countDownTime = (long) msg.obj;
                if (countDownTime < 0) {
                    mMessageController = null;
                } else {
                    view.setTimeCountdown(countDownTime);
                    Message nextMessage = Message.obtain();
                    nextMessage.obj = countDownTime - 1000;
                    nextMessage.what = 0x457;
                    mMessageController.sendMsgDelayed(nextMessage, 1000);
                }
            }
        });
        // Shows the starting value at once; the first message then shows the same value again
        // before the one-second steps begin.
        view.setTimeCountdown(time);
        Message message = Message.obtain();
        message.obj = time;
        message.what = 0x457;
        mMessageController.sendMsg(message);
    }

    /**
     * Places the card by margins inside its parent FrameLayout. The x margin puts the card's right
     * edge 33 dp inside the right edge of the computed video width, and the y margin sits 30% of
     * the way down the video height. Example: at 3 px per dp with a 1080 x 1920 video, x = 1080 -
     * 519 - 99 = 462 and y = 0.3 × 1920 = 576. The cast needs getLayoutParams to return
     * FrameLayout params, as initRootView sets them.
     */
    public void setLocation(int orientation, LocationInfo locationInfo) {
        LocationCalculator locationCalculator = new LocationCalculator(locationInfo);
        locationCalculator.setOrientation(orientation);
        locationCalculator.setFullScreen(true);
        locationCalculator.setOffset(0, 0);

        mVideoHeight = locationCalculator.getVideoHeight();
        mVideoWidth = locationCalculator.getVideoWidth();
        mLocationX = mVideoWidth - mTagWidth - NorvarexUIUtil.dpToPx(mContext, 33);
        mLocationY = (int) (0.3f * mVideoHeight);
        mRootParams = (FrameLayout.LayoutParams) getLayoutParams();
        mRootParams.leftMargin = mLocationX;
        mRootParams.topMargin = mLocationY;
        setLayoutParams(mRootParams);

    }



}
