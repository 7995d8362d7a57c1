/*
 * Checks the toolbar bell, its unread badge, the notification panel, NotificationDetailActivity,
 * and the About panel that is visible when MainActivity is built directly. The unread count lives
 * in PreferencesManager, so the tests set it, let the sync add to it and read it back to see what
 * the badge and a bell tap do with it. bell returns the action view of the notifications menu
 * item, because taps must go to that view. Started activities are checked through their intents or
 * built from them.
 */
package br.com.dordazo.abp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.view.main.MainActivity;
import br.com.dordazo.abp.view.news.NewsDetailActivity;
import br.com.dordazo.abp.view.notification.NotificationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The notification bell and panel, the notification detail, the About panel. */
@Config(qualifiers = "w411dp-h891dp")
public class PanelTest extends AppTest {

    @Test
    public void bellCountsUpTo99AndOpensThePanelOrAToastWhenEmpty() throws Exception {
        MainActivity activity = start(false);
        View panel = activity.findViewById(R.id.layout_notifications);
        // With no notifications the bell leaves the panel hidden and only shows a toast.
        tap(bell(activity));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals("Nenhuma notificação.", ShadowToast.getTextOfLatestToast());

        // 120 unread from earlier syncs, plus the 3 new ones.
        PreferencesManager.getInstance().setNotifications(120);
        runStartedServices();
        TextView badge = activity.findViewById(R.id.notification_badge);
        assertEquals(123, PreferencesManager.getInstance().getNotifications());
        assertEquals("99", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Opening the panel resets the stored count to 0 and hides the badge.
        tap(bell(activity));
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, PreferencesManager.getInstance().getNotifications());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        ViewGroup rows = activity.findViewById(R.id.recyclerNotifications);
        assertEquals(3, rows.getChildCount());
        assertEquals("Novo aviso", text(rows.getChildAt(0), R.id.txtTitle));
        assertEquals("Nova publicação", text(rows.getChildAt(1), R.id.txtTitle));
        assertEquals("Congresso Nacional de Saúde Mental: programação preliminar disponível", text(rows.getChildAt(1), R.id.txtDescription));

        // A notification linked to a message opens that news with guid 105. Afterwards its row
        // title changes from Nova publicação to Publicação, so the row is re-bound after the tap.
        tap(rows.getChildAt(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(105, intent.getLongExtra(NewsDetailActivity.KEY_MESSAGE_GUID, 0));
        assertEquals("Publicação", text(rows.getChildAt(1), R.id.txtTitle));
        // Back closes the panel, leaving it INVISIBLE rather than GONE.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    @Test
    public void notificationWithoutAMessageOpensItsDetail() throws Exception {
        MainActivity activity = start(false);
        runStartedServices();
        tap(bell(activity));
        ViewGroup rows = activity.findViewById(R.id.recyclerNotifications);
        // The first row has no message attached, so its tap starts NotificationDetailActivity
        // instead of the news screen, and its title drops the Novo prefix.
        tap(rows.getChildAt(0));
        assertEquals("Aviso", text(rows.getChildAt(0), R.id.txtTitle));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        idle();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Notificação", text(screen, R.id.title));
        assertEquals("Notificação", text(screen, R.id.txtTitle));
        assertEquals("A anuidade com desconto pode ser paga até o fim do mês.", text(screen, R.id.txtContent));
    }

    @Test
    public void aboutPanelClosesOnATapOutsideOrBack() throws Exception {
        // Built without start(); in this case the About panel is VISIBLE as soon as setup ends.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View about = activity.findViewById(R.id.layout_about);
        assertEquals(View.VISIBLE, about.getVisibility());
        // A tap on the panel's own view closes it.
        tap(about);
        assertEquals(View.INVISIBLE, about.getVisibility());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The About menu action reopens the panel, and back closes it again.
        toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals(View.VISIBLE, about.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, about.getVisibility());
    }

    /** The toolbar's bell: the notifications item's action view. */
    private static View bell(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.action_notifications).getActionView();
    }
}
