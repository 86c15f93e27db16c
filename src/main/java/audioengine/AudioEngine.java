/*
 * Client side of a Binder interface to a remote audio engine, with one call that sends a string
 * key and a string value. Stub.asInterface turns an IBinder into an AudioEngine: it returns the
 * same-process object directly and otherwise wraps the binder in Proxy. Proxy writes the interface
 * token and the arguments into a Parcel, then sends them with transaction code 3.
 */
package audioengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioEngine extends IInterface {
    void setEngineParams(String key, String value) throws RemoteException;

    public static abstract class Stub extends Binder implements AudioEngine {
        /**
         * Interface token written at the head of every request; it must match the descriptor the
         * service checks, or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.huawei.multimedia.audioengine.IHwAudioEngine";

        public static AudioEngine asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface is non-null only when the binder lives in this process, so the
            // call skips parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof AudioEngine)) {
                return (AudioEngine) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements AudioEngine {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setEngineParams(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    // Code 3 selects the method on the service side, which reads key then value in
                    // this same order; flag 0 makes the call synchronous.
                    this.remote.transact(3, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply header.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
