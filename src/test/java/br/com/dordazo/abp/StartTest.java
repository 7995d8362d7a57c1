/*
 * Builds and sets up the main activity under Robolectric on a fixed 411×891 dp screen, then checks
 * the first-run state: the title, eight drawer menu rows, the recorded app version and the About
 * panel that back dismisses. It then runs the services the start asked for, checks the five news
 * rows the sync filled in, saves a screenshot named main, and confirms that tapping the visit row
 * opens the web activity.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The app's start, and the README's start command (it saves the main screen). */
@Config(qualifiers = "w411dp-h891dp")
public class StartTest extends AppTest {

    @Test
    public void startsSyncsAndShowsTheNews() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertEquals("Todas", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.recyclerMenu)).getChildCount());
        assertEquals("3.2.0", PreferencesManager.getInstance().getLastVersion());
        // The first run shows the About panel; back closes it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_about).getVisibility());
        // Back is pressed before the news checks so the open About panel no longer covers the
        // list.
        activity.onBackPressed();

        runStartedServices();

        ViewGroup news = activity.findViewById(R.id.recyclerNews);
        // Five rows come from the sync; row 4 is the last, so both ends of the list are pinned
        // below.
        assertEquals(5, news.getChildCount());
        assertEquals("Congresso Nacional de Saúde Mental: programação preliminar disponível",
                ((TextView) news.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Institucional", ((TextView) news.getChildAt(0).findViewById(R.id.txtCategory)).getText().toString());
        assertEquals("Nova diretoria toma posse para o biênio", ((TextView) news.getChildAt(4).findViewById(R.id.txtTitle)).getText().toString());
        screenshot(activity, "main");

        tap(activity.findViewById(R.id.rvVisit));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // A last-sync time above zero shows that the sync the start launched ran to the end.
        assertTrue(PreferencesManager.getInstance().getLastSync() > 0);
    }
}
