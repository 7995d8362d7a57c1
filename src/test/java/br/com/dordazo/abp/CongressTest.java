/*
 * Robolectric tests of the congress screens, run on the data that the sync stub server serves.
 * Each test starts the app synced, opens the Congress drawer entry, and drives the screens through
 * taps, touches and the activities they start. Helpers open a congress-home entry and follow its
 * started activity, send a real touch to a view inside a list row, and render a list as
 * header|title lines for a single string comparison. Expected dates and flags are read from the
 * synced Realm, and some tests change stored records (begin, inactive) to see how the screens
 * react.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dordazo.abp.model.ABPCongress;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.util.IntlDateFormat;
import br.com.dordazo.abp.view.main.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Date;

/**
 * The congress screens, from the Congress drawer entry on, on the synced data.
 */
@Config(qualifiers = "w411dp-h891dp")
public class CongressTest extends AppTest {

    /**
     * Set by the first entry() call or by a test that starts the app itself. entry() starts and
     * syncs only while this is null, so later entries reuse the same main screen.
     */
    private MainActivity main;

    /** One of the congress home's entries (after the drawer's Congress entry); returns the screen it opens. */
    private Activity entry(int position) throws Exception {
        // JUnit makes a new instance for each test, so the first entry() of a test starts the
        // synced app and picks drawer entry 3, the congress home. A second call, as in
        // speakersWithTheirNumberOfSchedules, taps again on the same home.
        if (main == null) {
            main = start(true);
            pick(main, 3);
        }
        tap(list(main, R.id.recyclerCongress).getChildAt(position));
        // The tap starts an activity from main, and follow builds it from that intent and runs it
        // up to resumed.
        return follow(main);
    }

    /** A finger's tap on a view of a list row: the touch goes to the row, then down to the view. */
    private static void touch(View row, int id) {
        // Coordinates are relative to the row, since the row receives the events: the target's
        // window position minus the row's, plus half the target's size. For example, a row at (0,
        // 300) and a 48x48 target at (350, 320) give (374, 44).
        View target = row.findViewById(id);
        int[] r = new int[2], t = new int[2];
        row.getLocationInWindow(r);
        target.getLocationInWindow(t);
        float x = t[0] - r[0] + target.getWidth() / 2f, y = t[1] - r[1] + target.getHeight() / 2f;
        // DOWN then UP at one point, both sent through the row. This lets the row's own touch
        // handling, and any interception, act before the child, which performClick on the child
        // would bypass.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        }
        // Runs the click and any delayed work it posted before the caller checks the result.
        idle();
    }

