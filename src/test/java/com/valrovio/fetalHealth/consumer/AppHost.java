package com.valrovio.fetalHealth.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Drives the app in its host, Robolectric, as a user would: starts screens the way the system
 * does, answers permission requests with Allow, follows the screen each one starts, taps, types
 * and reads the views (and what they hold inside, by field), and takes pictures of the screens.
 */
public final class AppHost {

    /** The application that phone() was last done for. */
    private static Application sPhone;

    private AppHost() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry, so a test begins wherever the app itself begins.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app's screen of the given type as start(Intent) does, with no extras. */
    public static Activity start(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Creates, starts, resumes and shows the activity that the intent names, then lets it run. */
    public static Activity start(Intent intent) {
        return control(intent).get();
    }

    /**
     * Starts the activity as start does, in a controller that can pause and resume it as leaving
     * and coming back do.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> control(Intent intent) {
        try {
            // Only explicit intents work: with no component, getComponent() is null and this
            // throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Runs before the build, so the screen's first starts already follow the phone's
            // rules.
            phone();
            // setup() runs create, start, post-create, resume and visible, in that order.
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            // A permission request made during creation is answered before idle(), so work that
            // follows the answer runs in the same call.
            allow(screen.get());
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the host start screens as a phone does: one that no app declares, such as one that the
     * manifest lacks, throws ActivityNotFoundException. The system's screens that the app opens are
     * there, as on a phone: the permission dialog, the chooser, the gallery, the camera and the
     * app's settings page.
     */
    private static void phone() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs once per application. Each test gets a fresh application, which needs these screens
        // registered again.
        if (sPhone == app) {
            return;
        }
        sPhone = app;
        PackageManager manager = app.getPackageManager();
        // Each row holds a package, an action, and a data scheme or null.
        String[][] screens = {
                {manager.getPermissionControllerPackageName(), PackageManager.ACTION_REQUEST_PERMISSIONS, null},
                {"android", Intent.ACTION_CHOOSER, null},
                {"com.android.gallery", Intent.ACTION_PICK, "content"},
                {"com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE, null},
                {"com.android.settings", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package"}};
        for (String[] screen : screens) {
            // The class name is invented. Only the component has to be registered, and no class is
            // loaded.
            ComponentName name = new ComponentName(screen[0], screen[0] + ".Screen");
            IntentFilter filter = new IntentFilter(screen[1]);
            // Implicit starts carry CATEGORY_DEFAULT, so a filter without it would not match.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (screen[2] != null) {
                filter.addDataScheme(screen[2]);
            }
            shadowOf(manager).addActivityIfNotPresent(name);
            shadowOf(manager).addIntentFilterForActivity(name, filter);
        }
        // From here on, starting an unregistered screen throws ActivityNotFoundException.
        shadowOf(app).checkActivities(true);
    }

    /** Answers the activity's last permission request as a user tapping Allow would. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Granted in the application first, so permission checks made inside the callback already
        // see it granted.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /**
     * The intent of the next of the app's screens that the activity opened, or null when it opened
     * none. What the system shows (the permission dialog) is passed over.
     */
    public static Intent nextIntent(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component are implicit ones that system screens answer. They are skipped
        // until an explicit intent appears or none are left.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Starts the next of the app's screens that the activity opened, or answers null when it
     * opened none.
     */
    public static Activity next(Activity activity) {
        // Runs pending main-thread work first, so a start that a click posted has been recorded.
        idle();
        Intent intent = nextIntent(activity);
        return intent == null ? null : start(intent);
    }

    /**
     * Lets the main thread run until the activity has opened another of the app's screens, then
     * starts that screen.
     */
    public static Activity waitForNext(Activity activity) throws Exception {
        Intent[] intent = new Intent[1];
        // A one-slot array, because the lambda can capture only effectively final locals and must
        // hand out the intent it found.
        waitFor("a screen after " + activity.getClass().getSimpleName(),
                () -> (intent[0] = nextIntent(activity)) != null);
        return start(intent[0]);
    }

    /** Taps the view of the activity and starts the screen that the tap opened. */
    public static Activity open(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** Gives the result of the finished screen back to the activity that opened it. */
    public static void returnTo(Activity activity, Activity screen) {
        // The screen's own starting intent identifies which request of the activity this result
        // answers.
        shadowOf(activity).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread run until the condition holds: answers from the server and the device
     * arrive on other threads and come back through the main thread. Fails after ten seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, unlike DeviceHost.waitFor, which counts simulated time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            // A real sleep lets network and device threads post back before the next idle.
            Thread.sleep(20);
        }
    }

    /** Taps the view and lets the main thread run what the tap started. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view the given number of times in quick succession, then lets the taps settle. */
    public static void quickTaps(View view, int times) {
        for (int i = 0; i < times; i++) {
            long now = SystemClock.uptimeMillis();
            // Down and up at the same instant with no pause between taps, so any guard against
            // repeated taps sees all of them.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        // A view posts the click for ACTION_UP, so the clicks run only when simulated time passes
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The row of the list at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // An off-screen position has no view holder until the list scrolls to it and the looper
        // runs. Without that, the lookup is null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The rows of the list as the user reads them (the texts shown in each, in order), once there
     * are count of them.
     */
    public static List<String> rows(RecyclerView list, int count) throws Exception {
        waitFor(count + " rows", () -> {
            // New rows are laid out on the main looper, so time must pass before the count
            // changes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Counts laid-out children, not adapter items, so count must not exceed what fits on
            // screen.
            return list.getChildCount() == count;
        });
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        // Invisible and gone views give empty text, as the user cannot read them.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            // Joins non-empty texts with single spaces: children "A", "" and "B" give "A B".
            text.append(text.length() > 0 && !child.isEmpty() ? " " : "").append(child);
        }
        return text.toString();
    }

    /** Types the value into the height or weight dialog and taps its confirm button. */
    public static void enter(Dialog dialog, String value) {
        ((TextView) dialog.findViewById(R.id.et_dialog_heigh)).setText(value);
        // The dialog's confirm button has the id bt_login.
        dialog.findViewById(R.id.bt_login).performClick();
        idle();
    }

    /** Picks the day (yyyy-MM-dd) on the date picker dialog shown last and confirms it. */
    public static void pickDate(String date) {
        String[] fields = date.split("-");
        // DatePicker months count from 0: "2020-03-05" becomes 2020, 2, 5.
        datePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).updateDate(
                Integer.parseInt(fields[0]), Integer.parseInt(fields[1]) - 1, Integer.parseInt(fields[2]));
        confirmDate();
    }

    /** Taps the confirm button of the date picker dialog shown last, on the day it shows. */
    public static void confirmDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // Depth-first search through the window's views. Returns null when none is a DatePicker.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value of an object's field, whatever its access. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws Exception {
        // Walks up the superclasses so that inherited private fields are found. The search
        // rethrows once Object has been tried.
        for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // getDeclaredField finds private fields, but reading one needs access switched on.
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** Writes a PNG picture of the activity's window. */
    public static void picture(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // Needs a laid-out window: a width or height of zero makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality setting is ignored for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
