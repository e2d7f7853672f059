package com.melsatro.enterprise.android.ui.reservation.widget.time_selection.snap_scroll;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.InvalidAdapterException;
import unnamed.SnappyAdapter;
import unnamed.SnappyLayoutManager;

/**
 * Extension of the {@link androidx.recyclerview.widget.LinearLayoutManager} with snapping capabilities.
 */
public class SnappyLinearLayoutManager extends LinearLayoutManager implements SnappyLayoutManager {

    /**
     * Ratio of two logarithms, about 2.36. It is used below in the exponent ratio / (ratio - 1),
     * which comes to about 1.74.
     */
    public static float DECELERATION_RATIO = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * Holds the RecyclerView only while attached. It is set on attach and set back to null on detach.
     */
    public RecyclerView recyclerView;

    /**
     * Passed to the next smooth scroll and cleared after it; set by default.
     */
    public boolean snapEnabled = true;
    // Deceleration coefficient scaled by the screen density
    public double physicalCoefficient;

    public SnappyLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initPhysicalCoefficient(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The flag is passed to only one smooth scroll. Once it has been used, later calls pass
        // false until setSnapEnabled turns it back on.
        smoothScrollToCenter(recyclerView, state, position, snapEnabled);
        if(snapEnabled){
            snapEnabled = false;
        }
    }

    /**
     * Predicts the adapter position a fling ends at: the current position plus the fling distance
     * divided by the item size. The start argument is not read. Example: curPos 10, distance 300,
     * size 100 gives 13 forward, or 8 backward (10 - 3 + 1). The cast truncates toward zero, and
     * backward results never go below 0.
     */
    public final int computeSnapOffset(int velocity, int start, int size, int curPos){
        double splineFlingDistance = getSplineFlingDistance(Math.sqrt(velocity * velocity));

        int predictedTarget = (int) (velocity < 0 ? Math.max(curPos - (splineFlingDistance / size) + 1, 0) : curPos + (splineFlingDistance / size));
        return predictedTarget;
    }

    public final void initPhysicalCoefficient(Context context){
        // The multiplier accounts for the screen density.
        physicalCoefficient = context.getResources().getDisplayMetrics().density * 386.0885886511961 * 160.0 * 0.9;
    }

    /**
     * Returns 0 when no view crosses the center, so that case cannot be told apart from position
     * 0.
     */
    public int getCenterPosition(){
        View view = findCenterView();
        if(view == null){
            return 0;
        }
        return getPosition(view);
    }

    @Override
    public void U0(RecyclerView view, int positionStart, int itemCount) {
        super.U0(view, positionStart, itemCount);
    }

    /**
     * Looks only at vertical bounds. A view must strictly straddle half of getHeight(), so a view
     * whose edge lies exactly on the center does not match. Returns the first match, or null when
     * nothing spans the center.
     */
    public View findCenterView(){

        View centerView = null;

        int centerY = getHeight() / 2;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if(child.getTop() < centerY && child.getBottom() > centerY){
                centerView = child;
                break;
            }
        }
        return centerView;
    }
    /**
     * At zero velocity this is log(0), which is negative infinity. The exponent in
     * getSplineFlingDistance is positive, so the fling distance comes out as 0.
     */
    public final double getSplineDeceleration(double velocity) {
        return Math.log(0.35f * Math.abs(velocity) / (ViewConfiguration.getScrollFriction() * physicalCoefficient));
    }

    public final double getSplineFlingDistance(double velocity) {
        final double deceleration = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATIO - 1.0;
        return ViewConfiguration.getScrollFriction() * physicalCoefficient * Math.exp(DECELERATION_RATIO / decelMinusOne * deceleration);
    }

    /**
     * Sets the flag passed to the next smooth scroll.
     *
     * @param snapEnabled Flag value.
     */
    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    /**
     * Smoothly scroll the given {@code position} to the center of the RecyclerView.
     * <p />
     * The position is clamped so that half of the adapter's visible item count fits on each side of it.
     *
     * @param recyclerView The RecyclerView to which we are scrolling.
     * @param state        Current State of RecyclerView
     * @param position     Scroll to this adapter position.
     */
    public void smoothScrollToCenter(RecyclerView recyclerView, RecyclerView.State state, int position, final boolean smooth) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SnappyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            // Offset that moves the box's center to half of the view's size.
            @Override
            public int calculateDtToFit(int boxStart, int boxEnd, int viewStart, int viewEnd, int snapPreference) {
                // Example: view size 300 and a box from 100 to 160 give 150 - 130 = 20.
                return (viewEnd - viewStart) / 2 - (boxStart + (boxEnd - boxStart) / 2);
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                // Every view gets a zero offset, so no centering happens, when this check fails.
                if (!layoutManager.canScrollVertically()) {
                    return 0;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The box includes the child's top and bottom margins, so the margins count toward
                // the centered size.
                return calculateDtToFit(layoutManager.getDecoratedTop(view) - params.topMargin, layoutManager.getDecoratedBottom(view) + params.bottomMargin, layoutManager.getPaddingTop(), layoutManager.getHeight() - layoutManager.getPaddingBottom(), snapPreference);
            }

            @Override
            public int calculateTimeForDeceleration(int dx) {
                // Duration is calculateTimeForScrolling(dx) scaled by 3 / 0.3356 and rounded up.
                // Example: 100 from calculateTimeForScrolling gives 894.
                return (int) Math.ceil(calculateTimeForScrolling(dx) * 3 / 0.3356);
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                return super.calculateTimeForScrolling(dx);
            }


            @Override
            public int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

        };
        int offsetLoc = 0;
        // Only a SnappyAdapter is accepted, because the clamp below needs its visible item count.
        if(!(recyclerView.getAdapter() instanceof SnappyAdapter)){
            throw new InvalidAdapterException();
        }else{
            offsetLoc = ((SnappyAdapter)recyclerView.getAdapter()).getVisibleItemCount()/2;
        }

        int targetPos = position < offsetLoc ? offsetLoc : position;
        targetPos = position > recyclerView.getAdapter().getItemCount() - offsetLoc - 1 ? recyclerView.getAdapter().getItemCount() - offsetLoc - 1 : targetPos;

        smoothScroller.setTargetPosition(targetPos);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public int getPositionForVelocity(final int velocityX, final int velocityY) {

        // Returns 0 when there are no children.
        if (getChildCount() == 0) {
            return 0;
        }

        View view = findCenterView();
        if(view == null){
            return 0;
        }

        // Horizontal predictions start from the view at getChildAt(0), not from the center view
        // found above.
        if(getOrientation() == RecyclerView.HORIZONTAL){
            return computeSnapOffset(velocityX, getChildAt(0).getLeft(), getChildAt(0).getWidth(), getPosition(getChildAt(0)));
        }

        return computeSnapOffset(velocityY, view.getTop(), view.getHeight(), getPosition(view));
    }

    @Override
    public int getSnapPosition() {


        if (getChildCount() == 0) {
            return 0;
        }

        final View firstVisibleChild = getChildAt(0);

        int curPos = getPosition(firstVisibleChild);
        if(getOrientation() == RecyclerView.HORIZONTAL){
            // If the leading view has moved more than half its width past the left edge, the snap
            // goes to the next position. Vertical snaps use the center view. Any other orientation
            // keeps curPos.
            if(Math.abs(firstVisibleChild.getLeft()) > firstVisibleChild.getMeasuredWidth()/2){
                return curPos + 1;
            }
        }else if(getOrientation() == RecyclerView.VERTICAL) {
            return getCenterPosition();
        }
        return curPos;
    }
}
