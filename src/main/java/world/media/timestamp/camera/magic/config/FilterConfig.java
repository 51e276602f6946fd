package world.media.timestamp.camera.magic.config;

import com.seu.magicfilter.filter.helper.MagicFilterType;

/**
 * The filters offered in the camera's filter list, in the order shown.
 */
public class FilterConfig {
    public static final MagicFilterType[] filters = MagicFilterType.values();
}
