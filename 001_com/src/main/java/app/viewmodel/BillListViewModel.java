package app.viewmodel;

import app.api.ApiClient;
import app.bean.BillAccount;
import app.net.GsonHelper;
import app.util.RetryCounter;

import b.d.a_2;

import h.a.e0;
import h.a.u0.o_2;
import h.a.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillListViewModel {

    private BillAccount account = new BillAccount();
    private List<BillAccount.BillItem> bills = new ArrayList<>();
    private RetryCounter pageCache = new RetryCounter(15);

    public BillAccount getAccount() {
        return account;
    }

    public List<BillAccount.BillItem> getBills() {
        return bills;
    }

    public RetryCounter getPageCache() {
        return pageCache;
    }

    /**
     * Refresh resets paging before the counter is advanced, so the page sent is the one after the
     * reset. Later calls ask for the next page.
     */
    public z<RetryCounter> loadBills(final boolean refresh) {
        final Map<String, Object> params = new a_2<>();

        if (refresh) pageCache.reset();
        pageCache.increment();
        params.put("page", pageCache.getCount());

        return ApiClient.getService().getBill(params)
                .p(new o_2<JSONObject, e0<RetryCounter>>() {
                    @Override
                    public e0<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        // Each page's response replaces the account summary, not only the first
                        // page's.
                        account = GsonHelper.fromJsonObject(jsonObject, BillAccount.class);

                        // Clearing happens inside the response handler, so the old rows stay until
                        // new data arrives.
                        if (refresh) bills.clear();
                        List<BillAccount.BillItem> list = GsonHelper.fromJsonArrayToList(
                                jsonObject.optJSONArray("bill"), BillAccount.BillItem.class);
                        bills.addAll(list);
                        pageCache.addAndCheck(list.size());
                        return z.l(pageCache);
                    }
                });
    }
}
