package app.zalletix.view.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylarix.androidframe.framework.v1.BaseFragment;

import java.util.ArrayList;

/**
 * The pages of the gallery viewer: the video page (if any) and one page per picture.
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
}
