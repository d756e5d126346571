/*
 * Robolectric tests for the directions screen. Reached from grid cell 2, it must build an encoded
 * directions URL from both fields and drop the origin parameter when the start is blank. It must
 * also refuse to launch when there is no destination.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Direction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Home;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

@RunWith(RobolectricTestRunner.class)
public class DirectionActivityTest {
    @Test
    public void findDirectionsOpensTheMapRouteForWhatWasTyped() {
        Intent open = Home.tap(Home.start(), 2);
        assertEquals(DirectionActivity.class.getName(), open.getComponent().getClassName());
        DirectionActivity screen = Robolectric.buildActivity(DirectionActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.from)).setText("Main St 1");
        ((EditText) screen.findViewById(R.id.to)).setText("Central Station");
        // Home.click also idles the main looper, so the later click on the same button is not
        // swallowed by ButterKnife's tap guard.
        Home.click(screen.findViewById(R.id.find_directions));
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // Uri.encode turns each space into %20, and origin comes before destination in the query.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=Main%20St%201"
                + "&destination=Central%20Station", route.getDataString());

        ((EditText) screen.findViewById(R.id.from)).setText("");
        Home.click(screen.findViewById(R.id.find_directions));
        // With the start cleared, the origin parameter is left out entirely instead of appearing
        // empty.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=Central%20Station",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyDestinationShowsAnErrorAndOpensNothing() {
        // Built directly, without the grid, since only the click handler matters here.
        DirectionActivity screen = Robolectric.buildActivity(DirectionActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.from)).setText("Main St 1");
        Home.click(screen.findViewById(R.id.find_directions));
        // The empty-destination branch returns before startActivity, so no intent is recorded.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.destination_needed),
                ((EditText) screen.findViewById(R.id.to)).getError().toString());
    }
}
