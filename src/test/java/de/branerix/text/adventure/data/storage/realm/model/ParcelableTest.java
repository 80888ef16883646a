/*
 * Builds a Passage and a StoryState that share one two-link list, wraps each with Parcels.wrap,
 * and writes the wrapper into an Android Parcel. It reads the wrapper back, unwraps it, and
 * compares the toString output and chosen link texts.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

/**
 * Passages and story states wrapped by Parceler keep their properties through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {

    @Test
    public void passageAndStoryStateComeBackWithTheirPropertiesAndLinks() {
        RealmList<Link> links = new RealmList<>();
        links.add(new Link().setDecisionText("Send a photo"));
        links.add(new Link().setDecisionText("Stay put"));
        Passage passage = new Passage().setText("Hey").setName("Fog").setPid(445).setActions(links)
                .setTypingTime(2).setItemPosition(1).setTimestamp("2024-05-01T10:00:00.000Z");
        StoryState state = new StoryState().setActions(links).setDecisionTimer(3)
                .setDefaultDecisionLink("StreamAsk").setTyping(true).setPosition(4);

        Passage passageBack = Parcels.unwrap(throughParcel(Parcels.wrap(passage)));
        StoryState stateBack = Parcels.unwrap(throughParcel(Parcels.wrap(state)));

        // toString equality covers only the properties toString prints; the link checks below show
        // that nested Link objects survive as well.
        assertEquals(passage.toString(), passageBack.toString());
        assertEquals("Stay put", passageBack.getActions().get(1).getDecisionText());
        assertEquals(state.toString(), stateBack.toString());
        assertEquals("Send a photo", stateBack.getActions().get(0).getDecisionText());
        assertTrue(stateBack.isTyping());
    }

    private static Parcelable throughParcel(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(parcelable, 0);
        // Writing leaves the position at the end of the data; without rewinding to zero the read
        // would find nothing.
        parcel.setDataPosition(0);
        // The class loader is used to find the Parcelable class that was written into the parcel.
        Parcelable back = parcel.readParcelable(ParcelableTest.class.getClassLoader());
        parcel.recycle();
        return back;
    }
}
