/*
 * Launches the app under Robolectric from a main method. It checks that the manifest's Application
 * class can load, then runs the nested Launch test through JUnitCore. Launch builds the LAUNCHER
 * activity after hostStart, prints the visible view tree and any showing dialog, and writes a PNG.
 * hostStart resets once-per-JVM state so that tests can start the program again in the same JVM.
 * The exit code is 0 only when Launch passed.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric, its host here: the manifest's Application runs, the LAUNCHER
 * activity opens; prints the views and texts on screen and writes a screenshot (first argument).
 * Run it with the README's start command (mvn -B -Pstart verify).
 */
public class StartProgram {
    /**
     * Output path of the PNG, relative to the working directory. main replaces it with its first
     * argument before Launch reads it.
     */
    static String screenshot = "target/screenshot.png";

    public static void main(String[] args) {
        if (args.length > 0) screenshot = args[0];
        // null means the manifest or its application name could not be read, and the class check
        // is then skipped.
        String application = applicationClass();
        if (application != null) {
            try {
                // Loads the class only to learn whether the build includes it.
                Class.forName(application);
            } catch (ClassNotFoundException e) {
                System.out.println("The manifest's Application " + application
                        + " is not in the build yet (sources.txt): the program cannot start.");
                System.exit(1);
            }
        }
        // JUnitCore runs Launch with RobolectricTestRunner, which gives it the Android environment
        // that main itself lacks. Every failure's stack trace is printed before the exit code is
        // set.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The Application class the manifest names (read from Robolectric's test_config.properties). */
    private static String applicationClass() {
        // The properties resource gives the path of the merged manifest. If the resource is
        // missing, load fails and the method returns null.
        try (java.io.InputStream in = StartProgram.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            java.util.Properties p = new java.util.Properties();
            p.load(in);
            String manifest = new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get(p.getProperty("android_merged_manifest"))), "UTF-8");
            // Takes the android:name of the first application tag, if it sits inside that tag. For
            // example, <application android:label="x" android:name="com.a.App"> gives com.a.App.
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The host's part of a process start, before the first activity, as a device does: the manifest's
     * androidx.startup InitializationProvider starts its initializers (ProcessLifecycleOwner, whose
     * foreground Home's dialogs wait for); ARouter, started once per JVM, keeps the first run's
     * Application and main-thread handler, so they are set to this run's. androidx.startup and
     * ProcessLifecycleOwner are once per JVM too: they start over for this run's Application, with no
     * activity started yet, as in a new process. The start command and the tests that start the
     * program call it.
     */
    public static void hostStart() throws Exception {
        // Clearing the AppInitializer singleton makes the provider below build a new one for this
        // run's Application instead of reusing an earlier run's.
        java.lang.reflect.Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        Object process = ProcessLifecycleOwner.get();
        // Zero started and resumed counters, with pause and stop marked as sent, is
        // ProcessLifecycleOwner's state when no activity is running, so the first activity moves
        // it to the foreground again.
        for (String counter : new String[] {"startedCounter", "resumedCounter"}) {
            java.lang.reflect.Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.setInt(process, 0);
        }
        for (String sent : new String[] {"pauseSent", "stopSent"}) {
            java.lang.reflect.Field field = ProcessLifecycleOwner.class.getDeclaredField(sent);
            field.setAccessible(true);
            field.setBoolean(process, true);
        }
        // Creating the provider runs its onCreate, which starts the manifest's initializers. The
        // authority must match the one declared in the manifest.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.eltara.courier.androidx-startup");
        // ARouter's internal class is reached by name and its private static fields through
        // reflection, so they point at this run's Application and main looper.
        Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        java.lang.reflect.Field context = router.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, new Handler(Looper.getMainLooper()));
    }

    /**
     * NATIVE graphics makes draw produce real pixels for the screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void start() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            // null when no activity in the manifest has the LAUNCHER category, and the test then
            // ends without failing.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                System.out.println("The manifest names no LAUNCHER activity.");
                return;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // Runs before the activity is built, so its onCreate sees the fresh startup state and
            // this run's ARouter context.
            hostStart();
            // visible() attaches the window, so the decor view has a size for the bitmap.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
            // Runs tasks posted during start-up, such as dialogs shown from a handler, before
            // anything is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getName());
            // peek reads the next started activity without removing it.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) System.out.println("It started: " + next.getComponent());
            View root = activity.getWindow().getDecorView();
            print(root, "");
            // Sizes are raised to at least 1 because createBitmap rejects a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("Dialog on top:");
                print(window, "  ");
                // Centres the dialog on the screen. For example, a 1080x1920 root and an 800x600
                // dialog shift the canvas by (140, 660) before the dialog draws.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(screenshot)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + screenshot);
        }

        /**
         * Prints one line per visible view, indented two spaces per level. A non-visible view
         * hides its whole subtree.
         */
        private static void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (v.getId() != View.NO_ID) {
                // An id with no resource entry, such as one set in code, throws here, and the view
                // is printed without a name.
                try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
            }
            // EditText and Button are TextView subclasses, so their text is printed too.
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
