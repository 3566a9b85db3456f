/*
 * Describes one launcher, chosen by an index into three parallel 28-entry tables: display name,
 * package name, and icon file under assets/icons. The constructor fills the fields from index i
 * and decodes the icon. It then marks the entry installed when any activity answering the
 * ACTION_MAIN plus CATEGORY_LAUNCHER intent belongs to that package. The package-private fields
 * are read directly by the adapter, the dialog and the activity, and id is the index that is
 * passed on to IconApply.
 */
package com.renvono.material.sample;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LauncherInfo {
    String launcherTitle = null;
    Bitmap launcherIcon = null;
    String packageName = null;
    boolean isInstall = false;
    int id = 0;
    private AssetManager assets = null;

    /**
     * These public static strings are read each time an instance's packages array is built. A
     * change to one of them therefore affects only instances created afterwards.
     */
    public static String Gopkg = "com.gau.go.launcherex";
    public static String CMpkg = "";
    public static String Apexpkg = "com.anddoes.launcher";
    public static String Atompkg = "com.dlto.atom.launcher";
    public static String Actionpkg = "com.actionlauncher.playstore";
    public static String Aviatepkg = "com.tul.aviate";
    public static String ADWEXpkg = "org.adwfreak.launcher";
    public static String ADWpkg = "org.adw.launcher";
    public static String Smartpkg = "ginlemon.flowerfree";
    public static String SmartPropkg = "ginlemon.flowerpro";
    public static String Spkg = "";
    public static String Solopkg = "home.solo.launcher.free";
    public static String Mpkg = "me.craftsapp.nlauncher";
    public static String Inspirepkg = "";
    public static String Ninepkg = "";
    public static String Lucidpkg = "";
    public static String TSFpkg = "";
    public static String Novapkg = "com.teslacoilsw.launcher";
    public static String Epicpkg = "com.epic.launcher";
    public static String Nextpkg = "";
    public static String Holopkg = "";
    public static String HoloHDpkg = "";
    public static String LGpkg = "";
    public static String Googlepkg = "";
    public static String KKpkg = "";
    public static String Lpkg = "";
    public static String Minipkg = "";
    public static String Nemuspkg = "";

    /**
     * Index i selects the same launcher in packages, names and icons, so all three arrays must
     * keep the same order and length. A new launcher goes into each array at the same position.
     */
    private String[] packages = {
        Mpkg,Actionpkg,ADWpkg,ADWEXpkg,Apexpkg,Atompkg,Aviatepkg,CMpkg,Epicpkg,
        Gopkg, Googlepkg, Holopkg, HoloHDpkg, Inspirepkg, KKpkg, Lpkg, LGpkg,
        Lucidpkg, Minipkg, Nemuspkg, Nextpkg, Ninepkg, Novapkg,
        Spkg, Smartpkg, SmartPropkg, Solopkg, TSFpkg
    };

    private String[] names = {"N Launcher", "Action Launcher", "ADW Launcher", "ADW EX Launcher", "Apex Launcher", "Atom Launcher",
            "Aviate Launcher", "CM Theme Engine", "Epic Launcher", "Go Launcher",
            "Google Now Launcher", "Holo Launcher", "Holo Launcher HD", "Inspire Launcher", "KK Launcher", "L Launcher", "LG Home",
            "Lucid Launcher", "Mini Launcher", "Nemus Launcher", "Next Launcher", "Nine Launcher", "Nova Launcher",
            "S Launcher", "Smart Launcher", "Smart Launcher Pro", "Solo Launcher", "TSF Launcher"
        };

    private String[] icons = {"ic_launcher_home.png", "ic_action_launcher.png", "ic_adw_launcher.png", "ic_adw_ex_launcher.png",
            "ic_apex_launcher.png", "ic_atom_launcher.png", "ic_aviate_launcher.png", "ic_cm_theme_engine.png", "ic_epic_launcher.png", "ic_go_launcher.png",
            "ic_google_now_launcher.png", "ic_holo_launcher.png", "ic_holo_launcher_hd.png", "ic_inspire_launcher.png", "ic_kk_launcher.png",
            "ic_l_launcher.png", "ic_lg_home.png", "ic_lucid_launcher.png", "ic_mini_launcher.png", "ic_nemus_launcher.png",
            "ic_next_launcher.png", "ic_nine_launcher.png", "ic_nova_launcher.png", "ic_s_launcher.png", "ic_smart_launcher.png",
            "ic_smart_launcher_pro.png", "ic_solo_launcher.png", "ic_tsf_launcher.png"
    };

    /**
     * i must lie in 0 to 27. Any other value throws ArrayIndexOutOfBoundsException on the first
     * array read, before any other field is set.
     */
    public LauncherInfo(Context context, int i) {
        launcherTitle = names[i];
        id = i;
        packageName = packages[i];
        assets = context.getAssets();

        // If opening the asset fails, is stays null and decodeStream returns null. launcherIcon is
        // then left null instead of construction being aborted.
        InputStream is = null;
        try {
            is = assets.open("icons/"+icons[i]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        launcherIcon = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // queryIntentActivities lists every activity that has a main launcher entry across
        // installed apps. The loop compares package names exactly and stops at the first match, so
        // one matching activity is enough to mark the entry installed.
        isInstall = false;
        Intent intent=new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> list = pManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : list) {
          if (resolveInfo.activityInfo.packageName.equals(packageName)) {
            isInstall = true;
            break;
          }
        }
    }
}
