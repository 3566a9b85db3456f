/*
 * Main screen with a navigation drawer that swaps three content panes inside one layout. The panes
 * are a home pane with a floating button, an icon browser of tabbed pages, and a list of launchers
 * to apply the theme to. onCreate wires everything once; after that, the drawer items and the
 * floating button only toggle pane visibility and the toolbar title. Tapping a launcher row
 * applies the theme at once when that launcher is installed, and otherwise opens ApplyDialog. The
 * other lifecycle overrides keep the drawer toggle in step with the drawer.
 */
package com.renvono.material.sample;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import nlauncher.theme.a1.flatui.R;

public class SampleActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private FloatingActionButton fabButton;
    SlidingTabLayout slidingTabLayout;
    ViewPager pager;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle drawerToggle;
    private View homeContent;
    private View applyContent;
    private View iconsContent;
    private ListView applyList;

    /**
     * Seven tab titles passed to the pager adapter; SampleFragment switches on positions 0 to 6,
     * the same count.
     */
    private String[] titles = {"ALL", "SYSTEM", "APP", "DRAWER", "FOLDER", "GOOGLE", "GAME"};

    /**
     * Holds only the entries with a non-empty package name, in table order. The adapter shares
     * this list, so the click handler's index i refers to the same entry the tapped row shows.
     */
    private ArrayList<LauncherInfo> infos = new ArrayList<LauncherInfo>();
    private ApplyAdapter applyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.navdrawer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_ab_drawer);
        }
        homeContent = findViewById(R.id.home_content);
        iconsContent = findViewById(R.id.icons_content);
        applyContent = findViewById(R.id.apply_content);
        // The pager and the tabs are looked up inside the icons pane, not in the whole activity
        // layout.
        pager = (ViewPager) iconsContent.findViewById(R.id.viewpager);
        slidingTabLayout = (SlidingTabLayout) iconsContent.findViewById(R.id.sliding_tabs);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles));
        applyList = (ListView) applyContent.findViewById(R.id.laucher_list);
        // 28 is the length of LauncherInfo's tables, so each index is built once, and each build
        // decodes an icon and queries the package manager. Dropped entries shift the list
        // positions, so a position need not equal the entry's id. For example, if only index 7
        // were dropped, the entry built from index 8 would sit at position 7 but keep id 8.
        for(int i=0; i<28; i++) {
            LauncherInfo info = new LauncherInfo(this, i);
            if (!info.packageName.equals("")) {
                infos.add(info);
            }
        }
        applyAdapter = new ApplyAdapter(this, infos);
        applyList.setAdapter(applyAdapter);
        applyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Installed launchers skip the dialog. The dialog path still reaches applyTheme if
                // OK is tapped.
                if(infos.get(i).isInstall) {
                    new IconApply(SampleActivity.this, infos.get(i).id).applyTheme();
                }else{
                    new ApplyDialog(SampleActivity.this, infos.get(i));
                }
            }
        });
        // The floating button performs the same pane switch as drawer item 2, but without closing
        // the drawer.
        fabButton = (FloatingActionButton) homeContent.findViewById(R.id.fabButton);
        fabButton.setDrawableIcon(getResources().getDrawable(R.drawable.plus));
        fabButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeContent.setVisibility(View.GONE);
                iconsContent.setVisibility(View.GONE);
                applyContent.setVisibility(View.VISIBLE);
                toolbar.setTitle("Apply");
            }
        });
        slidingTabLayout.setViewPager(pager);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab's indicator uses the same colour, whatever its position.
                return Color.RED;
            }
        });
        //this is the toggle to make the "hamburger" button with rotation func
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                toolbar,
                R.string.theme_title, R.string.theme_title);

        // Registering the toggle as the drawer listener lets it animate the navigation icon as the
        // drawer slides.
        mDrawerLayout.setDrawerListener(drawerToggle);

        String[] drawerList = getResources().getStringArray(R.array.side_menu_texts);
        ArrayAdapter drawerAdapter = new ArrayAdapter(this, android.R.layout
                .simple_list_item_1, android.R.id.text1, drawerList);
        mDrawerList.setAdapter(drawerAdapter);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 to 2 are handled. Any further items in the side menu array
                // leave the panes, the title and the open drawer unchanged.
                switch (position) {
                    case 0:
                        homeContent.setVisibility(View.VISIBLE);
                        iconsContent.setVisibility(View.GONE);
                        applyContent.setVisibility(View.GONE);
                        mDrawerLayout.closeDrawer(Gravity.START);
                        toolbar.setTitle("Rui Icon Pack");
                        break;
                    case 1:
                        homeContent.setVisibility(View.GONE);
                        iconsContent.setVisibility(View.VISIBLE);
                        applyContent.setVisibility(View.GONE);
                        mDrawerLayout.closeDrawer(Gravity.START);
                        toolbar.setTitle("Icons");
                        break;
                    case 2:
                        homeContent.setVisibility(View.GONE);
                        iconsContent.setVisibility(View.GONE);
                        applyContent.setVisibility(View.VISIBLE);
                        mDrawerLayout.closeDrawer(Gravity.START);
                        toolbar.setTitle("Apply");
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the item first and consumes the home press while it manages the drawer.
        // The android.R.id.home case opens the drawer only when the toggle did not take the item.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after onCreate and any state restore, so the toggle icon matches whether
        // the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can reload its configuration-dependent resources.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
