/*
 * Extends the support-library bottom navigation bar in two ways: it can flatten item animation and
 * shifting, and it can keep a ViewPager in step in both directions. The constructor installs its
 * own selection handler on the superclass. The public setOnNavigationItemSelectedListener only
 * stores the caller's listener, which onItemSelected consults first. After setupWithViewPager,
 * item taps move the pager and page changes move the selection through setCurrentItem. The
 * item-view methods assume the first child is the BottomNavigationMenuView.
 */
package com.b2c1919.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * A BottomNavigationView whose items can be kept still (no label scaling, no shifting), and which
 * can follow a ViewPager: selecting an item shows its page, and turning a page selects its item.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    private OnNavigationItemSelectedListener listener;
    private ViewPager viewPager;

    public BottomNavigationViewEx(Context context) {
        this(context, null);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered on super so that the override below cannot replace it; callers' listeners are
        // chained through onItemSelected instead.
        super.setOnNavigationItemSelectedListener(this::onItemSelected);
    }

    /**
     * Returning false keeps the old selection, so a caller's listener can veto a tap before the
     * pager moves.
     */
    private boolean onItemSelected(@NonNull MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) {
            return false;
        }
        if (viewPager != null) {
            // Checked before the page turns, so that onPageSelected finds it selected and selects it no second time.
            item.setChecked(true);
            // indexOf compares against the menu's own items by identity; passing false for smooth
            // scroll jumps straight to the page.
            viewPager.setCurrentItem(indexOf(item), false);
        }
        return true;
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // Only stored here; the superclass keeps the handler that was registered in the
        // constructor.
        this.listener = listener;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Swipes reach onPageSelected and select the matching item, which runs onItemSelected and
        // so asks the pager for the page it is already on.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getCurrentItem() != position) {
                    setCurrentItem(position);
                }
            }
        });
    }

    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        // The casts require the first child to be the menu view and each of its children to be an
        // item view; otherwise a ClassCastException is thrown.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        BottomNavigationItemView[] items = new BottomNavigationItemView[menuView.getChildCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (BottomNavigationItemView) menuView.getChildAt(i);
        }
        return items;
    }

    public void setCurrentItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside the menu; selecting by id goes
        // through the same path as a tap, including onItemSelected.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public int getCurrentItem() {
        // Returns -1 when no menu item has the selected id, because indexOf falls through.
        return indexOf(getMenu().findItem(getSelectedItemId()));
    }

    private int indexOf(MenuItem item) {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With false, the selected item's label keeps the size of the others.
     */
    public void enableAnimation(boolean enable) {
        // true leaves the views untouched; it does not undo values changed by an earlier call with
        // false.
        if (enable) {
            return;
        }
        for (BottomNavigationItemView item : getBottomNavigationItemViews()) {
            TextView small = (TextView) item.findViewById(android.support.design.R.id.smallLabel);
            TextView large = (TextView) item.findViewById(android.support.design.R.id.largeLabel);
            // Giving the large label the small label's pixel size removes the size jump on
            // selection.
            large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
            // Factors of 1 and a shift of 0 neutralise the scaling and movement applied to labels
            // on selection; setFloatField throws IllegalStateException if these fields are absent.
            setFloatField(item, "scaleUpFactor", 1f);
            setFloatField(item, "scaleDownFactor", 1f);
            setFloatField(item, "shiftAmount", 0f);
        }
        // Relayout so the menu view picks up the changed values.
        getChildAt(0).requestLayout();
    }

    /**
     * With false, every item shows its label all the time.
     */
    public void enableShiftingMode(boolean enable) {
        // AUTO leaves label visibility to the bar; LABELED shows every label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * With false, the selected item does not widen or move the others.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    private static void setFloatField(Object target, String name, float value) {
        try {
            // getDeclaredField looks only at fields declared on BottomNavigationItemView itself,
            // not on its superclasses.
            Field field = BottomNavigationItemView.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setFloat(target, value);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
