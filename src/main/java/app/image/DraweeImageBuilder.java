/*
 * Collects Fresco image settings in public fields through chained setters, then in bind turns them
 * into a GenericDraweeHierarchy, an ImageRequest and a pipeline controller held by a DraweeHolder
 * that draws into a plain ImageView. Every rounding, border, padding and overlay-color setter
 * writes into one RoundingParams, created on first use, so their settings add up. bind reads the
 * fields at the moment it runs, so setters must be called before it, and changes made later need
 * another bind. The first bind on a view creates the holder, wires the inner listener for attach,
 * detach and touch, and stores the holder as the view's tag. Later binds reuse that holder and
 * only replace its hierarchy and controller.
 */
package app.image;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Fields are public and are read directly by bind, so a value assigned to a field has the same
 * effect as calling its setter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DraweeImageBuilder {
    // Always the application context, taken in the constructor; it is used only to resolve
    // drawable resources in the *Res setters.
    public Context context;

    public Uri imageUri;
    // Zero turns off the layout adjustment in bind; any other value is treated as width divided by
    // height.
    public float aspectRatio;
    public boolean aspectRatioUsesWidth; // otherwise uses height
    public ResizeOptions resizeOptions;
    // Fade duration for the hierarchy, set to 300 in the constructor.
    public int fadeDuration;
    public Drawable placeholderImage;
    public ScalingUtils.ScaleType placeholderScaleType;

    // When non-null, bind adds a low-resolution request to the controller alongside the main
    // request.
    public Uri lowResUri;

    public Drawable retryImage;
    public ScalingUtils.ScaleType retryScaleType;

    public Drawable failureImage;
    public ScalingUtils.ScaleType failureScaleType;

    public Drawable progressBarImage;
    public ScalingUtils.ScaleType progressBarScaleType;

    public ScalingUtils.ScaleType actualImageScaleType;
    public PointF focusPoint;
    public ColorFilter colorFilter;
    public Drawable background;
    // Null means no overlays; setOverlay stores a single drawable as an immutable one-element
    // list.
    public List<Drawable> overlays;
    // Holds the StateListDrawable built by setPressedStateOverlay, not the drawable that was
    // passed in.
    public Drawable pressedStateOverlay;
    // Null until a rounding-related setter runs; from then on all those setters change this same
    // instance.
    public RoundingParams roundingParams;
    // Note: calling setBorder() will create a rounding params
    public boolean tapToRetry;
    public boolean autoPlayAnimations;
    public boolean retainImageOnFailure;
    public boolean progressiveRendering;
    public boolean localThumbnailPreviews;
    // The only flag given its default here rather than in the constructor.
    public boolean autoRotate = false;
    public Postprocessor postprocessor;
    public ControllerListener controllerListener;
    // Null until the first bind, or taken from the view's tag; once set, later binds keep it and
    // only rebuild what it shows.
    public DraweeHolder<DraweeHierarchy> holder;

    // Created on the first bind that builds a new holder, then kept for any later binds of this
    // builder.
    public DraweeAttachListener attachListener;
    // Chooses how bind connects the holder to the view's attach state; see bind.
    public boolean useStateListener;

    // Lets a view class receive the builder's listener: bind hands the listener to any ImageView
    // that implements this interface.
    public interface AttachListener
    {
        void onAttached(View v);
        void onDetached(View v);
        void setDelegate(AttachListener listener);
    }

    // Inner class that reads the outer builder's holder on every callback, so it follows whichever
    // holder is current, and does nothing while that holder is null. The attach-state callbacks
    // and the AttachListener callbacks lead to the same onAttach and onDetach calls.
    public class DraweeAttachListener implements View.OnAttachStateChangeListener, View.OnTouchListener, AttachListener
    {

        @Override
        public void onViewAttachedToWindow(View v) {
            if (getHolder(DraweeImageBuilder.this) != null)
                getHolder(DraweeImageBuilder.this).onAttach();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (getHolder(DraweeImageBuilder.this) != null)
                getHolder(DraweeImageBuilder.this).onDetach();
        }

        @Override
        public void onAttached(View v) {
            if (getHolder(DraweeImageBuilder.this) != null)
                getHolder(DraweeImageBuilder.this).onAttach();
        }

        @Override
        public void onDetached(View v) {
            if (getHolder(DraweeImageBuilder.this) != null)
                getHolder(DraweeImageBuilder.this).onDetach();
        }

        @Override
        public void setDelegate(AttachListener listener) {

        }

        /**
         * Returns false when there is no holder, so the view handles the touch itself; otherwise
         * it returns whatever the holder's onTouchEvent reports, which is how a tap reaches the
         * controller for tap-to-retry.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return getHolder(DraweeImageBuilder.this) != null && getHolder(DraweeImageBuilder.this).onTouchEvent(event);
        }
    }

    // Returns the raw holder field without a check; callers such as the listener test it for null.
    public static DraweeHolder getHolder(DraweeImageBuilder builder)
    {
        return builder.holder;
    }

    // This and the three accessors below return null or false instead of failing before bind has
    // set a holder.
    public DraweeHierarchy getHierarchy()
    {
        return holder != null ? holder.getHierarchy() : null;
    }

    public DraweeController getController()
    {
        return holder != null ? holder.getController() : null;
    }

    public boolean hasController()
    {
        return holder != null && holder.getController() != null;
    }

    public boolean hasHierarchy()
    {
        return holder != null && holder.hasHierarchy();
    }

    // Keeps only the application context, so the builder holds no reference to the context passed
    // in. A null context fails here, which is why create checks for it first.
    public DraweeImageBuilder(Context context) {
        this.context = context.getApplicationContext();
        attachListener = null;

        aspectRatio = 0;
        aspectRatioUsesWidth = true;
        fadeDuration           = 300;
        placeholderImage      = null;
        placeholderScaleType  = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        retryImage            = null;
        retryScaleType        = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        failureImage          = null;
        failureScaleType      = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        progressBarImage      = null;
        progressBarScaleType  = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        actualImageScaleType  = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
        focusPoint            = null;
        colorFilter           = null;
        background            = null;
        overlays              = null;
        pressedStateOverlay   = null;
        roundingParams        = null;
        tapToRetry            = false;
        autoPlayAnimations    = false;
        retainImageOnFailure  = false;
        progressiveRendering  = false;
        localThumbnailPreviews = false;
        postprocessor          = null;
        controllerListener     = null;
        holder                 = null;
    }

    // Rejects a null context with a clear IllegalArgumentException instead of the failure the
    // constructor would give.
    public static DraweeImageBuilder create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        return new DraweeImageBuilder(context);
    }

    public DraweeImageBuilder setImageUri(final String imageUri) {
        return setImageUri(Uri.parse(imageUri));
    }

    // A null URI makes bind return without doing anything.
    public DraweeImageBuilder setImageUri(final Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    /**
     * Keeps the layout width and derives the height from the given aspect ratio.
     */
    public DraweeImageBuilder setAspectRatioWidth(float aspectRatio) {
        this.aspectRatioUsesWidth = true;
        this.aspectRatio = aspectRatio;
        return this;
    }

    /**
     * Keeps the layout height and derives the width from the given aspect ratio.
     */
    public DraweeImageBuilder setAspectRatioHeight(float aspectRatio) {
        this.aspectRatioUsesWidth = false;
        this.aspectRatio = aspectRatio;
        return this;
    }

    public DraweeImageBuilder setImageFile(final File imageFile) {
        return setImageUri(Uri.fromFile(imageFile));
    }

    // Builds a URI with the "res" scheme and the resource id as its path, so a local drawable
    // resource goes through the same pipeline as a remote image.
    public DraweeImageBuilder setImageRes(final int drawableRes) {
        final Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(drawableRes))
                .build();
        return setImageUri(uri);
    }


    public DraweeImageBuilder setLowResImageUri(final String lowResImageUri) {
        return setLowResImageUri(Uri.parse(lowResImageUri));
    }

    // Only stored here; bind turns it into a separate low-resolution request.
    public DraweeImageBuilder setLowResImageUri(final Uri lowResImageUri) {
        lowResUri = lowResImageUri;
        return this;
    }

    public DraweeImageBuilder setLowResImageFile(final File file) {
        return setLowResImageUri(Uri.fromFile(file));
    }

    public DraweeImageBuilder setLowResImageRes(final int drawableRes) {
        final Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(drawableRes))
                .build();
        return setLowResImageUri(uri);
    }

    // point.x is the width and point.y the height; ResizeOptions asks the pipeline to downsample
    // the decoded image toward that size.
    public DraweeImageBuilder setResizeDimensions(final Point point) {
        resizeOptions = new ResizeOptions(point.x, point.y);
        return this;
    }

    public DraweeImageBuilder setResizeSize(int width, int height) {
        resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    // Passed to the image request at bind, so it runs on the decoded image before display.
    @Deprecated
    public DraweeImageBuilder setPostprocessor(final Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    // Passed to the controller builder at bind, which reports load events for the main request to
    // it.
    @Deprecated
    public DraweeImageBuilder setControllerListener(final ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    public DraweeImageBuilder setAutoRotateEnabled(final boolean enable) {
        this.autoRotate = enable;
        return this;
    }

    public DraweeImageBuilder setAutoPlayAnimations(final boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public DraweeImageBuilder setFadeDuration(final int fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    // Sets the color painted over the area outside the rounded shape, which is used with the
    // OVERLAY_COLOR rounding method.
    public DraweeImageBuilder setOverlayColor(final int color) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setOverlayColor(color);
        return this;
    }

    /**
     * Sets a placeholder drawable resource to be drawn while the image hasn't yet been loaded.
     */
    public DraweeImageBuilder setPlaceholderDrawableRes(final int placeholderRes) {
        // The drawable is resolved at once through the application context's resources, not later
        // at bind.
        return setPlaceholderImage(context.getResources().getDrawable(placeholderRes));
    }

    public DraweeImageBuilder setPlaceholderImage(final Drawable placeholderImage) {
        this.placeholderImage = placeholderImage;
        return this;
    }

    public DraweeImageBuilder setPlaceholderScaleType(ImageView.ScaleType scaleType) {
        // Types with no listed mapping fall back to Fresco's default scale type.
        placeholderScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    public DraweeImageBuilder setPlaceholderScale(ImageView.ScaleType scaleType) {
        // Does the same conversion and assignment as setPlaceholderScaleType.
        placeholderScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    /**
     * Sets an overlay drawable resource to be drawn on top of loaded image.
     */
    public DraweeImageBuilder setOverlayRes(int overlayRes)
    {
        return setOverlay(context.getResources().getDrawable(overlayRes));
    }

    public DraweeImageBuilder setOverlay(final Drawable overlay) {
        final List<Drawable> overlays;

        // A null overlay clears every overlay; a non-null one replaces any list set earlier.
        if(overlay == null) {
            overlays = null;
        } else {
            overlays = Collections.singletonList(overlay);
        }
        return setOverlays(overlays);
    }

    // The list is stored as given, not copied, and handed to the hierarchy at bind.
    public DraweeImageBuilder setOverlays(final List<Drawable> overlays) {
        this.overlays = overlays;
        return this;
    }


    /**
     * Sets a custom ProgressBar by drawable resource
     */
    public DraweeImageBuilder setProgressBarRes(int progressBarRes) {
        return setProgressBarImage(context.getResources().getDrawable(progressBarRes));
    }

    /**
     * Sets a custom Progressbar by drawable
     */
    public DraweeImageBuilder setProgressBarImage(final Drawable progressDrawable) {
        this.progressBarImage = progressDrawable;
        return this;
    }

    /**
     * Sets an overlay drawable shown while the view is in the pressed state.
     */
    public DraweeImageBuilder setPressedStateOverlay(final Drawable drawable) {
        // A null drawable clears the pressed overlay.
        if(drawable == null) {
            pressedStateOverlay = null;
        }
        else {
            StateListDrawable stateDrawable = new StateListDrawable();
            // Only the pressed state gets a drawable, so the overlay shows while the view is
            // pressed and draws nothing in any other state.
            stateDrawable.addState(new int[] { android.R.attr.state_pressed }, drawable);
            pressedStateOverlay = stateDrawable;
        }
        return this;
    }

    public DraweeImageBuilder setPressedStateRes(int resID)
    {
        return setPressedStateOverlay(context.getResources().getDrawable(resID));
    }

    /**
     * Sets the drawable drawn behind the image.
     */
    public DraweeImageBuilder setBackground(final Drawable backgroundDrawable) {
        this.background = backgroundDrawable;
        return this;
    }

    public DraweeImageBuilder setBackgroundRes(int backgroundRes)
    {
        return setBackground(context.getResources().getDrawable(backgroundRes));
    }

    /**
     * Sets the drawable shown when a failed image can be retried.
     */
    public DraweeImageBuilder setRetryImage(final Drawable retryDrawable) {
        this.retryImage = retryDrawable;
        return this;
    }

    /**
     * Sets the drawable resource shown when a failed image can be retried.
     */
    public DraweeImageBuilder setRetryRes(int retryRes) {
        return setRetryImage(context.getResources().getDrawable(retryRes));
    }

    /**
     * Sets a drawable to be shown if the image fails to load.
     */
    public DraweeImageBuilder setFailureImage(final Drawable failureDrawable) {
        this.failureImage = failureDrawable;
        return this;
    }

    /**
     * Sets a drawable resource to be shown if the image fails to load.
     */
    public DraweeImageBuilder setFailureRes(int failureRes) {
        return setFailureImage(context.getResources().getDrawable(failureRes));
    }

    public DraweeImageBuilder setRetryScaleType(ImageView.ScaleType scaleType)
    {
        retryScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    /**
     * Sets the scale type of the failure image
     */
    public DraweeImageBuilder setFailureScaleType(ImageView.ScaleType scaleType)
    {
        failureScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    /**
     * Sets corner radius on the final image
     */
    public DraweeImageBuilder setCornerRadius(int radius)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        // The int radius is passed to setCornersRadius, which takes a float and uses it for all
        // four corners.
        roundingParams.setCornersRadius(radius);
        return this;
    }

    /**
     * Sets corners radii individually: top left, top right, bottom right, bottom left.
     */
    public DraweeImageBuilder setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        return this;
    }

    /**
     * Sets corners radii individually from an array.
     */
    public DraweeImageBuilder setCornersRadiiArray(float[] radii)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        // The array is handed to RoundingParams unchanged; its order and length are whatever
        // RoundingParams expects.
        roundingParams.setCornersRadii(radii);
        return this;
    }

    /**
     * Makes the corner radius the maximum possible value, ie make the view circular
     */
    public DraweeImageBuilder setRoundAsCircle()
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setRoundAsCircle(true);
        return this;
    }

    /**
     * Sets whether to use bitmap/backdrop method of rounding on the final image
     */
    public DraweeImageBuilder setRoundingBitmapOnly()
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
        return this;
    }

    /**
     * Sets whether to use overlay color method of rounding on the final image
     */
    public DraweeImageBuilder setRoundingOverlayColor()
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        return this;
    }

    public DraweeImageBuilder setBorder(int color, float width)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        // Sets color and width together on the shared rounding params, so a border always means
        // rounding params exist.
        roundingParams.setBorder(color, width);
        return this;
    }

    public DraweeImageBuilder setBorderColor(int color)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setBorderColor(color);
        return this;
    }

    public DraweeImageBuilder setBorderWidth(float borderWidth)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        roundingParams.setBorderWidth(borderWidth);
        return this;
    }

    /**
     * Sets the scale type of the progress bar image.
     */
    public DraweeImageBuilder setProgressBarScaleType(ImageView.ScaleType scaleType)
    {
        progressBarScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    /**
     * Scale type of the actual image
     */
    public DraweeImageBuilder setActualImageScaleType(ImageView.ScaleType scaleType)
    {
        actualImageScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE);
        return this;
    }

    /**
     * Sets desired focus point for {@link com.facebook.drawee.drawable.ScalingUtils.ScaleType#FOCUS_CROP}.
     */
    public DraweeImageBuilder setActualImageFocusPoint(PointF focusPoint)
    {
        this.focusPoint = focusPoint;
        return this;
    }

    /**
     * Sets color filter to override the default/original color filter for the actual image.
     */
    public DraweeImageBuilder setActualImageColorFilter(ColorFilter colorFilter)
    {
        this.colorFilter = colorFilter;
        return this;
    }

    /**
     * Sets whether the downloading image is to be retried on tap.
     */
    public DraweeImageBuilder setTapToRetryEnabled(boolean enabled)
    {
        tapToRetry = enabled;
        return this;
    }

    /**
     * Retains any old images when a new image download has failed, rather than replacing with the
     * failure drawable.
     */
    public DraweeImageBuilder setRetainImageOnFailure(final boolean enabled)
    {
        retainImageOnFailure = enabled;
        return this;
    }

    /**
     * Enables progressive rendering on images that support it.
     */
    public DraweeImageBuilder setProgressiveRenderingEnabled(final boolean enabled)
    {
        progressiveRendering = enabled;
        return this;
    }

    /**
     * Enables the use of local thumbnail previews on images that support it.
     */
    public DraweeImageBuilder setLocalThumbnailPreviewsEnabled(final boolean enabled)
    {
        localThumbnailPreviews = enabled;
        return this;
    }

    public DraweeImageBuilder setPadding(final float paddingPx)
    {
        if(roundingParams == null) {
            roundingParams = new RoundingParams();
        }

        // Padding is stored in the shared rounding params, so this also puts rounding params into
        // the hierarchy.
        roundingParams.setPadding(paddingPx);
        return this;
    }

    /**
     * When set, the holder is attached only through the view's attach state callbacks.
     */
    public DraweeImageBuilder setUseStateListener(boolean useStateListener)
    {
        this.useStateListener = useStateListener;
        return this;
    }

    public void bind(ImageView img)
    {
        // A null view makes bind do nothing.
        if (img == null)
            return;

        // Without an image URI nothing is bound, and any holder and drawable already on the view
        // stay as they are.
        if (imageUri == null)
            return;

        // A holder stored as the view's tag by an earlier bind is taken over, so a new builder for
        // the same view reuses it instead of wiring a second one.
        if(holder == null) {
            Object tag = img.getTag();
            if(tag instanceof DraweeHolder) {
                holder = (DraweeHolder)tag;
            }
        }

        if(holder == null) {
            // The holder starts with no hierarchy; one is set right after, before anything asks it
            // for a drawable.
            holder = DraweeHolder.create(null, img.getContext());
            if (attachListener == null)
                attachListener = new DraweeAttachListener();


            GenericDraweeHierarchy hierarchy =
                    new GenericDraweeHierarchyBuilder(img.getResources())
                            .setPlaceholderImage(placeholderImage)
                            .setPlaceholderImageScaleType(placeholderScaleType)
                            .setFailureImage(failureImage)
                            .setFailureImageScaleType(failureScaleType)
                            .setProgressBarImage(progressBarImage)
                            .setProgressBarImageScaleType(progressBarScaleType)
                            .setRetryImage(retryImage)
                            .setRetryImageScaleType(retryScaleType)
                            .setFadeDuration(fadeDuration)
                            .setActualImageFocusPoint(focusPoint)
                            .setActualImageColorFilter(colorFilter)
                            .setActualImageScaleType(actualImageScaleType)
                            .setBackground(background)
                            .setOverlays(overlays)
                            .setPressedStateOverlay(pressedStateOverlay)
                            .setRoundingParams(roundingParams)
                            .build();

            holder.setHierarchy(hierarchy);


            // Built from the fields as they are now, so later setter calls do not change this
            // request.
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setAutoRotateEnabled(autoRotate)
                    .setLocalThumbnailPreviewsEnabled(localThumbnailPreviews)
                    .setPostprocessor(postprocessor)
                    .setProgressiveRenderingEnabled(progressiveRendering)
                    .setResizeOptions(resizeOptions)
                    .build();

            // For a new holder, getController returns null, so there is no old controller to reuse
            // here.
            final PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setControllerListener(controllerListener)
                    .setImageRequest(request)
                    .setOldController(holder.getController())
                    .setRetainImageOnFailure(retainImageOnFailure)
                    .setTapToRetryEnabled(tapToRetry);


            if(lowResUri != null) {
                controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            }

            final AbstractDraweeController controller = controllerBuilder
                    .build();

            holder.setController(controller);


            // With the state listener on, the holder attaches only on the view's next attach
            // callback; a view that is already attached stays unattached until it is detached and
            // attached again.
            if (useStateListener)
                img.addOnAttachStateChangeListener(attachListener);
            else
            {
                if (img instanceof AttachListener)
                    ((AttachListener)img).setDelegate(attachListener);

                // The attach-state listener is not called for an attach that has already happened,
                // so an attached view gets onAttach here.
                if (isViewAttached(img))
                    attachListener.onViewAttachedToWindow(img);

                img.addOnAttachStateChangeListener(attachListener);
            }

            // Replaces any touch listener already on the view, so taps reach the holder.
            img.setOnTouchListener(attachListener);
            // Overwrites any existing tag; a later bind on this view finds the holder here.
            img.setTag(holder);
        }
        else {
            // Reused holder: the hierarchy and controller are rebuilt from the current fields, but
            // no listener is added, since the first bind already wired the view.
            GenericDraweeHierarchy hierarchy =
                    new GenericDraweeHierarchyBuilder(img.getResources())
                            .setPlaceholderImage(placeholderImage)
                            .setPlaceholderImageScaleType(placeholderScaleType)
                            .setFailureImage(failureImage)
                            .setFailureImageScaleType(failureScaleType)
                            .setProgressBarImage(progressBarImage)
                            .setProgressBarImageScaleType(progressBarScaleType)
                            .setRetryImage(retryImage)
                            .setRetryImageScaleType(retryScaleType)
                            .setFadeDuration(fadeDuration)
                            .setActualImageFocusPoint(focusPoint)
                            .setActualImageColorFilter(colorFilter)
                            .setActualImageScaleType(actualImageScaleType)
                            .setBackground(background)
                            .setOverlays(overlays)
                            .setPressedStateOverlay(pressedStateOverlay)
                            .setRoundingParams(roundingParams)
                            .build();

            holder.setHierarchy(hierarchy);


            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setAutoRotateEnabled(autoRotate)
                    .setLocalThumbnailPreviewsEnabled(localThumbnailPreviews)
                    .setPostprocessor(postprocessor)
                    .setProgressiveRenderingEnabled(progressiveRendering)
                    .setResizeOptions(resizeOptions)
                    .build();

            // The holder's current controller is passed as the old controller so the pipeline can
            // reuse it instead of creating a new one.
            final PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setControllerListener(controllerListener)
                    .setImageRequest(request)
                    .setOldController(holder.getController())
                    .setRetainImageOnFailure(retainImageOnFailure)
                    .setTapToRetryEnabled(tapToRetry);


            if(lowResUri != null) {
                controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            }

            final AbstractDraweeController controller = controllerBuilder
                    .build();

            holder.setController(controller);
        }

        // Changes the layout only when exactly one dimension is fixed and the other is 0 in the
        // layout params; MATCH_PARENT and WRAP_CONTENT are negative, so they are left alone.
        if (aspectRatio != 0) {
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            if (layoutParams != null) {
                int w = layoutParams.width;
                int h = layoutParams.height;
                int setW = -1;
                int setH = -1;
                if (aspectRatioUsesWidth) {
                    if (w > 0 && h == 0) {
                        setW = w;
                        // Adding 0.5 before the cast rounds to the nearest pixel: width 300 with
                        // ratio 1.5 gives 200.5, so the height becomes 200.
                        setH = (int) ((double)w * 1.0 / aspectRatio + 0.5);
                    }
                } else {
                    if (h > 0 && w == 0) {
                        // Height 200 with ratio 1.5 gives 300.5, so the width becomes 300.
                        setW = (int) (h * aspectRatio + 0.5);
                        setH = h;
                    }
                }
                // Setting -1 at the start means no case above matched, and the layout is left as
                // it was.
                if (setW != -1 && setH != -1) {
                    layoutParams.width = setW;
                    layoutParams.height = setH;
                    img.requestLayout();
                }
            }
        }

        // Always runs, on both the new and the reused holder, so the view shows the holder's
        // current top-level drawable.
        img.setImageDrawable(holder.getTopLevelDrawable());
    }

    @SuppressWarnings("deprecation")
    public static boolean isViewAttached(View view)
    {
        // From KITKAT on, isAttachedToWindow answers directly; on older versions a non-null window
        // token is taken as attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return view.isAttachedToWindow();
        else
            return view.getWindowToken() != null;
    }


    // The scale type must not be null, since a switch on a null enum throws NullPointerException.
    // MATRIX becomes FOCUS_CROP, and any value not listed returns defaultScale.
    public static ScalingUtils.ScaleType toFrescoScaleType(ImageView.ScaleType androidsScaleType,
                                                      ScalingUtils.ScaleType defaultScale) {
        switch (androidsScaleType) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case MATRIX:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            default:
                return defaultScale;
        }
    }
}
