/*
 * Covers the sponsor, event and social screens reached from the drawer, and the detail screens
 * their rows start; open follows each started intent into the real activity. Events are shown one
 * month at a time, and the tests work out the expected months from today's date with java.time.
 * Where a test needs different data, it edits the stored events through the app's Realm before
 * picking the screen, so the list reads the changed rows. The social test runs background tasks
 * inline and later points the feed at a failing address to check that the stored posts remain.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import br.com.dordazo.abp.model.ABPEvent;
import br.com.dordazo.abp.view.event.EventDetailActivity;
import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.social.SocialDetailActivity;
import br.com.dordazo.abp.view.sponsor.SponsorDetailActivity;
import br.com.dordazo.abp.view.sponsor.SponsorListActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** Sponsors, events and the social feed, with their details. */
@Config(qualifiers = "w411dp-h891dp")
public class SponsorEventSocialTest extends AppTest {

    /**
     * Drawer row indexes as passed to pick.
     */
    private static final int NEWS = 0, SPONSORS = 4, EVENTS = 5, SOCIAL = 7;
    private static final Locale PT_BR = new Locale("pt", "BR");

    private static ViewGroup list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a row and opens the activity that the app asks for, as the system would. */
    private static Activity open(Activity from, View row, Class<? extends Activity> expected) throws Exception {
        // Combines the tap with follow and checks the class, so a row that starts the wrong screen
        // fails here rather than at a later view lookup.
        tap(row);
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    private static String month(YearMonth month) {
        // Month names in Brazilian Portuguese, upper-cased to match the screen; for example March
        // gives MARÇO.
        return month.format(DateTimeFormatter.ofPattern("MMMM", PT_BR)).toUpperCase();
    }

    @Test
    public void sponsorsListedByNameOpenTheirDetail() throws Exception {
        MainActivity activity = start(true);
        pick(activity, SPONSORS);
        assertEquals("Patrocinadores", text(activity.getWindow().getDecorView(), R.id.title));
        ViewGroup sponsors = list(activity, R.id.recyclerSponsor);
        assertEquals(2, sponsors.getChildCount());
        assertEquals("Cooperativa Saúde Mais", text(sponsors.getChildAt(0), R.id.txtTitle));
        assertEquals("http://site.example/vidaplena", text(sponsors.getChildAt(1), R.id.txtUrl));

        // Row 1 is the second sponsor; its detail shows the name in both the toolbar and the body.
        Activity detail = open(activity, sponsors.getChildAt(1), SponsorDetailActivity.class);
        idle();
        View root = detail.getWindow().getDecorView();
        assertEquals("Laboratório Vida Plena", text(root, R.id.title));
        assertEquals("Laboratório Vida Plena", text(root, R.id.txtName));
        assertEquals("São Paulo, SP", text(root, R.id.txtLocation));
        assertEquals("Patrocinador oficial do congresso.", text(root, R.id.txtDescription));
        screenshot(detail, "sponsor-detail");

        // SponsorListActivity (declared, started by no screen of the app) lists the same sponsors.
        Activity other = Robolectric.buildActivity(SponsorListActivity.class).setup().get();
        idle();
        sponsors = list(other, R.id.recyclerSponsor);
        assertEquals("Cooperativa Saúde Mais", text(sponsors.getChildAt(0), R.id.txtTitle));
        Activity second = open(other, sponsors.getChildAt(0), SponsorDetailActivity.class);
        idle();
        assertEquals("Belo Horizonte, MG", text(second.getWindow().getDecorView(), R.id.txtLocation));
        // The activities are passed in reverse order of opening, newest first.
        leave(second, other, detail, activity);
    }

    @Test
    public void eventsMonthByMonthOpenTheirDetail() throws Exception {
        MainActivity activity = start(true);
        pick(activity, EVENTS);
        View prev = activity.findViewById(R.id.imgPrevMonth), next = activity.findViewById(R.id.imgNextMonth);
        // The data's events: today 19:00, +16d, +45d, +75d; the first month shown is this one.
        LocalDate today = LocalDate.now();
        // last is the month of the +75 day event, where the forward walk must stop.
        YearMonth last = YearMonth.from(today.plusDays(75));
        assertEquals(month(YearMonth.from(today)), text(activity.getWindow().getDecorView(), R.id.txtMonth));
        assertEquals("Sessão clínica mensal", text(list(activity, R.id.recyclerEvents).getChildAt(0), R.id.txtTitle));
        // The back arrow is hidden on the first month.
        assertEquals(View.INVISIBLE, prev.getVisibility());
        screenshot(activity, "events");

        // Taps next while it is visible, counting the months shown. The count must equal the
        // number of distinct months among the four dates; for example, today on 20 January gives
        // January, February, March and April, so 4.
        int months = 1;
        while (next.getVisibility() == View.VISIBLE) {
            tap(next);
            months++;
            assertEquals(View.VISIBLE, prev.getVisibility());
        }
        Set<YearMonth> withEvents = new HashSet<>();
        for (int days : new int[] {0, 16, 45, 75}) withEvents.add(YearMonth.from(today.plusDays(days)));
        assertEquals(withEvents.size(), months);
        assertEquals(month(last), text(activity.getWindow().getDecorView(), R.id.txtMonth));
        assertEquals(String.valueOf(last.getYear()), text(activity.getWindow().getDecorView(), R.id.txtYear));
        ViewGroup events = list(activity, R.id.recyclerEvents);
        // The last row of the last month is the +75 day event.
        assertEquals("Fórum de saúde mental no trabalho", text(events.getChildAt(events.getChildCount() - 1), R.id.txtTitle));

        Activity detail = open(activity, events.getChildAt(events.getChildCount() - 1), EventDetailActivity.class);
        idle();
        View root = detail.getWindow().getDecorView();
        assertEquals("Evento", text(root, R.id.title));
        assertEquals("Fórum de saúde mental no trabalho", text(root, R.id.txtTitle));
        // The detail shows the day, the month name and the year in pt-BR.
        assertEquals(today.plusDays(75).format(DateTimeFormatter.ofPattern("dd 'de' MMMM 'de' yyyy", PT_BR)), text(root, R.id.txtDate));
        assertEquals("Prevenção do esgotamento profissional.", text(root, R.id.txtContent).trim());
        screenshot(detail, "event-detail");
    }

    @Test
    public void firstMonthShownIsTheNextWithEventsAfterPastOnes() throws Exception {
        MainActivity activity = start(true);
        // Through the app's Realm: today's event moves 40 days back, other events of this month end.
        YearMonth now = YearMonth.now();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        YearMonth first = null;
        for (ABPEvent event : realm.where(ABPEvent.class).findAll()) {
            if (event.getGuid() == 801) {
                // 40 days in milliseconds is 40 × 24 × 3600 × 1000 = 3,456,000,000; the 40L keeps
                // the product in long, because it exceeds the int range.
                event.setDate(new Date(event.getDate().getTime() - 40L * 24 * 3600 * 1000));
            } else if (now.equals(ym(event.getDate()))) {
                event.setInactive(true);
            } else if (first == null || ym(event.getDate()).isBefore(first)) {
                first = ym(event.getDate());
            }
        }
        realm.commitTransaction();

        pick(activity, EVENTS);
        View root = activity.getWindow().getDecorView();
        assertEquals(month(first), text(root, R.id.txtMonth));
        // Prev then reaches the moved event's month and is hidden there, as no earlier event
        // exists.
        tap(activity.findViewById(R.id.imgPrevMonth));
        assertEquals(month(YearMonth.from(LocalDate.now().minusDays(40))), text(root, R.id.txtMonth));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgPrevMonth).getVisibility());
    }

    private static YearMonth ym(Date date) {
        // Uses the system default zone, so month boundaries agree with LocalDate.now() in the
        // tests.
        return YearMonth.from(date.toInstant().atZone(ZoneId.systemDefault()));
    }

    @Test
    public void aDayShowsOnlyOnItsFirstEvent() throws Exception {
        MainActivity activity = start(true);
        Realm realm = Realm.getDefaultInstance();
        Date today = realm.where(ABPEvent.class).equalTo("guid", 801L).findFirst().getDate();
        realm.beginTransaction();
        // Event 802 is set to one hour after 801, making both today's events; 3600 * 1000 fits in
        // int.
        realm.where(ABPEvent.class).equalTo("guid", 802L).findFirst().setDate(new Date(today.getTime() + 3600 * 1000));
        realm.commitTransaction();

        pick(activity, EVENTS);
        ViewGroup events = list(activity, R.id.recyclerEvents);
        assertEquals("Jornada Regional de Psiquiatria", text(events.getChildAt(1), R.id.txtTitle));
        // Only the first row of a day shows the day column; the second row keeps its space but
        // hides the column as INVISIBLE.
        assertEquals(View.VISIBLE, events.getChildAt(0).findViewById(R.id.dayLayout).getVisibility());
        assertEquals(View.INVISIBLE, events.getChildAt(1).findViewById(R.id.dayLayout).getVisibility());
    }

    @Test
    public void noEventsShowsThisMonthAndThePlaceholder() throws Exception {
        // With nothing stored, the current month shows with both arrows hidden and one placeholder
        // row.
        MainActivity activity = start(false);
        pick(activity, EVENTS);
        View root = activity.getWindow().getDecorView();
        assertEquals(month(YearMonth.now()), text(root, R.id.txtMonth));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgPrevMonth).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgNextMonth).getVisibility());
        assertEquals("Nenhum evento neste mês.", text(list(activity, R.id.recyclerEvents).getChildAt(0), R.id.txtPlaceholder));
    }

    @Test
    public void socialFeedRefreshesFromTheGraphAndOpensAPost() throws Exception {
        // The fragment's background tasks run on the thread that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = start(true);
        pick(activity, SOCIAL);
        assertEquals("Social", text(activity.getWindow().getDecorView(), R.id.title));
        screenshot(activity, "social");
        ViewGroup posts = list(activity, R.id.recyclerPosts);
        // Three posts, shown as their text.
        assertEquals(3, posts.getChildCount());
        assertEquals("A programação preliminar do Congresso Nacional de Saúde Mental já está disponível no site.",
                text(posts.getChildAt(0), R.id.txtText));
        // The img tag is stripped from the post's text.
        assertEquals("Confira as fotos da sessão clínica do mês passado.", text(posts.getChildAt(1), R.id.txtText));

        Activity detail = open(activity, posts.getChildAt(1), SocialDetailActivity.class);
        idle();
        View root = detail.getWindow().getDecorView();
        assertEquals("Social", text(root, R.id.title));
        assertEquals("ABP Brasil", text(root, R.id.txtTitle));
        assertEquals("Confira as fotos da sessão clínica do mês passado.", text(root, R.id.txtContent));
        // The post date is formatted as dd/MM/yyyy às HH:mm, two days ago at 15:00.
        assertEquals(LocalDate.now().minusDays(2).atTime(15, 0).format(DateTimeFormatter.ofPattern("dd/MM/yyyy 'às' HH:mm")),
                text(root, R.id.txtDate));
        screenshot(detail, "social-detail");

        // A feed that fails to load keeps the stored posts.
        System.setProperty("facebook.graph.url", "http://localhost:1");
        pick(activity, NEWS);
        pick(activity, SOCIAL);
        assertEquals(3, list(activity, R.id.recyclerPosts).getChildCount());
        // The detail is passed first, then the main activity it came from.
        leave(detail, activity);
    }
}
