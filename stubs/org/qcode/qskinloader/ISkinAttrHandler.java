// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// Applies one skinned attribute of a view from the skin's resources.
package org.qcode.qskinloader;

import android.view.View;

import org.qcode.qskinloader.entity.SkinAttr;

public interface ISkinAttrHandler {
    void apply(View view, SkinAttr skinAttr, IResourceManager resourceManager);
}
