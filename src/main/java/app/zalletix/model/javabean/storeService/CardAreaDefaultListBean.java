/*
 * Holds one page of recommended cards with a title and the page total as a String. The card list,
 * title and total have setters, so a caller can fill or replace them. tmallShopLogo and
 * tmallShopName are read-only.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the recommended cards of a card series.
 */
public class CardAreaDefaultListBean {
    private List<RecommCardBean> cardList;
    private String title;
    private String tmallShopLogo;
    private String tmallShopName;
    private String total;

    public List<RecommCardBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<RecommCardBean> cardList) {
        this.cardList = cardList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
