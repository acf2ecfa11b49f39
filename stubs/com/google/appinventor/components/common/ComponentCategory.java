// Stands in for App Inventor.
package com.google.appinventor.components.common;

public enum ComponentCategory {
  /**
   * Only EXTENSION exists here, unlike App Inventor, which lists every category.
   */
  EXTENSION
}
