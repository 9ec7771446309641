// Stand-in for the app-container engine's stub activity, which would host another app's
// activity: a plain Activity.
package core;

import android.app.Activity;

public class BaseStubActivity extends Activity {
}
