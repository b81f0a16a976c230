/*
 * A dialog that pages through service codes with a ViewPager. Each page draws the code as a QR
 * image and a barcode, next to its title, date and plain text. showDialog loads the list, jumps to
 * the requested page and shows the dialog. It then raises the system brightness to the fixed level
 * 200 and restores the level it read just before once the dialog is dismissed. Pages are built by
 * the inner adapter and cached by position until new data is set.
 */
package app.zalletix.view.storeService;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceCodeBean;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.SystemBrightUtil;

import java.util.ArrayList;

public class ServiceCodeScrollDialog extends Dialog {

    private View view;
    private Context mContext;
    private ViewPager mainVp;
    private ViewPagerAdapter mAdapter;
    /**
     * Holds the brightness read when the dialog was shown. The dismiss listener writes it back.
     */
    private int brightness = 0;

    public ServiceCodeScrollDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceCodeScrollDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor stores the context and builds the pager. showDialog relies on mainVp
     * and mAdapter, so the dialog should be created through this one.
     */
    public ServiceCodeScrollDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }

    /**
     * Uses a transparent window, full width and content height, centered. Outside touches do not
     * close it; the close icon on each page does.
     */
    private void init() {
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_code_scroll, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = getWindow().getAttributes();// 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    // 宽度
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        mainVp = (ViewPager) view.findViewById(R.id.main_vp);
        mainVp.setPageMargin(DimensUtil.dpToPixels(mContext, 15f));
        // A limit of 2 keeps up to two pages on each side of the current one attached, so nearby
        // codes are not rebuilt while swiping.
        mainVp.setOffscreenPageLimit(2);
        mAdapter = new ViewPagerAdapter();
        mainVp.setAdapter(mAdapter);
    }

    public void showDialog(ArrayList<ServiceCodeBean> codeList, int position) {
        // A null or empty list returns without showing the dialog or touching the brightness.
        if (codeList == null || codeList.size() == 0) {
            return;
        }
        mAdapter.setData(codeList);
        mainVp.setCurrentItem(position);
        show();
        // Brightness is read before it is raised to 200, so the value restored on dismiss is the
        // one in effect before the dialog appeared.
        brightness = SystemBrightUtil.getSystemBrightness(mContext);
        SystemBrightUtil.setBrightness(mContext, 200);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemBrightUtil.setBrightness(mContext, brightness);
            }
        });
    }

    private class ViewPagerAdapter extends PagerAdapter {
        /**
         * Pages built for each position are kept here so that returning to a page reuses its view.
         * This avoids generating the QR image and barcode again. setData clears the cache so old
         * pages are not shown for new data.
         */
        private SparseArray<View> mItemCache = new SparseArray<>();
        private View.OnClickListener mCloseClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        private ArrayList<ServiceCodeBean> mDataList = new ArrayList<>();
        private CreateZxingImage zxingImage;

        public ViewPagerAdapter() {
            zxingImage = new CreateZxingImage();
            // Sets QR output to 130dp square for every page.
            zxingImage.setQR_LENGTH(DensityUtil.dp2px(130f), DensityUtil.dp2px(130f));
        }

        public void setData(ArrayList<ServiceCodeBean> codeList) {
            mDataList.clear();
            mDataList.addAll(codeList);
            mItemCache.clear();
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the cached view when there is one. destroyItem only detaches views from the
            // container, so cached views stay available.
            View itemView = mItemCache.get(position);
            if (itemView == null) {
                itemView = initItemView(container, position);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged. That is how new data from setData replaces the pages already
            // shown.
            return POSITION_NONE;
        }

        public View initItemView(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_service_code, container, false);
            // Titles are numbered only when there is more than one code, padded to two digits.
            // Position 0 reads "服务码01" and position 9 reads "服务码10". A single code gets the plain
            // title.
            if (ListUtils.notEmpty(mDataList) && mDataList.size() > 1) {
                if (position < 9) {
                    ((TextView) itemView.findViewById(R.id.title_tv)).setText("服务码0" + (position + 1));
                } else {
                    ((TextView) itemView.findViewById(R.id.title_tv)).setText("服务码" + (position + 1));
                }
            } else {
                ((TextView) itemView.findViewById(R.id.title_tv)).setText("服务码");
            }
            ServiceCodeBean data = mDataList.get(position);
            ImageView barCodeIv = (ImageView) itemView.findViewById(R.id.bar_code_iv);
            ImageView qrCodeIv = (ImageView) itemView.findViewById(R.id.qr_code_iv);
            // Both images are generated locally from the code text itself, not downloaded.
            zxingImage.createQRImageWithHint(data.getServiceCode(), qrCodeIv);
            zxingImage.createBarCode(data.getServiceCode(), barCodeIv);
            ((TextView) itemView.findViewById(R.id.date_tv)).setText(data.getDateTips() + "：" + data.getDate());
            ((TextView) itemView.findViewById(R.id.code_tv)).setText(data.getServiceCode());
            itemView.findViewById(R.id.close_iv).setOnClickListener(mCloseClick);
            mItemCache.put(position, itemView);
            return itemView;
        }
    }

}
