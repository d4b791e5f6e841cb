// Stand-in for androidplot's FillDirection (small replacement): a series' fill reaches down to
// the bottom of the graph unless it is set to reach the range origin (y = 0).
package com.androidplot.xy;

public enum FillDirection {
    RANGE_ORIGIN
}
