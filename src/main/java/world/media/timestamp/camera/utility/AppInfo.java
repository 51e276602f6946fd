package world.media.timestamp.camera.utility;

import java.util.ArrayList;

/**
 * One promoted app from the links server: its name, package and icon URL. The home and exit
 * screens publish the lists they fetched through setHomeLinks and setExitLinks.
 */
public class AppInfo {

    private static ArrayList<AppInfo> homeLinks, exitLinks;

    private String appName, packageName, appIcon;

    public static void setHomeLinks(ArrayList<AppInfo> links) {
        homeLinks = links;
    }

    public static void setExitLinks(ArrayList<AppInfo> links) {
        exitLinks = links;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
