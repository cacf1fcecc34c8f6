/*
 * Starts StartActivity with no intent under Robolectric, prints every visible non-empty text of
 * its window indented by depth, and passes when the tree shows both "Buyer" and "Seller".
 */
package com.ixrotec.gushpush;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotec.gushpush.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher in its host here and prints what the screen shows
 * (README: "Run the app").
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun extends AppTest {

    @Test
    public void launcherOffersBuyerAndSeller() {
        View screen = start(StartActivity.class, null).getWindow().getDecorView();
        print(screen, "");
        assertTrue(shows(screen, "Buyer") && shows(screen, "Seller"));
    }

    /**
     * Skips a hidden view together with its whole subtree; each level of nesting adds two spaces
     * of indent, so the printout mirrors the layout tree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
