package live.pic.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The praise animation cuts its sprite sheet into 38 frames and plays them once on the view. */
@RunWith(RobolectricTestRunner.class)
public class PraiseAnimatorTest {

    @Test
    public void playsEverySpriteFrameOnce() {
        View view = new View(RuntimeEnvironment.getApplication());
        int total = PraiseAnimator.getInstance(view.getContext()).playFrames(view, 50);

        assertEquals(1900, total);
        AnimationDrawable frames = (AnimationDrawable) view.getBackground();
        assertEquals(38, frames.getNumberOfFrames());
        assertTrue(frames.isOneShot());
    }
}
