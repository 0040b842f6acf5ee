/*
 * Client-side Binder proxy for the install-referrer service. getInstallReferrer writes the
 * interface token and request Bundle, sends transaction code 1, and reads an optional Bundle from
 * the reply. Both parcels come from Parcel's pool and are recycled on every path.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy implements InstallReferrerInterface, IInterface {
   public final IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      int flags = ClassLoaderInit.DEFAULT_FLAGS;
      // Marks the following bundle as present.
      data.writeInt(1);
      request.writeToParcel(data, 0);
      Parcel reply = Parcel.obtain();

      try {
         // Flag 0 makes the call synchronous, so the reply is filled by the time transact returns.
         // readException rethrows any exception the service wrote into the reply.
         this.binder.transact(1, data, reply, 0);
         reply.readException();
      } catch (RemoteException | RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // data is always recycled here, while reply is recycled either on a failure or
         // after it has been read.
         data.recycle();
      }

      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      Bundle result;
      // A leading 0 means the service sent no bundle, so null is returned; otherwise the bundle
      // follows this flag.
      if(reply.readInt() == 0) {
         result = null;
      } else {
         result = creator.createFromParcel(reply);
      }

      reply.recycle();
      return result;
   }

   public InstallReferrerServiceProxy(IBinder binder) {
      this.binder = binder;
   }
}
