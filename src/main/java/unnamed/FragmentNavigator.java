package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melsatro.enterprise.android.R;

import java.util.function.Consumer;

/**
 * Fragment transactions for the screens.
 */
public class FragmentNavigator {

    /** The fragment is added to its container, over whatever is already there. */
    public static final int ADD = 0;
    /** The fragment replaces whatever is in its container. */
    public static final int REPLACE = 2;

    /**
     * Pops the activity's back stack down to the entry with this name, that entry included; a null
     * name pops every entry.
     */
    public static void clearBackStack(FragmentActivity activity, String name) {
        activity.getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Builds one transaction that puts a fragment into a container, either adding it (ADD) or
     * replacing the container's content (REPLACE), optionally on the back stack.
     */
    public static class FragmentTransactionBuilder {

        private final FragmentManager fragmentManager;
        private final int operation;
        private Fragment fragment;
        private int containerId;
        private String tag;
        private boolean addToBackStack;
        private String backStackName;

        public FragmentTransactionBuilder(FragmentManager fragmentManager, int operation) {
            this.fragmentManager = fragmentManager;
            this.operation = operation;
        }

        public FragmentTransactionBuilder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public FragmentTransactionBuilder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public FragmentTransactionBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public FragmentTransactionBuilder addToBackStack(String name) {
            this.addToBackStack = true;
            this.backStackName = name;
            return this;
        }

        public void commit() {
            buildTransaction().commit();
        }

        /**
         * Like commit, but allowed after the activity's state is saved; the change may then be
         * lost on restore.
         */
        public void commitAllowingStateLoss() {
            buildTransaction().commitAllowingStateLoss();
        }

        private FragmentTransaction buildTransaction() {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (operation == REPLACE) {
                transaction.replace(containerId, fragment, tag);
            } else {
                transaction.add(containerId, fragment, tag);
            }
            if (addToBackStack) {
                transaction.addToBackStack(backStackName);
            }
            return transaction;
        }
    }

    private static final String PROGRESS_TAG = "progress";

    /**
     * A binding that shows a progress indicator over the activity's content while the holder is
     * true, and removes it otherwise.
     */
    public static Consumer<EventArgs> bindProgress(LiveData<Boolean> loading, Activity activity) {
        return eventArgs -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View progress = content.findViewWithTag(PROGRESS_TAG);
            boolean show = Boolean.TRUE.equals(loading.getValue());
            if (show && progress == null) {
                ProgressBar bar = new ProgressBar(activity);
                bar.setTag(PROGRESS_TAG);
                content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            } else if (!show && progress != null) {
                content.removeView(progress);
            }
        };
    }

    /**
     * A reaction that shows the fragment the holder gets in the screen's single fragment container,
     * on the back stack under its simple class name, then clears the holder, so each shows once.
     */
    public static Consumer<EventArgs> observe(MutableLiveData<Fragment> fragmentEvents, FragmentActivity activity) {
        return eventArgs -> {
            Fragment fragment = fragmentEvents.getValue();
            if (fragment != null) {
                fragmentEvents.setValue(null);
                String name = fragment.getClass().getSimpleName();
                new FragmentTransactionBuilder(activity.getSupportFragmentManager(), REPLACE).setFragment(fragment)
                        .setContainerId(R.id.ac_single_fragment_container).setTag(name).addToBackStack(name).commit();
            }
        };
    }
}
