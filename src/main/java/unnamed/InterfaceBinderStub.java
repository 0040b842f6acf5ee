/*
 * Binder stub for AidlInterface. Each transaction code in the call range must carry the interface
 * descriptor. The interface query code returns that descriptor. The first call code reads an int
 * and an optional Bundle from the parcel and writes no reply.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InterfaceBinderStub extends Binder implements AidlInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = AidlInterface.DESCRIPTOR;
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        // Answers the standard interface query with the descriptor so that callers can confirm
        // which interface this binder implements.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        switch (code) {
            case IBinder.FIRST_CALL_TRANSACTION: {
                // The arguments are read from the parcel but not used
                data.readInt();
                Bundle _arg1;
                int _hasArg1;
                _hasArg1 = data.readInt();
                // A nonzero flag int means a parceled Bundle follows, and zero means null, so the
                // flag must be read before the Bundle.
                _arg1 = (0 != _hasArg1) ? Bundle.CREATOR.createFromParcel(data) : null;
                return true;
            }
            default: {
                // Codes not handled above fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    public static final int TRANSACTION_GET_DATA = 0;
}
