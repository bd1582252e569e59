/*
 * Drives the app from a first start with the privacy flag unset. It accepts the agreement dialog
 * if one shows, expects the auth screen next, prints the visible texts of every screen it passes
 * and renders the last one into a PNG. It reuses AppTest's shared backend and its navigation
 * helpers. Printing walks each view tree depth first and stops at hidden views.
 */
package com.lorrivia.rentrentbike;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrivia.rentrentbike.activity.AuthActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not a test: surefire runs it only when named): the app from its launcher
 * as a new user meets it, against the backend stand-in; prints each screen's texts and saves the last as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTest {

    @Test
    public void start() throws IOException {
        System.out.println("Backend stand-in at " + server.root());
        // false leaves the privacy agreement unrecorded, so the launcher is expected to ask for
        // it.
        Activity launch = launch(false);
        // This is the latest dialog Robolectric saw. It may be null or already closed, and in that
        // case the launcher screen itself is printed.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            print("LaunchActivity, agreement dialog", agreement.getWindow().getDecorView());
            // Confirming the agreement lets the launcher move on to its next screen.
            agreement.findViewById(R.id.confirm_tv).performClick();
        } else {
            print("LaunchActivity", launch.getWindow().getDecorView());
        }
        // next waits up to 15 seconds for a started screen and fails unless that screen is
        // AuthActivity.
        Activity screen = next(AuthActivity.class);
        View root = screen.getWindow().getDecorView();
        print(screen.getClass().getSimpleName(), root);
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // is what makes draw write real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if no target
        // folder exists there.
        try (FileOutputStream out = new FileOutputStream("target/app-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/app-screen.png");
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are printed too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order and depth first, so texts print in the order the views
            // were added.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
