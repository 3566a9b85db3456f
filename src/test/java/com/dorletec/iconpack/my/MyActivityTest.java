/*
 * Drives the icon-grid activity in Robolectric and checks the grid's headers, its parsed items and
 * the shutdown of the activity's private image thread pool. The grid's adapter and its images
 * arrive from background work. For that reason setUp and the image test poll, sleeping in real
 * time and draining the main looper between checks.
 */
package com.dorletec.iconpack.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import nlauncher.theme.a1.flatui.R;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * Expected header order; an item's section is its category's index in this list plus one.
     */
    private static final List<String> CATEGORIES = Arrays.asList(
            "System", "App Icons", "A", "App Drawer Icons", "Folder Icons", "Play", "Game Icons");
    private ActivityController<MyActivity> controller;
    private StickyGridHeadersGridView grid;
    private StickyGridHeadersSimpleAdapterWrapper adapter;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        grid = controller.get().findViewById(R.id.asset_grid);
        // Up to 500 rounds of 20 ms, about 10 s. The sleep gives the background work time, and
        // idle runs what that work posted to the main thread.
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The grid wraps the simple adapter in a base adapter wrapper, so both layers are peeled
        // off to reach the item and header data.
        adapter = (StickyGridHeadersSimpleAdapterWrapper)
                ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
    }

    private List<MyImageView> shownImages() {
        List<MyImageView> images = new ArrayList<MyImageView>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children without a grid_item view are skipped.
            View image = grid.getChildAt(i).findViewById(R.id.grid_item);
            if (image != null) {
                images.add((MyImageView) image);
            }
        }
        return images;
    }

    @Test
    public void showsEachIconUnderItsCategoryHeader() throws Exception {
        assertEquals(CATEGORIES.size(), adapter.getNumHeaders());
        for (int header = 0; header < CATEGORIES.size(); header++) {
            View view = adapter.getHeaderView(header, null, grid);
            assertEquals(CATEGORIES.get(header), ((TextView) view).getText().toString());
        }
        assertTrue(shownImages().size() > 4);
        // Waits until the last visible image has a drawable, since images are decoded off the main
        // thread and set later.
        for (int i = 0; i < 500 && shownImages().get(shownImages().size() - 1).getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (MyImageView image : shownImages()) {
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void parserDropsMissingDrawablesAndNumbersSectionsByFirstAppearance() {
        assertEquals(15, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            GridItem item = (GridItem) adapter.getItem(i);
            // Entries whose drawable is missing must not appear: every item has a resolved id, and
            // calendar is expected to be absent.
            assertTrue(item.getResId() != 0);
            assertTrue(!item.getDrawableName().equals("calendar"));
            assertEquals(CATEGORIES.indexOf(item.getCategory()) + 1, item.getSection());
        }
    }

    @Test
    public void destroyingTheScreenEndsItsWorkerThread() throws Exception {
        controller.pause().stop().destroy();
        // Reads the activity's private pool by reflection. awaitTermination returns true only once
        // the pool has shut down and its tasks have ended.
        java.lang.reflect.Field pool = MyActivity.class.getDeclaredField("mImageThreadPool");
        pool.setAccessible(true);
        assertTrue(((ExecutorService) pool.get(controller.get())).awaitTermination(5, TimeUnit.SECONDS));
    }
}
