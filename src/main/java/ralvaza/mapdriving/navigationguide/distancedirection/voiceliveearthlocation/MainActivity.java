/*
 * Runs the app's home screen: a full-screen grid of six tiles under a toolbar, with a banner ad
 * along the bottom. onCreate sets the layout and loads the banner. setUpHome then binds the
 * toolbar, wires the grid and runs start-up checks for GPS, network and the fine-location
 * permission, each of which may show a dialog or a system prompt. Tiles one to four each create a
 * fresh interstitial ad in the shared mInterstitialAd field and start another screen. Tiles five
 * and six hand off to a share chooser and a store page, and Back asks before closing the app's
 * screens.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Direction.DirectionActivity;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.GetLocation.AddressActivity;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.GetLocation.CurrentLocation;
import ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation.Nearby.NearbyActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Parallel to items by index and passed with it to GridAdapter, so add, remove or move entries
     * in both arrays together.
     */
    private int[] itemsicon = {R.drawable.current, R.drawable.address, R.drawable.direction,R.drawable.nearby,R.drawable.share,R.drawable.rate};
    LocationManager locationManager;
    GridView gridView;
    /**
     * This order fixes the click handling. The switch in setUpHome uses position+1, so "Current
     * Location" is case 1 and "Rate Us" is case 6. Reordering labels without reordering the cases
     * opens the wrong screen.
     */
    static final String[] items = new String[]{"Current Location", "Address on Tap", "Find Directions", "Nearby Places","Share this App","Rate Us"};
    /**
     * Request code passed to requestPermissions so the answer delivered to the activity can be
     * matched to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
   /**
    * Holds no ad until a tile from one to four is tapped, and each such tap replaces it with a new
    * instance. displayInterstitial and requestNewInterstitial both read this field, so it must be
    * set before either runs.
    */
   InterstitialAd mInterstitialAd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public Handler mHandler = new Handler();

    /**
     * Shows the ad only if its load has finished. It is called from onAdLoaded, so in that path
     * the check passes; at any other moment the call does nothing.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Starts an asynchronous load of the current mInterstitialAd with a default request. The
     * outcome arrives later through the listener set on that same ad.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Sends a default ad request to the banner view in the current layout. The banner appears only
     * once that load completes.
     */
    public void InitAdmobBanner() {

        AdView mAdView = findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder()
                 .build();
        mAdView.loadAd(adRequest);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before InitAdmobBanner and setUpHome, which both look up views in this
        // layout.
        setContentView(R.layout.activity_main_adapter);
        // Hides the status bar so the home screen fills the display.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        InitAdmobBanner();
        setUpHome();

    }

    /**
     * Called once, from onCreate. ButterKnife.bind must fill toolbar before setSupportActionBar
     * uses it. The grid gets its adapter and listener before the start-up checks, which may stack
     * dialogs and a permission prompt on top of it.
     */
    public void setUpHome() {

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        GridAdapter adapter = new GridAdapter(this, items, itemsicon);
        gridView = findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                // position is zero-based, so adding one makes the cases follow the 1-based order
                // of items. For example, a tap on the third tile gives position 2 and runs case 3,
                // Find Directions.
                switch (position + 1) {
                    case 1:

                        // Builds a new ad bound to the application context, replaces the previous
                        // one in mInterstitialAd and starts loading it. Once loaded, the listener
                        // shows it through displayInterstitial.
                        mInterstitialAd = new InterstitialAd(MainActivity.this.getApplicationContext());
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                displayInterstitial();
                            }

                        });

                        // The next screen starts right away without waiting for the ad. Cases 2 to
                        // 4 repeat the same ad steps with a different target screen.
                        Intent i1 = new Intent(MainActivity.this, CurrentLocation.class);
                        startActivity(i1);
                        break;

                    case 2:
                        mInterstitialAd = new InterstitialAd(MainActivity.this.getApplicationContext());
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                displayInterstitial();
                            }

                        });

                        Intent i2 = new Intent(MainActivity.this, AddressActivity.class);
                        startActivity(i2);
                        break;
                    case 3:
                        mInterstitialAd = new InterstitialAd(MainActivity.this.getApplicationContext());
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                displayInterstitial();
                            }

                        });
                        Intent i3 = new Intent(MainActivity.this, DirectionActivity.class);
                        startActivity(i3);
                        break;
                    case 4:
                        mInterstitialAd = new InterstitialAd(MainActivity.this.getApplicationContext());
                        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                displayInterstitial();
                            }

                        });
                        Intent i4 = new Intent(MainActivity.this, NearbyActivity.class);
                        startActivity(i4);
                        break;
                    case 5:
                        // Shares plain text holding the app's store link. The link is built from
                        // getPackageName(), so it follows the installed package id, and the
                        // chooser lets the user pick the receiving app.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        share.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(share, "choose one"));
                        break;
                    case 6:
                        // Tries the market: scheme first, which only an installed store app can
                        // open.
                        Intent i5 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        try {
                            startActivity(i5);
                        } catch (ActivityNotFoundException e) {
                            // No store app: open the same page in a browser.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;


                }

            }
        });
        // Checks only the GPS provider. If it is off, the settings dialog appears even when other
        // location providers are on.
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showDialogGPS();
        }

        // isConnected also returns false when the active network is neither Wi-Fi nor mobile, so
        // the warning shows in that case too.
        if (!isConnected(MainActivity.this))
            buildDialog(MainActivity.this).show();

        // Runtime permission requests exist only from Android 6.0 (API 23). On older versions the
        // permission is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the more item has an action: it opens the privacy policy page in a browser. The
        // method returns true for every item, which marks the selection as handled.
        switch (item.getItemId()) {
            case R.id.more:
                Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appmaker.example/privacy-policy"));
                startActivity(i1);
                break;

        }
        return true;

    }


    /**
     * Returns true only when fine location is already granted. Otherwise it starts the system
     * prompt and returns false at once. The user's answer comes later to the activity, tagged with
     * MY_PERMISSIONS_REQUEST_LOCATION.
     */
    public boolean checkLocationPermission() {
        boolean granted = false;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {


            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);


            } else {

                // MY_PERMISSIONS_REQUEST_LOCATION is an
                // app-defined int constant. The callback method gets the
                // result of the request.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);

            }
        } else {
            granted = true;
        }
        return granted;
    }


    /**
     * Not cancelable, so Back and outside taps do not close it and the user must pick a button. GO
     * TO SETTINGS opens the system location settings. Nothing here shows the dialog again when the
     * user returns.
     */
    private void showDialogGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Need location services");
        builder.setMessage("Please enable location services to use this application.");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("GO TO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Passes in two steps. First, an active network must be connected or connecting; then Wi-Fi or
     * mobile must be as well. For example, a connected Ethernet link with Wi-Fi and mobile both
     * down gives false. Either getNetworkInfo result can be null on a device without that radio,
     * which the null checks cover.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean mobileConnected = (mobile != null && mobile.isConnectedOrConnecting());
            boolean wifiConnected = (wifi != null && wifi.isConnectedOrConnecting());
            if (!mobileConnected && !wifiConnected) return false;
        } else return false;
        return true;

    }

    /**
     * Returns the builder without showing it, so the caller decides when to call show(). OK only
     * dismisses the dialog and leaves the app running offline.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Internet connection");
        builder.setMessage("Turn on Wifi or Mobile Data to use this application.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        return builder;
    }
    /**
     * Replaces the default Back behaviour: the activity is not finished here, and the quit dialog
     * decides instead.
     */
    @Override
    public void onBackPressed()
    {
        viewDialog();
    }
    @SuppressLint("NewApi")
    void viewDialog() {


        final AlertDialog quitDialog = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so Back or an outside tap closes it the same way No does.
        quitDialog.setCancelable(true);
        quitDialog.setTitle(getString(R.string.quit));
        quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quitDialog.cancel();
            }
        });
        quitDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity, closing the app's screens rather than just this one.
                finishAffinity();
            }
        });

        quitDialog.show();


    }
}
