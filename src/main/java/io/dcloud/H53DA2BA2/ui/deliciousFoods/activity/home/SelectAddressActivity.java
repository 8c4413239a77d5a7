/*
 * Lets the user pick an address on an AMap map and edit it as a province-city-district field plus
 * a detail field, then returns both, with coordinates, to the caller. Incoming extras prefill the
 * fields and the starting coordinates. Registering as the map's location source starts an
 * AMapLocationClient, and each location fix recentres the map either on the device or on the
 * stored coordinates. Each finished camera move, and each POI chosen from a detail-address search,
 * overwrites longitude and latitude, so the saved coordinates follow the last of these. Saving and
 * the back key both check the two fields, then show a confirm dialog whose OK puts the fields in
 * the result and finishes.
 */
package io.dcloud.H53DA2BA2.ui.deliciousFoods.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalvador.amap.helper.MapMarkerHelper;
import cn.jalvador.amap.helper.PoiSearchHelper;
import cn.jalvador.amap.model.LoacationInfo;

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

import io.dcloud.H53DA2BA2.R;
import io.dcloud.H53DA2BA2.appmanger.ProvinceCityManage;
import io.dcloud.H53DA2BA2.libbasic.click.ViewClickHelper;
import io.dcloud.H53DA2BA2.libbasic.base.BaseActivity;
import io.dcloud.H53DA2BA2.libbasic.utils.KeyboardUtils;
import io.dcloud.H53DA2BA2.libbasic.utils.StringUtils;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.ConfirmDialog;
import io.dcloud.H53DA2BA2.libbasic.widget.dialog.PromptDialog;

