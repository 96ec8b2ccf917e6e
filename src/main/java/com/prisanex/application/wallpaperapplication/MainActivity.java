/*
 * Builds the main wallpaper browser screen: onCreate sets up the toolbar, drawer, banner and
 * interstitial ads, then fills a grid from a fixed list of drawable resource IDs. Tapping a grid
 * cell reads the ID at that position from the same list and hands it, as a string argument, to a
 * FullWallpaperFragment shown over the grid. Drawer rows open the store page for rating or a share
 * chooser, and displayInterstitial shows the full-screen ad once it has loaded. The list in
 * subcategory is the only state shared between filling the grid and handling taps, so its order
 * fixes what each cell opens.
 */
package com.prisanex.application.wallpaperapplication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prisanex.application.wallpaperapplication.Fragment.FullWallpaperFragment;
import com.prisanex.application.wallpaperapplication.adapter.subcatpic_adapter;
import com.prisanex.application.wallpaperapplication.helper.subcatpic_helper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    private InterstitialAd interstitial;
    /**
     * Holds the grid's items in insertion order; the tap handler indexes it directly by grid
     * position, so it must hold the same items, in the same order, as the adapter built from it.
     */
    ArrayList<subcatpic_helper> subcategory = new ArrayList<>();
    ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbarmain;
    ImageView img_main_toggle;
    GridView grid_subcat;
    LinearLayout li_share_app, li_rate_app, li_aboutus;
    FragmentManager fragmentManager;
    Fragment mFragment;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbarmain = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbarmain);
        // Only valid after setSupportActionBar above, which installs the toolbar as the action bar
        // that getSupportActionBar returns.
        getSupportActionBar().setHomeButtonEnabled(true);


        drawerLayout = findViewById(R.id.navigation_menu);
        img_main_toggle = findViewById(R.id.img_main_toggle);
        grid_subcat = findViewById(R.id.grid_subcat);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        li_rate_app = findViewById(R.id.li_rate_app);
        li_share_app = findViewById(R.id.li_share_app);

        // The banner and the interstitial are both loaded with the single AdRequest built here.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);

        // The listener shows the interstitial as soon as it finishes loading, so it appears over
        // the screen at startup without any user action.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // Grid cells follow this insertion order, not the numeric order in the names: position 0
        // is n80, position 8 is n71, and with 85 items in total position 82 is ban_cartoon and the
        // last position, 84, is n70.
        subcategory.add(new subcatpic_helper(R.drawable.n80));
        subcategory.add(new subcatpic_helper(R.drawable.n81));
        subcategory.add(new subcatpic_helper(R.drawable.n82));
        subcategory.add(new subcatpic_helper(R.drawable.n83));
        subcategory.add(new subcatpic_helper(R.drawable.n84));
        subcategory.add(new subcatpic_helper(R.drawable.n85));
        subcategory.add(new subcatpic_helper(R.drawable.n86));
        subcategory.add(new subcatpic_helper(R.drawable.n87));
        subcategory.add(new subcatpic_helper(R.drawable.n71));
        subcategory.add(new subcatpic_helper(R.drawable.n72));
        subcategory.add(new subcatpic_helper(R.drawable.n73));
        subcategory.add(new subcatpic_helper(R.drawable.n74));
        subcategory.add(new subcatpic_helper(R.drawable.n75));
        subcategory.add(new subcatpic_helper(R.drawable.n76));
        subcategory.add(new subcatpic_helper(R.drawable.n77));
        subcategory.add(new subcatpic_helper(R.drawable.n78));
        subcategory.add(new subcatpic_helper(R.drawable.n79));
        subcategory.add(new subcatpic_helper(R.drawable.n11));
        subcategory.add(new subcatpic_helper(R.drawable.n12));
        subcategory.add(new subcatpic_helper(R.drawable.n13));
        subcategory.add(new subcatpic_helper(R.drawable.n14));
        subcategory.add(new subcatpic_helper(R.drawable.n15));
        subcategory.add(new subcatpic_helper(R.drawable.n16));
        subcategory.add(new subcatpic_helper(R.drawable.n17));
        subcategory.add(new subcatpic_helper(R.drawable.n18));
        subcategory.add(new subcatpic_helper(R.drawable.n19));
        subcategory.add(new subcatpic_helper(R.drawable.n20));
        subcategory.add(new subcatpic_helper(R.drawable.n21));
        subcategory.add(new subcatpic_helper(R.drawable.n22));
        subcategory.add(new subcatpic_helper(R.drawable.n23));
        subcategory.add(new subcatpic_helper(R.drawable.n24));
        subcategory.add(new subcatpic_helper(R.drawable.n25));
        subcategory.add(new subcatpic_helper(R.drawable.n26));
        subcategory.add(new subcatpic_helper(R.drawable.n27));
        subcategory.add(new subcatpic_helper(R.drawable.n28));
        subcategory.add(new subcatpic_helper(R.drawable.n29));
        subcategory.add(new subcatpic_helper(R.drawable.n30));
        subcategory.add(new subcatpic_helper(R.drawable.n31));
        subcategory.add(new subcatpic_helper(R.drawable.n32));
        subcategory.add(new subcatpic_helper(R.drawable.n33));
        subcategory.add(new subcatpic_helper(R.drawable.n34));
        subcategory.add(new subcatpic_helper(R.drawable.n35));
        subcategory.add(new subcatpic_helper(R.drawable.n36));
        subcategory.add(new subcatpic_helper(R.drawable.n37));
        subcategory.add(new subcatpic_helper(R.drawable.n38));
        subcategory.add(new subcatpic_helper(R.drawable.n39));
        subcategory.add(new subcatpic_helper(R.drawable.n40));
        subcategory.add(new subcatpic_helper(R.drawable.n41));
        subcategory.add(new subcatpic_helper(R.drawable.n42));
        subcategory.add(new subcatpic_helper(R.drawable.n43));
        subcategory.add(new subcatpic_helper(R.drawable.n44));
        subcategory.add(new subcatpic_helper(R.drawable.n45));
        subcategory.add(new subcatpic_helper(R.drawable.n46));
        subcategory.add(new subcatpic_helper(R.drawable.n47));
        subcategory.add(new subcatpic_helper(R.drawable.n48));
        subcategory.add(new subcatpic_helper(R.drawable.n49));

        subcategory.add(new subcatpic_helper(R.drawable.n50));
        subcategory.add(new subcatpic_helper(R.drawable.n51));
        subcategory.add(new subcatpic_helper(R.drawable.n52));
        subcategory.add(new subcatpic_helper(R.drawable.n53));
        subcategory.add(new subcatpic_helper(R.drawable.n54));
        subcategory.add(new subcatpic_helper(R.drawable.n55));
        subcategory.add(new subcatpic_helper(R.drawable.n56));
        subcategory.add(new subcatpic_helper(R.drawable.n57));
        subcategory.add(new subcatpic_helper(R.drawable.n58));

        subcategory.add(new subcatpic_helper(R.drawable.n60));
        subcategory.add(new subcatpic_helper(R.drawable.n61));
        subcategory.add(new subcatpic_helper(R.drawable.n62));
        subcategory.add(new subcatpic_helper(R.drawable.n63));
        subcategory.add(new subcatpic_helper(R.drawable.n64));
        subcategory.add(new subcatpic_helper(R.drawable.n65));
        subcategory.add(new subcatpic_helper(R.drawable.n66));
        subcategory.add(new subcatpic_helper(R.drawable.n67));
        subcategory.add(new subcatpic_helper(R.drawable.n68));

        subcategory.add(new subcatpic_helper(R.drawable.n1));
        subcategory.add(new subcatpic_helper(R.drawable.n2));
        subcategory.add(new subcatpic_helper(R.drawable.n3));
        subcategory.add(new subcatpic_helper(R.drawable.n4));
        subcategory.add(new subcatpic_helper(R.drawable.n5));
        subcategory.add(new subcatpic_helper(R.drawable.n6));
        subcategory.add(new subcatpic_helper(R.drawable.n8));
        subcategory.add(new subcatpic_helper(R.drawable.n9));


        subcategory.add(new subcatpic_helper(R.drawable.ban_cartoon));
        subcategory.add(new subcatpic_helper(R.drawable.ban_nature));
        subcategory.add(new subcatpic_helper(R.drawable.n70));

        // The adapter gets this same list and the layout for one cell, which ties each grid
        // position to the list index that onItemClick reads.
        grid_subcat.setAdapter(new subcatpic_adapter(subcategory, R.layout.layout_subcatimg, getApplicationContext()));

        grid_subcat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle eventBundle = new Bundle();

                // Looks up the tapped cell's drawable resource ID by its position in subcategory;
                // this holds only while the adapter presents the items in list order.
                int subcat_pic = subcategory.get(position).getSubcat_pic();

                Fragment fragment = new FullWallpaperFragment();
                // The resource ID is stored as its decimal string under the key Wallpaper, so
                // whatever reads the fragment's arguments gets text and has to turn it back into
                // an int itself.
                eventBundle.putString("Wallpaper", String.valueOf(subcat_pic));

                if (fragment != null) {
                    fragment.setArguments(eventBundle);
                    // replace swaps out whatever fragment is already in frame_full_wallpaper, and
                    // addToBackStack lets Back undo the transaction and return to the grid.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_full_wallpaper, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
        img_main_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer from the left edge, which is what this custom image button is
                // used for in place of the toolbar's own home button.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        li_rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a market scheme URI from this app's package name, so the link points to
                // the installed app's own store page.
                Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }

            }

        });
        li_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with the text/plain type offers the message to any app that accepts
                // plain text.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Nature Wallpaper");
                // The message body is a fixed recommendation line followed by a store link built
                // from the package name, so it names whichever package this build is installed as.
                String shareBody = "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // The chooser makes the system list the matching apps every time, with "choose
                // one" as the title, instead of reusing a default app.
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });


    }

    /**
     * Called from the interstitial's onAdLoaded callback; the isLoaded check means that calling it
     * before an ad is ready does nothing rather than trying to show an empty ad.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
