package app.zalletix.view.homepage.newmain.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.newmain.entity.TabEntity;
import app.zalletix.view.homepage.newmain.entity.TabItemInfo;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

import java.util.List;

/**
 * Pages and bottom tab views of the main screen. A tab's built-in title and icons are picked by
 * its tab type (type 1 uses row 0 of the arrays); a server title or icon URL replaces them.
 */
public class MainPageAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<TabItemInfo> mTabItemInfoList;
    private String[] mTitles;
    /**
     * Rows of {normal drawable, selected drawable}.
     */
    private int[][] mIconIds;

    public MainPageAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabItemInfoList, String[] titles, int[][] iconIds) {
        super(fm);
        mContext = context;
        mTabItemInfoList = tabItemInfoList;
        mTitles = titles;
        mIconIds = iconIds;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, mTabItemInfoList.get(position).getmFragment().getName());
    }

    @Override
    public int getCount() {
        return mTabItemInfoList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * A new tab view with icon and title; the cart tab also has the count badge R.id.tab_cart_tv.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_tab, null);
        ((TextView) view.findViewById(R.id.tab_title_tv)).setText(getTitle(position));
        return view;
    }

    /**
     * Paints the tab's icon and title for the selected or normal state.
     */
    public void setTabViewState(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        int position = tab.getPosition();
        ImageView ivIcon = (ImageView) view.findViewById(R.id.tab_icon_iv);
        TextView tvTitle = (TextView) view.findViewById(R.id.tab_title_tv);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.main_color : R.color.normal_text_color));

        int index = mTabItemInfoList.get(position).getmTabType() - 1;
        int iconRes = index >= 0 && index < mIconIds.length ? mIconIds[index][isSelected ? 1 : 0] : 0;
        TabEntity.IconUrlBean iconUrlBean = mTabItemInfoList.get(position).getmIconUrlBean();
        String iconUrl = iconUrlBean == null ? null : isSelected ? iconUrlBean.getSelectedIconUrl() : iconUrlBean.getNormalUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            ivIcon.setImageResource(iconRes);
        } else {
            WelreVioImageLoader.getInstance().loadImage(iconUrl, iconRes, ivIcon);
        }
    }

    private String getTitle(int position) {
        TabItemInfo info = mTabItemInfoList.get(position);
        if (!TextUtils.isEmpty(info.getmTitle())) {
            return info.getmTitle();
        }
        int index = info.getmTabType() - 1;
        return index >= 0 && index < mTitles.length ? mTitles[index] : "";
    }
}