/**
* 选择地址
*/
public class SelectAddressActivity extends BaseActivity implements AMapLocationListener,AMap.OnCameraChangeListener,
        LocationSource
        ,ProvinceCityManage.OnGetProvinceCityLsenter,ViewClickHelper.OnBtnClickListener
{

	/**
	 * Filled by the view binding class by view id, and set back to null on unbind.
	 */
	@BindView(R.id.rovince_city_et)
	EditText rovince_city_et;//省市区
	@BindView(R.id.detailed_address_et)
	EditText detailed_address_et;//详细地址
	@BindView(R.id.tv_loaction)
	TextView tv_loaction;//回到当前位置
	
	private TextView tvSave;//标题栏右侧的保存按钮

	/**
	 * initView expects the form province-city-district-detail joined by hyphens; with fewer than
	 * four parts both fields stay empty.
	 */
	private String address;//传入的地址

	private PromptDialog.AlertBuilder updateDialog;

	/**
	 * Kept as strings; empty means no coordinates were passed in, which onLocationChanged uses to
	 * decide whether to centre on the device. Later overwritten by camera moves and POI picks, and
	 * returned under the same extra keys.
	 */
	private String longitude;//经度
	private String latitude;//纬度
	private MapView mapView;//地图
	private MapMarkerHelper markerHelper;
	private AMap aMap;
	private RelativeLayout mapLayout;
	private UiSettings uiSettings;
	
	
	/**
	 * Set once the map has loaded; it is pinned to screen pixels, so it stays at the view centre
	 * while the map pans under it.
	 */
	private Marker centerMarker = null;
	private LocationSource.OnLocationChangedListener locationChangedListener;// 定位回调
	/**
	 * Set by a location fix or by the province-city picker, whichever ran last; it scopes the POI
	 * search.
	 */
	private String locationCity;// 定位城市
	private LatLonPoint centerPoint;//中心点坐标
	/**
	 * Stays null until the first successful fix, so the back-to-location button has no target
	 * before then.
	 */
	private LatLonPoint locationPoint;//定位点坐标
	
	private String detailAddress;//详细地址
	private String city;//所在城市
	/**
	 * Restored into the picker on a fix when coordinates were passed in.
	 */
	private String defaultProvince;//已填地址中的省份
	/**
	 * Set only by the picker, not by a location fix.
	 */
	private String province;//详细省份
	
	private LoacationInfo locationInfo;//地址坐标

	@Override
	protected void getBundleExtras(Bundle extras) {
		super.getBundleExtras(extras);
		// Keys must match what the caller puts in; the coordinates go back under the same keys in
		// updateAddressAndFinish.
		address = extras.getString("adress");
		longitude = extras.getString("loacationX");
		latitude = extras.getString("loacationY");
		city = extras.getString("city");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_address;
	}

	@Override
	protected void initView() {

		tvSave = (TextView) findViewById(R.id.tv_toolbar_sub_title);
		tvSave.setText("保存");

		setTitleText("选择地址");

		//省市区三级关联
		ProvinceCityManage.getInstance().init(this);
		ProvinceCityManage.getInstance().setOnGetProvinceCityLsenter(this);

		initUpdateDialog();

		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs its lifecycle forwarded; onResume, onPause, onSaveInstanceState and
		// onDestroy below do the rest.
		mapView.onCreate(savedInstanceState);
		initMap();
		//填充默认地址，格式为 省-市-区-详细地址
		if (!TextUtils.isEmpty(address)) {
			// For example "A-B-C-D-E" gives province "A", picker text "A B C" and detail "D-E".
			String[] split = address.split("-");
			if (split.length >=4) {
				defaultProvince = split[0];
				String str = StringUtils.concat(split[0], " ", split[1], " ",
						split[2]);
				rovince_city_et.setText(str);
				
				// Preselects the passed province in the picker.
				ProvinceCityManage.getInstance().setSelectOptions(split[0]);
				String str2="";
				// Rejoins parts from index 3 on with hyphens, with none after the last, so a
				// detail that contains hyphens survives the split.
				for (int i = 0; i < split.length; i++) {
					if (i >= 3) {
						str2 = StringUtils.concat(str2, split[i], i == split.length - 1 ? "" : "-");
					}
				}
				detailed_address_et.setText(str2);
			}
		}

	}


	private void initMap() {
		// Only the first call fetches and configures the map, so the listeners are registered
		// once.
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			setUpMap();
		}

		// Built on each call with the current map; it is the object that moves the camera.
		markerHelper = new MapMarkerHelper(this, null, null, aMap);
		mapLayout = (RelativeLayout) findViewById(R.id.rl_map);
	}
	private void setUpMap() {
		MyLocationStyle style = new MyLocationStyle();// 设置定位蓝点的Style
		style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));

		// Fully transparent colours hide the accuracy circle, leaving only the location icon.
		int strokeColor = Color.argb(0, 0, 0, 0);// 设置圆形的边框颜色  
		int fillColor = Color.argb(0, 0, 0, 0);// 设置圆形的填充颜色  
		style.strokeColor(strokeColor);
		style.radiusFillColor(fillColor);
		aMap.setMyLocationStyle(style);

		aMap.setOnCameraChangeListener(this);// 地图中心点状态的监听

		uiSettings.setScaleControlsEnabled(true);
		uiSettings.setZoomControlsEnabled(false);

		uiSettings.setCompassEnabled(false);// 不显示指南针

		// Registering this activity as location source makes the map call activate, which starts
		// the location client.
		aMap.setLocationSource(this);

		// 是否显示定位按钮
		uiSettings.setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);// 显示定位层
		aMap.setMyLocationType(1);

		// The pin is added only after load, because it needs the projection to turn the centre
		// into screen pixels.
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

			@Override
			public void onMapLoaded() {
				//地图加载完成以后再添加大头针
				handleMapLoaded();
			}
		});
	}

	private void handleMapLoaded() {
		addMarkerInScreenCenter();
	}

	
	/** 
	* 在屏幕中心添加一个Marker
	*/  
	private void addMarkerInScreenCenter() {

		// 地图控制类
		AMap map = aMap;
		// 获取地图中心点的位置 
		LatLng target = aMap.getCameraPosition().target;
		Log.i("<<<Marker>>> ", "addMarkerInScreenCenter----" + target.toString());

		// 将中心点转换为屏幕上的对应坐标点
		Point screenPosition = map.getProjection().toScreenLocation(target);

		//设置Marker在屏幕上,不跟随地图移动，Marker的中心点为目标位置 
		centerMarker = map.addMarker(new MarkerOptions()
				.anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.purple_pin)));
		// Pinned by pixels, the marker stays put on screen while the map moves, so the camera
		// target is always the point under it.
		centerMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

		Log.i("<<<Marker>>> ", centerMarker.toString());
		markerHelper.setCenterMarker(centerMarker);
	}


	private void initUpdateDialog() {

		// Back and outside touches can't dismiss it, so the user must choose: OK returns the
		// address, Cancel closes without setting a result.
		updateDialog = new PromptDialog.AlertBuilder(mContext)
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.setTitle("更新地址")
				.setMessage("是否更新地址信息")
				.setCallback(new ConfirmDialog.DialogCallback() {
					@Override
					public void ok(Object o) {
						updateAddressAndFinish();
					}

					@Override
					public void cancel(Object o) {
						finish();
					}
				});

	}

	@Override
	protected void initListener() {

		ViewClickHelper.setOnClick(tvSave, this);
		ViewClickHelper.setOnClick(rovince_city_et, this);
		ViewClickHelper.setOnClick(tv_loaction, this);

		detailed_address_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Only the keyboard's search action starts a lookup; other actions return false
				// and get the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					detailAddress = detailed_address_et.getText().toString().trim();

					// 按省份、城市和详细地址搜索POI
					String str = StringUtils.concat(StringUtils.concat(province, "", locationCity), "", detailAddress);
					new PoiSearchHelper(mContext).search(
							str,
							locationCity,
							new PoiSearchHelper.OnPoiSelectedListener() {

								@Override
								public void onPoiSelected(PoiItem poiItem) {
									// A picked POI moves the map and sets the coordinates at once,
									// without waiting for the camera callback.
									LatLonPoint point = poiItem.getLatLonPoint();
									markerHelper.moveToPoint(point);
									longitude = String.valueOf(point.getLongitude());
									latitude = String.valueOf(point.getLatitude());
								}

							});
					return true;
				}
				return false;
			}
		});

	}



	/**
	* 更新地址并返回上一页
	*/
	private void updateAddressAndFinish() {


		// Returns the texts as shown, so the region comes back space-separated rather than in the
		// hyphen form read in.
		String rovince_city = rovince_city_et.getText().toString().trim();
		String detailed_address = detailed_address_et.getText().toString().trim();

		Intent intent = new Intent();

		intent.putExtra("loacationX", longitude);
		intent.putExtra("loacationY", latitude);
		intent.putExtra("rovince_city", rovince_city);
		intent.putExtra("detailed_address", detailed_address);
		intent.putExtra("city", city);

		// The caller reads this result; the dialog's Cancel finishes without one.
		setResult(0, intent);
		finish();
	}

	@Override
	public void onBtnClicks(View v) {
		switch (v.getId()) {
		case R.id.rovince_city_et://三级联动点击事件
			ProvinceCityManage.getInstance().show();
			// Hides the keyboard so it doesn't cover the picker.
			hideKeyboard();
			break;
		case R.id.tv_loaction://回到当前位置
			// Goes to the last device fix.
			markerHelper.moveToPoint(locationPoint);
			break;

		case R.id.tv_toolbar_sub_title://点击保存按钮更新地址并返回上一页
			String detailed_address = detailed_address_et.getText().toString().trim();
			String rovince_city2 = rovince_city_et.getText().toString().trim();

			// Detail is checked before the region, so with both empty only the detail prompt
			// shows.
			if (TextUtils.isEmpty(detailed_address)) {
				showToast("请填写详细地址");
				return;
			}
			if (TextUtils.isEmpty(rovince_city2)) {
				showToast("请选择省市区");
				return;
			}

			updateDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetProvinceCity(String province, String city, String region) {

		// The picker's choice replaces the located city for searches and becomes the city that is
		// returned.
		String str = StringUtils.concat(province, " ", city, " ",
				region);
		rovince_city_et.setText(str);
		locationCity = city;
		this.city = city;
		this.province = province;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the save button: the same checks, then the confirm dialog. Returning true stops
		// the default finish, so the screen closes only through the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String detailed_address = detailed_address_et.getText().toString().trim();
			String rovince_city2 = rovince_city_et.getText().toString().trim();
			if (TextUtils.isEmpty(detailed_address)) {
				showToast("请填写详细地址");
				return true;
			}
			if (TextUtils.isEmpty(rovince_city2)) {
				showToast("请选择省市区");
				return true;
			}

			updateDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// 记录地图中心点的坐标
		String lati = cameraPosition.target.latitude+"";
		String longt = cameraPosition.target.longitude+"";

		double latd = Double.parseDouble(lati);
		double longd = Double.parseDouble(longt);

		centerPoint = new LatLonPoint(latd, longd);
		longitude = String.valueOf(centerPoint.getLongitude());
		latitude = String.valueOf(centerPoint.getLatitude());
		Log.i("SelectAddress", "已选中的位置信息===>" + centerPoint + "<===已选中的位置信息");
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

		locationChangedListener = onLocationChangedListener;
		// The client is built only once; deactivate nulls it, so a later activate builds a new
		// one.
		if (locationClient == null) {
			// 初始化定位
			locationClient = new AMapLocationClient(getApplicationContext());
			// 设置定位参数
			locationOption = new AMapLocationClientOption();

			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 是否单次定位
			locationOption.setOnceLocation(false);
			// 设置是否强制刷新WIFI
			locationOption.setWifiActiveScan(true);
			// 设置是否允许模拟位置
			locationOption.setMockEnable(false);
			// 设置定位间隔,单位毫秒
			locationOption.setInterval(600000);

			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Also called from onPause, so location updates stop whenever the screen is paused.
		locationChangedListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}


	public AMapLocationClient locationClient = null;//声明定位参数
	public AMapLocationClientOption locationOption = null;//声明定位参数
	/**
	* 定位成功后回调函数
	*/
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Log.i("run", "onLocationChanged is start!");
		// Passing the fix to the map draws the location dot.
		if (locationChangedListener != null) {
			locationChangedListener.onLocationChanged(amapLocation);
			// 显示系统小蓝点
		}
		if (amapLocation != null) {
			// Error code 0 means success; any other code is only logged.
			if (amapLocation.getErrorCode() == 0) {

				Log.i("SelectAddress", "<<<当前位置>>>" + amapLocation.toString()
				);
				// 定位成功回调信息，设置相关消息
				locationCity = amapLocation.getCity();// 定位城市
				LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(),
						amapLocation.getLongitude());
				centerPoint = latLonPoint;
				locationPoint = latLonPoint;
				// With no stored coordinates, centre on the device and preselect its province.
				// Otherwise recentre on the stored coordinates, which by then may come from a
				// camera move or a POI pick rather than from the extras.
				if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
					markerHelper.moveToPoint(latLonPoint);
					ProvinceCityManage.getInstance().setSelectOptions(amapLocation.getProvince());

					// After this, coordinates are set, so later fixes take the else branch.
					longitude = String.valueOf(locationPoint.getLongitude());
					latitude = String.valueOf(locationPoint.getLatitude());
				} else {
					double aa = Double.parseDouble(latitude);
					double bb = Double.parseDouble(longitude);
					
					LatLonPoint point = new LatLonPoint(aa,bb);
					markerHelper.moveToPoint(point);
					if (!TextUtils.isEmpty(defaultProvince)) {
						ProvinceCityManage.getInstance().setSelectOptions(defaultProvince);
					}
				}

			} else {
				Log.d("AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		hideKeyboard();
	}

	private void hideKeyboard() {
		KeyboardUtils.hideSoftInput(rovince_city_et.getWindowToken(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the picker and the map; a location client that deactivate never cleared is
		// destroyed here too.
		ProvinceCityManage.getInstance().dismiss();
		mapView.onDestroy();
		if (locationClient != null) {
			locationClient.onDestroy();
		}

	}

}
