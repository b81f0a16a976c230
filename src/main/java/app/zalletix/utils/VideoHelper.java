/*
 * Controls video playback through EventBus and SysHelper. It decides whether the non-Wi-Fi warning
 * can be skipped.
 */
package app.zalletix.utils;

import app.zalletix.core.App;
import app.zalletix.model.event.VideoModularPlayCtrlEvent;

import com.sylarix.androidframe.common.network.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频功能相关的帮助类
 */

public final class VideoHelper {
    private VideoHelper(){}

    /** 停止播放视频 */
    public static void stopVideo(){
        // Broadcasts a stop event that any subscriber to VideoModularPlayCtrlEvent receives.
        EventBus.getDefault().post(new VideoModularPlayCtrlEvent(null, false));
    }

    /** 能否跳过网络检测提示窗：true：允许跳过提示；false：需要提示 */
    public static boolean isSkipVideoPlayNetCheckTip(){
        // Skips the tip if the user already allowed non-Wi-Fi playback. Otherwise it skips only
        // while the device is on Wi-Fi.
        return SysHelper.isVideoPlayInNoWifiAllowed() || NetUtil.isWifi(App.getContext());
    }

    /** 设置非Wifi下允许播放视频 */
    public static void allowPlayInNoWifi(){
        SysHelper.allowVideoPlayInNoWifi(true);
    }
}
