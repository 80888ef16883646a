package de.branerix.text.adventure.ui.debugMenu;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.FragmentExtensions;

import de.branerix.text.adventure.R;

/**
 * The drawer of activity_main. Its two entries open {@link RealmDebugFragment} for the debug log
 * and for the story states.
 */
public class DebugMenu {

    private final FragmentActivity activity;
    private final DrawerLayout drawerLayout;

    /**
     * Binds to the drawer of the current activity, so it must be created after setContentView.
     */
    public DebugMenu() {
        activity = ContextHelper.getFragmentActivity();
        drawerLayout = activity.findViewById(R.id.drawer_layout);

        ListView list = activity.findViewById(R.id.debug_menu_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                activity.getResources().getStringArray(R.array.debug_menu_entries)));
        // The entries are in the order of the array: the debug log first, then the story states.
        list.setOnItemClickListener((parent, view, position, id) ->
                open(position == 0 ? RealmDebugFragment.KEY_LOG : RealmDebugFragment.KEY_STATUS));
    }

    private void open(int type) {
        closeDrawer();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(FragmentExtensions.getFragmentContainerId(), RealmDebugFragment.newInstance(type), RealmDebugFragment.TAG)
                .addToBackStack(RealmDebugFragment.TAG)
                .commit();
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
