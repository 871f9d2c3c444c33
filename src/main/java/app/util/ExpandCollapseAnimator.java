/*
 * Animates one view's height or width between 0 and a fixed expanded size. The view is hidden with
 * GONE after collapsing and shown before expanding. toggle acts only on firstView, choosing from
 * its current visibility. Both directions share animateSize, which writes each animated value into
 * the view's layout params.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ExpandCollapseAnimator {
    public View firstView;
    public View secondView;
    public int expandedSize;
    public Boolean enabled;
    /**
     * 0 animates height and 1 animates width. With any other value the animators still run but
     * change neither dimension.
     */
    public int direction;

    public ExpandCollapseAnimator(Context context, View firstView, View secondView, int expandedSize, Boolean showLastLine, int direction) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.expandedSize = expandedSize;
        this.enabled = showLastLine;
        this.direction = direction;
    }

    public final void collapse(final View view) {
        // Collapse starts from the view's current size, e.g. 400 after expanding to 400. No
        // duration is set, so the ValueAnimator default applies.
        int endSize = direction==0?view.getHeight():direction==1?view.getWidth():0;
        ValueAnimator collapseAnimator = animateSize(view, endSize, 0);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view stays VISIBLE until this runs, so a toggle during a collapse starts
                // another collapse rather than an expansion.
                view.setVisibility(View.GONE);
            }
        });
        collapseAnimator.start();
    }

    // 在 from 与 to 之间执行数值动画，按方向动态修改视图的高度(0)或宽度(1)
    public final ValueAnimator animateSize(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newSize = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (direction==0){
                    params.height = newSize;
                }else if (direction==1){
                    params.width = newSize;
                }
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    public final void expand(final View view) {
        view.setVisibility(View.VISIBLE);
        ValueAnimator expandAnimator = animateSize(view, 0, expandedSize);
        expandAnimator.start();
    }

    public void toggle() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both lead to expand.
        if (firstView.getVisibility() == View.VISIBLE) {
            collapse(firstView);
        } else {
            expand(firstView);
        }
    }

    public static ExpandCollapseAnimator create(Context context, View firstView, View secondView, int expandedSize, Boolean showLastLine, int direction) {
        return new ExpandCollapseAnimator(context, firstView, secondView, expandedSize, showLastLine, direction);
    }
}
