/*
 * Inflates its content once in the constructor, then setAllPrivilegeBean fills the picture, level
 * name and upgrade conditions from one bean. Those views are found in the content group, so they
 * exist only because the constructor has already called setContent.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/**
 * One member level: its card picture, name, and what reaching it takes.
 */
public class MemberPrivilegeDialog extends SimpleCloseableDialog {

    public MemberPrivilegeDialog(Activity context) {
        super(context);
        setContent(R.layout.dialog_content_member_privilege);
    }

    /**
     * Expects a non-null bean. The condition text joins two numbers, e.g. growth 1000 and points
     * 500 give 成长值达到1000自动升级, a line break, then 或消耗500积分立即升级.
     */
    public void setAllPrivilegeBean(AllPrivilegeBean bean) {
        ViewGroup contentGroup = getContentGroup();
        WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.list_loading_goods2,
                (ImageView) contentGroup.findViewById(R.id.member_privilege_iv));
        ((TextView) contentGroup.findViewById(R.id.member_privilege_name_tv)).setText(bean.getPrivilegeVIPLevelName());
        ((TextView) contentGroup.findViewById(R.id.member_privilege_condition_tv)).setText(
                "成长值达到" + bean.getReachGrowthValue() + "自动升级\n或消耗" + bean.getReachConsumptionPoint() + "积分立即升级");
    }
}
