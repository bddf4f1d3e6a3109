/*
 * Lists five sound modes and lets the user pick one. initViews fills the adapter with one
 * ItemOptions per BoostMode and asks it to mark the current selection. Picking an item stores its
 * mode under "mode_sound_selected", refreshes the highlight and opens BoostActivity with that mode
 * as the "mode" extra. A local broadcast with action "fragment.mode.update" also refreshes the
 * selection. The receiver is registered on each resume and unregistered only in onDestroy.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.bellevex.volumebooster.soundbooster.BoostActivity;
import com.bellevex.volumebooster.soundbooster.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ItemOptions;
import unnamed.SettingsStore;
import unnamed.SoundModeAdapter;

public class ModeFragment extends BaseFragment implements SoundModeAdapter.OnModeSelectedListener {

    @BindView(R.id.modes_listview)
    ListView mListView;
    private SoundModeAdapter adapter;
    /**
     * Created along with the fragment, so onDestroy always has an instance to unregister.
     */
    private ModeReceiver receiver = new ModeReceiver();


    @Override
    protected Integer getLayoutId() {
        return R.layout.b3;
    }

    @Override
    protected void initViews(final View view) {
        Analytics.getInstance().logEvent("mode_screen");

        adapter = new SoundModeAdapter(getActivity());
        adapter.setOnModeSelectedListener(this);
        mListView.setAdapter(adapter);
        List<ItemOptions> items = new ArrayList<>();

        // The mode holds the BoostMode name. It is the value persisted and passed on as the
        // "mode" extra, so it must match the enum's toString.
        items.add(new ItemOptions().setIcon(R.drawable.iu)
                .setActiveIcon(R.drawable.iv)
                .setName(getString(R.string.ew))
                .setEnabled(false)
                .setMode(SettingsStore.BoostMode.MUSIC.toString())
                .setLabel(getString(R.string.ed)));

        items.add(new ItemOptions().setIcon(R.drawable.io)
                .setActiveIcon(R.drawable.ip)
                .setName(getString(R.string.et))
                .setEnabled(false)
                .setMode(SettingsStore.BoostMode.GAME.toString())
                .setLabel(getString(R.string.ea)));

        items.add(new ItemOptions().setIcon(R.drawable.iq)
                .setActiveIcon(R.drawable.ir)
                .setName(getString(R.string.eu))
                .setEnabled(false)
                .setMode(SettingsStore.BoostMode.MEETING.toString())
                .setLabel(getString(R.string.eb)));

        items.add(new ItemOptions().setIcon(R.drawable.iy)
                .setActiveIcon(R.drawable.iz)
                .setName(getString(R.string.ex))
                .setEnabled(false)
                .setMode(SettingsStore.BoostMode.SLEEP.toString())
                .setLabel(getString(R.string.eg)));

        items.add(new ItemOptions().setIcon(R.drawable.is)
                .setActiveIcon(R.drawable.it)
                .setName(getString(R.string.ev))
                .setEnabled(false)
                .setMode(SettingsStore.BoostMode.MESSAGE.toString())
                .setLabel(getString(R.string.ec)));


        // Items are added before refreshSelection, so the refresh has entries to mark.
        adapter.addItems(items);
        adapter.refreshSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume as well as on broadcasts.
        adapter.refreshSelection();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fragment.mode.update");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        try {
            // Wrapped so that an exception from unregistering is logged and does not stop
            // super.onDestroy from running.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onModeSelected(ItemOptions options) {
        // The choice is persisted first, then the list is refreshed.
        SettingsStore.getInstance(getActivity()).putString("mode_sound_selected", options.getMode());
        adapter.refreshSelection();

        Intent intent = new Intent(getActivity(), BoostActivity.class);
        // If BoostActivity is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("mode", options.getMode());
        startActivity(intent);
        Analytics.getInstance().logEvent("USER_CLICK_SELECT_MODE");
    }

    public class ModeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action case-insensitively and does nothing while adapter is still null,
            // that is before initViews has run.
            if ("fragment.mode.update".equalsIgnoreCase(intent.getAction()) &&
                    adapter != null) {
                adapter.refreshSelection();
            }
        }
    }

}
