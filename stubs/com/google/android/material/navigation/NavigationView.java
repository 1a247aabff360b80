// Stand-in for material's NavigationView: a FrameLayout listing the items of the menu resource named
// by its app:menu attribute (below the app:headerLayout view, if any), with a line between groups.
// A tap on an item goes to the OnNavigationItemSelectedListener; when that returns true a checkable
// item becomes checked. Item titles take the setItemTextColor colour. The list follows later changes
// to the menu (visibility, checked state).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

public class NavigationView extends FrameLayout {
    private final LinearLayout itemList;
    private final MenuBuilder menu;
    private int headerLayoutRes;
    private OnNavigationItemSelectedListener listener;
    private ColorStateList itemTextColor;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
            a.recycle();
        }
        ScrollView scrollView = new ScrollView(context);
        itemList = new LinearLayout(context);
        itemList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemList);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int menuRes = 0;
        // Menu and header come only from attributes written on the view itself, matched by name in
        // any namespace. Material reads them through its styleable, so here a style or theme
        // cannot set them, and its other attributes, such as itemIconTint, have no effect.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            } else if ("headerLayout".equals(attrs.getAttributeName(i))) {
                headerLayoutRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                showItems();
            }
        };
        menu.stopDispatchingItemsChanged();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        menu.startDispatchingItemsChanged();
        showItems();
    }

    public void setItemTextColor(ColorStateList textColor) {
        itemTextColor = textColor;
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showItems() {
        itemList.removeAllViews();
        if (headerLayoutRes != 0) {
            // The header is inflated anew on each rebuild, so header views found earlier are
            // replaced. Material inflates it once.
            LayoutInflater.from(getContext()).inflate(headerLayoutRes, itemList, true);
        }
        int groupId = -1;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (groupId != -1 && item.getGroupId() != groupId) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0x1F000000);
                itemList.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            }
            groupId = item.getGroupId();
            if (item.hasSubMenu()) {
                TextView subheader = new TextView(getContext());
                subheader.setText(item.getTitle());
                subheader.setAlpha(0.6f);
                subheader.setPadding(dp(16), dp(16), dp(16), dp(8));
                itemList.addView(subheader);
                Menu subMenu = item.getSubMenu();
                for (int j = 0; j < subMenu.size(); j++) {
                    if (subMenu.getItem(j).isVisible()) {
                        addItemView(subMenu.getItem(j));
                    }
                }
            } else {
                addItemView(item);
            }
        }
    }

    private void addItemView(MenuItem item) {
        TextView view = new TextView(getContext());
        view.setText(item.getTitle());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (itemTextColor != null) {
            view.setTextColor(itemTextColor);
        }
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setMinHeight(dp(48));
        view.setPadding(dp(16), 0, dp(16), 0);
        view.setCompoundDrawablePadding(dp(32));
        Drawable icon = item.getIcon();
        // Icons keep their own colours here, while material tints them by default.
        if (icon != null) {
            icon = icon.mutate();
            icon.setBounds(0, 0, dp(24), dp(24));
            view.setCompoundDrawablesRelative(icon, null, null, null);
        }
        view.setEnabled(item.isEnabled());
        if (item.isChecked()) {
            view.setBackground(new ColorDrawable(0x1F000000));
        }
        view.setOnClickListener(v -> {
            if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                item.setChecked(true);
            }
        });
        itemList.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
