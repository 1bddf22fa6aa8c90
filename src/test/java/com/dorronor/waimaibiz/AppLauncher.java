package com.dorronor.waimaibiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host (not a test): starts the server stand-in, launches SplashActivity under Robolectric and follows
 * the app from screen to screen, printing each screen (activity and visible texts) and saving a screenshot in
 * target/screens. The user's steps come from -Dsteps="type HINT TEXT; click TEXT; back", separated by ';'.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private Activity current;
    private int shots;
    private String lastToast;

    @Test
    public void launch() throws Exception {
        String host = System.getProperty("api.host");
        StubServer server = StubServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        try {
            show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            follow();
            for (String step : System.getProperty("steps", "").split(";")) {
                String[] words = step.trim().split("\\s+", 3);
                if (words[0].isEmpty()) {
                    continue;
                }
                System.out.println("> " + step.trim());
                View view = words.length > 1 ? find(current.getWindow().getDecorView(), words[1], words[0].equals("type")) : null;
                if (words[0].equals("click") && view != null) {
                    view.performClick();
                } else if (words[0].equals("type") && view instanceof EditText && words.length > 2) {
                    ((EditText) view).setText(words[2]);
                } else if (words[0].equals("back")) {
                    current.onBackPressed();
                } else {
                    System.out.println("   (nothing shown matches this step)");
                }
                follow();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the app until it has been still for a few seconds, showing each screen it starts. */
    private void follow() throws Exception {
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 4000) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                still = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        show(current);
    }

    private void show(Activity activity) throws Exception {
        current = activity;
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown view whose text (or, for hints, hint) is the given one. */
    static View find(View view, String text, boolean hint) {
        if (view.isShown() && view instanceof TextView) {
            CharSequence value = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (value != null && text.equals(value.toString())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
