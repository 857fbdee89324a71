// Stand-in for media3's Tracks (the player's current tracks, used where no tracks command is available) under the name the code uses, reached only by a library branch of app.tasks.DispatchRunnable; EMPTY is the empty value.
package media;

public final class DeviceInfo {
    public static final DeviceInfo EMPTY = new DeviceInfo();
}
