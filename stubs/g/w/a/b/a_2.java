// Stand-in for a banner-ad SDK that the app names only by obfuscated names (g.w.a.b), written from
// this app's callers. No ad network is reached: an attached banner reports "no ad" to its listener.
package g.w.a.b;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The banner view of one ad slot, sized by the caller.
 */
public class a_2 extends FrameLayout {

    /** Error code of a request that found no ad. */
    public static final int NO_FILL = 0;

    private final String slotId;
    private g.w.a.b.c.a_2 adListener;

    public a_2(Context context, String slotId, int width, int height) {
        super(context);
        this.slotId = slotId;
        setLayoutParams(new LayoutParams(width, height));
    }

    public void setAdListener(g.w.a.b.c.a_2 listener) {
        this.adListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final g.w.a.b.c.a_2 listener = adListener;
        if (listener != null) {
            post(() -> listener.a(NO_FILL, new g.w.a.b.b.a_2(slotId, "no ad")));
        }
    }
}
