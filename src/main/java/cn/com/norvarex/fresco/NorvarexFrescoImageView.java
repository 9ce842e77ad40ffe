/*
 * A Fresco SimpleDraweeView that serves as an ImageTarget, handing itself out as the view to draw
 * into and turning standard ImageView scale types into Fresco's actual-image scale type.
 * setScaleType writes into the current drawee hierarchy, or builds one when none exists yet, so
 * the scale type can be set before or after a hierarchy is attached.
 */
package cn.com.norvarex.fresco;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import lib.sdk.core.common.image.ImageTarget;

public class NorvarexFrescoImageView extends SimpleDraweeView implements ImageTarget {

    public NorvarexFrescoImageView(Context context) {
        super(context);
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // A null scale type is ignored, so the previously set scale type stays in effect.
        if (scaleType == null) {
            return;
        }
        // Map the ImageView scale type onto the Fresco equivalent
        ScalingUtils.ScaleType imageScaleType;
        switch (scaleType) {
            case CENTER_INSIDE:
                imageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
                break;
            case FIT_XY:
                imageScaleType = ScalingUtils.ScaleType.FIT_XY;
                break;
            case FIT_START:
                imageScaleType = ScalingUtils.ScaleType.FIT_START;
                break;
            case FIT_CENTER:
                imageScaleType = ScalingUtils.ScaleType.FIT_CENTER;
                break;
            case FIT_END:
                imageScaleType = ScalingUtils.ScaleType.FIT_END;
                break;
            case CENTER:
                imageScaleType = ScalingUtils.ScaleType.CENTER;
                break;
            case CENTER_CROP:
                imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
                break;
            // Only MATRIX is left to reach here; it has no Fresco counterpart in this mapping, so
            // null is passed on as the scale type.
            default:
                imageScaleType = null;
        }


        GenericDraweeHierarchy hierarchy = getHierarchy();
        // With no hierarchy yet, a new one is built from this view's resources that carries only
        // the mapped scale type, and it is attached.
        if (hierarchy == null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            builder.setActualImageScaleType(imageScaleType);
            setHierarchy(builder.build());
        } else {
            hierarchy.setActualImageScaleType(imageScaleType);
        }

    }

    @Override
    public View getImageView() {
        // The view itself is the image target.
        return this;
    }
}
