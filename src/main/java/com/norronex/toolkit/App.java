package com.norronex.toolkit;

import android.app.Application;
import android.content.Context;

/**
 * Base of the application class. It holds the running application instance, set as soon as the
 * base context is attached, so code without a Context of its own can reach resources and
 * services. Null only before the application is attached.
 */
public class App extends Application {
  public static App INSTANCE;

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    INSTANCE = this;
  }
}
