/*
 * Launches one activity under Robolectric the way a manual run would. System properties pick the
 * activity and its extras, and the main looper is stepped so server replies can land. Then the
 * visible view tree is printed and, in native graphics mode, drawn to a PNG.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServer;

/**
 * The start command (see README): starts the stub server, then the launcher or -Dactivity=class
 * with -Dextra.NAME=text / -Dint.NAME=number extras, prints the screen's visible texts and saves
 * it to target/screen.png where native graphics runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        StubServer.ensureStarted();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Every system property is scanned: -Dextra.title=x adds string extra title with x, and
        // -Dint.page=3 adds int extra page with 3. A non-numeric int value makes parseInt throw.
        for (String key : System.getProperties().stringPropertyNames()) {
            String value = System.getProperty(key);
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), value);
            if (key.startsWith("int.")) intent.putExtra(key.substring(4), Integer.parseInt(value));
        }
        // The cast is unchecked, so a class that is not an Activity is not caught here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("activity", HomeActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Thirty rounds of 100 ms looper time plus a 30 ms real sleep give background replies time
        // to post back before the screen is read.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("---- screen of " + type.getName());
        print(root);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("---- saved target/screen.png");
        } else {
            System.out.println("---- no PNG: native graphics is off (it runs on x86_64 only)");
        }
    }

    private static void print(View view) {
        // Hidden views and views wholly off-screen are skipped along with their children, so only
        // what a user would see is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
