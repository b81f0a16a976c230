/*
 * Awards points for a completed share. On result code 0 it sends the server the current customer
 * id, a numeric platform code and the share type and id set earlier, then shows a toast with any
 * points earned. On code 8 it opens the poster dialog of whichever of two product detail screens
 * hosts it. Call both setters before the share completes, since the request reads the fields at
 * that moment.
 */
package app.zalletix.sdk.umeng.share;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;

/**
 * 分享成功回调 分享成功添加积分
 */

public class IntegralShareCallBack implements ShareCallback {
    private Activity activity;
    private int shareType;
    private String shareTypeId;

    public IntegralShareCallBack(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享类型
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 分享id
     */
    public void setShareTypeId(String shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    @Override
    public void onShareComplete(int result, Platform p) {
        if (result == 0) {
            String customerId = String.valueOf(Constants.getCustomerId());
            RequestApi.getInstance().submitSendPointByShare(customerId, getPlatFormIdBy(p), shareTypeId, shareType, new StandardCallback(activity) {
                @Override
                public void onResult(BaseAnalysis pAnalysis) throws Exception {
                    // The points come from the response field integralNum; 5 gives a toast ending
                    // in "获得5积分", while zero or less gives the plain success text.
                    int integralNum = pAnalysis.getIntFromResult("integralNum");
                    // No toast is shown when the callback has no context.
                    if (getContext() != null) {
                        if (integralNum > 0) {
                            ToastUtil.showSaveImageComplete(getContext(), "分享成功\n获得" + integralNum + "积分");
                        } else {
                            ToastUtil.showSaveImageComplete(getContext(), "分享成功");
                        }
                    }

                }

                @Override
                public void onError(int pErrorCode) {

                }
            });

        } else if (result == 8) {
            // For code 8, a host activity of any other type gets no dialog.
            if (activity instanceof ProDetailActivity) {
                ((ProDetailActivity) activity).showPosterDialog();
            } else if (activity instanceof BarginProDetailActivity) {
                ((BarginProDetailActivity) activity).showPosterDialog();
            }

        }
    }

    // 微信：1  微信朋友圈：2  QQ：3   QQ空间：4  微博：5
    private int getPlatFormIdBy(Platform platform) {
        // Any unmatched platform, null included, maps to -1, and that value is still sent with the
        // request.
        return Platform.WEIXIN.equals(platform) ? 1
                : Platform.WEIXIN_CIRCLE.equals(platform) ? 2
                : Platform.QQ.equals(platform) ? 3
                : Platform.QZONE.equals(platform) ? 4
                : Platform.SINA.equals(platform) ? 5
                : -1;
    }
}
