package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.utils.FyberLogger;

/**
 * Model for the current session app id, user id and SDK plugin registry.
 */
public class Configurations {
  /**
   * Shared instance built with the no-arg constructor: default settings, no environment or
   * registry, and empty credentials.
   */
  public static Configurations INSTANCE = new Configurations();

  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Returns the current credentials.
   */
  public AppConfig getCredentials() {
    return credentials;
  }

  /**
   * App Id and User Id holder for the current session.
   */
  public AppConfig credentials;

  /**
   * The app id and user id builder holder for the current session.
   */
  public AppConfig.Builder credentialsBuilder;

  public final Fyber.Settings settings;

  /**
   * SDK environment data
   */
  public final SdkSupport environment;

  public final SessionStore pluginRegistry;

  public RequestQueue httpClient;

  public Configurations() {
    settings = Fyber.Settings.e;
    environment = null;
    pluginRegistry = null;
    credentials = AppConfig.EMPTY;
  }

  /**
   * Returns true if credentials other than the empty default are set.
   */
  public boolean hasCredentials() {
    // Identity check against the shared EMPTY object. Any other AppConfig counts as set, even one
    // holding empty strings.
    return credentials != AppConfig.EMPTY;
  }

  /**
   * Initializes the app id, user id and plugin registry holders for this session.
   *
   * @param appId   the app id string associate with the current session (cannot be null).
   */
  public Configurations(@NonNull String appId, @NonNull Context context) {
    // android version check
    if (SdkSupport.isSupported()) {
      // init cookie manager depending on the Android API level
      if (VersionUtils.checkApiLevel(Build.VERSION_CODES.LOLLIPOP)) {
        CookieSyncManager.createInstance(context);
      }

      // create settings
      this.settings = new Fyber.Settings();

      // create session components
      this.pluginRegistry = new SessionStore();
      this.httpClient = new RequestQueue();
    } else {
      // if android version is not supported, use the default settings
      FyberLogger.outputLogInfoMessage("Configurations", RequestError.DEVICE_NOT_SUPPORTED
          .getDescription());
      // On unsupported devices the settings are the shared default, and both pluginRegistry and
      // httpClient stay null.
      this.settings = Fyber.Settings.e;
      this.pluginRegistry = null;
    }

    // add internal data to session
    this.credentials = AppConfig.EMPTY;
    // appId goes through the Builder and is trimmed. Credentials stay EMPTY, so hasCredentials is
    // false until they are reassigned.
    this.credentialsBuilder = new AppConfig.Builder(appId)
        .setUserId(AppIdResolver.resolve(context));
    // environment is set whether or not the device is supported.
    this.environment = SdkSupport.from(context);

  }
}
