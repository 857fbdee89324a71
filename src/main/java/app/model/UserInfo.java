/*
 * Immutable copy of the sign-in answer's user_info, with every value kept as the string the panel
 * sends.
 */
package app.model;

import java.io.Serializable;

/**
 * The panel's user_info from the sign-in answer.
 */
public final class UserInfo implements Serializable {
    public final String username;
    public final String password;
    public final String message;
    public final String status;
    /**
     * Expiry as sent by the panel; it is not parsed here.
     */
    public final String expDate;
    /**
     * Trial flag, kept as text.
     */
    public final String isTrial;
    /**
     * Active and maximum connections, both kept as text rather than numbers.
     */
    public final String activeCons;
    public final String maxConnections;

    public UserInfo(String username, String password, String message, String status, String expDate, String isTrial, String activeCons, String maxConnections) {
        this.username = username;
        this.password = password;
        this.message = message;
        this.status = status;
        this.expDate = expDate;
        this.isTrial = isTrial;
        this.activeCons = activeCons;
        this.maxConnections = maxConnections;
    }
}
