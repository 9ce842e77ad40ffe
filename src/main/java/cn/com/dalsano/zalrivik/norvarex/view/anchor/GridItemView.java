/*
 * A fixed-size grid cell that shows an image with a single-line white caption below it, and keeps
 * the bound AnchorItemBean so callers can read it back through getData. It is built in steps.
 * setParams sizes the cell for an AbsListView parent, initImgView adds the image, and initTxtView
 * places the caption using the stored image height. bindData then writes the bean's title into the
 * caption. Each step uses what an earlier one created, so the calls must come in that order, and
 * setImg needs initImgView first.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.INorvarexLiveListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.IBindData;

public class GridItemView extends FrameLayout implements IBindData<AnchorItemBean> {
    private NorvarexImageView imgView;
    private TextView txtView;
    private AnchorItemBean anchorResultBean;
    private INorvarexLiveListener norvarexLivelistener;
    private Context context;
    private FrameLayout.LayoutParams imgParams;
    private FrameLayout.LayoutParams txtParams;
    private AbsListView.LayoutParams rootParams;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int imgWidth = 0;
    private int imgHeight = 0;

    public GridItemView(Context context) {
        super(context);
        this.context = context;
        // Left non-clickable so the enclosing grid, not the cell, handles the touches that drive
        // its item long-press callback.
        setClickable(false);
    }

    public INorvarexLiveListener getNorvarexLivelistener() {
        return norvarexLivelistener;
    }

    public void setNorvarexLivelistener(INorvarexLiveListener norvarexLivelistener) {
        this.norvarexLivelistener = norvarexLivelistener;
    }

    @Override
    public void bindData(AnchorItemBean resultBean) {
        // Needs initTxtView to have run, because setText writes to txtView; the stored bean is
        // what a long-press handler later reads through getData.
        this.anchorResultBean = resultBean;
        setText(resultBean.getTitle());
    }

    public AnchorItemBean getData() {
        return anchorResultBean;
    }

    protected GridItemView setParams(int width, int height) {
        itemWidth = width;
        itemHeight = height;
        // AbsListView.LayoutParams because the cell is handed to a GridView by an adapter, and
        // that parent expects this params type.
        rootParams = new AbsListView.LayoutParams(width, height);
        setLayoutParams(rootParams);
        return this;
    }

    protected GridItemView initImgView(int imgWidth, int imgHeight) {
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        imgView = new NorvarexImageView(context);

        imgView.setReport(ReportManager.getInstance().getReport());

        imgParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        imgView.setLayoutParams(imgParams);
        this.addView(imgView);
        return this;
    }

    protected void initTxtView(int offset) {
        txtView = new TextView(context);
        txtView.setTextSize(8);
        txtView.setSingleLine(true);
        txtView.setTextColor(Color.WHITE);
        txtView.setGravity(Gravity.CENTER);
        txtParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        txtParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The caption starts just below the image. For example, a 35 dp image and a 3 dp offset
        // put the caption's top 38 dp from the cell top. If initImgView has not run, imgHeight is
        // still 0 and the caption sits at the top.
        txtParams.topMargin = imgHeight + offset;
        txtView.setLayoutParams(txtParams);
        this.addView(txtView);
    }

    protected void setText(String text) {
        this.txtView.setText(text);
    }

    protected void setImg(String url) {
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url(url)
                .build();
        // imgView exists only after initImgView, so calling setImg earlier fails.
        imgView.loadImageWithGif(imageRequest);
    }

}
