// Stand-in for the Bugtags SDK's report page (com.bugtags.library.obfuscated.y): an empty page, as no report service runs here.
package com.bugtags.library.obfuscated;

import androidx.fragment.app.Fragment;

public class y extends Fragment {
}
