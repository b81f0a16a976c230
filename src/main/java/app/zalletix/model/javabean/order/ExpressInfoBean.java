/*
 * Holds the express company and tracking number a returned parcel was sent with, plus the
 * receiver's name, mobile, address and remark. All values are strings, and the class is
 * Serializable so the whole object can be passed on.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * The express a returned parcel was sent with, and where it goes.
 */
public class ExpressInfoBean implements Serializable {
    private String expressName;
    private String expressNo;
    private String receiverAddress;
    private String receiverMobile;
    private String receiverName;
    private String receiverRemark;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverRemark() {
        return receiverRemark;
    }
}
