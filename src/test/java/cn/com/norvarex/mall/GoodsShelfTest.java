package cn.com.norvarex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.json.MallJsonParser;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.mall.view.RackListLayout;
import cn.com.norvarex.mall.view.RackShowCaseLayout;
import sdk.lib.core.mall.model.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goods shelf sent by the mall server is shown as a list and as a card stack. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShelfTest {

    private static final String SHELF = "{\"status\":0,\"data\":{\"id\":3,\"goods\":["
            + "{\"goods_id\":1,\"sku_id\":11,\"name\":\"Tea\",\"price\":\"20.00\"},"
            + "{\"goods_id\":2,\"sku_id\":12,\"name\":\"Cup\",\"price\":\"99.00\",\"ev_type\":1,\"ev_price\":\"59.00\"}]}}";

    private final Context context = RuntimeEnvironment.getApplication();

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private String text(View row, String id) {
        return ((TextView) row.findViewById(ResourceUtil.getId(context, id))).getText().toString();
    }

    @Test
    public void listShowsNamesAndPanicBuyPrice() {
        ApiResponse response = MallJsonParser.parseResponse(SHELF);
        RackListLayout list = new RackListLayout(context);
        list.setData(response.getData().getGoods());
        layout(list);

        ListView listView = (ListView) list.getChildAt(0);
        assertEquals(2, listView.getChildCount());
        assertEquals("Tea", text(listView.getChildAt(0), "rack_title"));
        assertEquals("¥20.00", text(listView.getChildAt(0), "rack_price"));
        assertEquals("¥59.00", text(listView.getChildAt(1), "rack_price"));
    }

    @Test
    public void aRowReusedForGoodsWithoutNameOrPriceKeepsNoneOfTheOldTexts() {
        ApiResponse response = MallJsonParser.parseResponse("{\"status\":0,\"data\":{\"id\":3,\"goods\":["
                + "{\"goods_id\":1,\"sku_id\":11,\"name\":\"Tea\",\"price\":\"20.00\"},"
                + "{\"goods_id\":4,\"sku_id\":14}]}}");
        RackListLayout list = new RackListLayout(context);
        list.setData(response.getData().getGoods());
        layout(list);

        ListView listView = (ListView) list.getChildAt(0);
        View row = listView.getChildAt(0);
        assertEquals("Tea", text(row, "rack_title"));
        View reused = listView.getAdapter().getView(1, row, listView);
        assertEquals("", text(reused, "rack_title"));
        assertEquals("", text(reused, "rack_price"));
    }

    @Test
    public void showCaseStacksTheCardsWithTheirCount() {
        RackShowCaseLayout showCase = new RackShowCaseLayout(context);
        showCase.setData(MallJsonParser.parseResponse(SHELF));
        layout(showCase);

        RecyclerView cards = null;
        for (int i = 0; i < showCase.getChildCount(); i++) {
            View child = showCase.getChildAt(i);
            if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() != null) {
                cards = (RecyclerView) child;
            }
        }
        assertEquals(2, cards.getAdapter().getItemCount());
        // The first goods is the top card, the last child drawn.
        assertEquals("Tea", text(cards.getChildAt(1), "good_title"));
        assertEquals("Cup", text(cards.getChildAt(0), "good_title"));
        assertEquals("¥59.00", text(cards.getChildAt(0), "good_price"));
    }

    @Test
    public void emptyOrBrokenJsonGivesNoShelf() {
        assertNull(MallJsonParser.parseResponse(""));
        assertNull(MallJsonParser.parseResponse("{not json"));
    }
}
