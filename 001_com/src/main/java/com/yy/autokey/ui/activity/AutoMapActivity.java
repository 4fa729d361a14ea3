/*
 * Shows where a device last reported its position and lets the user hand that spot to an external
 * navigation app. A request goes through DevRemoteOperViewModel, and the reply comes back on its
 * getExeRes() LiveData to the observer set up in initData. The observer sends it to
 * onGetDevLastGPS. That method converts the WGS84 fix to AMap coordinates and keeps a single
 * marker on the map. It then starts a reverse geocode whose reply fills the title and
 * formatAddress. The navigation handlers need mDevLastPoint_LatLng and use formatAddress as the
 * destination name. Walk-route search and trajectory correction helpers use the same AMap instance
 * and progress dialog.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityAutoMapBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.map.overlay.WalkRouteOverlay;
import com.yy.autokey.map.trace.TraceAsset;
import com.yy.autokey.map.utils.MapNaviUtils;
import com.yy.autokey.map.utils.MapToastUtil;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.GetDevGPSResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.autokey.utils.AMapUtil;
import com.yy.base.utils.TimeUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Forwards each lifecycle step to the TextureMapView. Shares a single ProgressDialog across
 * requests, so the dialog stays up from a request until its reply.
 */
public class AutoMapActivity extends AppBaseActivity {
    private ActivityAutoMapBinding binding;
    private DevRemoteOperViewModel devRemoteOperViewModel;
    private ProgressDialog progressDialog;
    private TextureMapView autoMapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient = null;  // 声明AMapLocationClient类对象
    private GeocodeSearch geocoderSearch; // 地理编码或逆地理编码的搜索类

    //路线规划起点
    private LatLonPoint mStartPoint = new LatLonPoint(34.84063, 113.746892);
    //路线规划终点
    private LatLonPoint mEndPoint = new LatLonPoint(34.84558, 113.731652);
    /**
     * Last successful walk search result. Its start and target positions feed the route overlay.
     */
    private WalkRouteResult mWalkRouteResult;
    /**
     * Created in initMapOperInstance. Its listener sends walk results to
     * handleWalkRouteSearchedResult.
     */
    private RouteSearch mRouteSearch;

    /**
     * searchRouteResult issues a query only when the routeType argument equals this value.
     */
    private final int ROUTE_TYPE_WALK = 3;

    //一些轨迹纠偏相关
    //轨迹点，需要有序，即时间顺序；
    private List<TraceLocation> mTraceList;
    //轨迹纠偏类
    private LBSTraceClient mTraceClient;
    //轨迹纠偏请求与轨迹绘制对应关系
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    //轨迹纠偏请求ID
    private int mSequenceLineID = 1000;
    //轨迹纠偏坐标类型，参考：CoordType 说明
    private int mCoordinateType = 2;

    //设备最后一次上传GPS位置
    private LatLonPoint mDevLastPoint;
    /**
     * Device position after conversion to AMap coordinates. It stays null until the first
     * successful fetch, and the navigation handlers refuse to run while it is null.
     */
    private LatLng mDevLastPoint_LatLng;
    /**
     * Destination name put into the navigation URIs. It keeps this placeholder until a reverse
     * geocode succeeds.
     */
    private String formatAddress = "目的地";
    /** Marker for the device's last position, replaced on each update. */
    private Marker mDevMarker;

