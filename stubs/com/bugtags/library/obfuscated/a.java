// Stand-in for the Bugtags SDK's base screen (com.bugtags.library.obfuscated.a). No report
// service runs here: a page is shown in the screen's frame; no SDK event is sent.
package com.bugtags.library.obfuscated;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class a extends FragmentActivity {

    /** Shows the page class with its arguments in the screen's content frame. */
    protected void a(Class<? extends Fragment> page, Bundle args, boolean addToBack, int animation) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page, args);
        if (addToBack) {
            tx.addToBackStack(page.getName());
        }
        tx.commit();
    }

    public void a(dk event) {
    }
}
