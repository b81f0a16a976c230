/*
 * Holds one display module of a video page as plain strings, plus a list of video entries that
 * each carry a video URL and a background picture URL. Fields are filled through setters or by a
 * JSON mapper, and no value is checked or converted.
 */
package app.zalletix.model.javabean.video;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and the nested entry class is Serializable too, so the entries in the list can be
 * written along with the module.
 */
public class VideoModularItemBean implements Serializable {

    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularWidth;
    private String modularScale;
    private String modularTitle;
    private String modularSubTitle;
    private String isShowSpace;

    /**
     * Null until set; the getter returns this same list, so changes made through it show in the
     * bean.
     */
    private List<ModularDataListBean> modularDataList;

    /**
     * Declared to return Object although the field is a String, so callers need a cast to use it
     * as text; the height, width, scale, subtitle and show-space getters are declared the same
     * way.
     */
    public Object getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public Object getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public Object getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public Object getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public Object getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }

    public Object getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(String isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public List<ModularDataListBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<ModularDataListBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public static class ModularDataListBean implements Serializable {

        private String videoUrl;
        private String videoBgPicUrl;

        /**
         * Builds a new Gson on each call and maps the JSON object's videoUrl and videoBgPicUrl
         * keys onto the fields; a key missing from the JSON leaves its field null.
         */
        public static ModularDataListBean objectFromData(String str) {

            return new Gson().fromJson(str, ModularDataListBean.class);
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoBgPicUrl() {
            return videoBgPicUrl;
        }

        public void setVideoBgPicUrl(String videoBgPicUrl) {
            this.videoBgPicUrl = videoBgPicUrl;
        }
    }
}
