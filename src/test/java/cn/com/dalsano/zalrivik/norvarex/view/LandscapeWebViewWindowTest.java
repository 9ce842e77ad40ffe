package cn.com.dalsano.zalrivik.norvarex.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.view.layout.BoundsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The landscape web window docks at the end edge, or as a bottom strip that full screen hides. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeWebViewWindowTest {

    private LandscapeWebViewWindow window(boolean fullScreen) {
        Context context = RuntimeEnvironment.getApplication();
        LandscapeWebViewWindow window = new LandscapeWebViewWindow(context);
        window.setLocationHelper(new BoundsHost(context, false, fullScreen));
        window.setSize(300, 200);
        return window;
    }

    @Test
    public void endEdgePanelSlidesByItsWidth() {
        LandscapeWebViewWindow window = window(false);
        window.setLocation(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) window.container.getLayoutParams();
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(300, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(Gravity.END, params.gravity);
        assertEquals(300, window.translationLength);
    }

    @Test
    public void bottomStripIsHiddenInFullScreenAndShownOtherwise() {
        LandscapeWebViewWindow full = window(true);
        full.setLocation(0);
        assertEquals(View.GONE, full.getVisibility());

        LandscapeWebViewWindow strip = window(false);
        strip.setLocation(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) strip.container.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(200, params.height);
        assertEquals(200, strip.translationLength);
    }
}
