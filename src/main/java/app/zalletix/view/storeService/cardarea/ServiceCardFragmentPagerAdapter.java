/*
 * Supplies the card area pager with one fragment per card series, and each tab takes its title
 * from the series name. The page type is set once by the activity and decides which fragment class
 * every page uses. setData swaps the list, and because getItemPosition returns POSITION_NONE,
 * existing pages are rebuilt rather than kept at stale positions.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.model.javabean.storeService.CardSeriesListBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceCardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so the pager shows no pages before the first setData.
     */
    private List<CardSeriesListBean.CardSeries> list = new ArrayList<>();
    private int pageType;

    /**
     * The context argument is accepted but not kept.
     */
    public ServiceCardFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(@NonNull List<CardSeriesListBean.CardSeries> data) {
        // Keeps the caller's list object itself. Changes the caller makes later show up here,
        // though only notifyDataSetChanged refreshes the pages.
        list = data;
        notifyDataSetChanged();
    }

    public List<CardSeriesListBean.CardSeries> getList() {
        return list;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        LdyBaseMvpFragment fragment;
        // Type 0 ignores the position and builds the same custom fragment for every page. Any
        // other value passes the series id at this position to a default fragment.
        switch (pageType) {
            case 0:
                fragment = CardAreaCustomFragment.newInstance();
                break;
            default:
                fragment = CardAreaDefaultFragment.newInstance(list.get(position).getSeriesId());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getSeriesName();
    }

    /**
     * Tells the pager that every existing page is invalid, so a data change rebuilds the
     * fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
