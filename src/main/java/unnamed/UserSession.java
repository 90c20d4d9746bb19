package unnamed;

import net.obmelin.model.ReturnProfile;

/**
 * The login state (App.session) and the signed-in user's profile.
 */
public class UserSession {

    public static ReturnProfile current;

    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
