/*
 * Drives the two location screens under Robolectric, using simulated fixes, a shadow location
 * manager and a shadow geocoder. The tests cover live updates and their removal on destroy. They
 * also cover a permission request whose later grant starts updates and shows the cached network
 * fix. Finally they cover each of AddressActivity's outcomes: no fix, no geocoder match and a
 * multi-line address.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.GetLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Home;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.MainActivity;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {
    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * The tests set state through the application's manager and read it through the activity's,
     * relying on both being the same service.
     */
    private static ShadowLocationManager locations(Context context) {
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void currentLocationShowsEachFixAsItArrives() {
        // Home.start grants fine location first, so onCreate registers updates at once instead of
        // asking.
        Intent open = Home.tap(Home.start(), 0);
        assertEquals(CurrentLocation.class.getName(), open.getComponent().getClassName());
        ActivityController<CurrentLocation> controller =
                Robolectric.buildActivity(CurrentLocation.class, open).setup();
        CurrentLocation screen = controller.get();
        TextView shown = screen.findViewById(R.id.location);
        // No last fix exists, so onLocationChanged has not run yet.
        assertEquals(screen.getString(R.string.waiting_for_fix), text(shown));

        locations(screen).simulateLocation(fix(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        // Idling the main looper lets the simulated fix reach onLocationChanged before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Latitude: 51.5\nLongitude: -0.12", text(shown));
        // A later network fix replaces the GPS one, since both providers report to the same
        // listener.
        locations(screen).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 48.85, 2.35));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Latitude: 48.85\nLongitude: 2.35", text(shown));

        controller.destroy();
        assertTrue(locations(screen).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void currentLocationAsksForPermissionAndStartsOnceGranted() {
        Context app = RuntimeEnvironment.getApplication();
        // Only the network provider has a cached fix, so lastKnownLocation falls back to it past
        // the empty GPS slot.
        locations(app).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 10, 20));
        // Built without Home.start, so permission is not granted and onCreate only requests it,
        // registering nothing.
        CurrentLocation screen = Robolectric.buildActivity(CurrentLocation.class).setup().get();
        assertEquals(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestCode);
        assertTrue(locations(screen).getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Called directly, as the system would after a grant; the request code matches, so
        // startUpdates runs.
        screen.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(locations(screen).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(screen));
        assertTrue(locations(screen).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).contains(screen));
        // The cached fix appears before any live fix arrives.
        assertEquals("Latitude: 10.0\nLongitude: 20.0", text(screen.findViewById(R.id.location)));
    }

    @Test
    public void addressOnTapShowsTheGeocodersAddressForTheFix() {
        Intent open = Home.tap(Home.start(), 1);
        assertEquals(AddressActivity.class.getName(), open.getComponent().getClassName());
        AddressActivity screen = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        TextView shown = screen.findViewById(R.id.address);
        // Permission is granted, but no provider has a cached fix, so the no_fix message appears.
        Home.click(screen.findViewById(R.id.get_address));
        assertEquals(screen.getString(R.string.no_fix), text(shown));

        locations(screen).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        Home.click(screen.findViewById(R.id.get_address));
        // With a fix but no geocoder results set, the lookup returns nothing and no_address is
        // shown.
        assertEquals(screen.getString(R.string.no_address), text(shown));

        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "10 Downing Street");
        address.setAddressLine(1, "London SW1A 2AA");
        // Two address lines give a max index of 1, so showAddress joins them with a single
        // newline.
        shadowOf(screen.geocoder).setFromLocation(Collections.singletonList(address));
        Home.click(screen.findViewById(R.id.get_address));
        assertEquals("10 Downing Street\nLondon SW1A 2AA", text(shown));
    }
}
