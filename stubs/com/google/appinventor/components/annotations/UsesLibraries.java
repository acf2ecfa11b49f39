// Stands in for App Inventor.
package com.google.appinventor.components.annotations;

public @interface UsesLibraries {
  String[] libraries();
}
