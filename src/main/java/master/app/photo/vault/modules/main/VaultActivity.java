/*
 * Builds the vault screen by hand. It inflates activity_vault, keeps its four parts in a Holder,
 * sets the layout as content and starts the billing connection. It then links the bottom tabs to
 * the navigation host, so tab taps navigate and the tabs disappear on screens that are not tabs.
 */
package master.app.photo.vault.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.billing.PurchaseManager;
import app.tracker.Holder;

import master.app.photo.vault.calculator.R;
import master.app.photo.vault.widget.RealDisableTouchView;

/**
 * The vault, opened from the calculator once it is unlocked: the navigation host above the four
 * bottom tabs (photo, video, cloud, settings), and the billing client the membership screen uses.
 */
public class VaultActivity extends AppCompatActivity {
    /** activity_vault: first = root, second = touch lock, third = bottom tabs, fourth = nav host. */
    public Holder binding;
    public PurchaseManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_vault, null, false);
        // A missing id passes null into the Holder rather than failing here.
        binding = new Holder((ConstraintLayout) root,
                (RealDisableTouchView) root.findViewById(R.id.disable_touch_view),
                (BottomNavigationView) root.findViewById(R.id.bottom_navigation),
                (FragmentContainerView) root.findViewById(R.id.nav_host_fragment));
        setContentView(root);

        // A new billing client per activity instance, connected as soon as the vault opens.
        billingManager = new PurchaseManager();
        billingManager.startConnection();

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        BottomNavigationView bottomNavigation = (BottomNavigationView) binding.third;
        // A tab tap navigates to the destination with the menu item's id, and the highlighted tab
        // follows the current destination.
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // The tabs show only on the four tab screens; every other screen is full height.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // Example: going from the settings tab to the trash screen hides the tabs, and coming
            // back to settings shows them again.
            int id = destination.getId();
            boolean tab = id == R.id.photoFolderFragment || id == R.id.videoFolderFragment
                    || id == R.id.cloudFragment || id == R.id.settingsFragment;
            bottomNavigation.setVisibility(tab ? View.VISIBLE : View.GONE);
        });
    }
}
