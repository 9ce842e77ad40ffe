/*
 * Collects Fresco display and request options through chained setters, then applies them to a
 * plain ImageView in bind. bind reuses a DraweeHolder kept in the view's tag or creates one. It
 * builds a GenericDraweeHierarchy and a pipeline controller from the stored fields and gives the
 * holder's top-level drawable to the view. The inner AttachTouchListener passes window attach,
 * detach and touch events to that holder, so the controller starts and stops with the view. bind
 * reads the fields when it runs, so any setter called after it only takes effect on the next bind.
 */
package g.e0.image.drawee;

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
 * Each builder keeps at most one DraweeHolder, stored in holder by the first successful bind. The
 * unchecked suppression covers the raw DraweeHolder assignments from the view tag and from
 * DraweeHolder.create.
 */
@SuppressWarnings("unchecked")
public class DraweeBuilder {

    /**
     * This is the application context, used only to turn resource ids into drawables in the
     * *Resource setters.
     */
    private Context context;
    private ScalingUtils.ScaleType actualScaleType;
    private boolean autoPlayAnimations;
    private Drawable backgroundDrawable;
    private ColorFilter colorFilter;
    private Drawable failureDrawable;
    private ScalingUtils.ScaleType failureScaleType;
    private int fadeDuration;
    private PointF focusPoint;
    private Drawable placeholderDrawable;
    private ScalingUtils.ScaleType placeholderScaleType;
    private Drawable progressDrawable;
    private ScalingUtils.ScaleType progressScaleType;
    private Drawable retryDrawable;
    private ScalingUtils.ScaleType retryScaleType;
    private List<Drawable> overlays;
    private Drawable pressedOverlay;
    private RoundingParams roundingParams;
    private boolean tapToRetryEnabled;
    private Uri imageUri;
    private Uri lowResUri;
    private boolean progressiveRenderingEnabled;
    private boolean localThumbnailPreviewsEnabled;
    private Postprocessor postprocessor;
    private ResizeOptions resizeOptions;
    private ControllerListener controllerListener;
    private boolean autoRotate = false;
    private boolean retainImageOnFailure;
    /**
     * Stays null until bind succeeds. After that the same holder is also stored as the view's tag,
     * so another bind on that view can find it.
     */
    private DraweeHolder<DraweeHierarchy> holder;
    /**
     * Created lazily by the first bind that makes a new holder. It reads holder through the outer
     * instance on every event.
     */
    private AttachTouchListener attachListener;

    /**
     * Width divided by height. A value of 0 turns off the layout adjustment at the end of bind.
     */
    private float aspectRatio;
    /**
     * True means the width is given and the height is derived; false means the reverse.
     */
    private boolean aspectFromWidth;
    /**
     * When true, bind only registers the attach-state listener. It skips the AttachObserver hookup
     * and the immediate attach call for a view that is already attached.
     */
    private boolean compatTemporaryDetach;

    private DraweeBuilder(Context context) {
        this.context = context.getApplicationContext();
        attachListener = null;

        aspectRatio = 0;
        aspectFromWidth = true;

        // The fade duration is 300 ms, and every scale type starts at Fresco's defaults. Every
        // drawable, rounding and request option stays unset until a setter supplies it.
        fadeDuration = 300;
        placeholderDrawable = null;
        placeholderScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        retryDrawable = null;
        retryScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        failureDrawable = null;
        failureScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        progressDrawable = null;
        progressScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        actualScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
        focusPoint = null;
        colorFilter = null;
        backgroundDrawable = null;
        overlays = null;
        pressedOverlay = null;
        roundingParams = null;

        tapToRetryEnabled = false;
        autoPlayAnimations = false;

        retainImageOnFailure = false;
        progressiveRenderingEnabled = false;
        localThumbnailPreviewsEnabled = false;
        postprocessor = null;
        controllerListener = null;

        holder = null;
    }

    /**
     * On KitKat and later, the platform's isAttachedToWindow answers directly. Earlier versions
     * treat a non-null window token as being attached.
     */
    private static boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    /**
     * Static accessor used by the inner listener. It returns null before the first successful
     * bind, so every caller null-checks it.
     */
    public static DraweeHolder getHolder(DraweeBuilder b) {
        return b.holder;
    }

