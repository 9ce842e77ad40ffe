// Stand-in for a Bugtags SDK page (com.bugtags.library.obfuscated.x): an empty page, as no report service runs here.
package com.bugtags.library.obfuscated;

import androidx.fragment.app.Fragment;

public class x extends Fragment {
}
