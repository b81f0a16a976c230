package welrevio.amapcenter.opt;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 定位信息回调接口
 */
public interface LocationCallback {

    /** 位置信息*/
    void getLocation(BaseMapLocation location);

}
