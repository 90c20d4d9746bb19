/*
 * Four encoding modes to choose from: automatic, text, byte or numeric.
 */
package unnamed;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
