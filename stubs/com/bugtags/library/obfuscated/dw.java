// Stand-in for the Bugtags SDK's location collector (com.bugtags.library.obfuscated.dw): collects nothing.
package com.bugtags.library.obfuscated;

public final class dw {
    private static final dw INSTANCE = new dw();

    public static dw a() {
        return INSTANCE;
    }

    public void e() {
    }
}
