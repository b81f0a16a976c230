/*
 * Routes share requests from app code to per-platform engines and reports their outcome through
 * one internal callback. A caller can open a picker, either the given IShareUi or a default
 * dialog, whose item clicks go to the click listener. A caller can instead call shareWithoutUI
 * with a single platform. Both paths look the engine up in the platform map and, for social
 * platforms, may first wait for a view-to-bitmap step. The singleton holds the current context,
 * bean and caller callback as shared state, which DefaultShareCallback clears on completion and
 * the main-thread timeout clears once the context is gone.
 */
package welrevio.umengcenter.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.engine.CopyUrlEngine;
import welrevio.umengcenter.share.engine.IShareEngine;
import welrevio.umengcenter.share.engine.QQShareEngine;
import welrevio.umengcenter.share.engine.QRCodeShareEngine;
import welrevio.umengcenter.share.engine.QZoneShareEngine;
import welrevio.umengcenter.share.engine.QrPosterEngine;
import welrevio.umengcenter.share.engine.SMSShareEngine;
import welrevio.umengcenter.share.engine.SinaWeiboShareEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatMiniProShareEngine;
import welrevio.umengcenter.share.engine.WeChatMultiPicsShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;
import welrevio.umengcenter.share.view.DefaultItemDataGenerator;
import welrevio.umengcenter.share.view.DefaultShareDialog;
import welrevio.umengcenter.share.view.IShareUi;
import welrevio.umengcenter.share.view.OnShareItemClickListener;

/**
 * 友盟社会化组件的封装，简化了使用方式，隔离了第三方代码与应用业务代码，支持不同的UI样式。
 *
 */
public class ShareCenter {

    private static final String TAG = ShareCenter.class.getSimpleName();
    /**
     * Delay in milliseconds for the state-clearing timeout; 300000 ms is five minutes.
     */
    private static final Long TIME_OUT_DELAY = 300000L;// 超时时间

    /**
     * Lazily created singleton; all share state lives on this one instance, so a new share
     * replaces the context, bean and callback of one still in progress.
     */
    private static ShareCenter sShareCenter;

    /**
     * Creation is guarded by the class lock so concurrent first calls build only one instance,
     * whose constructor registers the default engines.
     */
    public static ShareCenter getInstance() {
        synchronized (ShareCenter.class) {
            if (sShareCenter == null) {
                sShareCenter = new ShareCenter();
            }
        }

        return sShareCenter;
    }

    /**
     * Per-share state set by share() or shareWithoutUI and reset to null by clear(); read later by
     * the click listener, the bitmap callbacks and the default toasts.
     */
    private Context context;
    private ShareBean shareBean;
    /**
     * Caller's callback; when it is null, DefaultShareCallback shows toasts instead of forwarding.
     */
    private ShareCallback customerShareCallback;

