/*
 * Declares a playback-control interface and the Binder plumbing that lets a client call it across
 * processes. The service side extends Stub and implements the methods; a client turns the IBinder
 * it receives into an IMusicService through Stub.asInterface, getting either the service object
 * itself or a Proxy. Each Proxy method packs its arguments into a Parcel, sends them with a
 * numeric code and unpacks the reply; Stub.onTransact reads the same Parcel in the same order,
 * calls the real method and writes the result back. The codes, the descriptor string and the field
 * order must agree on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.lornelio.music.models.Song;

import java.util.List;

/**
 * Every method may throw RemoteException because, through a Proxy, each call is a Binder
 * transaction that can fail, for instance when the hosting process has died.
 */
public interface IMusicService extends IInterface {

    /**
     * Through a Proxy the caller gets a new list built from the reply parcel, so changing it does
     * not alter the list the service holds.
     */
    List<Song> getQueue() throws RemoteException;

    /**
     * May return null; the transport carries that as a 0 marker so the Proxy hands back null as
     * well.
     */
    Song getCurrentSong() throws RemoteException;

    /**
     * pos passes through both Stub and Proxy unchecked; what range is valid is left to the
     * implementation.
     */
    void playAt(int pos) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    void setPlayMode(int mode) throws RemoteException;

    int getProgress() throws RemoteException;

    void seekTo(int progress) throws RemoteException;

    int getDuration() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /**
     * The four arguments travel in exactly this order: list, startPos, mode, cacheMode; the three
     * ints are only told apart by position.
     */
    void setQueue(List<Song> songs, int startPos, int mode, int cacheMode) throws RemoteException;

    int getCacheMode() throws RemoteException;

    int getPlayMode() throws RemoteException;

    /**
     * Base class for the service-side implementation: subclasses supply the IMusicService methods,
     * and this class turns incoming transactions into calls on them.
     */
    public static abstract class Stub extends Binder implements IMusicService {

        public Stub() {
            // Registers this object under the descriptor, which is what lets queryLocalInterface
            // in asInterface find it when the caller shares the process; without it every caller
            // would get a Proxy, even locally.
            this.attachInterface(this, "com.lornelio.music.services.IMusicService");
        }

        public static IMusicService asInterface(IBinder binder) {

            // A null binder yields null, so callers must check the result before use.
            if (binder == null) {
                return null;
            }

            // In the same process the binder is the Stub itself and this lookup returns it, so
            // calls run directly with no parceling.
            IInterface localInterface = binder.queryLocalInterface("com.lornelio.music.services.IMusicService");

            if (localInterface != null && localInterface instanceof IMusicService) {

                return (IMusicService)localInterface;
            } else {

                // Otherwise the binder belongs to another process and every call goes through a
                // Proxy wrapping it.
                return new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is the object handed to clients.
            return this;
        }

        @Override
        public boolean onTransact(int code,
                                  Parcel data,
                                  Parcel reply,
                                  int flags) throws RemoteException {

            // Each numbered case matches the code the corresponding Proxy method passes to
            // transact, and reads arguments in the order that method wrote them; renumbering or
            // reordering only one side breaks the call.
            switch (code) {
                // Built-in framework code asking for the descriptor; it is answered without
                // enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.lornelio.music.services.IMusicService");
                    return true;
                }
                case 1: {
                    // Reads the token the proxy wrote first and throws if it is not this
                    // descriptor, so a parcel meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    List<Song> result = this.getQueue();
                    // writeNoException always goes first in a reply; the proxy's readException
                    // consumes it before reading any result.
                    reply.writeNoException();
                    // A null list is written as a count of -1, which the proxy reads back as null.
                    reply.writeTypedList(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    Song result = this.getCurrentSong();
                    reply.writeNoException();

                    // A leading 1 or 0 tells the proxy whether a Song follows; for example a null
                    // song writes just 0, and the proxy returns null without touching the CREATOR.
                    if (result != null) {

                        reply.writeInt(1);
                        // The flag marks the object as a return value; Song's writeToParcel
                        // receives it and may act on it.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {

                        reply.writeInt(0);
                    }
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    // The single int argument sits right after the token, where the proxy wrote
                    // it.
                    int pos = data.readInt();
                    this.playAt(pos);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    this.previous();
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int mode = data.readInt();
                    this.setPlayMode(mode);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int progress = this.getProgress();
                    reply.writeNoException();
                    reply.writeInt(progress);
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int progress = data.readInt();
                    this.seekTo(progress);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int duration = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(duration);
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    boolean playing = this.isPlaying();
                    reply.writeNoException();
                    // A boolean travels as an int: true is 1, false 0.
                    reply.writeInt(playing ? 1 : 0);
                    return true;
                }
                case 14: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    // The reads follow the proxy's write order exactly: list, then startPos, mode,
                    // cacheMode. Since all three trailing values are ints, swapping two reads
                    // would pass the wrong value to a parameter without any error.
                    List<Song> songs = data.createTypedArrayList(Song.CREATOR);
                    int startPos = data.readInt();
                    int mode = data.readInt();
                    int cacheMode = data.readInt();
                    this.setQueue(songs, startPos, mode, cacheMode);
                    reply.writeNoException();
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int cacheMode = this.getCacheMode();
                    reply.writeNoException();
                    reply.writeInt(cacheMode);
                    return true;
                }
                case 16: {
                    data.enforceInterface("com.lornelio.music.services.IMusicService");
                    int playMode = this.getPlayMode();
                    reply.writeNoException();
                    reply.writeInt(playMode);
                    return true;
                }
            }

            // Codes not listed here fall to Binder's default handling, which reports an unknown
            // code as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IMusicService {

            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this proxy on hands out the same service
                // connection.
                return this.remote;
            }

