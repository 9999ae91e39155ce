// Stand-in for Play Core's AppUpdateManager (com.google.android.play:core, not served here): the app
// only declares a field of this type.
package com.google.android.play.core.appupdate;

public interface AppUpdateManager {
}
