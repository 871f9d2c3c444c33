/*
 * Indexes trusted CA certificates by subject so a certificate's issuer can be matched to a root
 * that actually signed it. The constructor groups the given certificates into insertion-ordered
 * sets keyed by subject principal. findByIssuerAndSignature looks up the set for the certificate's
 * issuer and returns the first member whose public key verifies its signature. Equality and hash
 * code depend on that map alone.
 */
package net.ralmero;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * 默认的 {@link TrustRootIndex} 实现。
 * 它使用一个从证书主体到 {@link X509Certificate} 集合的映射。
 */
public final class BasicTrustRootIndex implements TrustRootIndex {

    /**
     * Several roots may share one subject, hence a set per key; a certificate passed twice lands
     * in its set only once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

    /** 按证书主体建立证书映射 */
    public BasicTrustRootIndex(X509Certificate... caCerts) {
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Set<X509Certificate> set = map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                map.put(subjectX500Principal, set);
            }
            set.add(caCert);
        }
        this.certificatesBySubject = map;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Certificate certificate = null;
        //获取颁发机构主体
        X500Principal issuer = cert.getIssuerX500Principal();
        //按颁发机构主体查找候选证书
        Set<X509Certificate> set = certificatesBySubject.get(issuer);
        if (set != null) {
            Iterator<X509Certificate> it = set.iterator();
            while (it.hasNext()) {
                X509Certificate rootCert = it.next();
                try {
                    // verify throws when the key does not match or the signature is bad; any
                    // exception just moves on to the next candidate, and null is returned when
                    // none verifies or no subject equals the issuer.
                    cert.verify(rootCert.getPublicKey());
                    //找到匹配的证书
                    certificate =  rootCert;
                    break;
                } catch (Exception ignore) {
                }
            }
        }
        return (X509Certificate) certificate;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof BasicTrustRootIndex && Intrinsics.areEqual(((BasicTrustRootIndex) obj).certificatesBySubject, certificatesBySubject);
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }
}
