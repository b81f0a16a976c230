// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the chat settings, built once per chat entry
// and kept by UdeskSDKManager.
package com.sylarix.udesk.config;

import com.sylarix.udesk.callback.IFunctionItemClickCallBack;
import com.sylarix.udesk.callback.INavigationItemClickCallBack;
import com.sylarix.udesk.callback.IProductMessageWebonCliclk;
import com.sylarix.udesk.callback.ITxtMessageWebonCliclk;
import com.sylarix.udesk.callback.IUdeskProductSelectCallBack;
import com.sylarix.udesk.callback.IUdeskStructMessageCallBack;
import com.sylarix.udesk.model.FunctionMode;
import com.sylarix.udesk.model.NavigationMode;
import com.sylarix.udesk.model.UdeskCommodityItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing in this stub reads agentId, groupId, their redirect flags, the two user-info maps,
 * customerUrl or navigationOnMore, while the SDK uses them to route the chat and to set up the
 * customer.
 */
public class UdeskConfig {

    public String agentId;
    public boolean agentRedirect;
    public String groupId;
    public boolean groupRedirect;
    public Map<String, String> defaultUserInfo = Collections.emptyMap();
    public Map<String, String> updateDefaultUserInfo = Collections.emptyMap();
    public String customerUrl;
    public UdeskCommodityItem commodity;
    public List<FunctionMode> extraFunctions = Collections.emptyList();
    public IFunctionItemClickCallBack functionItemClickCallBack;
    public boolean navigationOnMore;
    public List<NavigationMode> navigationModes = Collections.emptyList();
    public INavigationItemClickCallBack navigationItemClickCallBack;
    public IUdeskProductSelectCallBack udeskProductSelectCallBack;
    /**
     * The stub's chat screen never calls this or structMessageCallBack, while the SDK calls them
     * when a link in a text message or a control in a structured message is tapped.
     */
    public ITxtMessageWebonCliclk txtMessageClick;
    public IProductMessageWebonCliclk productMessageClick;
    public IUdeskStructMessageCallBack structMessageCallBack;
    /** Look and feature switches (colours, resources, which input tools are on) by name. */
    public final Map<String, Object> options = new HashMap<>();

    public static class Builder {

        private final UdeskConfig config = new UdeskConfig();

        public UdeskConfig build() {
            return config;
        }

        /**
         * Each look or feature setter only stores its value here, and the stub's chat screen never
         * reads options, so colours, icons and input tools set this way change nothing, unlike in
         * the SDK.
         */
        private Builder option(String name, Object value) {
            config.options.put(name, value);
            return this;
        }

        public Builder setAgentId(String agentId, boolean redirect) {
            config.agentId = agentId;
            config.agentRedirect = redirect;
            return this;
        }

        public Builder setGroupId(String groupId, boolean redirect) {
            config.groupId = groupId;
            config.groupRedirect = redirect;
            return this;
        }

        public Builder setDefualtUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public Builder setUpdateDefualtUserInfo(Map<String, String> info) {
            config.updateDefaultUserInfo = info;
            return this;
        }

        public Builder setCustomerUrl(String customerUrl) {
            config.customerUrl = customerUrl;
            return this;
        }

        public Builder setCommodity(UdeskCommodityItem commodity) {
            config.commodity = commodity;
            return this;
        }

        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            config.extraFunctions = functions;
            config.functionItemClickCallBack = callBack;
            return this;
        }

        public Builder setNavigations(boolean onMore, List<NavigationMode> navigations, INavigationItemClickCallBack callBack) {
            config.navigationOnMore = onMore;
            config.navigationModes = navigations;
            config.navigationItemClickCallBack = callBack;
            return this;
        }

        public Builder setUdeskProductSelectCallBack(IUdeskProductSelectCallBack callBack) {
            config.udeskProductSelectCallBack = callBack;
            return this;
        }

        public Builder setTxtMessageClick(ITxtMessageWebonCliclk callBack) {
            config.txtMessageClick = callBack;
            return this;
        }

        public Builder setProductMessageClick(IProductMessageWebonCliclk callBack) {
            config.productMessageClick = callBack;
            return this;
        }

        public Builder setStructMessageCallBack(IUdeskStructMessageCallBack callBack) {
            config.structMessageCallBack = callBack;
            return this;
        }

        public Builder setUdeskTitlebarBgResId(int resId) {
            return option("udeskTitlebarBgResId", resId);
        }

        public Builder setUdeskTitlebarTextLeftRightResId(int resId) {
            return option("udeskTitlebarTextLeftRightResId", resId);
        }

        public Builder setUdeskIMLeftTextColorResId(int resId) {
            return option("udeskIMLeftTextColorResId", resId);
        }

        public Builder setUdeskIMRightTextColorResId(int resId) {
            return option("udeskIMRightTextColorResId", resId);
        }

        public Builder setUdeskIMAgentNickNameColorResId(int resId) {
            return option("udeskIMAgentNickNameColorResId", resId);
        }

        public Builder setUdeskIMTimeTextColorResId(int resId) {
            return option("udeskIMTimeTextColorResId", resId);
        }

        public Builder setUdeskIMTipTextColorResId(int resId) {
            return option("udeskIMTipTextColorResId", resId);
        }

        public Builder setUdeskbackArrowIconResId(int resId) {
            return option("udeskbackArrowIconResId", resId);
        }

        public Builder setUdeskCommityBgResId(int resId) {
            return option("udeskCommityBgResId", resId);
        }

        public Builder setUdeskCommityTitleColorResId(int resId) {
            return option("udeskCommityTitleColorResId", resId);
        }

        public Builder setUdeskCommitysubtitleColorResId(int resId) {
            return option("udeskCommitysubtitleColorResId", resId);
        }

        public Builder setUdeskCommityLinkColorResId(int resId) {
            return option("udeskCommityLinkColorResId", resId);
        }

        public Builder setUdeskProductLinkColorResId(int resId) {
            return option("udeskProductLinkColorResId", resId);
        }

        public Builder setUserSDkPush(boolean use) {
            return option("userSDkPush", use);
        }

        public Builder setOnlyUseRobot(boolean only) {
            return option("onlyUseRobot", only);
        }

        public Builder setUdeskQuenuMode(String mode) {
            return option("udeskQuenuMode", mode);
        }

        public Builder setUseVoice(boolean use) {
            return option("useVoice", use);
        }

        public Builder setUsephoto(boolean use) {
            return option("usephoto", use);
        }

        public Builder setUsecamera(boolean use) {
            return option("usecamera", use);
        }

        public Builder setUsefile(boolean use) {
            return option("usefile", use);
        }

        public Builder setUseMap(boolean use) {
            return option("useMap", use);
        }

        public Builder setDarkFont(boolean dark) {
            return option("darkFont", dark);
        }

        public Builder setUseEmotion(boolean use) {
            return option("useEmotion", use);
        }

        public Builder setUseMore(boolean use) {
            return option("useMore", use);
        }

        public Builder setUseNavigationSurvy(boolean use) {
            return option("useNavigationSurvy", use);
        }

        public Builder setUseSmallVideo(boolean use) {
            return option("useSmallVideo", use);
        }

        public Builder setScaleImg(boolean scale) {
            return option("scaleImg", scale);
        }

        public Builder setScaleMax(int max) {
            return option("scaleMax", max);
        }

        public Builder setOrientation(String orientation) {
            return option("orientation", orientation);
        }

        public Builder setUserForm(boolean use) {
            return option("userForm", use);
        }
    }
}
