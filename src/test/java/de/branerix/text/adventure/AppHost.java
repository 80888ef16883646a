package de.branerix.text.adventure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;
import de.branerix.text.adventure.misc.Date;
import de.branerix.text.adventure.services.director.DirectorService;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Plays the part of Android for the app under Robolectric: launches MainActivity from its launcher
 * intent, creates, starts, binds and stops DirectorService as the system would, reports it as
 * running, fires alarms and runs the main looper.
 */
public class AppHost {

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private ServiceController<DirectorService> service;
    private boolean serviceStarted;
    private int startId;

    public AppHost() {
        createService();
    }

    /** MainActivity from the launcher intent, created, started and resumed. */
    public ActivityController<MainActivity> launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The player leaves: every activity still open is paused, stopped and destroyed. */
    public void closeApp() {
        for (ActivityController<MainActivity> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Launches the app and waits until the progress layout has gone (story parsed, Play Games load done). */
    public MainActivity start() {
        return open().get();
    }

    /** As start(), handing back the controller. */
    public ActivityController<MainActivity> open() {
        ActivityController<MainActivity> controller = launch();
        View progress = controller.get().findViewById(R.id.progressLayout);
        runUntil(() -> progress.getVisibility() == View.GONE, 60_000);
        return controller;
    }

    /** The service instance that the system created, or null before. */
    public DirectorService service() {
        return service.get();
    }

    /** Runs the main looper and hands started and stopped services on, until the condition holds. */
    public void runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            step();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("condition not reached within " + timeoutMs + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs for the given time, doing what the system does meanwhile. */
    public void runFor(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        runUntil(() -> System.nanoTime() > end, ms + 10_000);
    }

    private void step() {
        // As on a device, a service stops counting as running once stopService has returned, before
        // what the app posted meanwhile runs.
        handStopsOn();
        shadowOf(Looper.getMainLooper()).idle();
        handStopsOn();
        Intent started;
        Intent previous = null;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric records a bindService intent as started too; DirectorServiceProvider binds
            // with the very intent it has just started.
            if (started == previous) continue;
            previous = started;
            if (!DirectorService.class.getName().equals(started.getComponent().getClassName())) continue;
            service.withIntent(started).startCommand(0, ++startId);
            setRunning(true);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The process ends: the app closes and the service is destroyed, so its director stops. */
    public void shutDown() {
        closeApp();
        service.destroy();
        setRunning(false);
    }

    /** The device restarts: the service ends with the process, and the next start creates a new one. */
    public void reboot() {
        shutDown();
        createService();
    }

    private void handStopsOn() {
        while (shadowOf(app).getNextStoppedService() != null) {
            if (serviceStarted) {
                setRunning(false);
                service.destroy();
                createService();
            }
        }
    }

    /** Sends the pending intent of the next scheduled alarm, as if its time had come. */
    public boolean fireNextAlarm() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        if (alarm == null) return false;
        shadowOf(alarmManager).fireAlarm(alarm);
        step();
        return true;
    }

    private void createService() {
        service = Robolectric.buildService(DirectorService.class).create();
        serviceStarted = false;
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DirectorService.class), service.get().onBind(null));
    }

    private void setRunning(boolean running) {
        serviceStarted = running;
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, DirectorService.class);
            services.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    /** The texts of the shown views under the given one, in layout order. */
    public static List<String> texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return Collections.emptyList();
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    /** The screen in front: the fragment added last to MainActivity's container. */
    public static Fragment front(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the shown view with the given id on the screen in front, then runs until the app is idle. */
    public void click(FragmentActivity activity, int id) {
        click(front(activity).getView().findViewById(id));
    }

    public void click(View view) {
        if (view == null || !view.isShown()) fail("the view to tap is not shown: " + view);
        view.performClick();
        step();
    }

    /**
     * Writes the named passages of the parsed story into the player's story through WriteData, as a
     * cloud load does, each at the next position and stamped now.
     */
    public void writeStory(String... names) {
        Realm story = Realm.getDefaultInstance();
        Realm user = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        long position = user.where(Passage.class).count();
        for (String name : names) {
            Passage passage = story.copyFromRealm(story.where(Passage.class).equalTo("name", name).findFirst());
            WriteData.writeAllPassageForStory(user, passage.setItemPosition(position++).setTimestamp(Date.getTimeNow()));
        }
        user.close();
        story.close();
    }
}
