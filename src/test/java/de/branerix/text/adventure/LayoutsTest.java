package de.branerix.text.adventure;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * Every layout of the app in R.layout inflates in an activity with the app's theme: its view
 * classes exist, its attributes and referenced resources resolve. R.layout also holds the
 * libraries' layouts (aapt merges them); those are left to their libraries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // As MainActivity does: the theme is set before onCreate.
        controller.get().setTheme(R.style.Theme_App);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout", field.getName() + ".xml").exists()) continue;
            try {
                inflater.inflate(field.getInt(null), parent, false);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName() + " does not inflate", e);
            }
            count++;
        }
        assertEquals(new File("src/main/res/layout").list().length, count);
    }
}
