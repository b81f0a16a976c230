/*
 * A FragmentPagerAdapter over a caller-supplied list of BaseFragment pages, kept by reference so
 * getCount and getItem follow that list. Titles depend on position alone: index 0 gets the video
 * title, any other index the picture title.
 */
package app.zalletix.view.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylarix.androidframe.framework.v1.BaseFragment;

import java.util.ArrayList;

/**
 * The two pages of the gallery viewer: the video, then the pictures.
 */
class VideoImagePageAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> mFragments;

    VideoImagePageAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "视频" : "图片";
    }
}
