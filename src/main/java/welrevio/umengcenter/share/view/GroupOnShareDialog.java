/*
 * Builds a bottom share dialog for a group purchase, with the same five-column item grid as the
 * other share dialogs. Its header shows a people count and a tip line. The constructor builds the
 * dialog, and the base show() fills the grid through onDataCreate and then displays it through
 * onResume. setTipInfo fills the header and works before or after show(), because it reads views
 * from the content set at construction.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

import welrevio.umengcenter.R;

/**
 * 拼团分享组件
 */

public class GroupOnShareDialog extends BaseShareUi {


	/**
	 * This dialog is built once and reused, so the grid and header persist between shows.
	 */
	private Dialog mShareWindow;

	private Context mContext;
	public GroupOnShareDialog(Context context) {
		// Delegates with DefaultItemDataGenerator, so platforms it does not list are left out.
		this(context, new DefaultItemDataGenerator());
	}

	public GroupOnShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
		super(itemDataGenerator);
		mContext = context;
		mShareWindow = new Dialog(context, R.style.dialog_bottom);
		mShareWindow.getWindow().setGravity(Gravity.BOTTOM);// 设置靠底部显示
		mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
		// This layout must hold the cancel button, the item container and every header view that
		// setTipInfo looks up.
		mShareWindow.setContentView(R.layout.dialog_share_groupon_success);
		WindowManager.LayoutParams layoutParams = mShareWindow.getWindow().getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		layoutParams.width = dm.widthPixels;
		mShareWindow.getWindow().setAttributes(layoutParams);
		// Cancel only dismisses, so the listener receives no platform.
		Button cancelBtn = (Button) mShareWindow.findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mShareWindow.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		mShareWindow.show();
	}

	@Override
	protected void onDataCreate(List<ItemData> itemDatas) {
		LinearLayout llItemContainer = (LinearLayout) mShareWindow.findViewById(R.id.ll_item_container);
		llItemContainer.removeAllViews();
		// The row count is rounded up to whole rows of five: three items give one row, whose last
		// two cells stay empty.
		int rowNum = itemDatas.size() % 5 == 0 ? itemDatas.size() / 5 : itemDatas.size() / 5 + 1;
		// p indexes itemDatas across all rows and advances only for filled cells.
		int p = 0;
		for (int i = 0; i < rowNum; i++) {
			LinearLayout llRow = new LinearLayout(mContext);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llRow.setOrientation(LinearLayout.HORIZONTAL);
			llRow.setLayoutParams(params1);
			// Rows after the first get a divider above them and a top margin of their own.
			if (i != 0) {
				View rowDiv = new View(mContext);
				LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(mContext, 0.5f));
				params0.topMargin = DimensUtil.dpToPixels(mContext, 15);
				params0.leftMargin = DimensUtil.dpToPixels(mContext, 10);
				params0.rightMargin = DimensUtil.dpToPixels(mContext, 10);
				rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));
				rowDiv.setLayoutParams(params0);
				llItemContainer.addView(rowDiv);

				params1.topMargin = DimensUtil.dpToPixels(mContext, 15);
			}
			llItemContainer.addView(llRow);
			int len;
			if (i == rowNum - 1) {
				// Only the last row can be short, holding whatever remains after the full rows.
				len = itemDatas.size() - i * 5;
			} else {
				len = 5;
			}
			// Five equal-weight cells per row keep every item at one fifth of the width, even in a
			// short last row.
			for (int j = 0; j < 5; j++) {
				FrameLayout flItem = new FrameLayout(mContext);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				flItem.setLayoutParams(params2);
				if (j < len) {
					View item = View.inflate(mContext, R.layout.layout_base_share_item, null);
					ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
					TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
					final ItemData itemData = itemDatas.get(p);
					tvName.setText(itemData.title);
					// A positive resource id takes priority over the icon drawable.
					if (itemData.iconRes > 0) {
						ivIcon.setImageResource(itemData.iconRes);
					} else {
						ivIcon.setImageDrawable(itemData.icon);
					}
					FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
					item.setLayoutParams(params3);
					flItem.addView(item);
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog closes first, and then the platform goes to the listener
							// through the base class.
							mShareWindow.dismiss();
							onPlatformClick(itemData.platform);
						}
					});
					p++;
				}
				llRow.addView(flItem);
			}
		}
	}

	/**
	 * Fills the header: a fixed title, the people count and the tip. It also registers a tap area
	 * that closes the dialog.
	 */
	public void setTipInfo(String peopleNum, String tip) {
		TextView title = (TextView) mShareWindow.findViewById(R.id.tv_title);
		TextView peopleNumTv = (TextView) mShareWindow.findViewById(R.id.dialog_share_peopleNum_tv);
		TextView tipTv = (TextView) mShareWindow.findViewById(R.id.dialog_share_tip_tv);
		// Tapping this area closes the dialog without reporting any platform.
		mShareWindow.findViewById(R.id.groupon_pay_success_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mShareWindow.dismiss();
			}
		});

		title.setText("分享到");
		StringUtils.setText(peopleNumTv, peopleNum);
		StringUtils.setText(tipTv, tip);

		//特殊拼团情况判断
		if (StringUtils.isEmpty(peopleNum) || BaseParser.parseInt(peopleNum) <= 0) {
			// An empty count, or one parsed as zero or less, hides these two views. This method
			// never sets them visible, so they stay hidden for later calls on the same instance.
			mShareWindow.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
			mShareWindow.findViewById(R.id.imageView6).setVisibility(View.GONE);
		}

	}

}
