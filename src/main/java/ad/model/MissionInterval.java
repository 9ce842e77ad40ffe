/*
 * Holds one interval's ad tag, binding flag and completion number, and prints all three in
 * toString.
 */
package ad.model;

/**
 * 区间事件信息
 */
public class MissionInterval {

    public String adsTag;
    public boolean bindAdsTag;
    public int completeNum;

    @Override
    public String toString() {
        return   " intervalComplete {  completeNum :  " + completeNum + ", isBindAdsTag : " + bindAdsTag + ", adsTag : " + adsTag +"}";
    }
}
