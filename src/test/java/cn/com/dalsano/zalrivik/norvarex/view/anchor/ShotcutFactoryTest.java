package cn.com.dalsano.zalrivik.norvarex.view.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.bean.AnchorItemBean;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.factory.ShotcutFactory;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.BaseShotcut;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.PicVoteShotcut;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts.TxtVoteShotcut;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An anchor item picks its shortcut view by type and index, and the view shows the item's data. */
@RunWith(RobolectricTestRunner.class)
public class ShotcutFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private BaseShotcut shortcutFor(String json) {
        ShotcutFactory factory = new ShotcutFactory(context);
        factory.bindResult(new Gson().fromJson(json, AnchorItemBean.class));
        return factory.createShotcut();
    }

    @Test
    public void voteItemShowsTitleAndAtMostFourOptions() {
        String json = "{\"type\":\"_vote_\",\"index\":10200,\"title\":\"Who wins?\",\"voteOptions\":["
                + "{\"title\":\"Red\",\"count\":3},{\"title\":\"Blue\",\"count\":1},{\"title\":\"Green\"},"
                + "{\"title\":\"Gold\"},{\"title\":\"Grey\"}]}";
        BaseShotcut view = shortcutFor(json);
        assertTrue(view instanceof TxtVoteShotcut);
        view.bindData(new Gson().fromJson(json, AnchorItemBean.class));

        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        assertEquals("Who wins?", texts.get(0));
        assertEquals(5, texts.size());
        assertEquals("Gold", texts.get(4));
    }

    @Test
    public void pictureVoteSkipsOnlyTheOptionWithoutPicture() {
        String json = "{\"type\":\"_vote_\",\"index\":10201,\"title\":\"Pick\",\"voteOptions\":["
                + "{\"title\":\"A\",\"imageUrl\":\"\"},{\"title\":\"B\",\"imageUrl\":\"http://127.0.0.1/b.png\"},"
                + "{\"title\":\"C\",\"imageUrl\":\"http://127.0.0.1/c.png\"}]}";
        BaseShotcut view = shortcutFor(json);
        assertTrue(view instanceof PicVoteShotcut);
        view.bindData(new Gson().fromJson(json, AnchorItemBean.class));
        assertEquals(2, countImages(view));
    }

    private static int countImages(View view) {
        int n = view instanceof NorvarexImageView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += countImages(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    @Test
    public void unknownTypeGivesNoView() {
        assertNull(shortcutFor("{\"type\":\"_unknown_\",\"index\":0}"));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
