package com.velterex.linearequation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the device's part in starting the app, and nothing checked. It
 * starts SplashScreen, chooses the first consent option if asked, starts MainActivity when the
 * splash screen asks for it, prints the splash screen's lines and saves MainActivity's window,
 * showing the first question, to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppHost {
    @Test
    public void launch() throws Exception {
        SplashScreen splash = splash();
        MainActivity main = main(nextActivity(splash, AlertDialog.BUTTON_POSITIVE));
        for (String line : lines(splash)) System.out.println("Splash: " + line);
        pass(1000);
        save(main, "target/screen.png");
        System.out.println("Saved target/screen.png");
    }

    static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
