/*
 * Applies a locale to a context's resources and returns a context built from that configuration.
 * The language and country come either from stored preferences, through applyAppLocale, or from a
 * new choice that applyLocale stores first. The class also derives a lowercase country code from
 * the SIM or the default locale, and a language tag from the stored preferences.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.kvstore.AppPrefs;

import java.util.Locale;

public class LocaleUtils {
  public static String defaultLanguage = null;

  public static Context applyAppLocale(Context context){
    AppPrefs appPreferences = AppPrefs.INSTANCE;
    String currentLanguage = appPreferences.currentLanguage();
    String currentCountry = appPreferences.currentCountry();
    
    Locale locale = new Locale(currentLanguage, currentCountry);
    return updateLocale(context, locale);
  }

  public static Context updateLocale(Context context, Locale locale) {
    Resources res = context.getResources();
    Configuration currentConf = res.getConfiguration();
    
    int sdkVersion = Build.VERSION.SDK_INT;
    // LocaleList arrived in API 24; earlier releases take a single locale.
    if (sdkVersion >= 24) {
      currentConf.setLocales(new LocaleList(locale));
    } else {
      currentConf.setLocale(locale);
    }

    Resources appRes = context.getApplicationContext().getResources();
    Configuration appResConf = appRes.getConfiguration();
    if (sdkVersion >= 24) {
      appResConf.setLocale(locale);
    } else {
      appResConf.locale = locale;
    }
    // The legacy updateConfiguration call pushes the locale into the application-wide resources.
    // The same configuration is then applied to this context's resources.
    appRes.updateConfiguration(appResConf, appRes.getDisplayMetrics());

    Resources resources = context.getResources();
    resources.updateConfiguration(appResConf, resources.getDisplayMetrics());

    // The returned context is built from currentConf, the configuration set at the start of this
    // method.
    return context.createConfigurationContext(currentConf);
  }

  public static String getSimCountry(Context context){
    String countryCode = null;
    try {
      if (context != null) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager or any other failure is caught here, leaving countryCode empty
        // so the fallback below applies.
        countryCode = tm.getSimCountryIso();
      }
    } catch (Exception e) {
      // falls back to the default locale's country below
    }

    if (TextUtils.isEmpty(countryCode)) {
      countryCode = Locale.getDefault().getCountry();
    }

    if (!TextUtils.isEmpty(countryCode)) {
      // Lowercases the result; for example, "US" becomes "us". The result stays empty when neither
      // the SIM nor the default locale gives a country.
      countryCode = countryCode.toLowerCase();
    }

    return countryCode;
  }

  public static String getLanguageTag(){
    AppPrefs appPreferences = AppPrefs.INSTANCE;
    String currentLanguage = appPreferences.currentLanguage();
    String currentCountry = appPreferences.currentCountry();
    String languageTag = "";
    // With no stored language the tag is just "en". Otherwise it is the language and country
    // joined by a hyphen, for example "fr-FR".
    if(TextUtils.isEmpty(currentLanguage)){
      languageTag = "en";
    }else{
      languageTag = currentLanguage + "-" + currentCountry;
    }
    // Java's legacy "in" code for Indonesian is rewritten to "id", so "in-ID" becomes "id-ID".
    if(languageTag.startsWith("in-")){
      languageTag = languageTag.replace("in-", "id-");
    }
    return languageTag;
  }

  /**
   * Keeps the locale as the app's language (read again by applyAppLocale at the next start), then
   * puts it on the context's resources.
   */
  public static Context applyLocale(Context context, Locale locale) {
    com.tencent.mmkv.MMKV store = AppPrefs.INSTANCE.getCommonMmkv().getValue();
    store.putString("language_code", locale.getLanguage());
    store.putString("language_country", locale.getCountry());
    return updateLocale(context, locale);
  }
}
