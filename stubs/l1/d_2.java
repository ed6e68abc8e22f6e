// Stand-in for the billing library's result (its shrunk name): a response code and a debug message.
package l1;

public final class d_2 {
    public int a;
    public String b = "";
}
