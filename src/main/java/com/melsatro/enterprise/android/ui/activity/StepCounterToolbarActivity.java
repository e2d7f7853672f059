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
import java.util.function.Consumer;

import unnamed.ActivityBinding;
import unnamed.BaseViewModel;
import unnamed.DataBindingHelper;
import unnamed.EventArgs;

/**
 * A view-model screen that runs a flow as fragments in one container, under a toolbar with a step
 * counter over it. The counter follows the fragment on top of the container: the step whose
 * fragment names hold its simple class name. A fragment that belongs to no step leaves the counter
 * where it was.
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
        setSupportActionBar(activityBinding.toolbar.toolbar);
        stepCounter = findViewById(R.id.step_counter);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
                updateStepCounter();
            }
        }, false);
        updateStepCounter();
    }

    /** Registers the reactions too, through registerReactions. */
    @Override
    public void bindViewModel() {
        super.bindViewModel();
        registerReactions();
    }

    /** Where subclasses add their reactions, after calling super. */
    public void registerReactions() {
    }

    /** Keeps a binding a helper made between a view-model value and this screen; it runs on every change. */
    public void addBinding(Consumer<EventArgs> binding) {
        addReaction(binding);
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

    private void updateStepCounter() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.ac_single_fragment_container);
        if (top != null) {
            for (int i = 0; i < steps.size(); i++) {
                if (steps.get(i).contains(top.getClass().getSimpleName())) {
                    currentStep = i;
                    break;
                }
            }
        }
        if (stepCounter != null) {
            stepCounter.setText(getString(R.string.step_counter, currentStep + 1, steps.size()));
        }
    }
}
