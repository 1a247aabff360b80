/*
 * Links the dictionary screen's drawer to its toolbar through ActionBarDrawerToggle and hides the
 * soft keyboard once the drawer has opened.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.eltefen.hi.DictionaryActivity;

/**
 * The toolbar's drawer toggle of the dictionary screen; opening the drawer hides the keyboard.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {
    public final DictionaryActivity outer;

    public DrawerToggle(DictionaryActivity outer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                        int openRes, int closeRes) {
        // openRes and closeRes are string resource ids that ActionBarDrawerToggle uses as content
        // descriptions for the open and closed states.
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.outer = outer;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The base call runs first so the toggle updates its own state before the keyboard is
        // hidden.
        super.onDrawerOpened(drawerView);
        AppUtils.hideKeyboard(outer);
    }
}
