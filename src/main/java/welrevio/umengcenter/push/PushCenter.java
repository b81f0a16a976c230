/*
 * Sets up the Umeng push SDK from manifest meta-data and exposes push enable and disable, alias
 * management, handler registration and badge reset on one PushAgent. The constructor reads
 * UMENG_APPKEY, UMENG_CHANNEL and UMENG_MESSAGE_SECRET and initializes the SDK, so construction
 * must come before any other call. register builds a UMessageHandler from the channel values and
 * the current PushEventListener, so setPushEventListener has to be called before register for
 * events to arrive. resetBadgeNum clears both the handler's counter and the launcher badge.
 */
package welrevio.umengcenter.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import welrevio.umengcenter.push.badge.BadgeUtil;

/**
 * 推送中心
 */
public class PushCenter {

	/** 上下文*/
	private Context context;
	/** 处理消息实体类*/
	private UMessageHandler mUMessageHandler;
	/** 友盟推送注册*/
	private PushAgent mPushAgent;

	/** 消息通道ID，从meta-data中获取*/
	private String mChannelId;
	/** 友盟普通消息通道名称*/
	private String mChannelName;

	/** 调试日志开关*/
	private static final boolean ENABLE_LOG = false;
	/** 接收推送消息事件监听*/
	private PushEventListener pushEventListener;

	/**
	 * init uses the parameter directly, which is why it can run before the context field is
	 * assigned.
	 */
	public PushCenter(Context context) {
		init(context);
		this.context = context;
		this.mPushAgent = PushAgent.getInstance(context);
	}

	private void init(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// The UMENG_CHANNEL meta-data value is later used as the notification channel ID, and
			// the analytics channel as its display name.
			mChannelId = appInfo.metaData.getString("UMENG_CHANNEL");
			mChannelName = AnalyticsConfig.getChannel(context);
			UMConfigure.setLogEnabled(ENABLE_LOG);//调试日志
			UMConfigure.init(context,
					appInfo.metaData.getString("UMENG_APPKEY"),
					appInfo.metaData.getString("UMENG_CHANNEL"),
					UMConfigure.DEVICE_TYPE_PHONE,
					appInfo.metaData.getString("UMENG_MESSAGE_SECRET"));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the channel fields stay null and the SDK is not
			// initialized; the PushAgent is still fetched in the constructor.
			e.printStackTrace();
		}
	}


	public void setPushEventListener(PushEventListener pushEventListener) {
		this.pushEventListener = pushEventListener;
	}
	
	/**
	 * 启动服务并开启推送
	 * @param alias 别名
	 * @param aliasType 别名类型
	 */
	public void initPush(String alias,String aliasType){
		// The agent is fetched again only if the field is null; the constructor normally sets it.
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(context);
		}
		//开启推送并设置注册的回调处理
		mPushAgent.onAppStart();
		mPushAgent.enable(mEnableCallback);
		
		// The alias is registered only when it is non-empty; an empty or null alias simply enables
		// push.
		if(!StringUtils.isEmpty(alias)){
			addUmengAlias(alias, aliasType);
		}
	}
	
	/**
	 * 添加友盟别名
	 * @param alias 别名
	 * @param aliasType 别名类型
	 */
	private void addUmengAlias(final String alias, final String aliasType) {
		// Adding the alias runs on a separate thread, so initPush returns before the alias is
		// registered, and exceptions are only logged.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Debug.i("友盟推送", " alias:" + alias + " -- aliasType:"
							+ aliasType);
					mPushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {

						@Override
						public void onMessage(boolean isSuccess, String message) {

							// A failed alias registration produces no log and no callback to the
							// caller.
							if (isSuccess) {
								Debug.i("友盟推送", " 注册别名成功! alias was set successfully."
										+ "message：" + message);
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					Debug.e("友盟推送", "注册别名异常", e);
				}
			}
		}).start();
	}
	
	/**
	 * 移除别名
	 * @param alias 别名
	 * @param aliasType 别名类型
	 */
	public void removeAlias(String alias, String aliasType){
		// The result of removing the alias is ignored.
		mPushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
			
			@Override
			public void onMessage(boolean isSuccess, String message) {
			}
		});
	}
	
	/**
	 * 停止推送服务
	 */
	public void disablePush(){
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(context);
		}
		mPushAgent.disable(disableCallback);
	}
	
	/**友盟初始化_开启推送并设置注册的回调处理 */
	public IUmengCallback mEnableCallback = new IUmengCallback() {

		@Override
		public void onSuccess() {
			// A successful enable is recorded in the SDK's shared preferences; a failure is
			// silently ignored.
			MessageSharedPrefs.getInstance(context).setIsEnabled(true);
		}

		@Override
		public void onFailure(String s, String s1) {

		}
	};

	/**
	 * Both outcomes of disabling are ignored.
	 */
	public IUmengCallback disableCallback = new IUmengCallback() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onFailure(String s, String s1) {

		}
	};

	/**注册推送服务 */
	public void register(UmengNotificationClickHandler umengNotificationClickHandler, boolean onForeground, String packageName) {
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(context);
		}
		// The resource package name and foreground display flag are set before register so that
		// they apply when the service registers.
		mPushAgent.setResourcePackageName(packageName);
		mPushAgent.setNotificaitonOnForeground(onForeground);
		// service注册
		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String s) {
				// The device token is only logged here and is not stored or returned.
				Debug.i("友盟推送token", "device token: " + s);
			}

			@Override
			public void onFailure(String s, String s1) {
				Debug.i("友盟推送", "s == " + s + " , " + "s1 == " + s1);
			}
		});
		
		// 自定义消息处理
		mUMessageHandler = new UMessageHandler(context, mChannelId, mChannelName, pushEventListener);
		// 设置处理通知栏消息的默认行为
		setMessageHandler(mUMessageHandler);
		// 设置通知点击处理逻辑
		setNotificationClickHandler(umengNotificationClickHandler);
	}

	/** 设置处理通知栏消息的默认行为 */
	public void setMessageHandler(UmengMessageHandler messageHandler) {
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(context);
		}
		mPushAgent.setMessageHandler(messageHandler);
	}

	/** 设置通知点击处理逻辑 */
	public void setNotificationClickHandler(UmengNotificationClickHandler umengNotificationClickHandler) {
		if (mPushAgent == null) {
			mPushAgent = PushAgent.getInstance(context);
		}
		mPushAgent.setNotificationClickHandler(umengNotificationClickHandler);
	}

	/**清零角标缓存*/
	public void resetBadgeNum() {
		// The handler exists only after register, so before that only the system badge is cleared.
		if (mUMessageHandler != null) {
			mUMessageHandler.resetBadgeNumber();
		}
		BadgeUtil.setBadgeNumber(context, null, 0);
	}

}
