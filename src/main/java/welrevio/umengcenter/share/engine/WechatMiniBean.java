/*
 * Two-field holder for a mini program share: the page path and the program's original id. Both are
 * null until set and are passed through unchecked.
 */
package welrevio.umengcenter.share.engine;

/**
 * 微信小程序分享的参数
 */
public class WechatMiniBean {

    /** 小程序页面路径 */
    private String wxMiniProgramCodeUrl;
    /** 小程序原始id */
    private String wxMiniProgramUserName;

    /**
     * Returns the page path exactly as set, with no checks on it.
     */
    public String getWxMiniProgramCodeUrl() {
        return wxMiniProgramCodeUrl;
    }

    public void setWxMiniProgramCodeUrl(String wxMiniProgramCodeUrl) {
        this.wxMiniProgramCodeUrl = wxMiniProgramCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }
}