    private static ViewGroup list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Each row's date header ("" when hidden) and title, from the given row on. */
    private static String rows(ViewGroup list, int first) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row shows its date header only when it begins a new day. Hidden headers print as
            // an empty field, so the string also checks where the day breaks fall.
            boolean header = row.findViewById(R.id.txtDate).getVisibility() == View.VISIBLE;
            // A day's first row reads "day|title" and the others "|title", each ending in a
            // newline.
            rows.append(header ? text(row, R.id.txtDate) : "").append('|').append(text(row, R.id.txtTitle)).append('\n');
        }
        return rows.toString();
    }

    private static ABPCongress congress() {
        // The congress with guid 11 in the synced data, the one whose guid the speaker intents
        // carry as key_congress_guid.
        return Realm.getDefaultInstance().where(ABPCongress.class).equalTo("guid", 11L).findFirst();
    }

    private static ABPCongressSchedule schedule(long guid) {
        return Realm.getDefaultInstance().where(ABPCongressSchedule.class).equalTo("guid", guid).findFirst();
    }

    private static String day(long guid) {
        // Expected header text, formatted at run time from the stored begin date, so no fixed date
        // string is written into the tests.
        return IntlDateFormat.format("dd 'de' MMMM", schedule(guid).getBegin());
    }

    @Test
    public void congressHomeCountsDownAndOffersFiveEntries() throws Exception {
        main = start(true);
        // The countdown is computed at some moment between before and after. The seconds shown
        // therefore lie between (begin - after)/1000 and (begin - before)/1000.
        long before = System.currentTimeMillis();
        pick(main, 3);
        long after = System.currentTimeMillis();

        assertEquals("Congresso", main.getTitle().toString());
        assertEquals("Congresso Nacional de Saúde Mental", text(main, R.id.txtTitle));
        ViewGroup entries = list(main, R.id.recyclerCongress);
        assertEquals(5, entries.getChildCount());
        String titles = "";
        for (int i = 0; i < 5; i++) {
            titles += text(entries.getChildAt(i), R.id.txtTitle) + ",";
        }
        assertEquals("Informações,Programação,Minha agenda,Palestrantes,Expositores,", titles);
        // Days, hours, minutes and seconds add up to the time left to the start, each below its unit.
        long begin = congress().getBegin().getTime();
        long d = Long.parseLong(text(main, R.id.txtDays)), h = Long.parseLong(text(main, R.id.txtHours));
        long m = Long.parseLong(text(main, R.id.txtMinutes)), s = Long.parseLong(text(main, R.id.txtSeconds));
        assertTrue(h < 24 && m < 60 && s < 60);
        // For example, 2 days, 3 h, 4 min and 5 s give ((2*24+3)*60+4)*60+5 = 183845 seconds.
        long left = ((d * 24 + h) * 60 + m) * 60 + s;
        assertTrue(left >= (begin - after) / 1000 && left <= (begin - before) / 1000);

        // Away from the congress home its countdown stops, and it runs again on the return.
        TextView seconds = main.findViewById(R.id.txtSeconds);
        pick(main, 0);
        // Blanking the seconds makes any further tick visible. Three idles span 1.5 s, more than
        // the one second between ticks, so text that is still empty means no tick ran.
        seconds.setText("");
        idle();
        idle();
        idle();
        assertEquals("", seconds.getText().toString());
        // Back on the home, the countdown runs again, which the next step relies on.
        pick(main, 3);

        // Once the start has passed, the next tick (a second later) shows zeros.
        congress().setBegin(new Date(before - 1000));
        // Two idles, 1 s in all, let the next tick run.
        idle();
        idle();
        assertEquals("0 0 0 0", text(main, R.id.txtDays) + " " + text(main, R.id.txtHours) + " "
                + text(main, R.id.txtMinutes) + " " + text(main, R.id.txtSeconds));
    }

    @Test
    public void congressHomeShowsAPlaceholderWithoutAnActiveCongress() throws Exception {
        main = start(true);
        // Marked inactive before the pick, so the home finds no active congress when it loads.
        congress().setInactive(true);
        pick(main, 3);

        assertEquals(View.VISIBLE, main.findViewById(R.id.placeholder).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.congressLayout).getVisibility());
        assertEquals("Nenhum congresso disponível no momento.", text(main, R.id.txtPlaceholder));
    }

    @Test
    public void congressDetail() throws Exception {
        // Entry 0 of the congress home opens the congress detail.
        Activity detail = entry(0);

        assertEquals("Sobre o congresso", detail.getTitle().toString());
        assertEquals("Congresso Nacional de Saúde Mental", text(detail, R.id.txtTitle));
        // Expected date formatted from the stored begin, so the test holds whatever date the data
        // has.
        assertEquals(IntlDateFormat.format("dd/MM/yyyy 'às' HH:mm", congress().getBegin()), text(detail, R.id.txtDate));
        assertTrue(text(detail, R.id.txtContent).startsWith("O maior encontro da especialidade no país, com três trilhas"));
    }

    @Test
    public void scheduleListStarsAndOpensTheScheduleDetail() throws Exception {
        // Entry 1 opens the schedule list.
        Activity schedules = entry(1);

        // By begin then title; a header on each day's first row; undated schedules under "A definir".
        ViewGroup list = list(schedules, R.id.recyclerSchedules);
        assertEquals("A definir|Encontro com os residentes\n"
                + day(501) + "|Conferência de abertura: o futuro dos antidepressivos\n"
                + "|Mesa-redonda: TDAH da infância à vida adulta\n"
                + "|Psicofarmacologia na gestação\n"
                + day(504) + "|Álcool e outras drogas na atenção primária\n"
                + "|Curso: entrevista motivacional\n"
                + "|Adolescentes e redes sociais\n", rows(list, 0));
        // The undated row shows no time.
        assertEquals("", text(list.getChildAt(0), R.id.txtTime));
        // Row 2 is schedule 502, the round table; rows 0 and 1 are the undated meeting and the
        // opening conference.
        View row = list.getChildAt(2);
        assertEquals("10:00", text(row, R.id.txtTime));
        assertEquals("Infância e Adolescência", text(row, R.id.txtTrack));
        assertEquals("Dr. Rafael Moreira Lins", text(row, R.id.txtSpeaker));

        // The star toggles the agenda flag and does not open the schedule (the list rebuilds its rows).
        touch(row, R.id.imgAgenda);
        // The flag lives in Realm, so it is read from the stored schedule.
        assertTrue(schedule(502).isAgenda());
        assertNull(shadowOf(schedules).getNextStartedActivity());
        // The row is looked up again, because the list rebuilt its rows after the first toggle.
        touch(list.getChildAt(2), R.id.imgAgenda);
        assertFalse(schedule(502).isAgenda());

        // The schedule detail.
        touch(list.getChildAt(2), R.id.txtTitle);
        Activity detail = follow(schedules);
        // The detail takes the schedule screen's name as its title, not the schedule's.
        assertEquals("Programação", detail.getTitle().toString());
        assertEquals("Mesa-redonda: TDAH da infância à vida adulta", text(detail, R.id.txtTitle));
        assertEquals(IntlDateFormat.format("dd/MM/yyyy 'às' HH:mm", schedule(502).getBegin()), text(detail, R.id.txtDate));
        assertEquals("Diagnóstico, comorbidades e tratamento ao longo da vida.", text(detail, R.id.txtContent));
    }

    @Test
    public void scheduleListFiltersByTrackAndBackToAll() throws Exception {
        Activity schedules = entry(1);
        // The track panel, which is hidden until the category text is tapped.
        View panel = schedules.findViewById(R.id.layout_schedule_categories);
        tap(schedules.findViewById(R.id.txtScheduleCategory));
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewGroup tracks = list(schedules, R.id.recyclerScheduleCategories);
        // "Todas" plus three tracks.
        assertEquals(4, tracks.getChildCount());
        assertEquals("Todas", text(tracks.getChildAt(0), R.id.txtTitle));

        // Row 2 is the second track after "Todas", here Dependência Química, which has two
        // schedules on one day.
        tap(tracks.getChildAt(2));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals("Dependência Química", text(schedules, R.id.txtScheduleCategory));
        assertEquals(day(504) + "|Álcool e outras drogas na atenção primária\n"
                + "|Curso: entrevista motivacional\n", rows(list(schedules, R.id.recyclerSchedules), 0));

        // The icon reopens the panel as the text does. Row 0, "Todas", then clears the filter and
        // brings back all seven rows.
        tap(schedules.findViewById(R.id.imgScheduleCategory));
        tap(list(schedules, R.id.recyclerScheduleCategories).getChildAt(0));
        assertEquals("Todas", text(schedules, R.id.txtScheduleCategory));
        assertEquals(7, list(schedules, R.id.recyclerSchedules).getChildCount());
    }

    @Test
    public void agendaUnstarsAndAddsToTheCalendar() throws Exception {
        Activity schedules = entry(1);
        // Stars rows 1 and 4, which are schedules 501 and 504 in the list order. entry() then
        // reuses main, so this screen stays open underneath the agenda.
        touch(list(schedules, R.id.recyclerSchedules).getChildAt(1), R.id.imgAgenda);
        touch(list(schedules, R.id.recyclerSchedules).getChildAt(4), R.id.imgAgenda);
        // Entry 2 lists starred schedules only; here they fall on two days, so each row has its
        // own header.
        Activity agenda = entry(2);

        assertEquals("Minha agenda", agenda.getTitle().toString());
        ViewGroup list = list(agenda, R.id.recyclerSchedules);
        assertEquals(day(501) + "|Conferência de abertura: o futuro dos antidepressivos\n"
                + day(504) + "|Álcool e outras drogas na atenção primária\n", rows(list, 0));

        // The calendar icon: an insert into a calendar app, and the row stays closed.
        ResolveInfo calendar = new ResolveInfo();
        calendar.activityInfo = new ActivityInfo();
        calendar.activityInfo.packageName = "com.android.calendar";
        calendar.activityInfo.name = "EditEventActivity";
        shadowOf(agenda.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI), calendar);
        touch(list.getChildAt(0), R.id.imgCalendar);
        Intent insert = shadowOf(agenda).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        // With a default of 0, a missing extra fails the comparison.
        assertEquals(schedule(501).getBegin().getTime(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(schedule(501).getEnd().getTime(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Conferência de abertura: o futuro dos antidepressivos", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Congresso Nacional de Saúde Mental", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // Only the insert was started; the touch on the icon did not also open the schedule
        // detail.
        assertNull(shadowOf(agenda).getNextStartedActivity());

        // Unstarring takes the schedule off the agenda, and opens nothing.
        touch(list.getChildAt(1), R.id.imgAgenda);
        // Schedule 504 is gone, and 501 keeps its header.
        assertEquals(day(501) + "|Conferência de abertura: o futuro dos antidepressivos\n", rows(list, 0));
        assertNull(shadowOf(agenda).getNextStartedActivity());

        // The title opens the schedule detail, whose intent carries the guid under
        // key_schedule_guid.
        touch(list.getChildAt(0), R.id.txtTitle);
        assertEquals(501L, follow(agenda).getIntent().getLongExtra("key_schedule_guid", 0));
    }

    @Test
    public void speakersWithTheirNumberOfSchedules() throws Exception {
        Activity speakers = entry(3);

        // Active speakers only (Dr. Otávio Prado is inactive), by name, with plural counts.
        assertEquals("Palestrantes", speakers.getTitle().toString());
        ViewGroup list = list(speakers, R.id.recyclerSpeakers);
        // Two rows, because the third speaker is inactive.
        assertEquals(2, list.getChildCount());
        assertEquals("Dr. Rafael Moreira Lins", text(list.getChildAt(0), R.id.txtName));
        assertEquals("2 palestras", text(list.getChildAt(0), R.id.txtSchedules));
        assertEquals("Dra. Helena Vasconcelos", text(list.getChildAt(1), R.id.txtName));
        assertEquals("3 palestras", text(list.getChildAt(1), R.id.txtSchedules));

        // Row 1 is Dra. Helena Vasconcelos; her intent carries speaker guid 401 and congress guid
        // 11.
        tap(list.getChildAt(1));
        Intent detail = shadowOf(speakers).getNextStartedActivity();
        assertEquals(11L, detail.getLongExtra("key_congress_guid", 0));
        assertEquals(401L, detail.getLongExtra("key_speaker_guid", 0));

        // An inactive schedule is not counted; one schedule is singular.
        schedule(504).setInactive(true);
        // entry(3) again, from the same main screen, builds a fresh speaker list. The count
        // therefore reflects the now inactive schedule 504, and Dr. Rafael goes from 2 to 1.
        assertEquals("1 palestra", text(list(entry(3), R.id.recyclerSpeakers).getChildAt(0), R.id.txtSchedules));
    }

    @Test
    public void speakerDetailWithTheirSchedules() throws Exception {
        Activity speakers = entry(3);
        // Row 1, Dra. Helena, the speaker with three schedules.
        tap(list(speakers, R.id.recyclerSpeakers).getChildAt(1));
        Activity detail = follow(speakers);

        assertEquals("Palestrante", detail.getTitle().toString());
        ViewGroup list = list(detail, R.id.recyclerSpeakerDetail);
        // Row 0 is the speaker header and schedule rows start at 1, hence rows(list, 1).
        View header = list.getChildAt(0);
        assertEquals("Dra. Helena Vasconcelos", text(header, R.id.txtName));
        assertEquals("Professora de Psiquiatria da Universidade Exemplo", text(header, R.id.txtOccupation));
        // Compared after trim, so surrounding whitespace does not count.
        assertEquals("Doutora em Psiquiatria, coordena o ambulatório de transtornos do humor.", text(header, R.id.txtDescription).trim());
        assertEquals(day(501) + "|Conferência de abertura: o futuro dos antidepressivos\n"
                + "|Psicofarmacologia na gestação\n"
                + day(506) + "|Adolescentes e redes sociais\n", rows(list, 1));

        // Row 2 is the second schedule row, schedule 503.
        touch(list.getChildAt(2), R.id.imgAgenda);
        assertTrue(schedule(503).isAgenda());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The same row's title opens the detail of schedule 503.
        touch(list.getChildAt(2), R.id.txtTitle);
        assertEquals(503L, follow(detail).getIntent().getLongExtra("key_schedule_guid", 0));
    }

    @Test
    public void exhibitorsAndTheExhibitorDetail() throws Exception {
        Activity exhibitors = entry(4);

        // The inactive exhibitor (Clínica Exemplo) is left out.
        assertEquals("Expositores", exhibitors.getTitle().toString());
        ViewGroup list = list(exhibitors, R.id.recyclerExhibitor);
        // One row, because the other exhibitor is inactive.
        assertEquals(1, list.getChildCount());
        assertEquals("Editora Médica Horizonte", text(list.getChildAt(0), R.id.txtTitle));
        assertEquals("http://site.example/horizonte", text(list.getChildAt(0), R.id.txtUrl));

        // The exhibitor detail.
        tap(list.getChildAt(0));
        Activity detail = follow(exhibitors);
        // The detail screen takes the exhibitor's name as its title.
        assertEquals("Editora Médica Horizonte", detail.getTitle().toString());
        assertEquals("Editora Médica Horizonte", text(detail, R.id.txtName));
        assertEquals("http://site.example/horizonte", text(detail, R.id.txtUrl));
        assertEquals("Livros e revistas de psiquiatria e saúde mental.", text(detail, R.id.txtDescription));
        assertEquals("Estande 12", text(detail, R.id.txtLocation));
    }
}
