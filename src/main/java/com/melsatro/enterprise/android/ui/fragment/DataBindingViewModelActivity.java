/*
 * Gives a view-model activity a typed data binding: inflateBinding sets the content view from a
 * layout resource and keeps the returned binding for getBinding.
 */
package com.melsatro.enterprise.android.ui.fragment;

import androidx.databinding.ViewDataBinding;

import com.melsatro.enterprise.android.ui.activity.ViewModelActivity;

import unnamed.BaseViewModel;
import unnamed.DataBindingHelper;

public abstract class DataBindingViewModelActivity<T extends BaseViewModel, V extends ViewDataBinding> extends ViewModelActivity<T> {

    public V binding;

    /**
     * Null until inflateBinding runs or the public field is assigned.
     */
    public V getBinding() {
        return binding;
    }

    public void inflateBinding(int resourceId){
        this.binding = DataBindingHelper.setContentView(this, resourceId);
    }

}
