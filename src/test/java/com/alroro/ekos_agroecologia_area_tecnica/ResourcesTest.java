/*
 * Robolectric tests that check the app's compiled resources: the manifest's label, icon and theme,
 * the colours the splash theme resolves, that a bundled drawable and font open, the dev-server
 * settings, and that every generated R field resolves back to its own name. Each test reads
 * through the one Application and Resources held in fields.
 */
package com.alroro.ekos_agroecologia_area_tecnica;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * JUnit builds a new instance for each test, so these fields are fetched again per test, from
   * the application Robolectric has set up.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void manifestNamesTheAppAndItsIcon() {
    assertEquals(res.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
  }

  @Test
  public void splashThemeTakesAppThemeColoursAndItsOwnBackground() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Indexes into the result follow this array's order, so index 0 is colorPrimary, 1
    // statusBarColor and 2 the splash background.
    TypedArray values = theme.obtainStyledAttributes(new int[] {
        android.R.attr.colorPrimary, android.R.attr.statusBarColor, android.R.attr.windowSplashScreenBackground});
    // The default 0 is returned only if the theme leaves the attribute unset, so a missing value
    // fails against any real colour.
    assertEquals(res.getColor(R.color.colorPrimary, null), values.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), values.getColor(1, 0));
    assertEquals(res.getColor(R.color.splashscreen_background, null), values.getColor(2, 0));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void bundledImageAndFontLoad() throws Exception {
    assertEquals(1, res.getDrawable(R.drawable.assets_images_logoekos, null).getIntrinsicWidth());
    try (InputStream font = res.openRawResource(
        R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather)) {
      assertEquals(-1, font.read());
    }
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    // Each nested class of R is one resource type, such as string or style, and its public static
    // int fields are the ids, read with getInt(null).
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Style ids are named with dots but R fields use underscores, so Theme_App_SplashScreen
        // becomes Theme.App.SplashScreen; every underscore is replaced.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        // getResourceName yields package:type/entry.
        assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + name,
            res.getResourceName(field.getInt(null)));
      }
    }
  }
}
