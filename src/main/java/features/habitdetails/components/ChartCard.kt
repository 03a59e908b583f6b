/*
 * Renders a habit's values as an animated bar or line chart inside a card, along with a chart-type
 * toggle, a time-range selector, an optional share button, and a static variant for sharing. Data
 * arrives as (label, value) pairs and flows from HabitChartCard or ChartSharePreview through
 * ChartRenderer, which picks BarChartCanvas or LineChartCanvas by ChartType. The selected type and
 * range come in as parameters, and user choices leave only through callbacks, so a caller has to
 * pass the new selection back in before the sliding indicators move. Each canvas scales values
 * against the largest one and drives one 0-to-1 progress animation; fade, colour and glow
 * animations switch on thresholds of that progress. Passing false for shouldAnimate makes every
 * one of these start at its final value.
 */
package features.habitdetails.components

import android.graphics.BlurMaskFilter
import android.graphics.RectF
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import colors.toAccentColor
import colors.toGlowColor
import com.ixvilin.pushnote.R
import kotlin.math.roundToInt

/**
 * Drives the main 0-to-1 progress of both canvases (and valueScale in the line chart), so the bars
 * grow and the line is revealed over one second.
 */
private val progressAnimationSpec: TweenSpec<Float> =
    tween(
        durationMillis = 1000,
        easing = FastOutSlowInEasing,
    )

/**
 * Used for value-label fades, so the labels come in 250 ms after their threshold is crossed and
 * take 500 ms to reach full opacity.
 */
private val alphaAnimationSpec: TweenSpec<Float> =
    tween(
        durationMillis = 500,
        delayMillis = 250,
        easing = FastOutSlowInEasing,
    )

/**
 * Builds a flat, square-cornered, unanimated copy of the chart with a title header, as a static
 * image to share; with shouldAnimate false, each progress, colour, alpha and glow animation starts
 * at its final value, so the chart shows fully drawn with no glow.
 */
