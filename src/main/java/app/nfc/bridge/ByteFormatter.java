/*
 * Kotlin one-argument function: action 0 renders a Byte as two uppercase hex digits, and any other
 * action returns the value when it is a p, else null.
 */
package app.nfc.bridge;

import kotlin.jvm.functions.Function1;

import z3.p;

public final class ByteFormatter implements Function1 {
    public final int action;

    public ByteFormatter(int action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                byte byteValue = ((Byte) value).byteValue();
                // A negative byte prints as its unsigned value, so (byte) -1 gives "FF" and 10
                // gives "0A".
                return String.format("%02X", byteValue);
            default:
                g3.f_2 element = (g3.f_2) value;
                return element instanceof p ? (p) element : null;
        }
    }
}
