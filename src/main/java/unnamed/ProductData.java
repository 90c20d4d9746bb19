package unnamed;

import androidx.annotation.Nullable;

public final class ProductData {
    public final Integer productId;

    @Nullable
    public Integer a() {
        return this.productId;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ProductData) {
            ProductData other = (ProductData) object;
            Integer productId = this.productId;
            Integer otherId = other.a();
            // Matches by a(). Two null ids are also equal.
            return productId == null ? otherId == null : ((Object) productId).equals(otherId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Integer productId = this.productId;
        int hash = productId == null ? 0 : ((Object) productId).hashCode();
        // A null id gives 1000003, and id 5 gives 5 ^ 1000003 = 1000006.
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
