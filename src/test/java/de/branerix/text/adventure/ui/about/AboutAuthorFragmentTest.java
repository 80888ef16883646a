/*
 * Opens the author page from settings and walks every row of its RecyclerView. It checks the row
 * texts in order, counts the rows that show an author image, and then checks the links started by
 * the three buttons of the last row. strings() turns resource ids into the app's strings, so the
 * expected lists compare directly with the shown text.
 */
package de.branerix.text.adventure.ui.about;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the author's page, opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutAuthorFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.shutDown();
    }

    /**
     * Maps each resource id, in order, to its string.
     */
    private List<String> strings(int... ids) {
        return Arrays.stream(ids).mapToObj(host.app::getString).collect(Collectors.toList());
    }

    @Test
    public void showsTheInfoInterviewAndSocialRowsWhoseButtonsOpenTheLinks() {
        MainActivity activity = host.start();
        host.writeStory("Start");
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.settings_button);
        host.click(activity, R.id.about_author);
        RecyclerView list = front(activity).getView().findViewById(R.id.recyclerView);

        List<String> texts = new ArrayList<>();
        int images = 0;
        View row = null;
        // Rows exist only once they are laid out, so each position is scrolled to and awaited
        // before it is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A final copy for the lambda below, since i changes.
            int position = i;
            list.scrollToPosition(position);
            host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 60_000);
            // After the loop, row holds the last row, the social one.
            row = list.findViewHolderForAdapterPosition(position).itemView;
            texts.addAll(AppHost.texts(row));
            ImageView image = row.findViewById(R.id.authorImage);
            // Only rows that have an authorImage view with a drawable are counted.
            if (image != null && image.getDrawable() != null) images++;
        }
        assertEquals(strings(R.string.part1, R.string.question1, R.string.answer1, R.string.question2,
                R.string.answer2, R.string.question3, R.string.answer3, R.string.question4, R.string.answer4,
                R.string.helix_title, R.string.part2, R.string.zero_title, R.string.part3, R.string.part4,
                R.string.website, R.string.facebook, R.string.twitter), texts);
        assertEquals(4, images);

        // The last row is the social one.
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.web_button, R.id.fb_button, R.id.twitter_button}) {
            host.click(row.findViewById(id));
            // getNextStartedActivity returns and removes the next started intent, so each click is
            // read on its own.
            opened.add(shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertEquals(strings(R.string.web_url, R.string.facebook_url, R.string.twitter_url), opened);
    }
}
