package unnamed;

/**
 * Decodes one SIP credential that the server sends as "cipher text,iv": Base64 DESede cipher text
 * and its IV, under the key of the setting obmelin.sipKey.
 */
public class CredentialDecoder {

    public static final String KEY_PROPERTY = "obmelin.sipKey";
    public static final String DEFAULT_KEY = "obmelin-sip-stand-in-key";

    public static String decode(String encrypted, String iv) {
        String plain = TripleDesCipher.decryptString(System.getProperty(KEY_PROPERTY, DEFAULT_KEY), encrypted, iv);
        if (plain == null) {
            throw new IllegalArgumentException("undecodable credential");
        }
        return plain;
    }
}
