package o;

import com.valrono.obsidian.R;

public final class StyleIds {
    /** Full screen, no title: LogBoxDialog's theme. */
    public static final int Theme_Catalyst_LogBox = R.style.Theme_Catalyst_LogBox;

    private StyleIds() {
    }
}
