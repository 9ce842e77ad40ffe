package cn.com.dalsano.zalrivik.norvarex.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.bean.GoodsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods message shows one card per goods in the landscape shop list; a highlighted one moves to the top. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalShopListViewTest {

    private static void collect(View view, List<String> texts, List<View> cards) {
        if (view instanceof VerticalShopListItemView) {
            cards.add(view);
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, cards);
            }
        }
    }

    @Test
    public void showsOneCardPerGoodsAndRaisesTheHighlighted() {
        HorizontalShopListView view = new HorizontalShopListView(RuntimeEnvironment.getApplication());
        view.bindData(new Gson().fromJson("{\"goodsList\":[{\"id\":\"a\",\"goodsAttributes\":[{\"title\":\"Tea\"},{\"title\":\"20\"}]},"
                + "{\"id\":\"b\",\"goodsAttributes\":[{\"title\":\"Cup\"}]}]}", GoodsInfo.class));
        List<String> texts = new ArrayList<>();
        List<View> cards = new ArrayList<>();
        collect(view, texts, cards);
        assertEquals(2, cards.size());
        assertTrue(texts.toString(), texts.contains("Tea") && texts.contains("20") && texts.contains("Cup"));

        view.updateHightLight(Collections.singletonList("b"));
        cards.clear();
        collect(view, new ArrayList<>(), cards);
        assertEquals("b", cards.get(0).getTag());
    }
}
