/*
 * Immutable name and url pair; the same type serves both the server list and the blacklist.
 */
package app.model;

import java.io.Serializable;

/**
 * A named server address offered on the sign-in screen or listed in the DNS blacklist.
 */
public final class DnsEntry implements Serializable {
    public final String name;
    public final String url;

    public DnsEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
