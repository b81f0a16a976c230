/*
 * Serializable bean for ad or jump entries. linkId is kept as text and offered both raw and as an
 * int parsed by BaseParser. Each field has only the accessors shown.
 */
package com.sylarix.androidframe.common.javabean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 通用的广告/跳转数据
 */
public class BaseModel implements Serializable {

    private int id;
    private int type;
    private String title;
    private String content;
    private String picUrl;
    private String url;
    /**
     * Kept as text; getLinkId turns it into a number and getLinkIdString returns it unchanged.
     */
    private String linkId;
    private String linkValue;
    /**
     * The price is kept as text, not as a number.
     */
    private String price;
    private String keyWords;

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The link id as a number; 0 when it is missing or not numeric.
     */
    public int getLinkId() {
        // Goes through BaseParser.parseInt, so "12" and "12.8" both give 12.
        return BaseParser.parseInt(linkId);
    }

    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
