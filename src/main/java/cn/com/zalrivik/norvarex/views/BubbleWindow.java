/*
 * Builds a chat-style bubble window from a template tree and feeds it messages over time.
 * onJsonWindowView walks the tree recursively. The "disappearView" container records the list area
 * size and creates the ListView. The scroll node mounts that ListView inside the container,
 * creates the BubbleAdapter once and schedules each message two seconds apart on a main-thread
 * handler. Each loadItem call uses onJsonSize to write the bubble type and size deltas into the
 * message JSON, adds the root size, drops two keys and appends the message to the adapter; option
 * taps schedule new batches the same way, and detaching cancels pending loads.
 */
package cn.com.zalrivik.norvarex.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.adapter.BubbleAdapter;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.util.BubbleStateUtil;
import cn.com.zalrivik.norvarex.util.PrefUtil;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnBubbleOptionClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.widgets.RadiisFrameLayout;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 气泡窗口
 */

public class BubbleWindow extends FitWindowView {

    /**
     * Name passed to PrefUtil.prepare in the constructor.
     */
    public static final String TAG_TRUCK_BUBBLE = "videoosbubblestat";


    //环境需要的---------------------------------------------------
    //气泡类型 Key
    public static final String ADD_JSON_TYPE = "lgfBubbleType";
    //点击事件Key
    public static final String ADD_JSON_BUTTON_TAG = "lgfBubbleBtnClickTag";
    //监测链接
    public static final String ADD_JSON_MONITOR_TAG = "lgfBubbleMonitor";

    //根布局宽
    public static final String ADD_JSON_ROOT_WIDTH = "lgfBubbleWidth";
    //根布局高度
    public static final String ADD_JSON_ROOT_HIGHT = "lgfBubbleHight";

    //计算出来的--------------------------------------------------------
    //拉伸宽度
    public static final String ADD_JSON_CHANGE_WIDTH = "lgfBubbleChangeWidth";
    //拉伸高度
    public static final String ADD_JSON_CHANGE_HIGHT = "lgfBubbleChangeHight";
    //差值宽度
    public static final String ADD_JSON_CHANGE_DIALOG_WIDTH = "lgfBubbleChangeDialogWidth";
    //差值高度
    public static final String ADD_JSON_CHANGE_DIALOG_HIGHT = "lgfBubbleChangeDialogHight";

    //每条消息依次加载的间隔(毫秒)
    private static final int TIME_DELAY = 2000;
    //文字气泡节点
    private static final String NODE_TYPE_BUBBLE_STRING = "bubblestring";
    //选项气泡节点
    private static final String NODE_TYPE_BUBBLE_OPTION = "bubbleOption";
    //气泡滚动布局节点
    private static final String MODE_TYPE_BUBBLE_SCROLL = "bubblescrollview";
    private static final int TGA_DELAY = 10;
    /**
     * Created while the "disappearView" node is built and mounted later by the scroll node, so it
     * stays null if the template has no view with that name.
     */
    private ListView mListView;
    /**
     * Created once by the first scroll node; every load is scheduled inside that same block, after
     * the adapter exists.
     */
    private BubbleAdapter mAdapter;

    /**
     * Integer part of the disappearView's style width and height; they size the ListView and are
     * copied into every loaded message.
     */
    private int mRootWidth;
    private int mRootHight;
    /**
     * Bound to the main looper so delayed loads and adapter changes run on the UI thread;
     * onDetachedFromWindow empties it.
     */
    private final Handler mLoadHandler = new Handler(Looper.getMainLooper());
    /**
     * Key of the message array read from the time node's content values.
     */
    public static final String JSON_TAG_MESSAGES = "messages";

    public BubbleWindow(Context context) {
        super(context);
        // PrefUtil is prepared under this window's name as soon as the view is constructed.
        PrefUtil.prepare(context, TAG_TRUCK_BUBBLE);
    }


