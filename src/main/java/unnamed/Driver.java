package unnamed;

import java.io.Serializable;

/**
 * A rental location (the app calls it Driver): its id, name and brand. A partner brand's
 * locations are booked on the partner's site, not in the app.
 */
public class Driver implements Serializable {

    private final String id;
    private final String name;
    private final String brand;
    private final boolean partnerBrand;

    public Driver(String id, String name, String brand, boolean partnerBrand) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.partnerBrand = partnerBrand;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isPartnerBrand() {
        return partnerBrand;
    }

    @Override
    public String toString() {
        return name + " (" + brand + ")";
    }
}
