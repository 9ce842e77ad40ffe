/*
 * Shows an anchor's profile card as a dialog. Every constructor runs initViews, which inflates the
 * layout and caches its views. setAnchorData fills in the name, description, avatar and signed
 * mark, and picks one of two visual styles from "type". It then rebuilds the row list from
 * "extraColumn" and appends the long introduction. The shared field type must be set before
 * addColumn and addIntroduction run, because both read it for the title colour. onStart sizes the
 * window as a fraction of the screen each time the dialog starts.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnchorBusinessCardDialog extends Dialog {

    /**
     * "isSigned" is read as a string, and only the exact value "1" shows the signed mark; any
     * other value, or a missing key, hides it.
     */
    private static final String SIGNED_TRUE = "1";
    private static final String SIGNED_FALSE = "0";

    /**
     * Values of the "type" field. 0 picks the game style and any other value takes the else branch
     * in setAnchorData, but row titles are only recoloured for 0 and 1.
     */
    private static final int TYPE_GAME = 0;
    private static final int TYPE_YULE = 1;

    /**
     * Stays at the game style until setAnchorData reads "type"; both row builders read it to
     * choose the title colour.
     */
    private int type = TYPE_GAME;

    private View contentView;

    private FrescoImage backgroundImage;

    private CustomDrawableTextView nicknameView;

    private TextView descView;

    private FrameLayout avatarContainer;

    private FrescoImage avatarImage;

    private ImageView signMark;

    private LinearLayout columnContainer;

    private TextView shareView;

    private ImageView closeView;

    /**
     * shareView is bound in initViews, which every constructor calls, so this is usable right
     * after construction and replaces any earlier listener.
     */
    public void setShareClickListener(View.OnClickListener shareClickListener) {
        shareView.setOnClickListener(shareClickListener);
    }

    public AnchorBusinessCardDialog(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AnchorBusinessCardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public AnchorBusinessCardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    /**
     * 添加一条项目名片内容
     * @param titleText 列标题文本
     * @param contentText 列内容文本
     * @param titleMinWidth 标题最小宽度
     */
    private void addColumn(String titleText, String contentText, int titleMinWidth) {
        // Inflated against the container without attaching, so the item layout's params apply; the
        // view is attached explicitly at the end.
        View columnView = getLayoutInflater().inflate(R.layout.item_business_card, columnContainer, false);
        TextView title = columnView.findViewById(R.id.tv_title);
        TextView content = columnView.findViewById(R.id.tv_content);
        if (type == TYPE_GAME) {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.card_column_title_color_game));
        } else if (type == TYPE_YULE) {
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.card_column_title_color_yule));
        }
        // setAnchorData passes the widest title estimate, so all titles share one width and the
        // contents line up; zero or less keeps the title's natural width.
        if (titleMinWidth > 0) {
            title.setMinWidth(titleMinWidth);
        }
        content.setTextColor(Color.WHITE);
        title.setText(titleText);
        content.setText(contentText);
        columnContainer.addView(columnView);
    }

    private void initViews() {
        // Must precede setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent; setAnchorData later replaces its background to match the style.
        contentView = getLayoutInflater().inflate(R.layout.dialog_anchor_business_card, null, false);
        setContentView(contentView);

        // 背景
        backgroundImage = findViewById(R.id.fi_background);
        // 昵称
        nicknameView = findViewById(R.id.tv_anchor_nickname);
        // 简介
        descView = findViewById(R.id.tv_anchor_desc);
        // 头像容器
        avatarContainer = findViewById(R.id.item_anchor_avatar);
        // 主播头像
        avatarImage = findViewById(R.id.fi_avatar);
        // 签约标志
        signMark = findViewById(R.id.iv_anchor_sign_mark);
        // 列容器
        columnContainer = findViewById(R.id.container_business_card);
        // 关闭按钮
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnchorBusinessCardDialog.this.dismiss();
            }
        });
        // 分享按钮
        shareView = findViewById(R.id.tv_share);
    }

    /**
     * 添加一个简介项目,首行缩进到标题宽度之后
     *
     * @param introduction 简介文本
     * @param titleMinWidth 标题最小宽度
     */
    private void addIntroduction(final String introduction, final int titleMinWidth) {
        // Same title colouring and minimum width as addColumn, so the introduction title aligns
        // with the rows above it.
        View introductionView = getLayoutInflater().inflate(R.layout.item_business_card_introduction, columnContainer, false);
        TextView tvTitle = introductionView.findViewById(R.id.tv_title);
        if (type == TYPE_GAME) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.card_column_title_color_game));
        } else if (type == TYPE_YULE) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.card_column_title_color_yule));
        }
        if (titleMinWidth > 0) {
            tvTitle.setMinWidth(titleMinWidth);
        }
        final TextView introductionTextView = introductionView.findViewById(R.id.tv_introduction);
        introductionTextView.setTextColor(Color.WHITE);
        columnContainer.addView(introductionView);
        // The span is built in a posted Runnable, so the text is only set on a later message-loop
        // turn, after the row is attached. For example, with titleMinWidth 168 and dip2px(8)
        // returning 24, the first line starts 192 pixels in, just past the title.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                int margin = titleMinWidth + ZhanqiApplication.dip2px(8);
                // Only the first line gets the margin, so later lines wrap back to the left edge
                // under the title.
                IndentSpan indentSpan = new IndentSpan(1, margin);
                SpannableString ss = new SpannableString(introduction);
                // The span covers the whole string; the caller only reaches this when longDesc is
                // non-empty.
                ss.setSpan(indentSpan, 0, introduction.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                introductionTextView.setText(ss);
            }
        });
    }

    public void setAnchorData(JSONObject anchorData) {
        // With null input the dialog keeps whatever it showed before.
        if (anchorData == null) {
            return;
        }

        // 设置主播昵称
        String nickname = anchorData.optString("name");
        nicknameView.setText(nickname);

        // 设置主播描述
        String description = anchorData.optString("shortDesc");
        descView.setText(description);

        // 设置用户头像
        String avatar = anchorData.optString("avatar");
        avatarImage.setImageURI(avatar);

        // 是否签约
        boolean isSigned = SIGNED_TRUE.equals(anchorData.optString("isSigned"));
        signMark.setVisibility(isSigned ? View.VISIBLE : View.GONE);

        // 名片风格
        type = anchorData.optInt("type");

        // Any type other than 0 uses the second set of drawables and colours.
        if (type == TYPE_GAME) {
            // 主背景
            contentView.setBackgroundResource(R.drawable.bg_business_card_game);
            // 关闭按钮
            closeView.setImageResource(R.drawable.ic_business_card_close_game);
            // 头像容器
            avatarContainer.setBackgroundResource(R.drawable.bg_business_card_avatar_game);
            // 昵称
            nicknameView.setDrawableLeft(ContextCompat.getDrawable(getContext(), R.drawable.ic_business_card_nickname_game));
            nicknameView.setBackgroundResource(R.drawable.bg_business_card_title_game);
            nicknameView.setTextColor(ContextCompat.getColor(getContext(), R.color.card_anchor_nickname_game));
            // 简介
            descView.setBackgroundResource(R.drawable.bg_business_card_title_game);
        } else {
            // 主背景
            contentView.setBackgroundResource(R.drawable.bg_business_card_yule);
            // 关闭按钮
            closeView.setImageResource(R.drawable.ic_business_card_close_yule);
            // 头像容器
            avatarContainer.setBackgroundResource(R.drawable.bg_business_card_avatar_yule);
            // 昵称
            nicknameView.setDrawableLeft(ContextCompat.getDrawable(getContext(), R.drawable.ic_business_card_nickname_yule));
            nicknameView.setBackgroundResource(R.drawable.bg_business_card_title_yule);
            nicknameView.setTextColor(ContextCompat.getColor(getContext(), R.color.card_anchor_nickname_yule));
            // 简介
            descView.setBackgroundResource(R.drawable.bg_business_card_title_yule);
        }

        // 背景图
        String roleImg = anchorData.optString("roleimg");
        backgroundImage.setImageURI(roleImg);

        // 其他属性列
        JSONArray columns = anchorData.optJSONArray("extraColumn");
        // Without an "extraColumn" array the method stops here, so earlier rows are kept and
        // longDesc is not added.
        if (columns == null) {
            return;
        }
        // 清空容器
        columnContainer.removeAllViews();
        // 计算标题最大宽度
        int maxTitleWidth = 0;
        for (int i = 0; i < columns.length(); ++i) {
            JSONObject column = columns.optJSONObject(i);
            if (column == null) {
                continue;
            }
            String title = column.optString("title");
            if (title != null) {
                // Width is estimated as character count times dip2px(14); a 4-character title with
                // dip2px(14) returning 42 gives 168. The maximum also counts titles whose rows are
                // later skipped.
                int titleWidth = title.length() * ZhanqiApplication.dip2px(14);
                // 取最大标题宽度
                if (titleWidth > maxTitleWidth) {
                    maxTitleWidth = titleWidth;
                }
            }
        }
        for (int i = 0; i < columns.length(); ++i) {
            JSONObject column = columns.optJSONObject(i);
            if (column == null) {
                continue;
            }
            String title = column.optString("title");
            // A column without an "item" array adds no row.
            JSONArray items = column.optJSONArray("item");
            if (items == null) {
                continue;
            }
            StringBuilder itemBuilder = new StringBuilder();
            // Values are joined with newlines. A non-object entry still gets its separator, so [a,
            // null, b] yields "a\n\nb".
            for (int j = 0; j < items.length(); ++j) {
                // 处理多段内容
                if (j > 0) {
                    itemBuilder.append("\n");
                }
                JSONObject item = items.optJSONObject(j);
                if (item != null) {
                    itemBuilder.append(item.optString("value"));
                }
            }
            // Only fully empty text is skipped: one empty value is dropped, but two empty values
            // give "\n" and still add a row.
            if (itemBuilder.length() == 0) {
                continue;
            }
            // 添加一列
            addColumn(title, itemBuilder.toString(), maxTitleWidth);
        }
        // Added after the columns so the introduction is always the last row.
        String introduction = anchorData.optString("longDesc");
        if (!TextUtils.isEmpty(introduction)) {
            addIntroduction(introduction, maxTitleWidth);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        Resources resources = getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // 90% of the screen width and 70% of its height; a 1080x1920 display gives a 972x1344
        // window.
        int width = (int)(displayMetrics.widthPixels * 0.9);
        int height = (int)(displayMetrics.heightPixels * 0.7);
        window.setLayout(width, height);
        // Clears the decor background so only the style background set on contentView shows.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Re-measures the content against the new window size.
        contentView.requestLayout();
    }

    /**
     * Paragraph span that indents the first `lines` lines by `margin` pixels and draws nothing in
     * that space; it is an inner class, so each instance holds a reference to the dialog.
     */
    public class IndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

        private int margin;
        private int lines;

        public IndentSpan(int lines, int margin) {
            this.margin = margin;
            this.lines = lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // Android passes first as true for the lines counted by getLeadingMarginLineCount; all
            // other lines get no margin.
            if (first) {
                return margin;
            }
            return 0;
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        }
    }
}
