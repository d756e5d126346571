/*
 * Reads a start and a destination from two text fields and, on the find button, opens a maps
 * directions URL through a view intent; the destination is required, and an error on its field
 * stops the launch.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Direction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

/** Hands the typed route to the map app; an empty start leaves it at the device's location. */
public class DirectionActivity extends AppCompatActivity {
    @BindView(R.id.from)
    EditText from;
    @BindView(R.id.to)
    EditText to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.find_directions)
    void onFindDirections() {
        String origin = from.getText().toString().trim();
        String destination = to.getText().toString().trim();
        // The check runs after trimming, so a field holding only spaces counts as empty too.
        if (destination.isEmpty()) {
            to.setError(getString(R.string.destination_needed));
            return;
        }
        // Each value goes through Uri.encode, so spaces become %20: a start of "a b" yields
        // origin=a%20b.
        String url = "https://www.google.com/maps/dir/?api=1"
                + (origin.isEmpty() ? "" : "&origin=" + Uri.encode(origin))
                + "&destination=" + Uri.encode(destination);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
