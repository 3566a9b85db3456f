/*
 * Opens the launcher list through the round button and checks its rows and what tapping them does.
 * Installed launchers are faked by registering activities and intent filters with Robolectric's
 * package manager, so intent resolution finds them. Any package not registered counts as not
 * installed, and tapping it leads to the not-installed dialog.
 */
package com.renvono.material.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nlauncher.theme.a1.flatui.R;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    private static final String OWN = "nlauncher.theme.a1.flatui";

    private ListView openApply() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        // The round button switches the screen to the apply content, which holds this list.
        activity.findViewById(R.id.fabButton).performClick();
        return activity.findViewById(R.id.laucher_list);
    }

    private static void install(String launcher, String... actions) throws Exception {
        ComponentName component = new ComponentName(launcher, launcher + ".Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            // DEFAULT is needed for implicit intents passed to startActivity to match; LAUNCHER
            // lets the ACTION_MAIN launch intent match too.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addIntentFilterForActivity(component, filter);
        }
    }

    private static void assertRow(ListView list, int position, String title, String state, int color) {
        // Builds the row straight from the adapter, without laying out the list.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(title, ((TextView) row.findViewById(R.id.launcher_title)).getText().toString());
        TextView isInstall = row.findViewById(R.id.is_install);
        assertEquals(state, isInstall.getText().toString());
        assertEquals(color, isInstall.getCurrentTextColor());
        // Each row must also show the launcher's icon.
        assertNotNull(((ImageView) row.findViewById(R.id.launcher_icon)).getDrawable());
    }

    @Test
    public void tapOnInstalledLauncherSendsItsApplyRequest() throws Exception {
        install(LauncherInfo.Novapkg, Intent.ACTION_MAIN, "com.teslacoilsw.launcher.APPLY_ICON_THEME");
        ListView list = openApply();
        assertEquals(13, list.getCount());
        // Row 0 stays not installed, while row 9, the package registered through install, shows as
        // installed.
        assertRow(list, 0, "N Launcher", "not installed", Color.RED);
        assertRow(list, 9, "Nova Launcher", "installed", Color.GREEN);

        // Clicking with a null view still reaches the list's item click listener with position 9.
        list.performItemClick(null, 9, 9);
        // getNextStartedActivity removes the intent it returns, so each call sees the next one.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", sent.getAction());
        assertEquals(LauncherInfo.Novapkg, sent.getPackage());
        assertEquals(OWN, sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        // An installed launcher gets its request directly, and no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void okInNotInstalledDialogOpensTheStorePage() {
        ListView list = openApply();
        // Nothing is installed in this test, so tapping row 0 opens the dialog instead of starting
        // anything.
        list.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("N Launcher is not installed",
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("N Launcher " + dialog.getContext().getString(R.string.dialog_text_not_installed_long_content),
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());

        dialog.findViewById(R.id.button_ok).performClick();
        // OK opens the store page for row 0's package and dismisses the dialog.
        assertEquals("market://details?id=" + LauncherInfo.Mpkg,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelInNotInstalledDialogOnlyCloses() {
        ListView list = openApply();
        list.performItemClick(null, 4, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Null means no activity was started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
