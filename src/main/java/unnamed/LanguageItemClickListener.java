/*
 * Passes a debounced tap on one language row to that row's view holder through onItemClick. Which
 * language gets picked depends on what the holder was last bound to, not on anything in this
 * listener. The binding reference is held only as a field.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.language.LanguageAdapter;
import com.bellevex.volumebooster.soundbooster.language.LanguageAdapter$LanguageItemViewHolder_ViewBinding;

/**
 * A language row: selects the language it shows.
 */
public class LanguageItemClickListener extends DebouncingOnClickListener {
  final LanguageAdapter.LanguageItemViewHolder holder;
  final LanguageAdapter$LanguageItemViewHolder_ViewBinding binding;

  public LanguageItemClickListener(LanguageAdapter$LanguageItemViewHolder_ViewBinding binding, LanguageAdapter.LanguageItemViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onItemClick();
  }
}
