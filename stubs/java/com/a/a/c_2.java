// Stand-in for the floating-bubble library, which no registry serves.
// The bubble's config, built by c_2.a_2. Fields:
//   d: bubble width in dp          e: bubble height in dp
//   f: fill colour                 g: border colour
//   i: x offset from the left edge of the screen, in dp
//   j: y offset from the top edge of the screen, in dp
//   k: alpha of the bubble, 0 (clear) to 1 (opaque)
package com.a.a;

public class c_2 {
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int i;
    public final int j;
    public final float k;

    c_2(a_2 builder) {
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        i = builder.i;
        j = builder.j;
        k = builder.k;
    }

    public static class a_2 {
        public int d;
        public int e;
        public int f;
        public int g;
        public int i;
        public int j;
        public float k;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
