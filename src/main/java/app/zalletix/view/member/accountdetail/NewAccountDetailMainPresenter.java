/*
 * Holds the account detail model, created in the constructor, and passes tab titles from it to the
 * activity.
 */
package app.zalletix.view.member.accountdetail;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;

import java.util.List;

public class NewAccountDetailMainPresenter extends MvpBasePresenter<NewAccountDetailMainContract.View> {

    private NewAccountDetailMainModel mAccountDetailMainModel;

    public NewAccountDetailMainPresenter(Context context) {
        super(context);

        mAccountDetailMainModel = new NewAccountDetailMainModel();
    }


    @Override
    public void destroy() {

    }

    public List<String> getTabTitles(){
        // The activity calls this once while building its tabs.
        return mAccountDetailMainModel.getTabTitlesFormServer();
    }


}
