/*
 * Draws a lottery pop-up from a template tree, then redraws it as a two-step lottery request moves
 * it from one state to the next. onJsonWindowView walks the tree recursively and builds one view
 * per node. It picks branches, texts, images and button actions from mLotteryStatus and from the
 * reply JSON kept in mResultJson. A click on the lottery button sends a validation request;
 * getMessage takes the reply, sets the status and sends the participation request, whose reply or
 * failure sets the final status. Each change clears the layout tagged "showLayout" and renders the
 * root node again, either at once or from LotteryListener after an exit animation on the tagged
 * banner.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.ParamUtil;
import cn.com.norvarex.common.utils.RequestSigner;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.http.HttpParams;
import app.platform.config.ApiConfig;
import cn.com.zalrivik.norvarex.utils.EventReporter;
import cn.com.dalsano.zalrivik.norvarex.util.time.TimeSync;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.FrameLayoutWithClip;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LotteryTipWindow extends FitWindowView {

    /**
     * Lottery state read by the rendering branches: 0 ready to draw (also the default), 1
     * validation not passed, 2 drawn without a prize, 3 prize won, 4 a request or its reply
     * failed. Statuses 0 and 3 show the "lottery" branch; 1, 2 and 4 show the "success" branch.
     */
    private int mLotteryStatus;
    /**
     * Each request passes a SUCCESS code as its message id, and getMessage switches on all four
     * codes.
     */
    private final static int NET_INVOLVEMENT_LOTTERY_SUCCESS = 820;
    private final static int NET_INVOLVEMENT_LOTTERY_ERROR = 821;
    private final static int NET_VALIDATE_LOTTERY_SUCCESS = 810;
    private final static int NET_VALIDATE_LOTTERY_ERROR = 811;
    /**
     * The "data" object of the last participation reply, which holds the texts, prize image and
     * link shown for statuses 2 and 3; it stays null until such a reply parses.
     */
    private JSONObject mResultJson;
    /**
     * Picks the exit animation on the error path: true spins and shrinks the banner, false only
     * shrinks it. The validation reply sets it, so it stays true when validation itself fails.
     */
    private boolean isRotationAnim = true;
    /**
     * Kept so onDetachedFromWindow can cancel a pending exit animation, which stops its listener
     * from redrawing a detached window.
     */
    private AnimatorSet mScaleAnimatorSetLeft;
    private AnimatorSet mRoteAnimatorSet;
    /**
     * Tag put on the success banner image; getMessage looks the view up by it to animate it out
     * before a redraw.
     */
    private static final String TAG_EXPRESSION_VIEW = "expressionView";
    /**
     * Kept for redraws that have no listener argument of their own: rotation, request replies and
     * animation ends.
     */
    private OnVideoOsTagClickListener mClickListener;

    public LotteryTipWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(TimeNode timeNode, OnVideoOsTagClickListener listener) {
        mClickListener = listener;
        super.initView(timeNode, listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a switch to landscape redraws, and only into an empty show layout; onJsonHotSize
        // runs with the current parent size before the tree is rendered again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout showLayout = (FrameLayout) findViewWithTag("showLayout");
            if (showLayout != null) {
                if (showLayout.getChildCount() == 0) {                   //防止横竖切换多次添加view
                    onJsonHotSize(mTimeNode, mTimeNode.getData().getTemplate().getRootNode(), parent_width, parent_height);
                    onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), showLayout, mClickListener);
                }
            }
        }
    }

    /**
     * Renders one template node into parentLayout and recurses into its children. Container types
     * add their own layout before rendering children, so each child lands inside it. A container
     * whose branch is hidden for the current status is skipped with all its descendants. The type
     * match is case-sensitive, so "imageView" and "imageview" are separate cases.
     */
    @Override
    public void onJsonWindowView(TreeNode virtualPositionInfo, final FrameLayout parentLayout, final OnVideoOsTagClickListener listener) {
        String type = virtualPositionInfo.getType();
        ViewStyle viewStyle = virtualPositionInfo.getStyle();
        List<TreeNode> childrenNode = virtualPositionInfo.getChildren();
        // A node without children keeps a count of zero, so the child loops below don't run.
        int currentNodeSize = 0;
        if (childrenNode != null) {
            currentNodeSize = childrenNode.size();
        }
        switch (type) {
            case "lottery":
                // Shown before the draw (0) and after a win (3); in other states this node and its
                // children are not built.
                if (mLotteryStatus == 0 || mLotteryStatus == 3) {
                    RadiisFrameLayout flLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                    if (null != flLayout) {
                        parentLayout.addView(flLayout);
                        ViewFactory.bindClick(mContext, flLayout, mTimeNode, virtualPositionInfo, listener);
                        int childrenNodeCount = 0;
                        while (childrenNodeCount < currentNodeSize) {
                            onJsonWindowView(childrenNode.get(childrenNodeCount), flLayout, listener);
                            childrenNodeCount++;
                        }
                        addAnimation(viewStyle, flLayout);
                    }
                }
                break;
            // Built in every status.
            case "lotteryview":
                RadiisFrameLayout moreFlLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                if (moreFlLayout != null) {
                    parentLayout.addView(moreFlLayout);
                    ViewFactory.bindClick(mContext, moreFlLayout, mTimeNode, virtualPositionInfo, listener);
                    int childrenNodeCount = 0;
                    while (childrenNodeCount < currentNodeSize) {
                        onJsonWindowView(childrenNode.get(childrenNodeCount), moreFlLayout, listener);
                        childrenNodeCount++;
                    }
                    addAnimation(viewStyle, moreFlLayout);
                }
                break;
            case "success":
                // Result branch for the already-drawn (1), lost (2) and error (4) states.
                if (mLotteryStatus == 2 || mLotteryStatus == 1 || mLotteryStatus == 4) {
                    RadiisFrameLayout flLotteryLayout = ViewFactory.createRadiisFrameLayout(mContext, viewStyle);
                    if (null != flLotteryLayout) {
                        parentLayout.addView(flLotteryLayout);
                        ViewFactory.bindClick(mContext, flLotteryLayout, mTimeNode, virtualPositionInfo, listener);
                        int successCount = 0;
                        while (successCount < currentNodeSize) {
                            onJsonWindowView(childrenNode.get(successCount), flLotteryLayout, listener);
                            successCount++;
                        }
                        addAnimation(viewStyle, flLotteryLayout);
                    }
                }
                break;
            case "view":
                FrameLayoutWithClip frameLayout = ViewFactory.createFrameLayout(mContext, viewStyle);
                if (null != frameLayout) {
                    parentLayout.addView(frameLayout);
                    ViewFactory.bindClick(mContext, frameLayout, mTimeNode, virtualPositionInfo, listener);
                    int currentCount = 0;
                    while (currentCount < currentNodeSize) {
                        onJsonWindowView(childrenNode.get(currentCount), frameLayout, listener);
                        currentCount++;
                    }
                    addAnimation(viewStyle, frameLayout);
                }
                break;
            case "label":
                TextView label = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindText(mContext, label, mTimeNode, viewStyle);
                // Only the label named lotteryDetail gets a status text. Status 0, and status 2 or
                // 3 while mResultJson is null, keep the text bound from the template.
                if (viewStyle.getName().equals("lotteryDetail")) {
                    if (mLotteryStatus == 1) {
                        label.setText("您已经抽过了哟~");
                    } else if (mLotteryStatus == 2 && mResultJson != null) {
                        label.setText(mResultJson.optString("failureDesc"));
                    } else if (mLotteryStatus == 3 && mResultJson != null) {
                        label.setText(mResultJson.optString("successDesc"));
                    } else if (mLotteryStatus == 4) {
                        label.setText("好可惜，差一点就抽中了~");
                    }
                }
                ViewFactory.bindClick(mContext, label, mTimeNode, virtualPositionInfo, listener);
                parentLayout.addView(label);
                addAnimation(viewStyle, label);
                break;
            // This camel-case type loads its image straight from the template without any status
            // handling.
            case "imageView":
                RadiisImageView imageView = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.loadImage(mContext, imageView, mTimeNode, virtualPositionInfo);
                ViewFactory.bindClick(mContext, imageView, mTimeNode, virtualPositionInfo, listener);
                parentLayout.addView(imageView);
                addAnimation(viewStyle, imageView);
                break;
            case "imageview":
                RadiisImageView radiisImageView = ViewFactory.createImageView(mContext, viewStyle);
                // Status 1 loads the image from the expression JSON, statuses 2 and 4 from the
                // failure JSON, and other statuses load none here. A missing JSON breaks out of
                // the switch, so that view is neither bound nor added.
                if (viewStyle.getName().equals("expressionView")) {
                    if (mLotteryStatus == 1) {
                        JSONObject lotteryExpressionJson = viewStyle.getExpressionJson();
                        if (lotteryExpressionJson == null) {
                            break;
                        }
                        String imageUrl = lotteryExpressionJson.optString("image");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            radiisImageView.getImageView().loadImage(imageUrl);
                        }
                    } else if (mLotteryStatus == 2 || mLotteryStatus == 4) {
                        JSONObject lotteryFailureJson = viewStyle.getFailureJson();
                        if (lotteryFailureJson == null) {
                            break;
                        }
                        String imageUrl = lotteryFailureJson.optString("image");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            radiisImageView.getImageView().loadImage(imageUrl);
                        }
                    }
                    // Fades and grows the image in over 600 ms after a 600 ms delay.
                    middleToScale2(radiisImageView);
                } else if (viewStyle.getName().equals("lotteryTipSuccessBanner")) {
                    // Tagged in every status, so getMessage can find this banner and animate it
                    // out.
                    radiisImageView.setTag(TAG_EXPRESSION_VIEW);
                    if (mLotteryStatus == 3 && mResultJson != null) {
                        JSONObject banner = mResultJson.optJSONObject("image");
                        if (banner != null) {
                            String src = banner.optString("src");
                            String _id = banner.optString("_id");
                            // Reports event 10 with the prize image id before the image loads.
                            EventReporter.report(mContext, mTimeNode, String.valueOf(10), _id);
                            if (!TextUtils.isEmpty(src)) {
                                radiisImageView.getImageView().loadImage(src);
                            }
                        }
                        // Spins the prize in: 720° back to 0°, with alpha and scale rising from
                        // 0.1 to 1 over 1000 ms after a 1000 ms delay, about 2 s after the redraw.
                        scaleToRotationAnimSet2(radiisImageView);
                    } else {
                        ViewFactory.loadImage(mContext, radiisImageView, mTimeNode, virtualPositionInfo);
                    }
                } else {
                    ViewFactory.loadImage(mContext, radiisImageView, mTimeNode, virtualPositionInfo);
                }
                ViewFactory.bindClick(mContext, radiisImageView, mTimeNode, virtualPositionInfo, listener);
                parentLayout.addView(radiisImageView);
                addAnimation(viewStyle, radiisImageView);
                break;
            case "button":
                final TextView button = ViewFactory.createTextView(mContext, viewStyle, true);
                ViewFactory.bindText(mContext, button, mTimeNode, viewStyle);
                // Buttons skip bindClick and addAnimation. Only the one named lotteryButton gets
                // status handling; for status 2 or 3 with no result JSON it keeps the template
                // look.
                if (viewStyle.getName().equals("lotteryButton")) {
                    if (mLotteryStatus == 0) {
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports event 9 with the resource id and starts validation. The
                                // button is then hidden so it can't be pressed again while the
                                // requests run.
                                String resourceId = mTimeNode.getFlow().getResourceId();
                                EventReporter.report(mContext, mTimeNode, String.valueOf(9), resourceId);
                                validateLotteryHttp(resourceId, mTimeNode.getFlow().getFlowId());
                                button.setVisibility(GONE);
                            }
                        });
                    } else if (mLotteryStatus == 1) {
                        // Width and height are parsed as floats and truncated, e.g. "120.6" gives
                        // 120. A value that is not a number throws NumberFormatException out of
                        // the render.
                        ViewFactory.applyBackground(mContext, button, ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()),
                                (int) Float.parseFloat(viewStyle.getHeight())), viewStyle, false);
                        button.setText("感谢参与");
                    } else if (mLotteryStatus == 2 && mResultJson != null) {
                        ViewFactory.applyBackground(mContext, button, ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()),
                                (int) Float.parseFloat(viewStyle.getHeight())), viewStyle, false);
                        button.setText(mResultJson.optString("failureButton"));
                    } else if (mLotteryStatus == 3 && mResultJson != null) {
                        // Shows the prize button text and opens the result link with its _id and
                        // url. A reply without a link object throws inside the try, and the
                        // exception is only printed.
                        button.setText(mResultJson.optString("successButton"));
                        button.setClickable(true);
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    try {
                                        listener.OnVideoOsTagClick(mTimeNode, "SLOT_LINK",
                                                "0", "0", mResultJson.optJSONObject("link").optString("_id"),
                                                mResultJson.optJSONObject("link").optString("url"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else if (mLotteryStatus == 4) {
                        ViewFactory.applyBackground(mContext, button, ViewFactory.getRadii(viewStyle, (int) Float.parseFloat(viewStyle.getWidth()),
                                (int) Float.parseFloat(viewStyle.getHeight())), viewStyle, false);
                        button.setText("感谢参与");
                    }
                }
                parentLayout.addView(button);
                break;
            default:
                break;
        }

    }

    @Override
    public void setHttpParams(HttpParams httpParams) {
        super.setHttpParams(httpParams);
    }

    @Override
    public void getMessage(Message msg) throws Exception {
        // The base class handles the message first. Only the codes below change lottery state.
        super.getMessage(msg);
        switch (msg.what) {
            case NET_VALIDATE_LOTTERY_SUCCESS:
                try {
                    String result = (String) msg.obj;
                    // A reply without a data object throws inside the try: the exception is
                    // printed, and no participation request is sent.
                    JSONObject datajson = new JSONObject(result);
                    JSONObject dataObject = datajson.optJSONObject("data");
                    String status = dataObject.optString("status");
                    // Every validation reply that parses leads to the participation request. Any
                    // status other than "passed" sets state 1 and picks the plain shrink for a
                    // later error.
                    if (status.equals("passed")) {
                        isRotationAnim = true;
                        mLotteryStatus = 0;       // 不限
                        involvementLotteryHttp(mTimeNode.getFlow().getResourceId(), mTimeNode.getFlow().getFlowId());
                    } else {
                        isRotationAnim = false;
                        mLotteryStatus = 1;
                        involvementLotteryHttp(mTimeNode.getFlow().getResourceId(), mTimeNode.getFlow().getFlowId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case NET_INVOLVEMENT_LOTTERY_SUCCESS:
                try {
                    String result = (String) msg.obj;
                    LogUtil.d("===jdoe2====" + result);
                    JSONObject datajson = new JSONObject(result);
                    // Replaced on every participation reply. A missing data object leaves it null,
                    // so the next line throws into the catch below, which shows state 4.
                    mResultJson = datajson.optJSONObject("data");
                    boolean picked = mResultJson.optBoolean("picked");
                    String status = mResultJson.optString("status");
                    // The banner exists only if the current tree rendered lotteryTipSuccessBanner.
                    // With it, the status change waits for the exit animation; without it, the
                    // redraw happens at once.
                    View expressionView = findViewWithTag(TAG_EXPRESSION_VIEW);
                    final FrameLayout frameLayout = (FrameLayout) findViewWithTag("showLayout");
                    // Example: picked is true and the banner is present. The spin-out runs for
                    // 1000 ms after 600 ms; at its end LotteryListener sets status 3 and redraws,
                    // and the new banner spins the prize image back in.
                    if (picked) {
                        if (expressionView != null) {
                            mScaleAnimatorSetLeft = scaleToRotationAnimSet(expressionView);
                            mScaleAnimatorSetLeft.addListener(new LotteryListener(this, frameLayout, 3));
                        } else {
                            mLotteryStatus = 3;
                            frameLayout.clearAnimation();
                            frameLayout.removeAllViews();
                            onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, mClickListener);
                        }
                    } else {
                        // A denied reply passes -1 to the listener, and the direct redraw sets no
                        // status, so the status from validation stays.
                        if (!TextUtils.isEmpty(status) && status.equals("denied")) {              // 终止
                            if (expressionView != null) {
                                mScaleAnimatorSetLeft = scaleToRotationAnimSet(expressionView);
                                mScaleAnimatorSetLeft.addListener(new LotteryListener(this, frameLayout, -1));
                            } else {
                                frameLayout.clearAnimation();
                                frameLayout.removeAllViews();
                                onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, mClickListener);
                            }
                        } else {          // 失败
                            if (expressionView != null) {
                                mScaleAnimatorSetLeft = scaleToRotationAnimSet(expressionView);
                                mScaleAnimatorSetLeft.addListener(new LotteryListener(this, frameLayout, 2));
                            } else {
                                mLotteryStatus = 2;
                                frameLayout.clearAnimation();
                                frameLayout.removeAllViews();
                                onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, mClickListener);
                            }
                        }
                    }

                } catch (Exception e) {
                    // A failure in parsing or in redrawing falls back to state 4, as long as the
                    // show layout can still be found.
                    e.printStackTrace();
                    FrameLayout showLayout = (FrameLayout) findViewWithTag("showLayout");
                    if (showLayout != null) {
                        mLotteryStatus = 4;
                        showLayout.clearAnimation();
                        showLayout.removeAllViews();
                        onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), showLayout, mClickListener);
                    }
                }
                break;
            case NET_VALIDATE_LOTTERY_ERROR:
            case NET_INVOLVEMENT_LOTTERY_ERROR:
                // Both request failures end in state 4. isRotationAnim, set by the validation
                // reply, decides whether the banner spins out or only shrinks before the redraw.
                final View expressionView = findViewWithTag(TAG_EXPRESSION_VIEW);
                final FrameLayout frameLayout = (FrameLayout) findViewWithTag("showLayout");
                if (expressionView != null) {
                    if (isRotationAnim) {
                        mRoteAnimatorSet = scaleToRotationAnimSet(expressionView);
                    } else {
                        mRoteAnimatorSet = middleToScale(expressionView);
                    }
                    mRoteAnimatorSet.addListener(new LotteryListener(this, frameLayout, 4));
                } else {
                    mLotteryStatus = 4;
                    frameLayout.clearAnimation();
                    frameLayout.removeAllViews();
                    onJsonWindowView(mTimeNode.getData().getTemplate().getRootNode(), frameLayout, mClickListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling marks each listener as canceled. Android calls onAnimationEnd after
        // onAnimationCancel, and that flag stops the call from redrawing.
        if (mScaleAnimatorSetLeft != null) {
            mScaleAnimatorSetLeft.cancel();
        }
        if (mRoteAnimatorSet != null) {
            mRoteAnimatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 校验用户是否能抽奖接口
     *
     * @param resourceId 扩展信息后台id
     * @param flowId     流程id
     */
    private void validateLotteryHttp(String resourceId, String flowId) {
        // With no connection util the call does nothing.
        if (mConnectUtil != null) {
            // LinkedHashMap iterates in insertion order, so the signed parameter string is always
            // built from flowId, resourceId and utctime in that order.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("flowId", flowId);
            map.put("resourceId", resourceId);
            // The same timestamp goes into the signed parameters and into the query string, so the
            // two match.
            String utctime = String.valueOf(TimeSync.getUtcTime(mContext));
            map.put("utctime", utctime);
            String params = ParamUtil.buildParams(map);
            String sign = RequestSigner.sign(mLocationModel.getAppKey(), params, mLocationModel.getAppSecret());

            // The GET url carries the same three values in its query; the signature, token and
            // user id are passed as separate arguments.
            String url = ApiConfig.LOTTERY_VALIDATE_URL + "?resourceId=" + resourceId + "&flowId=" + flowId + "&utctime=" + utctime;
            mConnectUtil.request(url, NET_VALIDATE_LOTTERY_SUCCESS, "",
                    mLocationModel.getToken(), sign, mLocationModel.getUserId());
        }
    }

    /**
     * 参与抽奖的接口
     *
     * @param resourceId 扩展信息后台id
     * @param flowId     流程id
     */
    private void involvementLotteryHttp(String resourceId, String flowId) {
        // Sends the same signed parameter set as validation, as a POST body to the participation
        // url; its reply comes to getMessage as NET_INVOLVEMENT_LOTTERY_SUCCESS.
        if (mConnectUtil != null) {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("flowId", flowId);
            map.put("resourceId", resourceId);
            String utctime = String.valueOf(TimeSync.getUtcTime(mContext));
            map.put("utctime", utctime);
            String params = ParamUtil.buildParams(map);
            String sign = RequestSigner.sign(mLocationModel.getAppKey(), params, mLocationModel.getAppSecret());
            String url = ApiConfig.LOTTERY_INVOLVEMENT_URL;
            // An exception from requestPost is printed and nothing else changes.
            try {
                mConnectUtil.requestPost(url, NET_INVOLVEMENT_LOTTERY_SUCCESS, map, "", mLocationModel.getToken(),
                        sign, mLocationModel.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*横向旋转并缩小*/
    private AnimatorSet scaleToRotationAnimSet(View imageView) {
        // Exit animation: two full turns (0 to 720°), a fade to 0 and a shrink to 10% run together
        // for 1000 ms after a 600 ms delay, ending about 1.6 s after the call. The set starts
        // here, and callers add their listener to it afterwards.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView, "rotation", 0f, 720f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.1f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.1f).setDuration(1000));
        animatorSet.setStartDelay(600);
        animatorSet.start();
        return animatorSet;
    }

    /*横向旋转并放大*/
    private AnimatorSet scaleToRotationAnimSet2(View imageView) {
        // Mirror of the exit spin: it turns from 720° back to 0, fades in and grows from 10% over
        // 1000 ms after a 1000 ms delay.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(imageView, "rotation", 720f, 0f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 1f).setDuration(1000),
                ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 1f).setDuration(1000)
        );
        animatorSet.setStartDelay(1000);
        animatorSet.start();
        return animatorSet;
    }

    /*原地缩小并消失*/
    private AnimatorSet middleToScale(View view) {
        // Shrink and fade without rotation, 600 ms long after a 600 ms delay, ending about 1.2 s
        // after the call; used for the error exit when isRotationAnim is false.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(600),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f).setDuration(600),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f).setDuration(600));
        animatorSet.setStartDelay(600);
        animatorSet.start();
        return animatorSet;
    }

    /*原地放大并显示*/
    private AnimatorSet middleToScale2(View view) {
        // Fade-and-grow counterpart of middleToScale, with the same 600 ms delay and duration.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f ).setDuration(600),
                ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 1f).setDuration(600),
                ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 1f).setDuration(600)
        );
        animatorSet.setStartDelay(600);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * 动画监听
     *
     */
    private static class LotteryListener implements Animator.AnimatorListener {

        /**
         * Status applied when the animation ends; a negative value leaves mLotteryStatus as it is.
         */
        private int targetStatus;
        /**
         * Set on cancel so the onAnimationEnd that follows does nothing.
         */
        private boolean canceled;
        /**
         * Weak references keep a pending animation from holding the window or its layout; if
         * either has been collected by the end, the redraw is skipped.
         */
        private WeakReference<LotteryTipWindow> windowRef;
        private WeakReference<FrameLayout> layoutRef;

        public LotteryListener(LotteryTipWindow window, FrameLayout frameLayout, int status) {
            this.targetStatus = status;
            this.windowRef = new WeakReference<>(window);
            this.layoutRef = new WeakReference<>(frameLayout);
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        /**
         * Applies the target status, then clears the layout and renders the whole template tree
         * again: the same redraw getMessage does when no banner is present.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (canceled) {
                return;
            }
            LotteryTipWindow window = windowRef.get();
            FrameLayout layout = layoutRef.get();
            if (window != null && layout != null) {
                if (targetStatus >= 0) {//负值表示无需变更抽奖状态
                    window.mLotteryStatus = targetStatus;
                }
                layout.clearAnimation();
                layout.removeAllViews();
                window.onJsonWindowView(window.mTimeNode.getData()
                        .getTemplate().getRootNode(), layout, window.mClickListener);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }



}
