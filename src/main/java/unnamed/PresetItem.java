/*
 * Plain holder for one preset: display name, drawable id, seven band positions and a custom flag,
 * filled by EqualizerManager and PresetDatabase and shown by PresetAdapter.
 */
package unnamed;

public class PresetItem {

    private String name;
    private int icon;
    /**
     * Band positions use the slider scale where 15 is flat; EqualizerManager stores built-in
     * levels with 15 added, so a resource value of -3 is saved as 12.
     */
    private int band50Level;
    private int band130Level;
    private int band320Level;
    private int band800Level;
    private int band2kLevel;
    private int band5kLevel;
    private int band12p5kLevel;
    /**
     * Only has a setter; PresetDatabase.savePreset does not write it, so the stored row gets its
     * own _id.
     */
    private int id;
    /**
     * Zero for the built-in presets that loadDefaultPresets writes; other values are stored as
     * given.
     */
    private int custom = 0;

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBand50Level() {
        return band50Level;
    }

    public void setBand50Level(int band50Level) {
        this.band50Level = band50Level;
    }

    public int getBand130Level() {
        return band130Level;
    }

    public void setBand130Level(int band130Level) {
        this.band130Level = band130Level;
    }

    public int getBand320Level() {
        return band320Level;
    }

    public void setBand320Level(int band320Level) {
        this.band320Level = band320Level;
    }

    public int getBand800Level() {
        return band800Level;
    }

    public void setBand800Level(int band800Level) {
        this.band800Level = band800Level;
    }

    public int getBand2kLevel() {
        return band2kLevel;
    }

    public void setBand2kLevel(int band2kLevel) {
        this.band2kLevel = band2kLevel;
    }

    public int getBand5kLevel() {
        return band5kLevel;
    }

    public void setBand5kLevel(int band5kLevel) {
        this.band5kLevel = band5kLevel;
    }

    public int getBand12p5kLevel() {
        return band12p5kLevel;
    }

    public void setBand12p5kLevel(int band12p5kLevel) {
        this.band12p5kLevel = band12p5kLevel;
    }

    public void setId(int id) {
        this.id = id;
    }
    
}
