package world.media.timestamp.camera.magic.adapter;

/**
 * Receives the filter tapped in the camera's filter list.
 */
public interface FilterListener {
    void onFilterChanged(com.seu.magicfilter.c.c.c filter);
}
