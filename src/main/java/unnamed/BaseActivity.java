package unnamed;

import android.app.Activity;

/**
 * The activity that the gallery, mixing and saved-videos screens extend.
 */
public class BaseActivity extends Activity {
}
