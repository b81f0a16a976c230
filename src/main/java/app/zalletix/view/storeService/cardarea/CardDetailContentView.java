/*
 * Shows up to three services a card can be used for, in a vertical list inside a clickable block.
 * The constructor inflates the layout and binds its views; setUiData then builds the adapter from
 * a CardDetailBean and keeps that bean. Tapping a row opens that service's detail page, and
 * tapping the block opens the full content list for the card, which needs the bean kept by
 * setUiData.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CardDetailContentView extends FrameLayout {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_card_content)
    LinearLayout llCardContent;
    private Context context;
    private CardContentAdapter mAdapter;
    private List<CardDetailBean.CardService> cardServiceList;
    /**
     * Null until setUiData accepts a bean; onViewClicked does nothing while it is null.
     */
    private CardDetailBean cardDetailBean;

    public CardDetailContentView(Context context) {
        this(context, null);
    }

    public CardDetailContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDetailContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.card_detail_content_view, this);
        // Binding must follow inflate, since the bound ids live in the inflated children.
        ButterKnife.bind(this, this);
    }

    public void setUiData(CardDetailBean bean) {
        // A null bean or an empty service list returns before anything changes, so the view keeps
        // its current visibility and any list it already shows.
        if (bean == null || ListUtils.isEmpty(bean.getCardCanUseServiceList())) {
            return;
        }
        this.cardDetailBean = bean;
        setVisibility(VISIBLE);
        // Each accepted call builds a new adapter and layout manager, replacing whatever a
        // previous call set.
        mAdapter = new CardContentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        cardServiceList = new ArrayList<>();
        for (int i = 0; i < bean.getCardCanUseServiceList().size(); i++) {
            // Only indexes 0 to 2 are copied: a list of five services shows the first three.
            if (i < 3)
                cardServiceList.add(bean.getCardCanUseServiceList().get(i));
        }
        mAdapter.setNewData(cardServiceList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the trimmed list, so it stays
                // in line with the rows shown.
                UIHelper.goServiceDetail(context, mAdapter.getData().get(position).getServiceId());
            }
        });


    }

    @OnClick(R.id.ll_card_content)
    public void onViewClicked() {
        if (cardDetailBean != null) {
            UIHelper.goCardContentListActivity(context, cardDetailBean.getCardId());
        }
    }


    class CardContentAdapter extends BaseQuickAdapter<CardDetailBean.CardService, BaseViewHolder> {

        public CardContentAdapter() {
            super(R.layout.item_card_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardDetailBean.CardService item) {
            helper.setText(R.id.tv_card_content_title, item.getServiceName());
            helper.setText(R.id.tv_card_content_times, item.getTimes());
        }
    }
}
