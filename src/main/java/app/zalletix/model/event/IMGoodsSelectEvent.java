package app.zalletix.model.event;

import app.zalletix.model.javabean.GoodsBean;

import java.util.ArrayList;

/**
 * Carries the goods picked for an IM message between the select and search pages; receiver
 * says which page it is meant for.
 */
public class IMGoodsSelectEvent {
    private ArrayList<GoodsBean> dataList;
    private int receiver;

    public ArrayList<GoodsBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<GoodsBean> dataList) {
        this.dataList = dataList;
    }

    public int getReceiver() {
        return receiver;
    }

    public void setReceiver(int receiver) {
        this.receiver = receiver;
    }
}
