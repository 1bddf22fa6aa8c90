package com.dorronor.waimaibiz;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host (not a test): starts the server stand-in, launches SplashActivity under Robolectric and follows
 * the app from screen to screen as Android would (declared activities only, a back stack with results, bound
 * services), printing each screen (activity, its dialogs and popups, visible texts) and saving a screenshot in
 * target/screens. The user's steps come from -Dsteps="type HINT TEXT; send HINT; click TEXT; back", separated by ';'.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** The back stack, top first, with the request code each screen was started with (-1: no result wanted). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int shots;
    private String lastToast;

    @Test
    public void launch() throws Exception {
        String host = System.getProperty("api.host");
        StubServer server = StubServer.start(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        AppTestBase.installPhoneScreens();
        hostServices(app);
        try {
            screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
            requestCodes.push(-1);
            follow();
            for (String step : System.getProperty("steps", "").split(";")) {
                String[] words = step.trim().split("\\s+", step.trim().startsWith("type") ? 3 : 2);
                if (words[0].isEmpty()) {
                    continue;
                }
                System.out.println("> " + step.trim());
                List<View> windows = windows();
                View view = null;
                // a modal window (a dialog) takes every touch: what lies beneath it can't be reached
                for (int i = windows.size() - 1; i >= 0 && view == null && words.length > 1
                        && (i == windows.size() - 1 || !modal(windows.get(i + 1))); i--) {
                    view = find(windows.get(i), words[1], !words[0].equals("click"));
                }
                if (words[0].equals("click") && view != null) {
                    tap(view);
                } else if (words[0].equals("type") && view instanceof EditText && words.length > 2) {
                    ((EditText) view).setText(words[2]);
                } else if (words[0].equals("send") && view instanceof EditText) {
                    // the keyboard's action key: the field's own action, to the app's editor-action listener
                    ((EditText) view).onEditorAction(((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                } else if (words[0].equals("back")) {
                    View top = windows.get(windows.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    System.out.println("   (nothing shown matches this step, above any dialog)");
                }
                follow();
            }
        } finally {
            server.stop();
        }
    }

    /** Hosts each declared service as Android does: created, and its binder handed to whoever binds it. */
    private static void hostServices(Application app) throws Exception {
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Intent intent = new Intent().setClassName(app, info.name);
            ServiceController<? extends Service> service =
                    Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create();
            IBinder binder = service.get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
            } else {
                service.destroy();
            }
        }
    }

    /** Taps the view as a finger does: the nearest clickable view holding it (unless disabled), or the list row it is in. */
    private static void tap(View view) {
        for (View child = view; child != null; ) {
            ViewParent parent = child.getParent();
            if (child.isClickable()) {
                if (child.isEnabled()) {
                    child.performClick();
                } else {
                    System.out.println("   (disabled: not tapped)");
                }
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            child = parent instanceof View ? (View) parent : null;
        }
        System.out.println("   (not clickable)");
    }

    /** Runs the app until it has been still for a few seconds, keeping the back stack as Android would. */
    private void follow() throws Exception {
        long still = System.currentTimeMillis();
        while (System.currentTimeMillis() - still < 4000) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) {
                System.out.println("   (leaves the app: " + next.intent.getAction() + ")");
            } else if (next != null) {
                String name = next.intent.getComponent().getClassName();
                boolean clearTop = (next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        && screens.stream().anyMatch(screen -> screen.get().getClass().getName().equals(name));
                for (ActivityController<? extends Activity> screen : screens) {
                    if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || clearTop) {
                        screen.get().finish();
                        clearTop &= !screen.get().getClass().getName().equals(name);
                    }
                }
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next.intent).setup());
                requestCodes.push(next.requestCode);
                still = System.currentTimeMillis();
            }
            // finished screens leave the stack; the one below a finished top gets its result and comes back
            Activity top = top();
            Iterator<Integer> codes = requestCodes.iterator();
            for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext() && screens.size() > 1; ) {
                ActivityController<? extends Activity> screen = it.next();
                int requestCode = codes.next();
                if (screen.get().isFinishing()) {
                    (screen.get() == top ? screen.pause().stop() : screen).destroy();
                    it.remove();
                    codes.remove();
                    if (screen.get() == top && requestCode >= 0) {
                        ShadowActivity done = shadowOf(top);
                        shadowOf(top()).receiveResult(top.getIntent(), done.getResultCode(), done.getResultIntent());
                    }
                }
            }
            if (top() != top) {
                screens.peek().restart().resume();
                still = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        show();
    }

    private Activity top() {
        return screens.peek().get();
    }

    /** The current screen's window and the dialog and popup windows shown above it, bottom first. */
    private List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(global));
        View screen = top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        shown.add(screen);
        for (View window : all.subList(all.indexOf(screen) + 1, all.size())) {
            if (window.isShown()) {
                shown.add(window);
            }
        }
        return shown;
    }

    private static boolean modal(View window) {
        int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
    }

    private void show() throws Exception {
        List<View> windows = windows();
        View root = windows.get(0);
        for (View window : windows) {
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            System.out.println((window == root ? "== " + top().getClass().getSimpleName() : "   window")
                    + ": " + String.join(" | ", texts));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // each window above at the place its gravity and offsets give it
            for (View window : windows.subList(1, windows.size())) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect place = new Rect();
                Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, place);
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                canvas.save();
                canvas.translate(place.left, place.top);
                window.draw(canvas);
                canvas.restore();
            }
            File file = new File("target/screens", String.format("%02d-%s.png", ++shots, top().getClass().getSimpleName()));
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

    /** The shown view whose text or content description (or, for hints, hint) is the given one. */
    static View find(View view, String text, boolean hint) {
        if (view.isShown() && view instanceof TextView) {
            CharSequence value = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (value != null && text.equals(value.toString())) {
                return view;
            }
        }
        if (view.isShown() && !hint && view.getContentDescription() != null && text.equals(view.getContentDescription().toString())) {
            return view;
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
