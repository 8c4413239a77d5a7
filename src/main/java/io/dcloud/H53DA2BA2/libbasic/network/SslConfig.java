package io.dcloud.H53DA2BA2.libbasic.network;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * TLS settings for requests: the platform's default context, which trusts the system's
 * certificates. Null when the platform has none, and requests then keep their own default.
 */
public class SslConfig {

    public static SSLContext getSslContext() {
        try {
            return SSLContext.getDefault();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
