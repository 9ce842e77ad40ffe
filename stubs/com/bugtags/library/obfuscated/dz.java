// Stand-in for the Bugtags SDK's options (com.bugtags.library.obfuscated.dz): location off, and
// whether the permissions were asked, kept for the process.
package com.bugtags.library.obfuscated;

public final class dz {
    private static boolean asked;

    /** Whether the permissions were asked already. */
    public static boolean y() {
        return asked;
    }

    public static void b(boolean value) {
        asked = value;
    }

    /** Whether the SDK collects the location: it does not here. */
    public static boolean d() {
        return false;
    }

    /** The phone state was granted: there is no device report to fill. */
    public static void p() {
    }
}
