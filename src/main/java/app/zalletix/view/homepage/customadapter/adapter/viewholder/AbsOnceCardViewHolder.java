/*
 * Base holder for a home-page card module that shows its cards in an inner RecyclerView through a
 * MyCardAdapter. The constructor picks the item layout from the module type. setData feeds the
 * card bean to the adapter, runs the subclass hooks for views, layout manager and decoration, and
 * adds or removes a show-more footer before the item list is set. Clicking a card opens its
 * detail, and clicking the footer opens the more-cards screen.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.product.productList.OnceCardMoreActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class AbsOnceCardViewHolder extends RecyclerView.ViewHolder {

    static final int TWO_SMALL_PICS = 6;
    static final int AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP = 5;
    @IntDef({AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP,TWO_SMALL_PICS})
    @interface ModuleType{}
    @Bind(R.id.mycard_cards_rv)
    RecyclerView mRvCards;
    protected boolean isShowMore;
    private static final int SHOW_MORE=1;
    OnceCardBean mOnceCardBean;
    private MyCardAdapter mCardAdapter;
    static final int DECORATION_SPACE =14;
    /**
     * Set by the first bind, so later binds of a recycled holder do not add the decoration again.
     */
    private boolean isDecorationAdded;
    private boolean isFootAdded;

    protected Context mContext;
    /**
     * Card count plus one when the show-more footer is shown, e.g. 4 cards with show-more gives 5.
     */
    int mItemTotal;
    /**
     * Created on the first bind and then reused, with its fields overwritten from the card bean on
     * every bind.
     */
    BannerAdBean mBannerAdBean;

    public AbsOnceCardViewHolder(View itemView, int moduleType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        init(moduleType);
    }

    private void init(int moduleType) {
        // Each of the three supported values picks a different item layout, and any other value
        // throws IllegalArgumentException.
        switch (moduleType){
            case 10001:
                mCardAdapter=new MyCardAdapter(R.layout.item_mycard);
                break;
            case 10002:
                mCardAdapter=new MyCardAdapter(R.layout.item_mycard_big);
                break;
            case 10003:
                mCardAdapter=new MyCardAdapter(R.layout.item_mycard_small_pic_with_slip);
                break;
            default:
                throw new IllegalArgumentException("不支持的模块类型");
        }
    }

    private boolean isShowMore() {
        // Show-more is on only when a bean is present and its flag equals SHOW_MORE; any other
        // flag value means no footer.
        return mOnceCardBean!=null&& mOnceCardBean.getIsShowMore()==SHOW_MORE;
    }

    void setData(BaseDataBean<OnceCardBean> data, @ModuleType int pMoreItemType) {
        // A null wrapper or payload returns early, leaving the views and adapter with whatever the
        // previous bind set.
        if (data==null||data.getData()==null)return;
        mOnceCardBean = data.getData();
        // Must run after mOnceCardBean is assigned, since isShowMore() reads it; the adapter
        // flags, item total and footer below all depend on the result.
        isShowMore = isShowMore();
        mItemTotal= mOnceCardBean.getItemTotal()+(isShowMore?1:0);
        mCardAdapter.setOnceCardBean(mOnceCardBean);
        mCardAdapter.setShowMore(isShowMore);
        if (mBannerAdBean==null){
            mBannerAdBean=new BannerAdBean();
        }
        mBannerAdBean.setLinkId(mOnceCardBean.getLinkId());
        mBannerAdBean.setTitle(mOnceCardBean.getModularTitle());
        mBannerAdBean.setAdvertisementType(mOnceCardBean.getAdvertisementType());
        mBannerAdBean.setBannerUrl(mOnceCardBean.getAdvertisementPicUrl());
        mBannerAdBean.setLinkValue(mOnceCardBean.getLinkValue());
        initView();
        mRvCards.setAdapter(mCardAdapter);
        mRvCards.setFocusable(false);
        setRvLayoutManager();
        checkAndAddDecoration();
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump2CardDetail(position);
            }
        });
        checkAndAddMoreView(pMoreItemType);
        mCardAdapter.setNewData(mOnceCardBean.getModularDataList());
    }

    abstract RecyclerView.LayoutManager setRvLayoutManager() ;

    private void checkAndAddDecoration() {
        if (!isDecorationAdded){
            addCustomItemDecoration();
            isDecorationAdded=true;
        }
    }

    /**
     * At most one footer per holder. It is removed when a later bind turns show-more off, and
     * isFootAdded is set even when the type is unknown.
     */
    private void checkAndAddMoreView(@ModuleType int pMoreItemType) {
        // If show-more is unchanged between binds nothing happens, so a footer added for one type
        // stays when a later bind passes the other type.
        if (!isShowMore&&isFootAdded) {
            mCardAdapter.removeAllFooterView();
            isFootAdded=false;
        } else if (isShowMore&&!isFootAdded) {
            switch (pMoreItemType){
                case AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP:
                    addShowMoreView(R.layout.mycard_promotion_more,pMoreItemType);
                    break;
                case TWO_SMALL_PICS:
                    addShowMoreView(R.layout.footer_mycard_2_small_pics_more,pMoreItemType);
                    break;
                default:
            }
            isFootAdded=true;
        }
    }

    private void addShowMoreView(@LayoutRes int pLayoutResId,@ModuleType int pMoreItemType) {
        View moreView=getShowMoreView(pLayoutResId);
        // Index -1 is passed as the position argument, and the last argument is 0 for
        // AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP and 1 for TWO_SMALL_PICS.
        mCardAdapter.addFooterView(moreView,-1,pMoreItemType==AD_AND_CARD_OR_SMALL_PIC_WITH_SLIP?0:1);
    }

    private View getShowMoreView(@LayoutRes int pLayoutResId) {
        // The parent supplies layout params only; attachToRoot false keeps the view detached until
        // it is added as a footer.
        View root=LayoutInflater.from(mContext).inflate(pLayoutResId, (ViewGroup) mRvCards.getParent(),false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2CardMore();
            }
        });
        return root;
    }

   private void jump2CardDetail(int pItemPosition) {
        // The click position indexes the bean's module list directly, so it must match the list
        // last passed to setNewData.
        OnceCardBean.ModularDataListBean onceCardItemBean = mOnceCardBean.getModularDataList().get(pItemPosition);
        UIHelper.goCardDetail(mContext, onceCardItemBean.getCardId());
    }

    protected void jump2CardMore() {
        Intent intent= new Intent();
        intent.putExtra("ModularId", mOnceCardBean.getModularId());
        intent.putExtra("ModularStyle", mOnceCardBean.getModularStyle());
        intent.setClass(mContext, OnceCardMoreActivity.class);
        mContext.startActivity(intent);
    }

    abstract void addCustomItemDecoration();
    protected abstract void initView();
}
