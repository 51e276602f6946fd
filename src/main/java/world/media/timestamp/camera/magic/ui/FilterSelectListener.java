/*
 * Sends each filter type that the filter list reports to the activity's camera renderer through
 * setFilter.
 */
package world.media.timestamp.camera.magic.ui;

import com.seu.magicfilter.filter.helper.MagicFilterType;

import world.media.timestamp.camera.magic.adapter.FilterListener;

class FilterSelectListener implements  FilterListener {

    final CameraActivity activity;

    FilterSelectListener(CameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFilterChanged(MagicFilterType filter) {
        activity.cameraRenderer.setFilter(filter);
    }
};
