/*
 * Builds a bottom popup listing whichever of three known map apps are installed; each row opens a
 * view intent for the given place, and a cancel row closes the popup. getMapCenter caches one
 * instance per Activity through a weak reference. mapPopWindowIsShowing reports on the most
 * recently created popup. Coordinates are passed through as text, and place names are URL-encoded
 * first.
 */
package welrevio.amapcenter.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.MapView;

import java.lang.ref.WeakReference;

/**
 * 2D 地图页的业务：用本机已安装的第三方地图(高德、百度、腾讯)打开指定地点。
 * 坐标为高德地图使用的 GCJ-02 坐标。
 */
public class Map2dBusinessCenter {

    /**
     * These package names are looked up in the PackageManager, and each also becomes its intent's
     * target package.
     */
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * The shared instance, replaced when a different Activity asks or the cached one has been
     * collected.
     */
    private static Map2dBusinessCenter sCenter;

    /**
     * Weak so the cached instance does not keep a finished Activity alive.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Only the latest popup is kept, and it is set only when at least one app row was added.
     */
    private PopupWindow mapPopWindow;

    private Map2dBusinessCenter(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 同一界面取到的是同一个实例。
     */
    public static synchronized Map2dBusinessCenter getMapCenter(Activity activity, MapView mapView) {
        // A collected Activity makes get() return null, which never equals a live activity, so a
        // new instance is made in that case too.
        if (sCenter == null || sCenter.activityRef.get() != activity) {
            sCenter = new Map2dBusinessCenter(activity);
        }
        return sCenter;
    }

    public boolean mapPopWindowIsShowing() {
        // False before any popup has been created and after the popup is dismissed.
        return mapPopWindow != null && mapPopWindow.isShowing();
    }

    /**
     * 在 parent 底部弹出本机已安装的地图供选择；一个都没有时提示。
     *
     * @param appName     本应用名称，作为来源传给地图
     * @param companyName 公司名称，百度地图的来源格式需要
     */
    public void showThirdPartMap(final Activity activity, View parent, String appName, String companyName,
                                 String lat, String lng, String poiName, String address) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // A null becomes empty, then Uri.encode escapes characters such as spaces and '&' so they
        // cannot split the query; for example "A&B" becomes "A%26B".
        String name = Uri.encode(poiName == null ? "" : poiName);
        String addr = Uri.encode(address == null ? "" : address);
        addMapItem(activity, menu, AMAP_PACKAGE, "高德地图", "androidamap://viewMap?sourceApplication=" + appName
                + "&poiname=" + name + "&lat=" + lat + "&lon=" + lng + "&dev=0");
        // This scheme takes "lat,lng" in one parameter with coord_type=gcj02, and its src has the
        // form andr.<company>.<app>; company X and app Y give src=andr.X.Y.
        addMapItem(activity, menu, BAIDU_PACKAGE, "百度地图", "baidumap://map/marker?location=" + lat + "," + lng
                + "&title=" + name + "&content=" + addr + "&coord_type=gcj02&src=andr." + companyName + "." + appName);
        addMapItem(activity, menu, TENCENT_PACKAGE, "腾讯地图", "qqmap://map/marker?marker=coord:" + lat + "," + lng
                + ";title:" + name + ";addr:" + addr + "&referer=" + appName);
        // No rows means no app is installed: a toast is shown, no popup is created, and
        // mapPopWindow keeps any earlier value.
        if (menu.getChildCount() == 0) {
            Toast.makeText(activity, "未检测到地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cancel row comes last and carries a null intent, so tapping it only dismisses the
        // popup.
        addItem(activity, menu, "取消", null);
        // Focusable, together with a background and outside touch, lets a tap outside the popup or
        // the back key dismiss it.
        mapPopWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mapPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mapPopWindow.setOutsideTouchable(true);
        mapPopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case adds no row.
     */
    private void addMapItem(Activity activity, LinearLayout menu, String packageName, String label, String uri) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package makes the intent open only that app, not a chooser.
        intent.setPackage(packageName);
        addItem(activity, menu, label, intent);
    }

    private void addItem(final Activity activity, LinearLayout menu, String label, final Intent intent) {
        TextView item = new TextView(activity);
        // Converts 14dp to pixels; at a density of 3.0 this gives 42px on each side.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER);
        item.setText(label);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, and the row belongs to the popup just assigned, so
                // that window closes before any app starts.
                mapPopWindow.dismiss();
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        menu.addView(item);
    }
}
