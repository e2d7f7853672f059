package unnamed;

import com.melsatro.enterprise.android.R;

/** Asks for a document; built by DocumentRequestFragmentBuilder with the document type. */
public class DocumentRequestFragment extends StepFragment {

    public DocumentRequestFragment() {
        super(R.string.step_document_request, R.string.step_try_again);
    }

    @Override
    protected void onAction() {
        ((FrictionlessCheckInCallbacks) requireActivity()).onShowDriversLicense();
    }
}
