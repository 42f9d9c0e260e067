package e.t.u;

import android.content.Context;

import b.c.b.o_2;

/** Stand-in for the obfuscated outside factory of the payment helper b.c.b.o_2. */
public class c {

    public static o_2 p(Context context) {
        return new o_2(context);
    }
}
