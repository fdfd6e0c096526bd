// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.sdf;

public class ObjSet {
    public Obj createArray() {
        return new Obj();
    }
}
