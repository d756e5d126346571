/*
 * Shows the nearby-place entries that RecyclerAdapter supplies in a grid; ButterKnife must bind
 * the RecyclerView after setContentView and before the layout manager and adapter are set.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Nearby;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.R;

public class NearbyActivity extends AppCompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        ButterKnife.bind(this);
        // With three columns, the 36 entries lay out as twelve rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerAdapter(this));
    }
}
