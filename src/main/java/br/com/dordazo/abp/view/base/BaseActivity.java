/*
 * Base activity that gives screens a toolbar title, three overlay panels (notifications,
 * categories, about) and a notification count badge. setContentView binds the views, opens the
 * Realm and fills whichever lists the layout contains; onDestroy closes that Realm, so queries
 * only work between the two. The category list is built from stored active categories plus two
 * fixed entries, and picking one updates the toolbar title and hides the panel. Back presses and
 * outside taps close visible panels before any navigation happens, and tapping a notification
 * opens its detail screen and marks it read.
 */
package br.com.dordazo.abp.view.base;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dordazo.abp.R;
import br.com.dordazo.abp.model.ABPCategory;
import br.com.dordazo.abp.model.ABPNotification;
import br.com.dordazo.abp.preference.PreferencesManager;
import br.com.dordazo.abp.view.category.CategoryAdapter;
import br.com.dordazo.abp.view.news.NewsDetailActivity;
import br.com.dordazo.abp.view.notification.NotificationAdapter;
import br.com.dordazo.abp.view.notification.NotificationDetailActivity;

import butterknife.ButterKnife;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements CategoryAdapter.CategoryListener, NotificationAdapter.NotificationListener {

    Toolbar toolbar;

    ViewGroup layoutNotifications;

    ViewGroup layoutCategories;

    ViewGroup layoutAbout;

    RecyclerView recyclerNotifications;

    RecyclerView recyclerCategories;

    TextView title;

    /**
     * Null until loadCategories runs; afterwards index 0 is the "all news" entry, the last index
     * is the "not read" entry, and the stored categories sit between them.
     */
    private List<ABPCategory> categories;
    /**
     * Index into categories, reset to 0 whenever loadCategories rebuilds the list.
     */
    private int categorySelected;
    /**
     * Found in onCreateOptionsMenu, so until the menu exists refreshNotifications leaves the badge
     * alone.
     */
    private TextView notificationBadge;
    /**
     * Open from setContentView to onDestroy. It keeps the objects that the screen shows valid, so
     * the other instances opened on this thread are closed once read.
     */
    private Realm realm;

    /**
     * Plain title: not clickable and on the primary colour. loadCategories checks this clickable
     * flag to decide whether to put a category name in the title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.title.setText(title);
        this.title.setClickable(false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.primary));
    }

    /**
     * Spinner-style title: clickable, so a tap opens the category panel through the listener set
     * in setContentView.
     */
    public void setSpinnerTitle(CharSequence title) {
        super.setTitle(title);
        this.title.setText(title);
        this.title.setClickable(true);
        toolbar.setBackgroundResource(R.drawable.ic_toolbar_spinner);
    }

    /**
     * Order matters: the fields must be bound before they are read below, and the Realm must be
     * open before loadCategories queries it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        // The panel only opens when the list holds at least one entry.
        if (this.title != null) {
            this.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(categories != null && categories.size() > 0) {
                        showCategories(true);
                    }
                }
            });
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Each loader runs only when the layout contains its RecyclerView, because both use it
        // directly.
        if (recyclerCategories != null) {
            loadCategories();
        }
        if(recyclerNotifications != null) {
            loadNotifications();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored count may change while the screen is away, so the badge is refreshed each
        // time it comes back.
        refreshNotifications();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * The badge is hidden at 0 and its text is capped, so a count of 150 shows "99".
     */
    protected void refreshNotifications() {

        if (notificationBadge != null) {
            int notifications = PreferencesManager.getInstance().getNotifications();
            notificationBadge.setVisibility(notifications > 0 ? View.VISIBLE : View.INVISIBLE);
            notificationBadge.setText(notifications > 99 ? "99" : String.valueOf(notifications));
        }
    }

    /**
     * Closes every visible panel, whereas back closes only the first one it finds.
     */
    public void onOutClick(View view) {

        if(layoutNotifications != null && layoutNotifications.getVisibility() == View.VISIBLE) {
            showNotifications(false);
        }
        if(layoutCategories != null && layoutCategories.getVisibility() == View.VISIBLE) {
            showCategories(false);
        }
        if(layoutAbout != null && layoutAbout.getVisibility() == View.VISIBLE) {
            showAbout(false);
        }

    }

    @Override
    public void onBackPressed() {
        // Checks the panels in a fixed order and closes the first visible one; with none open, a
        // single fragment back stack entry finishes the activity instead of popping to an empty
        // screen. Any exception raised here is discarded.
        try {
            if(layoutNotifications != null && layoutNotifications.getVisibility() == View.VISIBLE) {
                showNotifications(false);
            } else if(layoutCategories != null && layoutCategories.getVisibility() == View.VISIBLE) {
                showCategories(false);
            } else if(layoutAbout != null && layoutAbout.getVisibility() == View.VISIBLE) {
                showAbout(false);
            } else if(getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        } catch(Exception ignored) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // The badge sits inside the notifications item's action view, and a tap anywhere on that
        // view opens the notification panel.
        MenuItem menuItem = menu.findItem(R.id.action_notifications);
        View actionView = MenuItemCompat.getActionView(menuItem);

        notificationBadge = ButterKnife.findById(actionView, R.id.notification_badge);

        actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showNotifications(true);
            }
        });

        // Called here because the badge only now exists.
        refreshNotifications();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_about) {
            showAbout(true);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // The home button navigates up to the parent screen of this task.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing until the category list has an adapter, which showCategories creates when the
     * panel is first opened.
     */
    protected void setCategorySelected(int categorySelected) {

        if (recyclerCategories != null && recyclerCategories.getAdapter() != null) {
            this.categorySelected = categorySelected;
            ((CategoryAdapter) recyclerCategories.getAdapter()).setPositionSelected(categorySelected);
            setSpinnerTitle(categories.get(categorySelected).getName());

            // The 200 ms delay lets the new selection show in the list before the panel closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCategories(false);
                }
            }, 200);

        }
    }

    /**
     * These getters read categories directly, so they need loadCategories to have run first.
     */
    protected String getCategorySelectedTitle() {
        return categories.get(categorySelected).getName();
    }

    protected int getCategorySelected() {
        return categorySelected;
    }

    protected long getCategorySelectedGuid() {
        return categories.get(categorySelected).getGuid();
    }

    protected List<ABPCategory> getCategories() {
        return categories;
    }

    @Override
    public void onCategoryClick(int position) {
        setCategorySelected(position);
    }

    protected void loadNotifications() {

        recyclerNotifications.setLayoutManager(new LinearLayoutManager(this));
        refreshNotifications();
    }

    protected void loadCategories() {
        recyclerCategories.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider under each visible row: from the row's bottom plus its bottom margin, as
        // tall as the drawable's intrinsic height, and as wide as the list minus its side padding.
        recyclerCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                Drawable divider = parent.getContext().getResources().getDrawable(R.drawable.shape_line_divider);
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + divider.getIntrinsicHeight();

                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        });

        categorySelected = 0;

        // Only categories with inactive false are listed, sorted by name A to Z, and at most 500
        // of them are kept.
        RealmResults<ABPCategory> categoryRealmResults = realm.where(ABPCategory.class).equalTo("inactive",
                false).findAllSorted("name", Sort.ASCENDING);

        categories = new ArrayList<>();
        categories.addAll(categoryRealmResults.subList(0, Math.min(categoryRealmResults.size(), 500)));

        // With 3 stored categories the list ends up with 5 entries: "all news" at index 0, the
        // three by name at 1 to 3, and "not read" at index 4.
        ABPCategory all = new ABPCategory();
        all.setName(getString(R.string.all_news));
        categories.add(0, all);

        ABPCategory noRead = new ABPCategory();
        noRead.setName(getString(R.string.not_read_news));
        categories.add(noRead);

        // Runs only when the title is already in spinner mode, and then shows the first entry's
        // name.
        if (this.title.isClickable()) {
            if (categories.size() == 0) {
                setTitle(getString(R.string.app_name));
            } else {
                setSpinnerTitle(categories.get(0).getName());
            }
        }
    }

    /**
     * Opening lists up to 500 active notifications, highest guid first; when there are none the
     * panel stays hidden and a toast is shown instead. A successful open resets the stored count
     * to 0 and refreshes the badge. The return value says whether the panel ended up visible.
     */
    protected boolean showNotifications(boolean visible) {

        if (visible) {
            RealmResults<ABPNotification> notificationRealmResults = realm.where(ABPNotification.class).equalTo("inactive",
                    false).findAllSorted("guid", Sort.DESCENDING);

            if (!notificationRealmResults.isEmpty()) {
                List<ABPNotification> notifications = notificationRealmResults.subList(0, Math.min(500, notificationRealmResults.size()));

                NotificationAdapter adapter = new NotificationAdapter(notifications, this);
                recyclerNotifications.setAdapter(adapter);
            } else {
                visible = false;
                Toast.makeText(this, R.string.notifications_txt_placeholder, Toast.LENGTH_LONG).show();
            }
        }

        layoutNotifications.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        if (visible) {
            PreferencesManager.getInstance().setNotifications(0);
            refreshNotifications();
        }

        return visible;
    }

    /**
     * The adapter is rebuilt on every open so it shows the current list and selection.
     */
    protected void showCategories(boolean visible) {
        layoutCategories.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        if (visible) {
            CategoryAdapter adapter = new CategoryAdapter(categories, categorySelected, this);
            recyclerCategories.setAdapter(adapter);
        }
    }

    protected void showAbout(boolean visible) {
        layoutAbout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void showAbout() {
        showAbout(true);
    }

    /**
     * A notification linked to a message opens the news detail screen, and any other notification
     * opens the notification detail screen. If this activity is already that kind of screen, it
     * finishes so the new one replaces it. The notification is then marked read and the list is
     * redrawn.
     */
    @Override
    public void onNotificationClick(long notificationGuid) {

        ABPNotification notification = realm.where(ABPNotification.class).equalTo("guid",
                notificationGuid).findFirst();
        if (notification.getMessage() != null) {
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra(NewsDetailActivity.KEY_MESSAGE_GUID, notification.getMessage().getGuid());

            startActivity(intent);
            if (this instanceof NewsDetailActivity) {
                finish();
            }
        } else {
            Intent intent = new Intent(this, NotificationDetailActivity.class);
            intent.putExtra(NotificationDetailActivity.KEY_NOTIFICATION_GUID, notificationGuid);

            startActivity(intent);
            if (this instanceof NotificationDetailActivity) {
                finish();
            }
        }

        // Realm only allows the change to the managed object inside a write transaction.
        realm.beginTransaction();
        notification.setRead(true);
        realm.commitTransaction();
        recyclerNotifications.getAdapter().notifyDataSetChanged();
    }
}
