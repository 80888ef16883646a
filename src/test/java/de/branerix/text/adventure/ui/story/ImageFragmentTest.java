/*
 * Tests zooming into the story's image message: after four passages are written, the zoom button
 * opens the image screen titled with the sender. The test waits for Glide to fill the image view,
 * then checks that Back returns to the story.
 */
package de.branerix.text.adventure.ui.story;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: zooming into the story's image message. */
@RunWith(RobolectricTestRunner.class)
public class ImageFragmentTest {

    /**
     * Each test object gets its own AppHost, which closeApp shuts down.
     */
    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.shutDown();
    }

    @Test
    public void theZoomButtonOpensTheImageTitledWithItsSenderAndBackClosesIt() {
        MainActivity activity = host.start();
        // Writing up to Photo puts the image message in the story, so the zoom button is there.
        host.writeStory("Start", "Fog", "PhotoAsk", "Photo");
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.zoom_button);

        assertTrue(front(activity) instanceof ImageFragment);
        TextView title = front(activity).getView().findViewById(R.id.toolbar_title);
        assertEquals("Phil", title.getText().toString());
        // Glide loads assets/file/trail_sign.png; a missing file leaves the view empty.
        ImageView image = front(activity).getView().findViewById(R.id.image_view);
        // Glide loads the image asynchronously, so this polls for up to 60,000 ms until a drawable
        // is set.
        host.runUntil(() -> image.getDrawable() != null, 60_000);

        host.click(activity, R.id.back_button);
        assertTrue(front(activity) instanceof StoryFragment);
    }
}
