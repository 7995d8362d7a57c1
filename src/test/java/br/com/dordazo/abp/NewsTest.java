/*
 * Exercises the news list, the category picker opened from the toolbar title, and
 * NewsDetailActivity, including the pull-to-refresh round trip through SyncService against the
 * test server. drag simulates a swipe by sending a down, a move and an up event to a view.
 * openDetail taps the first news row and builds the detail activity from the intent the list
 * started. The class's window size gives the lists room to lay out all their rows, while one test
 * narrows it so that the detail screen can scroll. The test that stops the server restarts it in
 * finally, so a failed assertion cannot leave later steps without it.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dordazo.abp.model.ABPMessage;
import br.com.dordazo.abp.service.sync.SyncService;
import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.news.NewsDetailActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The news list, the category picker on the toolbar title, the news detail. */
@Config(qualifiers = "w411dp-h891dp")
public class NewsTest extends AppTest {

    @Test
    public void newsListShowsAPlaceholderThenTheSyncedNewsAndRefreshesOnAPull() throws Exception {
        MainActivity activity = start(false);
        ViewGroup news = activity.findViewById(R.id.recyclerNews);
        // Before any sync the list holds a single row, the empty placeholder, so a child count of
        // 1 is not one news item.
        assertEquals(1, news.getChildCount());
        assertEquals("Nenhuma notícia por aqui.", text(news.getChildAt(0), R.id.txtPlaceholder));

        // Running the sync started at launch fills the list with five rows, the first titled as
        // checked.
        runStartedServices();
        assertEquals(5, news.getChildCount());
        assertEquals("Congresso Nacional de Saúde Mental: programação preliminar disponível", text(news.getChildAt(0), R.id.txtTitle));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // A downward drag of 300 pixels, from y 100 to 400, must both show the spinner and start
        // SyncService.
        drag(swipe, 100, 400);
        assertTrue(swipe.isRefreshing());
        Intent sync = shadowOf(activity.getApplication()).peekNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // The spinner stops only once that sync has run.
        runStartedServices();
        assertFalse(swipe.isRefreshing());

        // With the server unreachable, the spinner stops when the sync fails and the next pull
        // syncs again; once the server is back, that sync shows the news.
        server.stop();
        try {
            drag(swipe, 100, 400);
            runStartedServices();
            assertFalse(swipe.isRefreshing());
            drag(swipe, 100, 400);
            assertTrue(swipe.isRefreshing());
            assertEquals(SyncService.class.getName(), shadowOf(activity.getApplication()).peekNextStartedService().getComponent().getClassName());
        } finally {
            // The server is back before the pending sync runs, so that sync reaches it and the
            // list again shows five rows.
            startServer();
        }
        runStartedServices();
        assertFalse(swipe.isRefreshing());
        assertEquals(5, news.getChildCount());

        // The tap goes to the row's first child. The started intent must carry guid 105 as a long
        // extra; 0 is only the default returned when the extra is absent.
        tap(((ViewGroup) news.getChildAt(0)).getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(105, detail.getLongExtra(NewsDetailActivity.KEY_MESSAGE_GUID, 0));
    }

    @Test
    public void categoryPickerFiltersByCategoryAllOrNotRead() throws Exception {
        MainActivity activity = start(true);
        TextView title = activity.findViewById(R.id.title);
        ViewGroup categories = activity.findViewById(R.id.recyclerCategories);
        ViewGroup news = activity.findViewById(R.id.recyclerNews);
        // A tap on the toolbar title opens the category panel.
        tap(title);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_categories).getVisibility());
        // Four rows: Todas first, Não lidas last, and the two synced categories between them.
        assertEquals(4, categories.getChildCount());
        assertEquals("Todas", text(categories.getChildAt(0), R.id.txtTitle));
        assertEquals("Não lidas", text(categories.getChildAt(3), R.id.txtTitle));

