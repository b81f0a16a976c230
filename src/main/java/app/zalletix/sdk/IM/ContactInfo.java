/*
 * An IM contact handed to the IM SDK through IYWContact. The overridden getters give the user id,
 * app key, avatar and display name. The other fields carry guider and store details for the app's
 * own use. A contact built from a guider id alone gets its IM account from GUIDER_PREFIX.
 */
package app.zalletix.sdk.IM;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * IM 联系人：会员自己或导购
 */
public class ContactInfo implements IYWContact {
    /**
     * IM accounts of guiders are their guider id with this prefix.
     */
    static final String GUIDER_PREFIX = "dg_";

    private String id;
    private String userId;
    private String appKey;
    private String avatarPath;
    private String nickName;
    private String guiderAlias;
    private String businessName;
    private String address;
    /**
     * The m-prefixed fields keep that prefix in their accessor names, such as setmMobile.
     */
    private String mMobile;
    private String mDistance;
    private String mStoreId;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The IM account; a guider known only by id chats as dg_ plus the id.
     */
    @Override
    public String getUserId() {
        // Example: with userId null and id "42" this gives "dg_42"; any non-null userId, even an
        // empty one, is returned as is.
        return userId != null ? userId : GUIDER_PREFIX + id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public String getShowName() {
        // The name shown is nickName, not guiderAlias or businessName.
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setmMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public void setmDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }
}
