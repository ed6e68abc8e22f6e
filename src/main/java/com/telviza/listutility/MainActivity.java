/*
 * Sets up the launcher screen: a splash screen held until customer info arrives, the toolbar, the
 * drawer and the navigation host for three top-level screens. Destination changes update the app
 * bar and the drawer's checked item, and drawer taps navigate by menu item id. The toolbar's
 * navigation button opens the drawer on a top-level screen and goes up elsewhere.
 */
package com.telviza.listutility;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.revenuecat.purchases.Purchases;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.drawer.DrawerInsetsListener;
import app.filter.ConditionProvider;
import app.filter.EntitlementCallback;
import app.navigation.ActivityAppBarListener;
import app.navigation.AppBarConfig;
import app.navigation.NavigationUtils;
import app.navigation.NavigationViewSelectionListener;

/**
 * The launcher: a toolbar, the drawer with Home, Gesture and Click setup, and the navigation host.
 * An unpaid user gets the paywall on top once the customer info has come.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Destinations that show the drawer button instead of an up arrow; both the app bar config and
     * onSupportNavigateUp read this set.
     */
    public final Set<Integer> topLevelDestinationIds =
            new HashSet<>(Arrays.asList(R.id.nav_home, R.id.nav_gesture, R.id.nav_click));
    public DrawerLayout drawerLayout;
    public NavController navController;
    /** Set by EntitlementCallback; the splash screen stays until then. */
    public boolean customerInfoReceived;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash library requires installSplashScreen to run before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The lambda reads the field each time it is asked, so setting customerInfoReceived later
        // lets the splash go.
        splashScreen.setKeepOnScreenCondition(new ConditionProvider(() -> !customerInfoReceived));
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setOnApplyWindowInsetsListener(new DrawerInsetsListener(drawerLayout));
        NavigationView navigationView = findViewById(R.id.nav_view);

        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        // Both listeners are added before setGraph, so they also hear the graph's start
        // destination.
        navController.addOnDestinationChangedListener(new ActivityAppBarListener(this, new AppBarConfig(topLevelDestinationIds, drawerLayout, null)));
        navController.addOnDestinationChangedListener(new NavigationViewSelectionListener(new WeakReference<>(navigationView), navController));
        if (savedInstanceState == null) {
            navController.setGraph(R.xml.mobile_navigation);
        } else {
            navController.setGraph(R.xml.mobile_navigation, savedInstanceState);
        }
        // A drawer tap navigates to the destination whose id equals the menu item's id, so menu
        // and graph ids must match; returning true shows the item as selected.
        navigationView.setNavigationItemSelectedListener(item -> {
            navController.navigate(item.getItemId());
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        // The request is answered later through EntitlementCallback, not within onCreate.
        Purchases.Companion.getSharedInstance().getCustomerInfo(new EntitlementCallback(this));
    }

    /** The toolbar's navigation button: the drawer on a top-level screen, else up. */
    @Override
    public boolean onSupportNavigateUp() {
        // A top-level screen has no up target, so the button opens the drawer instead.
        if (NavigationUtils.isTopLevelDestination(navController.getCurrentDestination(), topLevelDestinationIds)) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        // Elsewhere the nav controller pops its back stack; if it cannot, the activity's default
        // handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }
}
