/*
 * Builds a plain text view from the directions in its arguments, appending each direction's text
 * and a newline. Two directions "Exit left" and "Take shuttle" become two lines plus a trailing
 * newline.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Lists the directions it is given, one per line.
 */
public class DirectionsFromTerminalFragment extends Fragment {

    static final String ARG_DIRECTIONS = "directions";

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<TerminalDirection> directions = (List<TerminalDirection>) requireArguments().getSerializable(ARG_DIRECTIONS);
        StringBuilder text = new StringBuilder();
        // A missing list leaves the view empty instead of failing, but missing arguments make
        // requireArguments throw.
        if (directions != null) {
            for (TerminalDirection direction : directions) {
                text.append(direction.getText()).append('\n');
            }
        }
        TextView view = new TextView(inflater.getContext());
        view.setText(text);
        return view;
    }
}
