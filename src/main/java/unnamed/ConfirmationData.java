package unnamed;

import java.io.Serializable;

/** The reservation's confirmation: whether its payment is authorized, and the payment's message. */
public class ConfirmationData implements Serializable {

    private final boolean paymentAuthorized;
    private final String paymentMessage;

    public ConfirmationData(boolean paymentAuthorized, String paymentMessage) {
        this.paymentAuthorized = paymentAuthorized;
        this.paymentMessage = paymentMessage;
    }

    public boolean isPaymentAuthorized() {
        return paymentAuthorized;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }
}
