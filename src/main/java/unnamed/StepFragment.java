package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A step of a flow in its plainest form: its title, and under it the detail it was given, if any.
 * A step with an action shows one button under them, which runs the step's action on its host.
 */
public abstract class StepFragment extends Fragment {

    static final String ARG_DETAIL = "detail";

    private final int titleId;
    private final int actionLabelId;

    protected StepFragment(int titleId) {
        this(titleId, 0);
    }

    protected StepFragment(int titleId, int actionLabelId) {
        this.titleId = titleId;
        this.actionLabelId = actionLabelId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Object detail = getArguments() == null ? null : getArguments().get(ARG_DETAIL);
        view.setText(detail == null ? getString(titleId) : getString(titleId) + "\n" + detail);
        if (actionLabelId == 0) {
            return view;
        }
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(view);
        column.addView(button(inflater.getContext(), actionLabelId, button -> onAction()));
        return column;
    }

    /** The step's action on its host, run when its button is tapped. */
    protected void onAction() {
    }

    /** A plain button with this label, running the listener when tapped; the fragments' one kind of button. */
    static Button button(Context context, int labelId, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(labelId);
        button.setOnClickListener(listener);
        return button;
    }
}
