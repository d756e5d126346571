/*
 * Robolectric tests for the home screen: its toolbar, six-cell grid and banner, and what each cell
 * and the menu launch. They also cover the three start-up checks for location services, network
 * and permission, and the quit dialog on back. Most tests begin with Home.start so those checks
 * pass and no dialog gets in the way; the start-up test switches each condition off in turn and
 * reads the newest dialog's title.
 */
package ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app's package name, which ends the share text and both store links.
     */
    private static final String PACKAGE =
            "ralvaza.mapdriving.navigationguide.distancedirection.voiceliveearthlocation";

    private static String title(Dialog dialog) {
        // AppCompat dialogs keep their title in this view, so the title is read from here.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle))
                .getText().toString();
    }

    @Test
    public void homeShowsToolbarAndSixLabelledCells() {
        MainActivity home = Home.start();
        assertNotNull(home.getSupportActionBar());
        assertEquals(home.getString(R.string.app_name), home.toolbar.getTitle().toString());
        GridView grid = home.findViewById(R.id.grid);
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // Passing no convertView makes the adapter inflate a fresh cell for each position.
            TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.title);
            assertEquals(MainActivity.items[i], label.getText().toString());
        }
        assertNotNull(home.findViewById(R.id.adView));
        // With location on and permission granted, none of the start-up checks opens a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void screenCellLoadsAndShowsAnInterstitial() {
        MainActivity home = Home.start();
        Home.tap(home, 0);
        // Loading finishes in a post to the main looper, so the ad reads as not loaded until the
        // looper idles.
        assertFalse(home.mInterstitialAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.mInterstitialAd.isLoaded());
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        Intent chooser = Home.tap(Home.start(), 4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketPage() {
        Intent rate = Home.tap(Home.start(), 5);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // With activity checks off, the market intent is recorded whether or not any app could
        // handle it.
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());
    }

    @Test
    public void rateWithoutAStoreAppOpensTheStorePageInABrowser() {
        MainActivity home = Home.start();
        // With checks on, starting an intent that no activity resolves fails. Only the web store
        // URL is given a resolver here, so the tap must end on that page.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getDataString(), Home.tap(home, 5).getDataString());
    }

    @Test
    public void moreMenuOpensThePrivacyPolicy() {
        MainActivity home = Home.start();
        // The overflow item with id more must open the privacy policy through a view intent.
        shadowOf(home).clickMenuItem(R.id.more);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.appmaker.example/privacy-policy", privacy.getDataString());
    }

    @Test
    public void startUpChecksAskForGpsNetworkAndPermission() {
        Context app = RuntimeEnvironment.getApplication();
        Home.locationOn();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Need location services", title(gps));
        // The positive button leads to the system's location source settings.
        Home.click(gps.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(home).getNextStartedActivity().getAction());

        // Turning GPS back on while clearing the active network singles out the connectivity
        // check.
        Home.locationOn();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No Internet connection", title(ShadowDialog.getLatestDialog()));

        // With fine location denied, onCreate must request exactly that permission under the
        // shared request code.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity home = Home.start();
        home.onBackPressed();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no), quit.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // No dismisses the dialog and keeps the activity running.
        Home.click(quit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(quit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.yes), quit.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Yes finishes the home activity.
        Home.click(quit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }
}
