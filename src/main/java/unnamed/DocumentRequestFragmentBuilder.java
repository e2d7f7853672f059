/*
 * Puts the document type under StepFragment's detail key in a bundle, then hands that bundle to a
 * new DocumentRequestFragment as its arguments when build is called.
 */
package unnamed;

import android.os.Bundle;

/** Builds the document request step for a document type. */
public class DocumentRequestFragmentBuilder {

    private final Bundle arguments = new Bundle();

    public DocumentRequestFragmentBuilder documentType(DocumentType documentType) {
        arguments.putSerializable(StepFragment.ARG_DETAIL, documentType);
        return this;
    }

    public DocumentRequestFragment build() {
        DocumentRequestFragment fragment = new DocumentRequestFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
