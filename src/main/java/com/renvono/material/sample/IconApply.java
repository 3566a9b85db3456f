/*
 * Maps a launcher index to that launcher's package and, for most indices, to an intent asking it
 * to use this app's package as its icon pack. Indices that build no such intent fall back to
 * opening the launcher itself. If no installed activity resolves the chosen intent, a store page
 * for the package opens instead. Two indices send a broadcast first and then still open the
 * launcher.
 */
package com.renvono.material.sample;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the launcher of a LauncherInfo index to apply this app as its icon pack, or opens that
 * launcher's store page when no installed app answers the request.
 */
public class IconApply {
    private Context context;
    private int id;

    public IconApply(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public void applyTheme() {
        String own = context.getPackageName();
        String launcher = "";
        Intent intent = null;
        switch (id) {
            case 0:
                launcher = LauncherInfo.Mpkg;
                break;
            case 1:
                launcher = LauncherInfo.Actionpkg;
                // Starts the launcher's main activity and passes this package as an extra, rather
                // than using a dedicated action.
                intent = launchIntent(launcher).putExtra("apply_icon_pack", own);
                break;
            case 2:
                launcher = LauncherInfo.ADWpkg;
                intent = new Intent("org.adw.launcher.SET_THEME")
                        .putExtra("org.adw.launcher.theme.NAME", own);
                break;
            case 3:
                launcher = LauncherInfo.ADWEXpkg;
                intent = new Intent("org.adwfreak.launcher.SET_THEME")
                        .putExtra("org.adwfreak.launcher.theme.NAME", own);
                break;
            case 4:
                launcher = LauncherInfo.Apexpkg;
                intent = new Intent("com.anddoes.launcher.SET_THEME")
                        .putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", own)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 5:
                launcher = LauncherInfo.Atompkg;
                intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS")
                        .setPackage(launcher).putExtra("packageName", own);
                break;
            case 6:
                launcher = LauncherInfo.Aviatepkg;
                intent = new Intent("com.tul.aviate.SET_THEME")
                        .setPackage(launcher).putExtra("THEME_PACKAGE", own);
                break;
            case 8:
                launcher = LauncherInfo.Epicpkg;
                break;
            case 9:
                launcher = LauncherInfo.Gopkg;
                // The broadcast goes out right away, whether or not the launcher is installed. The
                // intent stays null, so the launcher's main activity is opened afterwards as well.
                context.sendBroadcast(new Intent("com.gau.go.launcherex.MyThemes.mythemeaction")
                        .putExtra("type", 1).putExtra("pkgname", own));
                break;
            case 22:
                launcher = LauncherInfo.Novapkg;
                intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME").setPackage(launcher)
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO")
                        .putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", own);
                break;
            case 24:
            case 25:
                // Both indices share one action and one extra and differ only in the target
                // package.
                launcher = id == 24 ? LauncherInfo.Smartpkg : LauncherInfo.SmartPropkg;
                intent = new Intent("ginlemon.smartlauncher.setGSLTHEME")
                        .setPackage(launcher).putExtra("package", own);
                break;
            case 26:
                launcher = LauncherInfo.Solopkg;
                context.sendBroadcast(new Intent("home.solo.launcher.free.APPLY_THEME")
                        .putExtra("EXTRA_PACKAGENAME", own));
                break;
        }
        // Reached by indices 0, 8, 9 and 26, which set no intent of their own.
        if (intent == null) {
            intent = launchIntent(launcher);
        }
        // resolveActivity returns null when no installed activity matches, for example when the
        // launcher package is absent. The store page for that package is then opened instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcher));
        }
        context.startActivity(intent);
    }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER, limited to one package, resolves to that package's
     * launchable activity.
     */
    private static Intent launchIntent(String launcher) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(launcher);
    }
}
