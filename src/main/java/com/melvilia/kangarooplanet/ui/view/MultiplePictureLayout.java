/*
 * Arranges up to nine picture child views in a fixed mosaic chosen by how many children there are,
 * and reports which picture was tapped by its position. For one to six children, onMeasure works
 * out the group's height from the available width. For seven to nine, it sizes each child as a
 * fraction of the measure specs instead. onLayout then reads the laid-out width and places the
 * children with the method matching the count. Counts one to six use 15 and 30 pixel gaps derived
 * from the width field, while seven to nine tile children by their own measured sizes.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

public class MultiplePictureLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Laid-out width of this group, refreshed on every onLayout before any layout method runs;
     * layoutOne through layoutSix compute all child bounds from it.
     */
    public int width;
    // Private: a public field of this name hides the view's own layoutParams from Kotlin callers.
    private LinearLayoutCompat.LayoutParams layoutParams;
    /**
     * Receives the index of a tapped child; while null, clicks on children are ignored.
     */
    public PictureClickListener listener;

    public MultiplePictureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For counts seven to nine, and for counts of ten or more, the group keeps whatever size
        // this call sets, because those branches never call setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // Counts one to six derive the height from the width alone, so the height spec size is
        // read but only passed to measureTwo, which ignores it.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (childCount) {
            case 1:
                // For counts one to six, children are never measured here; their bounds come only
                // from the explicit coordinates given in onLayout.
                measureOne(widthSpecSize, widthSpecSize);
                break;
            case 2:
                measureTwo(widthSpecSize, heightSpecSize);
                break;
            case 3:
                measureThree(widthSpecSize, heightMeasureSpec);
                break;
            case 4:
                measureFour(widthSpecSize, heightMeasureSpec);
                break;
            case 5:
                measureFive(widthSpecSize, heightMeasureSpec);
                break;
            case 6:
                measureSix(widthSpecSize, heightMeasureSpec);
                break;
            case 7:
                measureSeven(widthMeasureSpec, heightMeasureSpec);
                break;
            case 8:
                measureEight(widthMeasureSpec, heightMeasureSpec);
                break;
            case 9:
                measureNine(widthMeasureSpec, heightMeasureSpec);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // The cast requires the parent to supply LinearLayoutCompat layout params, otherwise it
        // throws ClassCastException on every layout pass.
        layoutParams = (LinearLayoutCompat.LayoutParams) getLayoutParams();
        width = getWidth();
        // With ten or more children no branch runs, so children keep their previous or zero bounds
        // but still get ids and click handling below.
        switch (childCount) {
            case 1:
                layoutOne();
                break;
            case 2:
                layoutTwo();
                break;
            case 3:
                layoutThree();
                break;
            case 4:
                layoutFour();
                break;
            case 5:
                layoutFive();
                break;
            case 6:
                layoutSix();
                break;
            case 7:
                layoutSeven();
                break;
            case 8:
                layoutEight();
                break;
            case 9:
                layoutNine();
                break;
            default:
                break;
        }
        // Each child's id is its position, which is reported on click
        for (int i = 0; i < getChildCount(); i++) {
            // This overwrites any id the child had, so code must not look children up by their own
            // ids once a layout pass has run.
            getChildAt(i).setId(i);
            getChildAt(i).setOnClickListener(this);
        }
    }

    /**
     * Every cell is a third of each spec size, e.g. 900 by 900 gives 300 by 300 cells, which
     * layoutNine tiles as a 3 by 3 grid.
     */
    public final void measureNine(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 3, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Child 0 takes three quarters of each dimension and the rest take one quarter, so a 4 by 4
     * grid is covered with the large picture top-left. Integer division happens before
     * multiplying: 800 gives 800/4*3 = 600.
     */
    public final void measureEight(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 4 * 3, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4 * 3, MeasureSpec.EXACTLY));
        for (int i = 1; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 4, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Child 0 takes half by half; the others take half the width and a quarter of the height, so
     * pairs of them fill quarter-height rows.
     */
    public final void measureSeven(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 2, MeasureSpec.EXACTLY));
        for (int i = 1; i < childCount; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) / 4, MeasureSpec.EXACTLY));
        }
    }

    public final void measureSix(int widthSpecSize, int heightMeasureSpec) {
        // Two rows of thirds: width 900 gives height 600, though layoutSix's bottom row ends at
        // 585.
        setMeasuredDimension(widthSpecSize, widthSpecSize / 3 * 2);
    }

    public final void measureFive(int widthSpecSize, int heightMeasureSpec) {
        // A half-width top row plus a third-width bottom row: width 900 gives 450 + 300 = 750,
        // matching layoutFive's lowest edge.
        setMeasuredDimension(widthSpecSize, widthSpecSize / 2 + widthSpecSize / 3);
    }

    public final void measureFour(int widthSpecSize, int heightMeasureSpec) {
        // Two half-width rows plus the 30 pixel gap: width 900 gives 930, which is where
        // layoutFour's bottom row ends.
        setMeasuredDimension(widthSpecSize, widthSpecSize + 30);
    }

    public final void measureThree(int widthSpecSize, int heightMeasureSpec) {
        // Two small tiles of 30 percent of the width plus a 30 pixel gap: width 1000 gives 300 * 2
        // + 30 = 630, the height of layoutThree's large tile.
        setMeasuredDimension(widthSpecSize, (int) (widthSpecSize * 0.3) * 2 + 30);
    }

    public final void measureTwo(int widthSpecSize, int heightSpecSize) {
        setMeasuredDimension(widthSpecSize, widthSpecSize / 2);
    }

    public final void measureOne(int widthSpecSize, int heightMeasureSpec) {
        // Width 900 gives height 450, the same box layoutOne gives the single child.
        setMeasuredDimension(widthSpecSize, (int) (widthSpecSize * 0.5));
    }

    public final void layoutNine() {
        int childCount = getChildCount();
        for (int i = 0; i < 3; i++) {
            View child = getChildAt(i);
            // Each row's bounds are column and row index times the child's measured cell size,
            // e.g. cells of 300 put child 4 at 300,300 to 600,600.
            child.layout(i * child.getMeasuredWidth(), 0, child.getMeasuredWidth() * (i + 1), child.getMeasuredHeight());
        }
        for (int i = 3; i < 6; i++) {
            View child = getChildAt(i);
            child.layout(child.getMeasuredWidth() * (i - 3), child.getMeasuredHeight(), child.getMeasuredWidth() * (i - 2), child.getMeasuredHeight() * 2);
        }
        for (int i = 6; i < 9; i++) {
            View child = getChildAt(i);
            child.layout(child.getMeasuredWidth() * (i - 6), child.getMeasuredHeight() * 2, child.getMeasuredWidth() * (i - 5), child.getMeasuredHeight() * 3);
        }
    }

    public final void layoutEight() {
        int childCount = getChildCount();
        View itemView = getChildAt(0);
        // With an 800 by 800 spec, child 0 spans 0,0 to 600,600 from its three-quarter measure.
        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());

        for (int i = 1; i < 4; i++) {
            View child = getChildAt(i);
            // Children 1 to 3 stack in the right column, e.g. child 1 at 600,0 to 800,200 for
            // quarter cells of 200.
            child.layout(child.getMeasuredWidth() * 3, child.getMeasuredHeight() * (i - 1), child.getMeasuredWidth() * 4, child.getMeasuredHeight() * i);
        }

        for (int i = 4; i < childCount; i++) {
            View child = getChildAt(i);
            // Children 4 to 7 fill the bottom row left to right, e.g. child 4 at 0,600 to 200,800
            // and child 7 at 600,600 to 800,800.
            child.layout(child.getMeasuredWidth() * (i - 4), child.getMeasuredHeight() * 3, child.getMeasuredWidth() * (i - 3), child.getMeasuredHeight() * 4);
        }
    }

    public final void layoutSeven() {
        int childCount = getChildCount();
        View itemView = getChildAt(0);
        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
        for (int i = 1; i < 3; i++) {
            View child = getChildAt(i);
            // Children 1 and 2 sit right of child 0 in quarter-height rows; with an 800 by 800
            // spec child 1 is 400,0 to 800,200 and child 2 is 400,200 to 800,400.
            child.layout(child.getMeasuredWidth(), child.getMeasuredHeight() * (i - 1), child.getMeasuredWidth() * 2, child.getMeasuredHeight() * i);
        }

        for (int i = 3; i < 5; i++) {
            View child = getChildAt(i);
            // Children 3 and 4 split the third quarter-height row, e.g. 0,400 to 400,600 and
            // 400,400 to 800,600.
            child.layout(child.getMeasuredWidth() * (i - 3), child.getMeasuredHeight() * 2, child.getMeasuredWidth() * (i - 2), child.getMeasuredHeight() * 3);
        }

        for (int i = 5; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(child.getMeasuredWidth() * (i - 5), child.getMeasuredHeight() * 3, child.getMeasuredWidth() * (i - 4), child.getMeasuredHeight() * 4);
        }
    }

    public final void layoutSix() {
        int sixCount = getChildCount();
        int itemWidth = width / 3;
        View itemView = getChildAt(0);
        // Each cell is shrunk by 15 pixels on the sides that face a neighbour, leaving a 30 pixel
        // gutter. With width 900, itemWidth is 300 and the first row runs 0 to 285, 315 to 600 and
        // 630 to 900.
        itemView.layout(0, 0, itemWidth - 15, itemWidth - 15);

        View itemView1 = getChildAt(1);
        itemView1.layout(itemWidth + 15, 0, itemWidth * 2, itemWidth - 15);

        View itemView2 = getChildAt(2);
        itemView2.layout(itemWidth * 2 + 30, 0, width, itemWidth - 15);

        View itemView3 = getChildAt(3);
        // The second row starts 30 pixels below the first, so with width 900 it spans 315 to 585.
        itemView3.layout(0, itemWidth + 15, itemWidth - 15, itemWidth * 2 - 15);

        View itemView4 = getChildAt(4);
        itemView4.layout(itemWidth + 15, itemWidth + 15, itemWidth * 2, itemWidth * 2 - 15);

        View itemView5 = getChildAt(5);
        itemView5.layout(itemWidth * 2 + 30, itemWidth + 15, width, itemWidth * 2 - 15);
    }

    public final void layoutFive() {
        // With width 900, the top pair spans 0 to 435 and 465 to 900 and is 420 high. The bottom
        // three start at 450 and end at 750, at x 0 to 285, 315 to 600 and 630 to 900.
        int topItemWidth = width / 2 - 15;
        View itemView = getChildAt(0);
        itemView.layout(0, 0, topItemWidth, width / 2 - 30);
        View itemView1 = getChildAt(1);
        itemView1.layout(topItemWidth + 30, 0, width, width / 2 - 30);
        View itemView2 = getChildAt(2);
        itemView2.layout(0, width / 2, width / 3 - 15, width / 2 + width / 3);
        View itemView3 = getChildAt(3);
        itemView3.layout(width / 3 + 15, width / 2, width / 3 * 2, width / 2 + width / 3);
        View itemView4 = getChildAt(4);
        itemView4.layout(width / 3 * 2 + 30, width / 2, width, width / 2 + width / 3);
    }

    public final void layoutFour() {
        int childCount = getChildCount();
        int itemWidth = width / 2;
        View itemView = getChildAt(0);
        // With width 900, the grid cells are 0 to 435 and 465 to 900 in each direction, and the
        // bottom row extends to 930 to match measureFour.
        itemView.layout(0, 0, itemWidth - 15, itemWidth - 15);
        View itemView1 = getChildAt(1);
        itemView1.layout(itemWidth + 15, 0, width, itemWidth - 15);
        View itemView2 = getChildAt(2);
        itemView2.layout(0, itemWidth + 15, itemWidth - 15, itemWidth * 2 + 30);
        View itemView3 = getChildAt(3);
        itemView3.layout(itemWidth + 15, itemWidth + 15, width, itemWidth * 2 + 30);

    }

    public final void layoutThree() {
        int childCount = getChildCount();
        // With width 1000, the small tiles are 300 square and the large tile is 670 wide and 630
        // high. This leaves a 30 pixel gutter to the small column at 700 to 1000, whose tiles are
        // split 0 to 300 and 330 to 630.
        int itemWidth = (int) (width * 0.3);

        View itemView = getChildAt(0);
        itemView.layout(0, 0, (int) (width * 0.7) - 30, itemWidth * 2 + 30);

        View itemView1 = getChildAt(1);
        itemView1.layout(width - itemWidth, 0, width, itemWidth);

        View itemView2 = getChildAt(2);
        itemView2.layout(width - itemWidth, itemWidth + 30, width, itemWidth * 2 + 30);

    }

    public final void layoutTwo() {
        int itemWidth = width / 2;
        View itemView = getChildAt(0);
        // With width 900, the two squares are 0 to 435 and 465 to 900, both 435 high inside the
        // 450 measured height.
        itemView.layout(0, 0, itemWidth - 15, itemWidth - 15);
        View itemView1 = getChildAt(1);
        itemView1.layout(itemWidth + 15, 0, width, itemWidth - 15);
    }

    public final void layoutOne() {
        View itemView = getChildAt(0);
        // The single picture fills the width at half its height, e.g. 900 by 450.
        itemView.layout(0, 0, width, (int) (width * 0.5));
    }

    public void setListener(PictureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The id reported is the child's position set in onLayout, so taps before the first layout
        // pass report whatever id the child had.
        if (listener != null) {
            listener.onItemClick(v.getId());
        }
    }

    public interface PictureClickListener {
        void onItemClick(int x);
    }


}
