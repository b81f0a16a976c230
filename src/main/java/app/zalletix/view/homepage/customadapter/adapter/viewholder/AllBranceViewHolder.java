/*
 * Binds a home-page store module: a head row with an icon and title, and a horizontal strip of
 * stores drawn by the nested BranceAdapter. The outer class binds views on the given item view and
 * configures the strip once, in its constructor. setData passes the store list to the adapter,
 * sets the title and icon, and wires the head row to open MoreSubbranchActivity. Each store image
 * click builds a SubbranchInfoBean from the tapped store and opens NewSubbranchInfoActivity with
 * it.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.BrandStoreBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Not a RecyclerView.ViewHolder itself: it wraps an item view that the caller owns and binds
 * fields on it.
 */
public class AllBranceViewHolder {

    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView recyclerView;

    /**
     * Taken from the item view in the constructor and used to start activities from the head row.
     */
    private Context mContext;

    private BranceAdapter adapter;
    private BrandStoreBean mBean;

    public AllBranceViewHolder(View itemView) {
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        adapter = new BranceAdapter();
        recyclerView.setAdapter(adapter);
        // 设置适配器
        recyclerView.setHasFixedSize(true);
        // Decoration and layout manager are added once here, so repeated setData calls do not
        // stack decorations.
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));

        // A horizontal linear layout whose canScrollVertically returns false, so the strip only
        // scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setFocusable(false);

    }

    public void setData(BaseDataBean<BrandStoreBean> bean){
        // Precondition: the wrapper and its payload are non-null, as both are dereferenced here.
        mBean = bean.getData();
        adapter.setData(mBean.getModularDataList());

        // An empty title leaves the text view as it was, including any text from an earlier bind.
        if (!StringUtils.isEmpty(mBean.getModularTitle())){
            mModuleTitleTv.setText(mBean.getModularTitle());
        }
        WelreVioImageLoader.getInstance().loadImage(mBean.getModularIcon(), R.drawable.ic_news_mian_home, mModuleIconIv);

        bindEvent();
    }
    private void bindEvent() {
        // throttleFirst passes the first head click and drops the rest within one second, then
        // delivers on the main thread before starting MoreSubbranchActivity.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mContext.startActivity(new Intent(mContext,MoreSubbranchActivity.class));
                    }
                });

    }


    /**
     * Adapter for the store strip; the view type follows whether the list holds exactly one store.
     */
    static class BranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Set in onCreateViewHolder from the parent, so onBindViewHolder and the click callback
         * rely on a holder having been created first, which RecyclerView does before binding.
         */
        private Context mContext;
        private List<BrandStoreBean.BrandStoreModular> data;


        /**
         * Keeps the given list reference and redraws every item; a null list shows nothing.
         */
        public void setData(List<BrandStoreBean.BrandStoreModular> list){
            data = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            mContext = parent.getContext();

            View view;
            // The layout is chosen when a holder is created: exactly one store gets the
            // single-store layout. The view type differs by list size, so holders created at
            // another size are not reused.
            if (viewType == 1){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_found_all_store_for_only_one, parent, false);
            }else {
                 view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_found_all_store, parent, false);
            }


            return new MViewHolder(view, new Click() {
                @Override
                public void OnItemClick(int position) {
                    //TODO 跳转到 门店详情
                    SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                    // The position comes from the tag set at bind time and indexes the current
                    // list. The fields are copied one by one, with the telephone going into the
                    // mobile phone field.
                    subbranchInfoBean.setStoreId(data.get(position).getStoreId());
                    subbranchInfoBean.setCity(data.get(position).getCity());
                    subbranchInfoBean.setAddress(data.get(position).getAddress());
                    subbranchInfoBean.setTmallShopId(data.get(position).getTmallShopId());
                    subbranchInfoBean.setBannerUrl(data.get(position).getBannerUrl());
                    subbranchInfoBean.setDistance(data.get(position).getDistance());
                    subbranchInfoBean.setMobilePhone(data.get(position).getTelephone());
                    // Latitude and longitude are turned into strings by concatenation, e.g. 31.2
                    // becomes "31.2".
                    subbranchInfoBean.setLat(""+data.get(position).getLat());
                    subbranchInfoBean.setLng(""+data.get(position).getLng());
                    subbranchInfoBean.setStoreName(data.get(position).getStoreName());

                    Intent intent = new Intent();
                    intent.setClass(mContext, NewSubbranchInfoActivity.class);
                    // The bean is sent as the subbranchInfo extra, so SubbranchInfoBean must be a
                    // type an Intent can carry.
                    intent.putExtra("subbranchInfo", subbranchInfoBean);
                    mContext.startActivity(intent);
                }
            });
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MViewHolder viewHolder = (MViewHolder) holder;

            // An empty name or distance clears the recycled view's earlier text. Distance
            // is parsed to a double before formatting.
            if (!StringUtils.isEmpty(data.get(position).getStoreName())){
                viewHolder.storeNameTv.setText(data.get(position).getStoreName());
            } else {
                viewHolder.storeNameTv.setText("");
            }
            if (!StringUtils.isEmpty(data.get(position).getDistance())){
                viewHolder.storeDistanceTv.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(data.get(position).getDistance())));
            } else {
                viewHolder.storeDistanceTv.setText("");
            }

            // The banner URL is passed through PictureSpaceCenter with 500 before loading, with a
            // loading placeholder drawable.
            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext,
                                data.get(position).getBannerUrl(), 500), R.drawable.list_loading_goods2, viewHolder.storeImageTv);

            // Records the position on the image so a later click can look up the same item.
            viewHolder.setPosition(position);
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first setData, counts as zero items.
            return data == null ? 0 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: one store gives type 1; three stores, or an empty or null list, give 0.
            return (!ListUtils.isEmpty(data) && data.size() == 1) ? 1 : 0;
        }

        interface Click{
            void OnItemClick(int possition);
        }

        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.store_image_tv)
            ImageView storeImageTv;
            @Bind(R.id.store_name_tv)
            TextView storeNameTv;
            @Bind(R.id.store_distance_tv)
            TextView storeDistanceTv;

            Click mListener;

            public MViewHolder(View itemView, Click lis) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                mListener = lis;
            }

            /**
             * The tag is keyed by R.id.indexTag and overwritten on each rebind.
             */
            public void setPosition(int position){
                storeImageTv.setTag(R.id.indexTag,position);
            }

            @OnClick(R.id.store_image_tv)
            public void onViewClicked() {
                if (mListener != null){
                    // The tag is unboxed to int; it is set in onBindViewHolder, which runs before
                    // the item is shown.
                    mListener.OnItemClick((int) storeImageTv.getTag(R.id.indexTag));
                }
            }
        }
    }
}
