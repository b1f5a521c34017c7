/*
 * Draws an electronic fence on a Baidu map from the "weilan" extra, a list like "lon,lat;lon,lat".
 * Show parses the points, tracks their bounding box and turns its larger side into a zoom level
 * (suofang). It then adds a filled polygon. A location client delivers a fix every second. Its
 * listener replaces the fix with the "weidu" extra or the fence's centre, then calls navigateTo.
 * Only the first call centres and zooms the map and opens an info window with the "name", "ooo"
 * and "address" extras; every call moves the my-location marker. points, suofang and isFirstLocate
 * are shared between Show and the listener.
 */
package com.example.correction;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuanDiTu extends AppCompatActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    LocationClient mLocationClient;
    boolean isFirstLocate = true;
    private List<LatLng> points = new ArrayList<LatLng>();

    private String weilan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialised with the application context before the layout holding
        // the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.ditu);
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 显示3D建筑
        mBaiduMap.setBuildingsEnabled(true);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        // The client is registered and started before the fence is drawn, so the listener may read
        // points and suofang as Show fills them.
        requestLocation();
        if (getIntent().getStringExtra("weilan") != null) {
            weilan = getIntent().getStringExtra("weilan");
            Show(weilan);
        } else {
            Toast.makeText(this, "电子围栏区域为空", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The sentinels lie outside every valid longitude and latitude, so the first parsed point
     * replaces all four.
     */
    double jdMin = 9999;
    double wdMin = 9999;
    double jdMax = -9999;
    double wdMax = -9999;
    /**
     * Stays 0 when no fence is drawn or the fence spans 2,000 km or more, since no table entry
     * matches then.
     */
    int suofang = 0;

    /**
     * 展示围栏区域
     *
     * @param weilan 经度,纬度;经度,纬度;...
     */
    private void Show(String weilan) {
        // An empty string draws nothing and leaves points empty, so the listener falls back to the
        // raw fix or "weidu".
        if (weilan.isEmpty()) return;
        //坐标为空不显示
        Log.i("++++", "Show: " + weilan);
        List<String> latLngList;
        //把数据用";"分开，获取经纬度
        latLngList = Arrays.asList(weilan.split(";"));
        for (int i = 0; i < latLngList.size(); i++) {
            String jingwei = latLngList.get(i);

            // Splits at the first comma: "116.40,39.90" gives lon 116.40 and lat 39.90. An entry
            // with no comma makes indexOf return -1, and substring then throws.
            String jd = jingwei.substring(0, jingwei.indexOf(","));
            String wd = jingwei.substring(jingwei.indexOf(",") + 1);
            double lon = Double.parseDouble(jd);
            double lat = Double.parseDouble(wd);
            //找到最大最小经纬度
            if (lon > jdMax) {
                jdMax = lon;
            }
            if (lat > wdMax) {
                wdMax = lat;
            }
            if (lon < jdMin) {
                jdMin = lon;
            }
            if (lat < wdMin) {
                wdMin = lat;
            }
            // LatLng takes latitude first, the reverse of the input order.
            points.add(new LatLng(lat, lon));
        }

        //找到围栏的中心点
        double jdCenter = jdMin + (jdMax - jdMin) / 2;
        double wdCenter = wdMin + (wdMax - wdMin) / 2;
        // 得到高度距离
        double heightDistance = GetDistance(wdMax, jdCenter, wdMin, jdCenter);
        // 得到宽度距离
        double widthDistance = GetDistance(wdCenter, jdMax, wdCenter, jdMin);

        //取两者最大
        double max = heightDistance > widthDistance ? heightDistance : widthDistance;//地图距离
        //单位是(米)
        int disTable[] = new int[]{50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, (int) 1e6, (int) 2e6};
        // Picks the first table distance strictly greater than the fence size and sets zoom 21 -
        // i. For example, max = 3200 m: 5000 at index 6 is the first larger entry, so suofang =
        // 15.
        for (int i = 0; i < disTable.length; ++i) {
            if (disTable[i] - max > 0) {
                //设定放大比例
                suofang = 18 - i + 3;
                break;
            }
        }

        Log.i("~~~~~~~~~~", "Show: jdMin" + jdMin + "~~~~" + jdMax + "~~~~~~~" + wdCenter);
        Log.i("~~~~~~~~~~", "Show: " + widthDistance + "~~~~`" + heightDistance + "~~~~~~~~`max" + max);


        //增加多边形
        PolygonOptions ooPolygon = new PolygonOptions()
                .points(points)
                .fillColor(0xAAFFFF00)//AA代表透明度值
                .stroke(new Stroke(1, 0xAA00FF00));
        // Without this overlay the fence is only used for zoom and centring and is never drawn.
        mBaiduMap.addOverlay(ooPolygon);
    }


    /**
     * Options must be set before start, or the client runs without the one-second scan span.
     */
    private void requestLocation() {
        initLocation();
        mLocationClient.start();
    }


    /**
     * 两点之间的直线距离
     *
     * @param latitude1  第一点的纬度
     * @param longitude1 第一点的经度
     * @param latitude2  第二点的纬度
     * @param longitude2 第二点的经度
     * @return 返回的距离，单位米
     */

    public double GetDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        // Haversine distance: s is the central angle in radians, times EARTH_RADIUS in km. It is
        // rounded to 4 decimals (0.1 m) and returned in metres. For 0.01° of latitude: 0.000174533
        // × 6378.137 ≈ 1.1132 km, so 1113.2 m.
        double radLat1 = rad(latitude1);
        double radLat2 = rad(latitude2);
        double a = radLat1 - radLat2;
        double b = rad(longitude1) - rad(longitude2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 1e4) / 1e4;
        return s * 1000;//单位为m
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * In kilometres; GetDistance relies on this before its ×1000 step.
     */
    public static double EARTH_RADIUS = 6378.137;


    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll makes the fixes use the same coordinate system as the map's LatLng values.
        option.setCoorType("bd09ll");
        // A span of 1000 ms makes the client report a fix every second, not just once.
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        // 5 × 60 × 1000 = 300,000 ms, a five-minute Wi-Fi cache timeout.
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);


        mLocationClient.setLocOption(option);
    }

    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            //用传入的坐标或围栏中点作为当前经纬度
            if (!getIntent().getStringExtra("weidu").isEmpty()) {
                String a[] = getIntent().getStringExtra("weidu").split(",");
                bdLocation.setLatitude(Double.parseDouble(a[1]));///纬度
                bdLocation.setLongitude(Double.parseDouble(a[0]));//经度
            } else if (!points.isEmpty()) {
                // Uses the centre of the fence's bounding rectangle, not the polygon's centroid;
                // with no fence the device's own fix is kept.
                LatLng centerPoint = getCenterPoint(points);
                bdLocation.setLatitude(centerPoint.latitude);///纬度
                bdLocation.setLongitude(centerPoint.longitude);//经度
            }


            navigateTo(bdLocation);


        }
    }

    /**
     * For points (30,120) and (32,124) the bounds run from 30 to 32 and 120 to 124, so the centre
     * is (31,122).
     */
    public static LatLng getCenterPoint(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : points) {
            builder.include(latLng);
        }
        LatLngBounds latLngBounds = builder.build();
        return latLngBounds.getCenter();
    }

    private InfoWindow mInfoWindow;


    private void navigateTo(BDLocation location) {

        // Only the first fix moves the camera, so later fixes every second don't pull the view
        // back after the user pans.
        if (isFirstLocate) {
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate update1 = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(update1);

            // Zoom 0 is used when Show set no level.
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(suofang);
            Log.i("~~~~~~~", "navigateTo: " + suofang);
            mBaiduMap.animateMapStatus(update);
            isFirstLocate = false;
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            //构建InfoWindow
            View views = LayoutInflater.from(QuanDiTu.this).inflate(R.layout.viewdiango, null);
            views.setBackgroundColor(Color.WHITE);//设置指定view的背景
            TextView text1 = views.findViewById(R.id.diage_text1);
            TextView text2 = views.findViewById(R.id.diage_text2);
            TextView text3 = views.findViewById(R.id.diage_text3);
            TextView textView4 = views.findViewById(R.id.diage_text4);
            text1.setText(getIntent().getStringExtra("name"));
            // Only an "ooo" extra of exactly "2" shows "是" in red; any other value, including
            // none, shows "否" in green.
            if (!"2".equals(getIntent().getStringExtra("ooo"))) {
                text2.setText("否");
                text2.setTextColor(Color.GREEN);
            } else {
                text2.setText("是");
                text2.setTextColor(Color.RED);
            }
            text3.setText(getIntent().getStringExtra("address"));
            //yOffset为-40，防止与覆盖物的图标重叠
            mInfoWindow = new InfoWindow(views, point, -40);
            mBaiduMap.showInfoWindow(mInfoWindow);

            // The fourth text view closes the window, and a tap on the map shows it again.
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏InfoWindow
                    mBaiduMap.hideInfoWindow();
                }
            });
            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    //点击后显示
                    mBaiduMap.showInfoWindow(mInfoWindow);
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {

                }
            });


        }

        // Runs on every fix, so the marker follows the fix each second.
        MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
        locationBuilder.longitude(location.getLongitude());
        locationBuilder.latitude(location.getLatitude());
        MyLocationData locationData = locationBuilder.build();
        mBaiduMap.setMyLocationData(locationData);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second fixes before the map is destroyed, so none reach a disposed map.
        mLocationClient.stop();
        mMapView.onDestroy();
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's resume and pause calls to start and stop its
        // rendering.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
}
