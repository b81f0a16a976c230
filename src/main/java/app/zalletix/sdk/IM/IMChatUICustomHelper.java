package app.zalletix.sdk.IM;

/**
 * 聊天页界面的定制点，沿用 SDK 的默认界面
 */
public class IMChatUICustomHelper {
}
