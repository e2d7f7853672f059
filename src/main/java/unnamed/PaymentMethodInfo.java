package unnamed;

/**
 * A payment method: its type and the alias the customer gave it.
 */
public class PaymentMethodInfo {

    /** A kind of payment, by name (e.g. credit card). */
    public static class PaymentType {

        private final String name;

        public PaymentType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final PaymentType paymentType;
    private final String alias;

    public PaymentMethodInfo(PaymentType paymentType, String alias) {
        this.paymentType = paymentType;
        this.alias = alias;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getAlias() {
        return alias;
    }
}
