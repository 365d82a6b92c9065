/*
 * Robolectric tests that drive each screen of the app in turn, on top of the stub libraries for
 * config, consent, licensing and ads. Time moves only when a test calls wait, which idles the main
 * looper, so delays the screens post fire at exact, chosen moments. Navigation is checked by
 * popping the next started intent from the shadow of the launching activity. Several tests set
 * static fields on MainActivity, Ba2Activity or GbClass before the screen under test opens. The
 * splash tests point the database stub at a file through the firebase.database.file system
 * property and clear it at their end.
 */
package com.rennerex.gbwhatss.freinndsall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** One test a job, each through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences(GbClass.PREF_NAME, GbClass.MODE);
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due, which is how
     * postDelayed work gets fired; wait(0) runs only what is already queued.
     */
    private static void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the next started intent, so a second call sees only later starts; gives the target
     * class name, or null when nothing was started.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The installer must be recorded before Ba1Activity is created, because the licence check runs
     * during its setup; null fails the check and com.android.vending passes it.
     */
    private Ba1Activity home(String installer) {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
        return Robolectric.setupActivity(Ba1Activity.class);
    }

    @Test
    public void splashStoresTheRemoteConfigAndOpensHomeAfterSevenSeconds() throws Exception {
        // The gbWhat node with two ad ids goes into a temp file that the database stub reads in
        // place of a server.
        File data = File.createTempFile("database", ".json");
        Files.writeString(data.toPath(), "{\"gbWhat\": {\"Interstitial\": \"ca-app-pub-1111111111111111/2222222222\","
                + " \"Gb_pub\": \"pub-1111111111111111\"}}");
        System.setProperty("firebase.database.file", data.getPath());
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // By 6900 ms the posted config read has stored both ids, under the keys varchar and dldms,
        // yet no screen has started.
        wait(6900);
        assertEquals("ca-app-pub-1111111111111111/2222222222", prefs().getString("varchar", null));
        assertEquals("pub-1111111111111111", prefs().getString("dldms", null));
        assertNull(started(splash));
        // Another 1100 ms, 8000 in all, passes the splash delay and home opens.
        wait(1100);
        assertEquals(Ba1Activity.class.getName(), started(splash));
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void splashWithAnUnreadableConfigStoresNothingAndStillOpensHome() {
        // A path that does not exist makes the stub call onCancelled, so the splash must move on
        // without config.
        System.setProperty("firebase.database.file", "no/such/file.json");
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        wait(8000);
        assertFalse(prefs().contains("varchar"));
        assertEquals(Ba1Activity.class.getName(), started(splash));
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void homeWithoutAStoreInstallerIsClosedByTheLicenceDialog() {
        // With PERSONALIZED stored beforehand, home opens no consent form, so the latest dialog is
        // the licence one.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        Ba1Activity home = home(null);
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handler runs through the looper, so the queue is drained before
        // checking that Close finished the activity.
        wait(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeOpensThePhoneScreenAndHasNoWayBack() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        Ba1Activity home = home("com.android.vending");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.findViewById(R.id.Open_btn_f1).performClick();
        assertEquals(Ba2Activity.class.getName(), started(home));
        assertTrue(home.isFinishing());

        // A fresh home, since the first one has finished.
        home = home("com.android.vending");
        home.onBackPressed();
        assertFalse(home.isFinishing());
        ((ViewGroup) home.findViewById(R.id.Open_btn_f1).getParent()).getChildAt(1).performClick();
        // The button beside Open_btn_f1, its parent's second child, answers the click with this
        // toast.
        assertEquals("Can't find back up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAsksForAdConsentOnceTheConfigBringsThePublisherId() {
        // Runs from fresh preferences: no stored publisher id and the stub's default UNKNOWN
        // consent status.
        assertFalse(prefs().contains("dldms"));
        home("com.android.vending");
        ShadowAlertDialog form = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The stub lists enabled options in a fixed order, so item 1 being Non-personalized ads
        // shows the personalized option was enabled too; the click reaches the app's listener,
        // which stores the choice.
        assertEquals("Non-personalized ads", form.getItems()[1]);
        form.clickOnItem(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
    }

    @Test
    public void phoneScreenTakesANumberAndSendsACode() {
        Ba2Activity phone = Robolectric.setupActivity(Ba2Activity.class);
        // With the field still empty the click is rejected and the screen stays.
        phone.findViewById(R.id.Valid_phone_f2).performClick();
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());

        ((EditText) phone.findViewById(R.id.phoneNumber_f2)).setText("+15550100");
        phone.findViewById(R.id.Valid_phone_f2).performClick();
        assertEquals("+15550100", Ba2Activity.Phone);
        // The code is random, so only its shape is checked.
        assertTrue(MainActivity.verifyCode.matches("\\d{6}"));
        assertEquals(Ba3Activity.class.getName(), started(phone));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void verifyScreenFillsTheCodeAndMovesOnAtTenSeconds() {
        Ba2Activity.Phone = "+15550100";
        MainActivity.verifyCode = "123456";
        // buildActivity keeps the controller so the screen can be torn down later.
        ActivityController<Ba3Activity> screen = Robolectric.buildActivity(Ba3Activity.class).setup();
        Ba3Activity verify = screen.get();
        assertTrue(((TextView) verify.findViewById(R.id.titephone)).getText().toString().endsWith(" +15550100"));
        wait(5000);
        assertEquals("123456", ((EditText) verify.findViewById(R.id.verif_code_f3)).getText().toString());
        assertEquals("54", ((TextView) verify.findViewById(R.id.time1)).getText().toString());
        assertEquals("54", ((TextView) verify.findViewById(R.id.time2)).getText().toString());
        assertNull(started(verify));
        wait(5000);
        assertEquals(Ba4Activity.class.getName(), started(verify));
        screen.pause().stop().destroy();
        // Ba4's start was already popped, so null here means that 50 s after destroy nothing else
        // was started.
        wait(50000);
        assertNull(started(verify));
    }

    @Test
    public void profileNameNeedsMoreThanFourCharactersAndLeadsThroughTheAd() {
        // The interstitial stub loads only for a non-empty ad unit id, and its show reports opened
        // and then closed at once.
        prefs().edit().putString(GbClass.interstitial, "ca-app-pub-1111111111111111/2222222222").commit();
        Ba4Activity profile = Robolectric.setupActivity(Ba4Activity.class);
        EditText name = profile.findViewById(R.id.userNameProfile);
        // Four characters, one short of the minimum.
        name.setText("Anna");
        profile.findViewById(R.id.Valid_username_f4).performClick();
        assertEquals("Invalid name", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        name.setText("Annabel");
        profile.findViewById(R.id.Valid_username_f4).performClick();
        assertEquals("Annabel", MainActivity.userName);
        // The loading dialog was built with the myAlert theme and is dismissed again by the time
        // the next screen starts.
        assertEquals("Wait Loading...", shadowOf(GbClass.malert).getMessage());
        assertEquals(R.style.myAlert, ((ContextThemeWrapper) GbClass.malert.getContext()).getThemeResId());
        assertFalse(GbClass.malert.isShowing());
        assertEquals(Ba5Activity.class.getName(), started(profile));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void waitScreenOpensWelcomeAfterNineSeconds() {
        Ba5Activity waiting = Robolectric.setupActivity(Ba5Activity.class);
        // At 8900 ms nothing has started; 100 ms more, 9000 in all, opens the welcome screen.
        wait(8900);
        assertNull(started(waiting));
        wait(100);
        assertEquals(Ba6Activity.class.getName(), started(waiting));
    }

    @Test
    public void welcomeGreetsByNameOpensTheStorePageAndGoesBackHome() {
        MainActivity.userName = "Annabel";
        Ba6Activity welcome = Robolectric.setupActivity(Ba6Activity.class);
        assertEquals("Welcome Annabel", ((TextView) welcome.findViewById(R.id.finalTExt_Txt)).getText().toString());
        welcome.findViewById(R.id.btn_final_act).performClick();
        Intent store = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page for this app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        welcome.onBackPressed();
        assertEquals(Ba1Activity.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void ba7ShowsItsLayout() {
        Ba7Activity ba7 = Robolectric.setupActivity(Ba7Activity.class);
        // The content frame's first child is the root of the inflated layout.
        assertTrue(((ViewGroup) ba7.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }
}
