// Stand-in for Google Play services' GoogleMap: draws nothing, keeps what it is given.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_HYBRID = 4;

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public final List<CircleOptions> circles = new ArrayList<CircleOptions>();
	public final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	public CameraPosition camera;
	public int mapType;
	public boolean traffic;
	public boolean myLocation;
	private final Context context;

	GoogleMap(Context context) {
		this.context = context;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void addCircle(CircleOptions options) {
		circles.add(options);
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public void animateCamera(CameraUpdate update) {
		camera = update.position;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void setTrafficEnabled(boolean enabled) {
		traffic = enabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocation = enabled;
	}

	// The device's last GPS fix while my-location is on.
	public Location getMyLocation() {
		if (!myLocation) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	}
}
