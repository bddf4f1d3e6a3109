/*
 * List adapter that binds each PresetItem's name and icon to a row layout and forwards row clicks
 * to an optional OnPresetSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class PresetAdapter extends ItemAdapter<PresetItem> {
    /**
     * Package-visible so PresetClickListener can read it at click time; null means clicks are
     * ignored.
     */
    OnPresetSelectedListener listener;

    public PresetAdapter(Context context) {
        super(context, AppResources.LayoutRes.bcm_item_preset_eq);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only new rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutResource(), null);
        }
        TextView mTextPresetName = convertView.findViewById(AppResources.IdRes.preset_title);
        ImageView mImgPresetIcon = convertView.findViewById(AppResources.IdRes.preset_icon);
        PresetItem presetItem = getItem(position);
        mTextPresetName.setText(presetItem.getName());
        mImgPresetIcon.setImageResource(presetItem.getIcon());
        // A fresh listener is attached on every bind, so a recycled row reports the item it now
        // shows.
        convertView.setOnClickListener(new PresetClickListener(this, presetItem));
        return convertView;
    }

    public void setListener(OnPresetSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPresetSelectedListener {
        void onPresetSelected(PresetItem presetItem);
    }
}
