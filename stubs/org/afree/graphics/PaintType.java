// Stand-in for AFreeChart's PaintType (small replacement): how an area is painted. SolidColor is
// the only kind here.
package org.afree.graphics;

public abstract class PaintType {
}
