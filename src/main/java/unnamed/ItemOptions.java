package unnamed;

/**
 * One row of the sound mode list: index and total are the drawables of the plain and the active
 * icon, the subtitle is the BoostMode name, the label is the row's message.
 */
public class ItemOptions {

    private int index;
    private int total;
    private String name;
    private boolean enabled;
    private String subtitle;
    private String label;

    public ItemOptions setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ItemOptions setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public ItemOptions setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public ItemOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ItemOptions setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ItemOptions setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }
}
