package app.zalletix.sdk.IM;

/**
 * IM 通知栏提醒的定制点，沿用 SDK 的默认提醒；未读数由 GetUnReadHelper 经 IMEvent 通知页面
 */
public class IMNotificationInitHelper {
}
