// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// A web page of the engine.
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
    }
}
