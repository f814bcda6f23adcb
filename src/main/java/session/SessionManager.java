/*
 * Process-wide holder of the signed-in user, created eagerly; getCurrentUser returns null until
 * setCurrentUser is called, or after it is passed null.
 */
package session;

import com.mingle.twine.models.User;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private User currentUser;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }
}
