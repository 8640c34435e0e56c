// Stand-in for the external PKI provider, another app that this source does not hold: a Binder answering
// ExternalCertificateProvider.Stub.Proxy's sign (1) and signWithExtras (4) with a real signature made
// with a key it holds.
package pki;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.belnono.ovpn3.api.ExternalCertificateProvider;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

public class SigningProvider extends Binder {
    public static final String ALGORITHM = "SHA256withRSA";
    public final KeyPair keyPair;

    public SigningProvider() throws GeneralSecurityException {
        // A new key pair is made for each instance, so a signature checks out only against this
        // instance's public key.
        keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code goes to Binder's default handling, which returns false for codes it does
        // not know, so only the two signing calls get a reply here.
        if (code != 1 && code != 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ExternalCertificateProvider.Stub.DESCRIPTOR);
        data.readString(); // the alias: its one key serves every alias
        byte[] toSign = data.createByteArray();
        if (code == 4 && data.readInt() != 0) {
            Bundle.CREATOR.createFromParcel(data); // the extras: its key needs none
        }
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(keyPair.getPrivate());
            signature.update(toSign);
            reply.writeNoException();
            reply.writeByteArray(signature.sign());
        } catch (GeneralSecurityException e) {
            reply.writeException(new IllegalStateException(e));
        }
        return true;
    }
}
