/*
 * Shows a Baidu map around a starting point and lets the user pick a home spot with one draggable
 * marker. onCreate takes the start from the stored home when it has a name, and otherwise from the
 * location service. It then builds the marker, centres the map, opens a confirm screen for a
 * result and attaches the listeners. Each tap or drag end starts a reverse geocode and records the
 * coordinates, and the geocode callback later writes the address into the label. The confirm
 * button saves the label text with the last recorded coordinates.
 */
package com.obvenex.shengqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.Home;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.confirm.ConfirmActivity;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the user pick a home position by tapping the map or dragging the marker. Reverse
 * geocoding fills in the place name, and confirming saves the coordinates and name.
 */
public class MapActivity extends Activity implements OnGetGeoCoderResultListener{
    /**
     * Stays null when onCreate finishes early on a bad position, and onDestroy checks this to skip
     * releasing the map.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;;
    /**
     * Start point for the marker and camera, used only during setup.
     */
    private LatLng point;
    private TextView mapname;
    /**
     * The single marker on the map; both map taps and drags move it.
     */
    private Marker mMarkerA;
    
    private BitmapDescriptor bdA;
    // 搜索模块
    private GeoCoder mSearch = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);
        ActivityHelper.thisMainThreadNeedPost();
        getActionBar().hide();
        ClientManger mgr = ClientManger.getInstance();
        IObvenexApp app = ObvenexApplicationHolder.getInstance().getApplication();
        Position pos = app.getLoactionService().getPosition();
        Home myHome = mgr.getHome();
        // A home with a non-empty name supplies the start point, and its coordinates are stored as
        // strings and parsed here.
        if(!myHome.getHomeName().isEmpty()){
        	point = new LatLng(Double.valueOf(myHome.getLatitude()), Double.valueOf(myHome.getLongtitude()));
        }else{
        	// With no named home, a city id of zero or below means there is no usable location, so
        	// the screen shows a message and closes before any map field is set.
        	if(pos.getCityId().intValue() <= 0){
        		WaMessage.show(this, "初始化位置信息失败");
        		finish();
        		return;
        	}
        	point = new LatLng(pos.getLatitude(),pos.getLongitude());
        }
        mapname = (TextView) findViewById(R.id.map_name);
        // Starts with the saved home name, which is replaced once the first reverse geocode
        // returns.
        mapname.setText(mgr.getHome().getHomeName());
        
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView); 
        mBaiduMap = mMapView.getMap();
        // 构造A点的覆盖物
        bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_gcoding);

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Replies arrive in onGetReverseGeoCodeResult below.
        mSearch.setOnGetGeoCodeResultListener(this);
        // initOverlay needs mBaiduMap, bdA and mSearch to be set already, and initLocation needs
        // point.
        initOverlay();
        initLocation();
        // The confirm screen's texts go through its static fields, which are set before it starts;
        // request code 0 ties its outcome to onActivityResult.
        ConfirmActivity.msg = "“蜗牛书屋”可以根据你的位置为您查询附近的优秀老师和适合孩子的同步学习小组等内容，因此，需要您大致设置您的居家位置。我们将严格保护您的隐私,，未经您的特别许可，只有您孩子的同班同学和老师可以看见您的位置信息。";
	 ConfirmActivity.ok_msg = "马上设置";
	 ConfirmActivity. cansel_msg = "稍后再说";
	 ConfirmActivity.showImage = false;
	Intent intent = new Intent(this, ConfirmActivity.class);
	startActivityForResult(intent, 0);
	    	// Listeners are attached after the marker exists, because the tap handler moves
	    	// mMarkerA.
	    	addListener();
    }

    /**
     * 初始化标记覆盖物
     */
    private void initOverlay() {
    	// A z-index of 9 stacks the marker over overlays with lower values, and draggable lets the
    	// drag listener fire.
    	OverlayOptions ooA = new MarkerOptions().position(point).icon(bdA)
                .zIndex(9).draggable(true);
   	 // The cast holds because MarkerOptions were passed to addOverlay.
   	 mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
   	 mBaiduMap.hideInfoWindow();
   	 //在A点获取坐标对应的地址
	 mSearch.reverseGeoCode(new ReverseGeoCodeOption()
	 .location(point));
	 // Seeds the coordinates with the start point, so confirming without moving the marker saves
	 // the spot where the map opened.
	 longitude = point.longitude; 
	 latitude = point.latitude;
   }

	/**
	 * Last chosen position, updated on each tap or drag end and read by the confirm button; the
	 * label can lag behind it until the geocode reply arrives.
	 */
	private double longitude;
    private double latitude;
    private void addListener(){
        //地图点击事件处理
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener(){
            public void onMapClick(LatLng llNew) {
            	// Moves the existing marker instead of adding an overlay, so the map keeps one
            	// marker.
            	mMarkerA.setPosition(llNew);
            	mBaiduMap.hideInfoWindow();
            	 //在A点获取坐标对应的地址
	 mSearch.reverseGeoCode(new ReverseGeoCodeOption()
	 .location(llNew));
	 longitude = llNew.longitude;
	 latitude = llNew.latitude;
            }
            // Returning false leaves POI taps unhandled here.
            public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
        });
        //标记拖动事件处理
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener(){
            public void onMarkerDrag(Marker marker) {
            }
            // A dropped marker takes the same path as a map tap: its address and coordinates.
            public void onMarkerDragEnd(Marker marker) {
	 mSearch.reverseGeoCode(new ReverseGeoCodeOption()
	 .location(marker.getPosition()));
	 longitude = marker.getPosition().longitude;
	 latitude = marker.getPosition().latitude;
            }
            public void onMarkerDragStart(Marker marker) {
            }
        });
//确认位置
        findViewById(R.id.map_reversegeocode).setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		// Whatever the label shows, whether a geocoded address or the earlier name, is
        		// stored as the home name.
        		ClientManger.getInstance().getHome().setHomeName(mapname.getText().toString());
        		Map<String, String> map = new HashMap<String, String>();
					// Home.enCode packs latitude, longitude and the name into one string, which is
					// sent under the key address1.
					map.put("address1", Home.enCode(latitude, longitude, mapname.getText().toString()));
					ClientManger.getInstance().updateAditionInfo(map);
					finish();
        	}
        });
    }
    private void initLocation(){
    	// Zoom 18 centred on the start point.
    	MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();
    	MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
    	mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
    
    @Override
    protected void onDestroy() {
        // 初始化位置失败时提前结束，地图尚未创建
        if (mMapView == null) {
            super.onDestroy();
            return;
        }
        // The map view and geocoder are released before the activity's own teardown, and the
        // marker bitmap is recycled last.
        mMapView.onDestroy();
        mSearch.destroy();
        super.onDestroy();
        bdA.recycle();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle through these forwarded calls.
        mMapView.onResume();
        }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        }

	/**
	 * Forward geocoding is not requested anywhere here, so this callback does nothing.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
			
	}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On a failed lookup the label keeps its earlier text, while the recorded coordinates
		// already point to the new spot.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		} else {
			// For example, tapping a street corner replaces the label with the address the service
			// returns for that point.
			mapname.setText(result.getAddress());
		} 
	}
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Any outcome of the confirm screen other than RESULT_OK, including back, closes the map.
      if(requestCode == 0 && resultCode != RESULT_OK){
    	  finish();
      }
      
  }

}
