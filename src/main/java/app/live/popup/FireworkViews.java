/*
 * Builds an ImageView that plays a firework frame animation chosen by a level number, and adds
 * such a view to a RelativeLayout so that it covers the whole layout. createFireworkView makes and
 * starts the animation, and addFireworkView attaches the result.
 */
package app.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.R;

import app.util3.FrameAnimator;

public class FireworkViews {

    public static ImageView createFireworkView(Context context, int level) {
        ImageView imageView = new ImageView(context);
        // The tag is set before the switch, so every returned view carries it, even one whose
        // level starts no animation.
        imageView.setTag(R.id.frame_animation_repeat, true);
        // Levels 2 to 9 each start an animation, and 8 and 9 share one drawable; any other level,
        // such as 1 or 10, returns a blank view.
        switch (level) {
            case 2:
                FrameAnimator.startResourceAnimation(R.drawable.silver_firework, imageView, null, null);
                break;
            case 3:
                FrameAnimator.startResourceAnimation(R.drawable.golden_firework, imageView, null, null);
                break;
            case 4:
                FrameAnimator.startResourceAnimation(R.drawable.platinum_firework, imageView, null, null);
                break;
            case 5:
                FrameAnimator.startResourceAnimation(R.drawable.diamond_firework, imageView, null, null);
                break;
            case 6:
                FrameAnimator.startResourceAnimation(R.drawable.master_firework, imageView, null, null);
                break;
            case 7:
                FrameAnimator.startResourceAnimation(R.drawable.king_firework, imageView, null, null);
                break;
            case 8:
                FrameAnimator.startResourceAnimation(R.drawable.creation_firework, imageView, null, null);
                break;
            case 9:
                FrameAnimator.startResourceAnimation(R.drawable.creation_firework, imageView, null, null);
                break;
        }
        return imageView;
    }

    public static void addFireworkView(RelativeLayout layout, ImageView view) {
        // Only GONE is turned to VISIBLE; a layout left INVISIBLE stays hidden along with its new
        // child.
        if (layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        }
        // MATCH_PARENT on both sides makes the firework fill the layout, and since it is added
        // last it draws above the children already there.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout.addView(view);
    }
}
