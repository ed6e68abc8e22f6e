// Stand-in for an outside interface known only by its shrunk name; ViewUtils implements it.
package i0;

import android.view.View;

public interface o_2 {
    void c(View view);

    void b(View view);
}
