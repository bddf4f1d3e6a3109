/*
 * A mutable holder whose setters each return the same instance, so a row is built in one chained
 * expression and then read through the getters. Nothing is validated: unset ints stay 0, unset
 * strings stay null and enabled stays false.
 */
package unnamed;

/**
 * One row of the sound mode list: icon and activeIcon are the drawables of the plain and the
 * active icon, the mode is the BoostMode name, the label is the row's message.
 */
public class ItemOptions {

    private int icon;
    private int activeIcon;
    private String name;
    private boolean enabled;
    private String mode;
    private String label;

    public ItemOptions setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public ItemOptions setActiveIcon(int activeIcon) {
        this.activeIcon = activeIcon;
        return this;
    }

    public int getActiveIcon() {
        return activeIcon;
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

    /**
     * The mode is kept as a plain string; nothing here checks that it names an existing BoostMode.
     */
    public ItemOptions setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public String getMode() {
        return mode;
    }

    public ItemOptions setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }
}
