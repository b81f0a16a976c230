package app.zalletix.sdk.IM;

/**
 * IM SDK 全局配置的定制点，沿用 SDK 的默认配置
 */
public class YWSDKGlobalConfigHelper {
}
