package com.braroria.fontstyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Opens links prepared as custom-tab intents.
 */
public final class CustomTabsHelper {
    public static int getToolbarColor(Activity activity) {
        return ContextCompat.getColor(activity, R.color.colorPrimary);
    }

    public static void launch(Activity activity, Intent intent, Bundle startAnimationBundle) {
        activity.startActivity(intent, startAnimationBundle);
    }
}
