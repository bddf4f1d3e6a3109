/*
 * The dialog listens to its own PresetAdapter, so a row tap comes back through onPresetSelected.
 * That method dismisses the dialog and then forwards the preset to the outer listener given at
 * construction. The rows are built in onCreate, when the dialog is first shown, from the list
 * passed in. That list is not copied, so changes made to it before showing still appear.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.bellevex.volumebooster.soundbooster.R;

import java.util.List;

/**
 * Lists the presets in layout bcm_dialog. A tapped row closes the dialog and is handed to the
 * listener.
 */
public class PresetDialog extends Dialog implements PresetAdapter.OnPresetSelectedListener {

    private final List<PresetItem> presets;
    private final OnPresetSelectedListener listener;

    public PresetDialog(Context context, List<PresetItem> presets, OnPresetSelectedListener listener) {
        super(context);
        this.presets = presets;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes.bcm_dialog);
        PresetAdapter adapter = new PresetAdapter(getContext());
        adapter.addAll(presets);
        adapter.setListener(this);
        ListView list = findViewById(R.id.preset_list);
        list.setAdapter(adapter);
    }

    @Override
    public void onPresetSelected(PresetItem presetItem) {
        // Dismissing first means this dialog is already closing when the listener runs.
        dismiss();
        listener.onPresetSelected(presetItem);
    }

    public interface OnPresetSelectedListener {
        void onPresetSelected(PresetItem preset);
    }
}
