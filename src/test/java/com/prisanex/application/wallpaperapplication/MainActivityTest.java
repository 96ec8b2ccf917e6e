/*
 * Robolectric tests drive MainActivity through its real views. setUp builds and resumes the
 * activity and finds the wallpaper grid. Each test taps, clicks or reads views, then drains the
 * main looper so posted work runs before it asserts. Toasts, started intents, dialogs and the
 * system wallpaper are read back through Robolectric shadows. The ad classes come from the stub
 * package, so the ad checks look for the placeholder text and the dialog those stubs produce.
 */
package com.prisanex.application.wallpaperapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start, resume and visible, so its layout is
        // attached and measurable.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid_subcat);
    }

    private int shownResId(ImageView view) {
        // Reads which resource the drawable was created from, so images are compared by ID rather
        // than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void tapCell(int position) {
        // A null view still reaches the grid's item click listener with the position. Idling
        // afterwards runs any work the click posted.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForToast() throws InterruptedException {
        // Polls for up to 10 seconds because the wallpaper is set off the main thread. Each pass
        // sleeps 10 ms, then idles the looper so the handler's message is delivered. On timeout it
        // returns quietly and the following assertion fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startsWithToolbarAndAllWallpapersInOrder() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        assertEquals("Nature Wallpaper", toolbar.getTitle());
        assertEquals(85, grid.getAdapter().getCount());
        // Positions 0 and 84, the last of 85, check both ends of the grid's order.
        assertEquals(R.drawable.n80, shownResId((ImageView) grid.getAdapter().getView(0, null, grid)));
        assertEquals(R.drawable.n70, shownResId((ImageView) grid.getAdapter().getView(84, null, grid)));
    }

    @Test
    public void tappingACellShowsThatWallpaperAndBackReturns() {
        tapCell(84);
        assertEquals(R.drawable.n70, shownResId((ImageView) activity.findViewById(R.id.img_full_wallpaper)));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Null here shows that back removed the full view.
        assertNull(activity.findViewById(R.id.img_full_wallpaper));
        tapCell(0);
        assertEquals(R.drawable.n80, shownResId((ImageView) activity.findViewById(R.id.img_full_wallpaper)));
    }

    @Test
    public void setWallpaperMakesItTheSystemWallpaper() throws InterruptedException {
        tapCell(0);
        activity.findViewById(R.id.btn_set_wallpaper).performClick();
        waitForToast();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap n80 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n80);
        // Only the top-left pixel is compared, not the whole bitmap.
        assertEquals(n80.getPixel(0, 0), wallpaper.getPixel(0, 0));
    }

    @Test
    public void saveWritesTheImageUnderConstantsFolder() {
        tapCell(0);
        activity.findViewById(R.id.btn_save_wallpaper).performClick();
        File file = new File(new File(Constant.SDCARD_DIR, Constant.IMAGES_DIR), "n80.png");
        // The file must decode as an image 90 pixels wide. Save runs on the main thread, so no
        // wait is needed before reading the file or the toast.
        assertEquals(90, BitmapFactory.decodeFile(file.getPath()).getWidth());
        assertEquals("Saved to " + file.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toggleOpensTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.navigation_menu);
        activity.findViewById(R.id.img_main_toggle).performClick();
        // Robolectric draws no frames, so the test draws them to let the slide animation run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888));
        // Runs at most 100 frames of 16 ms each, about 1.6 seconds of animation, and stops early
        // once the drawer reports open.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateStartsTheMarket() {
        activity.findViewById(R.id.li_rate_app).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.prisanex.application.wallpaperapplication", intent.getDataString());
    }

    @Test
    public void rateWithoutMarketTellsTheUser() {
        // With this set, startActivity throws ActivityNotFoundException when no activity resolves
        // the intent; the activity shows this toast in that case.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.li_rate_app).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsTheChooserWithTheStoreLink() {
        activity.findViewById(R.id.li_share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Nature Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked, so any wording before the link may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.prisanex.application.wallpaperapplication"));
    }

    @Test
    public void adsLoadAndTheInterstitialShowsOnlyOnceLoaded() {
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        // The dialog from setUp's activity must already be showing, because its interstitial
        // loaded and was shown once the looper ran.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Only create() runs and the looper has not idled, so this activity's ad has not loaded
        // yet.
        MainActivity starting = Robolectric.buildActivity(MainActivity.class).create().get();
        starting.displayInterstitial();
        // Calling displayInterstitial before the ad loads must show nothing, so the latest dialog
        // stays the same.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the load callback, which then shows a new dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    }
}
