/*
 * Holds a ShortcutActivity for preset sound profile callbacks. OnActiveSuccess ignores its result,
 * so a successful activation changes nothing through this listener.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.ShortcutActivity;
import com.bellevex.volumebooster.soundbooster.listener.ActivePresetSoundProfileListener;

public class ShortcutProfileListener implements ActivePresetSoundProfileListener {

    final ShortcutActivity activity;

    public ShortcutProfileListener(ShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnActiveSuccess(int result) {

    }

}
