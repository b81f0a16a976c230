/*
 * Builds brand detail data from an already parsed BaseAnalysis. The constructor pulls shop header
 * strings, three counts and three lists (goods, articles, stores) out of the result by key, and
 * getters expose them afterwards. All the work sits in one try block. An exception at any step is
 * logged, and the values read before it are kept while later fields stay at their empty defaults.
 */
package app.zalletix.model.jsonanalyis.product;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BrandDetailsAnalysis {

	private List<GoodsBean> products = new ArrayList<GoodsBean>();
	private List<ArticleInfoBean> articles = new ArrayList<ArticleInfoBean>();
	private List<SubbranchInfoBean> shops = new ArrayList<SubbranchInfoBean>();
	
	private int productCount = 0;
	private int articleCount = 0;
	private int storeTotal = 0;
	private int cartProCount = 0;
	
	private String tmallShopName = "";
	private String tmallShopSignature = "";
	private String tmallShopLogo = "";
	private String tmallShopBgimage = "";

	private String logoLink = "";

	public BrandDetailsAnalysis(BaseAnalysis baseAnalysis) {
		try {
			tmallShopName = baseAnalysis.getStringFromResult("tmallShopName");
			tmallShopSignature = baseAnalysis.getStringFromResult("tmallShopSignature");
			tmallShopLogo = baseAnalysis.getStringFromResult("tmallShopLogo");
			tmallShopBgimage = baseAnalysis.getStringFromResult("tmallShopBgimage");
			productCount = baseAnalysis.getIntFromResult("localItemCount");
			articleCount = baseAnalysis.getIntFromResult("itemWikipediaCount");
			storeTotal = baseAnalysis.getIntFromResult("storeTotal");
			// The cart count is never read from the response and stays 0.
			cartProCount = 0;

			logoLink = baseAnalysis.getStringFromResult("tmallShopLogoLink");

			// listFromJson results replace the empty lists the fields started with.
			products = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("localItemList"), GoodsBean.class);
			articles = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("itemWikipediaList"), ArticleInfoBean.class);
			// "store" is parsed only when non-empty; parsing it as a JSONArray first means a
			// non-array value throws and leaves shops empty.
			if (!StringUtils.isEmpty(baseAnalysis.getStringFromResult("store"))) {
				JSONArray shopArray = new JSONArray(baseAnalysis.getStringFromResult("store"));
				// An empty array keeps the initial empty list instead of replacing it.
				if (shopArray != null && shopArray.length() > 0) {
					shops = JsonAnalysis.getInstance().listFromJson(shopArray.toString(), SubbranchInfoBean.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<GoodsBean> getProducts() {
		return products;
	}

	public List<ArticleInfoBean> getArticles() {
		return articles;
	}

	public List<SubbranchInfoBean> getShops() {
		return shops;
	}

	public int getProductCount() {
		return productCount;
	}

	public int getArticleCount() {
		return articleCount;
	}

	/**
	 * Returns the "storeTotal" count from the response, which is read separately from the shops
	 * list and is not derived from its size.
	 */
	public int getShopCount() {
		return storeTotal;
	}

	public int getCartProCount() {
		return cartProCount;
	}

	public String getTmallShopName() {
		return tmallShopName;
	}

	public String getTmallShopSignature() {
		return tmallShopSignature;
	}

	public String getTmallShopLogo() {
		return tmallShopLogo;
	}

	public String getTmallShopBgimage() {
		return tmallShopBgimage;
	}

	public String getTmallShopLogoLink() {
		return logoLink;
	}
}
