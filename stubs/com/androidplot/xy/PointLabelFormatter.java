// Stand-in for androidplot's PointLabelFormatter (small replacement): the stand-in plot draws no
// point labels, so this says nothing.
package com.androidplot.xy;

public class PointLabelFormatter {
}
