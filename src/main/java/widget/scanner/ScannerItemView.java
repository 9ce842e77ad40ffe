/*
 * Builds one fixed-height list row in code as a FrameLayout: a square image at the left, a title
 * and subtitle stacked in a text container to the right of it, a go button at the right middle,
 * and a thin divider along the bottom. The constructor sets the row's layout params and then adds
 * the children in a fixed order, so later children, ending with the divider, are drawn above
 * earlier ones. The view fields are public so other code can fill in text and images after
 * construction.
 */
package widget.scanner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norvarex.common.image.NorvarexImageView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class ScannerItemView extends FrameLayout {
    public FrameLayout textContainer;
    public NorvarexImageView goButton;
    public TextView subtitleView;
    public TextView titleView;
    public NorvarexImageView imageView;
    /**
     * Square image edge in pixels; holds 0 until initImage sets it from dpToPx for 79 during
     * construction.
     */
    public int imageSize = 0;
    public Context context;

    /**
     * heightPx is used as given for the row height while the width matches the parent;
     * RecyclerView.LayoutParams suit a direct RecyclerView child.
     */
    public ScannerItemView(@NonNull Context context, int heightPx) {
        super(context);
        this.context = context;
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, heightPx));
        // FrameLayout stacks children in the order added: image, text, button, then divider.
        // initTextContainer also assigns titleView and subtitleView through createTitle and
        // createSubtitle.
        initImage();
        initTextContainer();
        addGoButton();
        addDivider();
    }


    private void addDivider() {
        View divider = new View(context);
        // Spans the full width and is one dp tall; BOTTOM gravity places it on the row's lower
        // edge.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(context,1));
        params.gravity = Gravity.BOTTOM;
        divider.setLayoutParams(params);
        divider.setBackgroundColor(Color.parseColor("#EEE3D9"));
        this.addView(divider);

    }

    private TextView createSubtitle() {
        subtitleView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Title and subtitle both sit at the container's top-left, so they are separated
        // vertically only by their top margins: 17 for the title against 42 here.
        params.topMargin = NorvarexUIUtil.dpToPx(context, 42);
        subtitleView.setTextColor(Color.GRAY);
        subtitleView.setLayoutParams(params);
        subtitleView.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses sp units, so this text scales with the user's font
        // setting.
        subtitleView.setTextSize(13);
        return subtitleView;
    }

    private TextView createTitle() {
        titleView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = NorvarexUIUtil.dpToPx(context, 17);
        titleView.setLayoutParams(params);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        return titleView;
    }

    private void addGoButton() {
        goButton = new NorvarexImageView(context);
        // The image is fetched from ResourceUtil by passing the name img_scanner_btn_go.
        goButton.setImageDrawable(ResourceUtil.getDrawable(context, "img_scanner_btn_go"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered vertically against the row height and held 15 dp in from the right edge.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.rightMargin = NorvarexUIUtil.dpToPx(context, 15);
        goButton.setLayoutParams(params);
        this.addView(goButton);

    }

    private void initImage() {
        imageView = new NorvarexImageView(context);
        // FIT_XY stretches any loaded image to fill the square, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageSize = NorvarexUIUtil.dpToPx(context, 79);
        // Without a gravity the square takes FrameLayout's default top-left position.
        LayoutParams layoutParams = new LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(layoutParams);
        this.addView(imageView);
    }

    private void initTextContainer() {
        textContainer = new FrameLayout(context);
        LayoutParams textContainerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A left margin of 95 clears the 79-wide image, leaving a 16 dp gap before the text.
        textContainerLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(context, 95);
        textContainer.setLayoutParams(textContainerLayoutParams);
        // The title is added before the subtitle; both share the container's origin and differ
        // only in top margin.
        textContainer.addView(createTitle());
        textContainer.addView(createSubtitle());
        this.addView(textContainer);
    }

}
