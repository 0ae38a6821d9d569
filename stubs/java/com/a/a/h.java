// Stand-in for the floating-bubble library, which no registry serves.
// The bubble's listener: a() on a tap, b() on the remove gesture (a long press).
package com.a.a;

public interface h {
    void a();

    void b();
}
