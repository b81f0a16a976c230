/*
 * Maps each broadcast it receives to one of four int states by reading the current network type
 * from NetworkUtils, then passes that state to one optional listener. The last state is kept in a
 * field between broadcasts.
 */
package app.zalletix.view.homepage.newmain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

public class NetStatusReceiver extends BroadcastReceiver {
    /**
     *  网络不可用
     */
    private static final int NET_NO = 0;
    /**
     * wifi可用
     */
    private static final int WIFI = 1;
    /**
     * 2G可用
     */
    private static final int NET_2G = 2;
    /**
     * 4G可用
     */
    private static final int NET_4G = 3;
    /**
     * Starts as NET_NO and is only overwritten by the four matched types, so any other type, such
     * as 3G, reports whatever was last stored.
     */
    private int netStatus = NET_NO;
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (NetworkUtils.getNetworkType()){
            case NETWORK_WIFI:
                netStatus = WIFI;
                break;
            case NETWORK_4G:
                netStatus = NET_4G;
                break;
            case NETWORK_NO:
                netStatus = NET_NO;
                break;
            case NETWORK_2G:
                netStatus = NET_2G;
                break;
            default:
                break;
        }
        // With no listener set, the new state is stored but not reported.
        if (mINetStatusListener!=null){
            mINetStatusListener.getNetState(netStatus);
        }
    }
    private INetStatusListener mINetStatusListener;
    public void setNetStateListener(INetStatusListener netStateListener){
        this.mINetStatusListener = netStateListener;
    }

    public interface INetStatusListener{
        /**
         * @param netState 0-无网络 1-wifi 2-"2g" 3-"4g"
         */
        void getNetState(int netState);
    }
}
