/*
 * Binder interface with one call, dispatchBundle, which sends a Bundle and gets back an int.
 * Stub.asInterface returns the local implementation when the binder lives in this process.
 * Otherwise it wraps the binder in Proxy, which marshals the call into Parcels and runs a
 * synchronous transact.
 */
package ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

  int dispatchBundle(
    Bundle bundle
  ) throws RemoteException;

  public static abstract class Stub extends Binder implements ReceiverService {

    public static final int FALLBACK_VALUE;

    /**
     * The only transaction code; the receiving side must handle the same code for dispatchBundle.
     */
    private static final int TRANSACTION_ID = IBinder.FIRST_CALL_TRANSACTION;

    static {
      FALLBACK_VALUE = 0;
    }

    public static ReceiverService asInterface(
      IBinder obj
    ) {
      // The descriptor must match the one the service registers, or the local lookup fails and a
      // Proxy is used instead.
      IInterface iface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
      if (iface != null && iface instanceof ReceiverService) {
        return (ReceiverService)iface;
      } else {
        return new ReceiverService.Stub.Proxy(obj);
      }
    }

    public static class Proxy implements ReceiverService {

      public IBinder remote;

      public Proxy(
        IBinder remote
      ) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public int dispatchBundle(
        Bundle inputBundle
      ) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
          // The interface token goes first so the receiving side can check the caller targets the
          // same interface.
          data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");

          // Writes 1 before the Bundle as a presence marker, so the receiver reads the flag and
          // then the Bundle.
          data.writeInt(1);
          inputBundle.writeToParcel(data, 0);

          // Flags 0 make this a blocking two-way call, so the reply Parcel is filled before
          // transact returns.
          boolean status = remote.transact(TRANSACTION_ID, data, reply, 0);
          if (!status) {
            int fallback = ReceiverService.Stub.FALLBACK_VALUE;
          }

          // Rethrows any exception the remote side wrote, before the int result is read.
          reply.readException();
          result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return result;
      }
    }
  }
}
