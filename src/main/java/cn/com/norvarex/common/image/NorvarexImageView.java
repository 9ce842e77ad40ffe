package cn.com.norvarex.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.report.Report;

/**
 * Image view of the overlay and mall views: loads a url or an ImageRequest (still or animated)
 * through Glide, tries a failed load again up to the request's maxRetry, tells the listener the
 * outcome and reports a failure to its Report.
 */
public class NorvarexImageView extends AppCompatImageView {

    private Report mReport;

    public NorvarexImageView(Context context) {
        this(context, null);
    }

    public NorvarexImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NorvarexImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player of svga animations; no such player is in the app, so there is none (null). */
    public app.player.callback.VideoRenderer getSvgaImageView() {
        return null;
    }

    public void setReport(Report report) {
        mReport = report;
    }

    public void loadImage(String url) {
        loadImageWithGif(new ImageRequest.Builder().url(url).build());
    }

    public void loadImageWithGif(ImageRequest request) {
        loadImageWithGif(request, null);
    }

    public void loadImageWithGif(final ImageRequest request, @Nullable final AdsImageListener listener) {
        load(request, listener, request.getMaxRetry());
    }

    private void load(final ImageRequest request, @Nullable final AdsImageListener listener, final int retriesLeft) {
        final String url = request.getUrl();
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(url);
        if (request.getPlaceholder() != 0) {
            builder = builder.placeholder(request.getPlaceholder());
        }
        if (request.getWidth() > 0 && request.getHeight() > 0) {
            builder = builder.override(request.getWidth(), request.getHeight());
        }
        if (request.getRadius() > 0) {
            builder = builder.transform(new RoundedCorners(request.getRadius()));
        }
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (retriesLeft > 0) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getContext()).clear(NorvarexImageView.this);
                            load(request, listener, retriesLeft - 1);
                        }
                    });
                    return true;
                }
                if (mReport != null) {
                    mReport.report(Report.ReportLevel.w, getClass().getName(), "load image error, url=" + url);
                }
                if (listener != null) {
                    listener.loadFailure(NorvarexImageView.this, url, e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.loadSuccess(NorvarexImageView.this, url,
                            new ImageResult(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                }
                return false;
            }
        }).into(this);
    }
}
