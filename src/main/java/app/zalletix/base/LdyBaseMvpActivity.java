package app.zalletix.base;

import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * MVP 页面基类：布局绑定后 createPresenter 并绑定自身，再调用 onCreateMvp；
 * onDestroy 时解绑并销毁 Presenter
 */
public abstract class LdyBaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends LdyBaseActivity implements MvpView {

    private P mPresenter;

    public abstract P createPresenter();

    /**
     * Replaces onCreate() for MVP pages; the presenter is ready by then.
     */
    protected abstract void onCreateMvp();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        onCreateMvp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.destroy();
        }
    }
}
