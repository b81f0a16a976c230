/*
 * Adapts LiveBean items to two row layouts chosen by view type. Each layout holds a custom item
 * view that receives the bean, its adapter position and a LiveShowPlayPresenter that all rows
 * share, created once in the constructor.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.Context;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 直播频道前台的列表适配器
 */
public class NewLiveShowListAdapter extends BaseMultiItemQuickAdapter<LiveBean, BaseViewHolder> {
    private LiveShowPlayPresenter liveShowPlayPresenter;
    private Context mContext;

    public NewLiveShowListAdapter(Context context) {
        super(new ArrayList<LiveBean>());
        mContext = context;
        // The context is cast to Activity, so the adapter must be built with an Activity; the
        // channel screen passes itself.
        liveShowPlayPresenter = new LiveShowPlayPresenter((Activity) context);
        // 1：正在直播，2：直播回放
        addItemType(1, R.layout.item_live_liveroom);
        addItemType(2, R.layout.item_live_playback);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
            // Rows of any type other than 1 or 2 are left unbound.
            switch (helper.getItemViewType()) {
            case 1:
                LiveNowItemView liveNowItemView = helper.getView(R.id.live_now_item_view);
                // getAdapterPosition counts header rows, so while the channel header is attached
                // the position is one more than the item's index in the data list.
                liveNowItemView.setData(item, helper.getAdapterPosition(), liveShowPlayPresenter);

                break;
            case 2:
                LiveBackItemView liveBackItemView = helper.getView(R.id.live_back_item_view);
                liveBackItemView.setData(item, helper.getAdapterPosition(),liveShowPlayPresenter);
                break;
            default:
                break;
        }
    }

}
