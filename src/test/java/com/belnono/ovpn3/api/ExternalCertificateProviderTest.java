/*
 * Checks that signatures made through the provider's binder proxy, with and without an extras
 * bundle, verify against the public key of the SigningProvider behind it under
 * SigningProvider.ALGORITHM.
 */
package com.belnono.ovpn3.api;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pki.SigningProvider;

@RunWith(RobolectricTestRunner.class)
public class ExternalCertificateProviderTest {
    @Test
    public void proxySignaturesVerifyAgainstTheProvidersKey() throws Exception {
        SigningProvider provider = new SigningProvider();
        ExternalCertificateProvider proxy = new ExternalCertificateProvider.Stub.Proxy(provider);
        byte[] data = "handshake digest".getBytes(StandardCharsets.UTF_8);
        Bundle extras = new Bundle();
        // Even with a padding extra, the result must verify with the same algorithm as the plain
        // call.
        extras.putString("padding", "pkcs1");
        for (byte[] signed : new byte[][]{proxy.sign("client", data), proxy.signWithExtras("client", data, extras)}) {
            Signature verifier = Signature.getInstance(SigningProvider.ALGORITHM);
            verifier.initVerify(provider.keyPair.getPublic());
            verifier.update(data);
            assertTrue(verifier.verify(signed));
        }
    }
}
