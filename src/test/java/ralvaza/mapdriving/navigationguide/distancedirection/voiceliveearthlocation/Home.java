package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, with GPS, network and location permission on, and taps its grid. */
public final class Home {
    private Home() {
    }

    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    public static MainActivity start() {
        locationOn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the grid cell at position and returns the intent that the tap started. */
    public static Intent tap(MainActivity home, int position) {
        home.gridView.performItemClick(null, position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Taps a view and runs what the tap posts: dialog buttons hand it on through the main looper,
     * and ButterKnife's click listeners take the next tap only after a posted reset.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
