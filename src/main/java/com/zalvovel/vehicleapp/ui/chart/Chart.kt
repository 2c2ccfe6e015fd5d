/*
 * Names matched against a Pid's type string to choose the chart screen.
 */
package com.zalvovel.vehicleapp.ui.chart

enum class Chart {
    line,
    spline,
    bar,
    step,
    table,
    table1,
    table2,
    table3,
    table4,
    table5,
}
