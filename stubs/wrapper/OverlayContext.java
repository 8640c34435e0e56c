// Stand-in for Material Components' theme overlay context wrapper (not served here).
package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class OverlayContext extends ContextThemeWrapper {
    public final int themeResId;

    public OverlayContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
