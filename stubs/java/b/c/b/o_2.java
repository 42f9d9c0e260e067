package b.c.b;

import android.content.Context;

/** Stand-in for the obfuscated outside payment helper that BuyStage2Activity creates and keeps; nothing of it is called. */
public class o_2 {

    public final Context context;

    public o_2(Context context) {
        this.context = context;
    }
}
