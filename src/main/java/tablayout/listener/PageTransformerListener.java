/*
 * Page transformer type that the dispatcher accepts as a listener.
 */
package tablayout.listener;

import androidx.viewpager.widget.ViewPager;

public interface PageTransformerListener extends ViewPager.PageTransformer {
}
