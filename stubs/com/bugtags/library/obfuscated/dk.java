// Stand-in for a Bugtags SDK event (com.bugtags.library.obfuscated.dk); no SDK sends one here.
package com.bugtags.library.obfuscated;

public class dk {
}