    /**
     * binding must exist before initViewUI uses it. initViewUI calls autoMap.onCreate before
     * initMapOperInstance calls getMap on the same view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutoMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        devRemoteOperViewModel = new ViewModelProvider(this).get(DevRemoteOperViewModel.class);
        initViewUI(savedInstanceState);
        initData();
        initMapOperInstance();
    }

    /**
     * Runs on every start, so coming back to this screen fetches the position again. devResp_fo is
     * used only for the log line.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GetDevResp devResp_fo = DevRemoteOperViewModel.selectedDevInfo;
        ViseLog.d("getExeRes().observe " + devResp_fo);
        requestDevLastGPS();
    }

    private void initData() {
        // Replies tagged with other exeType values fall through both branches and are then cleared
        // to null.
        devRemoteOperViewModel.getExeRes().observe(this, exeResBean -> {
            if (exeResBean == null || exeResBean.exeType == null) {
                ViseLog.i("getExeRes().observe null");
                return;
            }
            ViseLog.i("getExeRes().observe " + exeResBean.exeType);
            ViseLog.i("getExeRes().observe " + exeResBean.exeRes);
            // A reply with exeRes "0" returns early. It is neither handled nor cleared.
            if (("0").equals(exeResBean.exeRes)) return;
            if (DevRemoteOperViewModel.exeType_query_dev_last_gps.equals(exeResBean.exeType)) {
                onGetDevLastGPS(exeResBean);
            } else if (DevRemoteOperViewModel.exeType_exeType_dev_gps_list.equals(exeResBean.exeType)) {
                onGetDevGPSList(exeResBean);
            }
            // Clearing the value keeps LiveData from delivering the same reply again when the
            // observer becomes active, for example after onStart. The null check at the top of the
            // observer absorbs this reset.
            devRemoteOperViewModel.getExeRes().setValue(null);
        });
    }

    private void initViewUI(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The AMap SDK needs privacy display and consent declared before the map view and the
        // search classes are created below.
        MapsInitializer.updatePrivacyShow(getApplicationContext(), true, true);
        MapsInitializer.updatePrivacyAgree(getApplicationContext(), true);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        binding.autoMap.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.imgbtnRefreshCarLocation2.setOnClickListener((v) -> {
            requestDevLastGPS();
        });
        binding.imgbtnRefreshCarLocation2.setOnClickListener((v) -> {
            requestDevLastGPS();
        });
        binding.imgbtnChangeMapShow.setOnClickListener(v -> startAppForNavi());
        // Opens the chooser layout with the navigation app options, but only once a device
        // position is known. The handlers inside that layout depend on this check.
        binding.imgbtnChangeMapShow.setOnClickListener(v -> {
            if (mDevLastPoint_LatLng == null) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
                return;
            }
            binding.layoutMapShow.setVisibility(View.VISIBLE);
        });
        // Tapping the layout's background or Cancel closes the chooser without any action.
        binding.layoutMapShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutMapShow.setVisibility(View.GONE);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutMapShow.setVisibility(View.GONE);
            }
        });
        binding.tvAMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Reached only through the chooser, which opens only when mDevLastPoint_LatLng is
        // non-null. The boxed Doubles are unboxed again into the double parameters.
        binding.tvBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double d_lat_b = mDevLastPoint_LatLng.latitude;
                Double d_lon_b = mDevLastPoint_LatLng.longitude;
                openBaiduMapNavigation(d_lat_b, d_lon_b);
                binding.layoutMapShow.setVisibility(View.GONE);
            }
        });
        // Same flow as the Baidu handler, but it launches the AMap app with the converted
        // coordinates.
        binding.tvAMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double d_lat_a = mDevLastPoint_LatLng.latitude;
                Double d_lon_a = mDevLastPoint_LatLng.longitude;
                openAMapNavigation(d_lat_a, d_lon_a);
                binding.layoutMapShow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the device from the static selectedDevInfo on the view model. The dialog shown here is
     * dismissed in onGetDevLastGPS when the reply arrives. With no selected device, only a toast
     * is shown.
     */
    private void requestDevLastGPS() {
        GetDevResp devResp = DevRemoteOperViewModel.selectedDevInfo;
        ViseLog.d("getExeRes().observe " + devResp);
        if (devResp != null) {
            showProgressDialog(R.string.waiting);
            devRemoteOperViewModel.queryDevLastGPS(devResp.getId());
        } else {
            ToastCommon.showToastInCenter(this, R.string.str_dev_info_null);
        }
    }

