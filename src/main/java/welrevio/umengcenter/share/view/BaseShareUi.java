/*
 * Turns an array of share platforms into display items through a pluggable generator, hands those
 * items to a subclass to build its view, then asks the subclass to show it. The subclass reports a
 * tapped item back through onPlatformClick, which forwards the platform to the listener the caller
 * set.
 */
package welrevio.umengcenter.share.view;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;

/**
 * 友盟分享组件的ui类。
 */
public abstract class BaseShareUi implements IShareUi {

    private OnShareItemClickListener itemClickListener;
    private ItemDataGenerator itemDataGenerator;

    /**
     * The generator decides which platforms appear, because any platform it maps to null is left
     * out of the list given to onDataCreate.
     */
    public BaseShareUi(ItemDataGenerator itemDataGenerator) {
        this.itemDataGenerator = itemDataGenerator;
    }

    public BaseShareUi() {
        this(new DefaultItemDataGenerator());
    }

    @Override
    public final void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final void show(Platform[] platforms) {
        // The platforms array must not be null, since the for-each loop below would throw; an
        // empty array gives an empty item list.
        List<ItemData> itemDatas = new ArrayList<>();
        ItemData itemData;
        for (Platform platform : platforms) {
            itemData = itemDataGenerator.generate(platform);
            if (itemData != null) {
                // The item's platform is forced to the one requested, so a generator that returns
                // a shared or mislabelled ItemData still reports the right platform when the item
                // is clicked.
                if (itemData.platform != platform) {
                    itemData.platform = platform;
                }
                itemDatas.add(itemData);
            }
        }
        //前ui创建成功
        onDataCreate(itemDatas);
        //后随即显示
        onResume();
    }

    /**
     * 当ui数据创建成功，用户需在子类中配置ui
     *
     * @param itemDatas ui数据
     */
    protected abstract void onDataCreate(List<ItemData> itemDatas);

    /**
     * 因用户点击关闭本ui，必须回调此方法，通知外部用户分享平台。
     *
     * @param platform 平台
     */
    protected final void onPlatformClick(Platform platform) {
        // With no listener set, a click is dropped without any callback.
        if (this.itemClickListener != null) {
            this.itemClickListener.onShareItemClick(platform);
        }
    }

    protected abstract void onResume();

    public static class ItemData {
        public Platform platform;
        /**
         * The dialogs use this when it is above zero and fall back to icon otherwise.
         */
        public int iconRes;
        public Drawable icon;
        /**
         * 类型名称
         */
        public String title;
    }

    /**
     * 当系统需要要显示的item数据数组，会请求使用次对象。
     */
    public interface ItemDataGenerator {
        ItemData generate(Platform platform);
    }

}
