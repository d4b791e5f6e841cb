package pt.cgd.caixadirecta.utils;

import org.afree.chart.plot.DrawingSupplier;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/**
 * Gives the ring charts their section colours, always in the same order, so that a new supplier
 * repeats the sequence a chart was drawn with.
 */
public class RingGraphicsDawingSupllier implements DrawingSupplier {

	private static final int[] COLORS = { 0xFF00558C, 0xFF00A3E0, 0xFFF39200, 0xFF95C11F,
			0xFFE30613, 0xFF662483, 0xFFFFCC00, 0xFF878787 };

	private int mIndex = 0;

	@Override
	public PaintType getNextPaintType() {
		return new SolidColor(COLORS[mIndex++ % COLORS.length]);
	}
}
