/*
 * Binds one evaluation per row: avatar, name, either the svip label or the Lv. level, text, time,
 * sku, a four-column picture grid and the first merchant reply. Each row with pictures gets its
 * own nested EvaluationPicAdapter built from that row's URL array, and tapping a picture opens a
 * magnifying viewer over all of that row's pictures at the tapped index. Each optional view is set
 * visible or gone in both branches, so a recycled row takes no visibility from the item it showed
 * before.
 */
package app.zalletix.view.evaluate;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.GridDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProEvalutionListAdapter extends BaseQuickAdapter<ProEvaluationBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Set in convert for each row that has pictures.
     */
    private List<String> picUrlList;
    /**
     * Replaced by a new viewer on each picture tap in EvaluationPicAdapter.
     */
    private MagnifyImageSaveTool imageSaveTool;
    /**
     * Created once per adapter; supplies the svip icon URL for every row.
     */
    private GoodsTagModelWork goodsTagModelWork;

    private GridDividerItemDecoration itemDecoration;

    public ProEvalutionListAdapter( Context context) {
        super(R.layout.item_proevalution, new ArrayList());
        this.mContext=context;
        this.goodsTagModelWork=new GoodsTagModelWork(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProEvaluationBean item) {
        if(item!=null){
            LinearLayout llSvipLabel = helper.getView(R.id.ll_svip_label);
            TextView tvSvipLabel = helper.getView(R.id.tv_svip_label);
            ImageView ivSvipLabel = helper.getView(R.id.iv_svip_label);

            ImageView rivEvaluateCustomer=helper.getView(R.id.rivEvaluateCustomer);
            TextView tvEvaluateCustomerName=helper.getView(R.id.tvEvaluateCustomerName);
            TextView tvEvaluateCustomerLevel=helper.getView(R.id.tvEvaluateCustomerLevel);
            TextView tvEvaluationContent=helper.getView(R.id.tvEvaluationContent);
            TextView tvEvaluationTime=helper.getView(R.id.tvEvaluationTime);
            TextView tvEvaluationSku=helper.getView(R.id.tvEvaluationSku);
            RecyclerView picRecyclerView = helper.getView(R.id.recycleview_pic);


            LinearLayout llytMerchantReply=helper.getView(R.id.llytMerchantReply);
            TextView tvMerchantReply=helper.getView(R.id.tvMerchantReply);

            View viewBoldSolidLine=helper.getView(R.id.viewBoldSolidLine);


            // Without a logo URL the default avatar is set directly; with one, the same drawable
            // serves as the loader's placeholder.
            if(!StringUtils.isEmpty(item.getCustomerLogo())){
                WelreVioImageLoader.getInstance().loadRoundImage(item.getCustomerLogo(),R.drawable.img_default_customer,rivEvaluateCustomer);
            }else{
                rivEvaluateCustomer.setImageResource(R.drawable.img_default_customer);
            }

            StringUtils.setText(tvEvaluateCustomerName, item.getCustomerName());

            // The svip label and the Lv. level never show together: with a label the level is
            // hidden even when vipLevel is set; e.g. an empty label and vipLevel "3" shows "Lv.3".
            llSvipLabel.setVisibility(StringUtils.isEmpty(item.getSvipLabel()) ? View.GONE : View.VISIBLE);
            StringUtils.setText(tvSvipLabel, item.getSvipLabel());
            // The svip icon loads for every row, even when its container is gone.
            WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), R.drawable.ic_vip, ivSvipLabel);

            if(!StringUtils.isEmpty(item.getVipLevel())){
                tvEvaluateCustomerLevel.setVisibility(StringUtils.isEmpty(item.getSvipLabel()) ? View.VISIBLE : View.GONE);
                StringUtils.setText(tvEvaluateCustomerLevel, "Lv." + item.getVipLevel());
            }else{
                tvEvaluateCustomerLevel.setVisibility(View.GONE);
            }

            StringUtils.setText(tvEvaluationContent, item.getEvaluationContent());

            StringUtils.setText(tvEvaluationTime, item.getEvaluationTime());

            StringUtils.setText(tvEvaluationSku, item.getSku());

            if(!ArrayUtils.isEmpty(item.getPicUrlList())){
                picRecyclerView.setVisibility(View.VISIBLE);
                picUrlList= Arrays.asList(item.getPicUrlList());

                // A new four-column GridLayoutManager and a new picture adapter are made on each
                // bind, so a recycled grid shows only this item's pictures.
                picRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
                // addItemDecoration adds one more decoration on every call, so it is added once
                // per picture grid view.
                if(picRecyclerView.getTag(R.id.recycleview_pic)==null){
                    GridDividerItemDecoration itemDecoration=new GridDividerItemDecoration(mContext, DensityUtil.dp2px(15),R.color.white);
                    picRecyclerView.addItemDecoration(itemDecoration);
                    // Tagging under the grid's own id lets the check above find this decoration
                    // when the row is bound again.
                    picRecyclerView.setTag(R.id.recycleview_pic, itemDecoration);
                }
                EvaluationPicAdapter picAdapter=new EvaluationPicAdapter();
                picAdapter.setNewData(picUrlList);
                picRecyclerView.setAdapter(picAdapter);
                picRecyclerView.setFocusable(false);
            }else{
                picRecyclerView.setVisibility(View.GONE);
            }

            if(!ArrayUtils.isEmpty(item.getReplyList())){
                // Only the first reply is shown, and only when both its content and its sender
                // name are non-empty.
                ReplyBean reply= item.getReplyList()[0];
                if(!StringUtils.isEmpty(reply.getReplyContent())&&!StringUtils.isEmpty(reply.getFromName())){
                    String result=String.format("掌柜回复：%s", reply.getReplyContent());
                    // indexOf finds the prefix's own full-width colon first, at index 4, so span
                    // bounds 0 and index + 1 = 5 cover the five-character prefix whatever colons
                    // the reply text contains.
                    int index=result.indexOf("：");

                    llytMerchantReply.setVisibility(View.VISIBLE);
                    SpannableStringBuilder spannableStringBuilder= SpannableStringUtil.getColoredText(result,mContext.getResources().getColor(R.color.main_color),0,index+1);
                    tvMerchantReply.setText(spannableStringBuilder);
                }else{
                    llytMerchantReply.setVisibility(View.GONE);
                }
            }else{
                llytMerchantReply.setVisibility(View.GONE);
            }

            // With one header, a row at adapter position 5 has data index 4; the divider is hidden
            // when that equals getItemCount() - 1.
            if(helper.getAdapterPosition()- getHeaderLayoutCount()==getItemCount()-1){// 最后一项不显示分隔线
                viewBoldSolidLine.setVisibility(View.GONE);
            }else{
                viewBoldSolidLine.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Non-static, so it can assign the outer adapter's imageSaveTool.
     */
    private class EvaluationPicAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public EvaluationPicAdapter() {
            super(R.layout.item_pro_evaluation_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, String imageUrl) {
            ImageView picIv=helper.getView(R.id.ivProEvaluation);
            ViewGroup.LayoutParams lp = picIv.getLayoutParams();
            // Each cell is a square a quarter of the screen width less 95dp (15 * 6 + 5); e.g.
            // 1080px at density 3: (1080 - 285) / 4 = 198px, integer division dropping the
            // remainder.
            lp.width=(DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 15 * 6 + 5))/4;
            lp.height=(DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 15 * 6 + 5))/4;
            picIv.setLayoutParams(lp);
            WelreVioImageLoader.getInstance().loadImage(imageUrl, R.drawable.list_nopic,picIv);

            // This is the nested adapter's own data, not the outer picUrlList field, so each cell
            // uses its own row's pictures.
            List<String> picUrlList=EvaluationPicAdapter.this.getData();
            if(ListUtils.notEmpty(picUrlList)){
                // Captured at bind time as the viewer's starting index; no header is added to this
                // adapter, so it equals the picture's index in the list.
                int position=helper.getAdapterPosition();
                // All of the row's URLs are wrapped as BaseModel pictures on every cell bind, so
                // the viewer receives the whole set.
                List<BaseModel> baseModelList=new ArrayList<>() ;
                for(int i=0;i<picUrlList.size();i++){
                    BaseModel model=new BaseModel();
                    model.setPicUrl(picUrlList.get(i));
                    baseModelList.add(model);
                }
                picIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new viewer per tap, shown from the tapped image view.
                        imageSaveTool = new MagnifyImageSaveTool();
                        imageSaveTool.setDatas(EvaluationPicAdapter.this.mContext, baseModelList, position);
                        imageSaveTool.setShowDown(picIv);
                    }
                });
            }

        }
    }
}
