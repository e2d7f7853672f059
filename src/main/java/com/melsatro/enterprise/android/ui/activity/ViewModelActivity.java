package com.melsatro.enterprise.android.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.BaseViewModel;
import unnamed.EventArgs;

/**
 * Base of the screens that keep their state in a view model. The view model's class is the
 * subclass's type argument; it is created in onCreate, before the subclass's own onCreate body
 * runs, and then bound. It outlives a recreation of the screen (a configuration change), so the
 * recreated screen reattaches to it; when the screen finishes for good, the view model stops its
 * work (onCleared). Each change the view model reports runs the screen's reactions.
 */
public abstract class ViewModelActivity<T extends BaseViewModel> extends AppCompatActivity {

    private T viewModel;
    private final List<Consumer<EventArgs>> reactions = new ArrayList<>();
    private final Consumer<EventArgs> changeListener = this::runReactions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        T kept = (T) getLastCustomNonConfigurationInstance();
        viewModel = kept != null ? kept : createViewModel();
        bindViewModel();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return viewModel;
    }

    @Override
    protected void onDestroy() {
        viewModel.removeChangeListener(changeListener);
        if (isFinishing()) {
            viewModel.onCleared();
        }
        super.onDestroy();
    }

    public T getViewModel() {
        return viewModel;
    }

    /**
     * Subscribes the screen to the view model's changes. Subclasses register their reactions here,
     * after calling super.
     */
    public void bindViewModel() {
        viewModel.addChangeListener(changeListener);
    }

    /**
     * Runs the reaction on every change the view model reports, in the order reactions were added.
     */
    public void addReaction(Consumer<EventArgs> reaction) {
        reactions.add(reaction);
    }

    public String getLocalizedString(int stringResourceId) {
        return getResources().getString(stringResourceId);
    }

    private void runReactions(EventArgs eventArgs) {
        for (Consumer<EventArgs> reaction : new ArrayList<>(reactions)) {
            reaction.accept(eventArgs);
        }
    }

    /**
     * Creates the view model from the first type argument, up the class hierarchy, that is a
     * BaseViewModel class. It needs a public no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    private T createViewModel() {
        for (Class<?> type = getClass(); type != ViewModelActivity.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (T) ((Class<?>) argument).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException("No view model type argument on " + getClass());
    }

    /**
     * True when back would leave the screen: at most one fragment is on the back stack.
     */
    public boolean isLastScreen() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }
}
