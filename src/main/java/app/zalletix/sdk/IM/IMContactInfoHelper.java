package app.zalletix.sdk.IM;

import app.zalletix.core.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 联系人：会员自己、会员的专属导购，以及当前页面所看的导购
 */
public class IMContactInfoHelper {
    /**
     * A customer's IM account is this prefix with the customer id, as the push alias.
     */
    private static final String SELF_PREFIX = "Ldy";

    private static IMContactInfoHelper sInstance;

    private ContactInfo mGuiderInfo;
    private final List<ContactInfo> mCurrentGuiderInfo = new ArrayList<>();

    private IMContactInfoHelper() {
    }

    public static synchronized IMContactInfoHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMContactInfoHelper();
        }
        return sInstance;
    }

    /**
     * Rebuilds the customer's own guider from the logged-in customer.
     */
    public void initGuiderInfo() {
        ContactInfo info = new ContactInfo();
        if (Constants.cust != null) {
            info.setId(String.valueOf(Constants.cust.getGuiderId()));
            info.setNickName(Constants.cust.getGuiderNick());
            info.setGuiderAlias(Constants.cust.getGuiderAlias());
            info.setBusinessName(Constants.cust.getBusinessName());
            info.setmStoreId(Constants.cust.getStoreId());
        }
        info.setAppKey(IMHelper.getInstance().getGuiderAppKey());
        mGuiderInfo = info;
    }

    public ContactInfo getGuiderInfo() {
        if (mGuiderInfo == null) {
            initGuiderInfo();
        }
        return mGuiderInfo;
    }

    /**
     * The guider of the page being shown (order, guider page); at most one entry.
     */
    public List<ContactInfo> getCurrentGuiderInfo() {
        return mCurrentGuiderInfo;
    }

    public ContactInfo getSelfInfo() {
        ContactInfo self = new ContactInfo();
        self.setAppKey(Constants.OPEN_IM_APPKEY);
        if (Constants.cust != null) {
            self.setUserId(SELF_PREFIX + Constants.cust.getCustomerId());
            self.setNickName(Constants.cust.getCustomerName());
            self.setAvatarPath(Constants.cust.getCustomerLogo());
        } else {
            self.setUserId("");
        }
        return self;
    }
}
