package unnamed;

/**
 * Settings that every screen and the HTTP clients read: the system language, the session token,
 * the push registration id and the server's base URL.
 */
public class AppConfig {

    public static String language;

    /** The session token of the server's X-Token header, kept in the pref "token" too. */
    public static String token;

    public static String pushRegistrationId;

    /** Set from the system property obmelin.baseUrl when the App starts. Ends with "/". */
    public static String baseUrl = "http://localhost:8080/";
}
