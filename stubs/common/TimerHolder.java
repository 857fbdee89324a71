// Stand-in for media3's Clock interface as the code names it: the code only casts to it, so it has no members.
package common;

public interface TimerHolder {
}
