/*
 * Drives MainActivity under Robolectric through its navigation drawer, the Join us and PEC pages,
 * and the WebActivity those pages launch. After each step the tests check three things: the
 * toolbar title, the fragment in the content container and the highlighted drawer row. The three
 * static helpers read that state straight from the activity's views and fragment manager, so each
 * assertion reflects what is on screen rather than what was requested. Drawer picks push entries
 * onto the fragment back stack and back presses pop them, so the order of steps inside a test
 * matters. Started activities are caught by the shadow and, where needed, built from the captured
 * intent.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.dordazo.abp.view.congress.CongressFragment;
import br.com.dordazo.abp.view.event.EventListFragment;
import br.com.dordazo.abp.view.magazine.MagazineListFragment;
import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.news.NewsListFragment;
import br.com.dordazo.abp.view.sponsor.SponsorListFragment;
import br.com.dordazo.abp.view.web.PreWebFragment;
import br.com.dordazo.abp.view.web.PreWebFragmentPec;
import br.com.dordazo.abp.view.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The drawer, the Join us and PEC pages, and WebActivity. */
public class NavigationTest extends AppTest {

    /**
     * Reads the toolbar title as displayed; the tests use it to see which drawer entry the
     * activity treats as current.
     */
    static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Returns whatever fragment now occupies the content container, so tests compare its class or
     * identity instead of trusting the transaction that was committed.
     */
    static Fragment content(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content);
    }

    /** The row of the drawer whose highlight shows, or -1. */
    static int highlighted(MainActivity activity) {
        ViewGroup menu = activity.findViewById(R.id.recyclerMenu);
        // Scans the menu's child rows in order and returns the first whose selection marker is
        // VISIBLE. The result is a child position, and the tests compare it with entry numbers, so
        // this relies on every drawer row being laid out from position 0.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).findViewById(R.id.viewSelected).getVisibility() == View.VISIBLE) return i;
        }
        // -1 means no row shows its marker.
        return -1;
    }

    @Test
    public void drawerSwapsTheContentAndBackReturnsToThePreviousEntry() throws Exception {
        MainActivity activity = start(true);
        View drawer = activity.findViewById(R.id.menuDrawer);
        // The home button toggles the drawer: the first click opens it and the second closes it,
        // so the pair leaves the drawer closed before any entry is picked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, drawer.getVisibility());

        // Both arrays are indexed by entry - 1 because entry 0 is News and the loop starts at 1;
        // for example entry 3 expects titles[2] and CongressFragment.
        String[] titles = {"Associe-se", "PEC", "Congresso", "Patrocinadores", "Eventos", "Publicações"};
        Class<?>[] fragments = {PreWebFragment.class, PreWebFragmentPec.class, CongressFragment.class,
                SponsorListFragment.class, EventListFragment.class, MagazineListFragment.class};
        // Each pick adds one back-stack entry, highlights its row and closes the drawer, so six
        // picks leave News plus six entries.
        for (int entry = 1; entry <= 6; entry++) {
            pick(activity, entry);
            assertEquals(titles[entry - 1], title(activity));
            assertEquals(fragments[entry - 1], content(activity).getClass());
            assertEquals(entry, highlighted(activity));
            assertEquals(View.GONE, drawer.getVisibility());
        }

        // Back pops in reverse from entry 5 down to 1, and each pop must restore the previous
        // title and highlight as well as the fragment.
        for (int entry = 5; entry >= 1; entry--) {
            activity.onBackPressed();
            // The checks follow idle() so that the pop has been carried out first.
            idle();
            assertEquals(titles[entry - 1], title(activity));
            assertEquals(fragments[entry - 1], content(activity).getClass());
            assertEquals(entry, highlighted(activity));
        }
        // News, picked again, pops back to the first entry.
        pick(activity, 0);
        assertTrue(content(activity) instanceof NewsListFragment);
        // The count of 1 shows that picking News again unwinds the stack to its first entry
        // instead of pushing another one.
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals("Todas", title(activity));
        assertEquals(0, highlighted(activity));
        // With News alone on the back stack, back leaves the app.
        activity.onBackPressed();
        // Nothing is left to pop, so back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theShownEntryPickedAgainCommitsNoSecondFragment() throws Exception {
        MainActivity activity = start(false);
        pick(activity, 1);
        idle();
        Fragment joinUs = content(activity);
        // A second pick of the entry already shown must leave the same fragment instance, and the
        // count must stay at 2 (News plus Join us), so no transaction was added.
        pick(activity, 1);
        idle();
        assertSame(joinUs, content(activity));
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());
        // Back with the drawer open only closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.menuDrawer).getVisibility());
        assertSame(joinUs, content(activity));
    }

    @Test
    public void joinUsAndPecButtonsOpenWebActivityOnTheirPages() throws Exception {
        MainActivity activity = start(true);
        pick(activity, 1);
        assertTrue(content(activity) instanceof PreWebFragment);
        // startsWith ties the check to the opening of the body only.
        assertEquals("Associe-se à ABP", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txtContent)).getText().toString().startsWith("Faça parte da ABP"));
        // The button starts WebActivity instead of loading the page in place; the shadow records
        // the intent, so its target class and URL extra can be checked.
        tap(activity.findViewById(R.id.btReadMore));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://site.example/associe-se", web.getStringExtra(WebActivity.KEY_URL));

        // Picking PEC replaces the Join us page; its own button id and URL show that the two pages
        // are wired separately.
        pick(activity, 2);
        assertTrue(content(activity) instanceof PreWebFragmentPec);
        assertEquals("Programa de Educação Continuada", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        tap(activity.findViewById(R.id.btClickHere));
        web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://site.example/pec", web.getStringExtra(WebActivity.KEY_URL));
    }

    @Test
    public void webActivityLoadsWithProgressAndGoesBackThroughItsHistory() throws Exception {
        MainActivity main = start(false);
        pick(main, 1);
        tap(main.findViewById(R.id.btReadMore));
        // The intent captured from the button is replayed into a newly built WebActivity, so the
        // activity receives the same extras the app sent.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        ProgressBar progress = activity.findViewById(R.id.progress);
        View placeholder = activity.findViewById(R.id.placeholder);

        // No title extra: the app's name; no zoom extra: zoom on.
        assertEquals("ABP", activity.getTitle().toString());
        assertEquals("http://site.example/associe-se", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        // The placeholder covers the WebView until the first progress report arrives.
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // Progress is fed straight into the chrome client that the activity installed; a value of
        // 40 both sets the bar and hides the placeholder.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.GONE, placeholder.getVisibility());
        // At 100 the bar is not hidden at once: it is still VISIBLE after one idle and GONE only
        // after two more, so hiding goes through queued work.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        idle();
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle();
        idle();
        assertEquals(View.GONE, progress.getVisibility());

        // The page and a link followed in it; back returns to the page, then leaves.
        shadow.pushEntryToHistory("http://site.example/associe-se");
        shadow.pushEntryToHistory("http://site.example/associe-se/ficha");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
