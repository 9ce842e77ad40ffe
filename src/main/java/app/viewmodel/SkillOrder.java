/*
 * Drives ordering one of a player's skills: loadUser loads the profile, skills and price defaults
 * and picks the skill matching the target id, and until that skill is found price refreshes are
 * skipped. Changing the number or coupon then asks the server for a new price, and each result or
 * error is pushed to resultSubject. The pay methods submit the same fields as the price request
 * plus an optional note and keep the returned orderId.
 */
package app.viewmodel;

import android.text.TextUtils;

import com.teltaria.xplay.net.XPlayApi;
import app.core.system.AppContext;
import app.net.ApiObserver;
import app.net.GsonHelper;
import app.util.ClassNameHolder;

import androidx.collection.ArrayMap;

import com.teltaria.framework.net.ApiException;
import com.teltaria.xplay.bean.Coupon;
import com.teltaria.xplay.bean.GameItem;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkillOrder extends ClassNameHolder {
    public static final int NO_ID = -1;

    public int targetId = 0;
    public int userId;
    public String nickname;
    public String avatar;
    public int gender;

    public ArrayList<Coupon> coupons = new ArrayList<>();
    public List<GameItem> skills = new ArrayList<>();
    public GameItem gameItem;

    public long startTime;
    public long endTime;
    /**
     * Sent divided by 1000 with integer division, so 90500 goes out as 90.
     */
    public long time;
    public int number = 0;
    public Coupon selectedCoupon = null;
    public String note;
    /**
     * Balance amount to apply; seeded from the config response and sent only when it is above
     * zero.
     */
    public int usedBalance;
    public int enabledCouponCount;

    public int totalPrice = 0;
    public int balance = 0;
    /**
     * balance and realPrice come from the price response, while totalPrice is computed locally.
     */
    public int realPrice = 0;

    public String orderId;
    /**
     * A BehaviorSubject replays its latest item to new subscribers; items are a plain Object after
     * a successful load or refresh, or the Throwable of a failed refresh, so subscribers have to
     * check the type.
     */
    public BehaviorSubject<Object> resultSubject = BehaviorSubject.create();

    private void requestPriceUpdate() {
        // Without the chosen skill there is no price to compute, so setNumber and selectCoupon
        // send nothing before loadUser has succeeded.
        if (gameItem == null) {
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", targetId);
        params.put("number", number);
        if (selectedCoupon != null) {
            params.put("couponId", selectedCoupon.getId());
        }
        if (usedBalance > 0) {
            params.put("balance", usedBalance);
        }
        params.put("time", time / 1000);
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so applyResponse updates the fields there.
        XPlayApi.getService().countOrderPrice(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject value) {
                        applyResponse(value);
                        resultSubject.onNext(new Object());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // a failed price refresh keeps the previous values and passes the error
                        // on to listeners as an event, without terminating resultSubject
                        resultSubject.onNext(throwable);
                    }
                });
    }

    /**
     * Builds the same keys and values as requestPriceUpdate, so an order is submitted with the
     * same fields the price was requested with.
     */
    private Map<String, Object> buildOrderParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", targetId);
        params.put("number", number);
        if (selectedCoupon != null) {
            params.put("couponId", selectedCoupon.getId());
        }
        if (usedBalance > 0) {
            params.put("balance", usedBalance);
        }
        params.put("time", time / 1000);
        return params;
    }

    private void applyResponse(JSONObject json) {
        // Price times number, computed locally: a price of 30 and number 3 give 90; gameItem is
        // non-null on every path that reaches here.
        totalPrice = gameItem.getPrice() * number;
        balance = json.optInt("balance");
        realPrice = json.optInt("real");
        // The coupon list is replaced with the response's coupon array, not merged with it.
        coupons.clear();
        coupons.addAll(GsonHelper.fromJsonArrayToList(json.optJSONArray("coupon"), Coupon.class));
        enabledCouponCount = 0;
        for (Coupon coupon : coupons) {
            if (coupon.isEnabled()) {
                enabledCouponCount++;
            }
        }
    }

    public Observable<JSONObject> loadUser(int gameId) {
        // Stored before the request so the skill lookup and the later price and order requests use
        // this id.
        targetId = gameId;
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", gameId);
        return XPlayApi.getService().getOrderConfigData(params)
                .flatMap((Function<JSONObject, ObservableSource<JSONObject>>) json -> {
                    userId = json.optInt("uid");
                    nickname = json.optString("nickname");
                    avatar = json.optString("avatar");
                    gender = json.optInt("gender");
                    skills.clear();
                    skills.addAll(GsonHelper.fromJsonArrayToList(json.optJSONArray("skill"), GameItem.class));
                    // The loop does not stop at a match, so if several skills share the id the
                    // last one wins.
                    for (GameItem item : skills) {
                        if (item.getGameItemId() == targetId) {
                            gameItem = item;
                        }
                    }
                    // No matching skill makes the stream fail with code -2 and a localized
                    // message, before any field below is set.
                    if (gameItem == null) {
                        throw new com.teltaria.framework.net.ApiException(-2, app.core.system.AppContext.getContext().getString(com.teltaria.xplay.R.string.err_game_item_not_found));
                    }
                    JSONArray arr = json.optJSONArray("time");
                    if (arr == null || arr.length() == 0) {
                        startTime = 0;
                        endTime = 0;
                    } else {
                        // Server times are in seconds; multiplying by 1000 stores them as
                        // milliseconds, and an empty or missing array leaves both at 0.
                        startTime = arr.getLong(0) * 1000;
                        endTime = arr.getLong(1) * 1000;
                    }

                    usedBalance = json.optInt("balance");
                    // number is set to 1 directly, bypassing setNumber, so no price request is
                    // sent here.
                    number = 1;
                    totalPrice = gameItem.getPrice() * number;
                    JSONObject priceJson = json.optJSONObject("price");
                    // Initial price data, when present, fills balance, realPrice and coupons
                    // without a separate request.
                    if (priceJson != null) {
                        applyResponse(priceJson);
                    }
                    resultSubject.onNext(new Object());
                    return Observable.just(json);
                });
    }

    public Observable<JSONObject> payWithBalance() {
        Map<String, Object> params = buildOrderParams();
        if (!TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        return XPlayApi.getService().submitOrderAlipay(params)
                .map(jsonObject -> {
                    // getString throws if orderId is missing, which turns the response into an
                    // error instead of a result.
                    orderId = jsonObject.getString("orderId");
                    return jsonObject;
                });
    }

    /**
     * A coupon-paid order goes to the same publish endpoint as a balance one; the server settles it
     * from the coupon and balance.
     */
    public Observable<JSONObject> payWithCoupon() {
        Map<String, Object> params = buildOrderParams();
        if (!TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        return XPlayApi.getService().submitOrderAlipay(params)
                .map(jsonObject -> {
                    orderId = jsonObject.getString("orderId");
                    return jsonObject;
                });
    }

    /** Like payWithBalance, but the part the balance does not cover is paid through WeChat. */
    public Observable<JSONObject> payWithWXPay() {
        Map<String, Object> params = buildOrderParams();
        if (!TextUtils.isEmpty(note)) {
            params.put("note", note);
        }
        // Only the endpoint differs from the other two pay methods.
        return XPlayApi.getService().submitOrderWXPay(params)
                .map(jsonObject -> {
                    orderId = jsonObject.getString("orderId");
                    return jsonObject;
                });
    }

    public int getEnabledCouponCount() {
        return enabledCouponCount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNumber(int number) {
        // An unchanged number sends no price request.
        if (this.number == number) {
            return;
        }
        this.number = number;
        requestPriceUpdate();
    }

    public void selectCoupon(int couponId) {
        // A matching id selects that coupon; an id with no match, such as NO_ID when no coupon
        // carries it, clears the selection. Both paths refresh the price.
        for (Coupon coupon : coupons) {
            if (coupon.getId() == couponId) {
                selectedCoupon = coupon;
                requestPriceUpdate();
                return;
            }
        }
        selectedCoupon = null;
        requestPriceUpdate();
    }

    public int getGender() {
        return gender;
    }

    public GameItem getGameItem() {
        return gameItem;
    }

    public List<GameItem> getSkills() {
        return skills;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarLarge() {
        // The large avatar is the stored avatar string with "-big" appended.
        return avatar + "-big";
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getNumber() {
        return number;
    }

    public Coupon getSelectedCoupon() {
        return selectedCoupon;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public int getBalance() {
        return balance;
    }

    public boolean isRealPriceZero() {
        return realPrice == 0;
    }

    /**
     * True only when the price response gave 0 for both real and balance.
     */
    public boolean isFreeOrder() {
        return realPrice == 0 && balance == 0;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public BehaviorSubject<Object> getResultSubject() {
        return resultSubject;
    }
}
