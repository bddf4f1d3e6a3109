/*
 * Lists sound modes, each row with a title, label, icon and check image, using its own getView on
 * top of SimpleListAdapter. A tap is passed to the OnModeSelectedListener through
 * SoundModeClickListener. refreshSelection recomputes which mode is checked from the saved preset
 * and the engine state, then redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.audiofx.engine.AudioFX;
import com.bellevex.volumebooster.soundbooster.R;

import java.util.List;

public class SoundModeAdapter extends SimpleListAdapter<ItemOptions> {

    public interface OnModeSelectedListener {
        void onModeSelected(ItemOptions itemOptions);
    }

    OnModeSelectedListener listener;

    public SoundModeAdapter(Context context) {
        super(context, R.layout.b5);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Inflating with a null parent means the layout-params attributes on the b5 layout's
            // root are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(getResource(), null, false);
        }
        final ItemOptions itemOptions = getItem(position);

        // These casts assume layout b5 holds the four ids as TextViews and ImageViews; a mismatch
        // throws ClassCastException.
        TextView title = (TextView) ViewFinder.find(convertView, R.id.mode_title);
        TextView label = (TextView) ViewFinder.find(convertView, R.id.mode_message);
        ImageView icon = (ImageView) ViewFinder.find(convertView, R.id.icon_mode);
        ImageView checkBox = (ImageView) ViewFinder.find(convertView, R.id.check_box);

        title.setText(itemOptions.getName());
        label.setText(itemOptions.getLabel());

        // Both getters are used as drawable ids. An enabled mode shows getActiveIcon(), otherwise
        // getIcon().
        icon.setImageResource(itemOptions.isEnabled() ?
                itemOptions.getActiveIcon() : itemOptions.getIcon());

        checkBox.setImageResource(itemOptions.isEnabled() ?
                R.drawable.ix : R.drawable.iw);

        // Only the last row hides its divider. With 4 items, position 3 gets GONE and positions 0
        // to 2 get VISIBLE.
        ViewFinder.find(convertView, R.id.divider_container)
                .setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        // A new listener is set on each bind, so a recycled row reports the item it shows now, not
        // the one it was first built for.
        convertView.setOnClickListener(new SoundModeClickListener(this, itemOptions));

        return convertView;
    }

    /**
     * A mode is checked only if its mode equals the saved preset (default "MAX") and the
     * engine reports that preset active. Every other mode is cleared, so when nothing matches, no
     * row is checked.
     */
    public void refreshSelection() {
        List<ItemOptions> items = getItems();
        SettingsStore settingsStore = SettingsStore.getInstance(getContext());
        String presetSaved = settingsStore.getString("mode_sound_selected", "MAX");
        for (ItemOptions item : items) {
            if (item.getMode().equals(presetSaved)
                    && AudioFX.isActivePresetSoundProfile(
                            SettingsStore.SoundPreset.toPresetId(presetSaved))) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }
        // Redraws the rows after the enabled flags change, so the check and icon images follow
        // them.
        notifyDataSetChanged();
    }

    public void setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }
}
