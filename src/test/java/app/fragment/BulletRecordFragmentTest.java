package app.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bullet record page opens (nothing in the app places it yet). */
@RunWith(RobolectricTestRunner.class)
public class BulletRecordFragmentTest {
    @Test
    public void opens() {
        FragmentActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        BulletRecordFragment page = new BulletRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.isAdded() && page.getView() != null);
    }
}
