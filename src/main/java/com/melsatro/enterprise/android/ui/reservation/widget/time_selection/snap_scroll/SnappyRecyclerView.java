package com.melsatro.enterprise.android.ui.reservation.widget.time_selection.snap_scroll;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SnappyLayoutManager;

/**
 * RecyclerView that snaps to a position after touch and fling,
 * can disable its touch event handling and can clear everything
 * outside a centered band when drawing.
 */
public class SnappyRecyclerView extends RecyclerView {

    public int lastWidth;
    public int lastHeight;
    public Path topPath;
    public Paint cutPaint;
    public boolean touchEnabled = true;
    public int cutToSize;
    public Path bottomPath;

    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap cutBitmap;

    public final void initCutCanvas(){
        // Created lazily on the first cut draw, and again when the measured size changes.
        cutBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        cutCanvas = new Canvas(cutBitmap);

        cutPaint = new Paint();
        cutPaint.setAntiAlias(true);
        cutPaint.setDither(true);
        cutPaint.setColor(Color.TRANSPARENT);
        cutPaint.setAlpha(0xFF);
        // With CLEAR mode, drawing with this paint erases pixels to transparent whatever its
        // color.
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public Canvas cutCanvas;
    @Override
    public void dispatchDraw(Canvas canvas) {
        // A cut size of 0 draws straight to the canvas and never allocates the offscreen bitmap.
        if(cutToSize == 0){
            super.dispatchDraw(canvas);
            return;
        }

        if(cutCanvas == null || cutBitmap.getWidth() != getMeasuredWidth()
                || cutBitmap.getHeight() != getMeasuredHeight()){
            initCutCanvas();
        }

        // The bitmap is reused, so the previous frame must be erased before children are drawn
        // into it.
        cutCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        super.dispatchDraw(cutCanvas);
        cutCanvas.save();
        int newWidth = getWidth();
        int newHeight = getHeight();
        // The paths are rebuilt only when the size or the cut size changes. lastWidth starts at 0,
        // and setCutToSize sets it back to 0, so the next draw at a nonzero size builds them.
        if(lastWidth != newWidth || lastHeight != newHeight){
            lastWidth = newWidth;
            lastHeight = newHeight;
            topPath = new Path();
            // Example: height 300 and cut 60 erase 0 to 120 and 180 to 300, leaving a 60 px band
            // in the middle.
            topPath.addRect(0, 0, newWidth, (newHeight/2 - cutToSize/2), Path.Direction.CW);
            topPath.setFillType(Path.FillType.EVEN_ODD);

            bottomPath = new Path();
            bottomPath.addRect(0, (newHeight/2 + cutToSize/2), newWidth, newHeight, Path.Direction.CW);
            bottomPath.setFillType(Path.FillType.EVEN_ODD);
        }

        cutCanvas.drawPath(topPath, cutPaint);
        cutCanvas.drawPath(bottomPath, cutPaint);

        cutCanvas.restore();
        canvas.drawBitmap(cutBitmap, 0, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While touch is disabled the view never intercepts events.
        return touchEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The superclass always handles the event, even with touch disabled; only the returned
        // value is masked.
        boolean handled = super.onTouchEvent(e);

        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof SnappyLayoutManager){
            // When a gesture ends or is cancelled with no scroll in progress, the snap position is
            // smoothly scrolled to.
            if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL){
                if(getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                    smoothScrollToPosition(((SnappyLayoutManager) layoutManager).getSnapPosition());
                }
            }
        }
        return touchEnabled && handled;
    }

    @Override
    public boolean fling(final int velocityX, final int velocityY) {
        if(getLayoutManager() instanceof SnappyLayoutManager){
            super.smoothScrollToPosition(((SnappyLayoutManager) getLayoutManager()).getPositionForVelocity(velocityX, velocityY));
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    /**
     * Enable/disable touch event handling.
     *
     * @param touchEnabled Touch event state flag.
     */
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setCutToSize(int size) {
        this.cutToSize = size;
        lastWidth = 0;
    }
}
