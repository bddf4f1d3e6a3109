/*
 * Recycler adapter that shows languages with a checkbox per row. The selection is held as an index
 * into the list, found with indexOf, and a row is checked when its position equals that index.
 * Clicking a row moves the index, redraws the old and new rows, and then passes the language to
 * the listener.
 */
package com.bellevex.volumebooster.soundbooster.language;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellevex.volumebooster.soundbooster.R;

import java.util.List;

import unnamed.Language;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageItemViewHolder> {

    private final List<Language> languages;
    /**
     * Becomes -1 if the selected language is not in the list, in which case no row is checked.
     */
    private int selectedIndex;
    private OnLanguageSelectedListener listener;

    interface OnLanguageSelectedListener {
        void onLanguageSelected(Language language);
    }

    LanguageAdapter(List<Language> languages, Language selectedLanguage, OnLanguageSelectedListener listener) {
        this.listener = listener;
        this.languages = languages;
        this.selectedIndex = this.languages.indexOf(selectedLanguage);
    }

    @NonNull
    @Override
    public LanguageItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.b4, parent, false);
        return new LanguageItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageItemViewHolder holder, int position) {
        // The checked state is recomputed from the index on every bind, so recycled holders pick
        // up the current selection.
        holder.bind(languages.get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class LanguageItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.language_string_representation)
        TextView languageString;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
        /**
         * The language last bound to this row, used when the row is clicked.
         */
        private Language language;

        LanguageItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Language language, boolean isChecked) {
            this.language = language;
            languageString.setText(language.toString());
            checkBox.setChecked(isChecked);
        }

        @OnClick(R.id.container)
        public void onItemClick() {
            // The old index is kept so both rows redraw, one unchecked and one checked. Clicking
            // the row that is already selected notifies the same position twice.
            int prevSelectedIndex = selectedIndex;
            // indexOf returns the first equal element. Enum values appear once each in the list.
            selectedIndex = languages.indexOf(language);
            notifyItemChanged(prevSelectedIndex);
            notifyItemChanged(selectedIndex);
            // The listener is called only after the adapter has updated its own selection.
            listener.onLanguageSelected(language);
        }
    }
}
