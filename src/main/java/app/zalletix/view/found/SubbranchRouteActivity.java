/*
 * Plans routes with AMap's RouteSearch between the two points in the RouteSearchInfoBean and lists
 * them. A tab tap, or the initial type, calls search, which records the type, resets the lists and
 * starts an asynchronous query. The matching callback turns each path into one RouteInfoBean and
 * puts that path's list of StepInfoBeans at the same index of mSteps, then hands the routes to
 * showRoutes. The route list and mSteps must stay index-aligned, because tapping route i shows
 * mSteps.get(i).
 */
package app.zalletix.view.found;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.found.RouteInfoBean;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.StepInfoBean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes from the user's position to a store by bus (1), car (2) or on foot (3), planned by AMap.
 * The routes are listed first; tapping one lists its steps. Expects a RouteSearchInfoBean as extra
 * "routeSearchInfo".
 */
public class SubbranchRouteActivity extends LdyBaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * AMap's result code for a successful search. Any other code is put into the failure tip.
     */
    private static final int SEARCH_SUCCESS = 1000;

    private Toolbar mToolbar;
    private TextView[] mTabTvs;
    private TextView mTipTv;
    private ListView mRouteLv;
    private ListView mStepLv;
    private RouteSearchInfoBean mInfo;
    private RouteSearch mRouteSearch;
    /**
     * Type of the latest search (1 bus, 2 drive, 3 walk). Each callback returns early when its
     * type differs, so a late result from a previously chosen tab cannot replace the current
     * routes.
     */
    private int mRouteType;
    /**
     * Holds one step list per route, in the order the routes were added. Each new search clears
     * it.
     */
    private final List<List<StepInfoBean>> mSteps = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_subbranch_route;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        mInfo = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        setU1cityBaseToolBar(mToolbar, mInfo == null ? "路线" : "到" + mInfo.getShopName());
        mTipTv = (TextView) findViewById(R.id.route_tip_tv);
        mRouteLv = (ListView) findViewById(R.id.route_lv);
        mStepLv = (ListView) findViewById(R.id.route_step_lv);
        // Tab i stands for route type i + 1, so the array order bus, drive, walk must match the
        // type numbers.
        mTabTvs = new TextView[]{(TextView) findViewById(R.id.route_bus_tv), (TextView) findViewById(R.id.route_drive_tv),
                (TextView) findViewById(R.id.route_walk_tv)};
        for (int i = 0; i < mTabTvs.length; i++) {
            final int type = i + 1;
            mTabTvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(type);
                }
            });
        }
        mRouteLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mStepLv.setVisibility(View.VISIBLE);
                // position indexes mSteps directly, and the step adapter also receives the current
                // route type.
                mStepLv.setAdapter(new BrandShopStepAdapter(mContext, mSteps.get(position), mRouteType));
            }
        });
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // Without the extra, no search starts on entry and the title falls back to 路线.
        if (mInfo != null) {
            search(mInfo.getRouteType());
        }
    }

    private void search(int routeType) {
        // Set before the query starts so the callbacks can drop results of any other type.
        mRouteType = routeType;
        for (int i = 0; i < mTabTvs.length; i++) {
            // Highlights the tab whose number i + 1 equals routeType; for example, routeType 2
            // colours the middle (drive) tab and greys the other two.
            mTabTvs[i].setTextColor(ContextCompat.getColor(this, i + 1 == routeType ? R.color.main_color : R.color.normal_text_color));
        }
        // Clears the old routes and steps before querying, so a tap during the search cannot open
        // steps of a previous result.
        mSteps.clear();
        mRouteLv.setAdapter(null);
        mStepLv.setVisibility(View.GONE);
        showTip("正在规划路线...");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mInfo.getCurrentLatitude(), mInfo.getCurrentLongitude()),
                new LatLonPoint(mInfo.getShopLatitude(), mInfo.getShopLongitude()));
        if (routeType == 1) {
            // Bus planning also takes the city code from the bean.
            mRouteSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, mInfo.getCityCode(), 0));
        } else if (routeType == 2) {
            // Driving uses the default strategy with no via points, avoided areas or avoided road.
            mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
        } else {
            // Any type other than 1 or 2 issues a walking query.
            mRouteSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        }
    }

    private void showTip(String tip) {
        mTipTv.setText(tip);
        // A null tip hides the line. showRoutes passes null once routes are listed.
        mTipTv.setVisibility(tip == null ? View.GONE : View.VISIBLE);
    }

    /** A failed search (AMap unreachable, say) tells its code; a search without routes says so. */
    private void showRoutes(List<RouteInfoBean> routes, int errorCode) {
        if (errorCode != SEARCH_SUCCESS) {
            showTip("路线规划失败(" + errorCode + ")，请稍后再试");
            return;
        }
        // Reached only on success. A successful search with no paths, or with null paths, arrives
        // here as an empty list, because the callbacks add nothing in that case.
        if (routes.isEmpty()) {
            showTip("没有找到合适的路线");
            return;
        }
        showTip(null);
        // Type 1 labels bus plans with their walking distance and a plan number.
        mRouteLv.setAdapter(new BrandShopRouteAdapter(this, routes, mRouteType == 1 ? 1 : 0));
    }

    /**
     * Builds one route row. path is the text shown for the route, and distance and duration are
     * stored as AMap returned them.
     */
    private static RouteInfoBean route(String path, float distance, float duration) {
        RouteInfoBean bean = new RouteInfoBean();
        bean.setPath(path);
        bean.setDistance(distance);
        bean.setDuration(duration);
        return bean;
    }

    /**
     * Builds one step row. routeType here is the step's kind (1 ride, 2 drive, 3 walk), not the
     * search type, since bus routes mix walking steps with ride steps.
     */
    private static StepInfoBean step(int routeType, String des) {
        StepInfoBean bean = new StepInfoBean();
        bean.setRouteType(routeType);
        bean.setRouteDes(des);
        return bean;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        if (mRouteType != 1) {
            return;
        }
        List<RouteInfoBean> routes = new ArrayList<>();
        // Only a successful, non-null result is read. Otherwise routes stays empty and showRoutes
        // reports the error code.
        if (errorCode == SEARCH_SUCCESS && result != null && result.getPaths() != null) {
            for (BusPath path : result.getPaths()) {
                StringBuilder lines = new StringBuilder();
                List<StepInfoBean> steps = new ArrayList<>();
                for (BusStep busStep : path.getSteps()) {
                    // A walking leg is listed only when its distance is positive, and the distance
                    // is cut to whole metres; 350.7 becomes 步行350米.
                    if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
                        steps.add(step(3, "步行" + (int) busStep.getWalk().getDistance() + "米"));
                    }
                    RouteBusLineItem line = busStep.getBusLine();
                    if (line != null) {
                        // Joins a plan's line names with arrows: lines A then B give "A → B". The
                        // first name gets no arrow because the builder is still empty.
                        lines.append(lines.length() > 0 ? " → " : "").append(line.getBusLineName());
                        // Each ride step names the line, the boarding stop, the number of stops
                        // passed and the alighting stop.
                        steps.add(step(1, "乘坐" + line.getBusLineName() + "，从" + line.getDepartureBusStation().getBusStationName()
                                + "上车，经过" + line.getPassStationNum() + "站，到" + line.getArrivalBusStation().getBusStationName() + "下车"));
                    }
                }
                // A bus route's distance is its walking distance, not the length of the whole
                // trip.
                routes.add(route(lines.toString(), path.getWalkDistance(), path.getDuration()));
                // Added right after its route, so index i of mSteps matches route i.
                mSteps.add(steps);
            }
        }
        showRoutes(routes, errorCode);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (mRouteType != 2) {
            return;
        }
        List<RouteInfoBean> routes = new ArrayList<>();
        if (errorCode == SEARCH_SUCCESS && result != null && result.getPaths() != null) {
            for (DrivePath path : result.getPaths()) {
                List<StepInfoBean> steps = new ArrayList<>();
                for (DriveStep driveStep : path.getSteps()) {
                    // Drive and walk steps use AMap's instruction text unchanged.
                    steps.add(step(2, driveStep.getInstruction()));
                }
                // All driving routes share one title with the shop name and differ only in
                // distance and duration.
                routes.add(route("驾车到" + mInfo.getShopName(), path.getDistance(), path.getDuration()));
                mSteps.add(steps);
            }
        }
        showRoutes(routes, errorCode);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (mRouteType != 3) {
            return;
        }
        List<RouteInfoBean> routes = new ArrayList<>();
        if (errorCode == SEARCH_SUCCESS && result != null && result.getPaths() != null) {
            for (WalkPath path : result.getPaths()) {
                List<StepInfoBean> steps = new ArrayList<>();
                for (WalkStep walkStep : path.getSteps()) {
                    steps.add(step(3, walkStep.getInstruction()));
                }
                routes.add(route("步行到" + mInfo.getShopName(), path.getDistance(), path.getDuration()));
                mSteps.add(steps);
            }
        }
        showRoutes(routes, errorCode);
    }

    /**
     * search never requests riding routes, so this callback has nothing to handle.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
