// Stands in for App Inventor.
package com.google.appinventor.components.common;

public interface PropertyTypeConstants {
  String PROPERTY_TYPE_ASSET = "asset";
}
