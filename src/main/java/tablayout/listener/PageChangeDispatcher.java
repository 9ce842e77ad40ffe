/*
 * Fans each page transformation out to a list of listeners, calling them in the order they were
 * added.
 */
package tablayout.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards each page transformation to all registered transformers.
 */
public class PageChangeDispatcher implements ViewPager.PageTransformer {
    private ArrayList<PageTransformerListener> transformers = new ArrayList<>();

    @Override
    public void transformPage(@NonNull View page, float position) {
        // With no listeners the page is left untransformed.
        if (transformers != null && transformers.size() > 0) {
            for (PageTransformerListener listener : transformers) {
                listener.transformPage(page, position);
            }
        }
    }

    public void addTransformer(PageTransformerListener listener) {
        // Skips a listener already in the list, judged by equals, so a single add never calls it
        // twice per page.
        if (!transformers.contains(listener))
            transformers.add(listener);
    }

    public List<PageTransformerListener> getTransformers() {
        // Returns the live list, so changes made through it alter dispatch directly.
        return transformers;
    }

    public void removeTransformer(PageTransformerListener listener) {
        transformers.remove(listener);
    }

    public void addTransformers(List<PageTransformerListener> listeners) {
        // Adds without the duplicate check used by addTransformer.
        transformers.addAll(listeners);
    }
}
