// Stand-in for an outside interface known only by its shrunk name; ViewUtils implements it.
package g4;

public interface h_2 {
    void F();

    int D();
}
