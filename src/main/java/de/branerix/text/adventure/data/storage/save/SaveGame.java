package de.branerix.text.adventure.data.storage.save;

import com.google.gson.Gson;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.data.model.save.SaveDataCollection;
import de.branerix.text.adventure.data.model.save.SavePassage;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.nio.charset.StandardCharsets;

public class SaveGame
{

    private static final String TAG = "SaveGame";

    /**
     * method which serializes all passages that have been read into a byte array which is converted from JSON
     *
     * @return byte array which represents all passages that have been read
     */
    public byte[] saveCurrentProgress()
    {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        // Ascending itemPosition keeps the saved list in reading order.
        RealmResults<Passage> allPassages = realm.where(Passage.class).findAllSorted(Passage.POSITION, Sort.ASCENDING);
        SaveDataCollection dataCollection = new SaveDataCollection(AppConfig.STORY_SCHEMA_VERSION);
        for (Passage passage : allPassages)
        {
            dataCollection.savedPassages.add(
                    new SavePassage(
                            passage.realmGet$name(),
                            passage.realmGet$timestamp(),
                            passage.realmGet$itemPosition()
                    )
            );
        }
        // The name, timestamp and position are already copied into SavePassage objects, because
        // managed objects cannot be read once the realm is closed.
        realm.close();

        Gson gson = new Gson();
        String json = gson.toJson(dataCollection);

        return toBytes(json);
    }

    /**
     * method which deserializes all passages that have been read before from a byte array and
     * starting the process to set the database (input) into the predefined state
     *
     * @param input bytes expected to be a JSON string representation
     */
    public void loadCurrentGame(final byte[] input)
    {

        String json = toString(input);
        Gson gson = new Gson();
        final SaveDataCollection saveDataCollection = gson.fromJson(json, SaveDataCollection.class);

        // A null result or an empty list skips writing, so the current progress is left as it is.
        if (null != saveDataCollection && null != saveDataCollection.savedPassages && !saveDataCollection.savedPassages.isEmpty()) {
            writePassages(saveDataCollection);
        } else {
            loadProcessFinished();
        }

    }

    /**
     * helper method that triggers the write of passages into Realm DB. if a passage can not be written
     * (missing passage, etc.) the DB with current progress is emptied
     *
     * @param saveDataCollection the collection of all passages loaded from the JSON string
     */
    private void writePassages(final SaveDataCollection saveDataCollection)
    {
        // cleaning possible current progress
        WriteData.clearCurrentStoryProgress();

        // Runs synchronously on the calling thread, as no scheduler is set, so all passages are
        // written before this method returns.
        Flowable.fromArray(saveDataCollection.savedPassages.toArray(new SavePassage[saveDataCollection.savedPassages.size()]))
                .flatMap(savePassage -> Flowable.create(emitter -> {

                    boolean writePassageSuccess = writePassage(savePassage);

                    if (!writePassageSuccess) {
                        // A failed passage clears everything written so far and ends the stream,
                        // so no later passage is written after the clear.
                        WriteData.clearCurrentStoryProgress();
                        emitter.onError(new IllegalStateException("passage not written: " + savePassage));
                        return;
                    }

                    emitter.onNext(savePassage);
                    emitter.onComplete();
                }, BackpressureStrategy.BUFFER)).subscribe(savePassage -> {
        }, t -> {
            loadProcessFinished();
            RealmLogHelper.log(TAG, t);
        }, this::loadProcessFinished);
    }

    /**
     * helper method to write a single passage into DB. will return true if there is a passage with a given
     * name (link) to the current story and will return false in case of any issue happening (passage missing, db problem)
     *
     * @param savePassage the data about the passage (name, position, timestamp) which is gained from the JSON Object
     * @return boolean value determining the success state of the passage writing process
     */
    private boolean writePassage(SavePassage savePassage)
    {
        // reference used for generic passage reference and modifying, should be closed after done
        Realm storyDBRealm = Realm.getInstance(RealmConfig.getStoryRealmConfiguration());

        // reference for userstory realm to write into Realm, should be closed after done
        Realm userStoryDBRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());


        // searching the actual passage data
        RealmQuery<Passage> query = storyDBRealm.where(Passage.class).equalTo(Passage.NAME, savePassage.passageLink);

        final boolean isSuccess;
        // Returning false instead of throwing lets writePassages decide how to handle a missing
        // passage.
        if (null == query.findFirst()) {
            RealmLogHelper.logMessage(TAG, "passage not found for this [SavePassage]: " + savePassage.toString());
            isSuccess = false;
        } else {
            // create new instance which we edit and write back
            Passage updatedPassage = storyDBRealm.copyFromRealm(query.findFirst());

            updatedPassage.setItemPosition(savePassage.itemPosition).setTimestamp(savePassage.timestamp);
            WriteData.writeAllPassageForStory(userStoryDBRealm, updatedPassage);
            isSuccess = true;
        }

        // cleanup resource
        userStoryDBRealm.close();
        // cleanup resource
        storyDBRealm.close();

        return isSuccess;
    }

    private String toString(byte[] input)
    {
        // This must use the same charset as toBytes so a saved game reads back unchanged.
        return new String(input, StandardCharsets.UTF_8);
    }

    private byte[] toBytes(String string)
    {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    private void loadProcessFinished(){
    }

}
