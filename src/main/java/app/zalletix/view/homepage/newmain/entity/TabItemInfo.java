/*
 * Holds one bottom tab of the main screen as plain mutable state: its type number, title, the icon
 * URLs taken from a TabEntity, and the Fragment class to show for it. Nothing is validated, and
 * the setter keeps the icon bean reference it is given rather than a copy.
 */
package app.zalletix.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

/**
 * A bottom tab of the main screen: its type, title, server icons and the fragment it shows.
 */
public class TabItemInfo {

    private int mTabType;

    private String mTitle;

    private TabEntity.IconUrlBean mIconUrlBean;

    /**
     * A class, not an instance; no fragment is created by this holder.
     */
    private Class<? extends Fragment> mFragment;

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int mTabType) {
        this.mTabType = mTabType;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public TabEntity.IconUrlBean getmIconUrlBean() {
        return mIconUrlBean;
    }

    public void setmIconUrlBean(TabEntity.IconUrlBean mIconUrlBean) {
        this.mIconUrlBean = mIconUrlBean;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public void setmFragment(Class<? extends Fragment> mFragment) {
        this.mFragment = mFragment;
    }
}
