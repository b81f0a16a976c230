/*
 * Renders one exchangeable item in the points-paradise list: picture, title, points price and
 * remaining stock. The two-argument constructor lets a caller suppress the stock text by passing
 * isSignIn true. The one-argument constructor leaves isSignIn false.
 */
package app.zalletix.view.integral;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

	private boolean isSignIn = false;

	public IntegralParadiseAdapter(int layoutResId) {
		super(layoutResId);
	}

	public IntegralParadiseAdapter(int layoutResId, boolean isSignIn) {
		super(layoutResId);
		this.isSignIn = isSignIn;
	}


	@Override
	protected void convert(BaseViewHolder helper, IntegralExchangeBean item) {

		if (StringUtils.notBank(item.getPicUrl())) {
			ImageView picIv = helper.getView(R.id.integral_exchange_pic);

			// The picture's height is half the display width less 30, and its width fills the
			// parent. For example, a width of 1080 gives (1080 - 30) / 2 = 525.
			int height = (DimensUtil.getDisplayWidth(helper.itemView.getContext()) - 30) / 2;
			picIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), picIv);
		}

		if (StringUtils.notBank(item.getTitle())) {
			helper.setText(R.id.integral_exchange_title, item.getTitle());
		}

		if (StringUtils.notBank(item.getExchagePointNum())) {
			helper.setText(R.id.integral_exchange_score, item.getExchagePointNum() + "积分");
		}
		// The stock text is set only when isSignIn is false. A surplus that parses to -1 means no
		// limit and shows 无限制. Any other value shows 剩余 followed by the raw string, e.g. 剩余5.
		if (StringUtils.notBank(item.getSurplusNum()) && !isSignIn) {
			helper.setText(R.id.tv_amount_limit, BaseParser.parseInt(item.getSurplusNum()) == -1 ? "无限制" : "剩余" + item.getSurplusNum());
		}

	}

}
