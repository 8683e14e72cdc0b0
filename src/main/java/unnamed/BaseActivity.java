package unnamed;

import android.app.Activity;

/**
 * Common base of the app's plain screens (splash, frame grid, album, share).
 */
public class BaseActivity extends Activity {
}
