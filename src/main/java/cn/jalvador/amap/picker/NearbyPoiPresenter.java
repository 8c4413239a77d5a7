/*
 * Drives a map-based place picker: a search around a point fills a paged list of nearby POIs from
 * the AMap POI service, and load-more appends later pages to the same list. Two flags decide how
 * each result is used. shouldSearch is set when a finger lifts off the map and cleared by a
 * selection or a load-more; it makes the next search fresh. appendResults lets a result be
 * appended. A fresh search also hops the on-screen marker and starts a reverse geocode whose
 * address goes to the same adapter, so setScreenMarker must be called before searchNearby for the
 * hop to run.
 */
package cn.jalvador.amap.picker;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import cn.jalvador.amap.LocationActivity;
import cn.jalvador.amap.adapter.PoiSearchedAdapter;
import cn.jalvador.amap.irecyclerview.IRecyclerView;
import cn.jalvador.amap.irecyclerview.LoadMoreFooterView;
import cn.jalvador.amap.irecyclerview.OnLoadMoreListener;
import cn.jalvador.amap.model.LoacationInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

public class NearbyPoiPresenter extends ProgressDialogHelper implements
		PoiSearchedAdapter.OnPoiSelectListener, OnLoadMoreListener,
		PoiSearch.OnPoiSearchListener {
	private final PoiSearchedAdapter adapter;
	private final Context context;
	private final LoadMoreFooterView footer;
	private IRecyclerView recyclerView;

	/**
	 * Pages gathered so far; after each result the adapter is handed this same list.
	 */
	private ArrayList<PoiItem> items = new ArrayList<PoiItem>();
	/**
	 * Radius in meters of the circle around the point given to searchNearby.
	 */
	private int searchRadius = 1000;
	private int pageSize = 10; // 每页显示的数据条数
	private int pageNum = 0; // 当前所在的页数
	private PoiSearch poiSearch;
	private PoiSearch.Query query;
	/**
	 * Latest successful result; onLoadMore reads its page count to decide whether another page
	 * exists.
	 */
	private PoiResult lastResult;
	/**
	 * Set only by a selection in onSelect; while null, getSelectedLocation falls back to the
	 * adapter.
	 */
	private LoacationInfo selectedLocation;
	// 是否重新搜索(拖拽地图结束后置为true)
	private boolean shouldSearch = true;
	// 是否和最新条目进行append操作
	private boolean appendResults = true;
	private AMap map;
	/**
	 * Marker hopped by animateScreenMarker; null until setScreenMarker is called.
	 */
	private Marker screenMarker;

	public NearbyPoiPresenter(Context context, IRecyclerView recyclerView,
			PoiSearchedAdapter adapter, AMap aMap) {
		this.context=context;
		this.recyclerView = recyclerView;
		this.adapter = adapter;
		this.map = aMap;
		// Wires the list, a hidden footer, the selection callback and a map touch listener, so
		// later callbacks all land in this presenter.
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setIAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		footer = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
		footer.setStatus(LoadMoreFooterView.Status.GONE);
		footer.setVisibility(View.GONE);
		this.recyclerView.setOnLoadMoreListener(this);
		adapter.setSelectListener(this);
		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {

			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Only a finger lift marks the next search as fresh, so a drag that ends restarts
				// from page 0 instead of appending.
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					shouldSearch = true;
				}

			}
		});
	}

	/**
	 * The loading dialog, marker hop and reverse geocode run only on a fresh search, which asks for
	 * the first page again. The POI query is rebuilt on every call with the current pageNum, but it
	 * is sent only for a non-null point.
	 */
	public void searchNearby(LatLonPoint point) {
		if (shouldSearch) {
			pageNum = 0;
			showDialog(context);
			adapter.clearChecked();
			animateScreenMarker();
			ReverseGeocodeHelper helper = new ReverseGeocodeHelper(context);
			helper.setAdapter(adapter);
			helper.searchAddress(point);
		}
		// A new Query per call; the PoiSearch built below keeps it, and onLoadMore later advances
		// its page number.
		query = new PoiSearch.Query("", "", "");
		query.setPageSize(pageSize);
		query.setPageNum(pageNum);
		if (point != null) {
			poiSearch = new PoiSearch(context, query);
			poiSearch.setOnPoiSearchListener(this);
			// The third argument asks for results sorted by distance from the point.
			poiSearch.setBound(new PoiSearch.SearchBound(point, searchRadius,
					true));
			poiSearch.searchPOIAsyn();
		}
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// The dialog closes one second later through the helper's handler, whatever rCode is.
		dismissDelayed();
		footer.setStatus(LoadMoreFooterView.Status.GONE);
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getQuery() != null) {
				ArrayList<PoiItem> pois = result.getPois();
				lastResult = result;
				// A fresh search replaces the list. pageNum goes back to 0, so the next load-more
				// asks for page 1.
				if (shouldSearch) {
					pageNum = 0;
					Log.i("Liun", "不是同一条query");
					items.clear();
					adapter.clearChecked();
					items.addAll(pois);
					adapter.setPoiItems(items);
					adapter.notifyDataSetChanged();
				}
				// Otherwise a page is appended; with both flags false, as after a selection, a
				// result leaves the list unchanged.
				else if (appendResults) {
					Log.i("Liun", "同一条query");
					items.addAll(pois);
					adapter.setPoiItems(items);
					adapter.notifyDataSetChanged();
				}

			}
		} else {
			// Any non-success code shows a toast and leaves the list as it was.
			Toast.makeText(context, "对不起,没有搜索到相关数据!",
					Toast.LENGTH_SHORT).show();
		}

	}

	public void moveCameraTo(LatLonPoint point) {
		if (point != null) {
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
					new LatLng(point.getLatitude(), point.getLongitude()), 16);
			map.moveCamera(update);
		}
	}

	/**
	 * Lifts the marker 125 dp on screen. Its position is projected to pixels, y is reduced because
	 * screen y grows downward, and the point is converted back to a LatLng for a 600 ms
	 * TranslateAnimation. On a density-2 screen, for example, the target is 250 px above.
	 */
	private void animateScreenMarker() {
		if (screenMarker != null) {
			LatLng target = screenMarker.getPosition();
			Point targetPoint = map.getProjection()
					.toScreenLocation(target);
			targetPoint.y -= dpToPx(context, 125);
			LatLng targetLatLng = map.getProjection()
					.fromScreenLocation(targetPoint);

			Animation animation = new TranslateAnimation(targetLatLng);
			animation.setInterpolator(new Interpolator() {
				@Override
				public float getInterpolation(float input) {
					// 模拟重加速度的interpolator
					if (input <= 0.5) {
						// The curve rises from 0 to 0.5 over the first half and falls back to 0 at
						// the end, so the marker climbs halfway to the target and returns. Input
						// 0.25 gives 0.375, and input 0.75 gives about 0.067.
						return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
					} else {
						return (float) (0.5f - Math.sqrt((input - 0.5f)
								* (1.5f - input)));
					}
				}
			});
			// 整个移动所需要的时间
			animation.setDuration(600);
			screenMarker.setAnimation(animation);
			screenMarker.startAnimation();
		} else {
			Log.e("Liun", "screenMarker is null");
		}
	}

	private static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 125 dp at density 1.5 is
		// 187.5, which becomes 188.
		return (int) (dp * scale + 0.5f);
	}

	// 搜索poi
	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {

	}

	/**
	 * Only a selection, not a deselection, records the place and centers the map on it. It also
	 * clears both flags, so search results leave the list alone until the next finger lift or
	 * load-more, and it turns off the static LocationActivity.followLocation flag.
	 */
	@Override
	public void onSelect(LoacationInfo locationInfo, boolean selected) {
		if (selected) {
			selectedLocation = locationInfo;
			Log.i("Liun", "已选中的位置信息===>" + locationInfo.toString()
					+ "<===已选中的位置信息");
			moveCameraTo(new LatLonPoint(locationInfo.getLatitude(),
					locationInfo.getLongitude()));
			shouldSearch = false;
			appendResults = false;
			LocationActivity.followLocation = false;
		}
	}

	public void setScreenMarker(Marker screenMarker) {
		this.screenMarker = screenMarker;
	}

	public void setShouldSearch(boolean shouldSearch) {
		this.shouldSearch = shouldSearch;
	}

	@Override
	public void onLoadMore() {
		// A page load starts only for a non-empty list whose footer allows it.
		if (footer.canLoadMore() && adapter.getItemCount() > 0) {
			footer.setVisibility(View.VISIBLE);
			footer.setStatus(LoadMoreFooterView.Status.LOADING);
			if (query != null && poiSearch != null && lastResult != null) {
				// Another page is requested only while the result has pages after the current one.
				// Otherwise the footer shows the end.
				if (pageNum + 1 < lastResult.getPageCount()) {
					pageNum++;
					query.setPageNum(pageNum);
					poiSearch.searchPOIAsyn();
				} else {
					footer.setStatus(LoadMoreFooterView.Status.THE_END);
				}

			}
		}
		// These run even when no page was requested, so the next result is appended rather than
		// replacing the list.
		appendResults = true;
		shouldSearch = false;
	}

	/**
	 * The first value found is kept: later calls return it without asking the adapter again.
	 */
	public LoacationInfo getSelectedLocation() {
		if (selectedLocation == null) {
			selectedLocation = adapter.getSelectedLocation();
		}
		return selectedLocation;
	}
}
