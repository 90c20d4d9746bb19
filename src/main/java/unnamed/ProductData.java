/*
 * Value object that wraps one nullable product id, with equality, hashing and the text form all
 * derived from that id alone.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ProductData {
    public final Integer productId;

    @Nullable
    public Integer getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ProductData) {
            ProductData other = (ProductData) object;
            Integer otherId = other.getProductId();
            // Matches by getProductId(). Two null ids are also equal.
            return this.productId == null ? otherId == null : this.productId.equals(otherId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.productId == null ? 0 : this.productId.hashCode();
        // XORs the id's hash with 1000003, so a null id hashes to 1000003 and equal ids always
        // give equal hashes, as equals requires.
        return (hash ^ 1000003);
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + this.productId + '}';
    }

    public ProductData(@Nullable Integer productId) {
        this.productId = productId;
    }
}
