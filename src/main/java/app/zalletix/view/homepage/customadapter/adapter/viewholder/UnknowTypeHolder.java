/*
 * Turns a row's image into a version check. Tapping it asks a VersionUpgradePresenter for version
 * information, and the holder, registered as that presenter's listener, reacts to the result.
 * onUpgrade shows an update dialog whose update button hands the model back to the presenter for
 * download, while onNormal reports the outcome with a toast. The activity passed in hosts the
 * presenter, the dialog and the toasts.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtil;

public class UnknowTypeHolder
  implements VersionUpgradePresenter.VersionUpdateListener
{
  @Bind(R.id.un_know_type_iv)
  ImageView unKnowView;

  private Activity activity;
  protected View itemView;

  private VersionUpgradePresenter versionUpgradePresenter;

  private FastClickAvoider fastClickAvoider = new FastClickAvoider();

  /**
   * Binding must come first, because the click listener is attached to the bound image right after
   * the presenter is created.
   */
  public UnknowTypeHolder(View itemView,Activity activity)
  {
    this.activity = activity;
    this.itemView = itemView;
    ButterKnife.bind(this, itemView);
    this.versionUpgradePresenter = new VersionUpgradePresenter(activity, this);
    unKnowView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Taps that FastClickAvoider reports as fast clicks are ignored; any other tap requests
        // version info, passing false to the presenter.
        if(!fastClickAvoider.isFastClick()){
          versionUpgradePresenter.getVersionInfo(false);
        }
      }
    });
  }

  /**
   * A new dialog is built on every call. Choosing update starts the presenter's download, and
   * cancelling does nothing.
   */
  @Override
  public void onUpgrade(UpdataInfoModel updataInfoModel)
  {
    final VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(activity, updataInfoModel);
    versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener()
    {
      @Override
      public void onUpdate(UpdataInfoModel updateInfoBean)
      {
        versionUpgradePresenter.downLoadApk(updateInfoBean);
      }

      @Override
      public void onCancel()
      {

      }
    });
    if (!versionUpdateDialog.isShowing())
    {
      versionUpdateDialog.show();
    }
  }

  /**
   * When isShowErrorTip is true, the failure message is shown; otherwise the other message is.
   * Both use the long toast duration.
   */
  @Override
  public void onNormal(boolean isShowErrorTip)
  {
    if (isShowErrorTip)
    {
      ToastUtil.showToastLong(activity, "获取版本信息失败，请重新操作");
    }
    else
    {
      ToastUtil.showToastLong(activity, "当前安装版本已是最新版本");
    }
  }

  public View getItemView()
  {
    return this.itemView;
  }


}
