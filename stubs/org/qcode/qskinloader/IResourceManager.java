// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// The resources of the skin in force, looked up by the app's resource id and name.
package org.qcode.qskinloader;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public interface IResourceManager {
    int getColor(int resId, String resName);

    ColorStateList getColorStateList(int resId, String resName);

    Drawable getDrawable(int resId, String resName);

    InputStream openRawResource(int resId);
}
