/*
 * Feeds a ListView one row per LauncherInfo, showing its icon, its title and a coloured installed
 * or not-installed label. Rows are recycled through a ViewHolder kept in each row's tag, so the
 * three child lookups happen once per inflated row instead of on every bind.
 */
package com.renvono.material.sample;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nlauncher.theme.a1.flatui.R;

public class ApplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * This initial list is replaced by the constructor argument. The adapter keeps the caller's
     * list itself, so rows show that list as it stands whenever the ListView next asks for them.
     */
    private ArrayList<LauncherInfo> infos = new ArrayList<LauncherInfo>();

    public ApplyAdapter(Context c, ArrayList<LauncherInfo> infos){
        context = c;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so an id stays tied to an entry only while the list
        // order does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // The row is inflated without a parent, so it is not attached here; the ListView adds
            // it after getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.apply_list_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.launcherIcon = (ImageView)convertView.findViewById(R.id.launcher_icon);
            viewHolder.launcherTitle = (TextView)convertView.findViewById(R.id.launcher_title);
            viewHolder.isInstall = (TextView)convertView.findViewById(R.id.is_install);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder)convertView.getTag();
        viewHolder.launcherIcon.setImageBitmap(infos.get(position).launcherIcon);
        viewHolder.launcherTitle.setText(infos.get(position).launcherTitle);
        // Both branches set the text and the colour, because a recycled row may still carry the
        // other state's red or green label.
        if(!infos.get(position).isInstall) {
            viewHolder.isInstall.setText(R.string.tab_apply_list_not_installed);
            viewHolder.isInstall.setTextColor(Color.parseColor("#ff0000"));
        }else {
            viewHolder.isInstall.setText(R.string.tab_apply_list_installed);
            viewHolder.isInstall.setTextColor(Color.parseColor("#00ff00"));
        }
        return convertView;
    }

    /**
     * Caches a row's three child views. It is stored as the row tag at inflation and read back on
     * every bind.
     */
    class ViewHolder{
        ImageView launcherIcon;
        TextView launcherTitle;
        TextView isInstall;
    }
}
