package world.media.timestamp.camera.magic.adapter;

import com.seu.magicfilter.filter.helper.MagicFilterType;

/**
 * Receives the filter tapped in the camera's filter list.
 */
public interface FilterListener {
    void onFilterChanged(MagicFilterType filter);
}