    /**
     * Null is rejected here because the constructor calls getApplicationContext on the context.
     */
    public static DraweeBuilder create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        return new DraweeBuilder(context);
    }

    @SuppressWarnings("EnumSwitchStatementWhichMissesCases")
    private static ScalingUtils.ScaleType toFrescoScaleType(ImageView.ScaleType viewScaleType, ScalingUtils.ScaleType defaultScaleType) {
        // Maps ImageView scale types onto Fresco types of the same name. MATRIX has no direct
        // counterpart and becomes FOCUS_CROP. Any other value returns defaultScaleType, and a null
        // argument throws NullPointerException at the switch.
        switch (viewScaleType) {
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case MATRIX:
                return ScalingUtils.ScaleType.FOCUS_CROP;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;

        }
        return defaultScaleType;
    }

    /**
     * False before any bind and also when the holder has no hierarchy.
     */
    public boolean hasHierarchy() {
        return holder != null && holder.hasHierarchy();
    }

    public void bind(final ImageView view) {
        // Without a view or an image URI, bind returns before touching the view. No holder is
        // created and no drawable is set.
        if (view == null) return;
        if (imageUri == null) return;
        // Adopting a holder left in the tag by an earlier bind means a view that is bound again
        // gets a new hierarchy and controller rather than a second holder. Any non-holder tag is
        // ignored, and it is overwritten further down.
        if (holder == null) {
            Object tag = view.getTag();
            if (tag instanceof DraweeHolder) {
                holder = (DraweeHolder) tag;
            }
        }
        if (holder == null) {
            // The holder starts with no hierarchy. The hierarchy is set right after it is built
            // from the current fields.
            holder = DraweeHolder.create(null, view.getContext());
            if (attachListener == null)
                attachListener = new AttachTouchListener();
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(view.getResources())
                    .setPlaceholderImage(placeholderDrawable)
                    .setPlaceholderImageScaleType(placeholderScaleType)
                    .setFailureImage(failureDrawable)
                    .setFailureImageScaleType(failureScaleType)
                    .setProgressBarImage(progressDrawable)
                    .setProgressBarImageScaleType(progressScaleType)
                    .setRetryImage(retryDrawable)
                    .setRetryImageScaleType(retryScaleType)
                    .setFadeDuration(fadeDuration)
                    .setActualImageFocusPoint(focusPoint)
                    .setActualImageColorFilter(colorFilter)
                    .setActualImageScaleType(actualScaleType)
                    .setBackground(backgroundDrawable)
                    .setOverlays(overlays)
                    .setPressedStateOverlay(pressedOverlay)
                    .setRoundingParams(roundingParams)
                    .build();
            holder.setHierarchy(hierarchy);
            // The request carries only the full-resolution URI. The low-resolution URI, if any,
            // goes in a separate request on the controller builder.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setAutoRotateEnabled(autoRotate)
                    .setLocalThumbnailPreviewsEnabled(localThumbnailPreviewsEnabled)
                    .setPostprocessor(postprocessor)
                    .setProgressiveRenderingEnabled(progressiveRenderingEnabled)
                    .setResizeOptions(resizeOptions)
                    .build();
            // setOldController hands Fresco the holder's current controller, which it can reuse;
            // for a new holder this is null.
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setControllerListener(controllerListener)
                    .setImageRequest(request)
                    .setOldController(holder.getController())
                    .setRetainImageOnFailure(retainImageOnFailure)
                    .setTapToRetryEnabled(tapToRetryEnabled);
            // Without a low-resolution URI, only the main request is loaded.
            if (lowResUri != null) {
                builder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            }
            AbstractDraweeController controller = builder.build();
            holder.setController(controller);
            // Only when a holder is first created are the listeners registered. Holders adopted
            // from the tag depend on the listeners of the bind that created them.
            if (compatTemporaryDetach) {
                view.addOnAttachStateChangeListener(attachListener);
            } else {
                // A view that implements AttachObserver is given this builder's listener, so it
                // can forward its own attach and detach callbacks.
                if (view instanceof AttachObserver) {
                    ((AttachObserver) view).setListener(attachListener);
                }
                // A view that is already in a window will not get onViewAttachedToWindow again, so
                // the holder is attached by hand to let the controller start loading.
                if (isAttached(view)) {
                    attachListener.onViewAttachedToWindow(view);
                }
                view.addOnAttachStateChangeListener(attachListener);
            }
            // This replaces any touch listener already set on the view. Touches then go to the
            // holder, which is what allows tap-to-retry.
            view.setOnTouchListener(attachListener);
            // Storing the holder in the tag lets a later bind on the same view find and reuse it.
            view.setTag(holder);
        } else {
            // Same hierarchy and controller construction as above, applied to the existing holder.
            // No listeners are added here, because the holder already has them from its first
            // bind.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(view.getResources())
                    .setPlaceholderImage(placeholderDrawable)
                    .setPlaceholderImageScaleType(placeholderScaleType)
                    .setFailureImage(failureDrawable)
                    .setFailureImageScaleType(failureScaleType)
                    .setProgressBarImage(progressDrawable)
                    .setProgressBarImageScaleType(progressScaleType)
                    .setRetryImage(retryDrawable)
                    .setRetryImageScaleType(retryScaleType)
                    .setFadeDuration(fadeDuration)
                    .setActualImageFocusPoint(focusPoint)
                    .setActualImageColorFilter(colorFilter)
                    .setActualImageScaleType(actualScaleType)
                    .setBackground(backgroundDrawable)
                    .setOverlays(overlays)
                    .setPressedStateOverlay(pressedOverlay)
                    .setRoundingParams(roundingParams)
                    .build();
            holder.setHierarchy(hierarchy);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setAutoRotateEnabled(autoRotate)
                    .setLocalThumbnailPreviewsEnabled(localThumbnailPreviewsEnabled)
                    .setPostprocessor(postprocessor)
                    .setProgressiveRenderingEnabled(progressiveRenderingEnabled)
                    .setResizeOptions(resizeOptions)
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setControllerListener(controllerListener)
                    .setImageRequest(request)
                    .setOldController(holder.getController())
                    .setRetainImageOnFailure(retainImageOnFailure)
                    .setTapToRetryEnabled(tapToRetryEnabled);
            if (lowResUri != null) {
                builder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            }
            AbstractDraweeController controller = builder.build();
            holder.setController(controller);
        }
        // Derive the missing side from the aspect ratio when only one side is fixed
        if (aspectRatio != 0.0f) {
            // Views with no layout params yet are left unresized.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                int targetW = -1, targetH = -1;
                int width = layoutParams.width;
                int height = layoutParams.height;
                // Only an exact 0 on the free side counts, so MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2) never trigger it. For example, width 300 with ratio 1.5 gives (int)(300 /
                // 1.5 + 0.5) = (int)200.5 = 200.
                if (aspectFromWidth) {
                    if (width > 0 && height == 0) {
                        targetW = width;
                        targetH = (int) ((1.0 * width) / aspectRatio + 0.5);
                    }
                } else {
                    // For example, height 200 with ratio 1.5 gives (int)(200 * 1.5 + 0.5) =
                    // (int)300.5 = 300. Adding 0.5 before the cast rounds to the nearest pixel.
                    if (height > 0 && width == 0) {
                        targetH = height;
                        targetW = (int) (height * aspectRatio + 0.5);
                    }
                }
                // Both targets stay at the -1 sentinel unless one of the two branches matched. In
                // that case the layout params are left as they are.
                if (targetW != -1 && targetH != -1) {
                    layoutParams.width = targetW;
                    layoutParams.height = targetH;
                    view.requestLayout();
                }
            }
        }
        // The view always shows the holder's top-level drawable, which is the hierarchy's root.
        // This runs on every bind, whether the holder is new or reused.
        view.setImageDrawable(holder.getTopLevelDrawable());
    }

    public DraweeBuilder setUriFromResource(int resourceId) {
        // Builds a URI with scheme "res" and the decimal resource id as its path, which Fresco's
        // pipeline loads as a local resource.
        return setUri(new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build());
    }

    /**
     * Leaving this null, or setting it to null, makes bind return without doing anything.
     */
    public DraweeBuilder setUri(Uri uri) {
        imageUri = uri;
        return this;
    }

    public DraweeBuilder setUriFromFile(File file) {
        return setUri(Uri.fromFile(file));
    }

    /**
     * Uri.parse does not check the string. A malformed value only shows up when the pipeline tries
     * to load it.
     */
    public DraweeBuilder setUriFromString(String uriString) {
        return setUri(Uri.parse(uriString));
    }

    public DraweeBuilder setLocalThumbnailPreviewsEnabled(boolean localThumbnailPreviewsEnabled) {
        this.localThumbnailPreviewsEnabled = localThumbnailPreviewsEnabled;
        return this;
    }

    public DraweeBuilder setLowResUriFromResource(int resourceId) {
        // Same "res" scheme form as setUriFromResource, but stored as the low-resolution preview
        // source.
        return setLowResUri(new Uri.Builder().scheme("res").path(String.valueOf(resourceId)).build());
    }

    /**
     * A null URI here means bind sends no low-resolution request.
     */
    public DraweeBuilder setLowResUri(Uri uri) {
        this.lowResUri = uri;
        return this;
    }

    public DraweeBuilder setLowResUriFromFile(File file) {
        return setLowResUri(Uri.fromFile(file));
    }

    public DraweeBuilder setLowResUriFromString(String uriString) {
        return setLowResUri(Uri.parse(uriString));
    }

    /**
     * Sets a single overlay. This overrides all previous values set by setOverlays or
     * setOverlay calls.
     *
     * @param resId Resource id of overlay drawable
     */
    public DraweeBuilder setOverlayResource(int resId) {
        // Looks up the drawable through the application context's resources.
        return setOverlay(context.getResources().getDrawable(resId));
    }

    /**
     * Sets a single overlay. This overrides all previous values set by setOverlays or
     * setOverlay calls.
     *
     * @param overlay Overlay drawable, or null to clear the overlays
     */
    public DraweeBuilder setOverlay(Drawable overlay) {
        // A single drawable is wrapped in an immutable one-element list.
        return setOverlays(overlay == null ? null : Collections.singletonList(overlay));
    }

    /**
     * Every rounding setter lazily creates and then mutates one shared RoundingParams, so their
     * calls add up. Calling setRoundAsCircle and then setBorder, for example, gives a round image
     * with a border.
     */
    public DraweeBuilder setOverlayColor(int color) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setOverlayColor(color);
        return this;
    }

    /**
     * Sets a list of overlays. This overrides all previous values set by setOverlays or
     * setOverlay calls.
     *
     * @param overlays List of overlays
     */
    public DraweeBuilder setOverlays(List<Drawable> overlays) {
        // The list is stored as passed, and bind hands it to the hierarchy builder.
        this.overlays = overlays;
        return this;
    }

    public DraweeBuilder setPadding(float padding) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setPadding(padding);
        return this;
    }

    public DraweeBuilder setPlaceholderImageResource(int resId) {
        return setPlaceholderImage(context.getResources().getDrawable(resId));
    }

    public DraweeBuilder setPlaceholderImage(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    /**
     * Same mapping as setPlaceholderImageScaleTypeFromView. An unmapped type falls back to
     * Fresco's default scale type.
     */
    public DraweeBuilder setPlaceholderScaleType(ImageView.ScaleType viewScaleType) {
        this.placeholderScaleType = toFrescoScaleType(viewScaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    @Deprecated
    public DraweeBuilder setPostprocessor(Postprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Sets the overlay shown while the view is pressed.
     *
     * @param pressedOverlay Resource id of the drawable that will be shown when view pressed
     */
    public DraweeBuilder setPressedStateOverlayResource(int pressedOverlay) {
        return setPressedStateOverlay(context.getResources().getDrawable(pressedOverlay));
    }

    /**
     * Sets the overlay shown while the view is pressed.
     *
     * @param pressedOverlay Drawable that will be shown when view pressed
     */
    public DraweeBuilder setPressedStateOverlay(Drawable pressedOverlay) {
        // The drawable is wrapped in a StateListDrawable whose only entry is the pressed state, so
        // the overlay draws only while the view is pressed. Passing null removes the overlay.
        if (pressedOverlay == null) {
            this.pressedOverlay = null;
        } else {
            StateListDrawable listDrawable = new StateListDrawable();
            listDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedOverlay);
            this.pressedOverlay = listDrawable;
        }
        return this;
    }

    public DraweeBuilder setProgressBarImageResource(int resId) {
        return setProgressBarImage(context.getResources().getDrawable(resId));
    }

    /**
     * Despite the parameter name, this sets the progress-bar drawable, not the placeholder.
     */
    public DraweeBuilder setProgressBarImage(Drawable placeholderDrawable) {
        progressDrawable = placeholderDrawable;
        return this;
    }

    public DraweeBuilder setPlaceholderImageScaleTypeFromView(ImageView.ScaleType viewScaleType) {
        placeholderScaleType = toFrescoScaleType(viewScaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    public DraweeBuilder setProgressiveRenderingEnabled(boolean progressiveRenderingEnabled) {
        this.progressiveRenderingEnabled = progressiveRenderingEnabled;
        return this;
    }

    /**
     * ActualImageScaleType specifies how the image being represented by the
     * hierarchy should be scaled.
     *
     * @param viewActualScaleType new scale type
     */
    public DraweeBuilder setActualImageScaleType(ImageView.ScaleType viewActualScaleType) {
        // The fallback here is Fresco's default for the actual image, not the default used for the
        // placeholder and the other branches.
        actualScaleType = toFrescoScaleType(viewActualScaleType, GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE);
        return this;
    }

    /**
     * Width and height are passed straight to ResizeOptions. This replaces anything set through
     * setResizeOptions.
     */
    public DraweeBuilder setResizeDimensions(int width, int height) {
        this.resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    public DraweeBuilder setAutoPlayAnimations(boolean autoPlay) {
        this.autoPlayAnimations = autoPlay;
        return this;
    }

    /**
     * Reads size.x and size.y, so a null Point throws NullPointerException.
     */
    public DraweeBuilder setResizeOptions(Point size) {
        this.resizeOptions = new ResizeOptions(size.x, size.y);
        return this;
    }

    public DraweeBuilder setAutoRotateEnabled(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    public DraweeBuilder setRetainImageOnFailure(boolean retainImageOnFailure) {
        this.retainImageOnFailure = retainImageOnFailure;
        return this;
    }

    public DraweeBuilder setBackgroundResource(int backgroundResId) {
        return setBackground(context.getResources().getDrawable(backgroundResId));
    }

    public DraweeBuilder setRetryResource(int retryResId) {
        return setRetryImage(context.getResources().getDrawable(retryResId));
    }

    public DraweeBuilder setBackground(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    public DraweeBuilder setRetryImage(Drawable retryDrawable) {
        this.retryDrawable = retryDrawable;
        return this;
    }

    /**
     * Sets the border color and width together on the shared RoundingParams.
     */
    public DraweeBuilder setBorder(int color, float width) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setBorder(color, width);
        return this;
    }

    public DraweeBuilder setRetryScaleType(ImageView.ScaleType viewRetryScaleType) {
        this.retryScaleType = toFrescoScaleType(viewRetryScaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    public DraweeBuilder setBorderColor(int color) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setBorderColor(color);
        return this;
    }

    /**
     * Once set, this is never turned off by the builder itself.
     */
    public DraweeBuilder setRoundAsCircle() {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(true);
        return this;
    }

    public DraweeBuilder setBorderWidth(float width) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setBorderWidth(width);
        return this;
    }

    /**
     * BITMAP_ONLY and OVERLAY_COLOR write the same rounding-method field, so whichever is called
     * last wins.
     */
    public DraweeBuilder setRoundAsBitmapOnly() {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
        return this;
    }

    public DraweeBuilder setActualImageColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        return this;
    }

    /**
     * Round corners are drawn by painting the overlay color over them; the color comes from
     * setOverlayColor.
     */
    public DraweeBuilder setRoundAsOverlayColor() {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
        return this;
    }

    /**
     * See compatTemporaryDetach for how this changes listener registration in bind.
     */
    public DraweeBuilder setCompatTemporaryDetach(boolean v) {
        this.compatTemporaryDetach = v;
        return this;
    }

    public DraweeBuilder setTapToRetryEnabled(boolean tapToRetryEnabled) {
        this.tapToRetryEnabled = tapToRetryEnabled;
        return this;
    }

    @Deprecated
    public DraweeBuilder setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    /**
     * Radii go in clockwise order, starting at the top-left corner.
     */
    public DraweeBuilder setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        return this;
    }

    /**
     * Fresco checks that this array has exactly eight values, two for each corner.
     */
    public DraweeBuilder setCornersRadiiArray(float[] radii) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setCornersRadii(radii);
        return this;
    }

    /**
     * The int radius is widened to float and applied to all four corners.
     */
    public DraweeBuilder setCornersRadius(int radius) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setCornersRadius(radius);
        return this;
    }

    /**
     * For example, ratio 1.5 with a fixed height of 200 and a width of 0 gives a width of 300 in
     * bind.
     */
    public DraweeBuilder setAspectRatioFromHeight(float ratio) {
        this.aspectFromWidth = false;
        this.aspectRatio = ratio;
        return this;
    }

    /**
     * For example, ratio 1.5 with a fixed width of 300 and a height of 0 gives a height of 200 in
     * bind.
     */
    public DraweeBuilder setAspectRatioFromWidth(float ratio) {
        this.aspectFromWidth = true;
        this.aspectRatio = ratio;
        return this;
    }

    public DraweeBuilder setFadeDuration(int durationMs) {
        this.fadeDuration = durationMs;
        return this;
    }

    public DraweeBuilder setFailureResource(int resId) {
        return setFailureImage(context.getResources().getDrawable(resId));
    }

    public DraweeBuilder setFailureImage(Drawable failureDrawable) {
        this.failureDrawable = failureDrawable;
        return this;
    }

    public DraweeBuilder setFailureScaleType(ImageView.ScaleType scaleType) {
        this.failureScaleType = toFrescoScaleType(scaleType, GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE);
        return this;
    }

    public DraweeBuilder setActualImageFocusPoint(PointF focusPoint) {
        this.focusPoint = focusPoint;
        return this;
    }

    /**
     * Returns null until bind has created or adopted a holder.
     */
    public DraweeController getController() {
        return holder != null ? holder.getController() : null;
    }

    public DraweeHierarchy getHierarchy() {
        return holder != null ? holder.getHierarchy() : null;
    }

    public boolean hasController() {
        return holder != null && holder.getController() != null;
    }

    /**
     * A view that implements this is given the builder's listener in bind, so it can send its own
     * attach and detach events.
     */
    public interface AttachObserver {
        void setListener(AttachObserver listener);

        void onAttach(View view);

        void onDetach(View view);
    }

    /**
     * Being an inner class, this listener looks up the outer builder's holder on every callback.
     * Events before the first bind are ignored, and touches return false until then.
     */
    public class AttachTouchListener implements View.OnAttachStateChangeListener, View.OnTouchListener, AttachObserver {
        private AttachTouchListener() {
        }

        /**
         * The listener passed in is ignored; this class acts as the observer itself.
         */
        @Override
        public void setListener(AttachObserver listener) {
        }

        @Override
        public void onAttach(View view) {
            if (DraweeBuilder.getHolder(DraweeBuilder.this) != null) {
                DraweeBuilder.getHolder(DraweeBuilder.this).onAttach();
            }
        }

        @Override
        public void onDetach(View view) {
            if (DraweeBuilder.getHolder(DraweeBuilder.this) != null) {
                DraweeBuilder.getHolder(DraweeBuilder.this).onDetach();
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returns true only when a holder exists and it consumes the event, for example a tap
            // while tap-to-retry is enabled.
            return DraweeBuilder.getHolder(DraweeBuilder.this) != null && DraweeBuilder.getHolder(DraweeBuilder.this).onTouchEvent(event);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Attaching the holder starts its controller, so the image request runs only while the
            // view is in a window.
            if (DraweeBuilder.getHolder(DraweeBuilder.this) != null) {
                DraweeBuilder.getHolder(DraweeBuilder.this).onAttach();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detaching lets the controller release its image while the view is out of the window.
            if (DraweeBuilder.getHolder(DraweeBuilder.this) != null) {
                DraweeBuilder.getHolder(DraweeBuilder.this).onDetach();
            }
        }
    }
}
