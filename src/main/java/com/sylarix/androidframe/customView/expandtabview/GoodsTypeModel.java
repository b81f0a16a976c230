/*
 * Serializable data holder for a product category: an id, a display name and its list of
 * subcategories, each with only an id and a name. Every field starts null, the subcategory list
 * included, so callers must check it before iterating.
 */
package com.sylarix.androidframe.customView.expandtabview;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品一级分类，带二级分类列表
 */
public class GoodsTypeModel implements Serializable {

    private String id;
    private String name;
    private ArrayList<SubGoodsTypeModel> subGoodsTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SubGoodsTypeModel> getSubGoodsTypes() {
        return subGoodsTypes;
    }

    public void setSubGoodsTypes(ArrayList<SubGoodsTypeModel> subGoodsTypes) {
        this.subGoodsTypes = subGoodsTypes;
    }

    /**
     * 商品二级分类
     */
    public static class SubGoodsTypeModel implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
