/*
 * Immutable copy of the sign-in answer's server_info. Every value is kept as a string, so the
 * ports are text rather than numbers.
 */
package app.model;

import java.io.Serializable;

/**
 * The panel's server_info from the sign-in answer: url, port, https_port, server_protocol and
 * timezone.
 */
public final class ServerInfo implements Serializable {
    public final String url;
    public final String port;
    /**
     * Port used for https, kept apart from the plain port.
     */
    public final String httpsPort;
    public final String serverProtocol;
    public final String timezone;

    public ServerInfo(String url, String port, String httpsPort, String serverProtocol, String timezone) {
        this.url = url;
        this.port = port;
        this.httpsPort = httpsPort;
        this.serverProtocol = serverProtocol;
        this.timezone = timezone;
    }
}
