// Stand-in for the Bugtags SDK's resource table (com.bugtags.library.d): its layouts are the app's.
package com.bugtags.library;

public final class d {
    public static final class e {
        public static final int btg_activity = com.teltaria.zhanqiAndroid.R.layout.btg_activity;
    }
}
