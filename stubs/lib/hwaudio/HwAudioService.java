/*
 * Each Binder checks the interface token and handles only its codes: the engine stores a string
 * pair on code 3; the karaoke one handles codes 1 to 5, replying an int except on 5.
 */
package hwaudio;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone maker's audio engine service (a device service reached through Binder):
 * its engine takes parameters and its karaoke feature takes the switch, options and the track; it
 * keeps what it is told and plays nothing.
 */
public class HwAudioService {

    private static final String ENGINE = "com.huawei.multimedia.audioengine.IHwAudioEngine";
    private static final String KARAOKE = "com.huawei.multimedia.audioengine.IHwAudioKaraokeFeature";

    public final Map<String, String> engineParams = new HashMap<>();
    public final Map<String, Integer> karaokeOptions = new HashMap<>();
    public boolean karaokeEnabled;
    public String karaokeTrack;

    public IBinder getEngine() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != 3) {
                    return false;
                }
                data.enforceInterface(ENGINE);
                engineParams.put(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        };
    }

    public IBinder getKaraoke() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code < 1 || code > 5) {
                    return false;
                }
                data.enforceInterface(KARAOKE);
                int result = 0;
                if (code == 1) {
                    result = 1;
                } else if (code == 2) {
                    karaokeEnabled = data.readInt() != 0;
                } else if (code == 3) {
                    result = karaokeEnabled ? 1 : 0;
                } else if (code == 4) {
                    karaokeOptions.put(data.readString(), data.readInt());
                } else {
                    karaokeTrack = data.readString();
                }
                reply.writeNoException();
                if (code != 5) {
                    reply.writeInt(result);
                }
                return true;
            }
        };
    }
}
