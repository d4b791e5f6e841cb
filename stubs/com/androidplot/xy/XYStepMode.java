// Stand-in for androidplot's XYStepMode (small replacement): grid lines either split an axis
// into a number of lines (SUBDIVIDE) or fall every so many units (INCREMENT_BY_VAL).
package com.androidplot.xy;

public enum XYStepMode {
    SUBDIVIDE,
    INCREMENT_BY_VAL
}
