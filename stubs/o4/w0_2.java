// Stand-in for a library type under an odd name, named only by a MultiTaskRunner constructor.
package o4;

public class w0_2 {
}
