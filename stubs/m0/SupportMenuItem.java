// Bridge: m0.SupportMenuItem is androidx.core's SupportMenuItem under the name the code uses.
package m0;

public interface SupportMenuItem extends androidx.core.internal.view.SupportMenuItem {
}
