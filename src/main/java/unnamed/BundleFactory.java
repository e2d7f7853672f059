/*
 * Wraps a bundle for reading and swaps a null one for an empty bundle, so reads never need a null
 * check. The nested fluent builder collects values into its own bundle and hands out copies of it.
 */
package unnamed;

import android.os.Bundle;
import java.io.Serializable;
import java.util.Date;

/**
 * Reads a bundle that may be missing (an intent without extras), and builds bundles.
 */
public class BundleFactory {

    private final Bundle bundle;

    private BundleFactory(Bundle bundle) {
        // With a null bundle, containsKey returns false and getSerializable returns null instead
        // of failing.
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    public static BundleFactory from(Bundle bundle) {
        return new BundleFactory(bundle);
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(String key) {
        return (T) bundle.getSerializable(key);
    }

    public static class BundleBuilder {

        private final Bundle bundle = new Bundle();

        public BundleBuilder putSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public BundleBuilder putDate(String key, Date date) {
            bundle.putSerializable(key, date);
            return this;
        }

        public BundleBuilder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public BundleBuilder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public Bundle build() {
            // Returns a copy, so later puts on this builder do not change bundles it has already
            // built.
            return new Bundle(bundle);
        }
    }
}
