/*
 * Contract for an on-screen element that takes a location model and an ads controller, then
 * applies its placement given an animation time.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

import cn.com.dalsano.zalrivik.norvarex.location.LocationModel;
import cn.com.norvarex.common.interf.ILiveAdsControllerListener;

public interface IBaseLocation {

    void setLocation(int animationTime);

    void setLocationHelper(LocationModel locationHelper);

    void setAdsController(ILiveAdsControllerListener adsController);
}
