package lib.sdk.core.common.image;

import android.view.View;

/** A view an image is loaded into: the view that shows the picture. */
public interface ImageTarget {
    View getImageView();
}
