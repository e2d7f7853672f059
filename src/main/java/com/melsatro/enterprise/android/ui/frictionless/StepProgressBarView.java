package com.melsatro.enterprise.android.ui.frictionless;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsatro.enterprise.android.R;
import com.melsatro.enterprise.android.ui.view.DataBindingViewModelView;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BaseViewModel;
import unnamed.StepProgressBarBinding;

/**
 * This view is to do a step progress bar view.
 */

public class StepProgressBarView extends DataBindingViewModelView<BaseViewModel, StepProgressBarBinding> {

    /**
     * Defaults give ten steps with the first one done until setMax or setStep change them.
     */
    public int maxSteps = 10;
    public int currentStep = 1;
    public int stepMargin = getResources().getDimensionPixelSize(R.dimen.step_progressbar_default_margin);

    public StepProgressBarView(Context context) {
        this(context, null);
    }

    public StepProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Used to check if we're in the IDE preview.
        if (isInEditMode()) {
            // In edit mode, inflate the layout manually.
            addView(FrameLayout.inflate(context, R.layout.step_progress_bar_view, null));
        } else {
            // At runtime, we need to inflate.
            inflateBinding(R.layout.step_progress_bar_view);
            // The first draw uses the default step count and step. The container has not been
            // measured yet at this point.
            redrawSteps();
        }
    }


    private void readMeasuredWidth(AtomicInteger measuredWidth) {
        measuredWidth.set(getViewBinding().stepsContainer.getMeasuredWidth());
    }

    /**
     * Redraws whenever window focus changes, by which time the container has usually been laid out
     * and has a width.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        redrawSteps();
    }

    /**
     * Set the size of the progress bar
     * @param max the number of steps
     */
    public void setMax(int max){
        // The current step is not clamped here. If max drops below currentStep, every step is
        // drawn as done. A max of zero makes the width division in redrawSteps throw.
        maxSteps = max;
        redrawSteps();
    }

    /**
     * Set the step of the progress bar and update the level view.
     * @param level the step level between 1 to max
     */
    public void setStep(int level){
        // Out-of-range levels are ignored silently and the previous step stays. Valid levels are 1
        // to maxSteps inclusive.
        if (level <= 0 || level > maxSteps){
            return;
        }
        currentStep = level;

        redrawSteps();
    }

    public final void addStepView(int width, boolean isDone) {

        TextView view = new TextView(getContext());
        // stepMargin is used as both the step's height and its left gap.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        width,
                        stepMargin
                );
        if(isDone) {
            view.setBackgroundResource(R.drawable.ic_step_progress_done);
        }  else {
            view.setBackgroundResource(R.drawable.ic_step_progress_undone);
        }
        layoutParams.leftMargin = stepMargin;
        view.setLayoutParams(layoutParams);
        getViewBinding().stepsContainer.addView(view);
    }

    public final void redrawSteps() {
        final AtomicInteger measuredWidth = new AtomicInteger(getViewBinding().stepsContainer.getMeasuredWidth());

        // Once the container is laid out, the steps are drawn again if its width has changed.
        getViewBinding().stepsContainer.post(() -> {
            final int drawnWidth = measuredWidth.get();
            readMeasuredWidth(measuredWidth);
            if (measuredWidth.get() != drawnWidth) {
                redrawSteps();
            }
        });
        // Clears the previous steps so repeated redraws do not stack extra views.
        getViewBinding().stepsContainer.removeAllViewsInLayout();

        // Calculate stepWidth by subtract margin from measuredWidth and average between maxSteps and then.
        final int stepWidth = (measuredWidth.get() - (stepMargin * (maxSteps - 1))) / maxSteps;


        for (int index = 0; index < maxSteps; index++) {
            // The first currentStep steps are drawn done. With currentStep 3, indices 0 to 2 are
            // done.
            addStepView(stepWidth, (index < currentStep));
        }
    }
}
