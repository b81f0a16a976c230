// Stand-in for the Umeng share SDK 6.x (com.umeng.socialize): the common part of the shared media.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
