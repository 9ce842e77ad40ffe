/*
 * Inflates a fan-guide layout into a ViewStub, hides it, binds its views, and fills in a condition
 * prompt and a medal line that carries an image span. Callers show or hide the guide with
 * setRootVisibility and check it with isShown. The privilege link opens a web page and the join
 * button calls a TobeFansListener, and each click also records a count event.
 */
package com.teltaria.zhanqiAndroid.CustomView.viewstub;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.chat.badge.ChatBadgeSpans;
import app.core.ApiUrls;
import app.core.system.AppContext;
import app.core.system.SpanFormatter;

import java.util.HashMap;

/**
 * 粉丝指引
 */

public class FansGuideViewStub {
    @BindView(R.id.tv_fan_medal)
    public SimpleDraweeSpanTextView tvFanMedal;

    @BindView(R.id.tv_tobe_fans_condition)
    public TextView tvTobeFansCondition;

    public View rootView;
    private TobeFansListener listener;

    /**
     * Steps run in a fixed order: the layout is set before inflate, and ButterKnife.bind runs on
     * the inflated root so that tvFanMedal and tvTobeFansCondition are filled before the text and
     * span calls below use them.
     */
    public FansGuideViewStub(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.layout_guide_fans);
        rootView = viewStub.inflate();
        // The guide starts GONE, so it stays hidden until a caller passes View.VISIBLE to
        // setRootVisibility.
        rootView.setVisibility(View.GONE);
        ButterKnife.bind(this,rootView);
        tvTobeFansCondition.setText(SpanFormatter.format(AppContext.getContext().getText(R.string.medal_fan_prompt)));
        String prefix = "获得勋章: ";
        DraweeSpanStringBuilder spanStringBuilder = new DraweeSpanStringBuilder(prefix);
        // Appends a fan medal span after the prefix, passing an empty string and the value 1.
        ChatBadgeSpans.appendFansMedal(spanStringBuilder,rootView.getContext(),"",1);
        // The medal span's image can change after the text is first set, so this listener hands
        // the builder to the text view again on each change and the view redraws with the new
        // image.
        spanStringBuilder.setDraweeSpanChangedListener(new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
            @Override
            public void onDraweeSpanChanged(DraweeSpanStringBuilder draweeSpanStringBuilder) {
                tvFanMedal.setDraweeSpanStringBuilder(draweeSpanStringBuilder);
            }
        });
        tvFanMedal.setDraweeSpanStringBuilder(spanStringBuilder);

    }

    /**
     * @return true: visible
     */
    public boolean isShown() {
        // View.isShown is true only when the root and all of its ancestors are visible, so a
        // visible root inside a hidden parent returns false.
        return rootView.isShown();
    }

    /**
     * Returns this so a caller can chain it onto the constructor.
     */
    public FansGuideViewStub setListener(TobeFansListener listener) {
        this.listener = listener;
        return this;
    }

    public void setRootVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    @OnClick(R.id.tv_fan_privilege)
    public void entryFanPrivilegePage() {
        // Opens WebViewActivity with the medal page URL, the title as a string resource id and
        // sharing turned off, then logs the click with a "from" entry.
        Intent intent = new Intent();
        intent.putExtra("url", ApiUrls.medalTcmsPageUrl());
        intent.putExtra("title", R.string.medal_fan_privilege);
        intent.putExtra("showShare", false);
        intent.setClass(rootView.getContext(), WebViewActivity.class);
        rootView.getContext().startActivity(intent);
        ZhanqiApplication.getCountData("gamelive_more_fans_tequan", new HashMap<String, Object>() {{
            put("from", "输入框");
        }});
    }

    @OnClick(R.id.bt_tobe_fans)
    public void onTobeFansClick() {
        // If no listener was set, the click only logs the count event.
        if (listener != null) {
            listener.onTobeFans();
        }
        ZhanqiApplication.getCountData("gamelive_more_becomefans",null);
    }

    public interface TobeFansListener {
        void onTobeFans();
    }

}
