/*
 * Base fragment that binds ButterKnife views to the fragment's root view and unbinds them after
 * the parent's unbind step.
 */
package app.zalletix.base;

import android.view.View;

import butterknife.ButterKnife;

import com.sylarix.androidframe.framework.v1.BaseFragment;

public abstract class LdyBaseFragment extends BaseFragment{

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
     * Returns null when the root view has not been created yet or is already gone.
     */
    public View findViewById(int viewId) {
        if (mRootView!=null) {
            return mRootView.findViewById(viewId);
        }
        return null;
    }
}
