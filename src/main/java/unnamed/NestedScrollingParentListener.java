/*
 * Extends NestedScrollingParent with overloads of the nested-scroll callbacks that take an extra
 * int type argument, which an implementing parent view receives alongside the untyped ones.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent;

public interface NestedScrollingParentListener extends NestedScrollingParent {

    void onStopNestedScroll(int nestedScrollAxes, View child);

    void onNestedScroll(View nestedChild, int axes, int type, int dx, int unconsumed, int unconsumed2);

    boolean onStartNestedScroll(View child, View nestedChild, int nestedScrollAxes, int type);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScrollAccepted(View child, View nestedChild, int nestedScrollAxes, int type);
}
