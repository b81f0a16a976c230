/*
 * MVP base fragment with the same ButterKnife binding as LdyBaseFragment, built on
 * U1CityMvpFragment's view and presenter types.
 */
package app.zalletix.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.framework.v1.support.mvp.fragment.U1CityMvpFragment;

public abstract class LdyBaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends U1CityMvpFragment<V, P> {
    @Override
    protected void butterKnifeBind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void butterKnifeUnBind() {
        super.butterKnifeUnBind();
        ButterKnife.unbind(this);
    }

    @Override
    public void setImmersion() {
        super.setImmersion();
    }

    /**
     * Unlike LdyBaseFragment's version, a missing root view throws a NullPointerException instead
     * of returning null, so callers may only use it after the view has been created.
     */
    public View findViewById(int viewId) {
        if (mRootView!=null) {
            return mRootView.findViewById(viewId);
        }else{
            throw new NullPointerException("mRootView为空");
        }
    }
}
