/*
 * Sets up process-wide state when the app starts: it stores the running instance statically,
 * records the default display's width and height, and installs the default Realm configuration.
 * The constructor fills the static instance, and other classes such as AlarmSyncController use it
 * as their Context through getInstance. onCreate then reads the display size and builds the
 * configuration for the "abp.realm" file at schema version 2. A migration turns a version 1
 * database into version 2: it renames the exhibitor table, adds a sponsor table and new fields,
 * and lets many String and Date columns hold null.
 */
package br.com.dordazo.abp;

import android.app.Application;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

public class AbpApplication extends Application {
    public static final String LOG_TAG = "ABP";
    /**
     * Set by the constructor. Once the platform has built the application, every caller of
     * getInstance shares this same object.
     */
    private static AbpApplication instance;
    /**
     * Filled once in onCreate, and both are zero before that. Nothing in this class reads them
     * again, so after a rotation they still hold the startup values.
     */
    private int screenWidth, screenHeight;

    public AbpApplication()
    {
        // This runs when the platform constructs the application, before onCreate, so getInstance
        // already returns this object during startup.
        instance = this;
    }

    /**
     * Returns the stored instance. It only builds a new object when the constructor has never run
     * in this process.
     */
    public static synchronized AbpApplication getInstance() {
        if (instance == null) {
            instance = new AbpApplication();
        }
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Get screen information
        Display display = ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // getWidth and getHeight give the default display's size in pixels at the moment onCreate
        // runs.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        // Setup Realm Configuration
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(this)
                .name("abp.realm")
                .schemaVersion(2)
                .migration(new RealmMigration() {
                    @Override
                    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                        // Schema changes go through the dynamic schema API, using table and field
                        // names as strings, so a typo in any name here only fails when the
                        // migration runs.
                        RealmSchema schema = realm.getSchema();
                        // Only the step from version 1 to version 2 exists. A database with any
                        // other old version passes through with its schema unchanged.
                        if (oldVersion == 1) {
                            // The rename has to come first, because the calls below look up the
                            // exhibitor table by its new name "ABPCongressExhibitor".
                            schema.rename("ABPExhibitor", "ABPCongressExhibitor");
                            // Adds the sponsor table. Its guid is the primary key, and its other
                            // fields mirror the exhibitor columns.
                            schema.create("ABPSponsor")
                                    .addField("guid", long.class, FieldAttribute.PRIMARY_KEY)
                                    .addField("inactive", boolean.class)
                                    .addField("name", String.class)
                                    .addField("email", String.class)
                                    .addField("siteUrl", String.class)
                                    .addField("imageUrl", String.class)
                                    .addField("description", String.class)
                                    .addField("place", String.class);

                            // Links each congress to a list of rows in the renamed exhibitor
                            // table. This stored list backs the exhibitors field of ABPCongress.
                            schema.get("ABPCongress").addRealmListField("exhibitors", schema.get("ABPCongressExhibitor"));
                            schema.get("ABPMagazine").addField("publishDate", Date.class);

                            // setRequired(false) lets each named column store null. This matches
                            // the nullable String and Date fields in the model classes.
                            schema.get("ABPCategory")
                                    .setRequired("name", false);
                            schema.get("ABPCongress")
                                    .setRequired("begin", false)
                                    .setRequired("end", false)
                                    .setRequired("registerUrl", false)
                                    .setRequired("exhibitorUrl", false)
                                    .setRequired("title", false)
                                    .setRequired("description", false);
                            // Besides making its columns nullable, this also makes guid the
                            // primary key of the renamed exhibitor table.
                            schema.get("ABPCongressExhibitor")
                                    .setRequired("name", false)
                                    .setRequired("email", false)
                                    .setRequired("siteUrl", false)
                                    .setRequired("imageUrl", false)
                                    .setRequired("description", false)
                                    .setRequired("place", false)
                                    .addPrimaryKey("guid");
                            schema.get("ABPCongressSchedule")
                                    .setRequired("begin", false)
                                    .setRequired("end", false)
                                    .setRequired("title", false)
                                    .setRequired("description", false);
                            schema.get("ABPCongressSpeaker")
                                    .setRequired("name", false)
                                    .setRequired("description", false)
                                    .setRequired("jobDescription", false)
                                    .setRequired("avatarUrl", false);
                            schema.get("ABPCongressTrack")
                                    .setRequired("name", false);
                            schema.get("ABPEvent")
                                    .setRequired("date", false)
                                    .setRequired("title", false)
                                    .setRequired("place", false)
                                    .setRequired("description", false);
                            schema.get("ABPFeed")
                                    .setRequired("author", false)
                                    .setRequired("text", false)
                                    .setRequired("url", false)
                                    .setRequired("network", false)
                                    .setRequired("date", false);
                            schema.get("ABPMagazine")
                                    .setRequired("title", false)
                                    .setRequired("magazineUrl", false)
                                    .setRequired("coverUrl", false)
                                    .setRequired("description", false);
                            schema.get("ABPMagazineCategory")
                                    .setRequired("name", false);
                            schema.get("ABPMessage")
                                    .setRequired("description", false)
                                    .setRequired("imageUrl", false)
                                    .setRequired("title", false)
                                    .setRequired("publishDate", false)
                                    .setRequired("linkUrl", false)
                                    .setRequired("featureImageUrl", false);
                            schema.get("ABPNotification")
                                    .setRequired("text", false);
                            schema.get("ABPTag")
                                    .setRequired("name", false);
                        }
                    }
                })
                .build();
        // Every later Realm.getDefaultInstance(), such as the one in CongressController, opens
        // this file with this schema and migration. So this call must run before any of them.
        Realm.setDefaultConfiguration(realmConfig);
    }
    /**
     * Returns zero if read before onCreate has run.
     */
    public int getScreenWidth() {
        return screenWidth;
    }
    public int getScreenHeight() {
        return screenHeight;
    }
}