    //---------------------------------------------------------------------------------------------
    //初始化地图、路径规划与逆地理编码
    private void initMapOperInstance() {
        // Takes the map from the view the first time. Later calls reuse the same AMap.
        if (aMap == null) {
            aMap = binding.autoMap.getMap();
        }
        //通过aMap对象设置定位数据源的监听
        MyLocationStyle myLocationStyle = new MyLocationStyle();//定位蓝点属性(Style)类
        // The location style is configured here, but the blue location layer is disabled two lines
        // down.
        myLocationStyle.interval(5000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //是否显示定位按钮（默认不显示）
        aMap.setMyLocationEnabled(false); // 是否可触发定位并显示定位层

        aMap.addCircle(new CircleOptions());
        //只更新缩放等级（级别：3--21）
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.addOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            /**
             * 定位成功后将定位到的位置信息通过回调接口的方法返回
             * @param location 定位位置信息
             */
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) {
                    return; //定位失败
                }
                // errorCode is read from the location's extras and is only logged.
                int errCode = location.getExtras().getInt("errorCode");
                ViseLog.d("onMyLocationChange errCode- " + errCode);
                ViseLog.d("onMyLocationChange: " + location.getLatitude() + " - " + location.getLongitude());
            }
        });
        // 初始化路径类
        try {
            // RouteSearch and GeocodeSearch constructors can throw. If the first one throws, the
            // catch below also leaves geocoderSearch unset.
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int rCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
                    //步行路径回调
                    handleWalkRouteSearchedResult(result, rCode);
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int rCode) {

                }
            });

            //地理编码或逆地理编码的搜索类
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 1000 is the AMap search success code, the same value checked in
                    // handleWalkRouteSearchedResult.
                    if (rCode == 1000) { //逆地理编码是逆向解析地址,获取到地址的描述，即逆地理编码；
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        formatAddress = address.getFormatAddress();// 格式化后的地址
                        // City plus district becomes the title text. startAppForNavi later passes
                        // that text on as the destination label.
                        String sDAddress = address.getCity() + address.getDistrict();
                        binding.tvTitleLocation.setText(sDAddress);
                        ViseLog.i("onRegeocodeSearched ok- " + formatAddress);
                    } else {
                        ViseLog.d("onRegeocodeSearched fail- " + rCode);
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 处理步行路径搜索结果
     */
    private void handleWalkRouteSearchedResult(WalkRouteResult result, int errorCode) {
        // Dismisses the dialog opened by searchRouteResult. aMap.clear() removes every overlay,
        // including the device marker.
        dismissDialog();
        aMap.clear();// 清理地图上的所有覆盖物
        // result : 步行路径规划结果，1000 表示成功
        if (errorCode == 1000) {
            // With code 1000: a non-empty path list draws its first path, and a null result or
            // null path list shows a toast. Any other code is shown through MapToastUtil.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    // 取得第一条步行路径
                    WalkPath walkPath = mWalkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this,
                            aMap, walkPath, mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    // The overlay is removed before it is added, then the camera zooms so the
                    // whole path fits on screen.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastCommon.showToastInCenter(this, R.string.str_map_search_route_null);
                }
            } else {
                ToastCommon.showToastInCenter(this, R.string.str_map_search_route_null);
            }
        } else {
            MapToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    /**
     * 在地图上添加起点和终点标记
     */
    private void setFromandtoMarker() {
        // Puts markers at mStartPoint and mEndPoint. Only the start marker gets a titled info
        // window, opened at once.
        String title = getString(R.string.str_gps_up_time, "2024年1月13日00:26:28");
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.head)).title(title)).showInfoWindow();
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_rssi)));
    }

    /**
     * 步行模式查询路径的方法
     */
    public void searchRouteResult(int routeType, int mode) {
        // A null start point stops the search. A null end point only shows a toast before the
        // query goes on.
        if (mStartPoint == null) {
            ToastCommon.showToastInCenter(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastCommon.showToastInCenter(this, "终点未设置");
        }

        // The reply comes asynchronously in onWalkRouteSearched, which dismisses this dialog
        // through handleWalkRouteSearchedResult. mode is passed through unchanged as the walk
        // route mode.
        showProgressDialog(getString(R.string.waiting));
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        }
    }

    /**
     * 轨迹纠错查询
     */
    public void onTraceRequest() {
        // The points are read from an asset file, so the input is the same on every call.
        showProgressDialog(R.string.waiting);
        //解析轨迹点，经纬度、角度、时间、速度等
        mTraceList = TraceAsset.parseLocationsData(getAssets(), "GPSTrace.txt");
        //判断该请求是否已经绘制
        if (mOverlayList.containsKey(mSequenceLineID)) {
            // mSequenceLineID is not changed in this class. After the first call, every later call
            // lands in this branch. It reframes the existing overlay and toasts its status instead
            // of asking for correction again.
            TraceOverlay traceOverlay = mOverlayList.get(mSequenceLineID);
            traceOverlay.zoopToSpan();
            int traceStatus = traceOverlay.getTraceStatus();
            String msg = "";
            // traceListener sets statuses 1, 2 and 3. An overlay with none of the four listed
            // statuses produces an empty toast.
            if (traceStatus == 1) {
                msg = "该线路轨迹纠偏进行中...";
            } else if (traceStatus == 2) {
                msg = "该线路轨迹已完成";
            } else if (traceStatus == 3) {
                msg = "该线路轨迹失败";
            } else if (traceStatus == 4) {
                msg = "该线路轨迹纠偏已经开始";
            }
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        } else {
            //将轨迹点绘制为轨迹线路
            TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
            // The overlay is stored under the request ID before the query starts. This lets
            // traceListener callbacks find it by lineID.
            mOverlayList.put(mSequenceLineID, mTraceOverlay);
            // 可在地图上设置最优视角
            mTraceOverlay.setProperCamera(TraceAsset.traceLocationToMap(mTraceList));
        }
        // If creating the client or starting the query throws, the dialog is dismissed and a
        // failure toast is shown. The overlay stays registered.
        try {
            //实例化轨迹纠偏类
            mTraceClient = new LBSTraceClient(getApplicationContext());
            //调用纠偏接口
            mTraceClient.queryProcessedTrace(mSequenceLineID, mTraceList, mCoordinateType, traceListener);
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            Toast.makeText(getApplicationContext(), "获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 轨迹纠偏的返回值
     */
    private final TraceListener traceListener = new TraceListener() {
        @Override
        public void onRequestFailed(int lineID, String errorInfo) {
            ViseLog.i("TraceListener onRequestFailed");
            Toast.makeText(AutoMapActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            //将该线路标识为失败
            if (mOverlayList.containsKey(lineID)) {
                TraceOverlay overlay = mOverlayList.get(lineID);
                overlay.setTraceStatus(3);
            }
            dismissDialog();
        }

        @Override
        public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
            ViseLog.i("TraceListener onTraceProcessing");
            // Progress callbacks with null segments are skipped. Each non-null batch is appended
            // to the same overlay.
            if (segments == null) {
                return;
            }
            //lineID对应一条轨迹线路，同一线路或相同绘制颜色的线路，处于同一图层，在需要删除该线路或设置可见性的时候，需注意
            if (mOverlayList.containsKey(lineID)) {
                TraceOverlay overlay = mOverlayList.get(lineID);
                //将该线路标识为纠偏中
                overlay.setTraceStatus(1);
                overlay.add(segments);
            }
        }

        @Override
        public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {
            ViseLog.i("TraceListener onFinished");
            Toast.makeText(AutoMapActivity.this, "onFinished", Toast.LENGTH_SHORT).show();
            //将该线路标识为完成，距离，等待时间在纠偏结束的时候返回
            if (mOverlayList.containsKey(lineID)) {
                TraceOverlay overlay = mOverlayList.get(lineID);
                // Distance and waiting time arrive only with completion, so they are recorded here
                // and not during processing.
                overlay.setTraceStatus(2);
                overlay.setDistance(distance);
                overlay.setWaitTime(watingtime);
            }
            dismissDialog();
        }
    };


    /**
     * 启动高德地图导航会跳转到第三方地图应用程序。
     */
    public void startAppForNavi() {
        // Tries the installed apps in a fixed order: AMap, then Baidu Map, then Google Maps. The
        // first one installed gets the converted device coordinates. If none is installed, a toast
        // is shown.
        if (mDevLastPoint_LatLng == null) {
            ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
            return;
        }
        boolean gMapInstalled = MapNaviUtils.isGdMapInstalled(this);
        ViseLog.d("GAO DE map exist: " + gMapInstalled);
        double d_lat_a = mDevLastPoint_LatLng.latitude;
        double d_lon_a = mDevLastPoint_LatLng.longitude;
        // The title text, which is city plus district after a successful reverse geocode, serves
        // as the destination label.
        String sDAddress = (String) binding.tvTitleLocation.getText();
        if (gMapInstalled) {
            // The zeros and null are passed as start arguments to MapNaviUtils, with the device as
            // destination.
            MapNaviUtils.openGaoDeNavi(this, 0, 0, null, d_lat_a, d_lon_a, sDAddress);
            return;
        }
        boolean bMapInstalled = MapNaviUtils.isBaiduMapInstalled(this);
        if (bMapInstalled) {
            MapNaviUtils.openBaiDuNavi(this, 0, 0, null, d_lat_a, d_lon_a, sDAddress);
            return;
        }
        boolean gMapInstalled_google = MapNaviUtils.isGoogleMapInstalled(this);
        if (gMapInstalled_google) {
            MapNaviUtils.startNaviGoogle(this, d_lat_a, d_lon_a);
            return;
        }
        ToastCommon.showToastInCenter(this, R.string.str_remote_no_map_app);
    }

    private void onGetDevLastGPS(ExeResBean exeResBean) {
        String exeRes = exeResBean.exeRes;
        dismissDialog();
        // exeRes "1" means success. Any other value is turned into a message by ApiDataStateCode.
        // The dialog is dismissed first in both cases.
        if (String.valueOf(1).equals(exeRes)) {
            GetDevGPSResp resp = (GetDevGPSResp) exeResBean.data;
            // Missing or empty latitude or longitude strings abort with a toast. Non-empty strings
            // must parse as decimal degrees for the parseDouble calls below.
            if (resp == null || resp.getLatitude() == null || resp.getLatitude().isEmpty()
                    || resp.getLongitude() == null || resp.getLongitude().isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
                return;
            }
            //设备最后上传的位置，用于逆地理编码
            mDevLastPoint = new LatLonPoint(Double.parseDouble(resp.getLatitude()), Double.parseDouble(resp.getLongitude()));

            //更新坐标点---------------------------地图操作-----------------------------------
            //新增设备的定位marker等, 这里需要将WGS84转成高德坐标
            CoordinateConverter converter = new CoordinateConverter(this)
                    .from(CoordinateConverter.CoordType.GPS);

            // For example, latitude "30.5" and longitude "114.3" become LatLng(30.5, 114.3). The
            // converter returns the matching AMap coordinate, which is stored in
            // mDevLastPoint_LatLng.
            LatLng ll_dev_vehicle = new LatLng(Double.parseDouble(resp.getLatitude()), Double.parseDouble(resp.getLongitude()));
            converter.coord(ll_dev_vehicle);
            mDevLastPoint_LatLng = converter.convert();
            String timeStamp = TimeUtils.formatTimeYearMonthDayHHmmss(resp.getTs());
            String title = this.getString(R.string.str_gps_up_time, timeStamp);
            // Removing the old marker before adding the new one keeps a single device marker on
            // the map across refreshes.
            if (mDevMarker != null) {
                mDevMarker.remove();
            }
            Marker marker = aMap.addMarker(new MarkerOptions().position(mDevLastPoint_LatLng).title(title));
            mDevMarker = marker;
            // The info window with the upload time opens only when the timestamp formatted to a
            // non-empty string.
            if (timeStamp != null && !timeStamp.isEmpty()) {
                marker.showInfoWindow();
            }
            // Centres on the device at zoom 12. This overrides the zoom of 15 set during map
            // setup.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDevLastPoint_LatLng, 12));

            //逆地理编码查询条件： 逆地理编码查询的地址坐标点、查询范围、坐标类型。
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(mDevLastPoint, 100f, "gps");
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);// 设置异步逆地理编码请求
            ToastCommon.showToastInCenter_long(this, R.string.str_remote_get_dev_gps_now_ok_update);
        } else {
            String error = ApiDataStateCode.getErrorCodeStr(this, exeRes);
            ToastCommon.showToastInCenter(this, getString(R.string.str_config_query_friend_fail, error));
        }

    }

    //历史轨迹上送相关信息
    private void onGetDevGPSList(ExeResBean exeResBean) {
        String exeRes = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(exeRes)) {
            // The list items are not read or drawn. A non-empty list only produces a success
            // toast, and null or empty gives the failure toast.
            ArrayList<?> resp = (ArrayList<?>) exeResBean.data;
            if (resp == null || resp.isEmpty()) {
                ToastCommon.showToastInCenter(this, R.string.str_remote_get_dev_gps_fail);
                return;
            }
            ToastCommon.showToastInCenter(this, R.string.str_req_ok);
        } else {
            String error = ApiDataStateCode.getErrorCodeStr(this, exeRes);
            ToastCommon.showToastInCenter(this, getString(R.string.str_config_query_friend_fail, error));
        }
    }

    public void showProgressDialog(int rId) {
        String msg = getString(rId);
        showProgressDialog(msg);
    }

    /**
     * 显示进度框
     */
    public void showProgressDialog(String msg) {
        // If the dialog is already showing, the call returns without changing the message, so the
        // first caller's text stays.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog is not showing, so any reply path can call it.
     */
    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        binding.autoMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.autoMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.autoMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it does not leak. The map view
        // is destroyed after super.onDestroy().
        dismissDialog();
        super.onDestroy();
        binding.autoMap.onDestroy();
    }

    public void openBaiduMapNavigation(double latitude, double longitude) {
        try {
            // Each %s takes a value's string form, so 30.5 is inserted as "30.5". formatAddress is
            // inserted as it is.
            String uri = String.format("baidumap://map/direction?" + "destination=name:%s|latlng:%s,%s&mode=driving&src=yourCompanyName|yourAppName",
                    formatAddress, latitude, longitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Limited to the Baidu Map package. If that app is missing, startActivity throws, and
            // the catch logs it and tells the user.
            intent.setPackage("com.baidu.BaiduMap");
            // NEW_TASK starts the Baidu Map activity in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCommon.showToastInCenter(this, R.string.str_remote_no_map_app);
        }
    }

    public void openAMapNavigation(double latitude, double longitude) {
        try {
            String dname = formatAddress;
            // Builds the AMap route-plan URI with the converted device coordinates as destination
            // and formatAddress as its name.
            String uri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=0",
                    latitude, longitude, dname);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // If the AMap app is not installed, the resulting exception is caught, logged and the
            // user is told.
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCommon.showToastInCenter(this, R.string.str_remote_no_map_app);
        }
    }

}
