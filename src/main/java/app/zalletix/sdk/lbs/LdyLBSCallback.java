/*
 * Single-method interface that receives one location result as a BaseMapLocation.
 */
package app.zalletix.sdk.lbs;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 定位结果回调
 */
public interface LdyLBSCallback {

    void locationData(BaseMapLocation location);
}
