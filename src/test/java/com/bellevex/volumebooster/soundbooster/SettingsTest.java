/*
 * Walks from the home screen into settings, the rate prompt, language selection and tips. It
 * checks the preferences each screen writes and the activities, services, dialogs and toasts each
 * one triggers. The RateStorage and SettingsStore singletons are reset before every test, so
 * counts and flags start from the current application's preferences. Helpers build the home
 * screen, drain the activities it starts, then follow recorded intents into the next screen,
 * idling the main looper after each click so posted work finishes. The launch count links the rate
 * tests: the home screen's create and back press each raise it, and whether the prompt appears
 * depends on that count and the rated flag.
 */
package com.bellevex.volumebooster.soundbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevex.volumebooster.soundbooster.fragment.IndicatorFragment;
import com.bellevex.volumebooster.soundbooster.language.LanguageActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;
import unnamed.AdConfigFactory;
import unnamed.Language;
import unnamed.LanguageManager;
import unnamed.RateStorage;
import unnamed.SettingsStore;

/** Settings, rate prompt, language and tips, each reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void freshStores() throws Exception {
        // Both keep the first preferences object they were given in a static; start each test anew.
        for (Class<?> c : new Class<?>[] {RateStorage.class, SettingsStore.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            // A null static forces the next getInstance to bind to this test's preferences.
            f.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(android.app.Activity a, Class<?> expected) {
        // Throws a NullPointerException when nothing was started, and fails the assertion when a
        // different class was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Drains what the home screen started on create, so callers see only later starts.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        return main;
    }

    private SettingActivity openSettings() {
        MainActivity main = home();
        main.findViewById(R.id.iv_setting).performClick();
        // The click only records the start, so the settings screen is built here from that intent.
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next(main, SettingActivity.class)).setup().get();
        idle();
        return s;
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static Dialog rateDialog() {
        // Returns the first dialog that is still showing and contains a rate button, ignoring
        // dismissed and unrelated dialogs; returns null when none qualifies.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_rate) != null) return d;
        }
        return null;
    }

    @Test public void settingsScreen() {
        SettingsStore.getInstance(app).put("is_first_run", true);
        SettingActivity s = openSettings();
        SettingsStore prefs = SettingsStore.getInstance(app);
        assertEquals("Settings", s.mToolbar.getTitle().toString());
        // One launch counted by the home screen's create, one by this screen.
        assertEquals(2, RateStorage.getInstance(app).getLaunchCount());

        // Drains earlier service starts, so the ENABLE start checked below is the one the switch
        // causes.
        while (shadowOf(app).getNextStartedService() != null) { }
        assertEquals(app.getString(R.string.hr), s.tvSettingWidgetNotification.getText().toString());
        // Clicking the row stores false, switches the text to hq and the icon to hi, and stops
        // MyHandlerService. The switch then turns the setting back on and starts the service with
        // the ENABLE action.
        click(s, R.id.setting_widget_notification_container);
        assertFalse(prefs.getBoolean("widget_notification_enabled", true));
        assertEquals(app.getString(R.string.hq), s.tvSettingWidgetNotification.getText().toString());
        assertEquals(R.drawable.hi, icon(s.widgetNotificationSwitch));
        assertEquals(MyHandlerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        click(s, R.id.setting_widget_notification_switch);
        assertTrue(prefs.getBoolean("widget_notification_enabled", false));
        assertEquals(R.drawable.hj, icon(s.widgetNotificationSwitch));
        assertEquals("com.bellevex.volumebooster.soundbooster.service.ACTION_ENABLE_MODE_NOTIFY",
                shadowOf(app).getNextStartedService().getAction());

        // One click stores false for the lock screen option and shows the hi icon.
        click(s, R.id.setting_func_lockscreen);
        assertFalse(prefs.getBoolean("setting_func_lock_screen_enable", true));
        assertEquals(R.drawable.hi, icon(s.settingFuncLockScreenSwitch));

        AdConfig config = AdConfigFactory.getConfigFor(app);
        int[] links = {R.id.tv_policy, R.id.tv_tos};
        String[] urls = {config.getPrivacyPolicyUrl(), config.getTermsUrl()};
        // Each round reopens the policy dialog. Clicking a link closes the dialog and starts a
        // VIEW intent to the ad config's URL: privacy policy first, then terms.
        for (int i = 0; i < 2; i++) {
            click(s, R.id.setting_policy);
            Dialog policy = SettingActivity.getPolicyDialog(s);
            assertTrue(policy.isShowing());
            policy.findViewById(links[i]).performClick();
            idle();
            assertFalse(policy.isShowing());
            Intent view = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(urls[i]), view.getData());
        }

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // No shortcuts are pinned at first; the button pins one whose intent opens
        // ShortcutActivity.
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        click(s, R.id.create_shortcut);
        assertEquals(ShortcutActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());

        // The toolbar's home item finishes the screen.
        shadowOf(s).clickMenuItem(android.R.id.home);
        assertTrue(s.isFinishing());
    }

    @Test public void widgetRowWithConfigOff() {
        // With the remote config flag off the widget row is hidden. Clicking its switch changes
        // nothing: the setting stays true and no service is stopped.
        app.getSharedPreferences("rxconfig_node2", 0).edit()
                .putBoolean("extra_widget_notification_live", false).commit();
        SettingActivity s = openSettings();
        assertEquals(View.GONE, s.viewWidgetNotification.getVisibility());
        click(s, R.id.setting_widget_notification_switch);
        assertTrue(SettingsStore.getInstance(app).getBoolean("widget_notification_enabled", true));
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test public void ratePromptSteppingAndStoppingOnceRated() {
        // Counts 1 (create) and 2 (first back press): the prompt takes that back press.
        MainActivity main = home();
        assertNull(rateDialog());
        main.onBackPressed();
        Dialog d = rateDialog();
        assertFalse(main.isFinishing());
        // The back press went to the prompt, so the home screen neither finishes nor shows a
        // toast.
        assertNull(ShadowToast.getLatestToast());
        d.findViewById(R.id.btn_later).performClick();
        assertFalse(d.isShowing());
        assertFalse(RateStorage.getInstance(app).isRated());
        // After Later, the next back press shows the f7 toast instead of a prompt.
        main.onBackPressed();
        assertEquals(app.getString(R.string.f7), ShadowToast.getTextOfLatestToast());

        // Count 3: shown on create; back cancels it though it is not cancelable.
        main = home();
        d = rateDialog();
        // The prompt shown on create carries the rate_content text.
        assertEquals(app.getString(R.string.rate_content),
                ((TextView) d.findViewById(R.id.tv_rate_content)).getText().toString());
        assertFalse(shadowOf(d).isCancelable());
        // Rate dismisses the dialog, marks the storage as rated, and opens this package's store
        // page through a market: URI.
        d.findViewById(R.id.btn_rate).performClick();
        assertFalse(d.isShowing());
        assertTrue(RateStorage.getInstance(app).isRated());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());

        // Rated: no more counting and no more prompts, but the settings row still shows it.
        ShadowDialog.reset();
        SettingActivity s = openSettings();
        main = home();
        main.onBackPressed();
        assertNull(rateDialog());
        // Two more home creates and a back press after rating leave the count at 3.
        assertEquals(3, RateStorage.getInstance(app).getLaunchCount());
        // The settings row still opens the prompt after rating.
        click(s, R.id.setting_rate);
        assertTrue(rateDialog() != null);
    }

    @Test public void language() {
        SettingActivity s = openSettings();
        assertEquals("English", s.tvLanguage.getText().toString());
        click(s, R.id.setting_language_container);
        ActivityController<LanguageActivity> c =
                Robolectric.buildActivity(LanguageActivity.class, next(s, LanguageActivity.class)).setup();
        idle();
        RecyclerView list = c.get().findViewById(R.id.language_list);
        // There is one row per Language value, at that value's ordinal; the row helper relies on
        // this order.
        assertEquals(Language.values().length, list.getAdapter().getItemCount());
        assertTrue(row(list, Language.ENGLISH).isChecked());

        LanguageActivity before = c.get();
        ((View) row(list, Language.FRENCH).getParent()).performClick();
        idle();
        // Picking a language recreates the activity, so the controller now holds a new instance
        // and the old one is destroyed. The choice is saved, the fe toast is shown, and the new
        // instance uses the fr locale.
        assertTrue(before.isDestroyed() && c.get() != before);
        assertEquals(Language.FRENCH, LanguageManager.getSavedLanguage());
        assertEquals(app.getString(R.string.fe), ShadowToast.getTextOfLatestToast());
        assertEquals("fr", c.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(row((RecyclerView) c.get().findViewById(R.id.language_list), Language.FRENCH).isChecked());
        // The settings label shows the language by its own name.
        assertEquals("Français", openSettings().tvLanguage.getText().toString());

        // A configuration change puts the system's locale back; the app applies its own again.
        RuntimeEnvironment.setQualifiers("en");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test public void savedLanguageMissingFromTheList() {
        // The saved code xx matches no language, so both the label and the checked row fall back
        // to English.
        app.getSharedPreferences("app_prefs", 0).edit().putString("language", "xx").commit();
        SettingActivity s = openSettings();
        assertEquals("English", s.tvLanguage.getText().toString());
        click(s, R.id.setting_language_container);
        LanguageActivity l = Robolectric.buildActivity(LanguageActivity.class, next(s, LanguageActivity.class)).setup().get();
        idle();
        assertTrue(row((RecyclerView) l.findViewById(R.id.language_list), Language.ENGLISH).isChecked());
    }

    /** A picked language shows the app's texts in it; English brings them back. */
    @Test public void pickedLanguageShowsTheTexts() {
        SettingActivity s = openSettings();
        Language[] picks = {Language.FRENCH, Language.ENGLISH};
        // French first, then English. Each pair holds the toast expected after picking and the
        // settings title expected after reopening.
        String[][] texts = {{"Langue modifiée", "Paramètres"}, {"Language changed", "Settings"}};
        for (int i = 0; i < 2; i++) {
            click(s, R.id.setting_language_container);
            LanguageActivity l = Robolectric.buildActivity(LanguageActivity.class, next(s, LanguageActivity.class)).setup().get();
            idle();
            ((View) row((RecyclerView) l.findViewById(R.id.language_list), picks[i]).getParent()).performClick();
            idle();
            assertEquals(texts[i][0], ShadowToast.getTextOfLatestToast());
            // Settings is reopened, so the title is read from a screen created after the change.
            s = openSettings();
            assertEquals(texts[i][1], s.mToolbar.getTitle().toString());
        }
    }

    private static CheckBox row(RecyclerView list, Language language) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // needs the list to show the requested position.
        View item = list.findViewHolderForAdapterPosition(language.ordinal()).itemView;
        return item.findViewById(R.id.checkbox);
    }

    @Test public void tips() throws Exception {
        SettingActivity s = openSettings();
        click(s, R.id.setting_tip);
        Intent intent = next(s, UserTipActivity.class);
        // Tips opened from settings carry first set to false.
        assertFalse(intent.getBooleanExtra("first", true));
        UserTipActivity t = Robolectric.buildActivity(UserTipActivity.class, intent).setup().get();
        idle();
        // The pager has five pages. Moving to page 2 without animation sets the indicator's
        // indicatorPosition field to 2.
        assertEquals(5, t.mViewPager.getAdapter().getCount());
        assertEquals(app.getString(R.string.tip_first_title), ((TextView) t.findViewById(R.id.title)).getText().toString());
        t.mViewPager.setCurrentItem(2, false);
        idle();
        Field position = IndicatorFragment.class.getDeclaredField("indicatorPosition");
        position.setAccessible(true);
        assertEquals(2f, position.getFloat(t.mIndicator), 0f);

        // Without first, the go button only finishes the screen. With first set to true, it also
        // starts the home screen.
        click(t, R.id.tip_go);
        assertTrue(t.isFinishing());
        assertNull(shadowOf(t).getNextStartedActivity());

        t = Robolectric.buildActivity(UserTipActivity.class,
                new Intent(app, UserTipActivity.class).putExtra("first", true)).setup().get();
        idle();
        click(t, R.id.tip_go);
        assertTrue(t.isFinishing());
        next(t, MainActivity.class);
    }
}
