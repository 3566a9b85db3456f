/*
 * Shows a custom confirm dialog for one launcher entry. When OK is tapped, it asks IconApply to
 * apply the theme for that entry's id, then closes. The dialog appears as soon as the constructor
 * runs, and the instance stays reachable through the click listeners it sets on its own buttons.
 */
package com.renvono.material.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import nlauncher.theme.a1.flatui.R;

public class ApplyDialog implements View.OnClickListener{
    private IconApply iconApply = null;
    private AlertDialog dialog = null;
    private TextView title;
    private TextView content;
    private TextView ok;
    private TextView cancel;

    public ApplyDialog(Context context, LauncherInfo info){
        iconApply = new IconApply(context, info.id);
        dialog = new AlertDialog.Builder(context).create();
        // show() must come before setContentView. AlertDialog installs its own content when it is
        // first shown, and that would replace a layout set earlier.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.apply_dialog);
        title = (TextView)dialogWindow.findViewById(R.id.dialog_title);
        content = (TextView)dialogWindow.findViewById(R.id.dialog_content);
        ok = (TextView)dialogWindow.findViewById(R.id.button_ok);
        cancel = (TextView)dialogWindow.findViewById(R.id.button_cancel);
        if(!info.isInstall) {
            title.setText(info.launcherTitle + " " + context.getResources().getString(R.string.dialog_text_not_installed));
            content.setText(info.launcherTitle + " " + context.getResources().getString(R.string.dialog_text_not_installed_long_content));
        }else {
            // In the installed case the title is left at whatever text the layout gives it.
            content.setText(info.launcherTitle + " is installed");
        }
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by identity against the stored views; a click from any other view
        // does nothing.
        if(view == ok) {
            iconApply.applyTheme();
            dialog.dismiss();
        }else if (view == cancel) {
            dialog.dismiss();
        }
    }
}