    /**
     * Only the container cases recurse, so a node of an unknown type is skipped together with its
     * whole subtree.
     */
    @Override
    public void onJsonWindowView(final TreeNode treeNode, FrameLayout frameLayout, OnVideoOsTagClickListener onNorvarexTagClickListener) {

        String nodeType = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> mTreeNodes = treeNode.getChildren();
        int treeNodeSize = mTreeNodes == null ? 0 : mTreeNodes.size();
        switch (nodeType) {

            case "label":
                TextView tv = ViewFactory.createTextView(mContext, viewStyle, false);
                ViewFactory.bindText(mContext, tv, mTimeNode, viewStyle);
                ViewFactory.bindClick(mContext, tv, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(tv);
                // Labels and images get addAnimation; buttons are added without it.
                addAnimation(viewStyle, tv);
                break;
            case "button":
                TextView btn = ViewFactory.createTextView(mContext, viewStyle, true);
                ViewFactory.bindText(mContext, btn, mTimeNode, viewStyle);
                ViewFactory.bindClick(mContext, btn, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(btn);
                break;

            case "imageView":
            case "imageview":
                RadiisImageView iv = ViewFactory.createImageView(mContext, viewStyle);
                ViewFactory.loadImage(mContext, iv, mTimeNode, treeNode);
                ViewFactory.bindClick(mContext, iv, mTimeNode, treeNode, onNorvarexTagClickListener);
                frameLayout.addView(iv);
                addAnimation(viewStyle, iv);
                break;

            // 针对气泡,每个气泡消失,而不是整个循环
            case "view":
                RadiisFrameLayout mRadiisView = ViewFactory.createFrameLayout(mContext, viewStyle);
                if (mRadiisView != null) {
                    // 消失区域承载消息列表
                    if (viewStyle.getName().equals("disappearView")) {
                        // The tag lets the scroll node find this container later with
                        // findViewWithTag.
                        mRadiisView.setTag("disappearView");
                        // Parsed as a float and then truncated, so a width of "320.7" becomes 320.
                        mRootWidth = (int) Float.parseFloat(viewStyle.getWidth());
                        mRootHight = (int) Float.parseFloat(viewStyle.getHeight());
                        mListView = new ListView(mContext);
                        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        // Stack-from-bottom together with the always-scroll transcript mode keeps
                        // the newest bubble at the bottom and scrolls to it on each add.
                        mListView.setStackFromBottom(true);
                        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        mListView.setScrollbarFadingEnabled(false);
                        mListView.setDivider(null);
                        mListView.setDividerHeight(0);
                        mListView.setFocusable(false);
                        mListView.setFocusableInTouchMode(false);
                        mListView.setCacheColorHint(0);
                        mListView.setDrawSelectorOnTop(true);
                    }
                    frameLayout.addView(mRadiisView);
                    ViewFactory.bindClick(mContext, mRadiisView, mTimeNode, treeNode, onNorvarexTagClickListener);
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonWindowView(mTreeNodes.get(i), mRadiisView, onNorvarexTagClickListener);
                    }
                    addAnimation(viewStyle, mRadiisView);
                }
                break;

            case NODE_TYPE_BUBBLE_STRING:

                RadiisFrameLayout mStringView = ViewFactory.createFrameLayout(mContext, viewStyle);
                if (mStringView != null) {
                    frameLayout.addView(mStringView);
                    ViewFactory.bindClick(mContext, mStringView, mTimeNode, treeNode, onNorvarexTagClickListener);
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonWindowView(mTreeNodes.get(i), mStringView, onNorvarexTagClickListener);
                    }
                    addAnimation(viewStyle, mStringView);
                }
                break;
            case NODE_TYPE_BUBBLE_OPTION:
                RadiisFrameLayout mOptionView = ViewFactory.createFrameLayout(mContext, viewStyle);
                if (mOptionView != null) {
                    frameLayout.addView(mOptionView);
                    ViewFactory.bindClick(mContext, mOptionView, mTimeNode, treeNode, onNorvarexTagClickListener);
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonWindowView(mTreeNodes.get(i), mOptionView, onNorvarexTagClickListener);
                    }
                    addAnimation(viewStyle, mOptionView);
                }
                break;
            case MODE_TYPE_BUBBLE_SCROLL:
                RadiisFrameLayout mScrollView = ViewFactory.createFrameLayout(mContext, viewStyle);
                if (mScrollView != null) {
                    frameLayout.addView(mScrollView);
                    ViewFactory.bindClick(mContext, mScrollView, mTimeNode, treeNode, onNorvarexTagClickListener);
                    // findViewWithTag searches this parent and its descendants, so the
                    // disappearView must already be built within this parent or be the parent
                    // itself; otherwise the ListView is never mounted.
                    RadiisFrameLayout mDisView = (RadiisFrameLayout) frameLayout.findViewWithTag("disappearView");
                    if (mDisView != null) {
                        // The list is 29dp shorter than the recorded root height. If dpToPx
                        // returns 58, a root 300 high gives a list 242 high. The style's left
                        // value must be an integer string for Integer.valueOf.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mRootWidth, mRootHight - NorvarexUIUtil.dpToPx(mContext, 29));
                        params.leftMargin = Integer.valueOf(viewStyle.getLeft());
                        mDisView.addView(mListView, params);
                    }
                    // The adapter and option listener are created only once; a later scroll node
                    // reuses them but still schedules its own pass over the messages.
                    if (mAdapter == null) {
                        mAdapter = new BubbleAdapter(mContext, mTimeNode, treeNode, onNorvarexTagClickListener);
                        mAdapter.setOnBubbleOptionClick(new OnBubbleOptionClickListener() {
                            @Override
                            public void onBubbleOptionClick(JSONArray jsonArray) {
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    final JSONObject object = jsonArray.optJSONObject(i);
                                    try {
                                        // Resets the count key before display. A null entry throws
                                        // here, the exception is caught, and loadItem later skips
                                        // that entry.
                                        object.put("lgfBubbleCount", 0);
                                    } catch (Exception e) {
                                    }
                                    mLoadHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadItem(object);
                                        }
                                    }, i * TIME_DELAY);
                                }
                            }
                        });
                        mListView.setAdapter(mAdapter);
                    }
                    addAnimation(viewStyle, mScrollView);
                    // Entries load at 0, 2000, 4000 ms and so on, all counted from this build.
                    JSONArray messages = mTimeNode.getData().getContent().getValues().optJSONArray(JSON_TAG_MESSAGES);
                    int length = messages.length();
                    for (int i = 0; i < length; i++) {
                        final JSONObject item = messages.optJSONObject(i);
                        try {
                            item.put("lgfBubbleCount", 0);
                        } catch (Exception e) {
                        }
                        mLoadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadItem(item);
                            }
                        }, i * TIME_DELAY);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs onJsonSize against the template root. On any exception it returns the object it was
     * given, which may already hold keys written before the failure.
     */
    private JSONObject onItemSize(TimeNode node, JSONObject object) {
        JSONObject jsonObject = object;
        try {
            jsonObject = onJsonSize(node.getData().getTemplate().getRootNode(), object);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Finds the template branch that matches the message's type and host check and writes size
     * deltas into object in place; the returned object is that same instance.
     */
    private JSONObject onJsonSize(TreeNode treeNode, JSONObject object) throws Exception {
        String nodeType = treeNode.getType();
        ViewStyle viewStyle = treeNode.getStyle();
        List<TreeNode> mTreeNodes = treeNode.getChildren();
        int treeNodeSize = mTreeNodes == null ? 0 : mTreeNodes.size();
        String aType = object.optString("type");
        switch (nodeType) {
            case "bubbleSystemView":
                // Only a non-option message for which isHostBubble is true enters the system
                // branch and gets type 0; otherwise the whole subtree is skipped.
                if (!aType.equals("option") && BubbleStateUtil.isHostBubble(mTimeNode, object)) {
                    BubbleStateUtil.putValue(object, ADD_JSON_TYPE, Integer.valueOf(0));
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonSize(mTreeNodes.get(i), object);
                    }
                }

                break;

            case "bubbleUserView":
                // The complement of the system branch: a non-option, non-host message gets type 1.
                if (!aType.equals("option") && !BubbleStateUtil.isHostBubble(mTimeNode, object)) {
                    BubbleStateUtil.putValue(object, ADD_JSON_TYPE, Integer.valueOf(1));
                    for (int i = 0; i < treeNodeSize; i++) {
                        onJsonSize(mTreeNodes.get(i), object);
                    }
                }
                break;


            case "bubbleOptionView":
                if (aType.equals("option")) {
                    for (int i = 0; i < treeNodeSize; i++) {
                        // Type 2 is written inside the loop, so it is set only when this node has
                        // at least one child.
                        BubbleStateUtil.putValue(object, ADD_JSON_TYPE, Integer.valueOf(2));
                        onJsonSize(mTreeNodes.get(i), object);
                    }
                }
                break;


            case "dialogueboxview":
                // Plain containers pass the message on to each child unchanged.
                for (int i = 0; i < treeNodeSize; i++) {
                    onJsonSize(mTreeNodes.get(i), object);
                }
                break;
            case "view":
                for (int i = 0; i < treeNodeSize; i++) {
                    onJsonSize(mTreeNodes.get(i), object);
                }
                break;
            case "label":
                // Only string messages measured against the label named bubbleLabel change the
                // size; that label's style width and height are the template's fixed box.
                if (aType.equals("string") && viewStyle.getName().equals("bubbleLabel")) {
                    int width = Integer.valueOf(viewStyle.getWidth());
                    int heigh = Integer.valueOf(viewStyle.getHeight());
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                            Integer.valueOf(viewStyle.getFontSize()));
                    String content = object.optString("content");
                    if (!TextUtils.isEmpty(content)) {
                        textView.setText(content);
                    }
                    // Measured with no width limit; the height used below is that measurement plus
                    // 1dp.
                    textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth = textView.getMeasuredWidth();
                    int measuredHeight = textView.getMeasuredHeight() + NorvarexUIUtil.dpToPx(mContext, 1);
                    float measureWidth = textView.getPaint().measureText(content);
                    // Number of box-width lines the text needs: with a width of 200, text 150 wide
                    // gives 1 and text 450 wide gives 3.
                    double lineCount = Math.ceil(textView.getPaint().measureText(content) / width);
                    // Single line: the width delta is text width minus box width (150 − 200 =
                    // −50), and the height delta is line height minus box height.
                    if (lineCount == 1) {
                        object.put(ADD_JSON_CHANGE_DIALOG_WIDTH, measureWidth - width); //单行,没有热点变化
                        object.put(ADD_JSON_CHANGE_DIALOG_HIGHT, measuredHeight - heigh);
                    } else {
                        // Several lines: the width is unchanged and the height grows by one line
                        // height per extra line. Three lines of height 40 in a box 30 high give 40
                        // − 30 + 80 = 90. Empty content gives lineCount 0, and Math.max keeps the
                        // delta at 40 − 30.
                        object.put(ADD_JSON_CHANGE_DIALOG_WIDTH, 0);
                        object.put(ADD_JSON_CHANGE_DIALOG_HIGHT, measuredHeight - heigh + measuredHeight * Math.max(lineCount - 1, 0));
                    }

                }
                break;

            case "imageview":
                // Matches only the all-lowercase type; "imageView" falls to default and just
                // recurses.
                if (aType.equals("image") && viewStyle.getName().equals("bubbleImageView")) {
                    JSONObject jsonObject = object.optJSONObject("content");
                    String ratio = jsonObject.optString("ratio");
                    if (!TextUtils.isEmpty(ratio)) {
                        // Height delta is the height that the box width implies at the content's
                        // ratio, minus the box height. Width 300, ratio 1.5 and height 150 give
                        // 200 − 150 = 50, truncated to an int. Nothing is written when the ratio
                        // is empty.
                        int realHight = (int) (Integer.valueOf(viewStyle.getWidth()) / Float.valueOf(ratio) - Integer.valueOf(viewStyle.getHeight()));
                        object.put(ADD_JSON_CHANGE_HIGHT, realHight); //图片可以等比例压缩
                        object.put(ADD_JSON_CHANGE_WIDTH, 0);
                        object.put(ADD_JSON_CHANGE_DIALOG_WIDTH, 0);
                        object.put(ADD_JSON_CHANGE_DIALOG_HIGHT, realHight);
                    }


                }
                break;

            default:
                // Other types, including "imageView", forward the message to their children.
                for (int i = 0; i < treeNodeSize; i++) {
                    onJsonSize(mTreeNodes.get(i), object);
                }
                break;
        }
        return object;
    }


    /**
     * Runs once per scheduled message; null entries do nothing.
     */
    private void loadItem(final JSONObject object) {
        if (object != null) {
            JSONObject jsonObject = onItemSize(mTimeNode, object);
            try {
                // Copies the root size recorded from the disappearView onto the item after sizing.
                jsonObject.put(ADD_JSON_ROOT_WIDTH, mRootWidth);
                jsonObject.put(ADD_JSON_ROOT_HIGHT, mRootHight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The click and monitor keys are removed after sizing, so the adapter receives items
            // without them.
            jsonObject.remove(ADD_JSON_BUTTON_TAG);
            jsonObject.remove(ADD_JSON_MONITOR_TAG);
            // Items are appended in load order, and the transcript mode scrolls the list to each
            // new one.
            mAdapter.addItem(jsonObject);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null token removes every pending message and option load, so no loadItem call
        // reaches the adapter after detach.
        mLoadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void FinishView(IVideoOslistener norvarexArmsInterface, View view) {
        // Removes the given view from the listener's landscape layout.
        norvarexArmsInterface.getLandscapeShowLayout().removeView(view);
    }
}
