/*
 * Runs a manual example: one screen with the extension shows a toast and a bar notification built
 * from the icon, ticker, title and message system properties, each empty when unset. It then
 * prints what was shown.
 */
package com.MelteTo.Notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.Icon;

import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The example: a screen with the extension, given -Dicon, -Dticker, -Dtitle and -Dmessage. */
@RunWith(RobolectricTestRunner.class)
public class Screen1 {
  @Test
  public void run() {
    Form form = Robolectric.buildActivity(Form.class).setup().get();
    Notificate notificate = new Notificate(form);
    notificate.Icon(System.getProperty("icon", ""));
    String message = System.getProperty("message", "");
    notificate.NotificationOnscreen(message);
    notificate.NotificationOnbar(System.getProperty("ticker", ""), message, System.getProperty("title", ""));

    // Only the notification under id 0 is read, the same id the unit tests expect.
    Notification notification = shadowOf(form.getSystemService(NotificationManager.class)).getNotification(0);
    // The large icon may be null when the icon cannot be loaded, so its size is printed only when
    // it is present.
    Icon large = notification.getLargeIcon();
    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    System.out.println("notification: ticker " + notification.tickerText
        + ", title " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        + ", text " + notification.extras.getCharSequence(Notification.EXTRA_TEXT)
        + ", large icon " + (large == null ? "none" : large.getBitmap().getWidth() + "x" + large.getBitmap().getHeight()));
  }
}
