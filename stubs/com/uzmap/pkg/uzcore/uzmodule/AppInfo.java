// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// What the engine knows of the running widget app.
package com.uzmap.pkg.uzcore.uzmodule;

public class AppInfo {
}
