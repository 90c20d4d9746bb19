/*
 * Holds three fixed string constants: two numeric code strings and the key "unique".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class StringConstants {
    @NotNull
    public static final String CODE_1555 = "1555";
    @NotNull
    public static final String CODE_2067 = "2067";
    @NotNull
    public static final String UNIQUE_KEY = "unique";
}
