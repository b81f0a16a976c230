package app.zalletix.model.javabean.login;

import com.sylarix.androidframe.common.javabean.BaseModel;

/**
 * The ad shown on the welcome page.
 */
public class WelcomeAdBean {
    private String advertisementPicUrl;
    private int seconds;
    private int advertisementType;
    private String linkId;
    private String linkValue;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * The ad as the model that UIHelper.startADDetail opens; a custom link (type 3) is its link id.
     */
    public BaseModel transfer2BaseModel() {
        BaseModel model = new BaseModel();
        model.setType(advertisementType);
        model.setPicUrl(advertisementPicUrl);
        model.setLinkId(linkId);
        model.setLinkValue(linkValue);
        model.setUrl(linkId);
        return model;
    }
}
