/*
 * Each click builds a new PresetDialog, loading the presets fresh through the fragment's preset
 * manager. The fragment itself is passed as the listener for the picked preset, so it must
 * implement PresetDialog.OnPresetSelectedListener.
 */
package unnamed;

import android.view.View;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;

/**
 * Opens the preset dialog over the stored presets; the chosen one goes back to the fragment.
 */
public class ChoosePresetClickListener implements View.OnClickListener {

    final EqualizerFragment fragment;

    public ChoosePresetClickListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new PresetDialog(fragment.getActivity(),
                EqualizerFragment.getPresetManager(fragment).loadPresets(), fragment).show();
    }
}
