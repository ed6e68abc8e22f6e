// Stand-in for an outside type known only by its shrunk name; ViewUtils.applyTransform takes it.
package f3;

public interface l_2 {
}
