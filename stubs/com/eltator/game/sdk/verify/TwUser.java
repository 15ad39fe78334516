/*
 * Immutable; TwAPI builds one per sign-in.
 */
package com.eltator.game.sdk.verify;

/**
 * Stand-in for the maker's SDK (not the real one): a signed-in account.
 */
public class TwUser {

    private final int userID;
    private final String username;

    public TwUser(int userID, String username) {
        this.userID = userID;
        this.username = username;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }
}
