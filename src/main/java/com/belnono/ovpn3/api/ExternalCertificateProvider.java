package com.belnono.ovpn3.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import util.StringCrypt;

/**
 * Defines the public API for external PKI provider.
 */
public interface ExternalCertificateProvider extends IInterface {

  /**
   * Signs the supplied data.
   *
   * @param alias the alias of the key.
   * @param data  the data to sign.
   * @return the signed data.
   */
  byte[] sign(String alias, byte[] data) throws RemoteException;

  /**
   * Signs the supplied data.
   *
   * @param alias             the alias of the key.
   * @param data              the data to sign.
   * @param signingAlgoParams extra signing parameters; may be {@code null}.
   * @return the signed data.
   */
  byte[] signWithExtras(String alias, byte[] data, Bundle signingAlgoParams) throws RemoteException;

  /**
   * Local-side IPC implementation stub class.
   */
  abstract class Stub extends Binder implements ExternalCertificateProvider {
    public static final String DESCRIPTOR =
            StringCrypt.decode("", "");

    public static class Proxy implements ExternalCertificateProvider {
      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public byte[] sign(String alias, byte[] data) throws RemoteException {
        Parcel data_ = Parcel.obtain();
        Parcel reply_ = Parcel.obtain();

        byte[] result;
        try {
          data_.writeInterfaceToken(StringCrypt.decode("", ""));
          data_.writeString(alias);
          data_.writeByteArray(data);

          remote.transact(1, data_, reply_, 0);
          reply_.readException();
          result = reply_.createByteArray();
        } finally {
          reply_.recycle();
          data_.recycle();
        }
        return result;
      }

      @Override
      public byte[] signWithExtras(String alias, byte[] data, Bundle signingAlgoParams)
              throws RemoteException {
        Parcel data_ = Parcel.obtain();
        Parcel reply_ = Parcel.obtain();

        byte[] result;
        try {
          data_.writeInterfaceToken(StringCrypt.decode("", ""));
          data_.writeString(alias);
          data_.writeByteArray(data);
          if (signingAlgoParams != null) {
            data_.writeInt(1);
            signingAlgoParams.writeToParcel(data_, 0);
          } else {
            data_.writeInt(0);
          }

          remote.transact(4, data_, reply_, 0);
          reply_.readException();
          result = reply_.createByteArray();
        } finally {
          reply_.recycle();
          data_.recycle();
        }
        return result;
      }
    }

  }
}
