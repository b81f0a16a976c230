/*
 * Holds one album photo: its date, its id, the halfUrl that AlbumAdapter loads as a thumbnail, and
 * the url it hands to the viewer. Date and id can be set but not read back here.
 */
package app.zalletix.model.javabean.guiderTalking;

/**
 * A photo of the guide album.
 */
public class AlbumItemImageBean {
    private String albumDate;
    private String albumPicId;
    private String halfUrl;
    private String url;

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }

    public void setAlbumPicId(String albumPicId) {
        this.albumPicId = albumPicId;
    }

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
