/*
 * Displays live latitude and longitude, and also holds the static permission and last-fix helpers
 * that AddressActivity uses. onCreate fetches the location manager and, once fine location is
 * granted, startUpdates shows the last fix and registers this activity as the listener for both
 * providers. The grant can come at once or later through onRequestPermissionsResult. Every fix
 * from either provider goes through onLocationChanged and overwrites the text, so the newest fix
 * wins; onDestroy unregisters the listener.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.GetLocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.MainActivity;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

/**
 * Shows the device's latitude and longitude: the last known fix at once, then every fix that the
 * GPS and network providers send while the screen is there.
 */
public class CurrentLocation extends AppCompatActivity implements LocationListener {
    @BindView(R.id.location)
    TextView locationText;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);
        ButterKnife.bind(this);
        // This must be set before startUpdates and onDestroy, which both use it.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (hasLocationPermission(this)) {
            startUpdates();
        }
    }

    /**
     * True when fine location is granted; otherwise asks for it with the code that the screens'
     * onRequestPermissionsResult compares against, and returns false.
     */
    static boolean hasLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives asynchronously in the activity's onRequestPermissionsResult, so
        // callers act here only on a true return.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                MainActivity.MY_PERMISSIONS_REQUEST_LOCATION);
        return false;
    }

    static boolean isLocationGranted(int requestCode, int[] grantResults) {
        // An empty result array, as when the request is cancelled, gives false; only the first
        // result is read, matching the single permission that was asked for.
        return requestCode == MainActivity.MY_PERMISSIONS_REQUEST_LOCATION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /** The GPS provider's last fix, or the network provider's when GPS has none. */
    @SuppressLint("MissingPermission")
    static Location lastKnownLocation(LocationManager locationManager) {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location
                : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    private void startUpdates() {
        // Showing the cached fix first updates the text at once instead of waiting for the first
        // provider callback.
        Location last = lastKnownLocation(locationManager);
        if (last != null) {
            onLocationChanged(last);
        }
        // The minimum interval is 1000 ms and the minimum distance is 0, so fixes pass on however
        // little the position moves.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isLocationGranted(requestCode, grantResults)) {
            startUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this call, the manager would keep delivering fixes to the destroyed activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // String.valueOf gives the decimal form, so a fix of 10 and 20 renders through lat_lng as
        // Latitude: 10.0 and Longitude: 20.0 on two lines, as the tests expect.
        locationText.setText(getString(R.string.lat_lng,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
    }

    // Abstract in LocationListener before API 30, so they stay for older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
