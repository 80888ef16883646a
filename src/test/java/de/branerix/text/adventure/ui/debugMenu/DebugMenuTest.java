/*
 * Drives the debug drawer of MainActivity. Back closes an open drawer before it finishes the
 * activity. The drawer's two entries open RealmDebugFragment for the log and for the story states,
 * and each screen picks up later writes to its Realm. The test sets the activity and drawer fields
 * before any helper reads them. runFramesUntil steps the paused looper frame by frame and draws
 * the window so the drawer animates. shownTexts forces a layout so that list rows exist, and
 * current() returns the fragment in fragment_container.
 */
package de.branerix.text.adventure.ui.debugMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.ui.home.HomeFragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    private final AppHost host = new AppHost();
    private MainActivity activity;
    private DrawerLayout drawer;

    @Test
    public void drawerOpensTheLogAndTheStoryStatesFollowingTheirRealmsAndBackClosesItFirst() {
        ActivityController<MainActivity> controller = host.open();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
        openDrawer();
        activity.onBackPressed();
        // Back only closes the drawer: the activity keeps running and home stays in front.
        runFramesUntil(() -> !drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        assertTrue(current() instanceof HomeFragment);

        openEntry(0);
        RealmLogHelper.logMessage("DebugMenuTest", "written while shown");
        // The log screen numbers its entries; the message written while it is shown is expected as
        // entry 2.
        host.runUntil(() -> shownTexts().toString().contains("2. written while shown"), 60_000);

        // Leaving the app and returning reads the log again; closing the screen releases its Realm.
        controller.pause().resume();
        RealmDebugFragment log = (RealmDebugFragment) current();
        activity.findViewById(R.id.back).performClick();
        host.runUntil(() -> current() instanceof HomeFragment, 60_000);
        // Going back has closed the Realm that the log screen held.
        assertTrue(log.realm.isClosed());

        openEntry(1);
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        // A new game-over state in the user story Realm must show up on the open states screen.
        realm.executeTransaction(r -> r.createObject(StoryState.class).setGameOver("good"));
        realm.close();
        host.runUntil(() -> shownTexts().toString().contains("gameOver=good"), 60_000);
    }

    /** As a swipe from its edge would. */
    private void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
        runFramesUntil(() -> drawer.isDrawerOpen(GravityCompat.START));
    }

    private void openEntry(int position) {
        openDrawer();
        ListView list = activity.findViewById(R.id.debug_menu_list);
        assertEquals(Arrays.asList("Debug log", "Story states"), AppHost.texts(list));

        // The click needs the row view, its position and its id, as a tap would supply them.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        runFramesUntil(() -> current() instanceof RealmDebugFragment && !drawer.isDrawerOpen(GravityCompat.START));
        // Position 0 opens the log and position 1 the states, told apart by the "type" argument.
        assertEquals(position == 0 ? RealmDebugFragment.KEY_LOG : RealmDebugFragment.KEY_STATUS,
                current().getArguments().getInt("type"));
    }

    /**
     * The drawer slides in the draw passes of frames, which Robolectric does not run by itself: each
     * step moves the paused clock on by a frame and draws the window.
     */
    private void runFramesUntil(BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out window size, so the window must already have a non-zero
        // width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        host.runUntil(() -> {
            // 16 ms is about one frame at 60 Hz.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
            return condition.getAsBoolean();
        }, 60_000);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The texts of the current fragment, laid out so that the list has its rows. */
    private List<String> shownTexts() {
        View decor = activity.getWindow().getDecorView();
        // Measures the window at exactly its current size, so the lists lay out their rows before
        // their texts are read.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        return AppHost.texts(current().getView());
    }
}
