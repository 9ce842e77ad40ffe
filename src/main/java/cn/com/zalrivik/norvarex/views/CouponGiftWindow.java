/*
 * Shows a coupon or gift-card window whose content depends on a coupon code fetched from the
 * server. initView only sends the signed coupon request. The reply comes back through getMessage
 * as message 104, whose "data" string goes to setCouponCode; message 106 passes null instead, and
 * 105 sends the request again. setCouponCode sets isCoupon, creates the CopyView and then walks
 * the template tree with onJsonWindowView, which builds only the "coupon" branch or only the
 * "nocoupon" branch. If the resource ID is empty, no request goes out and nothing is drawn.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ParamUtil;
import cn.com.norvarex.common.utils.RequestSigner;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.http.HttpParams;
import app.platform.config.ApiConfig;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.CopyView;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 支持优惠券/礼品卡的信息窗口
 */

public class CouponGiftWindow extends FitWindowView {
    //false: 没有优惠券 true:有优惠券
    private boolean isCoupon = true;
    //优惠券码
    private String mCouponCode;
    //信息窗口资源ID
    private String mResourceId;
    //优惠券
    protected static final String NODE_TYPE_COUPON = "coupon";
    //无优惠券
    protected static final String NODE_TYPE_NOCOUPON = "nocoupon";
    //优惠券 content 容器
    protected static final String NODE_TYPE_COUPON_VIEW = "couponview";
    //自动领取、复制文本
    protected CopyView mCopyView;
    /**
     * Kept from initView because the tree is built later, in setCouponCode, where the listener is
     * no longer a parameter.
     */
    private OnVideoOsTagClickListener mTagClickListener;

    public CouponGiftWindow(Context context) {
        super(context);
    }

