/*
 * Holds two ints passed with a 1 to the superclass h.z.a, and counts as empty when b() is greater
 * than c(). Every empty instance equals every other, and toString joins b() and c() with two dots,
 * as in 3..7.
 */
package h.z;

import h.x.d.g_2;

public final class c_2 extends h.z.a {
    public static final a f = new a(null);
    /**
     * Built from 1 and 0; f() and the nested a() both return this one shared instance.
     */
    private static final c_2 e = new c_2(1, 0);

    public c_2(int first, int last) {
        super(first, last, 1);
    }

    public static final c_2 f() {
        return e;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof c_2) {
            // Two empty instances are equal at once; otherwise b() and c() must both match.
            if (!isEmpty() || !((c_2) other).isEmpty()) {
                int first = b();
                h.z.a range = (c_2) other;
                if (first != range.b() || c() != range.c()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public Integer g() {
        return c();
    }

    public Integer h() {
        return b();
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: b() 2 and c() 5 give 2*31+5 = 67; all empty instances return -1, which agrees
        // with equals.
        return (b() * 31) + c();
    }

    @Override
    public boolean isEmpty() {
        return b() > c();
    }

    @Override
    public String toString() {
        return b() + ".." + c();
    }

    public static final class a {
        private a() {
        }

        public a(g_2 marker) {
            this();
        }

        public final c_2 a() {
            return c_2.f();
        }
    }
}