        // Picking row 2 puts the category in the title, hides the panel as INVISIBLE rather than
        // GONE, and filters the list down to that category's 3 news.
        tap(categories.getChildAt(2));
        assertEquals("Institucional", title.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_categories).getVisibility());
        assertEquals(3, news.getChildCount());
        assertEquals("Institucional", text(news.getChildAt(1), R.id.txtCategory));

        // Opening the first news marks it read, so the unread filter then shows 4 of the 5 and a
        // different news comes first.
        openDetail(activity);
        tap(title);
        tap(categories.getChildAt(3));
        assertEquals("Não lidas", title.getText().toString());
        assertEquals(4, news.getChildCount());
        assertEquals("Webinar gratuito: sono e saúde mental", text(news.getChildAt(0), R.id.txtTitle));

        // Todas clears the filter and brings back all five.
        tap(title);
        tap(categories.getChildAt(0));
        assertEquals("Todas", title.getText().toString());
        assertEquals(5, news.getChildCount());
    }

    /** The body's WebView gets no height under Robolectric: a short window lets title and date scroll. */
    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void newsDetailShowsTheMessageMarksItReadSharesItAndHidesShareOnScrollingDown() throws Exception {
        // The short window set on this test is what lets the scroll below move.
        NewsDetailActivity detail = openDetail(start(true));
        View screen = detail.getWindow().getDecorView();
        assertEquals("Institucional", text(screen, R.id.title));
        assertEquals("Congresso Nacional de Saúde Mental: programação preliminar disponível", text(screen, R.id.txtTitle));
        // The date is matched against a pattern, not a fixed value: two-digit day, lower-case
        // month name, four-digit year and hh:mm.
        assertTrue(text(screen, R.id.txtDate).matches("\\d\\d de [a-zç]+ de \\d{4}, \\d\\d:\\d\\d"));
        // The body reaches the WebView as HTML with a base URL, so the check reads the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.txtContent)).getLastLoadDataWithBaseURL().data.startsWith("<p>Já está no ar"));
        // Opening the detail must already have stored guid 105 as read in Realm.
        assertTrue(Realm.getDefaultInstance().where(ABPMessage.class).equalTo("guid", 105L).findFirst().isRead());

        // The system's chooser, as the platform declares it, so that the share intent resolves.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Registering a chooser activity with ACTION_CHOOSER and the default category lets the
        // share's chooser intent resolve, so the shadow records it as started.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        View fab = detail.findViewById(R.id.fab);
        tap(fab);
        // The started intent is the chooser, and the actual SEND intent travels in its
        // EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a newline, a body shortened with "...", a blank line, and
        // then the link.
        assertEquals("Congresso Nacional de Saúde Mental: programação preliminar disponível\n"
                + "Já está no ar a programação preliminar do congress...\n\nhttp://site.example/congresso",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The scrolling view is the fab's first sibling.
        View scroll = ((ViewGroup) fab.getParent()).getChildAt(0);
        // A drag upward from 100 to 20 scrolls the content down and must hide the fab; dragging
        // back from 20 to 100 returns to the top and shows it again.
        drag(scroll, 100, 20);
        assertTrue(scroll.getScrollY() > 0);
        assertEquals(View.INVISIBLE, fab.getVisibility());
        drag(scroll, 20, 100);
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    /** Taps the first news row and opens the screen that the app asks for. */
    private static NewsDetailActivity openDetail(MainActivity activity) {
        ViewGroup news = activity.findViewById(R.id.recyclerNews);
        // idle() lets the detail finish its setup before the activity is returned.
        tap(((ViewGroup) news.getChildAt(0)).getChildAt(0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /** A finger's drag on the view, from one height to another in the view's own coordinates. */
    private static void drag(View view, float fromY, float toY) {
        // All three events share one down time and step forward 100 ms each, with x fixed at 100,
        // so the gesture is a purely vertical drag. The down must come first for the view to track
        // the move and up that follow.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
