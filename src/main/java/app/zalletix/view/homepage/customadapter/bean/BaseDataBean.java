/*
 * Wraps one parsed home-page module so a multi-item list adapter can render it: the payload sits
 * in data, while type, style and size are kept as the text they arrived in and are turned into
 * numbers only when read. getItemType maps the type and style pair to the view-type number the
 * adapter uses to pick a layout, so a new type or style needs a number here and a layout
 * registered under it.
 */
package app.zalletix.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Implementing Serializable means the object put in data goes through Java serialization with the
 * bean; a data object that is not Serializable makes writing the bean fail at run time.
 */
public class BaseDataBean<T> implements Serializable,MultiItemEntity {

    private T data;

    private String modularType;

    private String modularStyle;

    private String modularHeight;

    private String modularWidth;

    //数据bean
    public T getData() {
        return data;
    }

    public void setData(T date) {
        this.data = date;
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

    /**
     * Parses the stored text on every call through BaseParser, so the setter can keep the raw
     * server value unchanged.
     */
    public int getModularHeight() {
        return BaseParser.parseInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return BaseParser.parseInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    /**
     * 根据模块类型和模块样式得到列表项的视图类型
     */
    @Override
    public int getItemType() {
        // The outer switch uses the parsed type number, but the inner switches for types 1, 3, 4,
        // 6 and 7 compare modularStyle as exact text, so those branches need a non-null style,
        // since switching on a null String throws NullPointerException. Example: type "2" with
        // style "3" enters case 2, then inner case 3, and returns 14.
        switch (BaseParser.parseInt(modularType)){
            case 0:
                switch (BaseParser.parseInt(modularStyle)){
                    case 0:
                        return 100;
                    case 1:
                        return 101;
                    case 2:
                        return 102;
                    case 3:
                        return 103;
                    case 4:
                        return 104;
                    case 5:
                        return 105;
                    case 6:
                        return 106;
                    case 7:
                        return 107;
                    case 8:
                        return 108;
                    // Style 9 maps to 110 and style 10 to 109, not in ascending order; layouts
                    // registered for these numbers must follow this pairing.
                    case 9:
                        return 110;
                    case 10:
                        return 109;
                    default:
                        return 0;
                }

            case 1:
                switch (modularStyle){
                    case "0":
                        return 3;
                    case "1":
                        return 6;
                    case "2":
                        return 5;
                    // Style "3" shares view type 3 with style "0", so both use the same layout.
                    case "3":
                        return 3;
                    default:
                        return 0;
                }
            case 2:
                switch (BaseParser.parseInt(modularStyle)){
                    case 0:
                    case 1:
                        return 12;
                    case 2:
                    case 3:
                        return 14;
                    default:
                        return 0;
                }
            case 3:
                switch (modularStyle){
                    case "0":
                        return 300;
                    case "1":
                        return 301;
                    case "2":
                        return 302;
                    default:
                        return 0;
                }
            case 4:
                switch (modularStyle){
                    case "0":
                        return 40;
                    case "1":
                        return 41;
                    case "2":
                        return 42;
                    case "3":
                        return 43;
                    default:
                        return 0;
                }
            case 5:
                return 10;
            case 6:
                switch (modularStyle){
                    case "0":
                    case "1":
                        return 7;
                    default:
                        return 0;
                }
            case 7:
                switch (modularStyle){
                    case "0":
                        return 70;
                    default:
                        return 0;
                }
            case 8:
                return 15;
            case 9:
                switch (BaseParser.parseInt(modularStyle)){
                    case 0:
                        return 900;
                    case 1:
                        return 901;
                    case 2:
                        return 902;
                    // Style 3 shares 900 with style 0, and no style yields 903.
                    case 3:
                        return 900;
                    case 4:
                        return 904;
                    default:
                        return 0;
                }
            case 10:
                switch (BaseParser.parseInt(modularStyle)){
                    case 0:
                        return 10001;
                    case 1:
                        return 10002;
                    case 2:
                        return 10004;
                    case 3:
                        return 10003;
                    // An unmatched style of type 10 returns 11001 rather than the 0 the other
                    // inner defaults return.
                    default:
                        return 11001;
                }
            case 11:
                // Type 11 leaves the switch without returning, so it reaches the final return and
                // also gets 11001.
                break;
            case 1000:
                return 1001;
            case 2000:
                return 2001;
            // Any type not listed here yields 0, the same value most inner defaults return for an
            // unknown style.
            default:
                return 0;
        }
        return 11001;
    }


}
