package com.melsatro.enterprise.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsatro.enterprise.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.DataBindingHelper;

/**
 * A view-model screen that runs a flow as fragments in one container, under a toolbar with a step
 * counter over it. The counter follows the fragment on top of the container: the step whose
 * fragment names hold its simple class name.
 */
public abstract class StepCounterToolbarActivity<T extends BaseViewModel> extends ViewModelActivity<T> {

    /** One position of the counter, covering the fragments with these simple class names. */
    public static class Step {

        private final List<String> fragmentSimpleNames;

        public Step(String... fragmentSimpleNames) {
            this.fragmentSimpleNames = Arrays.asList(fragmentSimpleNames);
        }

        public boolean contains(String fragmentSimpleName) {
            return fragmentSimpleNames.contains(fragmentSimpleName);
        }
    }

    private ActivityBinding activityBinding;
    private TextView stepCounter;
    private List<Step> steps = new ArrayList<>();
    private int currentStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = DataBindingHelper.setContentView(this, R.layout.ac_step_counter_toolbar_activity);
        setSupportActionBar(activityBinding.toolbarLayout.toolbar);
        stepCounter = findViewById(R.id.step_counter);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                updateStepCounter();
            }
        }, false);
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateStepCounter);
        updateStepCounter();
    }

    public ActivityBinding getActivityBinding() {
        return activityBinding;
    }

    /** The steps in counter order; the counter moves to the step of the fragment on top. */
    public void setSteps(List<Step> steps) {
        this.steps = new ArrayList<>(steps);
        updateStepCounter();
    }

    public boolean isFirstStep() {
        return currentStep == 0;
    }

    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    public void finishWithResultIntent(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    /** Starts the screen; its result comes back to onActivityResult under the request code. */
    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * The step of the fragment on top, or else of the latest back-stack entry (named by its
     * fragment's simple class name) that belongs to a step; the first step when none does.
     */
    private void updateStepCounter() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<String> names = new ArrayList<>();
        Fragment top = fragmentManager.findFragmentById(R.id.ac_single_fragment_container);
        if (top != null) {
            names.add(top.getClass().getSimpleName());
        }
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            names.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        currentStep = 0;
        search:
        for (String name : names) {
            for (int i = 0; i < steps.size(); i++) {
                if (steps.get(i).contains(name)) {
                    currentStep = i;
                    break search;
                }
            }
        }
        if (stepCounter != null) {
            stepCounter.setText(getString(R.string.step_counter, currentStep + 1, steps.size()));
        }
    }
}
