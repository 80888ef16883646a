package com.symevel.android.core.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.Context;

import de.branerix.text.adventure.MainApplication;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemServiceExtensionsTest {

    /**
     * The properties are lazy and fixed at their first read for the whole process, which may have
     * been in an earlier test, with that test's application. So each is compared by class with this
     * application's service of the property's type, which holds whichever test read it first.
     * wallpaperManager is left out: Robolectric 4.18.1 cannot create WallpaperManager on sdk 35
     * (its shadow needs android.app.wallpaper.WallpaperDescription, a class of sdk 36).
     */
    @Test
    public void eachPropertyIsTheSystemServiceOfItsType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int services = 0;
        for (Method getter : SystemServiceExtensionsKt.class.getDeclaredMethods()) {
            Class<?> type = getter.getReturnType();
            if (!Modifier.isPublic(getter.getModifiers()) || type == void.class || type == kotlin.Unit.class
                    || type == WallpaperManager.class) continue;
            assertEquals(getter.getName(), app.getSystemService(type).getClass(), getter.invoke(null).getClass());
            services++;
        }
        assertEquals(31, services);
        // The inflater is the application's, not an activity's.
        assertTrue(SystemServiceExtensionsKt.getLayoutInflater().getContext() instanceof MainApplication);
    }
}
