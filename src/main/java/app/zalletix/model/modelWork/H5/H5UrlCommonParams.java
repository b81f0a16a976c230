/*
 * Builds the query-string pieces added to H5 page URLs: a common suffix with the customer id and
 * app version, and a rewrite that turns a URL into its sharing form.
 */
package app.zalletix.model.modelWork.H5;

import app.zalletix.core.Constants;

public class H5UrlCommonParams {
    public static String getCommonParam() {
        return "&easyAgentId=" + Constants.getCustomerId() + "&app=1&appType=android&appVersion=" + Constants.getRawAppVersion();
    }

    /**
     * Example: "x?app=1&easyAgentId=7" loses "app=1&", becomes "x?shareAgentId=7", then gains
     * "&storeId=" plus the cached store id. Only the first matching app=1 form is checked, but
     * replace removes every occurrence of it.
     */
    public static String withCustomerShareCommonParams(String rawUrl){
        if(rawUrl.contains("&app=1")){
            rawUrl = rawUrl.replace("&app=1","");
        }else if(rawUrl.contains("app=1&")){
            rawUrl = rawUrl.replace("app=1&","");
        }

        if(rawUrl.contains("easyAgentId") && !rawUrl.contains("downShare")){
            rawUrl = rawUrl.replace("easyAgentId","shareAgentId");
        }

        if(!rawUrl.contains("shareAgentId=")){
            rawUrl=rawUrl+"&shareAgentId="+Constants.getCustomerId();
        }

        if(!rawUrl.contains("storeId=")){
            rawUrl=rawUrl+"&storeId="+Constants.cust.getStoreId();
        }

        // An empty shareAgentId between two parameters is dropped, e.g. "&shareAgentId=&storeId=5"
        // becomes "&storeId=5".
        if(rawUrl.contains("&shareAgentId=&")){
            rawUrl=rawUrl.replace("&shareAgentId=&","&");
        }
        return rawUrl;
    }
}
