/*
 * Checks that grid cell 3 opens the nearby screen and that its adapter holds 36 places, starting
 * with Hospital. It also checks that tapping a cell's title or its image opens a geo search for
 * that place.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Home;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {
    @Test
    public void nearbyCellListsPlacesAndATapSearchesTheMap() {
        Intent open = Home.tap(Home.start(), 3);
        assertEquals(NearbyActivity.class.getName(), open.getComponent().getClassName());
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, open).setup().get();
        RecyclerView list = nearby.findViewById(R.id.recycler);
        assertEquals(36, list.getAdapter().getItemCount());
        // setup runs layout, so the holders for these positions can be fetched directly.
        RecyclerAdapter.RecyclerViewHolder first =
                (RecyclerAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Hospital", first.title.getText().toString());

        ((RecyclerAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(8)).title.performClick();
        Intent search = shadowOf(nearby).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("geo:0,0?&q=shopping center", search.getDataString());

        ((RecyclerAdapter.RecyclerViewHolder) list.findViewHolderForAdapterPosition(1)).imageView.performClick();
        assertEquals("geo:0,0?&q=school", shadowOf(nearby).getNextStartedActivity().getDataString());
    }
}
