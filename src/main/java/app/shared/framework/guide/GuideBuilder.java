package app.shared.framework.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time guide over the whole window: a layer in the given background colour that shows guide
 * images beside anchor views (offset from the anchor's top-left corner). A tap anywhere takes the
 * layer away; a tap on the highlighted view also reaches that view.
 */
public class GuideBuilder {
    private final Activity activity;
    private int backgroundColor = Color.parseColor("#99000000");
    private View highlightView;
    private final List<View> anchors = new ArrayList<>();
    private final List<View> guides = new ArrayList<>();
    private final List<int[]> offsets = new ArrayList<>();

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder with(Activity activity) {
        return new GuideBuilder(activity);
    }

    public GuideBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuideBuilder setHighlightView(View view) {
        this.highlightView = view;
        return this;
    }

    public GuideBuilder addGuideView(View anchor, View guide, int offsetX, int offsetY) {
        anchors.add(anchor);
        guides.add(guide);
        offsets.add(new int[]{offsetX, offsetY});
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(backgroundColor);
        decor.post(() -> {
            int[] decorLocation = new int[2];
            decor.getLocationOnScreen(decorLocation);
            for (int i = 0; i < guides.size(); i++) {
                int[] anchorLocation = new int[2];
                anchors.get(i).getLocationOnScreen(anchorLocation);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = anchorLocation[0] - decorLocation[0] + offsets.get(i)[0];
                params.topMargin = anchorLocation[1] - decorLocation[1] + offsets.get(i)[1];
                layer.addView(guides.get(i), params);
            }
            layer.setOnTouchListener((v, event) -> {
                if (event.getAction() != android.view.MotionEvent.ACTION_UP) {
                    return true;
                }
                decor.removeView(layer);
                if (highlightView != null) {
                    Rect rect = new Rect();
                    highlightView.getGlobalVisibleRect(rect);
                    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        highlightView.performClick();
                    }
                }
                return true;
            });
            decor.addView(layer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }
}