    /**
     * The single callback passed to every engine, so each result first cancels the timeout and
     * decides whether to clear state before the caller hears about it.
     */
    private ShareCallback shareCallback = new DefaultShareCallback();
    /**
     * Runs on the main looper after TIME_OUT_DELAY. A live Activity context re-arms it for another
     * five minutes, so state is kept while that screen exists; a destroyed Activity, a
     * non-Activity context or a null context clears the state and releases the context reference.
     */
    private Runnable shareTimeoutAction = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void run() {
            // Activity.isDestroyed() exists from API 17, which matches the TargetApi annotation on
            // run().
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    clear();
                } else {
                    //Activity有且没有被强制销毁。延长超时时间
                    handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
                }
            } else {
                clear();
            }
        }
    };

    /**
     * Lookup used by both share paths; a platform with no entry is reported as status 1.
     */
    private Map<Platform, IShareEngine> shareEnginesByPlatform;// 第三方平台的分享引擎映射表

    private Handler handler;

    private ShareCenter() {
        // Bound to the main looper so the timeout and the default toasts run on the UI thread,
        // whatever thread reports a result.
        handler = new Handler(Looper.getMainLooper());
        shareEnginesByPlatform = new HashMap<>();

        // 注册默认的分享引擎
        shareEnginesByPlatform.put(Platform.WECHAT_MULTI, new WeChatMultiPicsShareEngine());
        // One engine instance per platform, shared by all shares; registerPlatform can replace any
        // of them later.
        shareEnginesByPlatform.put(Platform.QQ, new QQShareEngine());
        shareEnginesByPlatform.put(Platform.QZONE, new QZoneShareEngine());
        shareEnginesByPlatform.put(Platform.WECHAT_MINIPROGRAM, new WeChatMiniProShareEngine());
        shareEnginesByPlatform.put(Platform.WEIXIN, new WeChatShareEngine());
        shareEnginesByPlatform.put(Platform.WEIXIN_CIRCLE, new WeChatCircleShareEngine());
        shareEnginesByPlatform.put(Platform.QRCODE, new QRCodeShareEngine());
        shareEnginesByPlatform.put(Platform.SINA, new SinaWeiboShareEngine());
        shareEnginesByPlatform.put(Platform.SMS, new SMSShareEngine());
        shareEnginesByPlatform.put(Platform.COPY_URL, new CopyUrlEngine());
        shareEnginesByPlatform.put(Platform.QR_POSTER, new QrPosterEngine());
    }

    /**
     * 获取成员属性shareEnginesByPlatform
     */
    public Map<Platform, IShareEngine> getShareEnginesByPlatform() {
        // Returns the live map, not a copy, so entries added or removed through it change which
        // engine later shares use.
        return shareEnginesByPlatform;
    }

    /**
     * Drops only the per-share references; the engine map, handler and callback objects stay.
     */
    private void clear() {
        context = null;
        shareBean = null;
        customerShareCallback = null;
    }

    /**
     * Adds or replaces the engine for a platform; a second call for the same platform overwrites
     * the first.
     */
    public void registerPlatform(Platform platform, IShareEngine shareEngine) {
        shareEnginesByPlatform.put(platform, shareEngine);
    }

    /**
     * Shows the default dialog with the platforms from PlatformsCollection.getMainDefault().
     */
    public void share(Context context, ShareBean content, ShareCallback callback) {
        Platform[] platforms = PlatformsCollection.getMainDefault();
        share(context, content, platforms, null, callback);
    }

    /**
     * 不包含指定平台的分享
     * @param context
     * @param content
     * @param includeNotPlatforms 需要排除的分享平台
     * @param shareUi
     * @param callback
     */
    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean content, Platform[] includeNotPlatforms, IShareUi shareUi, ShareCallback callback) {
        // 获取Platform所有枚举值
        Platform[] allPlatforms = Platform.values();
        // The result is sized as all enum values minus the excluded entries; for example, 12
        // values with 2 excluded gives an array of 10 slots.
        int resultLength = allPlatforms.length - includeNotPlatforms.length;
        Platform[] resultPlatforms = new Platform[resultLength];
        int index = 0;
        // 遍历所有Platform对象
        for (Platform platform : allPlatforms) {
            // Each platform is kept unless it matches an excluded entry by identity; enum
            // constants are singletons, so == is enough.
            boolean isInclude = true;
            // 所有的平台对象与传进来的Platform对象进行比较
            for (Platform p : includeNotPlatforms) {
                // 如果所有平台与从外部传来的平台有一样则直接退出,说明Platform里面的数组元素存在于传递进来的数组元素中
                if (p == platform) {
                    isInclude = false;
                    break;
                }
            }
            // 不存在的platform，则添加到resultPlatforms里面去
            if (isInclude) {
                resultPlatforms[index] = platform;
                ++index;
                // 如果长度已经到达最大长度，则直接退出
                if (index == resultLength) {
                    // Stops as soon as every slot is filled, skipping the remaining values.
                    break;
                }
            }
        }

        share(context, content, resultPlatforms, shareUi, callback);
    }

    /**
     * 不包含指定平台的分享
     * @param context
     * @param content
     * @param includeNotPlatforms 需要排除的分享平台
     * @param callback
     */
    public void shareNotIncludeSpecifyPlatform(Context context, ShareBean content, Platform[] includeNotPlatforms, ShareCallback callback) {
        // Delegates with a null UI, so the default dialog is used.
        shareNotIncludeSpecifyPlatform(context, content, includeNotPlatforms, null, callback);
    }


    /**
     * 所有UI操作都应该放到主线程，所以只要保证share是在主线程即可
     */
    public void share(Context context, ShareBean content, Platform[] platforms, IShareUi shareUi,
                      ShareCallback callback) {
        // Arms the timeout before storing state, so the context, bean and callback are released if
        // no result arrives and the Activity is gone.
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);

        this.context = context;
        shareBean = content;
        customerShareCallback = callback;

        // No platforms: reports failure (status 1, null platform) through the internal callback,
        // which cancels the timeout and clears the state just stored.
        if (platforms == null || platforms.length == 0) {
            Debug.e(TAG, "没有可分享的平台");
            shareCallback.onShareComplete(1, null);
        } else {
            // 没有指定UI的实现，则调用默认Dialog
            if (shareUi == null) {
                // A new default dialog is built for each call on the given context.
                shareUi = new DefaultShareDialog(context, new DefaultItemDataGenerator());
            }
            // The listener is set before show() so every item click reaches
            // shareItemClickListener, which reads the context and bean stored above.
            shareUi.setOnShareItemClickListener(shareItemClickListener);
            shareUi.show(platforms);
        }
    }

    /**
     * 快速无UI分享
     * @param shareBean
     * @param callback
     */
    public void shareWithoutUI(Context context, Platform sharePlatform, ShareBean shareBean, ShareCallback
            callback) {
        // Same timeout as share(); here only the context and caller callback are stored, and the
        // bean travels as a parameter.
        handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
        final IShareEngine shareEngine = shareEnginesByPlatform.get(sharePlatform);
        this.customerShareCallback = callback;
        this.context = context;
        // An unknown platform is reported as status 1 with that platform.
        if (shareEngine == null) {
            Debug.e(TAG, "没找到对应的分享引擎");
            shareCallback.onShareComplete(1, sharePlatform);
        } else {
            // Only these six platforms take the view-to-bitmap step; others share the bean as
            // given.
            boolean isSocialApp = sharePlatform.equals(Platform.QQ) // QQ好友
                    || sharePlatform.equals(Platform.QZONE) // QQ空间
                    || sharePlatform.equals(Platform.SINA) // 新浪微博
                    || sharePlatform.equals(Platform.WEIXIN)//微信好友
                    || sharePlatform.equals(Platform.WEIXIN_CIRCLE)//微信朋友圈
                    || sharePlatform.equals(Platform.WECHAT_MINIPROGRAM);//微信小程序;

            // Hands control to the bean's ViewToBitmapCallback: onStart receives the platform, and
            // sharing resumes only when the end callback set next fires.
            if (isSocialApp && shareBean.getViewToBitmapCallback() != null) {//社交平台分享才执行createBitmapCallback接口
                shareBean.getViewToBitmapCallback().onStart(sharePlatform);
                shareBean.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                    @Override
                    public void onEnd(boolean isViewToBitmap, String url) {
                        // Not converted: the original bean is shared unchanged.
                        if (!isViewToBitmap) {
                            shareEngine.share(context, shareBean, shareCallback);
                        } else if (isViewToBitmap && !StringUtils.isEmpty(url)) {
                            // Converted: the image URL goes into imageDesc and the target URL,
                            // title and content are blanked, leaving the image as the only
                            // content; in UMShareAction an empty target URL means the image is
                            // shared without a link card.
                            shareBean.setImageDesc(url);
                            shareBean.setTargetUrl("");
                            shareBean.setTitle("");
                            shareBean.setContent("");
                            shareEngine.share(context, shareBean, shareCallback);
                        } else {
                            // This is the case where conversion succeeded but returned no URL.
                            // Nothing is shared and the failure is reported as status 1.
                            ToastUtil.showToast(context, "图片生成失败");
                            shareCallback.onShareComplete(1, sharePlatform);
                        }
                    }
                });

            } else {
                shareEngine.share(this.context, shareBean, shareCallback);
            }

        }
    }

    /**
     * Receives every engine result. Status 6 is the pre-share notice from the click listener, so
     * it keeps the state that the real share which follows still needs.
     */
    private final class DefaultShareCallback implements ShareCallback {

        @Override
        public void onShareComplete(final int status, final Platform platform) {
            // Any report, status 6 included, cancels the pending timeout.
            handler.removeCallbacks(shareTimeoutAction);
            if (customerShareCallback != null) {
                // The caller's callback runs on the reporting thread. State is cleared first,
                // except for status 6.
                ShareCallback callback = customerShareCallback;
                // The callback was copied to a local first because clear() nulls the field before
                // it is invoked.
                if (status != 6) {
                    clear();
                }
                callback.onShareComplete(status, platform);// 隔离第三方与业务代码
            } else {
                // 处理默认Toast的提示
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Maps statuses to toasts: 0 success, 2 cancelled, 1 failed, 3 link
                        // copied; others such as 4, 5 or 8 show no toast.
                        if (status == 0) {
                            ToastUtil.showToast(context, "分享成功");
                        } else if (status == 2) {
                            ToastUtil.showToast(context, "取消分享");
                        } else if (status == 1) {
                            ToastUtil.showToast(context, "分享失败");
                        } else if (status == 3) {
                            ToastUtil.showToast(context, "链接已复制");
                        }

                        // State is cleared inside the posted runnable, after the toast has used
                        // the context.
                        if (status != 6) {
                            clear();
                        }
                    }
                });
            }

        }
    }

    /**
     * Handles a picker item: it looks up the engine, sends status 6 for social platforms,
     * optionally waits for the bitmap step, then calls the engine with the stored context and
     * bean.
     */
    private OnShareItemClickListener shareItemClickListener = new OnShareItemClickListener() {

        @Override
        public void onShareItemClick(final Platform sharePlatform) {
            final IShareEngine shareEngine = shareEnginesByPlatform.get(sharePlatform);
            // A missing engine is reported as status 1.
            if (shareEngine == null) {
                if (shareCallback != null) {
                    Debug.e(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
                    shareCallback.onShareComplete(1, sharePlatform);
                }
            } else {
                boolean isSocialApp = sharePlatform.equals(Platform.QQ) // QQ好友
                        || sharePlatform.equals(Platform.QZONE) // QQ空间
                        || sharePlatform.equals(Platform.SINA) // 新浪微博
                        || sharePlatform.equals(Platform.WEIXIN)//微信好友
                        || sharePlatform.equals(Platform.WEIXIN_CIRCLE)//微信朋友圈
                        || sharePlatform.equals(Platform.WECHAT_MINIPROGRAM);//微信小程序;

                //社交平台分享前执行的回调，业务逻辑可以在此实现
                if (isSocialApp && shareCallback != null) {
                    // Fires before any sharing so business code can act on the chosen platform;
                    // DefaultShareCallback keeps the state for this status.
                    shareCallback.onShareComplete(6, sharePlatform);// 隔离第三方与业务代码
                }

                // Unlike shareWithoutUI, a null stored bean skips the bitmap step and goes
                // straight to the engine.
                if (isSocialApp && shareBean != null && shareBean.getViewToBitmapCallback() != null) {//社交平台分享才执行createBitmapCallback接口
                    shareBean.getViewToBitmapCallback().onStart(sharePlatform);
                    shareBean.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
                        @Override
                        public void onEnd(boolean isViewToBitmap, String url) {
                            if (!isViewToBitmap) {
                                shareEngine.share(context, shareBean, shareCallback);
                                Debug.d("viewToBitmap","onNormalShare onEnd");
                            } else if (isViewToBitmap && !StringUtils.isEmpty(url)) {
                                // Same rewrite as in shareWithoutUI: the image URL is kept and the
                                // link fields are blanked so only the image is shared.
                                shareBean.setImageDesc(url);
                                shareBean.setTargetUrl("");
                                shareBean.setTitle("");
                                shareBean.setContent("");
                                shareEngine.share(context, shareBean, shareCallback);
                                Debug.d("viewToBitmap","onViewToBitmapShare onEnd");
                            } else {
                                // Converted but without a URL: nothing is shared and failure is
                                // reported.
                                ToastUtil.showToast(context, "图片生成失败");
                                shareCallback.onShareComplete(1, sharePlatform);
                            }
                        }
                    });

                } else {
                    shareEngine.share(context, shareBean, shareCallback);
                }
            }
        }
    };

}
