/*
 * Lets the user pick a place on a map and returns it to the calling activity. The activity is both
 * the map's location source and the location client's listener: each fix is passed to the map's
 * own listener, stored as city and locationPoint, and moves the camera there. When a camera move
 * finishes, nearby places around the camera centre are searched through NearbyPoiPresenter, while
 * a marker stays at the screen centre. Focusing the search field switches to a list of keyword
 * results searched in the stored city, and choosing one leaves search mode and moves the camera to
 * it. The confirm button either cancels search mode or, outside it, finishes with the presenter's
 * selected location.
 */
package cn.jalvador.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jalvador.amap.adapter.PoiSearchedAdapter;
import cn.jalvador.amap.adapter.SeachResultAdapter;
import cn.jalvador.amap.picker.NearbyPoiPresenter;
import cn.jalvador.amap.picker.SearchResultPresenter;
import cn.jalvador.amap.irecyclerview.IRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.text.NumberFormat;
import java.util.Locale;

public class LocationActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, SeachResultAdapter.OnItemSelectListener,AMapLocationListener, AMap.OnCameraChangeListener, LocationSource {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Handed over by the map in activate and cleared in deactivate. Fixes are forwarded to it so
     * the map's own location layer follows them.
     */
    private OnLocationChangedListener locationListener;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private IRecyclerView poiRecyclerView;
    private IRecyclerView searchRecyclerView;
    private SeachResultAdapter searchAdapter;
    private TextView locationButton;
    private TextView confirmButton;
    private EditText searchInput;
    private RelativeLayout mapLayout;
    private Marker centerMarker = null;
    private PoiSearchedAdapter poiAdapter;
    private NearbyPoiPresenter locationPicker;
    /**
     * Set from each successful fix and used as the city for keyword searches; null until the first
     * fix.
     */
    private String city;
    private String keyword = "";
    /**
     * Latest successful fix, used by the location button to move back; null until the first fix.
     */
    private LatLonPoint locationPoint;
    /**
     * Static, so every instance shares it. Nearby searches after a camera move run only while it
     * is true, and successful fixes and chosen search results set it to true.
     */
    public static boolean followLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive the saved state before initViews reads the map from it.
        mapView.onCreate(savedInstanceState);
        initViews();
    }



    private void initViews() {
        if(aMap==null){
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            initMap();
        }
        ImageButton searchButton = (ImageButton) findViewById(R.id.tv_search);
        locationButton = (TextView) findViewById(R.id.tv_loaction);
        confirmButton = (TextView) findViewById(R.id.tv_confrim);
        TextView backButton = (TextView) findViewById(R.id.tv_back);

        searchButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        poiRecyclerView = (IRecyclerView) findViewById(R.id.poi_rec);
        poiAdapter = new PoiSearchedAdapter();
        // The presenter is built with the map configured above, so initMap has already run by this
        // point.
        locationPicker = new NearbyPoiPresenter(this, poiRecyclerView, poiAdapter, aMap);

        searchRecyclerView = (IRecyclerView) findViewById(R.id.search_rec);
        searchAdapter = new SeachResultAdapter(this);
        searchAdapter.setSelectListener(this);

        searchInput = (EditText) findViewById(R.id.et_input);
        searchInput.setOnFocusChangeListener(this);

        mapLayout = (RelativeLayout) findViewById(R.id.rl_map);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press with no specific
                // editor action. The trimmed text is then searched in the stored city, with a new
                // presenter for each search.
                if (actionId == EditorInfo.IME_NULL) {
                    keyword = searchInput.getText().toString().trim();
                    SearchResultPresenter presenter = new SearchResultPresenter(LocationActivity.this, searchRecyclerView,searchAdapter);
                    presenter.search(keyword, city);
                    return true;

                }
                return false;
            }
        });
    }

    private void initMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        // Fully transparent stroke and fill colours hide the accuracy circle around the location
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnCameraChangeListener(this);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        // As location source, this activity receives the map's activate and deactivate calls,
        // which start and stop the location client.
        aMap.setLocationSource(this);// 设置定位监听
        uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        // The centre marker needs the loaded map's projection, so it is added only once loading
        // finishes.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                handleMapLoaded();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i("run", "onLocationChanged is start!");
        // The map's listener is told first, so its location layer gets the fix even when that fix
        // carries an error code.
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
        if (location != null) {
            // Error code 0 marks a usable fix. Only then are city and locationPoint replaced and
            // the camera moved, and with continuous locating every such fix recentres the camera.
            if (location.getErrorCode() == 0) {
                followLocation=true;

                Log.i("Orvel", "<<<当前位置>>>" + location.toString());
                city = location.getCity();
                locationPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                locationPicker.moveCameraTo(locationPoint);
         } else {
                Log.d("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        LatLng latLng = position.target;
        double lat = latLng.latitude;
        double lon = latLng.longitude;
        LatLonPoint cameraPoint = new LatLonPoint(lat, lon);
        Location myLocation = aMap.getMyLocation();

        //如果当前镜头中心在我的位置上，则locationButton设置为is_current_location，否则为go_back_current_loaction
        if (myLocation != null && roundCoordinate(myLocation.getLatitude()) == roundCoordinate(lat) && roundCoordinate(myLocation.getLongitude()) == roundCoordinate(lon)) {
            locationButton.setBackgroundResource(R.drawable.is_current_location);
         }else{
            locationButton.setBackgroundResource(R.drawable.go_back_current_loaction);
        }
         // The nearby search uses the camera target, not the device location, so dragging the map
         // lists places around the new centre.
         if(followLocation){
            locationPicker.searchNearby(cameraPoint);
        }

    }

    private void handleMapLoaded() {
        addCenterMarker();
      }

    private void addCenterMarker() {
        LatLng centerLatLng = aMap.getCameraPosition().target; //中心点
        Log.i("<<<Marker>>> ", "addMarkerInScreenCenter----" + centerLatLng.toString());
        // The camera target is converted to screen pixels so the marker can be placed by pixel
        // position, which keeps it at the centre of the view while the map moves under it.
        Point screenPosition = aMap.getProjection().toScreenLocation(centerLatLng);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin))
        );
        //set Marker To Center of Map
        centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        Log.i("<<<Marker>>> ",centerMarker.toString());
        locationPicker.setScreenMarker(centerMarker);

    }


    @Override
    public void onSelect(PoiItem poi, boolean fromSearchedPoi) {
        // Only choices from the search list act; when fromSearchedPoi is false the call does
        // nothing.
        if (fromSearchedPoi) {
            followLocation=true;
            LatLonPoint point = poi.getLatLonPoint();
            locationPicker.moveCameraTo(point);
            confirmButton.setText("完成");
            searching = false;
            // Clearing focus triggers onFocusChange with false, which hides the search list and
            // shows the map and nearby list again.
            searchInput.clearFocus();
            searchInput.setText("");
            hideSoftInput(searchInput.getWindowToken(), this);
            searchAdapter.clearItems();
            locationPicker.setShouldSearch(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_loaction) {
            // locationPoint is null until a successful fix arrives, and is passed on as is.
            locationPicker.moveCameraTo(locationPoint);
        } else if (id == R.id.tv_confrim) {
            // While searching, the confirm button acts as cancel: it restores the map view and
            // clears the search field and results.
            if (searching) {
                searchRecyclerView.setVisibility(View.GONE);
                searchRecyclerView.removeAllViews();
                poiRecyclerView.setVisibility(View.VISIBLE);
                mapLayout.setVisibility(View.VISIBLE);
                confirmButton.setText("完成");
                searching = false;
                searchInput.clearFocus();
                searchInput.setText("");
                hideSoftInput(searchInput.getWindowToken(), this);
                searchAdapter.clearItems();
            } else {
                // Outside search mode, the activity finishes only when the presenter has a
                // selected location, returned under the extra key Location. Otherwise the tap does
                // nothing.
                if(locationPicker.getSelectedLocation()!=null){
                    Intent intent=new Intent();
                    intent.putExtra("Location",locationPicker.getSelectedLocation());
                    setResult(0,intent);
                    finish();
                }
            }
        } else if (id == R.id.tv_search) {
            keyword = searchInput.getText().toString().trim();
            // An empty keyword opens the field for typing: it is made visible and focusable,
            // focused, and sent a synthetic tap at a fixed point inside it.
            if (keyword.equals("")) {
                searchInput.setVisibility(View.VISIBLE);
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                searchInput.requestFocus();
                simulateClick(searchInput, 160, 100);
            } else {
                SearchResultPresenter presenter = new SearchResultPresenter(this, searchRecyclerView,searchAdapter);
                presenter.search(keyword, city);
            }
        } else if (id == R.id.tv_back) {
            finish();
        }
    }


    /**
     * Setting at least four fraction digits also raises the maximum to four, so the value is
     * rounded half-even to four places and parsed back. Locale.US keeps the decimal separator a
     * dot for parseDouble. For example, 116.407396 becomes 116.4074.
     */
    private double roundCoordinate(double value) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(4);
        double d = Double.parseDouble(nf.format(value));
        return d;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // A client is built only when none exists, so a repeated activate call reuses the running
        // one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置为单次定位 ，输入true是单次定位，false是连续定位
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            // 设置是否允许模拟位置
            locationOption.setMockEnable(false);
            // 设置定位间隔为10分钟,单位毫秒
            locationOption.setInterval(10 * 60 * 1000);
            // In continuous mode the client waits 600000 ms between fixes, and each fix reaches
            // onLocationChanged.
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets the next activate build a fresh one and makes onDestroy skip it.
        locationClient = null;
    }

    /**
     * True while the search field has focus. It decides whether the confirm button cancels search
     * or returns the selection.
     */
    boolean searching = false;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus alone switches modes. Gaining it shows only the search results, while losing it
        // shows the map and nearby list and empties the result list view.
        searching = hasFocus;
        confirmButton.setText(searching ? "取消" : "完成");
        if (hasFocus) {
            searchRecyclerView.setVisibility(View.VISIBLE);
            poiRecyclerView.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
        } else {
            searchRecyclerView.setVisibility(View.GONE);
            searchRecyclerView.removeAllViews();
            poiRecyclerView.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
        }
    }


    public void hideSoftInput(IBinder token, Activity activity) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the nearby list visible, which is the normal map mode, back closes the activity
            // at once.
            if (poiRecyclerView.getVisibility() == View.VISIBLE) {
                finish();
                return true;
            }
            final Window win = getWindow();
            final WindowManager.LayoutParams winParams = win.getAttributes();
            // Otherwise, back first hides a keyboard shown through the window's soft input mode,
            // and if there is none it hides and clears the search field. Only when neither applies
            // is the key passed on.
            if (winParams.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                winParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
                return true;
            }
            else if (searchInput.isFocusable()) {
                searchInput.setVisibility(View.GONE);
                searchInput.setFocusable(false);
                searchInput.setText("");
                searchAdapter.clearItems();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    private void simulateClick(View view,  float x,float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped one second after the down event. Both go straight to the view's
        // onTouchEvent and are recycled afterwards.
        downTime += 1000;
        MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
        // Stopping location here destroys the client, and a later activate call creates a new one.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is still non-null here only if deactivate has not run since it was created.
        if (locationClient != null)
            locationClient.onDestroy();
    }
}
