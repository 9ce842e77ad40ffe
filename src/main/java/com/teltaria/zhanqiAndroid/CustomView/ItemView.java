/*
 * A settings-style row that inflates item_view and fills it from ItemView XML attributes: name and
 * info texts, optional icon, mark, avatar and select images, a "more" arrow, text size and colors,
 * and a bottom divider. Each image without a drawable attribute starts hidden, and the public
 * setters can later show, hide or replace the parts. The divider color is read once in the
 * constructor and reused by setDividerVisible.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class ItemView extends FrameLayout {
    private int dividerColor;
    private View dividerView;
    private int textSize = 13;
    private int transparentColor;
    private FrescoImage avatarView;
    private FrescoImage itemIconView;
    private TextView infoView;
    private TextView nameView;
    private FrescoImage markView;
    private View moreFlagView;
    private FrescoImage selectView;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_view, this, true);

        itemIconView = (FrescoImage) findViewById(R.id.home_item_icon);
        nameView = (TextView) findViewById(R.id.home_item_name);
        infoView = (TextView) findViewById(R.id.home_item_info);
        markView = (FrescoImage) findViewById(R.id.home_item_mark);
        moreFlagView = findViewById(R.id.home_item_moreflag);
        dividerView = findViewById(R.id.home_item_divider);
        avatarView = (FrescoImage) findViewById(R.id.home_item_avatar);
        selectView = (FrescoImage) findViewById(R.id.home_item_select);

        // Attributes are read by raw index into the ItemView styleable, so these numbers must
        // match that styleable's attribute order; reordering the attrs declaration would change
        // what each index reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        CharSequence name = ta.getText(7);
        if (name != null) {
            nameView.setText(name);
        }
        CharSequence info = ta.getText(3);
        if (info != null) {
            infoView.setText(info);
        }
        // Icon, mark, avatar and select images all follow the same rule: the view is GONE when the
        // attribute is absent, so no empty space is reserved for them.
        Drawable icon = ta.getDrawable(11);
        if (icon != null) {
            itemIconView.setImageDrawable(icon);
        } else {
            itemIconView.setVisibility(View.GONE);
        }

        Drawable mark = ta.getDrawable(5);
        if (mark != null) {
            markView.setImageDrawable(mark);
        } else {
            markView.setVisibility(View.GONE);
        }
        Drawable avatar = ta.getDrawable(0);
        if (avatar != null) {
            avatarView.setImageDrawable(avatar);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        Drawable select = ta.getDrawable(9);
        if (select != null) {
            selectView.setImageDrawable(select);
        } else {
            selectView.setVisibility(View.GONE);
        }

        // The "more" arrow is shown unless the attribute is explicitly false.
        boolean isShowMoreFlag = ta.getBoolean(6, true);

        moreFlagView.setVisibility(isShowMoreFlag ? VISIBLE : GONE);

        // default text size is 13sp, converted to pixels before reading the attribute
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        // The attribute overrides the converted default; for example, at a scaled density of 2.0
        // the 13sp default becomes 26px, and a text size attribute of 16sp would give 32px
        // instead.
        textSize = ta.getDimensionPixelSize(8, textSize);

        // Without a name color attribute, the name falls back to base_black, replacing whatever
        // color the layout set.
        if (ta.hasValue(10)) {
            nameView.setTextColor(ta.getColorStateList(10));
        } else {
            nameView.setTextColor(getResources().getColor(R.color.base_black));
        }

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Unlike the name, the info color keeps the layout's color when the attribute is absent.
        if (ta.hasValue(4)) {
            infoView.setTextColor(ta.getColorStateList(4));
        }

        // The divider is hidden by painting it transparent rather than making it GONE, so toggling
        // it never changes the row's height.
        dividerColor = ta.getColor(1, getResources().getColor(R.color.base_dividing_line));
        transparentColor = getContext().getResources().getColor(R.color.transparent);
        setDividerVisible(ta.getBoolean(2, false));

        ta.recycle();
    }

    public FrescoImage getAvatarView() {

        return avatarView;
    }

    public FrescoImage getItemIconView() {
        return itemIconView;
    }

    public FrescoImage getMarkView() {
        return markView;
    }

    public void setDividerVisible(boolean isVisible) {
        dividerView.setBackgroundColor(isVisible ? dividerColor : transparentColor);
    }

    /**
     * Only the name and icon receive the enabled state, so only they can switch to disabled colors
     * or drawables; the info text, mark and the other images are unaffected.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        nameView.setEnabled(enabled);
        itemIconView.setEnabled(enabled);
    }

    /**
     * A null drawable hides the icon; a non-null one makes it visible again, even if the
     * constructor hid it.
     */
    public void setItemIcon(Drawable iconDrawable) {
        if (iconDrawable == null) {
            itemIconView.setVisibility(View.GONE);
            return;
        }

        itemIconView.setVisibility(View.VISIBLE);
        itemIconView.setImageDrawable(iconDrawable);
    }

    /**
     * Any id of zero or below is treated as "no icon" and hides the view.
     */
    public void setItemIconByResource(int ResId) {
        if (ResId <= 0) {
            itemIconView.setVisibility(View.GONE);
            return;
        }

        itemIconView.setVisibility(View.VISIBLE);
        itemIconView.SetImageResource(ResId);
    }

    public void setItemInfo(CharSequence Info) {
        infoView.setText(Info);
    }

    public void setItemInfoByResource(int ResId) {
        infoView.setText(ResId);
    }

    /**
     * The argument is a color resource id, not a color value; it is resolved through the context's
     * resources.
     */
    public void setItemInfoColor(int ResId) {
        infoView.setTextColor(getContext().getResources().getColor(ResId));
    }

    /**
     * This does not change visibility, so a mark hidden in the constructor stays hidden until
     * setItemShowMark(true) is called.
     */
    public void setItemMarkByResource(int ResId) {
        markView.SetImageResource(ResId);
    }

    /**
     * Only the selected state changes here, which matters when the select image is a state-list
     * drawable; setItemSelece instead swaps in fixed radio drawables.
     */
    public void setItemMarkSelectedStatus(boolean isSelect) {
        selectView.setSelected(isSelect);
    }

    public void setItemName(CharSequence Name) {
        nameView.setText(Name);
    }

    public void setItemSelece(boolean isSelect) {
        if (isSelect) {
            selectView.setImageResource(R.drawable.zq_radio_checked);
        } else {
            selectView.setImageResource(R.drawable.zq_radio_unchecked);
        }
    }

    public void setItemShowMark(boolean isShow) {
        markView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setItemShowMoreFlag(boolean isShow) {
        moreFlagView.setVisibility(isShow ? VISIBLE : GONE);
    }
}
