package com.zalvitro.videoeditor.ui.video;

import android.widget.RadioGroup;

import com.zalvitro.videoeditor.R;

/**
 * Same id-to-type mapping as the listener in onCreate. Every change rebuilds the box at the preset
 * size, which discards any manual resize or move.
 */
class VideoAreaCutAreaTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final VideoAreaCutAct activity;

    public VideoAreaCutAreaTypeChangeListener(VideoAreaCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb7_9) {
            activity.areaType = 1;
        } else if (checkedId == R.id.rbPerson3_4) {
            activity.areaType = 2;
        } else if (checkedId == R.id.rbPerson9_16) {
            activity.areaType = 3;
        } else if (checkedId == R.id.rbRevertPerson9_16) {
            activity.areaType = 4;
        } else if (checkedId == R.id.rbRevertPerson3_4) {
            activity.areaType = 5;
        } else if (checkedId == R.id.rb16_9) {
            activity.areaType = 6;
        }
        activity.updateRectView();
    }
}
