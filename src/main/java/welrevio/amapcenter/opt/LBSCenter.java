/*
 * Gets one device location fix from the AMap location client and passes it to a LocationCallback
 * as a BaseMapLocation. A caller takes the shared instance from getCenter, may pick a mode with
 * initLBS, and then calls getLocation. getLocation stores the context and callback and starts a
 * one-shot request, unless the previous start was less than 6000 ms ago. The client reports to
 * onLocationChanged, which on success converts the result, calls the callback and destroys the
 * client. The next request then rebuilds the client through init, using the locationMode and
 * context kept in the instance fields.
 */
package welrevio.amapcenter.opt;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Date;

import welrevio.amapcenter.BaseMapLocation;

/**
 * 调用此方法, 可返回用户所在位置
 */
public class LBSCenter implements AMapLocationListener {
	
	/** 上次定位时间*/
    private Date lastLocationTime;
    /** 刷新时间*/
    private static final long REFRESH_TIME = 6000;
    /** 调用定位的状态*/
    private boolean isDoLocation = true;
    /** 是否初始化完毕*/
    private boolean isInit;

    /** 当前位置*/
    private static BaseMapLocation location;
    
    //声明AMapLocationClient类对象
  	private AMapLocationClient locationClient = null;
  	//声明AMapLocationClientOption对象
  	private AMapLocationClientOption locationOption = null;
  		  			  	
  	/** 位置信息回调接口*/
  	private LocationCallback locationInfoListener;
  	
  	/**定位模式 高精度定位 */
  	private static final int DEFAULT_LOCATION_MODE = 1;
  	/** 定位模式*/
  	private int locationMode = DEFAULT_LOCATION_MODE;
  	
  	/** LBS中心*/
  	private static LBSCenter mLBSCenter;
  	
  	/** 当前上下文*/
  	private Context mContext;
  	/**
  	 * The constructor is private, so getCenter is the only way to obtain an instance.
  	 */
  	private LBSCenter(){}
  	
  	
  	/** 初始化定位*/
  	public void initLBS(int pLocationMode){
  		// The mode is stored first because init reads locationMode when it builds the client
  		// option; values other than 1, 2 and 3 leave the option at its default mode.
  		this.locationMode = pLocationMode;
  		init();
  	}
  	/** 初始化定位*/
  	public void initLBS(){
  		initLBS(DEFAULT_LOCATION_MODE);
  	}
    
  	/** 获取LBS中心*/
    public static LBSCenter getCenter(){
		// The instance is created lazily on the first call and the same object is returned
		// afterwards.
		if (mLBSCenter == null) {
			mLBSCenter = new LBSCenter();
		}
		return mLBSCenter;
	}
	 
    /**
     * 获取定位地址
     * @param context 上下文
     * @param locationInfoListener 位置信息回调接口
     */
    public void getLocation(final Context context, LocationCallback locationInfoListener){
    	
    	// Context and callback are overwritten on every call, so a result is delivered to the
    	// listener passed in the most recent call, and init builds the client with the most recent
    	// context.
    	this.mContext = context;
    	
    	this.locationInfoListener =locationInfoListener;
    	
        // For example, if the last start was at 10000 ms, a call at 14000 ms (gap 4000) is skipped
        // and isDoLocation becomes false, while a call at 16000 ms (gap 6000, not below
        // REFRESH_TIME) starts a new request. A skipped call never invokes its callback.
        Date now = new Date();
        //默认情况需要获取定位信息
        if (getLastLocationTime() == null) {
            // No earlier start is recorded on the first call or after resetLastLocationTime, so a
            // request starts without any throttle check.
            doStartLocation();
        } else {
            long nowTime = now.getTime();
            long lasTime = lastLocationTime.getTime();
            //6秒获取一次定位
            if (nowTime - lasTime >= REFRESH_TIME) {
                setDoLocation(true);
                LBSCenter.location = null;
                doStartLocation();
            } else {
                setDoLocation(false);
            }
        }
    }

    /**
     * 设置上次定位时间
     * @param lastLocationTime
     */
    private void setLastLocationTime(Date lastLocationTime) {
        this.lastLocationTime = lastLocationTime;
    }