@Composable
fun ChartSharePreview(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    data: List<Pair<String, Int>>,
    color: Color,
    chartType: ChartType,
) {
    Card(
        modifier = modifier,
        shape = RectangleShape,
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
            ) {
                Column {
                    // An empty title or subtitle is skipped entirely, along with its 8dp gap, so
                    // the header shrinks instead of leaving blank lines.
                    if (title.isNotEmpty()) {
                        Text(
                            text = title,
                            style = MaterialTheme.typography.titleSmall,
                            color = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                    if (subtitle.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = subtitle,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                // Takes all the free width in the row, which pushes the share caption to the
                // trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.share_title_subtitle),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Positional arguments: the false is shouldAnimate.
            ChartRenderer(data, color, chartType, false)
        }
    }
}

/**
 * Maps each range to its relative-period text; the when has no else branch, so adding a TimeRange
 * value will not compile until it gets a string here.
 */
@Composable
internal fun TimeRange.relativeLabel(): String {
    val context = LocalContext.current
    return when (this) {
        TimeRange.ONE_WEEK -> context.getString(R.string.chart_relative_week)
        TimeRange.ONE_MONTH -> context.getString(R.string.chart_relative_month)
        TimeRange.THREE_MONTHS -> context.getString(R.string.chart_relative_three_months)
        TimeRange.SIX_MONTHS -> context.getString(R.string.chart_relative_six_months)
        TimeRange.NINE_MONTHS -> context.getString(R.string.chart_relative_nine_months)
    }
}

/**
 * Stateless interactive card: it shows whatever chartType and timeRange it is given and reports
 * taps through the callbacks, leaving the caller to store the selection and supply data for the
 * new range.
 */
@Composable
internal fun HabitChartCard(
    modifier: Modifier = Modifier,
    data: List<Pair<String, Int>>,
    color: Color,
    chartType: ChartType,
    onChartTypeChange: (ChartType) -> Unit,
    timeRange: TimeRange,
    onTimeRangeChange: (TimeRange) -> Unit,
    showShareButton: Boolean,
    onShareClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column {
            Spacer(modifier = Modifier.height(8.dp))

            // Toggle aligned to the end
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                ChartTypeToggle(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = color,
                    chartType = chartType,
                    onChange = onChartTypeChange,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Uses the default shouldAnimate of true, so the chart plays its intro on first show
            // and again whenever data changes.
            ChartRenderer(
                data = data,
                color = color,
                chartType = chartType,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Range selector at bottom
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 8.dp,
                            end = 8.dp,
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the selector take all the width the share button leaves free, so
                // the selector's segments widen while the button is hidden.
                ChartRangeSelector(
                    modifier = Modifier.weight(1f),
                    color = color,
                    selected = timeRange,
                    onSelect = onTimeRangeChange,
                )

                // Share button
                AnimatedVisibility(
                    visible = showShareButton,
                ) {
                    // Wrapped in AnimatedVisibility, so toggling showShareButton animates the
                    // button in and out instead of letting the row jump.
                    IconButton(
                        onClick = onShareClick,
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_share),
                            contentDescription = "Share chart",
                            tint = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Segmented control with a pill that slides under the chosen range; options and labelRes are
 * parallel lists, so the label for options[i] is labelRes[i] and both must be changed together.
 */
@Composable
private fun ChartRangeSelector(
    modifier: Modifier = Modifier,
    color: Color,
    selected: TimeRange,
    onSelect: (TimeRange) -> Unit,
) {
    // Held with remember so the list is built once per composition instead of on every
    // recomposition.
    val options =
        remember {
            listOf(
                TimeRange.ONE_WEEK,
                TimeRange.ONE_MONTH,
                TimeRange.THREE_MONTHS,
                TimeRange.SIX_MONTHS,
                TimeRange.NINE_MONTHS,
            )
        }
    val labelRes =
        remember {
            listOf(
                R.string.chart_range_week,
                R.string.chart_range_month,
                R.string.chart_range_three_months,
                R.string.chart_range_six_months,
                R.string.chart_range_nine_months,
            )
        }
    // Index into options that places the pill; relativeLabel's exhaustive when lists these same
    // five ranges, so every TimeRange is found here.
    val selectedIndex = options.indexOf(selected)
    // Padding comes before BoxWithConstraints in the chain, so maxWidth is measured inside the 4dp
    // horizontal padding and the pill lines up with the buttons.
    BoxWithConstraints(
        modifier =
            modifier
                .clip(RoundedCornerShape(24.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .height(36.dp),
    ) {
        // Five equal segments; for example a 300dp inner width gives 60dp each.
        val segmentWidth = maxWidth / options.size
        // Slides the pill to the selected segment: with 60dp segments, THREE_MONTHS at index 2
        // targets 120dp.
        val indicatorOffset by animateDpAsState(
            targetValue = segmentWidth * selectedIndex,
            animationSpec = tween(easing = FastOutSlowInEasing),
            label = "RangeToggleIndicator",
        )
        // Colour changes take 2 s, so a new accent colour blends in slowly instead of flashing.
        val indicatorColor by animateColorAsState(
            targetValue = color,
            animationSpec = tween(durationMillis = 2000),
        )
        // Drawn before the Row, so it sits behind the buttons; its width matches one weighted
        // button, so it covers the selected one exactly.
        Box(
            modifier =
                Modifier
                    .offset(x = indicatorOffset)
                    .width(segmentWidth)
                    .fillMaxHeight()
                    .background(
                        indicatorColor,
                        CircleShape,
                    ).align(Alignment.CenterStart),
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button gets weight 1f, the same share as segmentWidth, which keeps the text
            // centred over the pill.
            options.forEachIndexed { idx, range ->
                val isSelected = selected == range
                val tint =
                    if (isSelected) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                // Zero content padding keeps the narrow segments from clipping longer labels.
                TextButton(
                    onClick = { onSelect(range) },
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = stringResource(labelRes[idx]),
                        color = tint,
                    )
                }
            }
        }
    }
}

@Composable
private fun ChartRenderer(
    data: List<Pair<String, Int>>,
    color: Color,
    chartType: ChartType,
    shouldAnimate: Boolean = true,
) {
    // The only place that picks a canvas; both take the same data, colour and animation flag.
    when (chartType) {
        ChartType.BAR ->
            BarChartCanvas(
                data = data,
                color = color,
                shouldAnimate = shouldAnimate,
            )

        ChartType.LINE ->
            LineChartCanvas(
                data = data,
                color = color,
                shouldAnimate = shouldAnimate,
            )
    }
}

/**
 * Two-icon switch with a circle that slides behind the selected icon, built the same way as the
 * range selector but with fixed sizes.
 */
@Composable
private fun ChartTypeToggle(
    modifier: Modifier,
    color: Color,
    chartType: ChartType,
    onChange: (ChartType) -> Unit,
) {
    val types: List<ChartType> = remember { listOf(ChartType.BAR, ChartType.LINE) }
    // Each step moves the circle 44dp (24 + 8 + 12), the same as one 36dp button plus the 8dp row
    // spacing, so BAR targets 0dp and LINE targets 44dp.
    val indicatorOffset by animateDpAsState(
        targetValue = (types.indexOf(chartType) * (24 + 8 + 12)).dp,
        animationSpec = tween(easing = FastOutSlowInEasing),
        label = "ChartToggleIndicator",
    )
    Box(
        modifier =
            modifier
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(24.dp),
                ).padding(horizontal = 4.dp, vertical = 2.dp)
                .height(36.dp),
    ) {
        val indicatorColor by animateColorAsState(
            targetValue = color,
            animationSpec = tween(durationMillis = 2000),
        )
        // A 28dp circle offset by a further 4dp sits centred in a 36dp button, since (36 − 28) / 2
        // = 4; LINE therefore lands at 48dp.
        Box(
            Modifier
                .offset(x = indicatorOffset + 4.dp)
                .size(28.dp)
                .background(indicatorColor, CircleShape)
                .align(Alignment.CenterStart),
        )
        // The 8dp spacing here must stay in step with the step size in indicatorOffset, or the
        // circle drifts off the second icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            types.forEach { type ->
                val isSelected = chartType == type
                val icon = if (type == ChartType.BAR) R.drawable.ic_bar_chart else R.drawable.ic_line_chart
                val tint =
                    if (isSelected) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                IconButton(
                    onClick = { onChange(type) },
                    modifier = Modifier.size(36.dp),
                ) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = tint,
                    )
                }
            }
        }
    }
}

/**
 * Draws a smoothed line with a gradient fill, a blurred glow, a moving dot and value and axis
 * labels, all revealed left to right by animationProgress.
 */
@Composable
private fun LineChartCanvas(
    data: List<Pair<String, Int>>,
    color: Color,
    shouldAnimate: Boolean,
) {
    // key(data) throws away everything remembered below it when data stops being equal, so
    // animationTarget returns to 0 and the LaunchedEffect runs again, replaying the intro for new
    // data.
    key(data) {
        val textMeasurer = rememberTextMeasurer()
        val textColor = MaterialTheme.colorScheme.onSurface
        val labelTextStyle = MaterialTheme.typography.bodyMedium
        val chartDensity = LocalDensity.current
        val verticalPadding = with(chartDensity) { 32.dp.toPx() }
        val bottomTextHeight = with(chartDensity) { 24.dp.toPx() }

        var canvasHeight by remember { mutableFloatStateOf(0f) }

        // Scale values against the largest one (at least 1)
        val maxValue = data.maxOfOrNull { it.second }?.coerceAtLeast(1) ?: 1
        // With maxValue at least 1, values [2, 5, 0] become [0.4, 1.0, 0.0]; an empty or all-zero
        // list yields 0 for every point instead of dividing by zero.
        val normalizedValues = data.map { it.second.toFloat() / maxValue }
        // Starts at its target of 1f, so the line points equal the normalized values.
        val valueScale by animateFloatAsState(
            targetValue = 1f,
            animationSpec = progressAnimationSpec,
        )
        val linePoints = normalizedValues.map { it * valueScale }

        // Set to 1 once the chart is shown, which starts the drawing animation
        var animationTarget by remember { mutableFloatStateOf(0f) }
        // animateFloatAsState starts at its first target: 0 when animating, until the
        // LaunchedEffect raises it, or 1 immediately when shouldAnimate is false.
        val animationProgress by animateFloatAsState(
            targetValue = if (shouldAnimate) animationTarget else 1f,
            animationSpec = progressAnimationSpec,
            label = "LineProgress",
        )

        // Value texts fade in near the end of the animation
        val textAlpha by
            animateFloatAsState(
                targetValue = if (animationProgress >= 0.75f) 1f else 0f,
                animationSpec = alphaAnimationSpec,
            )

        // Line starts white and turns into the chart color
        val targetColor = if (animationProgress <= 0.75f) Color.White.compositeOver(color) else color
        // White is opaque, so compositing it over the colour gives plain white; after progress
        // passes 0.75 the line fades to the real colour over 3 s.
        val animatedLineColor by animateColorAsState(
            targetValue = targetColor,
            animationSpec =
                tween(
                    durationMillis = 3000,
                    easing = FastOutSlowInEasing,
                ),
        )

        // Glow animation
        val animatedGlowAlpha by animateFloatAsState(
            targetValue = if (animationProgress <= 0.85f) 1f else 0f,
            animationSpec =
                tween(
                    durationMillis = 3000,
                    easing = LinearOutSlowInEasing,
                ),
        )

        // Runs once per key(data) block and flips the target after the first composition, which is
        // what starts the progress animation from 0.
        LaunchedEffect(Unit) {
            animationTarget = 1f
        }

        // Fixed 240dp high; the layout below reserves bottomTextHeight for labels and
        // verticalPadding above the tallest point.
        Canvas(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .onSizeChanged { canvasHeight = it.height.toFloat() },
        ) {
            // At density 1 and 240 px high, chartBottom is 216 and chartHeight 184, so a value of
            // 1.0 sits at y = 32 and 0.0 at y = 216.
            val chartBottom = size.height - bottomTextHeight
            val chartHeight = chartBottom - verticalPadding

            // Each point is centred in an equal slot rounded to whole pixels: 350 px across 7
            // points gives 50, with x at 25, 75, …, 325.
            val pointSpacing = (size.width / data.size).roundToInt().toFloat()
            val points =
                linePoints.mapIndexed { index, value ->
                    val x = index * pointSpacing + pointSpacing / 2
                    Offset(x, chartBottom - value * chartHeight)
                }

            // Extend the line by one step on each side so the curve runs off both edges
            val extendedPoints =
                buildList {
                    // Needs two points to measure a step, so a single point produces no line, fill
                    // or dot, though its value and label still show.
                    if (points.size >= 2) {
                        val firstPoint = points.first()
                        val secondPoint = points[1]
                        val lastPoint = points.last()
                        val beforeLastPoint = points[points.lastIndex - 1]
                        val firstDelta = secondPoint.x - firstPoint.x
                        val lastDelta = lastPoint.x - beforeLastPoint.x

                        // The added points sit one step beyond each end at the end points'
                        // heights, e.g. x = −25 and x = 375, so the curve and fill leave the
                        // canvas level rather than stopping mid-slot.
                        add(Offset(firstPoint.x - firstDelta, firstPoint.y))
                        addAll(points)
                        add(Offset(lastPoint.x + lastDelta, lastPoint.y))
                    }
                }

            // Guards against the empty list built when there are fewer than two points.
            if (extendedPoints.size > 1) {
                val fillPath =
                    Path().apply {
                        // The fill starts and ends on the canvas bottom under the outer points, so
                        // closing the path encloses the whole area beneath the curve.
                        moveTo(extendedPoints.first().x, size.height)
                        lineTo(extendedPoints.first().x, extendedPoints.first().y)

                        // Smooth line
                        for (i in 0 until extendedPoints.lastIndex) {
                            val start = extendedPoints[i]
                            val end = extendedPoints[i + 1]
                            // Both control points share the midpoint x and take the y of their own
                            // end, which gives a flat tangent at every point and keeps each
                            // segment between its two heights without overshoot.
                            val controlPointX = (start.x + end.x) / 2

                            cubicTo(
                                controlPointX,
                                start.y,
                                controlPointX,
                                end.y,
                                end.x,
                                end.y,
                            )
                        }

                        lineTo(extendedPoints.last().x, size.height)
                        close()
                    }

                // Reveal the fill from left to right
                clipRect(right = size.width * animationProgress) {
                    // The gradient runs from the accent colour at the top padding to transparent
                    // at the bottom, independent of how high the line actually reaches.
                    drawPath(
                        path = fillPath,
                        brush =
                            Brush.verticalGradient(
                                colors =
                                    listOf(
                                        color.toAccentColor(),
                                        Color.Transparent,
                                    ),
                                startY = verticalPadding,
                                endY = size.height,
                            ),
                    )
                }

                // Same curve as the fill, but left open so it can be stroked.
                val linePath =
                    Path().apply {
                        moveTo(extendedPoints.first().x, extendedPoints.first().y)

                        for (i in 0 until extendedPoints.lastIndex) {
                            val start = extendedPoints[i]
                            val end = extendedPoints[i + 1]
                            val controlPointX = (start.x + end.x) / 2

                            cubicTo(
                                controlPointX,
                                start.y,
                                controlPointX,
                                end.y,
                                end.x,
                                end.y,
                            )
                        }
                    }

                // Reveal the line from left to right
                clipRect(right = size.width * animationProgress) {
                    // Skipped once the glow has faded to zero, which avoids building a blurred
                    // native paint every frame.
                    if (animatedGlowAlpha > 0f) {
                        drawIntoCanvas { canvas ->
                            val glowPaint = Paint().asFrameworkPaint()
                            glowPaint.isAntiAlias = true
                            // setAlpha after setting the colour replaces that colour's own alpha
                            // with the animated glow alpha.
                            glowPaint.color = color.toGlowColor().toArgb()
                            glowPaint.alpha = (animatedGlowAlpha * 255).toInt()
                            glowPaint.style = android.graphics.Paint.Style.STROKE
                            glowPaint.strokeWidth = 24f
                            glowPaint.maskFilter = BlurMaskFilter(30f, BlurMaskFilter.Blur.NORMAL)
                            // Drawn through the framework canvas because BlurMaskFilter lives on
                            // the Android Paint; it comes before the stroke, so the line sits on
                            // top of the glow.
                            canvas.nativeCanvas.drawPath(linePath.asAndroidPath(), glowPaint)
                        }
                    }

                    // Draw the line
                    drawPath(
                        path = linePath,
                        color = animatedLineColor,
                        style = Stroke(width = 12f),
                    )
                }

                // Show a moving dot at the end of the line
                if (animationProgress < 1f) {
                    // The dot sits on the reveal edge and disappears once progress reaches 1.
                    val dotX = size.width * animationProgress
                    // Finds the segment containing the reveal edge; the first extended point lies
                    // left of 0, so a match normally exists, and coerceAtLeast guards the −1 case.
                    val dotIndex =
                        extendedPoints
                            .indexOfLast {
                                it.x <= dotX
                            }.coerceAtLeast(0)

                    // A match on the last point has no segment after it, so no dot is drawn there.
                    if (dotIndex < extendedPoints.lastIndex) {
                        val start = extendedPoints[dotIndex]
                        val end = extendedPoints[dotIndex + 1]

                        // Fraction of the way across the segment: dotX 100 between x 75 and 125
                        // gives 0.5.
                        val segmentProgress = ((dotX - start.x) / (end.x - start.x)).coerceIn(0f, 1f)
                        // Interpolates in a straight line between the two neighbouring points.
                        val dotY = lerp(start.y, end.y, segmentProgress)
                        val dotCenter = Offset(dotX, dotY)

                        // A 50 px halo fading from translucent white through the accent colour to
                        // transparent, under a solid 6 px white core.
                        drawCircle(
                            brush =
                                Brush.radialGradient(
                                    colors =
                                        listOf(
                                            Color.White.copy(alpha = 0.8f),
                                            color.toAccentColor(),
                                            Color.Transparent,
                                        ),
                                    center = dotCenter,
                                    radius = 50f,
                                ),
                            radius = 50f,
                            center = dotCenter,
                        )

                        drawCircle(
                            color = Color.White,
                            radius = 6f,
                            center = dotCenter,
                        )
                    }
                }
            }

            // Draw labels and values
            data.forEachIndexed { index, (label, value) ->
                val point = points[index]

                // Value text appears once the line has reached the point
                if ((animationProgress >= 1f || point.x <= size.width * animationProgress) && value != 0) {
                    // Zero values get no number; the others show once the reveal passes their x,
                    // 24 px above the point, at textAlpha.
                    val valueLayout = textMeasurer.measure(value.toString(), labelTextStyle)
                    drawText(
                        textLayoutResult = valueLayout,
                        color = textColor.copy(alpha = textAlpha),
                        topLeft =
                            Offset(
                                x = point.x - valueLayout.size.width / 2,
                                y = point.y - valueLayout.size.height - 24f,
                            ),
                    )
                }

                // Draw label text below the chart
                val labelLayout = textMeasurer.measure(label, labelTextStyle)
                // Axis labels are drawn for every point at full opacity regardless of progress,
                // centred under the point in the reserved bottom band.
                drawText(
                    textLayoutResult = labelLayout,
                    color = textColor,
                    topLeft =
                        Offset(
                            x = point.x - labelLayout.size.width / 2,
                            y = chartBottom + 24f,
                        ),
                )
            }
        }
    }
}

/**
 * Draws one rounded bar per entry that grows from the baseline with progress, with a blurred glow
 * behind it and value and axis labels.
 */
@Composable
private fun BarChartCanvas(
    data: List<Pair<String, Int>>,
    color: Color,
    shouldAnimate: Boolean = true,
) {
    // As in the line chart, a change in data discards the remembered state here, so the bars
    // regrow from zero.
    key(data) {
        val textMeasurer = rememberTextMeasurer()
        val textColor = MaterialTheme.colorScheme.onSurface
        val labelTextStyle = MaterialTheme.typography.bodyMedium
        val chartDensity = LocalDensity.current
        val verticalPadding = with(chartDensity) { 32.dp.toPx() }
        val bottomTextHeight = with(chartDensity) { 24.dp.toPx() }

        var canvasHeight by remember { mutableFloatStateOf(0f) }
        // Set to 1 once the chart is shown, which starts the growing animation
        var animationTarget by remember { mutableFloatStateOf(0f) }

        // Starts at 0 when animating and jumps to 1 right away when shouldAnimate is false.
        val animationProgress by animateFloatAsState(
            targetValue = if (shouldAnimate) animationTarget else 1f,
            animationSpec = progressAnimationSpec,
            label = "BarProgress",
        )

        // Value texts fade in near the end of the animation
        val textAlpha by
            animateFloatAsState(
                targetValue = if (animationProgress >= 0.75f) 1f else 0f,
                animationSpec = alphaAnimationSpec,
                label = "TextAlpha",
            )

        // Bars start white and turn into the chart color
        val targetColor = if (animationProgress <= 0.75f) Color.White.compositeOver(color) else color
        // Bars are white until progress passes 0.75, then fade to the chart colour over 3 s.
        val animatedBarColor by animateColorAsState(
            targetValue = targetColor,
            animationSpec =
                tween(
                    durationMillis = 3000,
                    easing = FastOutSlowInEasing,
                ),
            label = "BarFillColor",
        )

        // Glow animation
        val animatedGlowAlpha by animateFloatAsState(
            targetValue = if (animationProgress <= 0.85f) 1f else 0f,
            animationSpec =
                tween(
                    durationMillis = 3000,
                    easing = LinearOutSlowInEasing,
                ),
            label = "BarGlowAlpha",
        )

        // Prepare normalized values (0.0 to 1.0) against the largest one (at least 1)
        val maxValue = data.maxOfOrNull { it.second }?.coerceAtLeast(1) ?: 1
        // Same scaling as the line chart: the largest value maps to 1.0, and an empty or all-zero
        // list gives zeros.
        val barValues = data.map { it.second.toFloat() / maxValue }

        // Raises the target after the first composition, which starts the growth from 0 to 1.
        LaunchedEffect(Unit) {
            animationTarget = 1f
        }

        Canvas(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .onSizeChanged { canvasHeight = it.height.toFloat() },
        ) {
            // The bottom band holds labels and the top padding holds the value text above the
            // tallest bar.
            val chartBottom = size.height - bottomTextHeight
            val chartHeight = chartBottom - verticalPadding
            // Slot width per bar, rounded to whole pixels; the bars are centred in their slots.
            val spacing = (size.width / data.size).roundToInt().toFloat()
            // A bar fills 80% of its slot (spacing is in px) and is never wider than 30dp.
            val preferredBarWidth = min((spacing * 0.8f).toDp(), 30.dp).toPx()

            // Every bar, glow and label is positioned from centerX, so all of them share one slot
            // layout.
            data.forEachIndexed { index, (label, value) ->
                val centerX = index * spacing + spacing / 2

                // Current animated height, never below 10px
                val barHeight =
                    (barValues[index] * chartHeight * animationProgress).coerceIn(10f, chartHeight)
                // barHeight is clamped between 10 px and chartHeight, so a zero or early-animation
                // bar still shows a 10 px stub; e.g. 0.5 × 184 × 0.4 = 36.8 px.
                val barTop = chartBottom - barHeight

                // Draw glow (below bar)
                if (animatedGlowAlpha > 0f) {
                    // Drawn before the bar through the framework canvas so the blur mask can be
                    // used; it covers the same rectangle as the bar.
                    drawIntoCanvas { canvas ->
                        val glowPaint = Paint().asFrameworkPaint()
                        glowPaint.isAntiAlias = true
                        // Uses the plain chart colour, unlike the line glow, and setAlpha then
                        // replaces that colour's alpha with the animated glow alpha.
                        glowPaint.color = color.toArgb()
                        glowPaint.alpha = (animatedGlowAlpha * 255).toInt()
                        glowPaint.style = android.graphics.Paint.Style.FILL
                        glowPaint.maskFilter = BlurMaskFilter(40f, BlurMaskFilter.Blur.NORMAL)
                        canvas.nativeCanvas.drawRoundRect(
                            RectF(
                                centerX - preferredBarWidth / 2,
                                barTop,
                                centerX + preferredBarWidth / 2,
                                chartBottom,
                            ),
                            12f,
                            12f,
                            glowPaint,
                        )
                    }
                }

                // Draw the bar
                drawRoundRect(
                    color = animatedBarColor,
                    topLeft = Offset(centerX - preferredBarWidth / 2, barTop),
                    size =
                        Size(
                            width = preferredBarWidth,
                            height = barHeight,
                        ),
                    cornerRadius = CornerRadius(12f, 12f),
                )

                // Draw value text above the bar (with fade-in animation)
                if (value != 0) {
                    // Rides 24 px above the bar's current top, so it rises as the bar grows,
                    // fading in by textAlpha; zero values get no number.
                    val valueLayout = textMeasurer.measure(value.toString(), labelTextStyle)
                    drawText(
                        textLayoutResult = valueLayout,
                        color = textColor.copy(alpha = textAlpha),
                        topLeft =
                            Offset(
                                x = centerX - valueLayout.size.width / 2,
                                y = barTop - valueLayout.size.height - 24f,
                            ),
                    )
                }

                // Draw label text
                val labelLayout = textMeasurer.measure(label, labelTextStyle)
                // Axis labels sit 24 px below the baseline at full opacity from the first frame.
                drawText(
                    textLayoutResult = labelLayout,
                    color = textColor,
                    topLeft =
                        Offset(
                            x = centerX - labelLayout.size.width / 2,
                            y = chartBottom + 24f,
                        ),
                )
            }
        }
    }
}

/**
 * Straight linear interpolation: fraction 0 gives start, 1 gives stop, and start 100, stop 200,
 * fraction 0.25 gives 125.
 */
private fun lerp(
    start: Float,
    stop: Float,
    fraction: Float,
): Float = (1 - fraction) * start + fraction * stop
