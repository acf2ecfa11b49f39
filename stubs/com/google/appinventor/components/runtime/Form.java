// Stands in for App Inventor.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** The screen: its own container, form and context. */
public class Form extends Activity implements ComponentContainer {
  public Form $form() {
    return this;
  }

  public Activity $context() {
    return this;
  }
}
