// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// Looks a resource of a type up in the skin's resources.
package org.qcode.qskinloader.resourceloader;

import android.graphics.drawable.Drawable;

import org.qcode.qskinloader.IResourceManager;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** A drawable (or a colour, as a colour drawable) of the skin; null for other types. */
    public static Drawable getDrawable(IResourceManager resourceManager, int resId, String typeName, String resName) {
        if ("drawable".equals(typeName) || "mipmap".equals(typeName)) {
            return resourceManager.getDrawable(resId, resName);
        }
        if ("color".equals(typeName)) {
            return new android.graphics.drawable.ColorDrawable(resourceManager.getColor(resId, resName));
        }
        return null;
    }
}
