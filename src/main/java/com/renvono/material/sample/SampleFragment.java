/*
 * One page of the icon browser. It reads an XML list of icon drawables grouped by category,
 * resolves each to a resource id, and shows the subset chosen by its position in a sticky-header
 * grid. newInstance stores the position in the arguments. onCreateView starts a spinning wheel and
 * runs parserItems on a background thread, then posts back to the UI thread to stop the wheel and
 * set the adapter. The UI runnable reads mGridList only after parsing has returned, so it sees the
 * finished list. Position 0 shows everything, and 1 to 6 each apply one category filter.
 */
package com.renvono.material.sample;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.dorletec.iconpack.my.GridItem;
import com.dorletec.iconpack.my.StickyGridAdapter;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nlauncher.theme.a1.flatui.R;

public class SampleFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    private int position;
    /**
     * With a single thread, if onCreateView runs again, the new parse waits for the previous one
     * to finish instead of running beside it over mGridList.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    /**
     * Filled on the worker by parserItems. Position 0 hands this list itself to the adapter, while
     * other positions build a filtered copy.
     */
    private List<GridItem> mGridList = new ArrayList<GridItem>();
    private StickyGridHeadersGridView mGridView;
    private Context mContext;
    /**
     * The position travels in the argument bundle instead of a constructor, so the framework can
     * recreate the fragment with the same position.
     */
    public static SampleFragment newInstance(int position) {
        SampleFragment f = new SampleFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is non-null here only when the fragment was created through newInstance
        // or recreated from those arguments.
        position = getArguments().getInt(ARG_POSITION);
        mContext = getContext(); // the worker below may outlive the fragment's attachment
        RelativeLayout grid = (RelativeLayout)inflater.inflate(R.layout.icons_grid, container, false);
        mGridView = (StickyGridHeadersGridView)grid.findViewById(R.id.icon_grid);
        mGridView.setStickyHeaderIsTranscluent(true);
        mGridView.setAreHeadersSticky(false);
        ProgressWheel wheel = (ProgressWheel)grid.findViewById(R.id.progress_wheel);
        wheel.setBarColor(Color.GREEN);
        wheel.spin();
        // Parsing resolves every drawable name through Resources, so it runs off the UI thread
        // while the wheel spins.
        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parserItems();
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) return; // the fragment has left its activity
                        wheel.stopSpinning();
                        switch (position) {
                            case 0:
                                // The unfiltered list is passed without copying, so this adapter
                                // and mGridList share one list.
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), mGridList, mGridView));
                                break;
                            case 1:
                                List<GridItem> systemList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    // Category strings must match the XML titles exactly,
                                    // including case; for example, an item under "system" would
                                    // not be kept here.
                                    if(tmp.getCategory().equals("System")) {
                                        systemList.add(tmp);
                                    }
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), systemList, mGridView));
                                break;
                            case 2:
                                List<GridItem> appList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    // An item is kept only when its category is "App Icons" or
                                    // exactly one capital letter from A to Z. For example, "M" is
                                    // kept, while "System" and "MA" reach the continue and are
                                    // skipped.
                                    if(!tmp.getCategory().equals("A") && !tmp.getCategory().equals("App Icons")
                                            && !tmp.getCategory().equals("B") && !tmp.getCategory().equals("C")
                                        && !tmp.getCategory().equals("D") && !tmp.getCategory().equals("E")
                                        && !tmp.getCategory().equals("F") && !tmp.getCategory().equals("G")
                                        && !tmp.getCategory().equals("H") && !tmp.getCategory().equals("I")
                                        && !tmp.getCategory().equals("J") && !tmp.getCategory().equals("K")
                                        && !tmp.getCategory().equals("L") && !tmp.getCategory().equals("M")
                                        && !tmp.getCategory().equals("N") && !tmp.getCategory().equals("O")
                                        && !tmp.getCategory().equals("P") && !tmp.getCategory().equals("Q")
                                        && !tmp.getCategory().equals("R") && !tmp.getCategory().equals("S")
                                        && !tmp.getCategory().equals("T") && !tmp.getCategory().equals("U")
                                        && !tmp.getCategory().equals("V") && !tmp.getCategory().equals("W")
                                        && !tmp.getCategory().equals("X") && !tmp.getCategory().equals("Y")
                                        && !tmp.getCategory().equals("Z")) continue;
                                    appList.add(tmp);
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), appList, mGridView));
                                break;
                            case 3:
                                List<GridItem> drawerList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    if(tmp.getCategory().equals("App Drawer Icons")) {
                                        drawerList.add(tmp);
                                    }
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), drawerList, mGridView));
                                break;
                            case 4:
                                List<GridItem> folderList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    if(tmp.getCategory().equals("Folder Icons")) {
                                        folderList.add(tmp);
                                    }
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), folderList, mGridView));
                                break;
                            case 5:
                                List<GridItem> googleList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    if(tmp.getCategory().equals("Play")) {
                                        googleList.add(tmp);
                                    }
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), googleList, mGridView));
                                break;
                            case 6:
                                List<GridItem> gameList = new ArrayList<GridItem>();
                                for(ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
                                    GridItem tmp = iterator.next();
                                    if(tmp.getCategory().equals("Game Icons")) {
                                        gameList.add(tmp);
                                    }
                                }
                                mGridView.setAdapter(new StickyGridAdapter(getContext(), gameList, mGridView));
                                break;
                        }
                    }
                });
            }
        });
        return grid;
    }

    @Override
    public void onDestroy() {
        // shutdown stops the pool from accepting new tasks but lets a parse already queued or
        // running finish. The getContext check in the UI runnable covers a result that arrives
        // after the fragment has gone.
        mImageThreadPool.shutdown();
        super.onDestroy();
    }

    /**
     * Rebuilds mGridList from the drawable XML resource in document order, then numbers the
     * sections. In the pull parse, a category start tag sets the current title, and an item start
     * tag creates a GridItem with its drawable attribute under that title. An item end tag keeps
     * that item only if its drawable resolves. Any exception is printed and swallowed, leaving the
     * items parsed up to that point, and the section pass still runs over them.
     */
    public void parserItems() {
        // item holds the one open item between its start and end tags. It is nulled after each
        // item end tag, so a second end tag adds nothing.
        GridItem item = null;
        String curName = "";
        // Items that come before the first category tag get the initial empty title as their
        // category.
        String categoryTitle = "";
        String packageName = mContext.getPackageName();
        try {
            XmlResourceParser xmlPullParser = mContext.getResources().getXml(R.xml.drawable);
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Clearing at the start of the document means a later parse replaces the
                        // list instead of appending to it.
                        mGridList.clear();
                        break;
                    case XmlPullParser.START_TAG:

                        if (xmlPullParser.getName().equals("category")) {
                            categoryTitle = xmlPullParser.getAttributeValue(null, "title");
                        } else if (xmlPullParser.getName().equals("item")) {
                            curName = xmlPullParser.getAttributeValue(null, "drawable");
                            item = new GridItem(curName, categoryTitle);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (xmlPullParser.getName().equals("item")) {
                            if (item != null) {
                                // getIdentifier looks up the drawable by name in this app's
                                // package and returns 0 when none exists. Items that name a
                                // missing drawable are therefore dropped.
                                int resid = mContext.getResources().getIdentifier(item.getDrawableName(), "drawable", packageName);
                                if (resid != 0) {
                                    item.setResId(resid);
                                    mGridList.add(item);
                                }
                                item = null;
                            }
                        }
                        break;
                }
                // The attribute reads above must happen before next(), because they read the tag
                // at the parser's current position.
                eventType = xmlPullParser.next();
            }
            xmlPullParser.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sections number the categories by first appearance, starting at 1, and a repeated
        // category reuses its number even when other categories came between. For example,
        // categories System, System, Play, System get sections 1, 1, 2, 1.
        int currentSection = 1;
        Map<String, Integer> categoryMap = new HashMap<String, Integer>();
        for (ListIterator<GridItem> iterator = mGridList.listIterator(); iterator.hasNext(); ) {
            item = iterator.next();
            String category = item.getCategory();
            if (!categoryMap.containsKey(category)) {
                item.setSection(currentSection);
                categoryMap.put(category, currentSection);
                currentSection += 1;
            } else {
                item.setSection(categoryMap.get(category));
            }
        }
    }

}
