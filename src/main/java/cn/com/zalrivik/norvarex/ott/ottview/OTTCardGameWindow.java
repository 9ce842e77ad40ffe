/*
 * Runs a three-card collecting game inside a window built from a template tree. initView reads the
 * locally stored card number for this resource and turns it into a bit flag. It then requests the
 * saved collection mark from the server and builds the views, keeping references to the tagged
 * ones. When the mark arrives, getMessage merges the local flag into it. A changed mark is posted
 * back, and the result is drawn through showData, setCollectImgBg and setCollectFocus, which
 * reveal cards, set the progress bar and label, and decide whether the ad image or the collect
 * label takes focus.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.framework.FrameworkConfig;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.RequestSigner;
import cn.com.norvarex.common.utils.ParamUtil;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import app.platform.config.ApiConfig;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;
import cn.com.zalrivik.norvarex.widgets.RadiisCardImageView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTTCardGameWindow extends OTTFitWindow{

    public OTTCardGameWindow(Context context) {
        super(context);
    }

    /**
     * First reveal slot; showData fills it only when two or three cards are held.
     */
    private RadiisCardImageView mCardImgView1;

    /**
     * Card backs over the reveal slots; showData hides a back once the slot under it has been
     * bound to a card.
     */
    private RadiisCardImageView mCardBgImg1;

    private RadiisCardImageView mCardBgImg2;

    private RadiisCardImageView mCardBgImg3;

    private RadiisCardImageView mCardImgView2;

    private RadiisCardImageView mCardImgView3;

    private RadiisCardImageView mCardCollectImg;

    private TextView mCollectLabel,mTipLabel;

    /**
     * Card entries from the content values; index 0, 1 and 2 map to bits 1, 2 and 4 of mMark.
     */
    private JSONArray mCardJsonAry;

    private RadiisCardImageView mAdImg;

    /**
     * Template node of the "realImg1" image, passed to every bindCardImage call whichever slot is
     * being filled.
     */
    private TreeNode mTreeStruct;

    /**
     * mAttribute keeps the style of the "cardbutton" label for binding its text once the set is
     * full; mAttributeAd keeps the ad image size for focus scaling.
     */
    private ViewStyle mAttribute,mAttributeAd;

    protected String mFlowId;

    private RadiisFrameLayout mCardView1,mCardView2,mTipView;

    private RadiisFrameLayout mBgCollectView,mBgCollectStatusView,mAdBgView;

    /**
     * mMark is the collected-card bit set, 0 to 7; mIndex is the local card as one bit;
     * mRealWidthBg and mRealHeightBg are the full progress bar size from the "viewCollectStatus"
     * style.
     */
    private int mRealWidthBg = 0,mRealHeightBg = 0,mMark = 0,mIndex,mTemp;

    /**
     * Ad link URL taken by checkNodeData; empty means no ad link, which changes both focus
     * handling and tip text.
     */
    private String mUrl = "",mResourceId;

    private TreeNode mTreeStructLabel;

    private OnVideoOsTagClickListener mTagClickListener;

    /**
     * Reused by focusView and unFocusView; each call replaces it with a fresh, centred layout for
     * the ad image.
     */
    private android.widget.FrameLayout.LayoutParams mImgParams;

    @Override
    public void initView(TimeNode mTimeNode, OnVideoOsTagClickListener mTagClickListener) {
        this.mTimeNode = mTimeNode;
        mResourceId =  mTimeNode.getFlow().getResourceId();
        mFlowId = mTimeNode.getFlow().getFlowId();
        // The card number saved for this resource id, used as a shift count just below.
        mIndex = PrefUtil.getInt(mContext, "video++_os", mResourceId);
        //把本地记录的卡牌序号转换为对应的标志位
        mIndex = 1 << mIndex;
        // The ids must be set first, because the request URL uses mResourceId and the request
        // carries mFlowId.
        getCardStatus();
        FrameLayout view = new FrameLayout(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        LogUtil.d("========类型=====1111==");
        // Hot-area sizes are worked out against the parent size before the view tree is built from
        // the same root node.
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(),
                parent_width, parent_height);
        LogUtil.d("========类型=====2222==");
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), view, mTagClickListener);
        LogUtil.d("========类型=====3333==");
        addView(view, layoutParams);

    }

    @Override
    public void onJsonWindowView(TreeNode cardNode, FrameLayout
            parentView, OnVideoOsTagClickListener mTagClickListener) {
        String type = cardNode.getType();
        ViewStyle mAttribute = cardNode.getStyle();
        List<TreeNode> childAry = cardNode.getChildren();
        //判断childAry是否为空，如果为空，则取长度为0，否则取childAry长度
        int childCount = childAry != null ? childAry.size() : 0;
        switch (type) {
            case "view":
                // The "itemView" node carries the data key for the card array that showData later
                // reads by index.
                if (TextUtils.equals("itemView",mAttribute.getTag())) {
                    mCardJsonAry = mTimeNode.getData().getContent().getValues().optJSONArray(
                                mAttribute.getDataKey());
                }
                RadiisFrameLayout mCardBgParentView = ViewFactory.createFrameLayout(mContext, mAttribute);
                // If the factory returns null, this node and its whole subtree are skipped.
                if (null != mCardBgParentView) {
                    parentView.addView(mCardBgParentView);
                    ViewFactory.bindClick(mContext, mCardBgParentView, mTimeNode, cardNode,
                                mTagClickListener);
                    // Tags pick out the containers that later steps need: the two tilted cards,
                    // the progress bar, the collect highlight, the ad frame and the tip box.
                    if (TextUtils.equals("itemView1",mAttribute.getTag())) {
                        mCardView1 = mCardBgParentView;
                        setRotationViewLeft(mAttribute);
                        setRotationViewLeft(mAttribute);
                    }else if(TextUtils.equals("itemView2",mAttribute.getTag())){
                        mCardView2 = mCardBgParentView;
                        setRotationViewRight(mAttribute);
                    }else if (TextUtils.equals("viewCollectStatus",mAttribute.getTag())) {
                        mBgCollectStatusView = mCardBgParentView;
                        // The full bar size is kept here so setCollectImgBg can scale it; the
                        // style width and height must be integer strings or Integer.valueOf
                        // throws.
                        mRealWidthBg = Integer.valueOf(mAttribute.getWidth());
                        mRealHeightBg = Integer.valueOf(mAttribute.getHeight());
                    }else if (TextUtils.equals("viewCollect",mAttribute.getTag())) {
                        mBgCollectView = mCardBgParentView;
                        // The collect highlight starts hidden; setCollectFocus shows it only while
                        // the collect label has focus.
                        mBgCollectView.setVisibility(View.GONE);
                    }else if (TextUtils.equals("adBg",mAttribute.getTag())) {
                        mAdBgView = mCardBgParentView;
                    }else if (TextUtils.equals("tipImage",mAttribute.getTag())) {
                        mTipView = mCardBgParentView;
                    }
                    // Children are built depth first into this container after it has been
                    // attached to its parent.
                    for (int i = 0; i < childCount; i++) {
                        onJsonWindowView(childAry.get(i),
                                    mCardBgParentView, mTagClickListener);
                    }
                }
                break;
            // The switch is case sensitive: "imageview" builds card image views with tag handling,
            // while "imageView" below builds plain images.
            case "imageview":
                RadiisCardImageView mCardView = ViewFactory.createCardImageView(mContext, mAttribute);
                // Odd-named front images get the default card background and a loaded image; the
                // even-named ones become card backs and get no image.
                if (TextUtils.equals("firstImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_default"));
                    ViewFactory.loadImage(mContext, mCardView,mTimeNode,cardNode);
                }else if (TextUtils.equals("secondImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_bg"));
                    mCardBgImg1 = mCardView;
                }else if (TextUtils.equals("thirdImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_default"));
                    ViewFactory.loadImage(mContext, mCardView,mTimeNode,cardNode);
                }else if (TextUtils.equals("fourthImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_bg"));
                    mCardBgImg2 = mCardView;
                }else if (TextUtils.equals("fifthImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_default"));
                    ViewFactory.loadImage(mContext, mCardView,mTimeNode,cardNode);
                }else if (TextUtils.equals("sixthImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_bg"));
                    mCardBgImg3 = mCardView;
                }else if (TextUtils.equals("realImg1",mAttribute.getTag())) {
                    mCardImgView1 = mCardView;
                    mTreeStruct = cardNode;
                }else if (TextUtils.equals("realImg2",mAttribute.getTag())) {
                    mCardImgView2 = mCardView;
                }else if (TextUtils.equals("realImg3",mAttribute.getTag())) {
                    mCardImgView3 = mCardView;
                }else if (TextUtils.equals("collectImg",mAttribute.getTag())) {
                    mCardCollectImg = mCardView;
                }else if (TextUtils.equals("adImg",mAttribute.getTag())) {
                    mAdImg = mCardView;
                    mAttributeAd = mAttribute;
                    ViewFactory.loadImage(mContext, mCardView,mTimeNode,cardNode);
                }else if (TextUtils.equals("viewCollectImg",mAttribute.getTag())) {
                    mCardView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_card_btn_bg"));
                }
                // Every card image gets click binding and is attached, whatever its tag.
                ViewFactory.bindClick(mContext, mCardView, mTimeNode, cardNode, mTagClickListener);
                parentView.addView(mCardView);
                break;
            case "imageView":
                RadiisImageView txtImage = ViewFactory.createImageView(mContext, mAttribute);
                ViewFactory.loadImage(mContext, txtImage, mTimeNode, cardNode);
                ViewFactory.bindClick(mContext, txtImage, mTimeNode, cardNode, mTagClickListener);
                parentView.addView(txtImage);
                break;
            case "label":
                TextView text = ViewFactory.createTextView(mContext, mAttribute, false);
                // The tip label is kept so setTipViewBackground can change its text to match the
                // game state.
                if (TextUtils.equals("tipText",mAttribute.getTag())) {
                    mTipLabel = text;
                }else if(TextUtils.equals("tvDesc",mAttribute.getTag())){
                    text.setLineSpacing(0.0F, 1.3F);
                }
                ViewFactory.bindText(mContext, text, mTimeNode, mAttribute);
                ViewFactory.bindClick(mContext, text, mTimeNode, cardNode, mTagClickListener);
                parentView.addView(text);
                break;
            case "cardbutton":
                // The collect label is only created and attached here; its text and click are
                // bound in setCollectImgBg once all three cards are held.
                mCollectLabel = ViewFactory.createTextView(mContext, mAttribute, true);
                this.mTagClickListener = mTagClickListener;
                this.mAttribute = mAttribute;
                this.mTreeStructLabel = cardNode;
                parentView.addView(mCollectLabel);
                break;
            default:
                break;
        }
    }

    /**
     * Tilts the left card 20 degrees counter-clockwise around a pivot at half of the style width;
     * setRotationViewRight mirrors it with +20 degrees.
     */
    protected void setRotationViewLeft(ViewStyle mAttribute) {
        if (null!=mCardView1) {
            mCardView1.setRotation(-20.0F);
            mCardView1.setPivotX((float) (Float.valueOf(mAttribute.getWidth())*0.5));
            mCardView1.setPivotY((float) (Float.valueOf(mAttribute.getWidth())*0.75));
        }
    }

    protected void setRotationViewRight(ViewStyle mAttribute) {
        if (null!=mCardView2) {
            mCardView2.setRotation(20.0F);
            mCardView2.setPivotX((float) (Float.valueOf(mAttribute.getWidth())*0.5));
            mCardView2.setPivotY((float) (Float.valueOf(mAttribute.getWidth())*0.75));
        }
    }

    @Override
    public void getMessage(Message msg) throws Exception {
        // Base handling runs first; codes 800 and 801 match the request codes used by
        // getCardStatus and postCardMarkToServer.
        super.getMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                case 800:
                    LogUtil.d("====从服务端返回的值====="+msg);
                    // 800 is the fetched mark, which updateWindow may still change with the local
                    // card bit.
                    setmMarkValue((String) msg.obj);
                    updateWindow();
                    break;
                case 801:
                    LogUtil.d("====POST到服务端的返回数据====="+msg);
                    // 801 is the post result; its mark is drawn directly, with no further merge or
                    // post.
                    setmMarkValue((String) msg.obj);
                    showData();
                    break;
            }
        }

    }

    private void getCardStatus() {
        // LinkedHashMap keeps insertion order for the parameters that are signed.
        Map<String, String> map = new LinkedHashMap<>();
        String utcTime = TimeSync.getUtcTime(mContext) + "";
        map.put("utctime", utcTime);
        // The signature covers only the utctime parameter and uses the app key and secret from
        // mLocationModel.
        String sign = RequestSigner.sign(mLocationModel
                .getAppKey(), ParamUtil.buildParams(map), mLocationModel
                .getAppSecret());
        // The URL is the card endpoint plus device id and resource id, with the same utctime that
        // was signed.
        String url = ApiConfig.CARD_URL
                + FrameworkConfig.getDeviceId() + "/" + mResourceId + "?utctime=" + utcTime;
        // With no connection helper nothing is requested, so getMessage gets no 800 and the cards
        // are never drawn.
        if (null!= mConnectUtil) {
            mConnectUtil.requestGet(url, 800, "", mLocationModel.getAppKey(), sign, mLocationModel
                    .getPlatformId(), mFlowId);
        }
    }


    private void setmMarkValue(String data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // The mark is read from the response's "data" field as a string.
            String result = jsonObject.optString("data");
            if (!TextUtils.isEmpty(result)) {
                // An empty field leaves mMark as it was; a non-numeric one throws
                // NumberFormatException, which the JSONException catch below does not handle.
                mMark = Integer.valueOf(result);
                LogUtil.i("======获取到的mark字段====", "mMark=====" + mMark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("=======解析mark字段出错====", e);
        }
    }


    /**
     * 上传集卡标志到后台
     */
    private void postCardMarkToServer() {
        // Here both mark and utctime are signed, in that order, and the same map is sent as the
        // post body.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("mark", String.valueOf(mMark));
        String utcTime = TimeSync.getUtcTime(mContext) + "";
        map.put("utctime", utcTime);
        String sign = RequestSigner.sign(mLocationModel
                .getAppKey(), ParamUtil.buildParams(map), mLocationModel
                .getAppSecret());
        String url = ApiConfig.CARD_URL
                + FrameworkConfig.getDeviceId() + "/" + mResourceId + "?utctime=" + utcTime;
        if (null!= mConnectUtil) {
            // A failed post is only printed, so showData does not run for this round.
            try {
                mConnectUtil.requestPost(url, 801, map,"", mLocationModel.getAppKey(), sign, mLocationModel
                        .getPlatformId(), mFlowId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新翻牌窗口
     */
    private void updateWindow() {
        // For example, a server mark of 3 with mIndex 4 gives 7, which differs and is posted; a
        // mark of 5 with mIndex 4 stays 5 and is drawn at once.
        mTemp = mMark | mIndex;
        if(mTemp != mMark){//当前卡牌状态与已保存的不同，则上传当前的卡牌状态
            mMark = mTemp;
            postCardMarkToServer();
        }else{
            showData();
        }
    }

    private void showData() {
        // Relies on the views and the card array set up by onJsonWindowView; marks outside 1 to 7
        // reveal nothing. A single card is always shown in the third slot.
        if (mMark==1 ) {
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(0), 0);
        } else if(mMark==2){
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(1), 1);
        } else if(mMark==4){
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(2), 2);
        } else if(mMark==3){
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView1, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(0), 0);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(1), 1);
        }else if(mMark==5){
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView1, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(0), 0);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(2), 2);
        }else if(mMark==6){
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView1, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(1), 1);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(2), 2);
        }else if(mMark==7){
            mCardBgImg1.setVisibility(View.GONE);
            mCardBgImg2.setVisibility(View.GONE);
            mCardBgImg3.setVisibility(View.GONE);
            ViewFactory.bindCardImage(mContext, mCardImgView1, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(0), 0);
            ViewFactory.bindCardImage(mContext, mCardImgView2, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(1), 1);
            ViewFactory.bindCardImage(mContext, mCardImgView3, mTimeNode, mTreeStruct, mCardJsonAry.optJSONObject(2), 2);
        }
        // Runs for every mark, including 0.
        setCollectImgBg();
    }

    private void setCollectImgBg() {
        // The bar width follows the card count: with mRealWidthBg 200, one card gives 70 px and
        // two give 140 px; the height stays full.
        if (mMark==1 || mMark==2 || mMark==4) {
            mCardCollectImg.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_collection_super"));
            mCollectLabel.setText("还差两张就成功啦!继续收集");
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams((int) (mRealWidthBg * 0.35f),
                    mRealHeightBg);
            mBgCollectStatusView.setLayoutParams(mParams);
        }else if (mMark==3 || mMark==5 || mMark==6) {
            mCardCollectImg.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_collection_nice"));
            mCollectLabel.setText("还差一张就成功啦!继续收集");
            FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams((int) (mRealWidthBg * 0.7f),
                    mRealHeightBg);
            mBgCollectStatusView.setLayoutParams(mParams);
        } else if(mMark==7){
            mCardCollectImg.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "norvarex_os_collection_great"));
            mCollectLabel.setBackgroundColor(Color.parseColor("#00A0EB"));
            ViewFactory.bindText(mContext, mCollectLabel, mTimeNode, mAttribute);
            ViewFactory.bindClick(mContext, mCollectLabel,mTimeNode,mTreeStructLabel,mTagClickListener);
        }
        // For marks outside 1 to 7 no badge or label changes are made, but focus and tip text are
        // still set.
        setCollectFocus();
    }


    /**
     * 设置盘点聚焦
     * 未集满时聚焦到广告上，集满后聚焦到"盘点"上
     */
    private void setCollectFocus() {
        // Must run first, since setFocusForAd and the tip choice below both read mUrl.
        checkNodeData();//检测是否有广告外链
        if (mMark==7) {//集满卡片设置聚焦在盘点
            // 当所有卡片收集完毕后，不给广告聚焦
            // 聚焦到盘点上
            setFocusForAd(false);
            mCollectLabel.setFocusable(true);
            mCollectLabel.requestFocus();
            mCollectLabel.setOnKeyListener(newOnKeyListener());
            // The highlight state is set once from the present focus, because the listener below
            // only reacts to later changes.
            if (mCollectLabel.isFocused()) {///聚焦到盘点上
                mBgCollectView.setVisibility(View.VISIBLE);
            } else {
                mBgCollectView.setVisibility(View.GONE);
            }

            mCollectLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {///聚焦到盘点上
                        mBgCollectView.setVisibility(View.VISIBLE);
                    }else{
                        mBgCollectView.setVisibility(View.GONE);
                    }
                }
            });
        }else {//集卡不足，聚焦到广告
            setFocusForAd(true);
        }

        // The short "continue collecting" tip is used only with no ad link and an incomplete set;
        // any link or a full set gives the view-or-close tip.
        if (TextUtils.isEmpty(mUrl)) {
            if (mMark == 7) {
                setTipViewBackground(true);
            } else {
                setTipViewBackground(false);
            }
        }else {
            setTipViewBackground(true);
        }
    }


    /**
     * A white 2 px border marks focus; the unfocused border is transparent, so both states keep
     * the same stroke width and 4 dp corners.
     */
    private Drawable getImgRoundConer(boolean hasFocus){
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(NorvarexUIUtil.dpToPx(mContext, 4.0F));
        if (hasFocus) {
            bg.setStroke(2, Color.WHITE);
        }else{
            bg.setStroke(2, Color.TRANSPARENT);
        }
        return bg;
    }

    private void focusView(int originWidth,int originHeight) {
        // Focus scales the ad by 1.2, e.g. 100x60 becomes 120x72, centred in its frame.
        mImgParams = new FrameLayout.LayoutParams((int) (originWidth*1.2f),
                (int)(originHeight*1.2f));
        mImgParams.gravity = Gravity.CENTER;
        mAdImg.setLayoutParams(mImgParams);
    }

    private void unFocusView(int originWidth,int originHeight) {
        // Restores the ad image to the size given in its template style.
        mImgParams = new FrameLayout.LayoutParams(originWidth,originHeight);
        mImgParams.gravity = Gravity.CENTER;
        mAdImg.setLayoutParams(mImgParams);
    }


    private void checkNodeData(){
        String mLabelItemNode;
        // With no content values mUrl keeps its earlier value.
        if (mTimeNode == null || mTimeNode.getData().getContent().getValues() == null) {
        }else{
            JSONObject imageObj = mTimeNode.getData().getContent().getValues()
                    .optJSONObject("image");
            if (imageObj == null) {
                // No "image" object leaves mUrl unchanged as well.
                return;
            }
            // The link field is itself a JSON string; its "url" becomes mUrl, and a parse failure
            // is logged with mUrl left as it was.
            mLabelItemNode = imageObj.optString("link");
            try {
                JSONObject jsonObject = new JSONObject(mLabelItemNode);
                mUrl = jsonObject.optString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("====解析卡牌信息层广告图外链URL===Exception==" + e.toString());
            }
        }
}

    private void setFocusForAd(boolean hasBeformedView) {
        // With a link the ad image gets the focus frame and scaling; the flag only controls
        // whether focus is requested, and the present state is applied either way.
        if (!TextUtils.isEmpty(mUrl)) {
            // The sizes come from the "adImg" style, so that image must have been built before
            // this runs.
            final int originWidth = Integer.valueOf(mAttributeAd.getWidth());
            final int originHeight = Integer.valueOf(mAttributeAd.getHeight());
            mAdImg.setFocusable(true);
            if (hasBeformedView) {
                mAdImg.requestFocus();
            }
            if (mAdImg.isFocused()) {///聚焦到广告上
                focusView(originWidth,originHeight);
                mAdBgView.setBackgroundDrawable(getImgRoundConer(true));
            } else {
                unFocusView(originWidth,originHeight);
                mAdBgView.setBackgroundDrawable(getImgRoundConer(false));
            }
            // Key handling comes from the inherited newOnKeyListener, on the ad image in both
            // branches.
            mAdImg.setOnKeyListener(newOnKeyListener());
            mAdImg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    mAdBgView.setBackgroundDrawable(getImgRoundConer(hasFocus));
                    if (hasFocus) {///聚焦到广告上
                        focusView(originWidth,originHeight);
                    }else{
                        unFocusView(originWidth,originHeight);
                    }
                }
            });
        }else{
            // Without a link the ad takes focus only while the set is incomplete, so a full set
            // leaves focus on the collect label.
            mAdImg.setFocusable(true);
            mAdImg.setOnKeyListener(newOnKeyListener());
            if (mMark != 7) {
                mAdImg.requestFocus();
            }
        }
    }

    private void setTipViewBackground(boolean hasAd) {
        // The tip box gets a new rounded white background on each call.
        mTipView.setBackgroundDrawable(createBackColor());
        if (hasAd) {
            mTipLabel.setText("按确认查看,按返回关闭");
        }else {
            mTipLabel.setText("按返回继续收集");
        }
    }


    private GradientDrawable createBackColor() {
        // Eight values give x and y radii of 50 for each of the four corners.
        float[] out = new float[]{50, 50, 50,
                50, 50, 50, 50, 50};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setCornerRadii(out);
        return gradientDrawable;
    }

}
