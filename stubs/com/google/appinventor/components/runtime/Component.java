// Stands in for App Inventor.
package com.google.appinventor.components.runtime;

public interface Component {
}
