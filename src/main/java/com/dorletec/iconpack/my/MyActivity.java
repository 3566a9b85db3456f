/*
 * Shows a grid of drawable icons grouped under category headers, built from an XML resource.
 * onCreate starts a spinner and hands parserItems to a single-thread executor. Parsing fills
 * mGridList with the items whose drawable name resolves to a resource, then numbers each item's
 * section by its category. Only after parsing returns does a UI-thread task stop the spinner and
 * give the list to StickyGridAdapter. onDestroy shuts the executor down.
 */
package com.dorletec.iconpack.my;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nlauncher.theme.a1.flatui.R;

public class MyActivity extends Activity {
	private StickyGridHeadersGridView mGridView;
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);

	private List<GridItem> mGridList = new ArrayList<GridItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_main);

		mGridView = (StickyGridHeadersGridView) findViewById(R.id.asset_grid);
		mGridView.setStickyHeaderIsTranscluent(true);
		mGridView.setAreHeadersSticky(false);
		final ProgressWheel wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		wheel.setBarColor(Color.GREEN);
		wheel.spin();
		// Parsing and resource lookups run off the UI thread; the adapter is set only from the
		// posted UI task, after mGridList is complete.
		mImageThreadPool.execute(new Runnable() {
			public void run() {
				parserItems();
				runOnUiThread(new Runnable() {
					public void run() {
						wheel.stopSpinning();
						mGridView.setAdapter(new StickyGridAdapter(
								MyActivity.this, mGridList, mGridView));
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		mImageThreadPool.shutdown();
		super.onDestroy();
	}

	/**
	 * Walks the XML events, then numbers sections in order of each category's first appearance,
	 * starting at 1.
	 */
	public void parserItems() {
		int currentSection = 1;

		String packageName = getBaseContext().getPackageName();

		try {
			XmlResourceParser myxml = getResources().getXml(R.xml.drawable);
			int eventType = myxml.getEventType();

			GridItem gridItem = null;
			String title = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// Clearing here keeps a repeated parse from appending duplicates.
					mGridList.clear();
					break;
				case XmlPullParser.START_TAG:
					if (myxml.getName().equals("category")) {
						// The category title is remembered and applied to every following item
						// until the next category tag.
						title = myxml.getAttributeValue(null, "title");
					} else if (myxml.getName().equals("item")) {
						String drawable = myxml.getAttributeValue(null,
								"drawable");
						// resId is set once the item tag closes
						gridItem = new GridItem(drawable, title);
					}
					break;
				case XmlPullParser.END_TAG:
					if (myxml.getName().equals("item") && gridItem != null) {
						int resId = getResources().getIdentifier(
								gridItem.getDrawableName(), "drawable",
								packageName);
						// getIdentifier returns 0 when no drawable has that name, so such items
						// are dropped.
						if (resId != 0) {
							gridItem.setResId(resId);
							mGridList.add(gridItem);
						}

						// Resetting means a later item end tag without a matching start adds
						// nothing.
						gridItem = null;
					}
					break;
				}
				eventType = myxml.next();
			}
			myxml.close();
		} catch (Exception e) {
			// A parse failure keeps whatever items were already added, and section numbering below
			// still runs on them.
			e.printStackTrace();
		}

		// Example: categories A, B, A give sections 1, 2, 1; each repeat reuses its category's
		// stored number.
		Map<String, Integer> mapIndex = new HashMap<String, Integer>();
		for (ListIterator<GridItem> it = mGridList.listIterator(); it.hasNext();) {
			GridItem theItem = it.next();
			String section = theItem.getCategory();
			if (!mapIndex.containsKey(section)) {
				theItem.setSection(currentSection);
				mapIndex.put(section, currentSection);
				++currentSection;
			} else {
				theItem.setSection(mapIndex.get(section));
			}
		}
	}
}
