/*
 * Client side of a Binder interface to a remote karaoke feature, with five calls: a readiness
 * check, enabling, a state query, an integer option keyed by name, and a track name. asInterface
 * gives null for a null binder, the local object when the binder is in this process, and a Proxy
 * otherwise. Each Proxy method obtains a request and a reply parcel and writes the descriptor
 * token, then its arguments in a fixed order. It then runs a synchronous transact with its own
 * code from 1 to 5 and rethrows any remote exception. It reads an int result where the method
 * returns one, and recycles both parcels in finally.
 */
package audioengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KaraokeFeature extends IInterface {
    int applyEnabled(boolean enabled) throws RemoteException;

    int getState() throws RemoteException;

    boolean isReady() throws RemoteException;

    int setOption(String key, int value) throws RemoteException;

    void setTrack(String track) throws RemoteException;

    public static abstract class Stub extends Binder implements KaraokeFeature {
        /**
         * Must match the token the karaoke service enforces; it is a different string from the
         * engine interface's descriptor.
         */
        private static final String DESCRIPTOR = "com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature";

        public static KaraokeFeature asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps the cast from failing if the local object registered under
            // this descriptor is of another type.
            if (iin != null && (iin instanceof KaraokeFeature)) {
                return (KaraokeFeature) iin;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements KaraokeFeature {
            /**
             * Binder every call is sent to; asBinder hands it back to callers.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 1 takes no arguments; the reply holds an int after the exception
                    // header.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // The boolean comes back as an int: any nonzero value counts as ready, and
                    // only 0 as not ready.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int applyEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sent as an int, so true becomes 1 and false becomes 0.
                    _data.writeInt(enabled ? 1 : 0);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // The service's int result is returned unchanged; its meaning is set by the
                    // service.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 3 also takes no arguments; the int read below is passed through as is.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setOption(String key, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The key goes before the value; the service reads them in this order, so
                    // swapping the writes would garble both fields.
                    _data.writeString(key);
                    _data.writeInt(value);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTrack(String track) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(track);
                    // Code 5 returns no value, but the reply is still read so remote exceptions
                    // surface.
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
