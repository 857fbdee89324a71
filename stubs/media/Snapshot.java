// Stand-in for media3's FlagSet (a listener's collected event flags) under the name the code uses, reached only by library branches.
package media;

public final class Snapshot {
}
