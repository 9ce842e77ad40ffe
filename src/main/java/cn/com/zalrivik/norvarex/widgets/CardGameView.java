/*
 * Renders a card game by walking a TreeNode tree recursively, turning each node type into a view
 * added under its parent. The root node styles this layout itself. It also reads a JSON array of
 * card data from the time node's content values, under the style's data key. List and button nodes
 * later read that stored array, so the root case has to run first. List nodes render their
 * children once per card, each time with that card's JSON object and index. The button checks one
 * stored flag per card to decide whether it is active.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.PreferenceUtil;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardGameView extends FrameLayout {
    private Context mContext;
    /**
     * Stays null when the data key has no array, and then every card object handed down is null.
     */
    private JSONArray mCardJsonAry;

    public CardGameView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 每个节点可能有三种用法，他可能是最外面的容器也可能是奖卡集合(即复数卡牌)也可能是单张卡牌
     */
    public void onJsonTreeCardListView(TimeNode time, TreeNode node, FrameLayout family, final OnVideoOsTagClickListener listener, JSONObject jsonObject, final int position) {
        // Unknown node types add nothing; jsonObject and position describe the card that the
        // current subtree belongs to.
        String type = node.getType();
        ViewStyle attribute = node.getStyle();
        final List<TreeNode> childs = node.getChildren();
        int childCount = childs == null ? 0 : childs.size();
        switch (type) {
            case "cardlistview":
                /**
                 * 这里理解游戏的领取区域是所有的奖项的卡牌集合
                 */
                RadiisFrameLayout frameLayout = ViewFactory.createFrameLayout(mContext, attribute);
                ViewFactory.bindClick(mContext, frameLayout, time, node, listener);
                family.addView(frameLayout);
                // Count must be an integer string or Integer.valueOf throws; zero gives an empty
                // container.
                int count = Integer.valueOf(attribute.getCount());
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < childCount; j++) {
                        TreeNode childNode = childs.get(j);
                        ViewStyle childAttri = childNode.getStyle();
                        // The shared child style is mutated before each render, so copy i sits at
                        // x = width * i; width 100 with count 3 puts the copies at 0, 100 and 200,
                        // and width must be an integer string here.
                        childAttri.setX(String.valueOf(Integer.valueOf(childAttri.getWidth()).intValue() * i));
                        childNode.setStyle(childAttri);
                        // Copy i gets card object i, or null when the array is missing or shorter
                        // than count.
                        onJsonTreeCardListView(time, childs.get(j), frameLayout, listener, mCardJsonAry == null ? null : mCardJsonAry.optJSONObject(i), i);
                    }
                }
                break;
            case "view":
                RadiisFrameLayout radiisLayout = ViewFactory.createFrameLayout(mContext, attribute);
                if (radiisLayout != null) {
                    family.addView(radiisLayout);
                    ViewFactory.bindClick(mContext, radiisLayout, time, node, listener);
                    for (int i = 0; i < childCount; i++) {
                        onJsonTreeCardListView(time, childs.get(i), radiisLayout, listener, jsonObject, position);
                    }
                }
                break;
            case "cardgameview":
                ViewFactory.applyRootStyle(mContext, this, attribute);
                ViewFactory.bindClick(mContext, this, time, node, listener);
                JSONObject config = time.getData().getContent().getValues();
                mCardJsonAry = config.optJSONArray(attribute.getDataKey());
                for (int i = 0; i < childCount; i++) {
                    // Root children are paired with cards by their own index, not by any count.
                    onJsonTreeCardListView(time, childs.get(i), this, listener, mCardJsonAry == null ? null : mCardJsonAry.optJSONObject(i), i);
                }
                break;
            case "imageview":
                RadiisCardImageView cardImageView = ViewFactory.createCardImageView(mContext, attribute);
                ViewFactory.bindCardImage(mContext, cardImageView, time, node, jsonObject, position);
                ViewFactory.bindClick(mContext, cardImageView, time, node, listener);
                family.addView(cardImageView);
                break;
            case "cardbutton":
                TextView cardButton = ViewFactory.createTextView(mContext, attribute, true);
                // Without card data the button keeps only its base text style and gets no click
                // handler.
                if (mCardJsonAry != null) {
                    int nums = mCardJsonAry.length();
                    String id = time.getId();
                    int size = 0;
                    for (int i = 0; i < nums; i++) {
                        // The flag key is the time node's id followed by the card index, e.g. id
                        // "t" gives "t0", "t1" and so on.
                        if (PreferenceUtil.getBoolean(mContext, "video++_os", id + i)) {
                            size++;
                        }
                    }
                    // All flags set makes the button styled and clickable, and an empty array
                    // counts as complete because 0 equals 0; otherwise the text shows what
                    // remains, e.g. 5 cards with 3 flags set reads 2.
                    if (size == nums) {
                        //点完所有的按钮
                        ViewFactory.applyCardButtonStyle(mContext, cardButton, time, attribute);
                        ViewFactory.bindClick(mContext, cardButton, time, node, listener);
                    } else {
                        //没有点击
                        cardButton.setText("还差" + (nums - size) + "张哦");
                        // The incomplete state has a transparent fill, a 1 dp white outline and 5
                        // px corners, and binds no click.
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.TRANSPARENT);
                        drawable.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), Color.WHITE);
                        ViewFactory.getRadii(attribute, (int) Float.parseFloat(attribute.getWidth()),
                                (int) Float.parseFloat(attribute.getHeight()));
                        drawable.setCornerRadius(5);
                        cardButton.setBackgroundDrawable(drawable);
                    }
                }
                family.addView(cardButton);
                break;
            default:
                break;
        }
    }
}
