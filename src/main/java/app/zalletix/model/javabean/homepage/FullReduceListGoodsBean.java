/*
 * Carries a full-reduction promotion with one page of its goods: name, status code and status
 * text, tips, end and server times, a banner picture with its height, share and svip summaries, a
 * logo and the total. All fields are read-only.
 */
package app.zalletix.model.javabean.homepage;

import app.zalletix.model.javabean.GoodsBean;

import java.util.List;

/**
 * A full-reduction promotion with a page of its goods.
 */
public class FullReduceListGoodsBean {
    private String businessLogo;
    /**
     * endTime and serverTime are both text; nothing here parses or compares them.
     */
    private String endTime;
    private String fullReduceName;
    private int fullReduceStatus;
    private String fullReduceStatusInfo;
    private String fullReduceTips;
    private List<GoodsBean> itemList;
    private String picUrl;
    private int picUrlHeight;
    private String serverTime;
    private String shareSummary;
    private String svipSummary;
    /**
     * The total is text while the goods page is a list, so a caller must convert it before
     * comparing it with the list size.
     */
    private String total;

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFullReduceName() {
        return fullReduceName;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    public String getFullReduceTips() {
        return fullReduceTips;
    }

    public List<GoodsBean> getItemList() {
        return itemList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicUrlHeight() {
        return picUrlHeight;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public String getTotal() {
        return total;
    }
}
