/*
 * Groups the album photos of one date for AlbumAdapter, which shows albumDate and lays out
 * albumList. A null list makes that row show the date with no photos. total can be set but not
 * read here.
 */
package app.zalletix.model.javabean.guiderTalking;

import java.util.ArrayList;

/**
 * The photos of the guide album taken on one date.
 */
public class GuiderTalkingAlbumItemBean {
    private String albumDate;
    private ArrayList<AlbumItemImageBean> albumList;
    private int total;

    public String getAlbumDate() {
        return albumDate;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public ArrayList<AlbumItemImageBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<AlbumItemImageBean> albumList) {
        this.albumList = albumList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
