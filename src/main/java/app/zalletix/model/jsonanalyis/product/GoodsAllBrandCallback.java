/*
 * Handles an all-brands response. onResult stores the total and the parsed brand list, shows
 * "brandClassName" in the optional title view, and then broadcasts ACTION_REFRESH_GOODS_ALL_BRAND.
 * The fields are set before the broadcast, so a receiver reading getAllBrandModels and getTotal
 * sees the new data.
 */
package app.zalletix.model.jsonanalyis.product;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class GoodsAllBrandCallback extends StandardCallback {

	private TextView title;
	private Activity context;

	/**
	 * Null until the first onResult call.
	 */
	private List<GoodsAllBrandBean> allBrandModels;
	private int total;

	public GoodsAllBrandCallback(Activity context,TextView title) {
		super(context);
		this.title = title;
		this.context = context;
	}
	
	@Override
	public void onResult(BaseAnalysis baseAnalysis) throws Exception {
		total=baseAnalysis.getIntFromResult("total");
		String brandClassName = baseAnalysis.getStringFromResult("brandClassName");
		String brandList=baseAnalysis.getStringFromResult("brandList");

		allBrandModels = JsonAnalysis.getInstance().listFromJson(brandList,
				GoodsAllBrandBean.class);

		if (title != null) {
			StringUtils.setText(title, brandClassName);
		}
		Intent intent=new Intent();
		intent.setAction("ACTION_REFRESH_GOODS_ALL_BRAND");
		context.sendBroadcast(intent);
	}

	@Override
	public void onError(int rc) {
		// Errors are ignored, so earlier results and the title text stay as they were.
		return;
	}

	public List<GoodsAllBrandBean> getAllBrandModels() {
		return allBrandModels;
	}

	public int getTotal() {
		return total;
	}


}
