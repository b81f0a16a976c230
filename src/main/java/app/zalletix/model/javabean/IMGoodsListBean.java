/*
 * Wraps one page of goods together with a total count; createTest fills it with generated sample
 * entries.
 */
package app.zalletix.model.javabean;

import java.util.ArrayList;

public class IMGoodsListBean {
    private int total;
    private ArrayList<GoodsBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<GoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<GoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Replaces any existing list with 10 new beans and sets total to 30, which makes three pages
     * of items. Ids are page*10+i, so page 2 gives "20" through "29". Returns this so calls can be
     * chained.
     */
    public IMGoodsListBean createTest(int page) {
        this.total = 30;
        this.itemList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GoodsBean goodsListBean = new GoodsBean();
            goodsListBean.setPicUrl("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=289960017,3402518512&fm=26&gp=0.jpg");
            goodsListBean.setTitle("Vero Moda2018冬季新款含30%羊毛镂空系列 Vero Moda2018冬季新款含30%羊毛镂空系列");
            goodsListBean.setPrice("250");
            goodsListBean.setId((page * 10 + i) + "");
            itemList.add(goodsListBean);
        }
        return this;
    }
}
