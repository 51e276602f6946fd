/*
 * Holds a creation's display name and file path; CreationAdapter shows the name and loads the
 * image from the path.
 */
package world.media.timestamp.camera.ui;

public class CreationItem {
    private String name, path;

    public CreationItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
