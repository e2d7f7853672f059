package unnamed;

import java.io.Serializable;

/** An identity verification: the document it rests on. */
public class VerificationData implements Serializable {

    private final DocumentType documentType;

    public VerificationData(DocumentType documentType) {
        this.documentType = documentType;
    }
}
