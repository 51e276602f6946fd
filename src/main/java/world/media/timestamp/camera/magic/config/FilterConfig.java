package world.media.timestamp.camera.magic.config;

/**
 * The filters offered in the camera's filter list, in the order shown.
 */
public class FilterConfig {
    public static final com.seu.magicfilter.c.c.c[] filters = com.seu.magicfilter.c.c.c.values();
}
