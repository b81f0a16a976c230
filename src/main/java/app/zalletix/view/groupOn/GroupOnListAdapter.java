/*
 * Binds each group-buy entry to one list row, showing the shop name, the group status label, the
 * first good's picture, title and quantity, and a styled group-price line. The header, goods area
 * and footer all open the group detail screen in normal mode through openGroupOnDetailActivity.
 * The invite button opens the same screen in invitation mode. The order button opens the order
 * detail screen. Every navigation uses the context stored by the constructor.
 */
package app.zalletix.view.groupOn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.groupOn.GroupOnItemBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;

import java.util.List;

public class GroupOnListAdapter extends BaseQuickAdapter<GroupOnItemBean, BaseViewHolder> {

    /**
     * Context handed to UIHelper for every screen opened from a row.
     */
    private Context mContext;

    public GroupOnListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupOnItemBean item) {
        String shopName = item.getStoreName();
        // Falls back to the Tmall shop name when the store name is empty, so a row still shows a
        // shop label.
        if (StringUtils.isEmpty(shopName)) {
            shopName = item.getTmallShopName();
        }
        helper.setText(R.id.tv_shop_name, shopName);

        // Only the first good is displayed, so the list must hold at least one element for the
        // get(0) calls below.
        List<GroupOnGoodBean> goods = item.getItemList();

        helper.setText(R.id.tv_group_status, item.getGroupStautsLabel());

        // Listeners are set again on every bind because rows are reused, and each bind must
        // capture the current item's group detail id.
        helper.getView(R.id.layout_group_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(item.getGroupDetailId(), false);
            }
        });

        WelreVioImageLoader.getInstance().loadImage(goods.get(0).getPicUrl(), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_msg, goods.get(0).getTitle());
        // Only the price segment is bold and colored, because the styling follows the last append.
        // For example, a group number of 3 and a price of 9.9 give "3人成团价：" followed by a bold
        // "¥9.9".
        helper.setText(R.id.tv_sku, new SpanUtils().append(item.getGroupNum() + "人成团价：")
                .append("¥" + item.getGroupPrice()).setBold().setForegroundColor(U1CityOutdateUtils.getColor(R.color.main_color))
                .create());
        helper.getView(R.id.layout_group_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(item.getGroupDetailId(), false);
            }
        });
        // A good with num 2 renders as "×2".
        helper.setText(R.id.tv_num, String.format("×%s", goods.get(0).getNum()));

        View inviteFriend = helper.getView(R.id.tv_invite_friend);
        // The invite button appears only when both the group status and the group detail status
        // are "1". Both else branches hide it explicitly, since a reused row may still have it
        // visible from an earlier item.
        if ("1".equals(item.getGroupStatus())) {
            boolean isValid = "1".equals(item.getGroupDetailStatus());
            if (isValid) {
                inviteFriend.setVisibility(View.VISIBLE);
                inviteFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGroupOnDetailActivity(item.getGroupDetailId(), true);
                    }
                });
            }else {
                inviteFriend.setVisibility(View.GONE);
            }
        }else {
            inviteFriend.setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startOrderDetail(mContext, item.getOrderId());
            }
        });

        helper.getView(R.id.layout_group_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupOnDetailActivity(item.getGroupDetailId(), false);
            }
        });

    }

    /**
     * 跳转拼团详情
     */
    private void openGroupOnDetailActivity(String groupOnDetailId, boolean isInvitation) {
        // isInvitation is true only when the call comes from the invite button.
        UIHelper.startGroupOnDetail(mContext, groupOnDetailId, isInvitation);
    }

}
