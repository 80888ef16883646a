// Stand-in for com.common.android.utils.extensions.LocaleExtensions (not served): makes a locale the
// default and the configuration's, then recreates the current activity (ContextHelper) in it.
package com.common.android.utils.extensions;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.common.android.utils.ContextHelper;

import java.util.Locale;

public class LocaleExtensions {

    public static void restartInLocale(Locale locale) {
        Locale.setDefault(locale);
        Activity activity = ContextHelper.getActivity();
        applyLocale(ContextHelper.applicationContext.getResources(), locale);
        applyLocale(activity.getResources(), locale);
        activity.recreate();
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
