/*
 * A tab label that inflates text_tab_view into itself and shows text, an optional divider and,
 * depending on the text, one of two marker icons.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

public class TextTabView extends LinearLayout {
    private TextView textView;
    private View dividerView;
    private ImageView defendImage;
    private ImageView fansRankImage;

    public TextTabView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TextTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this LinearLayout, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.text_tab_view,this,true);
        this.textView = (TextView)findViewById(R.id.zq_text_tab);
        this.dividerView = findViewById(R.id.zq_text_tab_divider);

        this.defendImage = (ImageView)findViewById(R.id.zq_text_defendimg);

        this.fansRankImage = (ImageView)findViewById(R.id.zq_text_fansrankimg);
    }

    public TextTabView(Context context, String text) {
        this(context, (AttributeSet) null);
        textView.setText(text);
    }

    public TextTabView(Context context, String text,int size,boolean isGone)
    {
        this(context, (AttributeSet) null);
        setTabText(text,size,isGone);
    }

    /**
     * Can only hide the divider and only show an icon: isGone false leaves the divider as it was,
     * and neither icon is set back to GONE. TextView.setTextSize reads size as sp. Text with the
     * first keyword shows defendImage; otherwise, text with the second shows fansRankImage, so
     * each call turns on at most one icon.
     */
    public void setTabText(String text,int size,boolean isGone)
    {
        textView.setText(text);
        textView.setTextSize(size);
        if(isGone)
            dividerView.setVisibility(View.GONE);

        if(text.contains("守护") )
        {
            defendImage.setVisibility(View.VISIBLE);
        }
        else if(text.contains("粉丝榜单") )
        {
            fansRankImage.setVisibility(View.VISIBLE);
        }

    }
}
