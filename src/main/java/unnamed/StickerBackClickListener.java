package unnamed;

import android.app.Activity;
import android.view.View;

/** Back button of the sticker screen: closes it without a result. */
public class StickerBackClickListener implements View.OnClickListener {

    public Activity activity;

    public StickerBackClickListener(Activity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // No result is set, so the caller gets RESULT_CANCELED and adds no sticker.
        activity.finish();
    }
}
