package com.braroria.fontstyle;

import android.content.Intent;
import android.os.Bundle;

/**
 * This constructor always leaves bundle null and keeps only the intent.
 */
public final class IntentPayload {
    public final Bundle bundle;
    public final Intent intent;

    public IntentPayload(Intent intent) {
        this.intent = intent;
        this.bundle = null;
    }

}
