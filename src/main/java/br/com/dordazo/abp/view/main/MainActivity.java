/*
 * Runs the app's main screen: a navigation drawer whose eight menu entries each swap a fragment
 * into the content area, with the news list shown first. A menu click goes through
 * setMenuItemSelected, which moves the highlight at once and, after a short delay, sets the
 * toolbar title and hands a fragment to replaceFragment. Each back-stack change maps the visible
 * fragment's class back to a menu position and calls setMenuItemSelected again, so the highlight
 * follows Back navigation. The activity also listens for sync results to refresh news and
 * categories, and answers the fragments' click callbacks by starting detail, web or calendar
 * activities, reading Realm records where it needs them.
 */
package br.com.dordazo.abp.view.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.alarm.AlarmSyncController;
import br.com.dordazo.abp.listener.ListenerController;
import br.com.dordazo.abp.listener.SyncListener;
import br.com.dordazo.abp.model.ABPCongressSchedule;
import br.com.dordazo.abp.model.ABPMagazine;
import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.view.agenda.AgendaActivity;
import br.com.dordazo.abp.view.agenda.AgendaFragment;
import br.com.dordazo.abp.view.base.BaseActivity;
import br.com.dordazo.abp.view.congress.CongressDetailActivity;
import br.com.dordazo.abp.view.congress.CongressFragment;
import br.com.dordazo.abp.view.event.EventDetailActivity;
import br.com.dordazo.abp.view.event.EventListFragment;
import br.com.dordazo.abp.view.exhibitor.ExhibitorListActivity;
import br.com.dordazo.abp.view.magazine.MagazineListFragment;
import br.com.dordazo.abp.view.menu.MenuItem;
import br.com.dordazo.abp.view.menu.MenuItemAdapter;
import br.com.dordazo.abp.view.news.NewsDetailActivity;
import br.com.dordazo.abp.view.news.NewsListFragment;
import br.com.dordazo.abp.view.schedule.ScheduleDetailActivity;
import br.com.dordazo.abp.view.schedule.ScheduleListActivity;
import br.com.dordazo.abp.view.social.SocialDetailActivity;
import br.com.dordazo.abp.view.social.SocialFragment;
import br.com.dordazo.abp.view.speaker.SpeakerListActivity;
import br.com.dordazo.abp.view.sponsor.SponsorDetailActivity;
import br.com.dordazo.abp.view.sponsor.SponsorListFragment;
import br.com.dordazo.abp.view.web.PreWebFragment;
import br.com.dordazo.abp.view.web.PreWebFragmentPec;
import br.com.dordazo.abp.view.web.WebActivity;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MenuItemAdapter.MenuItemListener, NewsListFragment.NewsListListener,
        SyncListener, FragmentManager.OnBackStackChangedListener, CongressFragment.CongressListener, AgendaFragment.AgendaListener,
        EventListFragment.EventListener, MagazineListFragment.MagazineListListener, PreWebFragment.PreWebListener,
        PreWebFragmentPec.PreWebPecListener, SocialFragment.SocialListener, SponsorListFragment.SponsorListListener {

    /**
     * Positions in menuItems and in the menu adapter. They must match the order in which loadMenu
     * adds the items, because setMenuItemSelected indexes menuItems with them and
     * onBackStackChanged maps fragments back to them.
     */
    private static final int NEWS_POSITION = 0;
    private static final int JOINUS_POSITION = 1;
    private static final int PEC_POSITION = 2;
    private static final int CONGRESS_POSITION = 3;
    private static final int SPONSORS_POSITION = 4;
    private static final int EVENTS_POSITION = 5;
    private static final int MAGAZINES_POSITION = 6;
    private static final int SOCIAL_POSITION = 7;

    /**
     * Assigned by MainActivity$$ViewBinder, which sits in the same package, so these fields are
     * package-private rather than private. menuDrawer is the panel that onBackPressed checks for
     * visibility.
     */
    View menuDrawer;

    DrawerLayout drawerLayout;

    RecyclerView recyclerMenu;

    /**
     * Created in loadMenu only when drawerLayout exists, and every use checks it for null.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Position currently highlighted. setMenuItemSelected saves the old value before it overwrites
     * this field.
     */
    private int menuItemSelected;
    private List<MenuItem> menuItems;

    /**
     * One news instance is reused each time News is selected, so category changes and sync
     * refreshes act on the fragment the user sees.
     */
    private NewsListFragment newsFragment;
    private AgendaFragment agendaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeSyncListener in onDestroy. Registration happens before newsFragment is
        // assigned, which is why onSyncFinish null-checks it.
        ListenerController.getInstance().addSyncListener(this);

        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        String lastVersion = preferencesManager.getLastVersion();

        // A new app version forces a full sync
        if (!lastVersion.equals("3.2.0")) {
            // The new version is stored straight away, so the sync reset happens only on the first
            // launch after the stored value differs.
            preferencesManager.setLastSync(0L);
            preferencesManager.setLastVersion("3.2.0");
        }

        setContentView(R.layout.activity_main);

        // loadMenu must run before replaceFragment. The resulting back-stack change calls
        // setMenuItemSelected, which reads the menu adapter and menuItems.
        loadMenu();

        newsFragment = new NewsListFragment();
        newsFragment.setCategory(NewsListFragment.TYPE_ALL_NEWS);
        // The listener is added before the first transaction, so committing the news entry also
        // reaches onBackStackChanged and selects position 0.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        replaceFragment(newsFragment);

        // The same call is made by onNewsRefresh, and its outcome comes back through the
        // SyncListener methods below.
        AlarmSyncController.runService();

        // About is shown only when the first-execution flag is set. The flag is cleared right
        // after, so later launches skip it.
        if (PreferencesManager.getInstance().isFirstExecution()) {
            showAbout();
            PreferencesManager.getInstance().setFirstExecution(false);
        }

        RippleView rippleView = ButterKnife.findById(this, R.id.rvVisit);
        // The web page opens once the ripple animation completes, not at the moment of the touch.
        rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra(WebActivity.KEY_URL, "http://site.example");
                startActivity(intent);
            }
        });

        RippleView rippleViewPrivacy = ButterKnife.findById(this, R.id.rvPolicyPrivacy);
        rippleViewPrivacy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra(WebActivity.KEY_URL, "http://company.example/android-app-policy/");
                startActivity(intent);
            }
        });
        // The privacy entry is wired the same way as the visit entry, then hidden.
        rippleViewPrivacy.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // syncState, called after the activity's state is restored, aligns the toggle's indicator
        // with whether the drawer is open.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toggle consumes the home button to open or close the drawer. Any other item falls
        // through to the base class.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the drawer shows, Back only closes it. Otherwise normal back handling pops the
        // fragment back stack, and onBackStackChanged then updates the highlight.
        if (drawerLayout != null && drawerLayout.isDrawerVisible(menuDrawer)) {
            drawerLayout.closeDrawers();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerController.getInstance().removeSyncListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the intent that
        // first created the activity.
        setIntent(intent);
    }

    @Override
    public void onCategoryClick(int position) {
        super.onCategoryClick(position);
        // Position 0 shows all news and the last position only unread news; any other position is
        // looked up in the category list.
        if (position == 0) {
            newsFragment.setCategory(NewsListFragment.TYPE_ALL_NEWS);
        } else if (position == getCategories().size() - 1) {
            newsFragment.setCategory(NewsListFragment.TYPE_ONLY_NOT_READ);
        } else {
            newsFragment.setCategory(getCategories().get(position));
        }
    }

    @Override
    public void onNewsClick(long guidMessage) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.KEY_MESSAGE_GUID, guidMessage);
        startActivity(intent);
    }

    @Override
    public void onNewsRefresh() {
        AlarmSyncController.runService();
    }

    @Override
    public void onSyncFinish() {
        // The refresh-finished call is moved onto the UI thread whichever thread reports the end
        // of the sync.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newsFragment != null) {
                    newsFragment.onRefreshFinish();
                }
            }
        });
    }

    @Override
    public void onSyncSuccess(boolean changed) {
        // Only a sync that brought data reloads categories and notifications and resets news to all
        // news.
        if (changed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadCategories();
                    loadNotifications();
                    newsFragment.setCategory(NewsListFragment.TYPE_ALL_NEWS);
                }
            });
        }
    }

    @Override
    public void onMenuItemClick(int menuItemSelected) {
        // Adapter callback. All selection work is done in setMenuItemSelected.
        setMenuItemSelected(menuItemSelected);
    }

    /**
     * Methods Override Base Activity Notifications
     */
    @Override
    protected boolean showNotifications(boolean isShow) {
        // The drawer is locked closed only when the base class reports that it showed the
        // notifications. Hiding them always unlocks the drawer, whatever the base class returned.
        boolean ret = super.showNotifications(isShow);

        if (ret || !isShow) {
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(isShow ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }

        return ret;
    }

    @Override
    protected void showCategories(boolean isShow) {
        // Same locking rule as for notifications, but applied before the base call and without
        // checking any result.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(isShow ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        super.showCategories(isShow);
    }

    @Override
    protected void showAbout(boolean isShow) {
        // Same lock handling as showCategories, for the about view.
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(isShow ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        super.showAbout(isShow);
    }

    /**
     * Methods Manipulating Menu
     */
    private void setMenuItemSelected(final int menuItemSelected) {
        // Captured before the field changes so that the delayed runnable can select it again.
        final int lastItemSelected = this.menuItemSelected;
        this.menuItemSelected = menuItemSelected;
        ((MenuItemAdapter) recyclerMenu.getAdapter()).setPositionSelected(menuItemSelected);

        // new Handler() binds to the calling thread's looper, which is the UI thread for every
        // caller here. The runnable runs 200 ms later. Because onBackStackChanged calls back into
        // this method, one menu click passes through here twice. The second pass finds the
        // fragment's entry already on top, so replaceFragment adds nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Indexes menuItems directly, so a position outside 0..7 throws here.
                setTitle(menuItems.get(menuItemSelected).getToolbarTitle());

                Fragment fragment = null;
                switch (menuItemSelected) {
                    case NEWS_POSITION:
                        // News is the only entry that keeps the shared fragment instance. It also
                        // restores the spinner title from getCategorySelectedTitle.
                        setSpinnerTitle(getCategorySelectedTitle());
                        fragment = newsFragment;
                        break;
                    case JOINUS_POSITION: {
                        // The JOINUS and PEC screens take their url, title and description from
                        // string resources. Every other position creates a fresh fragment with no
                        // setup.
                        PreWebFragment preWebFragment = new PreWebFragment();
                        fragment = preWebFragment;
                        preWebFragment.setUrl(getString(R.string.joinus_url));
                        preWebFragment.setTitle(getString(R.string.joinus_title));
                        preWebFragment.setDescription(getString(R.string.joinus_description));
                    }
                    break;

                    case PEC_POSITION: {
                        PreWebFragmentPec preWebFragment = new PreWebFragmentPec();
                        fragment = preWebFragment;
                        preWebFragment.setUrl(getString(R.string.pec_url));
                        preWebFragment.setTitle(getString(R.string.pec_title));
                        preWebFragment.setDescription(getString(R.string.pec_description));
                    }
                    break;
                    case CONGRESS_POSITION:
                        fragment = new CongressFragment();
                        break;
                    case SPONSORS_POSITION:
                        fragment = new SponsorListFragment();
                        break;
                    case EVENTS_POSITION:
                        fragment = new EventListFragment();
                        break;
                    case MAGAZINES_POSITION:
                        fragment = new MagazineListFragment();
                        break;
                    case SOCIAL_POSITION:
                        fragment = new SocialFragment();
                        break;
                }

                if (fragment != null) {
                    replaceFragment(fragment);
                } else {
                    setMenuItemSelected(lastItemSelected);
                }

                // The drawer closes on every pass, including the repeat pass triggered by
                // onBackStackChanged.
                closeMenu();
            }
        }, 200L);
    }

    private void replaceFragment(Fragment fragment) {
        // Any exception from the fragment manager is caught and ignored, leaving the current
        // screen in place.
        try {
            // The class name serves as both the back-stack entry name and the fragment tag, so
            // each fragment class is found under one name.
            String backStateName = fragment.getClass().getName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Flag 0 pops the entries above the named one but keeps that entry, returning to a
            // screen that already exists. Example: with the stack News, Congress, Events,
            // selecting Congress pops Events. The fresh CongressFragment passed in is discarded,
            // and onBackStackChanged then highlights position 3.
            boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStateName, 0);

            if (!fragmentPopped && fragmentManager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content, fragment, backStateName);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(backStateName);
                // commitAllowingStateLoss lets the swap go ahead even after the activity's state
                // has been saved, where commit would throw. A change made then can be lost if the
                // state is restored.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    private void closeMenu() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    private void loadMenu() {

        if (drawerLayout != null) {
            // The listener lets the toggle follow drawer slides and open or close events.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
            drawerLayout.setDrawerListener(drawerToggle);
        }

        // recyclerMenu is used without a null check, so the layout must provide it here.
        recyclerMenu.setLayoutManager(new LinearLayoutManager(this));

        // Data
        menuItemSelected = NEWS_POSITION;
        // Items must be added in the order of the POSITION constants, NEWS first and SOCIAL last.
        // Inserting or moving an item means renumbering those constants.
        menuItems = new ArrayList<>();

        MenuItem menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.news));
        menuItem.setIconRes(R.drawable.ic_menu_news);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.joinus));
        menuItem.setIconRes(R.drawable.ic_menu_joinus);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.pec));
        menuItem.setIconRes(R.drawable.ic_menu_pec);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.congress));
        menuItem.setIconRes(R.drawable.ic_menu_congress);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.sponsors));
        menuItem.setIconRes(R.drawable.ic_menu_sponsors);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.events));
        menuItem.setIconRes(R.drawable.ic_menu_events);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.publications));
        menuItem.setIconRes(R.drawable.ic_menu_publications);
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.setTitle(getString(R.string.social));
        menuItem.setIconRes(R.drawable.ic_menu_social);
        menuItems.add(menuItem);

        // Adapter
        recyclerMenu.setAdapter(new MenuItemAdapter(menuItems, menuItemSelected, this));
    }

    @Override
    public void onBackStackChanged() {
        // Maps the fragment now in R.id.content back to its menu position by class name. Example:
        // pressing Back from Events to Congress finds CongressFragment and selects position 3. An
        // AgendaFragment, or any class not listed, leaves the selection unchanged.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment != null) {
            String fragmentTag = currentFragment.getClass().getName();

            if (fragmentTag.equals(NewsListFragment.class.getName())) {
                setMenuItemSelected(NEWS_POSITION);
            } else if (fragmentTag.equals(PreWebFragment.class.getName())) {
                setMenuItemSelected(JOINUS_POSITION);
            } else if (fragmentTag.equals(PreWebFragmentPec.class.getName())) {
                setMenuItemSelected(PEC_POSITION);
            } else if (fragmentTag.equals(CongressFragment.class.getName())) {
                setMenuItemSelected(CONGRESS_POSITION);
            } else if (fragmentTag.equals(AgendaFragment.class.getName())) {
            } else if (fragmentTag.equals(EventListFragment.class.getName())) {
                setMenuItemSelected(EVENTS_POSITION);
            } else if (fragmentTag.equals(MagazineListFragment.class.getName())) {
                setMenuItemSelected(MAGAZINES_POSITION);
            } else if (fragmentTag.equals(SocialFragment.class.getName())) {
                setMenuItemSelected(SOCIAL_POSITION);
            } else if (fragmentTag.equals(SponsorListFragment.class.getName())) {
                setMenuItemSelected(SPONSORS_POSITION);
            }
        }
    }

    /**
     * Each congress callback passes the congress guid as an extra to its own activity.
     */
    @Override
    public void onCongressInfoClick(long guidCongress) {
        Intent intent = new Intent(this, CongressDetailActivity.class);
        intent.putExtra(CongressDetailActivity.KEY_CONGRESS_GUID, guidCongress);
        startActivity(intent);
    }

    @Override
    public void onCongressJoinClick(long guidCongress) {
    }

    @Override
    public void onCongressScheduleClick(long guidCongress) {
        Intent intent = new Intent(this, ScheduleListActivity.class);
        intent.putExtra(ScheduleListActivity.KEY_CONGRESS_GUID, guidCongress);
        startActivity(intent);
    }

    @Override
    public void onCongressAgendaClick(long guidCongress) {
        Intent intent = new Intent(this, AgendaActivity.class);
        intent.putExtra(AgendaActivity.KEY_CONGRESS_GUID, guidCongress);
        startActivity(intent);
    }

    @Override
    public void onCongressSpeakersClick(long guidCongress) {
        Intent intent = new Intent(this, SpeakerListActivity.class);
        intent.putExtra(SpeakerListActivity.KEY_CONGRESS_GUID, guidCongress);
        startActivity(intent);
    }

    @Override
    public void onCongressExhibitorClick(long guidCongress) {
        Intent intent = new Intent(this, ExhibitorListActivity.class);
        intent.putExtra(ExhibitorListActivity.KEY_CONGRESS_GUID, guidCongress);
        startActivity(intent);
    }

    @Override
    public void onScheduleClick(long guidSchedule) {
        Intent intent = new Intent(this, ScheduleDetailActivity.class);
        intent.putExtra(ScheduleDetailActivity.KEY_SCHEDULE_GUID, guidSchedule);
        startActivity(intent);
    }

    @Override
    public void onAgendaClick(long guidSchedule) {
        Realm realm = Realm.getDefaultInstance();
        // The query runs inside the write transaction so the found object can be changed. The
        // commit persists the toggle, and close balances getDefaultInstance.
        realm.beginTransaction();
        ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class).equalTo("guid", guidSchedule).findFirst();
        // Toggles the schedule's agenda flag inside a write transaction; a missing guid changes
        // nothing. agendaFragment is refreshed only once this class has one.
        if (schedule != null) {
            schedule.setAgenda(!schedule.isAgenda());
        }
        realm.commitTransaction();
        realm.close();
        if (agendaFragment != null) {
            agendaFragment.refresh();
        }
    }

    @Override
    public void onCalendarClick(long guidSchedule) {
        Realm realm = Realm.getDefaultInstance();
        // Every field is copied into the intent before realm.close, because managed Realm objects
        // cannot be read once their instance is closed.
        final ABPCongressSchedule schedule = realm.where(ABPCongressSchedule.class).equalTo("guid", guidSchedule).findFirst();

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, schedule.getBegin().getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, schedule.getEnd().getTime())
                .putExtra(CalendarContract.Events.TITLE, schedule.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, schedule.getCongress().getTitle());
        // resolveActivity returns null when no installed app handles a calendar insert, and in
        // that case nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        realm.close();
    }

    @Override
    public void onEventClick(long guidEvent) {
        Intent intent = new Intent(this, EventDetailActivity.class);
        intent.putExtra(EventDetailActivity.KEY_EVENT_GUID, guidEvent);
        startActivity(intent);
    }

    @Override
    public void onMagazineClick(long guidMagazine) {
        Realm realm = Realm.getDefaultInstance();
        // If no magazine has this guid, nothing opens, and the Realm instance is still closed.
        ABPMagazine abpMagazine = realm.where(ABPMagazine.class).equalTo("guid", guidMagazine).findFirst();

        if (abpMagazine != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra(WebActivity.KEY_TITLE, abpMagazine.getTitle());
            intent.putExtra(WebActivity.KEY_ZOOM, false);
            // WebActivity is pointed at an embedded document viewer, with the magazine's URL
            // appended as its url parameter and KEY_ZOOM set to false.
            intent.putExtra(WebActivity.KEY_URL, "http://docs.google.com/gview?embedded=true&url=" + abpMagazine.getMagazineUrl());
            startActivity(intent);
        }
        realm.close();
    }

    @Override
    public void onReadMoreClick(String url) {
        // Read-more and click-here both open the given url in WebActivity unchanged.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.KEY_URL, url);
        startActivity(intent);
    }

    @Override
    public void onClickHere(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.KEY_URL, url);
        startActivity(intent);
    }

    @Override
    public void onFeedClick(String guidFeed) {
        // Feed guids are strings, unlike the long guids used by the other callbacks.
        Intent intent = new Intent(this, SocialDetailActivity.class);
        intent.putExtra(SocialDetailActivity.KEY_FEED_GUID, guidFeed);
        startActivity(intent);
    }

    @Override
    public void onSponsorClick(long guidSponsor) {
        Intent intent = new Intent(this, SponsorDetailActivity.class);
        intent.putExtra(SponsorDetailActivity.KEY_SPONSOR_GUID, guidSponsor);
        startActivity(intent);
    }

    @Override
    public void onSyncError() {
        // An error ends the news refresh the same way a finished sync does, but skips the category
        // and notification reload of onSyncSuccess.
        onSyncFinish();
    }

    @Override
    public void onSyncStart() {
    }
}
