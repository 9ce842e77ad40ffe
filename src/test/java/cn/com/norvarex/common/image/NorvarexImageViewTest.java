package cn.com.norvarex.common.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** An image that cannot load is retried as often as the request allows, then reported failed once. */
@RunWith(RobolectricTestRunner.class)
public class NorvarexImageViewTest {

    @Test
    public void failedImageIsReportedAfterItsRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NorvarexImageView view = new NorvarexImageView(activity);
        activity.setContentView(view);
        Glide.with(activity);
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> failed = new ArrayList<>();
        view.loadImageWithGif(new ImageRequest.Builder().maxRetry(2).build(), new AdsImageListener() {
            @Override
            public void loadFailure(@Nullable NorvarexImageView imageView, String url, @Nullable Exception e) {
                failed.add(String.valueOf(url));
            }
        });
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, failed.size());
    }
}
