// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// One skinned attribute of a view: its name and the resource it refers to (id, name, type).
package org.qcode.qskinloader.entity;

public class SkinAttr {
    public String mAttrName;
    public int mAttrValueRefId;
    public String mAttrValueRefName;
    public String mAttrValueTypeName;
}
