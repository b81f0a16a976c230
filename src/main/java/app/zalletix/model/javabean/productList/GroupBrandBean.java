/*
 * Groups brand entries under a shared first-letter key, and both fields are settable so a list of
 * these can be built locally. Nothing here sorts the entries or checks that they match the letter.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * The brands under one first letter.
 */
public class GroupBrandBean {
    private String firstLetters;
    private List<GoodsAllBrandBean> sortModels;

    public String getFirstLetters() {
        return firstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.firstLetters = firstLetters;
    }

    public List<GoodsAllBrandBean> getSortModels() {
        return sortModels;
    }

    public void setSortModels(List<GoodsAllBrandBean> sortModels) {
        this.sortModels = sortModels;
    }
}
