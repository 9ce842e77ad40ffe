/*
 * Applies the lottie_rawRes skin attribute to a LottieAnimationView by loading a raw resource from
 * the active skin as animation JSON.
 */
package app.skin;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.qcode.qskinloader.IResourceManager;
import org.qcode.qskinloader.ISkinAttrHandler;
import org.qcode.qskinloader.entity.SkinAttr;

public class LottieRawSkinHandler implements ISkinAttrHandler {
    public static final String LOTTIE_RAW_RES_ATTR = "lottie_rawRes";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null) return;
        if (!LOTTIE_RAW_RES_ATTR.equals(attr.mAttrName)) return;
        if (!(view instanceof LottieAnimationView)) return;
        InputStream in = resourceManager.openRawResource(attr.mAttrValueRefId);
        try {
            // The whole resource is read as UTF-8 text, and the resource name goes along with it
            // as the animation's cache key.
            String inJson = IOUtils.toString(in, "UTF-8");
            ((LottieAnimationView) view).setAnimationFromJson(inJson, attr.mAttrValueRefName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the stream is released even when reading fails.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
