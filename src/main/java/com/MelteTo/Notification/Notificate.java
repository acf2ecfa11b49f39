/*
 * Adds an App Inventor non-visible component that shows either a short toast or a status-bar
 * notification. NotificationOnbar reads the path stored by the Icon setter and hands it to
 * getBitmap, which turns it into the notification's large icon. The icon path starts empty, so
 * Icon must be set before NotificationOnbar for a picture to appear.
 */
package com.MelteTo.Notification;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.common.PropertyTypeConstants;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@DesignerComponent(version = Notificate.VERSION,
    description = "Created by Alex Sample,this is a Notification extensions including varies functions."
    		+ "If you do not know how to use this or you want to know all functions of the extensions"
    		+ "please visit My Website:www.extension-author.example or contact me at author@mail.example",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "http://forum.extension-author.example/pic/logoforuse.jpg")
@SimpleObject(external = true)
@UsesLibraries(libraries = "android-support-v4.jar")
public class Notificate extends AndroidNonvisibleComponent implements Component {

    /**
     * The designer annotation on the class reads this constant as the component version.
     */
    public static final int VERSION = 2;

    private ComponentContainer container;
    private Context context;
    private static final String LOG_TAG = "Notificate";
    /**
     * Path given to the Icon property; it is read only when a status-bar notification is built,
     * not when it is set.
     */
    private String icon;
    public Notificate(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        context = container.$context();
        icon = "";
        Log.d(LOG_TAG, "Notificate Created");
    }

    @SimpleFunction(description = "Make a notification on the bottom of the screen")
    public void NotificationOnscreen(String message){
    	Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }
    private int pictureid(String picname,String pictype){
		return context.getResources().getIdentifier(picname,"assets",
        context.getPackageName());
	}
    @SimpleFunction(description = "Make a notification on the status bar")
    public void NotificationOnbar(String ticker,String message,String title){
		// A null result from getBitmap, when the file or asset cannot be read, is passed straight
		// to setLargeIcon.
		Bitmap largeIcon = getBitmap(icon);
		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(context)
						.setSmallIcon(android.R.drawable.ic_dialog_info)
						.setTicker(ticker)
						.setAutoCancel(true)
						.setContentIntent(null)
						.setContentTitle(title)
						.setContentText(message)
						.setLargeIcon(largeIcon);

		// The id is always 0, so each call replaces the notification posted by the previous call
		// instead of adding another.
		notificationManager.notify(0, notificationBuilder.build());
	}
    // Loads the image either from external storage ("file:///..." or "/...")
    // or from the app assets ("//..." or a plain name); returns null on failure.
    private Bitmap getBitmap(String sourcePath) {
		File sd = Environment.getExternalStorageDirectory();
		String completeFileName = "";
		String type = "";
		if(sourcePath.startsWith("file:///")) {
			type = "SDCARD";
			completeFileName = sourcePath.substring(7);
		}else if (sourcePath.startsWith("//")) {
			type = "ASSET";
			completeFileName = sourcePath.substring(2);
		}else if (sourcePath.startsWith("/")) {
			type = "SDCARD";
			// A relative-looking path gets the storage root prefixed, so with a root of
			// "/storage/emulated/0" the path "/Pictures/a.png" becomes
			// "/storage/emulated/0/Pictures/a.png". A path already under the root is kept
			// unchanged.
			if(!sourcePath.startsWith(sd.getPath())) {
				completeFileName = sd + sourcePath;
			}else {
				completeFileName = sourcePath;
			}
		}else {
			// Any other string is treated as an asset name, including the empty default.
			type = "ASSET";
			completeFileName = sourcePath;
		}
		
		
		// Both branches set type from the same literal, so this comparison tells the two sources
		// apart.
		if(type == "SDCARD") {
			Log.d("NotifyExt", "from sdcard: " + completeFileName);
			File file = new File(completeFileName);
			if (file.exists()) {
				Log.i("NotifyExt", "file exists");
				return BitmapFactory.decodeFile(completeFileName);
			} else {
				Log.i("NotifyExt", "file does not exist, returning null");
				return null;
			}
		}else {
			Log.d("NotifyExt", "from assets: " + completeFileName);
			try {
				// Failure to open the asset raises IOException, which is logged and turned into a
				// null result.
				InputStream istr = context.getAssets().open(completeFileName);
				Bitmap bitmap = BitmapFactory.decodeStream(istr);
				istr.close();
				return bitmap;
			} catch (IOException e) {
				Log.e("SampleNotification", e.getMessage(), e);
				e.printStackTrace();
				return null;
			}
		}
	}
    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET, defaultValue = "")
    @SimpleProperty
    public void Icon(String icon){
      this.icon=icon;
    }
    @SimpleProperty
    public String ico(){
      return icon;
    }
}
