// Stand-in for QSkinLoader (org.qcode.qskinloader), written from this app's callers.
// Reports the loading of a skin package.
package org.qcode.qskinloader;

public interface ILoadSkinListener {
    void onLoadStart(String skinIdentifier);

    void onLoadFail(String skinIdentifier);

    void onLoadSuccess(String skinIdentifier);
}
