package com.braroria.fontstyle;

public final class AppConstants {
    // Shown in the privacy dialog when the app list cannot be loaded
    public static final String PRIVACY_POLICY_URL = "http://adserver.example/privacy_policy.html";
}
