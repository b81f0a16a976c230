/*
 * Keeps the goods tag settings as JSON in preferences under EXTRA_GOODS_TAG and answers icon
 * questions from them. setGoodsTag stores a reply, and every getter re-reads and re-parses the
 * stored text through getGoodsTag, so a new setGoodsTag shows up at the next call. When no tag is
 * stored or an icon is switched off, the direct-mail and bonded URL getters return an empty string
 * and the layout methods leave the given params untouched.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.model.javabean.productList.GoodsTagBean;

import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

public class GoodsTagModelWork {

    private Context context;

    public GoodsTagModelWork(Context context){
        this.context=context;
    }


    private GoodsTagBean getGoodsTag(){
        GoodsTagBean goodsTagBean = null;
        String goodsTag = PreferencesUtils.getStringValue(context, "EXTRA_GOODS_TAG");
        if (!StringUtils.isEmpty(goodsTag)){
            goodsTagBean = JsonAnalysis.getInstance().fromJson(goodsTag, GoodsTagBean.class);
        }
        return goodsTagBean;
    }

    public void setGoodsTag(String result){
        // An empty result leaves the stored tag as it was; a result that parses to null stores an
        // empty string, which getGoodsTag then reads as no tag.
        if (!StringUtils.isEmpty(result)){
            String goodsTag = "";
            GoodsTagBean goodsTagBean = JsonAnalysis.getInstance().fromJson(result, GoodsTagBean.class);
            if (goodsTagBean != null){
                // The text stored is the bean serialized again, not result itself.
                goodsTag = JsonAnalysis.getInstance().toJson(goodsTagBean);
            }
            PreferencesUtils.putStringPreferences(context, "EXTRA_GOODS_TAG", goodsTag);
        }
    }

    public String getDirectMailIconUrl(){
        GoodsTagBean goodsTagBean = getGoodsTag();
        String directMailIconUrl = "";
        if (goodsTagBean != null){
            if (goodsTagBean.isShowDirectMailIcon()){
                directMailIconUrl = goodsTagBean.getDirectMailIconUrl();
            }
        }
        return directMailIconUrl;
    }

    public String getBondedIconUrl(){
        GoodsTagBean goodsTagBean = getGoodsTag();
        String bondedIconUrl = "";
        if (goodsTagBean != null){
            if (goodsTagBean.isShowBondedIcon()){
                bondedIconUrl = goodsTagBean.getBondedIconUrl();
            }
        }
        return bondedIconUrl;
    }
    public String getSvipURL() {
        GoodsTagBean goodsTagBean = getGoodsTag();
        String svipIconUrl = "";
        if (goodsTagBean != null) {
            if (goodsTagBean.isShowBondedIcon()) {
                svipIconUrl = goodsTagBean.getSvipUrl();
            }
        }
        // When the tag gives no SVIP address, a fixed default icon address is returned instead, so
        // this getter never returns an empty string.
        if (StringUtils.isEmpty(svipIconUrl)) {
            svipIconUrl = "http://media.example/system/common/icon_vip.png?t=1524034921238";
        }
        return svipIconUrl;
    }

    /**
     * Changes the given layoutParams in place, taking width and height from the tag with context;
     * nothing is returned.
     */
    public void getDirectMailIconLayoutParams(ViewGroup.LayoutParams layoutParams){
        GoodsTagBean goodsTagBean = getGoodsTag();
        if (goodsTagBean != null){
            if (goodsTagBean.isShowDirectMailIcon()){
                layoutParams.width = goodsTagBean.getDirectMailIconWidth(context);
                layoutParams.height = goodsTagBean.getDirectMailIconHeight(context);
            }
        }
    }

    public void getBondedIconLayoutParams(ViewGroup.LayoutParams layoutParams){
        GoodsTagBean goodsTagBean = getGoodsTag();
        if (goodsTagBean != null){
            if (goodsTagBean.isShowBondedIcon()){
                layoutParams.width = goodsTagBean.getBondedIconWidth(context);
                layoutParams.height = goodsTagBean.getBondedIconHeight(context);
            }
        }
    }
}
