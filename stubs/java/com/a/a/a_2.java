// Stand-in for the floating-bubble library, which no registry serves.
// The default bubble listener: does nothing on a tap or on removal.
package com.a.a;

public class a_2 implements h {
    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
