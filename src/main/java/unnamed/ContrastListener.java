package unnamed;

import android.widget.SeekBar;

import com.ralladex.photo.frame.RoseFlowerPhotoFrame.ROSE_activity.ROSE_EditActivity;

/**
 * The contrast seek bar (0 .. 200) scales the channels by 0 .. 2 around the middle grey; the
 * middle, 100, leaves the photo as it is.
 */
public class ContrastListener implements SeekBar.OnSeekBarChangeListener {
    public ROSE_EditActivity act;

    public ContrastListener(ROSE_EditActivity act) {
        this.act = act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives 0, a flat grey 128 plus brightness; 100 gives 1 and 200 gives 2.
        act.filterView.setContrast(progress / 100f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
