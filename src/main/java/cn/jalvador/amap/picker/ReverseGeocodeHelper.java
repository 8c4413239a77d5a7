/*
 * Turns one point into a LoacationInfo and hands it to the list adapter as its selected location.
 * A caller creates the helper, calls setAdapter, then searchAddress. The asynchronous result
 * arrives in onRegeocodeSearched, which needs the adapter to be set by then.
 */
package cn.jalvador.amap.picker;

import android.content.Context;

import cn.jalvador.amap.R;
import cn.jalvador.amap.adapter.PoiSearchedAdapter;
import cn.jalvador.amap.model.LoacationInfo;
import cn.jalvador.amap.util.ToastUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class ReverseGeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener {
	private final Context context;
	private final GeocodeSearch geocodeSearch;
	private PoiSearchedAdapter adapter;

	public ReverseGeocodeHelper(Context context) {
		this.context = context;
		this.geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	public void searchAddress(LatLonPoint point) {
		// 200 is the search radius in meters around the point; GeocodeSearch.AMAP marks the point
		// as AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(point, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			// A result without a formatted address is treated the same as no result.
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress address = result.getRegeocodeAddress();
				LoacationInfo locationInfo = new LoacationInfo();
				// The address joins province, city and district with slashes in that order; the
				// detailed address is the formatted one.
				locationInfo.setAddress(address.getProvince() + "/"
						+ address.getCity() + "/" + address.getDistrict());
				locationInfo.setDetailed_address(address.getFormatAddress());
				// The coordinates come from the query echoed back in the result, that is, the
				// point passed to searchAddress, not from the address.
				double latitude = result.getRegeocodeQuery().getPoint()
						.getLatitude();
				double longitude = result.getRegeocodeQuery().getPoint()
						.getLongitude();
				locationInfo.setLatitude(latitude);
				locationInfo.setLongitude(longitude);
				adapter.setSelectedLocation(locationInfo);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtils
						.showToast(context, R.string.no_result);
			}
		} else {
			// A failure code is passed to the error toast, and the adapter is left unchanged.
			ToastUtils.showErrorToast(context, rCode);
		}
	}

	public void setAdapter(PoiSearchedAdapter adapter) {
		this.adapter = adapter;
	}
}
