/*
 * Lists self-pickup stores in a RecyclerView. Row 0 is the currently selected address, shown with
 * its own title, icons and main-colour divider lines, and row 1 opens the list of all stores. Each
 * row shows name, address, phone, a recommended marker and a distance given in metres or whole
 * kilometres. Each holder records its inflated icons and line backgrounds so the row-0 styling can
 * be undone when the view is reused. Clicks on the row, phone and distance pass the bound
 * position, read from view tags, to an IViewHolderClicks listener.
 */
package app.zalletix.view.logistics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;
import java.util.List;

public class SelfPickUpRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter. setData replaces its contents and addData appends.
     */
    private List<StoreSelfPickUpBean> list = new ArrayList<>();
    /**
     * Captured from the parent in onCreateViewHolder, so it is set before any bind that uses it
     * for resources.
     */
    private Context context;
    private IViewHolderClicks lis;

    /**
     * Copies the items rather than keeping the caller's list, then rebinds every row.
     */
    public void setData(List<StoreSelfPickUpBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<StoreSelfPickUpBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list. Changes made through it show up only after a notify call.
     */
    public List<StoreSelfPickUpBean> getData() {
        return list;
    }

    public void setListener(IViewHolderClicks lis) {
        this.lis = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selfpickup, parent, false);
        // The listener is fixed when the holder is created, so setListener must run before rows
        // are created to reach them.
        return new ViewHolder(view, lis);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setPosition(position);
        ((ViewHolder) holder).resetStyle();
        switch (position) {
            case 0:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvSelfTitle.setText("您当前选中的自提地址");

                // Bounds must be set explicitly because setCompoundDrawables draws nothing for a
                // drawable without bounds.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_dianhua1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((ViewHolder) holder).tvShopTel.setCompoundDrawables(drawable, null, null, null);
                Drawable drawables = context.getResources().getDrawable(R.drawable.img_positioning2);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
                ((ViewHolder) holder).tvShopDistance.setCompoundDrawables(null, drawables, null, null);
                ((ViewHolder) holder).vLineBottom.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                ((ViewHolder) holder).vLineTop.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                break;

            case 1:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvSelfTitle.setText("全部自提门店地址");
                break;
            default:
                ((ViewHolder) holder).tvSelfTitle.setVisibility(View.GONE);
                break;
        }

        // The marker shows only when the flag is exactly the string "1".
        if (list.get(position).getIsRecomm().equals("1")) {
            ((ViewHolder) holder).tvJian.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).tvJian.setVisibility(View.GONE);
        }
        Double distance = BaseParser.parseDouble(list.get(position).getDistance());
        // The value is treated as metres. For example, 850.7 gives "850米", 25000 gives "超过20公里",
        // and 1500 gives 1.5, truncated to "1公里".
        if (distance < 1000) {
            ((ViewHolder) holder).tvShopDistance.setText(distance.intValue() + "米");
        } else if (distance > 20000) {
            ((ViewHolder) holder).tvShopDistance.setText("超过20公里");
        } else {
            Double result = distance / 1000;
            ((ViewHolder) holder).tvShopDistance.setText(result.intValue() + "公里");
        }
        ((ViewHolder) holder).tvShopAddress.setText(list.get(position).getAddress());
        ((ViewHolder) holder).tvShopName.setText(list.get(position).getStoreName());
        ((ViewHolder) holder).tvShopTel.setText(list.get(position).getTelephone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callbacks receive the adapter position from the last bind of the clicked row.
     */
    public interface IViewHolderClicks {
        void onTelClick(int position);

        void onLocationClick(int position);

        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.self_title)
        TextView tvSelfTitle;
        @Bind(R.id.line_top)
        View vLineTop;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_jian)
        TextView tvJian;
        @Bind(R.id.tv_shop_address)
        TextView tvShopAddress;
        @Bind(R.id.tv_shop_tel)
        TextView tvShopTel;
        @Bind(R.id.tv_shop_distance)
        TextView tvShopDistance;
        @Bind(R.id.line_bottom)
        View vLineBottom;
        @Bind(R.id.layout_main)
        RelativeLayout layout;


        IViewHolderClicks listener;
        /**
         * Icons as inflated from the layout, captured once in the constructor for resetStyle.
         */
        private Drawable[] telDrawables;
        private Drawable[] distanceDrawables;
        /**
         * Constant states, not drawables, so each reset gets a new background instance in the
         * original state.
         */
        private Drawable.ConstantState lineTopState;
        private Drawable.ConstantState lineBottomState;

        ViewHolder(View view, IViewHolderClicks lis) {
            super(view);
            this.listener = lis;
            ButterKnife.bind(this, view);
            telDrawables = tvShopTel.getCompoundDrawables();
            distanceDrawables = tvShopDistance.getCompoundDrawables();
            // A line with no background is saved as null and reset to no background.
            lineTopState = vLineTop.getBackground() == null ? null : vLineTop.getBackground().getConstantState();
            lineBottomState = vLineBottom.getBackground() == null ? null : vLineBottom.getBackground().getConstantState();
        }

        /**
         * Restores the icons and line backgrounds the row had when it was inflated.
         */
        private void resetStyle() {
            tvShopTel.setCompoundDrawables(telDrawables[0], telDrawables[1], telDrawables[2], telDrawables[3]);
            tvShopDistance.setCompoundDrawables(distanceDrawables[0], distanceDrawables[1], distanceDrawables[2], distanceDrawables[3]);
            vLineTop.setBackgroundDrawable(lineTopState == null ? null : lineTopState.newDrawable());
            vLineBottom.setBackgroundDrawable(lineBottomState == null ? null : lineBottomState.newDrawable());
        }

        public void setPosition(int position) {
            // Position is stored in the tags of all three clickable views so onViewClicked can
            // report which row was hit.
            tvShopTel.setTag(position);
            tvShopDistance.setTag(position);
            layout.setTag(position);
        }


        @OnClick({R.id.layout_main, R.id.tv_shop_tel, R.id.tv_shop_distance})
        public void onViewClicked(View view) {
            // Sends each view id to its own listener method. The tag is unboxed from the Integer
            // set in setPosition.
            switch (view.getId()) {
                case R.id.tv_shop_tel:
                    listener.onTelClick((Integer) view.getTag());
                    break;
                case R.id.tv_shop_distance:
                    listener.onLocationClick((Integer) view.getTag());
                    break;
                case R.id.layout_main:
                    listener.onItemClick((Integer) view.getTag());
                    break;

            }
        }
    }
}
