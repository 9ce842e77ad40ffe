/*
 * Loads a paged bill list, keeping the latest account object and the accumulated bill items, with
 * a RetryCounter tracking the page.
 */
package app.viewmodel;

import com.teltaria.xplay.net.XPlayApi;
import app.bean.BillAccount;
import app.net.GsonHelper;
import app.util.RetryCounter;

import androidx.collection.ArrayMap;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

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

    public Observable<RetryCounter> loadBills(final boolean refresh) {
        final Map<String, Object> params = new ArrayMap<>();

        // These steps run when loadBills is called, not on subscribe, so the page advances even if
        // the Observable is never subscribed; the page sent is the count after increment().
        if (refresh) pageCache.reset();
        pageCache.increment();
        params.put("page", pageCache.getCount());

        return XPlayApi.getService().getAccountDetailsUrl(params)
                .flatMap(new Function<JSONObject, ObservableSource<RetryCounter>>() {
                    @Override
                    public ObservableSource<RetryCounter> apply(JSONObject jsonObject) throws Exception {
                        account = GsonHelper.fromJsonObject(jsonObject, BillAccount.class);

                        // On refresh the old bills are cleared only once the response arrives, so
                        // the list stays filled during the request; otherwise new items append,
                        // and their count goes to addAndCheck.
                        if (refresh) bills.clear();
                        List<BillAccount.BillItem> list = GsonHelper.fromJsonArrayToList(
                                jsonObject.optJSONArray("bill"), BillAccount.BillItem.class);
                        bills.addAll(list);
                        pageCache.addAndCheck(list.size());
                        return Observable.just(pageCache);
                    }
                });
    }
}