    /**
     * Does not call the superclass initView, so no views are built here; drawing waits for
     * setCouponCode.
     */
    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        mTimeNode = timeNode;
        mTagClickListener = listener;
        //网络请求
        mResourceId = mTimeNode.getFlow().getResourceId();
        // A null or empty resource ID skips the request, so the window stays empty.
        if (!TextUtils.isEmpty(mResourceId)) {
            onCouponConnectServerJsonHttp(mResourceId);
        }
    }

    /**
     * 获取优惠券码后，绘制信息窗口
     *
     * @param couponCode 优惠券码
     */
    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
        // Null and "" both count as no coupon. optString yields "" when the reply has no "data"
        // field, so that case also selects the nocoupon branch.
        if (!TextUtils.isEmpty(mCouponCode)) {
            isCoupon = true;
        } else {
            isCoupon = false;
        }
        // The CopyView must exist before the tree walk, because sideview containers and buttons
        // call into it. Each call creates a fresh one and tags it 400.
        mCopyView = new CopyView(mContext);
        mCopyView.setTag(400);
        FrameLayout mCouponLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams mCouponParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
        // The tree is built into mCouponLayout, which is added last and fills this window on both
        // axes.
        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), mCouponLayout, mTagClickListener);
        addView(mCouponLayout, mCouponParams);
    }

    /**
     * Builds the Android view for one template node, adds it to frameLayout and recurses into the
     * children of container types. Node types not in the switch are skipped together with their
     * whole subtree. Example: with isCoupon true, a root "view" holding "coupon" and "nocoupon"
     * children produces one container with only the coupon subtree inside it.
     */
    @Override
    public void onJsonWindowView(TreeNode node, FrameLayout frameLayout, OnVideoOsTagClickListener listener) {
        String type = node.getType();
        ViewStyle style = node.getStyle();
        List<TreeNode> mTreeStruct = node.getChildren();
        // Nodes without a children list act as leaves, so the loops below run zero times.
        int size = mTreeStruct != null ? mTreeStruct.size() : 0;
        switch (type) {
            case "view":
                RadiisFrameLayout layout = ViewFactory.createFrameLayout(mContext, style);
                ViewFactory.bindClick(mContext, layout, mTimeNode, node, listener);
                frameLayout.addView(layout);
                String name = style.getName();
                // Only a container whose style name is exactly "sideview" gets tag 300 and hands
                // its style to the CopyView as shadow settings.
                if (!TextUtils.isEmpty(name) && "sideview".equals(name)) {
                    layout.setTag(300);
                    mCopyView.setShadowAttribute(style);
                }
                for (int j = 0; j < size; j++) {
                    onJsonWindowView(mTreeStruct.get(j), layout, listener);
                }
                break;
            // The two spellings, "imageview" and "imageView", are built the same way.
            case "imageview":
                RadiisImageView labelView = ViewFactory.createImageView(mContext, style);
                ViewFactory.loadImage(mContext, labelView, mTimeNode, node);
                ViewFactory.bindClick(mContext, labelView, mTimeNode, node, listener);
                frameLayout.addView(labelView);
                break;

            case "imageView":
                RadiisImageView imageView = ViewFactory.createImageView(mContext, style);
                ViewFactory.loadImage(mContext, imageView, mTimeNode, node);
                ViewFactory.bindClick(mContext, imageView, mTimeNode, node, listener);
                frameLayout.addView(imageView);
                break;
            case "label":
                TextView textView = ViewFactory.createTextView(mContext, style, false);
                ViewFactory.bindText(mContext, textView, mTimeNode, style);
                ViewFactory.bindClick(mContext, textView, mTimeNode, node, listener);
                // bindText runs first, so for subType "code" the coupon code replaces the bound
                // text. A null code leaves the label empty.
                if ("code".equals(style.getSubType())) {
                    textView.setTag(200);
                    textView.setText(mCouponCode);
                }
                frameLayout.addView(textView);
                break;
            // Buttons get bindCopyClick instead of bindClick. setCopyView is called first, so the
            // CopyView already holds this button and its style.
            case "button":
                TextView btn = ViewFactory.createTextView(mContext, style, true);
                ViewFactory.bindText(mContext, btn, mTimeNode, style);
                frameLayout.addView(btn);
                mCopyView.setCopyView(btn, style);
                ViewFactory.bindCopyClick(btn, mCopyView, this, mTimeNode, style, listener);
                break;
            // Built whatever isCoupon is, unlike the two branches below.
            case NODE_TYPE_COUPON_VIEW:
                RadiisFrameLayout couponView = ViewFactory.createFrameLayout(mContext, style);
                ViewFactory.bindClick(mContext, couponView, mTimeNode, node, listener);
                frameLayout.addView(couponView);
                for (int j = 0; j < size; j++) {
                    onJsonWindowView(mTreeStruct.get(j), couponView, listener);
                }
                break;
            // With code "ABC", isCoupon is true, so this subtree is built and the nocoupon case
            // below adds nothing.
            case NODE_TYPE_COUPON:
                if (isCoupon) {
                    RadiisFrameLayout NCLayout = ViewFactory.createFrameLayout(mContext, style);
                    ViewFactory.bindClick(mContext, NCLayout, mTimeNode, node, listener);
                    frameLayout.addView(NCLayout);

                    for (int j = 0; j < size; j++) {
                        onJsonWindowView(mTreeStruct.get(j), NCLayout, listener);
                    }
                }
                break;
            case NODE_TYPE_NOCOUPON:
                if (!isCoupon) {
                    RadiisFrameLayout NCLayout = ViewFactory.createFrameLayout(mContext, style);
                    ViewFactory.bindClick(mContext, NCLayout, mTimeNode, node, listener);
                    frameLayout.addView(NCLayout);

                    for (int j = 0; j < size; j++) {
                        onJsonWindowView(mTreeStruct.get(j), NCLayout, listener);
                    }
                }

                break;
        }
    }

    @Override
    public void setHttpParams(HttpParams httpParams) {
        super.setHttpParams(httpParams);
    }

    /**
     * super.getMessage runs first for every message. Code 104 is the request code passed to
     * mConnectUtil.request below, so it carries the coupon reply body.
     */
    @Override
    public void getMessage(Message msg) throws Exception {
        super.getMessage(msg);
        if (null != msg) {
            switch (msg.what) {
                case 104:
                    String result = (String) msg.obj;
                    // new JSONObject throws JSONException on a body that is not a JSON object, and
                    // getMessage passes that on to its caller.
                    JSONObject couponJson = new JSONObject(result);
                    String couponCode = couponJson.optString("data");
                    setCouponCode(couponCode);
                    break;
                // Sends the coupon request again with the resource ID saved in initView.
                case 105:
                    onCouponConnectServerJsonHttp(mResourceId);
                    break;
                case 106:
                    // Draws the window in its no-coupon form.
                    setCouponCode(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Signs identifier, resourceId and utctime, in the insertion order LinkedHashMap keeps, with
     * the app key and secret. It then requests COUPON_URL with the same values in the query
     * string, in the order utctime, identifier, resourceId.
     */
    private void onCouponConnectServerJsonHttp(String resourceId) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("identifier", mLocationModel.getUserId());
        map.put("resourceId", resourceId);
        // One timestamp string feeds both the signature and the query, so the two agree.
        String utcTime = String.valueOf(TimeSync.getUtcTime(mContext));
        map.put("utctime", utcTime);
        String signnature = RequestSigner.sign(mLocationModel.getAppKey(), ParamUtil.buildParams(map), mLocationModel.getAppSecret());
        // For time T, user U and resource R the result is
        // COUPON_URL?utctime=T&identifier=U&resourceId=R.
        StringBuilder stringBuilder = new StringBuilder(ApiConfig.COUPON_URL);
        stringBuilder.append("?")
                .append("utctime")
                .append("=")
                .append(utcTime)
                .append("&")
                .append("identifier")
                .append("=")
                .append(mLocationModel.getUserId())
                .append("&")
                .append("resourceId")
                .append("=")
                .append(resourceId);
        // Without a connection helper no request is sent and no reply arrives, so this path never
        // reaches setCouponCode.
        if (null != mConnectUtil) {
            mConnectUtil.request(stringBuilder.toString(), 104, "", mLocationModel.getAppKey(), signnature, mLocationModel.getUserId());
        }
    }
}
