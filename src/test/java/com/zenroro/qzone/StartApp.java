/*
 * Boots the app in Robolectric from a launcher intent and reports the screen it ends on. The run
 * waits until the splash asks for its next activity, follows that request and settles twice. Only
 * then are the views read: print lists their texts, and the same decor view is drawn to a PNG, so
 * both outputs show one settled state.
 */
package com.zenroro.qzone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenroro.qzone.act.FlashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the app from FlashActivity as a phone's launcher does,
 * against the stand-in server, follows it to MainActivity, prints what the screen shows and saves
 * target/main-screen.png. Not part of the test run (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), FlashActivity.class.getName());
        FlashActivity flash = launch(FlashActivity.class, launcher);
        // peekNextStartedActivity leaves the intent in the queue, so follow can still take it
        // next.
        idleUntil(() -> shadowOf(flash).peekNextStartedActivity() != null);
        Activity main = follow(flash);
        settle();
        settle();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "  ");
        View root = main.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, two pixels per dp, so the decor view is
        // about 720 by 1280 pixels. createBitmap throws on a zero width or height, which is why
        // drawing comes after settling.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /**
     * Walks depth first. A view that isn't VISIBLE hides its whole subtree, and indent never
     * grows, so the output is a flat list with one text per line.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
