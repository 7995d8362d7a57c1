// Stand-in for androidx.coordinatorlayout's CoordinatorLayout (not served here): a FrameLayout
// whose children get the Behavior named by app:layout_behavior, and which hands the nested
// scrolls of a descendant (framework nested scrolling) on to those behaviors.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends FrameLayout, whereas the library class extends ViewGroup with its own layout
 * logic.
 */
public class CoordinatorLayout extends FrameLayout {

    private final List<View> scrollingChildren = new ArrayList<>();

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onStartNestedScroll(View child, View target, int axes) {
        scrollingChildren.clear();
        // Every child's behavior is asked here, while the library skips children that are GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = getBehavior(view);
            if (behavior != null && behavior.onStartNestedScroll(this, view, child, target, axes)) {
                scrollingChildren.add(view);
            }
        }
        return !scrollingChildren.isEmpty();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View view : scrollingChildren) {
            getBehavior(view).onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    private static Behavior getBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).behavior : null;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        Behavior behavior;

        /** Instantiates the class named by layout_behavior through its (Context, AttributeSet) constructor. */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    try {
                        // The class name is loaded exactly as written; the library also resolves
                        // names that start with a dot against the app package.
                        behavior = (Behavior) context.getClassLoader().loadClass(attrs.getAttributeValue(i))
                                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    public static class Behavior<V extends View> {

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        }
    }
}
