/*
 * Turns the device's last known fix into a street address on demand. A tap checks location
 * permission, and either the tap or the later grant callback runs showAddress. showAddress reads
 * the GPS-then-network last fix from CurrentLocation, asks the geocoder for one match and writes
 * that match's address lines to the text view. Each way this can come up empty (no fix, a failed
 * lookup or no match) ends in a fixed message instead.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.GetLocation;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

/** A tap on its button shows the street address of the device's last known location. */
public class AddressActivity extends AppCompatActivity {
    @BindView(R.id.address)
    TextView addressText;
    /**
     * Built in onCreate with the default locale; it is package-visible, and the tests set its
     * results through this field.
     */
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @OnClick(R.id.get_address)
    void onGetAddress() {
        // When permission is missing, the helper has already sent the request, so nothing shows
        // until onRequestPermissionsResult receives a grant.
        if (CurrentLocation.hasLocationPermission(this)) {
            showAddress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (CurrentLocation.isLocationGranted(requestCode, grantResults)) {
            showAddress();
        }
    }

    private void showAddress() {
        Location location = CurrentLocation.lastKnownLocation(
                (LocationManager) getSystemService(LOCATION_SERVICE));
        if (location == null) {
            addressText.setText(R.string.no_fix);
            return;
        }
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            // An I/O failure of the lookup is handled the same way as no match.
            addresses = null;
        }
        if (addresses == null || addresses.isEmpty()) {
            addressText.setText(R.string.no_address);
            return;
        }
        Address address = addresses.get(0);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append('\n');
            }
            lines.append(address.getAddressLine(i));
        }
        addressText.setText(lines);
    }
}
