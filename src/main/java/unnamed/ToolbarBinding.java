package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melsatro.enterprise.android.R;

/**
 * The toolbar part of a screen's binding: the toolbar, the title view inside it, and the title
 * view under it. A view the layout lacks is null.
 */
public class ToolbarBinding {

    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView titleText;

    public ToolbarBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
        titleText = root.findViewById(R.id.title_text);
    }
}
