/*
 * Robolectric tests run Notificate on a freshly built Form and check its output through the shadow
 * toast and the shadow notification manager. The post helper sets an icon, posts a bar
 * notification and reads back the one under id 0. The picture helper copies the packaged icon.png
 * asset to a real file so that icon strings can name it.
 */
package com.MelteTo.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Environment;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Form;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificateTest {
  /**
   * JUnit builds a new test instance for each test, so every test gets its own form, Notificate
   * and shadow manager.
   */
  private final Form form = Robolectric.buildActivity(Form.class).setup().get();
  private final Notificate notificate = new Notificate(form);
  /**
   * The tests read only id 0, so they expect every bar notification to be posted under that id.
   */
  private final ShadowNotificationManager bar = shadowOf(form.getSystemService(android.app.NotificationManager.class));

  /**
   * Icon is called before NotificationOnbar so that the posted notification carries the chosen
   * icon.
   */
  private Notification post(String icon) {
    notificate.Icon(icon);
    notificate.NotificationOnbar("ticker", "message", "title");
    return bar.getNotification(0);
  }

  /**
   * Files.copy fails if the target already exists, so each path may be given here only once per
   * test.
   */
  private String picture(File file) throws Exception {
    file.getParentFile().mkdirs();
    try (var in = form.getAssets().open("icon.png")) {
      Files.copy(in, file.toPath());
    }
    return file.getPath();
  }

  @Test
  public void toastShowsMessage() {
    notificate.NotificationOnscreen("hello");
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
  }

  @Test
  public void barNotificationIsPostedAndReplaced() {
    // An empty icon string must give the default info small icon and no large icon.
    Notification notification = post("");
    assertEquals("ticker", notification.tickerText.toString());
    assertEquals("title", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("message", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(android.R.drawable.ic_dialog_info, notification.getSmallIcon().getResId());
    assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    assertNull(notification.getLargeIcon());

    // Posting again under the same id replaces the notification, so the count stays at 1 and only
    // the title changes.
    notificate.NotificationOnbar("ticker", "message", "other");
    assertEquals(1, bar.size());
    assertEquals("other", bar.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
  }

  @Test
  public void largeIconIsLoaded() throws Exception {
    File root = Environment.getExternalStorageDirectory();
    picture(new File(root, "pics/a.png"));
    for (String icon : new String[] {"icon.png", "//icon.png", "/pics/a.png",
        picture(new File(root, "b.png")), "file://" + picture(new File(form.getFilesDir(), "c.png"))}) {
      assertEquals(icon, 32, post(icon).getLargeIcon().getBitmap().getWidth());
    }
  }

  @Test
  public void largeIconIsLeftOutWhenItCannotBeLoaded() throws Exception {
    File text = new File(form.getFilesDir(), "text.png");
    Files.write(text.toPath(), "not a picture".getBytes());
    // The cases are a missing asset, a missing path and a file that exists but does not decode;
    // the notification is still posted, without a large icon.
    for (String icon : new String[] {"missing.png", "/missing.png", "file://" + text.getPath()}) {
      Notification notification = post(icon);
      assertEquals("title", notification.extras.getString(Notification.EXTRA_TITLE));
      assertNull(icon, notification.getLargeIcon());
    }
  }
}
