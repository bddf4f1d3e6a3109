/*
 * Screen for choosing the app language. onCreate sets up the toolbar with an up arrow and fills a
 * list with every Language value, with the saved one checked. Picking a row saves that language
 * and applies its locale to the resources. It then shows a toast and recreates the activity.
 */
package com.bellevex.volumebooster.soundbooster.language;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;

import com.bellevex.volumebooster.soundbooster.BaseActivity;
import com.bellevex.volumebooster.soundbooster.R;

import java.util.Arrays;

import unnamed.Language;
import unnamed.LanguageManager;

public class LanguageActivity extends BaseActivity implements LanguageAdapter.OnLanguageSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.language_list)
    RecyclerView recyclerView;

    @Override
    public Integer getLayoutId() {
        return R.layout.a3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDisplay();
    }

    private void initDisplay() {
        onLayoutReady();
        setupRecyclerView();
    }

    @Override
    public void onLayoutReady() {
        toolbar.setTitle(getString(R.string.hk));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Only configured when setSupportActionBar produced an action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.gr);
        }
    }

    private void setupRecyclerView() {
        LanguageAdapter languageAdapter =
                new LanguageAdapter(Arrays.asList(Language.values()), LanguageManager.getSavedLanguage(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(languageAdapter);
        // The list's content and size never change after this.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onLanguageSelected(Language language) {
        LanguageManager.saveLanguage(language);
        LanguageManager.applyLocale(getResources(), language.getLocale());

        Toast.makeText(getApplicationContext(), getString(R.string.fe), Toast.LENGTH_SHORT).show();

        // Recreating the activity rebuilds it under the applied locale. The new adapter reads the
        // saved language again.
        recreate();
    }
}
