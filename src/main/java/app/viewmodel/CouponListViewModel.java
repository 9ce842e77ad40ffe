/*
 * Loads coupon lists from the server through RxJava and keeps the latest result in one shared
 * list. Each fetch replaces that list's contents in place and sorts it by expiry, latest first, so
 * the list object returned to callers is the same across calls. loadCoupons can also reuse the
 * held list without a request. When showUsable is set, loadCoupons then moves enabled coupons
 * ahead of disabled ones.
 */
package app.viewmodel;

import com.teltaria.xplay.bean.Coupon;

import com.teltaria.xplay.net.XPlayApi;
import app.util.ClassNameHolder;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponListViewModel extends ClassNameHolder {
    public boolean showUsable;
    /**
     * One list instance serves the whole view model; every fetch changes its contents rather than
     * replacing it, so a reference taken earlier sees later results.
     */
    public List<Coupon> coupons = new ArrayList<>();

    public void setCoupons(List<Coupon> coupons) {
        // A null argument leaves the current coupons untouched instead of clearing them.
        if (coupons == null) {
            return;
        }
        this.coupons.clear();
        this.coupons.addAll(coupons);
    }

    private void sortByUsable() {
        // Collections.sort is stable, so equal items keep their earlier order; because the list is
        // already sorted by expiry, enabled coupons come first and each group stays latest expiry
        // first.
        Collections.sort(coupons, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon o1, Coupon o2) {
                if ((o1.isEnabled() && o2.isEnabled()) || (!o1.isEnabled() && !o2.isEnabled())) {
                    return 0;
                } else if (o1.isEnabled() && !o2.isEnabled()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    public void setShowUsable(boolean showUsable) {
        this.showUsable = showUsable;
    }

    public Observable<List<Coupon>> fetchCoupons() {
        return XPlayApi.getService()
                .getCouponList()
                .map(new Function<List<Coupon>, List<Coupon>>() {
                    @Override
                    public List<Coupon> apply(List<Coupon> coupons) throws Exception {
                        setCoupons(coupons);
                        Collections.sort(getCoupons(), new Comparator<Coupon>() {
                            @Override
                            public int compare(Coupon o1, Coupon o2) {
                                // This sorts latest expiry first.
                                return Long.compare(o2.getExpiredTime(), o1.getExpiredTime());
                            }
                        });
                        return getCoupons();
                    }
                });
    }


    /**
     * The expired coupons from the server, held like fetchCoupons and sorted latest expiry first.
     */
    public Observable<List<Coupon>> fetchExpiredCoupons() {
        // Writes into the same list as fetchCoupons, so whichever call finishes last decides what
        // getCoupons returns.
        return XPlayApi.getService()
                .getExpiredCouponList()
                .map(new Function<List<Coupon>, List<Coupon>>() {
                    @Override
                    public List<Coupon> apply(List<Coupon> coupons) throws Exception {
                        setCoupons(coupons);
                        Collections.sort(getCoupons(), new Comparator<Coupon>() {
                            @Override
                            public int compare(Coupon o1, Coupon o2) {
                                return Long.compare(o2.getExpiredTime(), o1.getExpiredTime());
                            }
                        });
                        return getCoupons();
                    }
                });
    }

    public Observable<List<Coupon>> loadCoupons(boolean fromCache) {
        // true loads from the server, false reuses the list already held
        Observable<List<Coupon>> source = (fromCache ?
                XPlayApi.getService()
                        .getCouponList()
                        .map(new Function<List<Coupon>, List<Coupon>>() {
                            @Override
                            public List<Coupon> apply(List<Coupon> coupons) throws Exception {
                                setCoupons(coupons);
                                return coupons;

                            }
                        }) :
                Observable.just(coupons));
        // Both sources then go through the same steps: a sort by expiry, latest first, and then an
        // optional regrouping by usability.
        return source
                .map(new Function<List<Coupon>, List<Coupon>>() {
                    @Override
                    public List<Coupon> apply(List<Coupon> coupons) throws Exception {
                        // Sorts the held list rather than the emitted one; on the server path the
                        // two hold the same coupons, because setCoupons copied them in just
                        // before.
                        Collections.sort(getCoupons(), new Comparator<Coupon>() {
                            @Override
                            public int compare(Coupon o1, Coupon o2) {
                                return Long.compare(o2.getExpiredTime(), o1.getExpiredTime());
                            }
                        });
                        return getCoupons();
                    }
                })
                .map(new Function<List<Coupon>, List<Coupon>>() {
                    @Override
                    public List<Coupon> apply(List<Coupon> coupons) throws Exception {
                        // showUsable is read when this step runs, not when loadCoupons is called,
                        // so a change made in between takes effect.
                        if (showUsable) {
                            sortByUsable();
                        }
                        return getCoupons();
                    }
                });
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
