/*
 * Applies a language in two ways at once. It updates the context's existing Resources in place,
 * and it also returns a new context built from the same configuration.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the given context's resources to a language ("" keeps the default strings) and
 * returns a context configured for it.
 */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale changes, while density,
        // orientation and the other fields stay as they were.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(new Locale(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