            @Override
            public List<Song> getQueue() throws RemoteException {

                Parcel data = Parcel.obtain();
                // Both parcels come from a shared pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel reply = Parcel.obtain();

                try {

                    // The token must come first; onTransact's enforceInterface reads and checks it
                    // before any argument.
                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Flags 0 makes this a two-way call: the thread waits until the service has
                    // filled reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows an exception the service side recorded in the reply; after
                    // writeNoException it just moves past that header.
                    reply.readException();

                    // Builds a new list from the parcel; a -1 count, written for a null list,
                    // comes back as null.
                    return reply.createTypedArrayList(Song.CREATOR);
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Song getCurrentSong() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(2, data, reply, 0);
                    reply.readException();

                    Song song = null;

                    // 0 means the service returned null; only a non-zero marker is followed by a
                    // Song.
                    if (reply.readInt() != 0) {
                        song = Song.CREATOR.createFromParcel(reply);
                    }

                    return song;
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void playAt(int pos) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // The argument goes right after the token, where case 3 reads it.
                    data.writeInt(pos);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void next() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void previous() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPlayMode(int mode) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Written after the token, where case 9 reads the mode.
                    data.writeInt(mode);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getProgress() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(10, data, reply, 0);
                    reply.readException();

                    // This is the int case 10 wrote after writeNoException.
                    return reply.readInt();

                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seekTo(int progress) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Written after the token, where case 11 reads it back as the seek target.
                    data.writeInt(progress);
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(12, data, reply, 0);
                    reply.readException();

                    return reply.readInt();

                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(13, data, reply, 0);
                    reply.readException();

                    // Any non-zero int counts as true, matching the 1 written by case 13.
                    return reply.readInt() != 0;
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setQueue(List<Song> songs, int startPos, int mode, int cacheMode) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    // Writes the list and then the three ints in the order case 14 reads them; a
                    // null list is written as -1 and arrives as null.
                    data.writeTypedList(songs);
                    data.writeInt(startPos);
                    data.writeInt(mode);
                    data.writeInt(cacheMode);
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCacheMode() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(15, data, reply, 0);
                    reply.readException();

                    // Reads the int case 15 wrote after writeNoException.
                    return reply.readInt();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPlayMode() throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.lornelio.music.services.IMusicService");
                    remote.transact(16, data, reply, 0);
                    reply.readException();

                    // Reads the int case 16 wrote after writeNoException.
                    return reply.readInt();
                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
