/*
 * Defines a chain-cleaning contract and a factory that builds one from an X509TrustManager.
 * Companion.build asks OkHttp's current Platform for a cleaner bound to that trust manager and
 * wraps it in an anonymous subclass, so callers depend only on this type.
 */
package net.ralmero;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

/**
 * 删除证书链中不相关的证书。 
 */
public abstract class CertificateChainCleaner {

    public static final Companion Companion = new Companion();

    /**
     * 返回由 {@code chain} 清理后的证书链。
     */
    public abstract List<Certificate> cleanChain(List<? extends Certificate> chain,
                                                 String hostname) throws SSLPeerUnverifiedException;

    public static final class Companion {
        private Companion() {
        }

        public CertificateChainCleaner build(X509TrustManager trustManager) {
            // Throws at once when trustManager is null, before any platform lookup.
            Intrinsics.checkParameterIsNotNull(trustManager, "trustManager");
            okhttp3.internal.tls.CertificateChainCleaner cleaner = Platform.Companion.get().buildCertificateChainCleaner(trustManager);
            return new CertificateChainCleaner() {
                @Override
                public List<Certificate> cleanChain(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
                    // Copies the chain into a new ArrayList of Certificate, the type OkHttp's
                    // clean takes, and returns its result directly.
                    return cleaner.clean(new java.util.ArrayList<Certificate>(chain), hostname);
                }
            };
        }
    }

}