    /**置空时间 */
    public void resetLastLocationTime() {
    	// Clearing the time makes the next getLocation skip the 6000 ms check and start at once.
    	setLastLocationTime(null);
    }
    
    private Date getLastLocationTime() {
        return lastLocationTime;
    }

    /**
     * Reports whether the most recent getLocation call started a request (true) or was throttled
     * (false); it is true before any call.
     */
    public boolean isDoLocation() {
        return isDoLocation;
    }

    private void setDoLocation(boolean doLocation) {
        isDoLocation = doLocation;
    }


    private void doStartLocation() {
        // The start is guarded by the init flag and the static location, and only location's reset
        // to null appears here. When the guard passes, the client is rebuilt, started, and the
        // start time is recorded so the throttle in getLocation counts from it.
        if (!isInit || LBSCenter.location == null) {
        	// This keeps the locationMode passed to initLBS(int) before.
        	init();
            startLocation();
            // 记录上次call位置的时间
            setLastLocationTime(new Date());
        }
    }

    /** 定位回调 */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means a successful fix; any other code is only logged, the
            // callback is not called and the client is kept.
            if (aMapLocation.getErrorCode() == 0) {
                Log.i("amapcenter", mContext + "定位完成 = " + aMapLocation.toString());
                BaseMapLocation baseMapLocation = new BaseMapLocation();
                //定位成功回调信息，设置相关消息
            	baseMapLocation.setLongitude(aMapLocation.getLongitude());//获取经度
            	baseMapLocation.setLatitude(aMapLocation.getLatitude());//获取纬度
            	baseMapLocation.setCountry(aMapLocation.getCountry());//国家信息
            	// The address name is filled from the POI name, not from the street address, which
            	// is set separately below.
            	baseMapLocation.setAddressName(aMapLocation.getPoiName());//地址名称
            	baseMapLocation.setProvince(aMapLocation.getProvince());//省信息
            	baseMapLocation.setCity(aMapLocation.getCity());//城市信息
            	baseMapLocation.setAddress(aMapLocation.getAddress());
            	baseMapLocation.setCityCode(aMapLocation.getCityCode());
                //将定位信息返回出去
                locationInfoListener.getLocation(baseMapLocation);
                
                //拿到定位信息后，关闭定位
                stop();
                // Stopping and then destroying releases the one-shot client and clears isInit, so
                // the next doStartLocation must call init again.
                destroy();
            } else {
            	Log.i("amapcenter", "定位失败 = " + aMapLocation.getErrorCode());
            }
        } else {
        	Log.i("amapcenter","定位失败 aMapLocation is null");
        }
    }

    /**
     * 默认的定位参数
     */
    private void init() {
    	// Any existing client is destroyed before a new one is created, so repeated init calls do
    	// not leave earlier clients registered with this listener.
    	destroy();
    	isInit = true;
    	//初始化定位
  		locationClient = new AMapLocationClient(mContext);
  		//初始化AMapLocationClientOption对象
  		locationOption = new AMapLocationClientOption();
  		//设置定位模式
  		switch (locationMode) {
			// Mode 1 is high accuracy, 2 is battery saving and 3 is device sensors only; these
			// match the values accepted by initLBS(int).
			case 1:
				//高精度定位模式
				locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				break;
			case 2:
				//低功耗定位模式
				locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
				break;
			case 3:
				//仅用设备定位模式
				locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
				break;
			default:
				break;
		}
  		//设置定位回调监听
  		locationClient.setLocationListener(this);
  		//获取一次定位结果
  		locationOption.setOnceLocation(true);
  		//给定位客户端对象设置定位参数
  		locationClient.setLocationOption(locationOption);
    }

	/**
     * 启动定位
     */
    private void startLocation() {
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Rebuilds the client with the current mode and context but does not start a request.
     */
    public void onResume() {
    	init();
    }

    /** 停止定位*/
    private void stop() {
    	//停止定位
  		locationClient.stopLocation();
    }
    
    /** 销毁定位*/
    private void destroy() {
    	// The null check makes repeated destroy calls harmless, for example init calling it when
    	// no client exists yet.
    	if(locationClient!=null){
			//销毁定位客户端
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
			isInit=false;
    		}
    }
}
