package com.zalvovel.vehicleapp.ui.chart.stepchart

import com.google.gson.reflect.TypeToken
import com.zalvovel.vehicleapp.models.LineChartModel

/**
 * Type token for parsing a LineChartModel with Gson
 */

class LineChartModelTypeToken: TypeToken<LineChartModel>()
