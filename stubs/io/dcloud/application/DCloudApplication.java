// Stands in for the DCloud uni-app SDK's host Application (io.dcloud.application.DCloudApplication),
// which is not served here: a plain Application base class.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
