// Stands in for the AppsFlyer SDK (com.appsflyer:af-android-sdk): the served SDK does not load
// under Robolectric here (its classes name the Xiaomi GetApps referrer API, which no registry
// serves), and no attribution service answers here. Only the members the app calls. init keeps the
// conversion listener, start reports a conversion failure to it (no attribution data), and the
// AppsFlyer id is a random one kept in the app's preferences, as the SDK keeps its own.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        if (conversionListener != null) {
            conversionListener.onConversionDataFail("no attribution service");
        }
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (UUID.randomUUID().getMostSignificantBits() >>> 1);
            prefs.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }
}
