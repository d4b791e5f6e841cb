// Stand-in for AFreeChart's SolidColor (small replacement): one ARGB colour.
package org.afree.graphics;

public class SolidColor extends PaintType {

    private final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
