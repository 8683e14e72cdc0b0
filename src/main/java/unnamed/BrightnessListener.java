package unnamed;

import android.widget.SeekBar;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * The brightness seek bar (0 .. 200) adds -100 .. 100 to each channel; the middle, 100, leaves
 * the photo as it is.
 */
public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {
    public ROSE_EditActivity act;

    public BrightnessListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives -100, 100 gives 0 and 200 gives +100. fromUser is not checked, so
        // changes made in code apply too.
        act.filterView.setBrightness(progress - 100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
