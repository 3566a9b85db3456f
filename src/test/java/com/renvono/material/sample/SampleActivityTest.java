/*
 * Covers the main screen. The navigation drawer and the round button switch between three content
 * views and the toolbar title, the tab strip drives the pager, and each pager page's grid holds
 * set categories. It also tests destroying the screen while grids still load. Grid contents come
 * from background parsing, so the tests drain the main looper and poll with real sleeps.
 */
package com.renvono.material.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletec.iconpack.my.GridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import nlauncher.theme.a1.flatui.R;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {
    private ActivityController<SampleActivity> controller;
    private SampleActivity activity;
    private Toolbar toolbar;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SampleActivity.class).setup();
        activity = controller.get();
        toolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * Exactly the given content view must be VISIBLE, and the other two must be GONE.
     */
    private void assertShown(int content) {
        for (int id : new int[] {R.id.home_content, R.id.icons_content, R.id.apply_content}) {
            assertEquals(id == content ? View.VISIBLE : View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    private void openFromDrawer(int position) {
        ListView drawer = activity.findViewById(R.id.navdrawer);
        drawer.performItemClick(null, position, position);
        // Runs whatever the click posted to the main thread before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerSwitchesContentAndTitle() {
        assertShown(R.id.home_content);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Simulates the toolbar's home item, which should open the start drawer once the slide
        // completes.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // A 1 by 1 canvas is enough, because drawing only serves to advance the animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) { // the drawer slides open as frames are drawn
            // 50 rounds of 20 ms advance the clock by 1 s in total.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        ListView drawer = activity.findViewById(R.id.navdrawer);
        // Drawer positions 0, 1 and 2 select the home, icons and apply content.
        assertEquals("Apply", drawer.getAdapter().getItem(2));
        openFromDrawer(1);
        assertShown(R.id.icons_content);
        assertEquals("Icons", toolbar.getTitle());
        openFromDrawer(2);
        assertShown(R.id.apply_content);
        assertEquals("Apply", toolbar.getTitle());
        openFromDrawer(0);
        assertShown(R.id.home_content);
        assertEquals("Rui Icon Pack", toolbar.getTitle());
    }

    @Test
    public void roundButtonOpensApply() {
        activity.findViewById(R.id.fabButton).performClick();
        assertShown(R.id.apply_content);
        assertEquals("Apply", toolbar.getTitle());
    }

    @Test
    public void tappingATabShowsItsPage() {
        openFromDrawer(1);
        // The tab strip is the scroll view's only child and holds one TextView per page.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(7, strip.getChildCount());
        View game = strip.getChildAt(6);
        assertEquals("GAME", ((TextView) game).getText().toString());
        // The click sets the pager's page. The page listener then marks this tab selected and
        // clears the others.
        game.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(game.isSelected());
        assertTrue(!strip.getChildAt(0).isSelected());
    }

    @Test
    public void eachTabShowsItsCategories() throws Exception {
        openFromDrawer(1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Page 0 shows all seven categories; each later page shows one, except page 2, which shows
        // two.
        String[][] expected = {
                {"System", "App Icons", "A", "App Drawer Icons", "Folder Icons", "Play", "Game Icons"},
                {"System"}, {"App Icons", "A"}, {"App Drawer Icons"}, {"Folder Icons"}, {"Play"}, {"Game Icons"}};
        for (int page = 0; page < expected.length; page++) {
            // Passing false skips the scroll animation, so the page becomes current at once.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>,
            // which is how this finds the page's fragment.
            StickyGridHeadersGridView grid = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page)
                    .getView().findViewById(R.id.icon_grid);
            // Allows up to 10 s for that page's grid to receive its adapter.
            for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            StickyGridHeadersBaseAdapterWrapper adapter = (StickyGridHeadersBaseAdapterWrapper) grid.getAdapter();
            Set<String> categories = new HashSet<String>();
            // Collects each item's category into a set, so the comparison ignores order and
            // repeats.
            for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
                categories.add(((GridItem) adapter.getWrappedAdapter().getItem(i)).getCategory());
            }
            assertEquals(new HashSet<String>(Arrays.asList(expected[page])), categories);
        }
    }

    @Test
    public void leavingWhileTheGridsLoadDoesNotCrash() throws Exception {
        synchronized (activity.getAssets()) { // the grids' parse waits here until the screen is gone
            openFromDrawer(1);
            // The screen is torn down while the lock is still holding up the parse.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the lock is released, waits up to 5 s for the parse to post something to the main
        // looper.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        assertTrue(!shadowOf(Looper.getMainLooper()).isIdle()); // the parse finished and posted its result
        // Runs the posted result against the destroyed screen; the test passes if this throws
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
